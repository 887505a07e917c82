/*
 * Runs a search screen for parks and places. Non-blank input starts a park-name search through the
 * API client. A location fix supplies the city code that startPoiSearch needs, and its AMap POI
 * search returns to onPoiSearched. buildResultList merges the parks held in parkItems with the
 * POIs into at most 15 resultItems, and updateResultView hands them to a ResultAdapter. Empty
 * input shows a history list that onStart reads from a greenDAO table, ending with a clear-all
 * row. Choosing a result saves it to that table, which is kept to 10 rows. It then returns the
 * coordinates to the caller, opens a park detail screen or opens the park map screen.
 */
package com.zaltelin.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.rallenex.biz_apollo.db.ApolloSessionManager;
import com.rallenex.biz_apollo.db.SearchHistoryEntity;
import com.rallenex.biz_apollo.db.dao.DaoSession;
import com.rallenex.biz_apollo.db.dao.SearchHistoryEntityDao;

import d.j.a.j.HistoryItem;
import d.j.a.j.ResultItem;
import app.parking.databinding.ActivitySearchBinding;
import core.app.util.AppUtils;
import d.j.m.SearchDelayTask;
import d.j.m.SearchErrorCallback;
import d.j.m.SearchSuccessCallback;
import d.j.m.e7.HistoryAdapter;
import d.j.m.e7.ResultAdapter;
import core.parking.ui.widget.dialog.ConfirmDialog;
import lib.common.api.model.ParkInfo;
import common.biz.core.session.city.AppSession;
import d.q.a.f.q.ParkDetailApi;
import d.q.a.f.q.SearchService;
import d.q.c.c.f.CommonUtils;
import lib.core.location.LocationProvider;
import lib.core.location.LocationUpdateListener;
import lib.core.permission.LocationPermissions;
import lib.app.permission.PermissionCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 页面主要搜索记录展示页，获取用户输入，调取服务查询结果
 */
public class SearchActiviy extends BaseActivity implements PoiSearch.OnPoiSearchListener, TextWatcher {
    /**
     * binding
     */
    public ActivitySearchBinding binding;
    /**
     * 高德返回的检索列表对象
     */
    public ArrayList<PoiItem> poiItems = new ArrayList<>();
    /**
     * 本地数据库返回的记录列表对象
     */
    public ArrayList<HistoryItem> historyItems = new ArrayList<>();
    /**
     * 检索结果列表适配器
     */
    public ResultAdapter searchAdapter;
    /**
     * 搜索服务
     */
    public SearchService searchService;
    /**
     * 接口返回的车场列表
     */
    public ArrayList<ParkInfo> parkItems = new ArrayList<>();
    /**
     * Rows shown in the result list, in click order: the result click listener indexes this list
     * by position, and updateResultView gives the adapter this same list.
     */
    public ArrayList<ResultItem> resultItems = new ArrayList<>(15);
    /**
     * 输入的搜索文字
     */
    public String keyword;
    /**
     * 当前城市code
     */
    public String cityCode;

    /**
     * Set in onCreate from ApolloSessionManager. The history reads in onStart, the upsert on a
     * result click and the clear-all delete all use its SearchHistoryEntityDao, so it must be set
     * before onStart runs.
     */
    public DaoSession daoSession;
    /**
     * 标记页面是否初次加载
     */
    public boolean firstLoad = true;

