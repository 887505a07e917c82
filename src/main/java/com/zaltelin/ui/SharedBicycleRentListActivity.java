/*
 * Lists the user's bike rental orders using cursor paging. Each resume clears the cursor and
 * load-more flag and loads the first page. loadRentList calls the first-page or after-cursor
 * endpoint, stores the next cursor from the response, and hands the page to updateRentList.
 * updateRentList replaces or appends rows, enables load-more only while a cursor remains, and
 * switches between the list and the empty view. Pull-to-refresh stays off, and load-more turns on
 * only after a response supplies a cursor.
 */
package com.zaltelin.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import app.parking.databinding.ActivitySharedBicycleRentBinding;
import core.app.util.ActivityUtils;
import core.app.ui.adapter.RentAdapter;
import core.app.ui.RentListLoadMoreListener;
import core.common.data.model.RentOrder;
import core.common.data.service.bicycle.RentApi;
import core.common.data.service.bicycle.RentRepository;
import core.payment.common.support.util.CommonUtils;
import core.common.account.store.session.UserSession;
import core.common.network.api.result.ApiResultParser;

import retrofit2.Response;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SharedBicycleRentListActivity extends BaseActivity {
    public ActivitySharedBicycleRentBinding binding;
    public RentRepository repository;
    public ArrayList<RentOrder> rentList;
    public RentAdapter rentAdapter;
    /**
     * True while an appended page is pending; it suppresses the loading dialog, keeps old rows and
     * skips scrolling to the top, and updateRentList clears it.
     */
    public boolean loadMore;
    /**
     * Empty or null means the next request fetches the first page, and after a response it means
     * no more pages.
     */
    public String cursor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shared_bicycle_rent);
        binding.titleLy.commonTitleName.setText("租用记录");
        binding.titleLy.commonTitleBack.setOnClickListener(v -> finish());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rentAdapter = new RentAdapter(this);
        binding.recyclerView.setAdapter(rentAdapter);

        binding.refreshLayout.setEnableRefresh(false);
        // Load-more stays off until a cursor arrives from the first response.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnLoadMoreListener(new RentListLoadMoreListener(SharedBicycleRentListActivity.this));
        binding.rentUserId.setText(String.format(getString(R.string.rent_user_id), UserSession.getInstance().userId));
        repository = new RentRepository();
        ActivityUtils.recordPageView(this, "shared_bike_order_list");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A null page, passed on failures, keeps the current rows but still updates paging state, the
     * empty view and the load-more spinner.
     */
    public static void updateRentList(SharedBicycleRentListActivity activity, List<RentOrder> orderList) {
        if (activity.rentList == null) {
            activity.rentList = new ArrayList<>();
        }
        if (orderList != null) {
            // A first-page load replaces the rows; a load-more page is appended after them.
            if (!activity.loadMore) {
                activity.rentList.clear();
            }
            activity.rentList.addAll(orderList);
        }
        // Reads the cursor that loadRentList stored just before this call.
        if (CommonUtils.isNotEmpty(activity.cursor)) {
            activity.binding.refreshLayout.setEnableLoadMore(true);
            activity.rentAdapter.noMoreData = false;
        } else {
            activity.binding.refreshLayout.setEnableLoadMore(false);
            activity.rentAdapter.noMoreData = true;
        }
        if (CommonUtils.isNotEmptyList(activity.rentList)) {
            activity.binding.refreshLayout.setVisibility(View.VISIBLE);
            activity.binding.emptyView.setVisibility(View.GONE);
        } else {
            activity.binding.refreshLayout.setVisibility(View.GONE);
            activity.binding.emptyView.setVisibility(View.VISIBLE);
        }
        boolean scrollTop = true;
        // Finishes the load-more spinner and resets the flag, so the next request counts as a
        // first-page load unless the flag is set again.
        if (activity.loadMore) {
            activity.binding.refreshLayout.finishLoadMore();
            scrollTop = false;
            activity.loadMore = false;
        }
        if (activity.rentAdapter != null) {
            // The adapter shares this list instance, then redraws every row; a first-page load
            // also scrolls back to the top.
            activity.rentAdapter.dataList = activity.rentList;
            activity.rentAdapter.notifyDataSetChanged();
            if (scrollTop) {
                activity.binding.recyclerView.scrollToPosition(0);
            }
        }
    }

    @SuppressLint("CheckResult")
    public final void loadRentList() {
        // Load-more pages use the footer spinner instead of the blocking dialog.
        if (!loadMore) {
            ActivityUtils.showLoadingDialog(SharedBicycleRentListActivity.this,
                    getResources().getString(R.string.pleawse_wait),
                    getResources().getString(R.string.data_downloading),
                    false, null);
        }
        // Chooses the after-cursor endpoint when a cursor is present, and otherwise the first-page
        // endpoint.
        RentApi rentApi = ActivityUtils.getBikeRetrofit().create(RentApi.class);
        (CommonUtils.isNotEmpty(cursor) ? rentApi.getRentListAfter(cursor) : rentApi.getRentList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Response result = (Response) response;
                    ActivityUtils.hideLoadingDialog();
                    if (result.isSuccessful()) {
                        // Stored before updateRentList runs, because that method reads it to
                        // decide whether load-more stays on.
                        cursor = ApiResultParser.parseNextCursor(result);
                        updateRentList(SharedBicycleRentListActivity.this, (List<RentOrder>) result.body());
                    } else {
                        CommonUtils.showToast(SharedBicycleRentListActivity.this, ApiResultParser.parseError(result, null));
                        // Passing null keeps the existing rows visible after an error.
                        updateRentList(SharedBicycleRentListActivity.this, null);
                    }
                }, throwable -> {
                    ActivityUtils.hideLoadingDialog();
                    CommonUtils.showToast(SharedBicycleRentListActivity.this, CommonUtils.getErrorMessage((Throwable) throwable));
                    updateRentList(SharedBicycleRentListActivity.this, null);
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting both fields makes every return to this screen reload from the first page.
        loadMore = false;
        cursor = null;
        loadRentList();
    }
}
