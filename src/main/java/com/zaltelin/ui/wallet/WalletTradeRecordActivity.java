/*
 * Lists the wallet's trade records in pages of 15, grouped under date headings. onCreate shows a
 * loading dialog and calls loadRecords("") for the first page. Each reply carries a next_section
 * cursor, which is stored and turns on pull-to-load-more; onLoadMore sends it back to fetch the
 * following page. Every non-empty page is appended to records, and items, the flat list of header
 * and entry rows the adapter shows, is rebuilt from all records. The loading flag keeps load-more
 * requests from overlapping. Tapping an entry row opens WalletTradeDetailActivity with that row's
 * order ID and pay type.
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

import app.parking.databinding.WalletBillListLayoutBinding;
import core.app.ui.wallet.RecordTitleBackListener;
import core.app.ui.wallet.adapter.TradeRecordAdapter;
import core.app.ui.wallet.model.TradeRecordItem;
import core.app.util.AppUtils;
import core.money.format.util.MoneyUtils;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import core.payment.wallet.api.order.TradeListService;
import core.payment.wallet.api.order.TradeRecordModel;
import common.net.api.model.response.ApiResponse;
import core.payment.wallet.entity.trade.TradeDetail;
import core.payment.wallet.request.RequestHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WalletTradeRecordActivity extends BaseActivity {

    public WalletBillListLayoutBinding binding;

    public TradeRecordAdapter adapter;

    public TradeRecordModel recordModel;
    /**
     * Cursor from the latest reply; null or empty means no further page, and load-more is then
     * turned off.
     */
    public String nextSection;
    /**
     * Every record received so far, kept in reply order; items is regenerated from this whole list
     * after each non-empty page.
     */
    public ArrayList<TradeDetail> records=new ArrayList<>();
    //type: 1 分组标题, 2 账单条目
    public ArrayList<TradeRecordItem> items =new ArrayList<>();

    /**
     * True from a load-more request until its callback finishes; each outcome of the callback
     * resets it.
     */
    public boolean loading =false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.wallet_bill_list_layout);
        recordModel=new TradeRecordModel();
        //对列表进行初始化
        binding.tradeList.setPullRefreshEnable(false);
        // Pull-to-refresh stays off, and load-more stays off until a reply supplies a non-empty
        // next_section.
        binding.tradeList.setPullLoadEnable(false);
        binding.tradeList.setLoadType(1);
        binding.tradeList.footerView.hide();
        binding.tradeList.setDragListViewListener(dragListListener);
        binding.tradeList.setOnItemClickListener(itemClickListener);
        //对布局内容加载完成进行填充
        binding.titleLayout.commonTitleName.setText("账单");
        binding.titleLayout.commonTitleBack.setOnClickListener(new RecordTitleBackListener(this));
        AppUtils.showLoadingDialog(this,
                getResources().getString(R.string.pleawse_wait),
                getResources().getString(R.string.data_downloading),
                false, null);
        // An empty section asks the server for the first page.
        loadRecords("");

    }


    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            // List position p shows items[p - 1], so position 0 and any position beyond the end
            // are ignored; for example position 3 opens items[2].
            if(position>=1 && items.size()>=position){
                TradeRecordItem tradeItem=items.get(position-1);
                // Only entry rows (type 2) open details; header rows do nothing when tapped.
                if(tradeItem.type==2){
                    //判断类型，对不同的账单进行显示
                    Intent intent=new Intent(WalletTradeRecordActivity.this, WalletTradeDetailActivity.class);
                    //同样传入支付编号
                    intent.putExtra("payOrderId", tradeItem.payOrderId);
                    intent.putExtra("payType", tradeItem.payType);
                    startActivity(intent);
                }
            }
        }
    };


    public DragListView.DragListViewListener dragListListener = new DragListView.DragListViewListener() {
        @Override
        public void onLoadMore() {
            // Drops a second load-more while one is still in progress.
            if (loading){
                return;
            }
            loadRecords(nextSection);
            // Set after the request is enqueued; the reply arrives asynchronously, and the
            // callback clears the flag.
            loading=true;
        }

        @Override
        public void onRefresh() {

        }
    };

    public final String getAmountSign(String tradeType){
        // Only "income" gets "+"; every other value, null included, gets "-".
        return "income".equals(tradeType)?"+":"-";
    }


    /**
     * The parameter shadows the nextSection field; the callback writes the new cursor to the field
     * through the outer-class reference.
     */
    public final void loadRecords(String nextSection){
        Callback<ApiResponse> callback = new Callback<ApiResponse>(){

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // Dismissed on every reply, including load-more pages for which no dialog was
                // shown.
                AppUtils.dismissLoadingDialog();
                if (response.isSuccessful()) {
                    ApiResponse res = response.body();
                    // The body is decoded before its signature is checked and before any of its
                    // fields are read.
                    res.decode();
                    if (RequestHelper.verifySign(res)) {
                        Map<String, String> assistInfo = RequestHelper.getAssistInfo(res);
                        // Code 0 means success; any other code shows the server's message as a
                        // toast.
                        int code = ApiResponse.getResultCode(assistInfo);
                        if (code == 0) {
                            String keyNextSection = "next_section";
                            // The cursor is replaced on every successful reply, so the last page,
                            // which has no cursor, turns load-more off.
                            WalletTradeRecordActivity.this.nextSection = assistInfo.get(keyNextSection);
                            if(CommonUtils.isNotEmpty(WalletTradeRecordActivity.this.nextSection)){
                                binding.tradeList.setPullLoadEnable(true);
                            }else{
                                binding.tradeList.setPullLoadEnable(false);
                            }
                            ArrayList<TradeDetail> newRecords=res.parseList("trade_details", assistInfo, TradeDetail.class);
                            TradeDetail tradeDetail;
                            // An empty page adds nothing and leaves the current rows as they are.
                            if(CommonUtils.hasItems(newRecords)){
                                WalletTradeRecordActivity.this.records.addAll(newRecords);
                                // items is cleared and rebuilt over all records, not only the new
                                // page, so the date groups stay correct across page boundaries.
                                items.clear();
                                for(int i = 0;i < WalletTradeRecordActivity.this.records.size(); i++){
                                    tradeDetail=WalletTradeRecordActivity.this.records.get(i);
                                    // Trade time is scaled by 1000 and truncated to long for the
                                    // formatters; for example 12.5 becomes 12500.
                                    String nowTimeTitle=CommonUtils.formatItemTime((long)(tradeDetail.getTradeTime()*1000.0));
                                    // The first record always starts a group, so it gets a header
                                    // row and then its entry row.
                                    if(i==0){
                                        CommonUtils.formatGroupKey((long)(tradeDetail.getTradeTime()*1000.0));
                                        String sectionTile= CommonUtils.formatGroupTitle((long)(tradeDetail.getTradeTime()*1000.0));
                                        TradeRecordItem tradeRecordItem=new TradeRecordItem();
                                        tradeRecordItem.type=1;
                                        tradeRecordItem.title=sectionTile;
                                        items.add(tradeRecordItem);

                                        tradeRecordItem=new TradeRecordItem();
                                        tradeRecordItem.type=2;
                                        tradeRecordItem.title=nowTimeTitle;
                                        tradeRecordItem.payOrderId=tradeDetail.getPayOrderId();
                                        tradeRecordItem.payType=tradeDetail.getPayType();
                                        // The amount is in cents; for example an income of "1234"
                                        // is divided by 100 to 12.34, formatted, and given a "+"
                                        // sign in front.
                                        tradeRecordItem.amount=getAmountSign(tradeDetail.getTradeType())+ MoneyUtils.formatAmount(new BigDecimal(tradeDetail.getAmount()).divide(new BigDecimal(100)).doubleValue());
                                        // The channel name is null when the record has no pay
                                        // channel.
                                        tradeRecordItem.payChannelName=tradeDetail.getPayChannel()!=null?tradeDetail.getPayChannel().getName():null;
                                        items.add(tradeRecordItem);
                                    }else{
                                        // A record joins the previous group only when its item
                                        // time text contains the previous record's group key;
                                        // otherwise a new header is added. Records with the same
                                        // key must therefore arrive next to each other, or a
                                        // heading is repeated.
                                        if(nowTimeTitle.contains(CommonUtils.formatGroupKey((long)(WalletTradeRecordActivity.this.records.get(i-1).getTradeTime()*1000.0)))){
                                            TradeRecordItem tradeRecordItem=new TradeRecordItem();
                                            tradeRecordItem.type=2;
                                            tradeRecordItem.title=nowTimeTitle;
                                            tradeRecordItem.payType=tradeDetail.getPayType();
                                            tradeRecordItem.payOrderId=tradeDetail.getPayOrderId();
                                            tradeRecordItem.amount=getAmountSign(tradeDetail.getTradeType())+ MoneyUtils.formatAmount(new BigDecimal(tradeDetail.getAmount()).divide(new BigDecimal(100)).doubleValue());
                                            tradeRecordItem.payChannelName=tradeDetail.getPayChannel()!=null?tradeDetail.getPayChannel().getName():null;
                                            items.add(tradeRecordItem);
                                        }else{
                                            CommonUtils.formatGroupKey((long)(tradeDetail.getTradeTime()*1000.0));
                                            String sectionTile= CommonUtils.formatGroupTitle((long)(tradeDetail.getTradeTime()*1000.0));

                                            TradeRecordItem tradeRecordItem=new TradeRecordItem();
                                            tradeRecordItem.type=1;
                                            tradeRecordItem.title=sectionTile;
                                            items.add(tradeRecordItem);

                                            tradeRecordItem=new TradeRecordItem();
                                            tradeRecordItem.type=2;
                                            tradeRecordItem.title=nowTimeTitle;
                                            tradeRecordItem.payType=tradeDetail.getPayType();
                                            tradeRecordItem.payOrderId=tradeDetail.getPayOrderId();
                                            tradeRecordItem.amount=getAmountSign(tradeDetail.getTradeType())+ MoneyUtils.formatAmount(new BigDecimal(tradeDetail.getAmount()).divide(new BigDecimal(100)).doubleValue());
                                            tradeRecordItem.payChannelName=tradeDetail.getPayChannel()!=null?tradeDetail.getPayChannel().getName():null;
                                            items.add(tradeRecordItem);
                                        }
                                    }
                                }
                                // The adapter is created once around the items list; later pages
                                // refill that same list in place, so a notify call is enough.
                                if(null==adapter){
                                    adapter=new TradeRecordAdapter(WalletTradeRecordActivity.this,items);
                                    binding.tradeList.setAdapter(adapter);
                                }else{
                                    adapter.notifyDataSetChanged();
                                }
                                // Ends the footer's loading state and allows the next load-more
                                // request.
                                binding.tradeList.stopLoad();
                                loading=false;

                            }else {
                                binding.tradeList.stopLoad();
                                loading=false;
                                // The empty view appears only when nothing has ever been listed;
                                // an empty later page leaves the existing rows visible.
                                if(WalletTradeRecordActivity.this.items.isEmpty()){
                                    binding.emptyView.setVisibility(View.VISIBLE);
                                    binding.tradeList.setVisibility(View.GONE);
                                }

                            }
                        } else {
                            binding.tradeList.stopLoad();
                            loading=false;
                            // Each failure path stops the footer and clears loading, so load-more
                            // can be tried again.
                            CommonUtils.showToast(WalletTradeRecordActivity.this,
                                    ApiResponse.formatErrorMessage(code, ApiResponse.getResultMessage(assistInfo)));
                        }
                    } else {
                        binding.tradeList.stopLoad();
                        loading=false;
                        CommonUtils.showToast(WalletTradeRecordActivity.this, "服务端签名错误");
                    }
                } else {
                    binding.tradeList.stopLoad();
                    loading=false;
                    // HTTP errors are shown using the status code and the parsed error body.
                    CommonUtils.showToast(WalletTradeRecordActivity.this,
                            CommonUtils.getHttpErrorMessage(response.raw().code(), ErrorMessages.parseErrorBody(response), null));
                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // On network failure the dialog, the footer and the flag are reset just as on a
                // reply.
                AppUtils.dismissLoadingDialog();
                binding.tradeList.stopLoad();
                loading=false;
                CommonUtils.showToast(WalletTradeRecordActivity.this, CommonUtils.getErrorMessage(t));
            }
        };
        HashMap<String, String> params = new HashMap<>();
        // Page size is fixed at 15 records per request.
        params.put("limit", String.valueOf(15));
        params.put("trade_section", nextSection);
        CommonUtils.getRetrofit().create(TradeListService.class)
                .queryTradeList(RequestHelper.buildRequestBody(params))
                .enqueue(callback);
    }

}