    /**
     * 高德POI检索回调
     */
    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // Only result code 1000 takes the success path. Any other code empties the POIs and
        // rebuilds from the parks alone, passing false so the adapter keeps its previous keyword.
        if (code == 1000) {
            // An empty page is treated like a failure. A non-empty page replaces poiItems with the
            // result's own list rather than copying into it.
            if (result != null && result.getPois().size() > 0) {
                poiItems = result.getPois();
                buildResultList();
                updateResultView(true);
            } else {
                poiItems.clear();
                buildResultList();
                updateResultView(false);
            }
        } else {
            poiItems.clear();
            buildResultList();
            updateResultView(false);
        }
    }

    /**
     * Left empty: only the list search result is handled.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * input控件的输入监听类
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 输入发出变化时候
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Fires after every edit. Text that is non-blank after trimming shows the result list and
     * sends a park-name search. Replies are observed on the main thread by the success and error
     * callbacks, each built with this activity. Blank or whitespace-only text switches back to the
     * history list.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (CommonUtils.isNotEmptyText(s.toString().trim())) {
            binding.resultList.setVisibility(View.VISIBLE);
            binding.historyList.setVisibility(View.GONE);
            SearchService service = searchService;
            // The untrimmed text is sent, so leading or trailing spaces reach the API even though
            // the emptiness check trimmed them.
            String parkingName = binding.searchInput.getText().toString();
            String regionId = AppSession.getInstance().cityInfo.regionId;
            // Throws NullPointerException if onCreate has not set searchService. The service is
            // only checked here, and the request itself goes through the API client.
            Objects.requireNonNull(service);
            HashMap<String, String> params = new HashMap<>();
            params.put("parking_name", parkingName);
            params.put("region_id", regionId);
            // Asks for at most 5 parks per search.
            params.put("page_size", String.valueOf(5));
            AppUtils.getApiClient().create(ParkDetailApi.class).searchParks(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SearchSuccessCallback(this), new SearchErrorCallback(this));
        } else {
            binding.resultList.setVisibility(View.GONE);
            binding.historyList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false so the touch still reaches the input field and its normal focus and cursor
     * handling runs.
     */
    public View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //未输入字符时点击搜索框展示历史列表
            if (!CommonUtils.isNotEmptyText(binding.searchInput.getText().toString())) {
                binding.historyList.setVisibility(View.VISIBLE);
            }
            return false;
        }
    };
    /**
     * 隐藏软键盘
     */
    public View.OnTouchListener hideKeyboardTouchListener = new View.OnTouchListener() {
        // Attached to both lists in onCreate. It hides the keyboard on any touch and returns false
        // so scrolling and item clicks still work.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            hideKeyboard();
            return false;
        }
    };

    /**
     * 检索结果条目点击时：记录历史，车场进入详情页，其他进入找车位页
     */
    public AdapterView.OnItemClickListener historyItemClickListener = new AdapterView.OnItemClickListener() {
        // Attached to the result list in onCreate. The position guard ignores clicks past the end
        // of resultItems, for example a stale view after the list was rebuilt shorter.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position < resultItems.size()) {
                ResultItem currentItem = resultItems.get(position);
                //更新keyword为选中项目的名称
                keyword = currentItem.name;
                boolean isPark = currentItem.isPark;
                String parkingId = currentItem.parkingId;
                String parkId = currentItem.parkId;

                // A row with an empty name is not saved to history, but the navigation below still
                // runs.
                if (CommonUtils.isNotEmptyText(keyword)) {
                    //历史记录是否不存在，不存在需要新增
                    boolean newForHistory = true;
                    SearchHistoryEntityDao searchHistoryEntityDao = daoSession.getSearchHistoryEntityDao();
                    // Sorted oldest first, so index 0 is the entry removed when the table is full.
                    List<SearchHistoryEntity> historyItems = searchHistoryEntityDao.queryBuilder().
                            orderAsc(SearchHistoryEntityDao.Properties.SearchTime).
                            list();
                    for (SearchHistoryEntity historyItem : historyItems) {
                        // Matches by exact name only. A hit refreshes both ids and the time, which
                        // moves it to the top of the newest-first list built in onStart.
                        if (keyword.equals(historyItem.getSearchName())) {
                            //更新数据
                            historyItem.setParkID(parkingId);
                            historyItem.setBusinessParkId(parkId);
                            historyItem.setSearchTime(System.currentTimeMillis());
                            searchHistoryEntityDao.update(historyItem);
                            newForHistory = false;
                            break;
                        }
                    }
                    if (newForHistory) {
                        //满10条时删除最早的一条
                        if (historyItems.size() == 10) {
                            searchHistoryEntityDao.delete(historyItems.get(0));
                        }
                        //增加到数据库
                        SearchHistoryEntity currentHistoryItem = new SearchHistoryEntity();
                        currentHistoryItem.setSearchName(keyword);
                        currentHistoryItem.setSearchTime(System.currentTimeMillis());
                        currentHistoryItem.setIsParking(isPark);
                        currentHistoryItem.setBusinessParkId(parkId);
                        currentHistoryItem.setParkID(parkingId);
                        searchHistoryEntityDao.insert(currentHistoryItem);
                    }
                }
                // A missing extra counts as true, so only callers that pass isFindParking=false
                // get the return-to-caller path, which ends this screen with the name and
                // coordinates.
                if (!getIntent().getBooleanExtra("isFindParking", true)) {
                    // a map screen's search: the chosen place goes back to it
                    Intent result = new Intent();
                    result.putExtra("searchKey", keyword);
                    result.putExtra("lat", currentItem.latitude);
                    result.putExtra("lon", currentItem.longitude);
                    setResult(RESULT_OK, result);
                    finish();
                } else if (currentItem.isPark) {
                    //进入当前结果的停车场详情页
                    Intent intent = new Intent(SearchActiviy.this, ParkDetailActivity.class);
                    // ParkDetailActivity receives both ids exactly as they were stored on the
                    // result row.
                    intent.putExtra("parkingId", currentItem.parkingId);
                    intent.putExtra("parkId", currentItem.parkId);
                    startActivity(intent);
                } else {
                    //查看选择点附近的的找车位页
                    Intent intent = new Intent(SearchActiviy.this, SearchParkActivity.class);
                    //标记来源页面
                    intent.putExtra("fromWhere", 1);
                    // SearchParkActivity uses these lon/lat and cityCode extras because no
                    // curLocation extra is sent. Request code 1001 is the one onActivityResult
                    // checks.
                    intent.putExtra("searchKey", keyword);
                    intent.putExtra("lon", resultItems.get(position).longitude);
                    intent.putExtra("lat", resultItems.get(position).latitude);
                    intent.putExtra("cityCode", cityCode);
                    //返回时带回关键字
                    startActivityForResult(intent, 1001);
                }

            }
        }
    };

    /**
     * The back button closes the screen without returning a result.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * 后退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and still passes the key event on to super.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        // Rebuilds the history list from the database on every start, so a search saved by a
        // result click shows up when the user comes back from a detail screen.
        super.onStart();
        //每次获取数据
        historyItems.clear();
        SearchHistoryEntityDao searchHistoryEntityDao = daoSession.getSearchHistoryEntityDao();
        QueryBuilder<SearchHistoryEntity> historyItemQueryBuilder = searchHistoryEntityDao.queryBuilder();
        //按时间倒序输出
        historyItemQueryBuilder.orderDesc(SearchHistoryEntityDao.Properties.SearchTime);
        // The local list shadows the field of the same name. Entries are converted from it into
        // this.historyItems.
        List<SearchHistoryEntity> historyItems = historyItemQueryBuilder.list();
        for (SearchHistoryEntity currentItem : historyItems) {
            HistoryItem historyItem = new HistoryItem();
            historyItem.keyword = currentItem.getSearchName();
            // Nullable columns become false or an empty string, so the history rows never hold
            // null in these three fields.
            if (currentItem.getIsParking() == null) {
                historyItem.isParking = false;
            } else {
                historyItem.isParking = currentItem.getIsParking();
            }
            if (currentItem.getParkID() == null) {
                historyItem.parkingId = "";
            } else {
                historyItem.parkingId = currentItem.getParkID();
            }
            if (currentItem.getBusinessParkId() == null) {
                historyItem.parkId = "";
            } else {
                historyItem.parkId = currentItem.getBusinessParkId();
            }
            this.historyItems.add(historyItem);
        }
        //有记录时在末尾添加清空按钮
        if (this.historyItems.size() > 0) {
            // The clear-all row is an ordinary HistoryItem whose keyword is the
            // clear_all_input_history string. clearHistoryItemClickListener recognises it by that
            // text.
            HistoryItem clearHistoryItem = new HistoryItem();
            clearHistoryItem.keyword = getResources().getString(R.string.clear_all_input_history);
            clearHistoryItem.isParking = false;
            clearHistoryItem.parkId = "";
            clearHistoryItem.parkingId = "";
            this.historyItems.add(clearHistoryItem);
        }
        //绑定历史列表适配器，每次进入页面数据重新绑定
        HistoryAdapter historyAdapter = new HistoryAdapter(this, this.historyItems);
        // A new adapter is made on each start, over the refilled list.
        binding.historyList.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();
        //初次加载且未输入时展示历史列表
        if (firstLoad) {
            // Only the first start forces the history list visible. Later starts leave whichever
            // list was showing before.
            firstLoad = false;
            if (!CommonUtils.isNotEmptyText(binding.searchInput.getText().toString())) {
                binding.historyList.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Wires the listeners, hides the result list until text is typed, and reads the optional
        // cityCode extra, which may be null.
        super.onCreate(savedInstanceState);
        searchService = new SearchService();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        //绑定controller
        binding.searchInput.addTextChangedListener(this);
        binding.searchInput.setOnTouchListener(inputTouchListener);
        binding.resultList.setOnItemClickListener(historyItemClickListener);
        binding.resultList.setOnTouchListener(hideKeyboardTouchListener);
        binding.historyList.setOnTouchListener(hideKeyboardTouchListener);
        binding.resultList.setVisibility(View.GONE);
        // The history list handles both plain history entries and the clear-all row.
        binding.historyList.setOnItemClickListener(clearHistoryItemClickListener);
        binding.backButton.setOnClickListener(backClickListener);
        //将city code带入过程中使用，也有可能是空
        cityCode = getIntent().getStringExtra("cityCode");
        // Set before onStart queries it. The delayed SearchDelayTask is then posted 100 ms later
        // on the handler field, which already exists because field initialisers run at
        // construction.
        daoSession = ApolloSessionManager.getInstance().getDaoSession();
        //延迟执行初始化任务
        handler.postDelayed(new SearchDelayTask(this), 100);
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // Any exception raised while hiding the keyboard is printed and swallowed, so callers such
        // as onDestroy carry on.
        try {
            InputMethodManager imm
                    = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空历史记录确认框
     */
    public class ClearHistoryDialog extends Dialog {
        /**
         * Kept only for AppUtils.setTextStyle in onCreate.
         */
        public Context context;

        /**
         * Inner class, so the buttons can reach the activity's list, binding and daoSession.
         * Touching outside does not close the dialog, so it closes only through its two buttons.
         */
        public ClearHistoryDialog(Context context, int theme) {
            super(context, theme);
            this.context = context;
            //不能通过点击外部取消Dialog
            setCanceledOnTouchOutside(false);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.common_dialog_textview);
            Button sureBtn = findViewById(R.id.sureBtn);
            //设置按钮文本
            sureBtn.setText(R.string.ok_label);
            //初始化取消按钮
            Button cancelButton = findViewById(R.id.cancelBtn);
            //设置按钮文本
            cancelButton.setText(R.string.cancel_label);
            //初始化消息框信息
            TextView contentText = findViewById(R.id.contentTip);
            contentText.setText(R.string.clear_all_input_history);
            AppUtils.setTextStyle(context, contentText);
            //确认
            sureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm empties the in-memory list, hides the history list and deletes every
                    // stored row. The list is only rebuilt the next time onStart runs.
                    dismiss();
                    historyItems.clear();
                    binding.historyList.setVisibility(View.GONE);
                    daoSession.getSearchHistoryEntityDao().deleteAll();
                }
            });
            //取消
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * 历史条目点击时候回调
     */
    public AdapterView.OnItemClickListener clearHistoryItemClickListener = new AdapterView.OnItemClickListener() {
        // Attached to the history list. A position past the end of historyItems is ignored.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position < historyItems.size()) {
                HistoryItem item = historyItems.get(position);
                String keyword = item.keyword;
                // The clear-all row is recognised by its text compared with the same string
                // resource used to build it in onStart.
                if (keyword.equals(getResources().getString(R.string.clear_all_input_history))) {
                    // A new dialog is made on each click, so the isShowing check always sees a
                    // dialog that is not yet shown.
                    Dialog dialog = new ClearHistoryDialog(SearchActiviy.this, R.style.Dialog);
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                } else {
                    // Park entries open the detail screen directly. Other entries refill the
                    // input, which fires afterTextChanged and a new park search.
                    if (item.isParking) {
                        Intent startParkDetail = new Intent(SearchActiviy.this, ParkDetailActivity.class);
                        startParkDetail.putExtra("parkingId", item.parkingId);
                        startParkDetail.putExtra("parkId", item.parkId);
                        startActivity(startParkDetail);
                    } else {
                        binding.searchInput.setText(keyword);
                        // The cursor is moved to the end only for keywords of at most 100
                        // characters.
                        if (keyword.length() <= 100) {
                            binding.searchInput.setSelection(keyword.length());
                        }
                    }
                    hideKeyboard();
                }
            }
        }
    };

    /**
     * 销毁当前页面
     */
    @Override
    public void onDestroy() {
        // Hides the keyboard after super.onDestroy so it does not stay open once the screen is
        // gone.
        super.onDestroy();
        hideKeyboard();
    }

    /**
     * The no-argument constructor binds the handler to the looper of the thread creating the
     * activity, which is the main thread, so posted tasks run there.
     */
    public Handler handler = new Handler();

    /**
     * 生成检索结果列表：车场在前，POI补在后，最多15条
     */
    public final void buildResultList() {
        //更新前清空
        resultItems.clear();

        // Builds parks first, then POIs, and caps the result at 15 rows. For example, 12 parks
        // plus 8 POIs, two of whose titles contain 停车场, give 18 rows, and the kept 15 are the 12
        // parks and the first 3 remaining POIs.
        List<ResultItem> remainItems = new ArrayList<>(15);
        //给搜索结果列表添加车场信息
        if (CommonUtils.isNotEmptyList(parkItems)) {
            for (ParkInfo info : parkItems) {
                ResultItem item = new ResultItem();
                item.subtitle = AppUtils.getParkSubtitle(info);
                item.name = info.getName();
                item.latitude = info.getLatitude();
                item.longitude = info.getLongitude();
                item.parkId = info.getParkId();
                item.parkingId = info.getParkingId();
                item.parkType = info.getType();
                if (CommonUtils.isNotEmptyArray(info.getTags())) {
                    // A park offers the monthly service when its tag array contains the string
                    // "3". An empty tag array gives false.
                    item.hasMonthService = Arrays.asList(info.getTags()).contains(String.valueOf(3));
                } else {
                    item.hasMonthService = false;
                }
                // Only category "4" marks a roadside park.
                if ("4".equals(info.getCategory())) {
                    item.isRoadPark = true;
                } else {
                    item.isRoadPark = false;
                }
                item.isPark = true;
                remainItems.add(item);
            }
        }
        //这部分数据补在后面,去掉停车场车库的poi
        if (CommonUtils.isNotEmptyList(poiItems)) {
            for (PoiItem item : poiItems) {
                //过滤停车场停车库
                if (!item.getTitle().contains("停车场") && !item.getTitle().contains("停车库")) {
                    ResultItem rItem = new ResultItem();
                    String subTitle;
                    if (CommonUtils.isNotEmptyText(item.getSnippet())) {
                        subTitle = item.getSnippet();
                    } else {
                        // With no snippet, the subtitle falls back to city name plus district
                        // name, joined with no separator.
                        subTitle = item.getCityName() + item.getAdName();
                    }
                    rItem.parkingId = null;
                    rItem.parkId = null;
                    rItem.subtitle = subTitle;
                    rItem.name = item.getTitle();
                    rItem.latitude = item.getLatLonPoint().getLatitude();
                    rItem.longitude = item.getLatLonPoint().getLongitude();
                    // POI rows carry null ids and parkType -1, and the click listener routes them
                    // to the park map screen rather than the detail screen.
                    rItem.parkType = -1;
                    rItem.isRoadPark = false;
                    rItem.isPark = false;
                    remainItems.add(rItem);
                }
            }
        }
        //最多取15条结果
        if (remainItems.size() > 15) {
            // subList is a view of remainItems, and addAll copies its 15 rows into resultItems.
            List<ResultItem> temp = remainItems.subList(0, 15);
            resultItems.addAll(temp);
        } else {
            resultItems.addAll(remainItems);
        }
        //查询不到数据
        if (!CommonUtils.isNotEmptyList(remainItems)) {
            // The toast is shown only when neither source produced a row, that is, before the
            // 15-row cap is applied.
            CommonUtils.showToast(SearchActiviy.this, "没有搜索结果");
        }
    }

    /**
     * 根据接口返回结果，根据驱动展示界面
     */
    public final void updateResultView(boolean updateKeyword) {
        //有结果时展示列表，否则展示空页面
        if (CommonUtils.isNotEmptyList(resultItems)) {
            // Switches between the list and the empty view based on resultItems after
            // buildResultList has run.
            binding.resultList.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
        } else {
            binding.resultList.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
        //创建绑定
        if (searchAdapter == null) {
            // The first call creates the adapter with the current input text. Later calls reuse
            // it, giving it the rebuilt list and, only on success, the new text.
            searchAdapter = new ResultAdapter(SearchActiviy.this, resultItems, binding.searchInput.getText().toString());
            binding.resultList.setAdapter(searchAdapter);
        } else {
            //检索成功时更新关键字
            if (updateKeyword) {
                searchAdapter.keyword = binding.searchInput.getText().toString();
            }
            searchAdapter.items = resultItems;
            searchAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles the SearchParkActivity launch with request 1001 that ended with RESULT_OK.
        // A missing keyword extra becomes an empty string.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            keyword = data.getStringExtra("keyword");
            if (keyword == null) {
                keyword = "";
            }
            // Setting the text fires afterTextChanged, so a returned keyword starts a new park
            // search, and an empty one shows the history list.
            binding.searchInput.setText(keyword);
            if (keyword.length() > 0) {
                binding.searchInput.setSelection(keyword.length());
            }
        }
    }

    /**
     * POI type filter for the AMap query: category names joined by "|".
     */
    public String searchCategories = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";

    /**
     * A valid fix supplies the city code that startPoiSearch requires, then starts the search. An
     * invalid fix shows a toast and does not search.
     */
    public LocationUpdateListener locationCallback = new LocationUpdateListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (AppUtils.isValidLocation(location)) {
                cityCode = location.getCityCode();
                SearchActiviy.startPoiSearch(SearchActiviy.this);
            } else {
                CommonUtils.showToast(SearchActiviy.this, "定位失败");
            }
        }
    };

    /**
     * With a city code set, runs an asynchronous POI search for the current input. The search uses
     * the session's region id as its city argument, is limited to that city, and asks for the
     * first page of 20 results, which come back to onPoiSearched. Without a city code it asks for
     * location permissions instead. A grant leads through locationCallback back here with a city
     * code.
     */
    public static void startPoiSearch(SearchActiviy searchyActiviy) {
        if (CommonUtils.isNotEmptyText(searchyActiviy.cityCode)) {
            String searchKeyword = searchyActiviy.binding.searchInput.getText().toString();
            PoiSearch.Query query = new PoiSearch.Query(searchKeyword, searchyActiviy.searchCategories, AppSession.getInstance().cityInfo.regionId);
            // 设置每页最多返回多少条poiitem
            query.setPageSize(20);
            // 是否返回扩展信息
            query.requireSubPois(true);
            // 设置查第一页
            query.setPageNum(0);
            //设置只查当前city
            query.setCityLimit(true);
            try {
                // Privacy consent is set before the PoiSearch is built. Any exception during setup
                // or while starting the search is printed, and no search runs.
                ServiceSettings.updatePrivacyShow(searchyActiviy, true, true);
                ServiceSettings.updatePrivacyAgree(searchyActiviy, true);
                PoiSearch poiSearch = new PoiSearch(searchyActiviy, query);
                poiSearch.setOnPoiSearchListener(searchyActiviy);
                poiSearch.searchPOIAsyn();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            CommonUtils.requestPermissions(searchyActiviy, LocationPermissions.LOCATION_PERMISSIONS, 1, searchyActiviy.permissionCallback);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the code used when startPoiSearch asks for permissions.
        CommonUtils.onPermissionResult(this, 1, permissions, grantResults, permissionCallback);
    }

    /**
     * All three grant callbacks request a location fix through locationCallback. A rationale
     * request does nothing.
     */
    public PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onShowRationale(int requestCode, String[] permissions) {
        }

        @Override
        public void onGranted() {
            LocationProvider.requestLocation(SearchActiviy.this, locationCallback);
        }

        @Override
        public void onPermissionDeniedPermanently(int requestCode, String[] permanentDeniedPermissions) {
            // When a permission is denied permanently, a dialog naming the denied permissions
            // offers to open the app settings.
            String permissionsText = CommonUtils.joinPermissionNames(permanentDeniedPermissions);
            AppUtils.showConfirmDialog(SearchActiviy.this,
                    getString(R.string.need_get_permission_tip),
                    String.format(getString(R.string.need_get_permission_content), permissionsText),
                    false,
                    new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(ConfirmDialog dialog) {
                            AppUtils.openAppSettings(SearchActiviy.this);
                            dialog.dismiss();
                        }
                    });
        }

        @Override
        public void onGranted(int requestCode, String[] grantPermissions) {
            LocationProvider.requestLocation(SearchActiviy.this, locationCallback);
        }

        @Override
        public void onAllGranted() {
            LocationProvider.requestLocation(SearchActiviy.this, locationCallback);
        }
    };
}
