/*
 * Builds the home screen view. The constructor inflates a data-bound layout into this
 * RelativeLayout, hands click and scroll handling to helper listener classes, sets up the banner,
 * and creates the map controller and service repositories. The session config decides which
 * sections appear, and onConfigChanged reapplies it on each change, starting loads only when a
 * feature goes from disabled to enabled. Banner content lives in the shared items list, where a
 * trailing entry of type -1 is an identity placeholder that the banner, identity and config paths
 * each add, keep or strip. Menu entries are rebuilt from config keys before server entries are
 * appended, and the tab strip is rebuilt together with a parallel tabViews list that tab selection
 * indexes by position.
 */
package com.zaltelin.ui.preferences;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amap.api.location.AMapLocation;
import com.google.android.material.tabs.TabLayout;
import com.zaltelin.R;
import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.ui.JSWebViewActivity;
import com.zaltelin.ui.JsBridgeActivity;
import com.zaltelin.ui.apollo.ApolloInRoadMonthCardOrderListActivity;
import com.zaltelin.ui.apollo.MonthCardServiceActivity;
import com.zaltelin.ui.apollo.OtherInRoadPayCardActivity;
import com.zaltelin.ui.web.WebViewActivity;
import com.zaltelin.ui.widget.banner.Banner;

import internal.client.auth.login.LoginHelper;
import app.parking.constant.BroadcastActions;
import internal.client.common.PlaceholderBannerItem;
import app.parking.databinding.HomeLayoutBinding;
import internal.client.ui.adapter.HomeMenuGridAdapter;
import internal.client.ui.adapter.HomeMenuListAdapter;
import internal.client.ui.adapter.OnMenuItemClickListener;
import internal.client.ui.home.BannerImageLoader;
import internal.client.ui.home.BannerPageListener;
import internal.client.ui.home.ContentScrollListener;
import internal.client.ui.home.HeaderClickListener;
import internal.client.ui.home.HomeActionReceiver;
import internal.client.ui.home.LocateClickListener;
import internal.client.ui.home.LocationClickListener;
import internal.client.ui.home.MapTabClickListener;
import internal.client.ui.home.MenuGridItemClickListener;
import internal.client.ui.home.NearbyParkingsConsumer;
import internal.client.ui.home.NearbyParkingsErrorConsumer;
import internal.client.ui.home.OrderEntryClickListener;
import internal.client.ui.home.ParkingSpotsListener;
import internal.client.ui.home.RecommendClickCallback;
import internal.client.ui.map.HomeMapController;
import internal.client.ui.page.arrearage.helper.ArrearageErrorConsumer;
import internal.client.ui.page.arrearage.helper.ArrearagePayLoader;
import internal.client.ui.page.arrearage.helper.ArrearageResultConsumer;
import core.app.util.AppUtils;
import core.sdk.auth.model.config.AppConfig;
import internal.core.base.app.info.DeviceInfo;
import core.sdk.api.service.car.ArrearageService;
import internal.core.data.api.navigator.NavigatorApi;
import internal.core.data.model.CarIdentity;
import internal.core.data.model.MonthCardOrderInfo;
import internal.core.data.model.NavigatorMenu;
import internal.core.data.server.config.host.ServerHosts;
import common.biz.core.session.city.AppSession;
import core.service.network.http.error.ErrorMessages;
import internal.core.service.common.banner.BannerApi;
import internal.core.service.common.banner.BannerRepository;
import internal.core.service.common.recommend.RecommendApi;
import internal.core.service.common.recommend.RecommendRepository;
import internal.core.service.common.utils.CommonUtils;
import internal.core.service.model.BannerInfo;
import internal.core.service.model.BannerItem;
import internal.core.service.model.RecommendInfo;
import internal.core.service.web.url.WebUrls;

