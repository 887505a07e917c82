/*
 * Lists the user's collected parking items with cursor-based paging, multi-select and bulk delete.
 * onResume resets paging and calls loadCollects, which requests either the first page of 20 or the
 * page after nextCursor. It hands the response body to showCollectList, which fills the shared
 * collectItems list, enables load-more only when a cursor came back, and switches between the list
 * and the empty view. The loadingMore flag, set outside the shown methods before a load-more,
 * decides whether a page replaces or extends the list and whether the list scrolls to the top.
 * Deletion joins the selected ids into one request, and separate consumer classes handle its
 * outcome.
 */
package com.zaltelin.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import app.parking.databinding.ActivityParkCollectListBinding;
import base.app.ui.CollectBackClickListener;
import base.app.ui.CollectDeleteErrorConsumer;
import base.app.ui.CollectDeleteSuccessConsumer;
import base.app.ui.CollectItemListener;
import base.app.ui.CollectLoadMoreListener;
import base.app.ui.CollectManageClickListener;
import base.app.ui.CollectSelectAllListener;
import base.app.ui.adapter.ParkCollectAdapter;
import app.main.util.AppHelper;
import base.module.core.model.ParkCollect;
import base.module.core.network.collect.CollectRepository;
import base.module.core.network.collect.CollectService;
import core.payment.common.support.util.CommonUtils;
import app.core.network.response.paging.PagingHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;

