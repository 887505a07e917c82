/*
 * Lists the user's balance entries page by page. onCreate turns off pull-to-refresh, lets
 * loadMoreListener drive load-more, and fetches the first page with an empty section. Each
 * successful response adds its rows to balanceList and stores next_section as the cursor for the
 * next page. It turns load-more on or off depending on whether that cursor is empty. The loading
 * flag blocks a second page request while one is in flight, and tapping a row opens
 * BalanceDetailActivity with that entry.
 */
package com.zaltelin.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.widget.draglist.DragListView;

import core.payment.common.support.util.CommonUtils;
import app.pay.wallet.api.balance.WalletInfoLoader;
import app.core.pay.api.wallet.WalletService;
import app.core.pay.model.balance.BalanceDetail;
import common.net.api.model.response.ApiResponse;
import app.core.pay.model.response.ResultCode;
import common.net.api.sign.SignUtils;
import app.parking.databinding.BalanceListLayoutBinding;
import app.parking.ui.wallet.BalanceListBackListener;
import app.parking.ui.wallet.adapter.BalanceListAdapter;
import core.app.util.AppUtils;
import core.support.view.helper.MapBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BalanceListActivity extends BaseActivity {

    public BalanceListLayoutBinding binding;
    public BalanceListAdapter adapter;
    public WalletInfoLoader repository;
    /**
     * Cursor the server returns for the following page; it is sent back as trade_section. An empty
     * or null value turns load-more off.
     */
    public String nextSection;

    /**
     * Set once a load-more request is queued. It is cleared when a page with rows arrives or when
     * any error is reported, so onLoadMore calls made while waiting are ignored.
     */
    public boolean loading = false;

    /**
     * Grows by appending each page. The adapter is built over this same list, so
     * notifyDataSetChanged is enough to show new rows.
     */
    public ArrayList<BalanceDetail> balanceList = new ArrayList<>();

    public DragListView.DragListViewListener loadMoreListener = new DragListView.DragListViewListener() {
        // Left empty because pull-to-refresh is disabled in onCreate.
        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadMore() {
            if (loading) return;
            // enqueue is asynchronous, so the flag is set before any callback can run and clear
            // it.
            loadDetails(nextSection);
            loading = true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.balance_list_layout);

        repository = new WalletInfoLoader();

        binding.titleLayout.titleName.setText("余额明细");
        binding.titleLayout.titleBack.setOnClickListener(new BalanceListBackListener(this));

        //设置不能刷新
        binding.listView.setPullRefreshEnable(false);
        binding.listView.setLoadType(1);
        binding.listView.setDragListViewListener(loadMoreListener);
        binding.listView.footerView.reset();
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // list positions are offset by one because of the header row
                if (position >= 1 && balanceList.size() >= position) {
                    Intent intent = new Intent(BalanceListActivity.this, BalanceDetailActivity.class);
                    // Position 3 opens balanceList.get(2). Position 0 and any position beyond the
                    // list size do nothing.
                    intent.putExtra("balanceDetail", balanceList.get(position-1));
                    BalanceListActivity.this.startActivity(intent);
                }
            }
        });

        // The dialog is dismissed at the start of both onResponse and onFailure, whatever the
        // outcome.
        AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait),
                getResources().getString(R.string.data_downloading), false, null);
        // An empty section requests the first page.
        loadDetails("");
    }


    /**
     * Builds a callback that checks, parses and merges one page. It then posts a signed request
     * for up to 15 entries starting at the given section; the parameter shadows the field of the
     * same name.
     */
    public final void loadDetails(String nextSection) {
        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                AppUtils.dismissProgressDialog();
                // The steps run in order: the body is decoded, then its signature is verified, and
                // only then are its fields read.
                if (response.isSuccessful()) {
                    ApiResponse body = response.body();
                    body.decode();
                    if (SignUtils.verifySign(body)) {
                        Map<String,String> fields = SignUtils.getData(body);
                        int code = ApiResponse.getCode(fields);
                        ResultCode successCode = ResultCode.SUCCESS_CODE;
                        // Only code 0 counts as success. Any other code is shown as a toast built
                        // from the code and the server's message.
                        if (code == 0) {
                            BalanceListActivity.this.nextSection = fields.get("next_section");
                            if (CommonUtils.isNotEmpty(BalanceListActivity.this.nextSection)) {
                                binding.listView.setPullLoadEnable(true);
                            } else {
                                binding.listView.setPullLoadEnable(false);
                            }

                            // Rows come from the balance_details entry of the verified fields.
                            ArrayList<BalanceDetail> balanceInfo = (ArrayList<BalanceDetail>) body.parseList("balance_details", fields, BalanceDetail.class);
                            if (CommonUtils.isNotEmptyList(balanceInfo)) {
                                balanceList.addAll(balanceInfo);
                                // The adapter is created on the first non-empty page and reused
                                // after that.
                                if (adapter == null) {
                                    adapter = new BalanceListAdapter(BalanceListActivity.this, balanceList);
                                    binding.listView.setAdapter(adapter);
                                }else{
                                    adapter.notifyDataSetChanged();
                                }
                                binding.listView.stopLoad();
                                BalanceListActivity.this.loading = false;
                            } else {
                                // An empty page switches to the empty view only when nothing has
                                // been loaded yet. An empty later page leaves the list as it is.
                                if (balanceList.isEmpty()) {
                                    binding.emptyView.setVisibility(View.VISIBLE);
                                    binding.listView.setVisibility(View.GONE);
                                }
                            }
                        }
                        else {
                            binding.listView.stopLoad();
                            loading = false;
                            CommonUtils.showToast(BalanceListActivity.this,ApiResponse.formatError(code,ApiResponse.getMessage(fields)));
                        }
                    } else {
                        binding.listView.stopLoad();
                        loading = false;
                        CommonUtils.showToast(BalanceListActivity.this,"服务端签名错误");
                    }
                } else {
                    // For an HTTP error, the toast text comes from the status code and the error
                    // body. Reading the body can throw IOException, which is only printed.
                    binding.listView.stopLoad();
                    loading = false;
                    try {
                        CommonUtils.showToast(BalanceListActivity.this,CommonUtils.parseErrorMessage(response.raw().code(), response.errorBody().string(), null));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable throwable) {
                AppUtils.dismissProgressDialog();
                binding.listView.stopLoad();
                loading = false;
                CommonUtils.showToast(BalanceListActivity.this,CommonUtils.getErrorMessage(throwable));
            }
        };

        // limit is sent as the string "15". trade_section is the parameter passed in, not the
        // field.
        HashMap params = MapBuilder.mapOf("limit", String.valueOf(15), "trade_section", nextSection);
        CommonUtils.getRetrofit().create(WalletService.class)
                .getBalanceDetails(SignUtils.buildRequestBody(params))
                .enqueue(callback);
    }
}
