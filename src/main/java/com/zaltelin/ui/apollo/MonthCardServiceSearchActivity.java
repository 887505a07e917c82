/*
 * Searches month-card parking lots by name. onCreate wires a text watcher and an editor-action
 * listener to the search field, and posts a SearchDelayedTask 200 ms later; all three are built
 * with this activity. searchParking and updateResultView are static, take the activity as an
 * argument and work only through its public fields. searchParking sends the query and hands the
 * response to SearchResultConsumer or SearchErrorConsumer. updateResultView switches between the
 * empty layout and the result list and sets up the adapter on its first call.
 */
package com.zaltelin.ui.apollo;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.rallenex.biz_apollo.bo.ParkingDetail;

import app.parking.databinding.ActivityMonthCardServiceSearchBinding;
import core.app.util.AppUtils;
import shared.app.ui.adapter.SearchParkingAdapter;
import shared.app.ui.apollo.SearchDelayedTask;
import shared.app.ui.apollo.SearchEditorActionListener;
import shared.app.ui.apollo.SearchErrorConsumer;
import shared.app.ui.apollo.SearchItemClickListener;
import shared.app.ui.apollo.SearchResultConsumer;
import shared.app.ui.apollo.SearchTextWatcher;
import common.biz.core.session.city.AppSession;
import shared.biz.apollo.repository.parking.ParkingApi;
import shared.biz.apollo.repository.parking.ParkingRepository;
import shared.biz.common.core.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MonthCardServiceSearchActivity extends BaseActivity {
    public ActivityMonthCardServiceSearchBinding binding;
    public ParkingRepository searchRepository;

    /**
     * Read by searchParking on every call; the methods here never change them, so each search asks
     * for page "1" of 20 results.
     */
    public String pageNum = "1";
    public String pageSize = "20";
    /**
     * Whatever list is here on the first updateResultView call becomes the adapter's data; later
     * calls only notify the adapter.
     */
    public List<ParkingDetail> searchResults;
    public SearchParkingAdapter resultAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding  = (ActivityMonthCardServiceSearchBinding) DataBindingUtil.setContentView(this, R.layout.activity_month_card_service_search);

        searchRepository = new ParkingRepository();

        binding.searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        //设置输入框监听事件
        binding.searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        // The no-argument Handler posts to the looper of the thread running onCreate, here the
        // main thread, and runs the task after 200 ms.
        new Handler().postDelayed(new SearchDelayedTask(this), 200);
    }

    public void onBackBtnClick(View view) {
        finish();
    }

    public static void searchParking(MonthCardServiceSearchActivity activity, String keywords) {
        // The current city code is sent as region_id, so results are limited to the selected city.
        String regionId = AppSession.getInstance().cityInfo.cityCode;
        String pageNum = activity.pageNum;
        String pageSize = activity.pageSize;
        ParkingApi parkingApi = AppUtils.getApolloClient().create(ParkingApi.class);
        Observable<Response<ArrayList<ParkingDetail>>> observable;
        String cursor = null;
        if (CommonUtils.isNotEmpty(cursor)) {
            observable = parkingApi.getSearchNextPage(cursor);
        } else {
            // The query sends parking_name only when keywords is non-empty, so an empty search
            // still runs with the region, paging, area_type "2" and the is_monthcard flag.
            String areaType = "2";
            HashMap<String, String> map = new HashMap<>(6);
            if (CommonUtils.isNotEmpty(keywords)) {
                map.put("parking_name", keywords);
            }
            if (CommonUtils.isNotEmpty(regionId)) {
                map.put("region_id", regionId);
            }
            if (CommonUtils.isNotEmpty(pageNum)) {
                map.put("page_num", pageNum);
            }
            if (CommonUtils.isNotEmpty(pageSize)) {
                map.put("page_size", pageSize);
            }
            if (CommonUtils.isNotEmpty(areaType)) {
                map.put("area_type", areaType);
            }
            map.put("is_monthcard", String.valueOf(true));
            observable = parkingApi.searchParkings(map);
        }
        // The network call runs on an IO thread, and both consumers receive the activity on the
        // main thread.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchResultConsumer(activity), new SearchErrorConsumer(activity));
    }

    public static void updateResultView(MonthCardServiceSearchActivity activity) {
        // A non-empty result shows the list and hides the empty layout; any other case does the
        // opposite.
        if (CommonUtils.isNotEmptyList(activity.searchResults)) {
            activity.binding.emptyLayout.setVisibility(View.GONE);
            activity.binding.resultList.setVisibility(View.VISIBLE);
        } else {
            activity.binding.emptyLayout.setVisibility(View.VISIBLE);
            activity.binding.resultList.setVisibility(View.GONE);
        }
        // The adapter and the item-click listener are attached only once, on the first call; after
        // that only notifyDataSetChanged runs.
        if (activity.resultAdapter == null) {
            activity.resultAdapter = new SearchParkingAdapter(activity.searchResults);
            activity.binding.resultList.setAdapter(activity.resultAdapter);
            activity.binding.resultList.setOnItemClickListener(new SearchItemClickListener(activity));
        } else {
            activity.resultAdapter.notifyDataSetChanged();
        }
    }
}
