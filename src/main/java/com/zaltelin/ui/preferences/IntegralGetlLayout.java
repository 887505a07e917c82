/*
 * Shows the signed-in user's integral records as a paged list that grows by load-more. The
 * constructor inflates the layout, wires up the RecyclerView and IntegralGetRefreshListener, and
 * fetches the first page right away. loadData either asks for the first page with page_size or
 * follows a next-page URL supplied by the server, and it hands the result to applyData on the main
 * thread. The refreshing flag links the two methods: when it is set before a load-more request,
 * loadData skips the progress dialog and applyData appends instead of replacing, then clears the
 * flag once the page is applied.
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
import core.app.ui.adapter.IntegralRecordAdapter;
import core.app.ui.listener.IntegralGetRefreshListener;
import core.app.util.TransformUtils;
import core.common.account.store.session.UserSession;
import core.common.base.api.integral.IntegralPresenter;
import core.common.base.api.integral.IntegralService;
import core.common.base.model.IntegralRecord;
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

public class IntegralGetlLayout extends RelativeLayout {
    /**
     * Sent as page_size only on the first request; next-page URLs carry their own paging.
     */
    public String pageSize = "10";
    public Context context;
    public ArrayList<IntegralRecord> items;
    /**
     * Next-page URL taken from the response links; when it has no text, load-more is turned off.
     */
    public String nextPage;
    public boolean refreshing;
    public LayoutIntegralMallBinding binding;
    public IntegralPresenter presenter;
    public IntegralRecordAdapter adapter;

    public IntegralGetlLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntegralGetlLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // Inflates with attachToParent true, so the bound view becomes a child of this layout.
        binding = (LayoutIntegralMallBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_integral_mall, this, true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new IntegralRecordAdapter(this.context);
        binding.recyclerView.setAdapter(adapter);


        binding.refreshLayout.setEnableRefresh(false);

        // Load-more stays off until applyData sees a next page.
        binding.refreshLayout.setEnableLoadMore(false);

        binding.refreshLayout.setOnLoadMoreListener(new IntegralGetRefreshListener(this));

        presenter = new IntegralPresenter();
        // Constructing the view already starts a request and shows the progress dialog.
        loadData(null);
    }

    @SuppressLint("CheckResult")
    public void loadData(String url) {

        if (!refreshing) {
            TransformUtils.showProgressDialog(context, getResources().getString(R.string.pleawse_wait),
                    getResources().getString(R.string.data_downloading), false, null);
        }
        String userId = UserSession.getInstance().userId;
        IntegralService service = TransformUtils.getApiClient().create(IntegralService.class);
        Observable<Response<ArrayList<IntegralRecord>>> observable;
        if (CommonUtils.hasText(url)) {
            observable = service.getIntegralRecordsByUrl(url);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("page_size", pageSize);
            observable = service.getIntegralRecords(userId, params);
        }
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ArrayList<IntegralRecord>>>() {
            @Override
            public void accept(Response<ArrayList<IntegralRecord>> response) throws Exception {
                TransformUtils.dismissProgressDialog();
                if (response.isSuccessful()) {
                    // nextPage changes only on success; after an error it keeps its earlier value.
                    nextPage = ResponseLinks.getNextUrl(response);
                    applyData(response.body());
                } else {
                    try {
                        // If reading the error body fails, the IOException is printed and
                        // applyData still runs.
                        CommonUtils.showMessage(context, CommonUtils.parseErrorMessage(response.code(), response.errorBody().string(), null));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Passing null keeps the current items but still resets load-more, the empty
                    // view and refreshing.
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
     * Example: a first load of 10 records with a next link gives 10 items, turns load-more on and
     * scrolls to the top; a load-more with refreshing set that returns 10 more gives 20 items,
     * calls finishLoadMore, skips the scroll and sets refreshing back to false.
     */
    private void applyData(List<IntegralRecord> itemList) {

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
            // The adapter holds this same list instance rather than a copy.
            adapter.dataList = items;
            adapter.notifyDataSetChanged();
            if (needscroll) {
                binding.recyclerView.scrollToPosition(0);
            }
        }
    }
}