import retrofit2.Response;
import retrofit2.Callback;
import retrofit2.Call;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeLayout extends RelativeLayout {
    public static final int DEFAULT_STATE = 0;
    public HomeLayoutBinding binding;
    public HomeMapController mapController;
    /**
     * Entries shown by bannerView. Server banners come first; a trailing type -1 entry, when
     * present, is the identity placeholder, and each path below that rebuilds or trims the list
     * puts it back or leaves it at the end.
     */
    public List<BannerItem> items = new ArrayList<>();
    public BannerRepository serviceRepo;
    public RecommendRepository recommendRepo;
    /**
     * One list object is handed to both menu adapters and then refilled in place: rebuildMenuItems
     * clears it and adds local entries, and the navigator response appends server entries, so
     * adapters only need notifyDataSetChanged.
     */
    public ArrayList<NavigatorMenu> menuItems = new ArrayList<>();
    public HomeMenuGridAdapter gridAdapter;
    public Context context;
    public boolean navigatorReady = false;
    /**
     * Content views parallel to the tabs: index i holds the view that tab i shows, so
     * updateTabStyle can find it by tab position.
     */
    public ArrayList<View> tabViews = new ArrayList<>();
    public HomeParkingSpotsLayout parkingSpotsLayout;
    public BroadcastReceiver actionReceiver;
    public boolean tabsVisible = false;
    public HomeMenuListAdapter listAdapter;
    public CarIdentity carIdentity;
    public ArrearageService carRepo;
    /**
     * Last location given through setCurLocation; handleMenuClick passes it to the month service
     * screen and it stays null until set.
     */
    public AMapLocation curLocation;
    public HomeLayoutCallBack homeLayoutCallBack;
    public boolean cityDialogShown;
    public boolean platesLoaded;

    public void setCurLocation(AMapLocation curLocation) {
        this.curLocation = curLocation;
    }

    public void setHomeLayoutCallBack(HomeLayoutCallBack homeLayoutCallBack) {
        this.homeLayoutCallBack = homeLayoutCallBack;
    }

    public interface HomeLayoutCallBack {

    }

    public HomeLayout(Context context, AttributeSet attrs) {
        // Two-argument constructor used when inflating from XML; it delegates with a default style
        // attribute of 0.
        this(context, attrs, 0);
    }

    public HomeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with attachToRoot true makes the layout a child of this view, and every later
        // binding access depends on it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_layout, this, true);
        binding.headerView.setOnClickListener(new HeaderClickListener(this, context));
        binding.locationText.setOnClickListener(new LocationClickListener(this));
        binding.menuGrid.setOnItemClickListener(new MenuGridItemClickListener(this, context));

        // The map controller shares this binding, and the map tab listener below reaches into its
        // mapBinding, so it must be created before that line.
        mapController = new HomeMapController(this.context, binding);
        binding.locateButton.setOnClickListener(new LocateClickListener(this));
        mapController.mapBinding.bottomBar.mapTab.setOnClickListener(new MapTabClickListener(this));

        // The recommend and banner sections start hidden and become visible only when their loads
        // return content.
        binding.recommendLayout.setVisibility(GONE);

        serviceRepo = new BannerRepository();

        binding.bannerView.setRatio(0.29333332f);
        binding.bannerView.setVisibility(GONE);
        Banner banner = binding.bannerView;
        banner.bannerStyle = 6;
        banner.setIndicatorMode(7);
        banner.useRoundCorner = true;
        banner.pageListener = new BannerPageListener(this);
        banner.imageLoader = new BannerImageLoader(this);
        banner.start();

        binding.orderButton.setOnClickListener(new OrderEntryClickListener(this, context));

        binding.scrollContainer.setOnScrollListener(new ContentScrollListener(this));

        // parkingSpotsLayout must be assigned before setupTabs, which hides it and puts it into
        // tabViews.
        parkingSpotsLayout = binding.parkingSpotsView;
        parkingSpotsLayout.setListener(new ParkingSpotsListener(this));

        // tabSelectedListener is a field initializer, so Java has already set it after super() and
        // before this body runs. Passing false takes the wash tab from config.carWashTabEnabled
        // because no menu entries are loaded yet.
        setupTabs(false);


        recommendRepo = new RecommendRepository();

        carRepo = new ArrearageService();


        // The navigator request starts here; onConfigChanged below gets a null old config, so it
        // does not send it again.
        getNavigatorList();

        // Applies the current config once with no previous config: visibilities, title, local menu
        // entries and tabs are set, but no recommend, identity or banner load starts from this
        // call.
        onConfigChanged(null, AppSession.getInstance().config);
    }


    // 车主身份未认证时在末尾保留占位 banner，已认证则移除
    private void getCarIdentityStatus() {
        // No request is made while the identity feature is off.
        if (!AppSession.getInstance().config.carIdentityEnabled) {
            return;
        }

        // The query runs on the io scheduler and its result is handled on the main thread, where
        // the banner views can be changed.
        carRepo.getCarIdentityStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<CarIdentity>>() {
                    @Override
                    public void accept(Response<CarIdentity> response) throws Exception {
                        // Checked again because the config may have changed while the request was
                        // in flight, and a disabled feature must not bring the placeholder back.
                        if (!AppSession.getInstance().config.carIdentityEnabled) {
                            return;
                        }

                        if (response.isSuccessful()) {
                            CarIdentity data = response.body();
                            if (data == null) {
                                CommonUtils.showToast(context, "数据错误");
                            } else {
                                carIdentity = data;

                                if (!data.isVerified()) {
                                    // The placeholder is added only when the list is empty or its
                                    // last entry is not already type -1, so repeated calls keep
                                    // one at the end. Example: [A, B] becomes [A, B, placeholder],
                                    // and a second call leaves it unchanged.
                                    if (items.size() == 0 || items.get(items.size() - 1).getType() != -1) {
                                        items.add(new PlaceholderBannerItem());
                                    }
                                    // After the add the list holds at least one entry, so the
                                    // banner is shown here.
                                    if (CommonUtils.isNotEmpty(items)) {
                                        binding.bannerView.updateData(items);
                                        binding.bannerView.setVisibility(VISIBLE);
                                    } else {
                                        binding.bannerView.updateData(items);
                                        binding.bannerView.setVisibility(GONE);
                                    }
                                } else {
                                    // For a verified owner only a trailing type -1 entry is
                                    // removed, so server banners stay. Example: [A, placeholder]
                                    // becomes [A]; [placeholder] becomes empty and hides the
                                    // banner.
                                    if (items.size() > 0) {
                                        BannerItem item = items.get(items.size() - 1);
                                        if (item.getType() == -1) {
                                            items.remove(items.size() - 1);
                                        }
                                    }

                                    if (CommonUtils.isNotEmpty(items)) {
                                        binding.bannerView.updateData(items);
                                        binding.bannerView.setVisibility(VISIBLE);
                                    } else {
                                        binding.bannerView.updateData(items);
                                        binding.bannerView.setVisibility(GONE);
                                    }
                                }
                            }
                        } else {
                            // A non-2xx response only produces a toast built from the status code
                            // and error body; items and carIdentity keep their previous values.
                            String msg = CommonUtils.getErrorMessage(response.code(), ErrorMessages.getErrorBody(response), null);
                            CommonUtils.showToast(context, msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Network or parsing failures only show a toast; items is not changed.
                        String msg = CommonUtils.getThrowableMessage(e);
                        CommonUtils.showToast(context, msg);
                    }
                });
    }

    private void getNavigatorList() {
        // Nothing is requested while the navigator is disabled; the menu stays as
        // setNavigatorAdapter last built it.
        if (!AppSession.getInstance().config.navigatorEnabled) {
            return;
        }

        Callback callback = new Callback<List<NavigatorMenu>>() {
            @Override
            public void onResponse(Call<List<NavigatorMenu>> call, Response<List<NavigatorMenu>> response) {
                // Checked again when the response arrives so a late reply cannot refill the menu
                // after the feature was switched off.
                if (!AppSession.getInstance().config.navigatorEnabled) {
                    return;
                }

                // menuItems is reset to the local entries first, so server entries follow them and
                // a repeated response never duplicates either set.
                rebuildMenuItems();
                if (response.isSuccessful()) {
                    List<NavigatorMenu> data = response.body();
                    if (CommonUtils.isNotEmpty(data)) {
                        menuItems.addAll(data);
                    }
                    // Success refreshes the adapter and rebuilds the tabs, so the wash tab now
                    // follows hasCarWash over the loaded URLs.
                    refreshNavigator(HomeLayout.this, true);
                } else {
                    try {
                        // The menu is refreshed before the error body is read, so the local
                        // entries still show if reading it throws IOException; tabs are not
                        // rebuilt on this path.
                        refreshNavigator(HomeLayout.this, false);
                        String msg = CommonUtils.getErrorMessage(response.code(), response.errorBody().string(), null);
                        CommonUtils.showToast(getContext(), msg);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<NavigatorMenu>> call, Throwable t) {
                // A transport failure also falls back to the local entries only, without
                // rebuilding tabs.
                rebuildMenuItems();
                refreshNavigator(HomeLayout.this, false);
                String msg = CommonUtils.getThrowableMessage(t);
                CommonUtils.showToast(getContext(), msg);
            }
        };

        HashMap map = new HashMap<>(2);
        // Only the part before the first underscore is sent. Example: a version of 3.2.1_beta is
        // sent as 3.2.1, and one without an underscore is sent whole.
        map.put("version", String.valueOf(AppConfig.getInstance().version.split("_")[0]));
        map.put("bundle_id", AppConfig.getInstance().bundleId);
        // Retrofit requires a base URL ending in a slash, hence the appended one; a new Retrofit
        // instance and service are built on each call.
        NavigatorApi service = AppUtils.createRetrofit(ServerHosts.apiHost + "/").create(NavigatorApi.class);
        service.getNavigatorList(map).enqueue(callback);
    }

    private void setNavigatorAdapter(boolean refreshTab) {
        if (AppSession.getInstance().config.navigatorEnabled) {
            binding.menuGrid.setVisibility(VISIBLE);
            binding.menuList.setVisibility(GONE);
            // Five columns, with the grid height set explicitly from the row count so the grid is
            // sized to hold all of its rows.
            binding.menuGrid.setNumColumns(5);
            int itemHeight = AppUtils.dp2px(context, 80.0F);

            GridView gridView = binding.menuGrid;
            int size = menuItems.size();
            int height = itemHeight;
            // The row count is size divided by 5, rounded up. Example: 7 entries give 7 / 5 = 1
            // remainder 2, so 2 rows and a height of two 80dp items plus top and bottom padding;
            // 10 entries give exactly 2 rows; 0 entries leave only the padding.
            int mod = size % 5;
            int val = size / 5;
            if (mod > 0) {
                val++;
            }
            height *= val;
            final ViewGroup.LayoutParams params = gridView.getLayoutParams();
            params.height = gridView.getPaddingBottom() + height + gridView.getPaddingTop();
            gridView.setLayoutParams(params);

            // The grid adapter is created once with menuItems; later calls only notify it, since
            // the list is refilled in place.
            if (gridAdapter == null) {
                gridAdapter = new HomeMenuGridAdapter(context, menuItems);
                binding.menuGrid.setAdapter(gridAdapter);
            } else {
                gridAdapter.notifyDataSetChanged();
            }
        } else {
            // With the navigator disabled the same list is shown in a two-column RecyclerView
            // instead. Its click listener reads menuItems at click time, so it uses the current
            // entries.
            binding.menuGrid.setVisibility(GONE);
            binding.menuList.setVisibility(VISIBLE);
            if (listAdapter == null) {
                listAdapter = new HomeMenuListAdapter(context);
                listAdapter.items = menuItems;
                listAdapter.onItemClickListener = new OnMenuItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        NavigatorMenu item = menuItems.get(position);
                        handleMenuClick(HomeLayout.this, item, context);
                    }
                };
                binding.menuList.setLayoutManager(new GridLayoutManager(context, 2));
                binding.menuList.setAdapter(listAdapter);
            } else {
                listAdapter.items = menuItems;
                listAdapter.notifyDataSetChanged();
            }
        }

        // Only the navigator success path passes true; onConfigChanged and the failure paths leave
        // the tabs to their own rebuilds.
        if (refreshTab) {
            setupTabs(true);
        }
    }

    /**
     * Static wrapper that lets code holding a HomeLayout rebuild its menu; it only delegates to
     * setNavigatorAdapter.
     */
    public static void refreshNavigator(HomeLayout homeLayout, boolean refreshTab) {
        homeLayout.setNavigatorAdapter(refreshTab);
    }

    /**
     * Returns true as soon as any menu URL starts with the current car wash prefix, and false for
     * an empty list. setupTabs uses it after a navigator load to decide whether the wash tab
     * exists.
     */
    public boolean hasCarWash() {
        boolean hasCarWash = false;
        if (menuItems != null && menuItems.size() > 0) {
            for (NavigatorMenu menuItem : menuItems) {
                if (menuItem.getUrl().startsWith(WebUrls.current.carWashPrefix)) {
                    return true;
                }
            }
        }

        return hasCarWash;
    }


    /**
     * Dispatches a menu entry by its URL: the four fixed keys built by rebuildMenuItems open
     * native screens, and any other value is treated as a web URL. Each native branch needs login
     * first; a guest is sent to the login flow and nothing else opens.
     */
    public static void handleMenuClick(HomeLayout homeLayout, NavigatorMenu menuItem, Context context) {
        String url = menuItem.getUrl();
        if ("home_menu_arrearage_pay".equals(url)) {
            if (!AccountManager.getInstance().isLoggedIn()) {
                LoginHelper.getInstance().login(context);
                return;
            }

            // A blocking progress dialog is shown on the loader's context, then arrears are
            // queried on the io scheduler; both consumers get the same loader to handle the result
            // or error.
            ArrearagePayLoader loader = new ArrearagePayLoader(homeLayout.getContext());
            Context loaderContext = loader.context;
            AppUtils.showProgressDialog(loaderContext, loaderContext.getResources().getString(R.string.pleawse_wait),
                    loader.context.getResources().getString(R.string.retrieving_data), false, null);
            loader.service.queryArrears(null, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ArrearageResultConsumer(loader), new ArrearageErrorConsumer(loader));
            return;
        }

        if ("home_menu_month_service".equals(url)) {
            if (!AccountManager.getInstance().isLoggedIn()) {
                LoginHelper.getInstance().login(context);
                return;
            }

            Intent intent = new Intent(context, MonthCardServiceActivity.class);
            // Passes the location last given to setCurLocation, which may still be null.
            intent.putExtra("curLocation", homeLayout.curLocation);
            context.startActivity(intent);
            return;
        }


        if ("apollo_inroad_month_card".equals(url)) {
            if (!AccountManager.getInstance().isLoggedIn()) {
                LoginHelper.getInstance().login(context);
                return;
            }

            Intent intent = new Intent(context, ApolloInRoadMonthCardOrderListActivity.class);
            // Parking id and city code are read from the session config at click time.
            intent.putExtra("parking_id", AppSession.getInstance().config.getParkingId());
            intent.putExtra("city_code", AppSession.getInstance().config.cityCode);
            context.startActivity(intent);
            return;
        }

        if ("home_inroad_pay_card".equals(url)) {
            if (!AccountManager.getInstance().isLoggedIn()) {
                LoginHelper.getInstance().login(context);
                return;
            }

            Intent intent = new Intent(context, OtherInRoadPayCardActivity.class);
            intent.putExtra("cityCode", AppSession.getInstance().config.cityCode);
            context.startActivity(intent);
            return;
        }

        // Guests may open ordinary web entries, but URLs under the member prefix need login first;
        // blank URLs skip this check.
        if (!AccountManager.getInstance().isLoggedIn()) {
            if (CommonUtils.isNotBlank(url)
                    && url.startsWith(WebUrls.current.memberPrefix)) {
                LoginHelper.getInstance().login(context);
                return;
            }
        }


        // The jsbridge query parameter chooses the screen: absent, blank or "0" opens
        // JSWebViewActivity, and any other value opens JsBridgeActivity. Example: a URL ending in
        // ?jsbridge=1 goes to JsBridgeActivity.
        String jsbridge = Uri.parse(url).getQueryParameter("jsbridge");
        Intent intent = new Intent();
        if (CommonUtils.isNotBlank(jsbridge) && !"0".equals(jsbridge)) {
            intent.setClass(context, JsBridgeActivity.class);
        } else {
            intent.setClass(context, JSWebViewActivity.class);
        }
        intent.putExtra("loadUrl", url);
        context.startActivity(intent);
    }

    /**
     * Refills menuItems from config.navigatorMenus in the config's order, building one local entry
     * per recognised key. Unknown keys are skipped, and a null or empty array leaves the list
     * empty. Callers append server entries afterwards.
     */
    public final void rebuildMenuItems() {
        menuItems.clear();
        String[] currentNavigatorMenus = AppSession.getInstance().config.navigatorMenus;
        if (currentNavigatorMenus == null || currentNavigatorMenus.length == 0) {
            return;
        }

        for (String item : currentNavigatorMenus) {
            if ("home_menu_arrearage_pay".equals(item)) {
                NavigatorMenu v = new NavigatorMenu();
                v.setUrl("home_menu_arrearage_pay");
                v.setTitle(getResources().getString(R.string.self_arrearage));
                v.setDescription(getResources().getString(R.string.home_menu_arrearage_pay_des));
                menuItems.add(v);
            } else if ("home_menu_month_service".equals(item)) {
                NavigatorMenu v = new NavigatorMenu();
                v.setUrl("home_menu_month_service");
                // The month service title depends on whether the navigator grid is enabled;
                // otherwise a fixed literal title is used.
                if (AppSession.getInstance().config.navigatorEnabled) {
                    v.setTitle(getResources().getString(R.string.month_service));
                } else {
                    v.setTitle("路外包月卡");
                }
                v.setDescription(getResources().getString(R.string.home_menu_month_service_des));
                menuItems.add(v);

            } else if ("apollo_inroad_month_card".equals(item)) {
                NavigatorMenu v = new NavigatorMenu();
                v.setUrl("apollo_inroad_month_card");
                v.setTitle(getResources().getString(R.string.inroad_month_card));
                v.setDescription(getResources().getString(R.string.home_menu_inroad_month_card_des));
                menuItems.add(v);

            } else if ("home_inroad_pay_card".equals(item)) {
                NavigatorMenu v = new NavigatorMenu();
                v.setUrl("home_inroad_pay_card");
                v.setTitle(getResources().getString(R.string.inroad_pay_card));
                v.setDescription(getResources().getString(R.string.home_menu_inroad_pay_card_des));
                menuItems.add(v);

            }
        }
    }


    public void onDestroy() {
    }

    public void registerReceiver() {
        // Each call creates a new HomeActionReceiver for HOME_ACTION broadcasts inside this app
        // and stores it in actionReceiver.
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(context);
        actionReceiver = new HomeActionReceiver(this);
        IntentFilter action = new IntentFilter();
        action.addAction(BroadcastActions.HOME_ACTION);
        instance.registerReceiver(actionReceiver, action);
    }


    /**
     * Only switches the spots panel to its empty state; no request is made here.
     */
    public void refreshParkingSpots() {
        if (parkingSpotsLayout != null) {
            parkingSpotsLayout.showEmptyState();
        }

    }


    public void startMapTracking() {
        if (mapController != null) {
            // Restarts tracking with the controller's own primary and secondary states and the
            // current System.nanoTime() value.
            mapController.startTracking(mapController.primaryState, mapController.secondaryState, System.nanoTime());
        }
    }

    public void loadServices() {
        // Banner loading is skipped while banners are disabled; the callback checks again in case
        // the config changed in flight.
        if (!AppSession.getInstance().config.bannerEnabled) {
            return;
        }
        Callback itemsCallback = new Callback<List<BannerInfo>>() {
            @Override
            public void onResponse(Call<List<BannerInfo>> call, Response<List<BannerInfo>> response) {
                if (!AppSession.getInstance().config.bannerEnabled) {
                    return;
                }

                if (response.isSuccessful()) {

                    List<BannerInfo> data = response.body();

                    // The trailing placeholder is saved before clearing so it survives the refresh
                    // and stays last. Example: items [A, B, placeholder] with a response of [C]
                    // become [C, placeholder]; an empty response leaves just [placeholder].
                    BannerItem placeHolder = null;
                    if (items.size() > 0) {
                        BannerItem item = items.get(items.size() - 1);
                        if (item.getType() == -1) {
                            placeHolder = items.get(items.size() - 1);
                        }
                    }

                    items.clear();
                    if (CommonUtils.isNotEmpty(data)) {
                        items.addAll(data);
                    }
                    if (null != placeHolder) {
                        items.add(placeHolder);
                    }

                    // The banner is hidden only when neither server banners nor a placeholder
                    // remain.
                    if (CommonUtils.isNotEmpty(items)) {
                        binding.bannerView.updateData(items);
                        binding.bannerView.setVisibility(VISIBLE);
                    } else {
                        binding.bannerView.updateData(items);
                        binding.bannerView.setVisibility(GONE);
                    }

                }
            }

            // Failures are ignored, so the banner keeps its previous content.
            @Override
            public void onFailure(Call<List<BannerInfo>> call, Throwable t) {
            }
        };


        HashMap<String, String> map = new HashMap<>();
        map.put("platform_code", "1");
        map.put("version_number", CommonUtils.formatVersion(AppConfig.getInstance().version));
        map.put("bundle_id", AppConfig.getInstance().bundleId);
        // Uses the shared Retrofit from CommonUtils, unlike the navigator request, which builds
        // its own against apiHost.
        CommonUtils.getRetrofit().create(BannerApi.class).getBannerList(map).enqueue(itemsCallback);
    }

    public void updateCarIdentity() {

        // With the feature off, any trailing placeholder is removed instead.
        if (!AppSession.getInstance().config.carIdentityEnabled) {
            hideServiceTab();
            return;
        }

        // Logged-in users get their status from the server; guests get the placeholder, added once
        // at the end, with no request.
        if (AccountManager.getInstance().isLoggedIn()) {
            getCarIdentityStatus();
        } else {
            if (items.size() == 0 || items.get(items.size() - 1).getType() != -1) {
                items.add(new PlaceholderBannerItem());
            }
            if (CommonUtils.isNotEmpty(items)) {
                binding.bannerView.updateData(items);
                binding.bannerView.setVisibility(VISIBLE);
            } else {
                binding.bannerView.updateData(items);
                binding.bannerView.setVisibility(GONE);
            }
        }
    }


    public void showLocation(AMapLocation location) {
        // Prefers the POI name, then the address; a null location, or one with both empty, shows
        // the failure text.
        String text = "";
        if (location != null) {
            if (!TextUtils.isEmpty(location.getPoiName())) {
                text = location.getPoiName();
            } else if (!TextUtils.isEmpty(location.getAddress())) {
                text = location.getAddress();
            }
        }
        binding.locationText.setText(TextUtils.isEmpty(text) ? "定位失败" : text);
        // setCompoundDrawables uses the drawable's bounds, so they are set to its intrinsic size
        // first; the current left drawable is kept and the refresh icon goes on the right.
        Drawable refresh = getResources().getDrawable(R.drawable.home_location_refresh_icon);
        refresh.setBounds(0, 0, refresh.getIntrinsicWidth(), refresh.getIntrinsicHeight());
        binding.locationText.setCompoundDrawables(binding.locationText.getCompoundDrawables()[0], null, refresh, null);
    }

    public void showLocating() {
        // While locating, the right-hand refresh icon is removed and the left one kept.
        binding.locationText.setText("定位中...");
        binding.locationText.setCompoundDrawables(binding.locationText.getCompoundDrawables()[0], null, null, null);
    }

    public void loadRecommend() {
        // The phone id is read once here and sent only when not blank.
        String phoneId = DeviceInfo.getInstance().phoneId;
        //推荐位
        Callback callback = new Callback<RecommendInfo>() {

            @Override
            public void onResponse(Call<RecommendInfo> call, Response<RecommendInfo> res) {

                if (res.isSuccessful()) {
                    final RecommendInfo recommend = res.body();
                    // A recommendation needs both a title and an id, because the click target is
                    // built from the id; otherwise the section is hidden.
                    if (recommend == null || !CommonUtils.isNotBlank(recommend.getTitle()) || !CommonUtils.isNotBlank(recommend.getId())) {
                        binding.recommendLayout.setVisibility(GONE);
                        return;
                    }

                    binding.recommendText.setText(recommend.getTitle());

                    MonthCardOrderInfo config = AppSession.getInstance().config;

                    // Even with valid content, the section shows only if the config enables
                    // recommendations when the response arrives.
                    binding.recommendLayout.setVisibility(config.recommendEnabled ? VISIBLE : GONE);

                    binding.recommendLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click is reported first, then the web view opens the recommend
                            // prefix followed by the id, both using the recommendation captured
                            // from this response.
                            recommendRepo.reportClick(recommend.getId(), DeviceInfo.getInstance().phoneId, new RecommendClickCallback(HomeLayout.this));

                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("loadUrl", 7);
                            intent.putExtra("loadRealUrl", WebUrls.current.recommendPrefix + recommend.getId());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    try {
                        // Errors are only logged; the section keeps whatever visibility it had.
                        Log.i("getRecommendList", CommonUtils.getErrorMessage(res.code(), res.errorBody().string(), null));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<RecommendInfo> call, Throwable t) {
                Log.i("getRecommendList", CommonUtils.getThrowableMessage(t));
            }
        };


        HashMap<String, String> map = new HashMap<>();
        if (CommonUtils.isNotBlank(null)) {
            map.put("platform_id", null);
        }
        if (CommonUtils.isNotBlank(phoneId)) {
            map.put("phone_id", phoneId);
        }
        CommonUtils.getRetrofit().create(RecommendApi.class).getRecommend(map).enqueue(callback);
    }

    // 末尾 type 为 -1 的条目是车主身份占位 banner
    public final void hideServiceTab() {
        // Only a trailing type -1 entry is removed. If the last entry is anything else, nothing
        // changes, not even the banner's data.
        if (items.size() > 0) {
            if (items.get(items.size() - 1).getType() == -1) {
                items.remove(items.size() - 1);
                if (CommonUtils.isNotEmpty(items)) {
                    binding.bannerView.updateData(items);
                    // Remaining server banners are shown only while banners are enabled in the
                    // config.
                    binding.bannerView.setVisibility(AppSession.getInstance().config.bannerEnabled ? VISIBLE : GONE);
                } else {
                    binding.bannerView.updateData(items);
                    binding.bannerView.setVisibility(GONE);
                }
            }
        }
    }

    public void loadNearbySpots(AMapLocation aMapLocation, String cityCode) {
        HomeParkingSpotsLayout spotsLayout = parkingSpotsLayout;
        if (null != spotsLayout) {
            // Switches the panel to its loading state before the query; the result and error
            // consumers both receive the spots layout.
            spotsLayout.binding.emptyLayout.setVisibility(GONE);
            spotsLayout.binding.spotsList.setVisibility(GONE);
            spotsLayout.binding.loadingLayout.setVisibility(VISIBLE);
            spotsLayout.binding.loadingImage.startAnimation(AnimationUtils.loadAnimation(spotsLayout.context, R.anim.progress_loading_animation));
            // Coordinates are sent as strings, longitude before latitude; aMapLocation must be
            // non-null whenever the panel exists.
            double longitude = aMapLocation.getLongitude();
            double latitude = aMapLocation.getLatitude();
            spotsLayout.parkingService.queryNearbyParkings(String.valueOf(longitude), String.valueOf(latitude), null, String.valueOf(50000), cityCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NearbyParkingsConsumer(spotsLayout), new NearbyParkingsErrorConsumer(spotsLayout));
        }
    }

    public final void setupTabs(boolean refreshTabItems) {
        // Rebuilds the tab strip from scratch. The listener is detached first so removing and
        // adding tabs does not fire style updates against a tabViews list that is still being
        // rebuilt.
        tabViews.clear();
        //重置所有tab
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        binding.tabLayout.removeAllTabs();
        // Both content views start hidden; only the first tab's view is shown again below.
        parkingSpotsLayout.setVisibility(GONE);
        binding.washCarShopsView.setVisibility(GONE);

        ArrayList<String> titleStrings = new ArrayList<>();
        // The parking tab is always present. titleStrings and tabViews grow in step, so index i of
        // each matches tab i.
        titleStrings.add("附近停车场");
        tabViews.add(parkingSpotsLayout);

        MonthCardOrderInfo config = AppSession.getInstance().config;

        //更新tabs
        if ((!refreshTabItems && config.carWashTabEnabled)
                || (refreshTabItems && hasCarWash())) {
            titleStrings.add(0, "附近洗车");
            tabViews.add(0, binding.washCarShopsView);
        }


        String[] titles = titleStrings.toArray(new String[titleStrings.size()]);
        int i = 0;
        for (String s : titles) {
            TabLayout.Tab newTab = binding.tabLayout.newTab();
            newTab.setText(s);
            // Only the first tab added is selected, and that happens while the listener is
            // detached.
            binding.tabLayout.addTab(newTab, binding.tabLayout.getTabCount() == 0);
            // Gives the new tab its custom view. updateTabStyle reads that view, so this must run
            // before any style update.
            updateTab(binding.tabLayout, i++, s);
        }

        // The selected style is applied by hand because the selection above happened with no
        // listener attached; this shows tab 0's content view and sets its title to 18dp bold.
        updateTabStyle(binding.tabLayout.getTabAt(0), true);

        // addOnTabSelectedListener's own contains check prevents registering the same listener
        // twice across repeated rebuilds.
        {
            binding.tabLayout.addOnTabSelectedListener(tabSelectedListener);
        }

    }

    /**
     * Inflates home_tab_item as the tab's custom view and writes the title into its title_tv; a
     * missing tab index is ignored.
     */
    private void updateTab(TabLayout tabLayout, int position, String title) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.setCustomView(R.layout.home_tab_item);
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.title_tv);
            textView.setText(title);

        }
    }


    /**
     * Selecting or unselecting a tab restyles it and shows or hides its content view; reselecting
     * changes nothing.
     */
    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            updateTabStyle(tab, false);

        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            updateTabStyle(tab, true);
        }
    };

    /**
     * A selected tab gets an 18dp bold title and its tabViews entry shown; an unselected one gets
     * 14dp normal text and its entry hidden. tab.getPosition() must be a valid tabViews index,
     * which setupTabs keeps by filling both lists together.
     */
    public final void updateTabStyle(TabLayout.Tab tab, boolean status) {
        if (status) {
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.title_tv);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            textView.setTypeface(Typeface.DEFAULT_BOLD);

            tabViews.get(tab.getPosition()).setVisibility(View.VISIBLE);
        } else {
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.title_tv);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setTypeface(Typeface.DEFAULT);

            tabViews.get(tab.getPosition()).setVisibility(View.GONE);
        }
    }

    /**
     * Each feature other than the navigator is reloaded only on a transition from disabled to
     * enabled, which needs a non-null oldConfig. The navigator list is reloaded on every change
     * with a non-null oldConfig while it is enabled. Disabling a feature hides or strips its
     * content immediately.
     */
    public void onConfigChanged(MonthCardOrderInfo oldConfig, MonthCardOrderInfo config) {
        binding.orderButton.setVisibility(config.orderEntryVisible ? VISIBLE : GONE);
        binding.titleText.setText(config.title);
        // Menu entries are rebuilt from the new config and shown at once without a tab rebuild. A
        // non-null oldConfig then also fetches server entries, whose success path rebuilds the
        // tabs.
        rebuildMenuItems();
        setNavigatorAdapter(false);
        if (config.navigatorEnabled) {
            if (oldConfig != null) {
                getNavigatorList();
            }
        }

        if (!config.recommendEnabled) {
            binding.recommendLayout.setVisibility(GONE);
        } else {
            if (oldConfig != null && !oldConfig.recommendEnabled) {
                loadRecommend();
            }
        }

        if (!config.carIdentityEnabled) {
            hideServiceTab();
        } else {
            if (oldConfig != null && !oldConfig.carIdentityEnabled) {
                updateCarIdentity();
            }
        }

        if (!config.bannerEnabled) {
            // Removes every server banner and keeps type -1 entries. i steps back after each
            // removal so the element shifted into slot i is still checked. Example: [A,
            // placeholder, B] becomes [placeholder].
            for (int i = 0; i < items.size(); i++) {
                BannerItem item = items.get(i);
                if (item.getType() != -1) {
                    items.remove(item);
                    i--;
                }
            }
            // A kept placeholder leaves the banner visible even with banners disabled.
            if (CommonUtils.isNotEmpty(items)) {
                binding.bannerView.updateData(items);
                binding.bannerView.setVisibility(VISIBLE);
            } else {
                binding.bannerView.updateData(items);
                binding.bannerView.setVisibility(GONE);
            }
        } else {
            if (oldConfig != null && !oldConfig.bannerEnabled) {
                loadServices();
            }
        }

        // The map controller applies the new config before its views are refreshed.
        if (mapController != null) {
            mapController.applyConfig();
        }
        if (mapController != null) {
            mapController.refreshViews();
        }

        // Tracking is switched only on a real change, meaning a non-null oldConfig, and only while
        // tracking is enabled: on for logged-in users, off for guests.
        if (config.mapTrackingEnabled && oldConfig != null) {
            if (AccountManager.getInstance().isLoggedIn()) {
                startMapTracking();
            } else {
                stopMapTracking();
            }
        }

        // Tabs are rebuilt last, with the wash tab taken from the config rather than from the
        // menu.
        setupTabs(false);

    }

    public void stopMapTracking() {
        // Does nothing when there is no map controller.
        if (mapController != null) {
            mapController.stopTracking();
        }
    }
}
