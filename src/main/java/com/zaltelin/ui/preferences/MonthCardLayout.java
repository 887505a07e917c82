/*
 * Shows the user's month cards in a drag list that loads further pages when pulled up. The
 * constructor inflates the layout, enables pull-to-load only, and registers dragListener.
 * loadCards fetches either the first page, sized by pageSize, or the page named by nextPageKey;
 * the success and error paths both pass their result to updateCards. updateCards merges the result
 * into cards, enables pull-to-load only while another page key exists, switches between list and
 * empty view, and creates or refreshes the adapter. isLoading and isRefreshing together keep
 * requests from overlapping.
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.parking.databinding.LayoutMonthCardBinding;
import lib.app.ui.adapter.MonthCardAdapter;
import core.app.util.AppUtils;
import com.rallenex.biz_apollo.bo.MonthCard;
import app.apollo.api.service.monthcard.MonthCardService;
import shared.biz.apollo.repository.order.ParkListApi;
import core.biz.common.base.util.CommonUtils;
import lib.common.network.response.parser.ApiErrors;

import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的月租卡
 */
public class MonthCardLayout extends RelativeLayout {
    public Context context;
    public LayoutMonthCardBinding binding;
    public MonthCardAdapter adapter;

    public boolean isLoading = false;  // 是否正在请求
    public ArrayList<MonthCard> cards = new ArrayList<>();
    /**
     * Sent as page_size on first-page requests only; a blank value leaves the parameter out.
     */
    public String pageSize = "100";
    /**
     * Key taken from the last successful response; blank means there is no further page, which
     * also disables pull-to-load.
     */
    public String nextPageKey;

    public MonthCardService service;
    /**
     * True while a load-more request runs: it suppresses the loading dialog, makes updateCards
     * append instead of replace, and is cleared once updateCards stops the list's loading footer.
     */
    public boolean isRefreshing;

    public MonthCardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_month_card, this, true);

        binding.listView.setLoadType(1);
        binding.listView.setPullLoadEnable(true);
        // Pull-to-refresh stays off, which is why onRefresh below has no body.
        binding.listView.setPullRefreshEnable(false);
        binding.listView.setDragListViewListener(dragListener);
        binding.listView.setFootViewBgColor(ContextCompat.getColor(this.context, R.color.transprency));

        service = new MonthCardService();
    }

    public DragListView.OnDragListViewListener dragListener = new DragListView.OnDragListViewListener() {

        @Override
        public void onRefresh() { // 下拉刷新
        }

        @Override
        public void onLoadMore() { // 上拉加载更多
            // A pull is ignored while any request is running, so the same page is not requested
            // twice.
            if (!isLoading && !isRefreshing) {
                isRefreshing = true;
                loadCards(nextPageKey);
            }
        }
    };

    public void loadCards(String nextPageKey) {
        isLoading = true;
        // Only a non-load-more call shows the blocking dialog; load-more relies on the list's
        // footer instead.
        if (!isRefreshing) {
            AppUtils.showLoadingDialog(context, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
        }
        ParkListApi api = AppUtils.getServiceRetrofit().create(ParkListApi.class);
        Observable<Response<ArrayList<MonthCard>>> observable;
        // 有下一页标识时按标识请求，否则按页大小请求第一页
        if (CommonUtils.hasText(nextPageKey)) {
            observable = api.getNextCards(nextPageKey);
        } else {
            HashMap<String, String> params = new HashMap<>();
            if (CommonUtils.hasText(pageSize)) {
                params.put("page_size", pageSize);
            }
            observable = api.getCards(params);
        }
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ArrayList<MonthCard>>>() {
                               @Override
                               public void accept(Response<ArrayList<MonthCard>> response) throws Exception {
                                   isLoading = false;
                                   AppUtils.dismissLoadingDialog();
                                   if (response.isSuccessful()) {
                                       // nextPageKey is stored before updateCards runs, because
                                       // updateCards reads it to decide whether pull-to-load stays
                                       // enabled.
                                       MonthCardLayout.this.nextPageKey = ApiErrors.getNextPageKey(response);
                                       ArrayList<MonthCard> cards = response.body();
                                       updateCards(MonthCardLayout.this, cards);
                                   } else {
                                       try {
                                           CommonUtils.showToast(context, CommonUtils.formatError(response.raw().code(), response.errorBody().string(), null));
                                       } catch (IOException e) {
                                           e.printStackTrace();
                                       }
                                       // A failure still calls updateCards with null so the
                                       // loading footer stops and the empty view appears if no
                                       // cards were loaded.
                                       updateCards(MonthCardLayout.this, null);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                isLoading = false;
                                AppUtils.dismissLoadingDialog();
                                CommonUtils.showToast(context, CommonUtils.getErrorMessage(throwable));
                                updateCards(MonthCardLayout.this, null);
                            }
                        });
    }

    public static void updateCards(MonthCardLayout monthCardLayout, ArrayList<MonthCard> cards) {
        if (monthCardLayout.cards == null) {
            monthCardLayout.cards = new ArrayList<MonthCard>();
        }

        // A null result leaves existing cards as they are; only the view state is refreshed.
        if (cards != null) {
            if (!monthCardLayout.isRefreshing) {
                // Example: a first load of 20 cards replaces the list; a following load-more of 20
                // appends to it, giving 40.
                monthCardLayout.cards.clear();
            }
            monthCardLayout.cards.addAll(cards);
        }

        if (CommonUtils.hasText(monthCardLayout.nextPageKey)) {
            monthCardLayout.binding.listView.setPullLoadEnable(true);
        } else {
            monthCardLayout.binding.listView.setPullLoadEnable(false);
        }

        if (CommonUtils.isNotEmpty(monthCardLayout.cards)) {
            monthCardLayout.binding.listView.setVisibility(VISIBLE);
            monthCardLayout.binding.emptyLayout.setVisibility(GONE);
        } else {
            monthCardLayout.binding.listView.setVisibility(GONE);
            monthCardLayout.binding.emptyLayout.setVisibility(VISIBLE);
        }

        if (monthCardLayout.isRefreshing) {
            monthCardLayout.binding.listView.stopLoading();
            monthCardLayout.isRefreshing = false;
        }

        // The adapter is built on the first update from this cards list; later updates clear and
        // refill that list in place, so notifyDataSetChanged is enough to redraw it.
        if (monthCardLayout.adapter == null) {
            monthCardLayout.adapter = new MonthCardAdapter(monthCardLayout.context, monthCardLayout.cards);
            monthCardLayout.binding.listView.setAdapter(monthCardLayout.adapter);
        } else {
            monthCardLayout.adapter.notifyDataSetChanged();
        }
    }
}
