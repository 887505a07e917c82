/*
 * Shows mall goods as a paged list that grows by load-more. The constructor binds the
 * layout_integral_mall layout to an IntegralMallAdapter, attaches IntegralMallRefreshListener, and
 * requests the first page immediately. loadData builds a first-page query or follows the next-page
 * URL from the previous response, and the response reaches applyData on the main thread. While
 * refreshing is true, a load appends to items without the progress dialog or a scroll to the top;
 * applyData clears the flag after it finishes the load-more.
 */
package com.zaltelin.ui.preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;

import app.parking.databinding.LayoutIntegralMallBinding;
import core.app.ui.adapter.IntegralMallAdapter;
import core.app.ui.listener.IntegralMallRefreshListener;
import core.app.util.TransformUtils;
import core.common.base.api.integral.IntegralPresenter;
import core.common.base.api.integral.IntegralService;
import core.common.base.model.MallGoods;
import core.payment.common.support.util.CommonUtils;
import core.common.network.http.link.ResponseLinks;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 积分商城布局
 */
public class IntegralMallLayout extends RelativeLayout {
    public String pageSize = "10";
    public Context context;
    public ArrayList<MallGoods> items;
    /**
     * Holds the next-page link from the last successful response; an empty value means the list is
     * complete.
     */
    public String nextPage;
    /**
     * Marks the pending load as a load-more; only applyData resets it.
     */
    public boolean refreshing;
    public LayoutIntegralMallBinding binding;
    public IntegralPresenter presenter;
    public IntegralMallAdapter adapter;//积分商城



    public IntegralMallLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntegralMallLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        binding = (LayoutIntegralMallBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_integral_mall, this, true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new IntegralMallAdapter(this.context);
        binding.recyclerView.setAdapter(adapter);


        // Pull-to-refresh stays off; the list grows only through load-more, which applyData
        // enables once a next page exists.
        binding.refreshLayout.setEnableRefresh(false);

        binding.refreshLayout.setEnableLoadMore(false);

        binding.refreshLayout.setOnLoadMoreListener(new IntegralMallRefreshListener(this));

        presenter = new IntegralPresenter();
        // A null URL fetches the first page as soon as the view is created.
        loadData(null);
    }

    @SuppressLint("CheckResult")
    public void loadData(String url) {
        // The progress dialog appears only for full loads, so a load-more keeps the list visible.
        if (!refreshing) {
            TransformUtils.showProgressDialog(context, getResources().getString(R.string.pleawse_wait),
                    getResources().getString(R.string.data_downloading), false, null);
        }
        IntegralService service = TransformUtils.getApiClient().create(IntegralService.class);
        Observable<Response<ArrayList<MallGoods>>> observable;
        // A next-page URL is used as given; the params below apply only to the first page.
        if (CommonUtils.hasText(url)) {
            observable = service.getMallGoodsByUrl(url);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("page_size", pageSize);
            // The first page also sends a fixed city_code alongside page_size.
            params.put("city_code", "371700");
            observable = service.getMallGoods(params);
        }
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ArrayList<MallGoods>>>() {
            @Override
            public void accept(Response<ArrayList<MallGoods>> response) throws Exception {
                TransformUtils.dismissProgressDialog();
                // Only a successful response updates nextPage; errors leave it unchanged.
                if (response.isSuccessful()) {
                    nextPage = ResponseLinks.getNextUrl(response);
                    applyData(response.body());
                } else {
                    try {
                        CommonUtils.showMessage(context, CommonUtils.parseErrorMessage(response.code(), response.errorBody().string(), null));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // applyData(null) leaves items untouched but still closes a pending load-more
                    // and updates the empty view.
                    applyData(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                TransformUtils.dismissProgressDialog();
                CommonUtils.showMessage(context, CommonUtils.getErrorMessage(e));
                applyData(null);
            }
        });
    }

    /**
     * Merges a page into items: a full load replaces them and a load-more appends. Example: 10
     * goods followed by a load-more of 4 with no next link gives 14 items, disables load-more,
     * sets adapter.noMoreData to true, and keeps the list at its scroll position.
     */
    private void applyData(List<MallGoods> itemList) {

        if (items == null) {
            items = new ArrayList<>();
        }
        if (itemList != null) {
            if (!refreshing) {
                items.clear();
            }
            items.addAll(itemList);
        }

        boolean needscroll = true;
        if (CommonUtils.hasText(nextPage)) {
            binding.refreshLayout.setEnableLoadMore(true);
            adapter.noMoreData = false;
        } else {
            binding.refreshLayout.setEnableLoadMore(false);
            adapter.noMoreData = true;
        }
        // An empty list hides the refresh layout and shows the empty view instead.
        if (CommonUtils.hasItems(items)) {
            binding.refreshLayout.setVisibility(VISIBLE);
            binding.emptyView.setVisibility(GONE);
        } else {
            binding.refreshLayout.setVisibility(GONE);
            binding.emptyView.setVisibility(VISIBLE);
        }
        if (refreshing) {
            binding.refreshLayout.finishLoadMore();
            refreshing = false;
            needscroll = false;
        }

        if (adapter != null) {
            adapter.dataList = items;
            adapter.notifyDataSetChanged();
            if (needscroll) {
                binding.recyclerView.scrollToPosition(0);
            }
        }
    }
}
