/*
 * Shows the user's invoice application history as a paged list. onCreate sets up the list and a
 * progress dialog, then calls loadInvoices with an empty link to fetch the first page. Each later
 * page is fetched by onLoadMore, using the URL parsed from the previous response's Link header.
 * Results accumulate in invoices, which the adapter shares. The loading flag keeps a second
 * load-more from starting while one is in flight, and tapping a row opens the detail screen for
 * that application.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.widget.draglist.DragListView;

import app.parking.databinding.InvoiceHistoryLayoutBinding;
import app.parking.ui.BackClickListener;
import modules.app.ui.adapter.InvoiceHistoryAdapter;
import core.app.util.AppUtils;
import modules.shared.api.config.host.HostConfig;
import modules.shared.api.model.InvoiceApply;
import modules.shared.api.service.invoice.InvoiceApi;
import modules.shared.api.service.invoice.InvoiceService;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Headers;

import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class InvoiceHistoryActivity extends BaseActivity {
    public InvoiceHistoryLayoutBinding binding;

    /**
     * True while a load-more request is outstanding; onLoadMore sets it, and the success,
     * error-response and failure paths all clear it.
     */
    public boolean loading = false;
    public InvoiceHistoryAdapter adapter;
    public InvoiceService invoiceApi;
    /**
     * Every page fetched so far, in arrival order; the adapter is built over this same list, so
     * appending and calling notifyDataSetChanged updates the rows.
     */
    public ArrayList<InvoiceApply> invoices = new ArrayList<>();
    /**
     * URL of the next page, parsed from the last successful response; null or empty means the
     * server advertised no further page.
     */
    public String nextLink;

    /**
     * Fetches one page and appends it; an empty link means the first page, otherwise link is used
     * as the full page URL.
     */
    public final void loadInvoices(String link) {
        InvoiceService service = this.invoiceApi;
        String pageLimit = String.valueOf(15);
        Objects.requireNonNull(service);
        Retrofit retrofit = AppUtils.getRetrofit();
        // Without a link from the previous page, the first page is requested
        if (!CommonUtils.isNotEmpty(link)) {
            // Only page_limit goes into the first-page query; later pages rely on the server's
            // link to carry the paging position.
            HashMap params = new HashMap<>();
            if (CommonUtils.isNotEmpty(pageLimit)) {
                params.put("page_limit", pageLimit);
            }
            link = HostConfig.current.getBaseUrl() + "user/invoice_applys?" + CommonUtils.buildQuery(params, "utf-8");
        }
        retrofit.create(InvoiceApi.class).getInvoiceApplies(link).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Response response = (Response) o;
                if (response.isSuccessful()) {
                    AppUtils.dismissProgress();
                    List<InvoiceApply> data = (List<InvoiceApply>) response.body();
                    Headers headers = response.raw().headers();
                    // Read before the data is handled so pull-to-load is switched on only when the
                    // server advertised another page.
                    nextLink = ErrorMessages.parseNextLink(headers.get("Link"));

                    if (CommonUtils.isNotEmpty(nextLink)) {
                        binding.invoiceList.setPullLoadEnable(true);
                    } else {
                        binding.invoiceList.setPullLoadEnable(false);
                    }
                    if (CommonUtils.isNotEmptyList(data)) {
                        invoices.addAll(data);
                        // The adapter is created once, on the first non-empty page, and reused for
                        // every later page.
                        if (adapter == null) {
                            adapter = new InvoiceHistoryAdapter(InvoiceHistoryActivity.this, invoices);
                            binding.invoiceList.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        binding.invoiceList.stopLoad();
                    } else {
                        // An empty page shows the empty view only when nothing has been loaded
                        // yet; an empty later page leaves the existing rows in place.
                        if(invoices.isEmpty()) {
                            binding.emptyView.setVisibility(View.VISIBLE);
                            binding.invoiceList.setVisibility(View.GONE);
                        }
                    }
                    loading = false;
                } else {
                    // A non-success response stops the load indicator, releases the loading flag
                    // and shows the error message built from the response.
                    binding.invoiceList.stopLoad();
                    loading = false;
                    AppUtils.dismissProgress();
                    CommonUtils.showToast(InvoiceHistoryActivity.this,
                            ErrorMessages.getErrorMessage(response, null));
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Network or parsing failures take the same cleanup path as an error response, so
                // the loading flag is released and another load can start.
                Throwable throwable = (Throwable) o;
                binding.invoiceList.stopLoad();
                loading = false;
                AppUtils.dismissProgress();
                CommonUtils.showToast(InvoiceHistoryActivity.this, CommonUtils.getThrowableMessage(throwable));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (InvoiceHistoryLayoutBinding) DataBindingUtil.setContentView(this, R.layout.invoice_history_layout);
        binding.titleBar.titleText.setText("开票历史");
        binding.titleBar.backButton.setOnClickListener(new BackClickListener(this));

        binding.invoiceList.setPullRefreshEnable(false);
        binding.invoiceList.setLoadType(1);
        binding.invoiceList.setDragListViewListener(dragListener);
        binding.invoiceList.headerView.hide();
        binding.invoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the list header
                if(invoices.size() >= position && position > 0) {
                    // Position p maps to invoices[p - 1]; e.g. tapping position 1 opens
                    // invoices.get(0), and the size check keeps p - 1 inside the list.
                    String applyId = invoices.get(position-1).getApplyId();
                    Intent it = new Intent(InvoiceHistoryActivity.this, InvoiceDetailActivity.class);
                    it.putExtra("invoiceApplyId", applyId);
                    startActivity(it);
                }
            }
        });

        invoiceApi = new InvoiceService();

        AppUtils.showProgress(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading),
                false, null);

        // The progress dialog shown above is dismissed by loadInvoices when the first response or
        // error arrives.
        loadInvoices("");
    }

    public DragListView.DragListViewListener dragListener = new DragListView.DragListViewListener() {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
            // Ignores load-more while a request is pending, so the same nextLink is not fetched
            // twice.
            if(loading) {
                return;
            }
            // An empty nextLink makes loadInvoices fall back to the first-page URL.
            loadInvoices(nextLink);
            loading = true;
        }
    };
}
