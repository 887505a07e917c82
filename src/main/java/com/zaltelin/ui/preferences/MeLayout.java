/*
 * Renders the personal page: an avatar and name header plus menu rows that each open a screen for
 * the logged-in user. The constructor inflates the bound layout, calls updateLoginView to draw the
 * header for the current session, then attaches the click handlers; most rows send a logged-out
 * user to login instead. When logged in, updateLoginView fetches the profile over the network and
 * loads the avatar with Glide. Logout goes through a confirmation dialog that clears the session,
 * redraws the header, resets the main activity through the logout listener, and broadcasts a
 * logout action.
 */
package com.zaltelin.ui.preferences;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.zaltelin.R;
import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.ui.CarInfoActivity;
import com.zaltelin.ui.CouponsListActivity;
import com.zaltelin.ui.InvoiceListActivity;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.ModifyUserInfoActivity;
import com.zaltelin.ui.MyOrderListActivity;
import com.zaltelin.ui.ParkingFeeOrderListActivity;
import com.zaltelin.ui.ParkingMsgActivity;
import com.zaltelin.ui.ParkingRecordsActivity;
import com.zaltelin.ui.SettingActivity;
import com.zaltelin.ui.apollo.MyMonthServiceActivity;
import com.zaltelin.ui.wallet.WalletActivity;

import app.parking.databinding.MeLayoutBinding;

import internal.core.data.model.NavigatorMenu;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import lib.app.account.login.LoginNavigator;
import modules.parking.constants.Actions;
import lib.app.text.PhoneMasker;
import lib.app.ui.MainLogoutListener;
import lib.app.ui.listener.CarIdentityListener;
import lib.app.ui.me.state.MeLayoutPlaceholder;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import lib.app.ui.widget.dialog.CarIdentityDialog;
import core.app.util.AppUtils;
import lib.common.account.data.config.ApolloConfig;
import core.sdk.auth.model.session.AccountSession;
import modules.sdk.data.model.CarIdentityInfo;
import core.common.api.service.car.PlateColorApi;
import lib.common.base.constant.service.ServiceCodes;
import core.biz.common.base.util.CommonUtils;
import lib.common.network.response.parser.ApiErrors;
import lib.common.user.model.UserInfo;
import lib.common.user.net.api.UserInfoApi;

import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的页
 */
public class MeLayout extends RelativeLayout {
    public static final int DEFAULT_STATUS = 0;

    public Context context;
    public MeLayoutBinding binding;
    /**
     * Set through setLogoutListener; the logout handler casts it to MainLogoutListener to reach
     * the main activity, so another implementation would fail at that cast.
     */
    public OnLogoutListener logoutListener;

    public interface OnLogoutListener {
    }

    public MeLayout(Context context, AttributeSet attrs) {
        // Passes a zero style attribute so both constructors share the single setup path below.
        this(context, attrs, 0);
    }

