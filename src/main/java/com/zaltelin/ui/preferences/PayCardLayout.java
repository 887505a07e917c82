/*
 * Shows a paged list of pay cards fetched over HTTP, with a progress dialog for the first page and
 * pull-up loading for later pages. loadData sends either a first-page request with a page size or
 * a next-page request with the cursor from the previous response. Both outcomes go through
 * updateData, which replaces or appends items, switches between list and empty view, and allows
 * pull-up loading only while a next cursor exists. The drag listener, loadData and updateData
 * share two flags: loading blocks overlapping requests, and refreshing marks a load-more in
 * progress.
 */
package com.zaltelin.ui.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.widget.draglist.DragListView;

import app.parking.databinding.LayoutPayCardBinding;
import core.app.ui.adapter.CardListAdapter;
import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import core.base.parking.api.card.PayCardApi;
import core.base.parking.api.card.PayCardService;
import core.biz.apollo.model.PayCard;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class PayCardLayout extends RelativeLayout {
    public Context context;
    /**
     * True while a load-more request is in flight; updateData appends instead of clearing while it
     * is set, then resets it.
     */
    public boolean refreshing;
    /**
     * True from the start of loadData until either response consumer runs; onLoadMore checks it so
     * that a pull cannot start a second request.
     */
    public boolean loading = false;
    public LayoutPayCardBinding binding;
    public ArrayList<PayCard> items = new ArrayList<>();
    /**
     * Taken from each successful response; when it has no text, pull-up loading is disabled.
     */
    public String nextCursor;
    public CardListAdapter cardAdapter;
    /**
     * Sent as page_size only on the first-page request; a cursor request carries just the cursor.
     */
    public String pageSize = "100";

    //服务接口
    public PayCardService requestHelper;

    public PayCardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_pay_card, this, true);

        binding.dragListView.setLoadType(1);
        binding.dragListView.setPullLoadEnable(true);
        // Pull-down refresh is off, which matches the empty onRefresh below; only pull-up loading
        // is used.
        binding.dragListView.setPullRefreshEnable(false);
        binding.dragListView.setDragListViewListener(dragListener);
        binding.dragListView.setFootViewBgColor(ContextCompat.getColor(this.context, R.color.transprency));
        requestHelper = new PayCardService();
    }

    public DragListView.DragListener dragListener = new DragListView.DragListener() {

        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
            // Ignores the pull while a request is running. Setting refreshing before the call
            // makes loadData skip the progress dialog and makes updateData append the next page.
            if (!loading && !refreshing) {
                refreshing = true;
                loadData(nextCursor);
            }
        }
    };

    public void loadData(String cursor) {
        loading = true;
        // A first load shows a blocking dialog; a load-more shows none.
        if (!refreshing) {
            AppUtils.showProgressDialog(context,
                    getResources().getString(R.string.pleawse_wait),
                    getResources().getString(R.string.data_downloading),
                    false, null);
        }
        PayCardApi api = AppUtils.getCardRetrofit().create(PayCardApi.class);
        Observable<Response<ArrayList<PayCard>>> observable;
        // A cursor with text selects the next-page endpoint; otherwise the first page is requested
        // with query parameters.
        if (CommonUtils.hasText(cursor)) {
            observable = api.getNextPayCards(cursor);
        } else {
            HashMap<String, String> params = new HashMap<>(2);
            if (CommonUtils.hasText(pageSize)) {
                params.put("page_size", pageSize);
            }
            if (CommonUtils.hasText(null)) {
                params.put("city_code", null);
            }
            observable = api.getPayCards(params);
        }
        // The request runs on the IO scheduler and both consumers run on the main thread, so they
        // can update the views and the shared flags directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ArrayList<PayCard>>>() {
                    @Override
                    public void accept(Response<ArrayList<PayCard>> response) throws Exception {
                        loading = false;
                        AppUtils.dismissProgressDialog();

                        if (response.isSuccessful()) {
                            nextCursor = ErrorMessages.getNextCursor(response);
                            // The cursor is stored before updateData because updateData reads it
                            // to decide whether more pages can be pulled.
                            updateData(PayCardLayout.this, response.body());
                        } else {
                            // 刷新失败
                            binding.dragListView.stopLoadMore();
                            // Reading the error body can throw IOException; that is only printed,
                            // and updateData still runs so the flags and views are reset.
                            try {
                                CommonUtils.showToast(context, CommonUtils.parseErrorMessage(
                                        response.raw().code(), response.errorBody().string(), null));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            updateData(PayCardLayout.this, null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loading = false;
                        AppUtils.dismissProgressDialog();
                        CommonUtils.showToast(context, CommonUtils.getThrowableMessage(throwable));
                        // Passing null keeps the current items but still resets refreshing and
                        // chooses between the list and the empty view.
                        updateData(PayCardLayout.this, null);
                    }
                });
    }

    /**
     * Static and given the layout explicitly so the response consumers can call it. It keeps items
     * non-null, clears it on a first-page load and appends on load-more. With 100 items shown and
     * a page of 40 arriving while refreshing is true, items grows to 140; the same 40 on a first
     * load replace the list.
     */
    public static void updateData(PayCardLayout layout, ArrayList<PayCard> data) {
        if (layout.items == null) {
            layout.items = new ArrayList<>();
        }

        if (data != null) {
            if (!layout.refreshing) {
                layout.items.clear();
            }
            layout.items.addAll(data);
        }

        if (CommonUtils.hasText(layout.nextCursor)) {
            layout.binding.dragListView.setPullLoadEnable(true);
        } else {
            layout.binding.dragListView.setPullLoadEnable(false);
        }

        // An empty list, for instance after a failed first load, hides the list and shows the
        // empty view.
        if (CommonUtils.hasItems(layout.items)) {
            layout.binding.dragListView.setVisibility(VISIBLE);
            layout.binding.emptyView.setVisibility(GONE);
        } else {
            layout.binding.dragListView.setVisibility(GONE);
            layout.binding.emptyView.setVisibility(VISIBLE);
        }

        // Ends the footer's loading state and clears the flag so the next pull can request another
        // page.
        if (layout.refreshing) {
            layout.binding.dragListView.stopLoadMore();
            layout.refreshing = false;
        }

        // The adapter is built once around the items list and afterwards only notified, so items
        // must remain the same list object after that point.
        if (null == layout.cardAdapter) {
            layout.cardAdapter = new CardListAdapter(layout.context, layout.items);
            layout.binding.dragListView.setAdapter(layout.cardAdapter);
        } else {
            layout.cardAdapter.notifyDataSetChanged();
        }
    }
}