import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ParkCollectListActivity extends BaseActivity {
    public ActivityParkCollectListBinding binding;
    public ParkCollectAdapter adapter;
    public CollectRepository collectRepository;
    /**
     * Cursor for the next page, taken from the last successful response; null or empty means no
     * further pages, and it makes the next load start from the first page.
     */
    public String nextCursor;
    /**
     * Items gathered across pages; showCollectList creates it on first use and hands the same
     * instance to the adapter.
     */
    public ArrayList<ParkCollect> collectItems;
    /**
     * True while a load-more is in flight: it suppresses the loading dialog and makes results
     * append rather than replace, and showCollectList clears it once a result is shown.
     */
    public boolean loadingMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityParkCollectListBinding) DataBindingUtil.setContentView(this, R.layout.activity_park_collect_list);

        binding.title.titleName.setText("我的收藏");
        binding.title.titleBack.setOnClickListener(new CollectBackClickListener(this));
        binding.title.titleRight.setVisibility(View.VISIBLE);
        binding.title.titleRight.setText("管理");
        binding.title.titleRight.setTextColor(ContextCompat.getColor(ParkCollectListActivity.this, R.color.theme_color));
        binding.title.titleRight.setOnClickListener(new CollectManageClickListener(this));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        adapter = new ParkCollectAdapter(this);
        adapter.itemListener = new CollectItemListener(this);
        binding.recyclerView.setAdapter(adapter);

        // Pull-to-refresh stays off; load-more starts off and is switched on by showCollectList
        // only after a response carries a next cursor.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnLoadMoreListener(new CollectLoadMoreListener(this));
        binding.selectAllCheckBox.setOnCheckedChangeListener(new CollectSelectAllListener(this));

        collectRepository = new CollectRepository();
        AppHelper.logEvent(this, "me_parking_collect");
    }


    /**
     * Builds a comma-separated id string from every selected item and sends it as collect_ids,
     * e.g. selected ids 5 and 9 give "5,9," which is cut to "5,9".
     */
    public void onDeleteClick(View v) {
        StringBuilder sb = new StringBuilder("");
        for (ParkCollect item : collectItems) {
            if (item.selected) {
                sb.append(item.getCollectId());
                sb.append(",");
            }
        }
        AppHelper.showLoading(this, getResources().getString(R.string.pleawse_wait),
                getResources().getString(R.string.data_downloading), false, null);
        // Drop the trailing separator
        String collectIds = sb.substring(0, sb.length() - 1);
        Retrofit retrofit = AppHelper.getRetrofit();
        HashMap<String, String> map = new HashMap<>();
        map.put("collect_ids", collectIds);
        retrofit.create(CollectService.class).deleteCollects(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CollectDeleteSuccessConsumer(this), new CollectDeleteErrorConsumer(this));
    }

    /**
     * Resets paging on every resume, so the list reloads from its first page, for example after
     * returning from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.loadingMore = false;
        this.nextCursor = null;
        loadCollects();
    }

    /**
     * Shows a blocking loading dialog only for a fresh load, then runs the request on the io
     * scheduler and delivers the result on the main thread.
     */
    @SuppressLint("CheckResult")
    public final void loadCollects() {
        if (!this.loadingMore) {
            AppHelper.showLoading(this, getResources().getString(R.string.pleawse_wait),
                    getResources().getString(R.string.data_downloading), false, null);
        }
        String pageSize = String.valueOf(20);
        String cursor = this.nextCursor;
        CollectService service = AppHelper.getRetrofit().create(CollectService.class);
        Observable<Response<ArrayList<ParkCollect>>> request;
        // Continue from the cursor when there is one, otherwise load the first page
        if (CommonUtils.hasText(cursor)) {
            request = service.getCollectsByCursor(cursor);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("page_size", pageSize);
            request = service.getCollects(map);
        }
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object obj) throws Exception {
                Response response = (Response) obj;
                AppHelper.hideLoading();
                if (response.isSuccessful()) {
                    // The cursor must be stored before showCollectList runs, because that method
                    // reads it to decide whether load-more stays enabled.
                    ParkCollectListActivity.this.nextCursor = PagingHelper.getNextCursor(response);
                    showCollectList(ParkCollectListActivity.this, (List) response.body());
                    // Recounts the selection after each page, since the list contents may have
                    // changed.
                    updateSelection(ParkCollectListActivity.this);
                    return;
                }
                try {
                    CommonUtils.showToast(ParkCollectListActivity.this,
                            CommonUtils.parseErrorMessage(response.code(), response.errorBody().string(), null));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // On an HTTP error the list is refreshed with null: the existing items are kept,
                // but load-more, visibility and the loadingMore flag are still updated.
                showCollectList(ParkCollectListActivity.this, null);
            }
        }, new Consumer() {
            @Override
            public void accept(Object obj) throws Exception {
                AppHelper.hideLoading();
                CommonUtils.showToast(ParkCollectListActivity.this, CommonUtils.getErrorMessage((Throwable) obj));
                showCollectList(ParkCollectListActivity.this, null);
            }
        });
    }

    /**
     * A null items argument leaves collectItems untouched. A fresh load replaces the list and a
     * load-more appends to it: 20 items on screen plus a 20-item next page give 40 after a
     * load-more, but only the new 20 after a reset.
     */
    public static void showCollectList(ParkCollectListActivity activity, List<ParkCollect> items) {
        if (activity.collectItems == null) {
            activity.collectItems = new ArrayList<>();
        }
        if (items != null) {
            if (!activity.loadingMore) {
                activity.collectItems.clear();
            }
            activity.collectItems.addAll(items);
        }
        boolean shouldScrollToTop = true;
        // A cursor means more pages can be loaded
        if (CommonUtils.hasText(activity.nextCursor)) {
            activity.binding.refreshLayout.setEnableLoadMore(true);
            activity.adapter.noMoreData = false;
        } else {
            activity.binding.refreshLayout.setEnableLoadMore(false);
            activity.adapter.noMoreData = true;
        }
        if (CommonUtils.hasItems(activity.collectItems)) {
            activity.binding.refreshLayout.setVisibility(View.VISIBLE);
            activity.binding.emptyView.setVisibility(View.GONE);
        } else {
            activity.binding.refreshLayout.setVisibility(View.GONE);
            activity.binding.emptyView.setVisibility(View.VISIBLE);
        }
        // After a load-more, stops the footer animation, clears the flag and keeps the scroll
        // position, so appended items appear below the current view.
        if (activity.loadingMore) {
            activity.binding.refreshLayout.finishLoadMore();
            activity.loadingMore = false;
            shouldScrollToTop = false;
        }
        ParkCollectAdapter adapter = activity.adapter;
        if (adapter != null) {
            // The adapter shares the same list instance, so later changes to collectItems reach it
            // on the next notify.
            adapter.items = activity.collectItems;
            adapter.notifyDataSetChanged();
            if (shouldScrollToTop) {
                activity.binding.recyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * Counts the selected items, enables the delete button only when at least one is selected, and
     * shows the count.
     */
    public static void updateSelection(ParkCollectListActivity activity) {
        int count = 0;
        for (ParkCollect item : activity.collectItems) {
            if (item.selected) {
                count++;
            }
        }
        activity.binding.deleteButton.setEnabled(count > 0);
        activity.binding.selectedCount.setText(String.valueOf(count));
    }
}