    public MeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first because updateLoginView and every click handler below write
        // through binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.me_layout, this, true);
        // Assigned before updateLoginView runs, because its logged-out branch reads this field to
        // load the login prompt string.
        this.context = context;
        updateLoginView();
        binding.avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out tap opens login; a logged-in tap opens profile editing.
                if (!AccountManager.getInstance().isLoggedIn()) {
                    LoginNavigator.getInstance().navigateToLogin(context);
                } else {
                    // 个人中心
                    Intent intent = new Intent(context, ModifyUserInfoActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        binding.commonPlaceItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 车辆认证,未认证不让进
                if (!AccountManager.getInstance().isLoggedIn()) {
                    LoginNavigator.getInstance().navigateToLogin(context);
                } else {
                    // Logged-in users get no screen directly here; checkCarIdentity asks the
                    // server for certification status, and only an uncertified result shows a
                    // dialog.
                    checkCarIdentity(MeLayout.this);
                }
            }
        });

        binding.orderItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountManager.getInstance().isLoggedIn()) {
                    LoginNavigator.getInstance().navigateToLogin(context);
                } else {
                    Intent intent = new Intent(context, MyOrderListActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        binding.logoutButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No logout work happens until the user confirms; everything is done in onConfirm.
                AgreementOverTimeDialog agreementOverTimeDialog = new AgreementOverTimeDialog(context, R.style.Dialog, "确定退出帐号吗？", "确定", "取消", new AgreementOverTimeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The session is logged out before updateLoginView so the header redraws
                        // in its logged-out state; CommonUtils then clears its own stored login
                        // state.
                        AccountManager.getInstance().logout();
                        updateLoginView();
                        CommonUtils.clearLoginState();
                        // With a listener set, the main activity is reset: the pager returns to
                        // page 0, an open spot dialog is closed, map tracking stops, car identity
                        // and services reload, and the home tab is selected. Without a listener
                        // these steps are skipped but the broadcast and toast still happen.
                        if (logoutListener != null) {
                            MainLogoutListener mainLogoutListener = (MainLogoutListener) logoutListener;
                            mainLogoutListener.activity.viewPager.setCurrentItem(0);
                            Dialog dialog = mainLogoutListener.activity.spotDialog;
                            // The null and isShowing checks let logout proceed when no spot dialog
                            // was ever created or it is already closed.
                            if (dialog != null && dialog.isShowing()) {
                                mainLogoutListener.activity.spotDialog.dismiss();
                            }
                            mainLogoutListener.activity.homeLayout.stopMapTracking();
                            mainLogoutListener.activity.homeLayout.updateCarIdentity();
                            mainLogoutListener.activity.homeLayout.loadServices();
                            mainLogoutListener.activity.selectHomeTab();
                        }
                        // Receivers registered with LocalBroadcastManager for Actions.LOGOUT are
                        // told of the logout within the app process.
                        Intent intent = new Intent(Actions.LOGOUT);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        CommonUtils.showToast(context, "退出成功");
                    }
                });

                agreementOverTimeDialog.show();
            }
        });
        binding.messageItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 停车消息
                if (!AccountManager.getInstance().isLoggedIn()) {
                    LoginNavigator.getInstance().navigateToLogin(context);
                } else {
                    Intent intent = new Intent(context, ParkingMsgActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        binding.invoiceItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountManager.getInstance().isLoggedIn()) {
                    LoginNavigator.getInstance().navigateToLogin(context);
                } else {
                    Intent intent = new Intent(context, InvoiceListActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        binding.carItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 车辆信息,先登录
                if (!AccountManager.getInstance().isLoggedIn()) {
                    LoginNavigator.getInstance().navigateToLogin(context);
                } else {
                    Intent intent = new Intent(context, CarInfoActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        binding.monthServiceItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountManager.getInstance().isLoggedIn()) {
                    LoginNavigator.getInstance().navigateToLogin(context);
                } else {
                    Intent intent = new Intent(context, MyMonthServiceActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        binding.walletItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountManager.getInstance().isLoggedIn()) {
                    LoginNavigator.getInstance().navigateToLogin(context);
                } else {
                    Intent intent = new Intent(context, WalletActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        binding.feeOrderItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountManager.getInstance().isLoggedIn()) {
                    LoginNavigator.getInstance().navigateToLogin(context);
                } else {
                    Intent intent = new Intent(context, ParkingFeeOrderListActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        binding.recordsItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 停车记录
                if (!AccountManager.getInstance().isLoggedIn()) {
                    LoginNavigator.getInstance().navigateToLogin(context);
                } else {
                    Intent intent = new Intent(context, ParkingRecordsActivity.class);
                    context.startActivity(intent);
                }

            }
        });

        // Handles only logged-out taps; updateLoginView makes this area non-clickable while logged
        // in.
        binding.avatarArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击登录
                if (!AccountManager.getInstance().isLoggedIn()) {
                    LoginNavigator.getInstance().navigateToLogin(getContext());
                }
            }
        });

        binding.couponItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 优惠券
                if (!AccountManager.getInstance().isLoggedIn()) {
                    LoginNavigator.getInstance().navigateToLogin(context);
                } else {
                    Intent intent = new Intent(context, CouponsListActivity.class);
                    // The three support flags are attached only when the context is MainActivity;
                    // from any other context the coupon screen opens with no extras.
                    if (context instanceof MainActivity) {
                        MainActivity activity = (MainActivity) context;
                        HomeLayout homeLayout = activity.homeLayout;
                        // Set to true when any home menu code starts with the car-inspect service
                        // code; the scan stops at the first match. With no home layout or an empty
                        // menu the flag stays false.
                        boolean isSupportCarInspect = false;
                        if (homeLayout != null) {
                            ArrayList<NavigatorMenu> menuItems = homeLayout.menuItems;
                            if (menuItems != null && menuItems.size() > 0) {
                                for (NavigatorMenu menuItem : menuItems) {
                                    if (menuItem.getCode().startsWith(ServiceCodes.Codes.CAR_INSPECT)) {
                                        isSupportCarInspect = true;
                                        break;
                                    }
                                }
                            }
                        }

                        // The extra keys are plain strings, so the receiving screen must read
                        // exactly these names.
                        intent.putExtra("is_support_car_inspect", isSupportCarInspect);

                        boolean isSupportWash = false;
                        HomeLayout homeLayout1 = activity.homeLayout;
                        if (homeLayout1 != null) {
                            // Car wash support comes from the home layout's hasCarWash instead of
                            // a menu prefix scan.
                            isSupportWash = homeLayout1.hasCarWash();
                        }
                        intent.putExtra("is_support_wash_car", isSupportWash);

                        // Same prefix scan as for car inspection, using the store-maintain code
                        // instead.
                        boolean isSupportStoreMaintain = false;
                        HomeLayout homeLayout2 = activity.homeLayout;
                        if (homeLayout2 != null) {
                            ArrayList<NavigatorMenu> menuItems = homeLayout2.menuItems;
                            if (menuItems != null && menuItems.size() > 0) {
                                for (NavigatorMenu menuItem : menuItems) {
                                    if (menuItem.getCode().startsWith(ServiceCodes.Codes.STORE_MAINTAIN)) {
                                        isSupportStoreMaintain = true;
                                        break;
                                    }
                                }
                            }
                        }

                        intent.putExtra("is_support_store_maintain", isSupportStoreMaintain);
                    }
                    context.startActivity(intent);
                }
            }
        });
        binding.settingItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountManager.getInstance().isLoggedIn()) {
                    LoginNavigator.getInstance().navigateToLogin(context);
                } else {
                    Intent intent = new Intent(context, SettingActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Static entry point used by the certification row; it only runs the instance request below.
     */
    public static void checkCarIdentity(MeLayout meLayout) {
        meLayout.getCarIdentityStatus();
    }

    private void getCarIdentityStatus() {
        // The loading dialog shown here is dismissed first thing in both the success and the error
        // consumer, so it closes on every outcome.
        AppUtils.showLoadingDialog(context, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);

        Retrofit retrofit = AppUtils.getRetrofit();
        PlateColorApi api = retrofit.create(PlateColorApi.class);

        Observable<Response<CarIdentityInfo>> observable = api.getCarStatus();
        // The request runs on the io scheduler and results come back on the main thread, where
        // toasts and dialogs may touch the UI.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<CarIdentityInfo>>() {
                               @Override
                               public void accept(Response<CarIdentityInfo> response) throws Exception {
                                   AppUtils.dismissLoadingDialog();
                                   if (response.isSuccessful()) {
                                       CarIdentityInfo info = response.body();
                                       // A successful response with no body is reported as a data
                                       // error rather than read.
                                       if (info == null) {
                                           CommonUtils.showToast(context, "数据错误");
                                       } else {
                                           // Only an uncertified car produces feedback: a dialog
                                           // prompting certification whose listener receives this
                                           // layout. A certified result does nothing further here.
                                           if (!info.isCertified()) {
                                               //未认证
                                               new CarIdentityDialog(context, R.style.Dialog, "提示", "取消", "车辆认证",
                                                       "只有认证车辆后才可以进行常用地点设置，请先进行车辆认证。", false, new CarIdentityListener(MeLayout.this)).show();
                                           }
                                       }
                                   } else {
                                       // A non-success HTTP response shows the message ApiErrors
                                       // extracts from it.
                                       CommonUtils.showToast(context, ApiErrors.parseError(response, null));
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                AppUtils.dismissLoadingDialog();
                                CommonUtils.showToast(context, CommonUtils.getErrorMessage(throwable));
                            }
                        });
    }

    @SuppressLint("CheckResult")
    private void getUserInfo() {
        Retrofit retrofit = CommonUtils.getRetrofit();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", AccountSession.getInstance().userId);

        UserInfoApi api = retrofit.create(UserInfoApi.class);
        String serverUrl = ApolloConfig.getInstance().serverUrl;
        String url = ApolloConfig.getInstance().userInfoPath;
        Observable<Response<UserInfo>> observable = api.getUserInfo(serverUrl, url, params);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<UserInfo>>() {
                               @Override
                               public void accept(Response<UserInfo> response) throws Exception {
                                   if (response.isSuccessful()) {
                                       UserInfo userInfo = response.body();
                                       if (userInfo != null) {
                                           // Glide shows the male portrait both while loading and
                                           // when the avatar URL fails to load.
                                           DrawableTypeRequest<String> rb = Glide.with(context).load(userInfo.getAvatarUrl());
                                           rb.placeholder(context.getDrawable(R.drawable.me_portrait_man));
                                           rb.error(context.getDrawable(R.drawable.me_portrait_man));
                                           rb.into(binding.avatarView);
                                       }
                                   } else {
                                       // The failure toast combines the HTTP status code with the
                                       // message parsed from the error response.
                                       CommonUtils.showToast(context, CommonUtils.formatError(response.raw().code(), ApiErrors.getMessage(response), null));
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                CommonUtils.showToast(context, CommonUtils.getErrorMessage(throwable));
                            }
                        });
    }

    public final void updateLoginView() {
        // Logged in: the avatar area stops taking clicks and the male portrait is shown until the
        // profile request replaces it.
        if (AccountManager.getInstance().isLoggedIn()) {
            binding.avatarArea.setClickable(false);
            binding.avatarView.setImageResource(R.drawable.me_portrait_man);
            String mobile = AccountSession.getInstance().mobile;
            if (CommonUtils.hasText(mobile)) {
                // The phone number is masked before display; with no mobile in the session the
                // name text keeps whatever it showed before.
                binding.nameText.setText(PhoneMasker.mask(mobile));
            }
            // A nickname the user chose shows instead of the number; the avatar comes with the profile.
            if (CommonUtils.hasText(AccountSession.getInstance().nickname)) {
                binding.nameText.setText(AccountSession.getInstance().nickname);
            }
            // Starts an asynchronous profile fetch on every logged-in redraw, including the one
            // the constructor triggers.
            getUserInfo();
            binding.logoutButton.setVisibility(View.VISIBLE);
        } else {
            // Logged out: the avatar area becomes clickable so a tap starts login, and the logout
            // button and its divider are hidden.
            binding.avatarArea.setClickable(true);
            binding.avatarView.setImageResource(R.drawable.me_portrait_default);
            binding.nameText.setText(context.getString(R.string.me_click_to_login));
            binding.logoutButton.setVisibility(View.GONE);
            // The shared placeholder instance is created on the first logged-out redraw and reused
            // afterwards.
            if (MeLayoutPlaceholder.instance == null) {
                MeLayoutPlaceholder.instance = new MeLayoutPlaceholder();
            }
            binding.logoutDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Needed for logout to reset the main activity; without it logout still clears the session,
     * redraws, broadcasts and shows a toast.
     */
    public void setLogoutListener(OnLogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }
}
