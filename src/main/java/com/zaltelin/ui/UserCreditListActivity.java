/*
 * Shows the user's credit score history as a paged list. onCreate binds the layout, shows the
 * initial score taken from the launching intent, wires the recycler view and refresh layout, then
 * calls loadCredits for the first page. loadCredits chooses a first-page or next-page request by
 * whether pageToken has text, runs it on the IO scheduler and passes the response body, or null on
 * failure, to the static updateList on the main thread. updateList merges the records into
 * creditList, sets load-more from pageToken, switches between the list and the empty view and
 * refreshes the adapter. The refreshing field decides whether a page is appended or replaces the
 * list.
 */
package com.zaltelin.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import app.parking.databinding.ActivityUserCreditListBinding;
import lib.app.ui.CreditListBackClickListener;
import lib.app.ui.CreditListLoadListener;
import lib.app.ui.adapter.CreditListAdapter;
import core.app.util.AppUtils;
import lib.core.data.api.credit.CreditRepository;
import lib.core.data.api.credit.CreditService;
import core.biz.common.base.util.CommonUtils;
import lib.core.data.model.CreditRecord;
import lib.core.network.response.helper.ResponseUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserCreditListActivity extends BaseActivity {
    public ActivityUserCreditListBinding binding;
    /**
     * Records shown so far; updateList creates it on first use and hands the same list to the
     * adapter after every merge.
     */
    public ArrayList<CreditRecord> creditList;
    /**
     * Next-page token read from each successful response; when it has no text there is no further
     * page, so updateList turns load-more off.
     */
    public String pageToken;
    /**
     * True while a load continues an existing list: loadCredits skips the progress dialog, and
     * updateList appends, finishes the load-more animation, skips the scroll and clears the flag.
     */
    public boolean refreshing;
    public CreditListAdapter adapter;
    public CreditRepository creditRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this
                , R.layout.activity_user_credit_list);

        // Falls back to 0 when the intent carries no score.
        int initialScore = getIntent().getIntExtra("initial_score",0);

        binding.titleBar.titleText.setText("信用积分明细");

        binding.titleBar.backButton.setOnClickListener(new CreditListBackClickListener(this));

        binding.initialScoreText.setText(String.format(getResources().getString(R.string.initial_score),initialScore));

        binding.creditRecyclerView.setLayoutManager( new LinearLayoutManager(UserCreditListActivity.this, RecyclerView.VERTICAL, false));
        adapter = new CreditListAdapter(this);
        binding.creditRecyclerView.setAdapter(adapter);

        // Pull-to-refresh stays off; load-more starts off and only updateList enables it, once a
        // next-page token has arrived.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnLoadMoreListener(new CreditListLoadListener(this));

        creditRepository = new CreditRepository();

        loadCredits();

        AppUtils.trackPage(this, "credit_integral_list");
    }

    @SuppressLint("CheckResult")
    public final void loadCredits(){
        // Every outcome below dismisses the dialog, so each non-continuation load shows it and
        // removes it exactly once.
        if (!refreshing)
            AppUtils.showProgressDialog(UserCreditListActivity.this,
                    getResources().getString(R.string.pleawse_wait),
                    getResources().getString(R.string.data_downloading), false, null);

        CreditService service = AppUtils.getRetrofit().create(CreditService.class);
        Observable<Response<ArrayList<CreditRecord>>> request;
        // A page token means the next page is requested, otherwise the first page
        if (CommonUtils.hasText(pageToken)) {
            request = service.getNextPage(pageToken);
        } else {
            // The first-page request carries only page_size=20; later pages send just the token.
            HashMap<String, String> params = new HashMap<>(1);
            params.put("page_size", String.valueOf(20));
            request = service.getCredits(params);
        }

        request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object result) throws Exception {
                        // The Consumer is raw, so both the response and its body are cast here.
                        Response response = (Response) result;
                        AppUtils.dismissProgressDialog();
                        if (response.isSuccessful()) {
                            // The token is stored before updateList because updateList reads it to
                            // decide whether load-more stays enabled.
                            pageToken = ResponseUtils.getNextPageToken(response);
                            updateList(UserCreditListActivity.this, (List<CreditRecord>) response.body());
                        }else{
                            try {
                                CommonUtils.showToast(UserCreditListActivity.this, CommonUtils.parseErrorMessage(response.code(), response.errorBody().string(), null));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // Null data keeps the current records but still updates load-more, the
                            // empty view and the refreshing flag.
                            updateList(UserCreditListActivity.this, null);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object error) throws Exception {
                        Throwable e = (Throwable) error;

                        AppUtils.dismissProgressDialog();
                        CommonUtils.showToast(UserCreditListActivity.this,CommonUtils.getThrowableMessage(e));
                        updateList(UserCreditListActivity.this, null);
                    }
                });
    }

    /**
     * Example: a first load of 20 records with a next token clears the list, adds 20, enables
     * load-more, shows the list and scrolls to the top; a following page of 5 with refreshing set
     * and no token gives 25 records, disables load-more, sets noMoreData and keeps the scroll
     * position.
     */
    public static void updateList(final UserCreditListActivity activity, final List<CreditRecord> data){
        if(activity.creditList == null){
            activity.creditList = new ArrayList<>();
        }

        if(data != null){
            if(!activity.refreshing){
                // A non-continuation load replaces the list, so reloading never duplicates
                // records.
                activity.creditList.clear();
            }

            activity.creditList.addAll(data);
        }

        // noMoreData mirrors the load-more switch, so the adapter knows when the last page has
        // been reached.
        if(CommonUtils.hasText(activity.pageToken)){
            activity.binding.refreshLayout.setEnableLoadMore(true);
            activity.adapter.noMoreData = false;
        }else{
            activity.binding.refreshLayout.setEnableLoadMore(false);
            activity.adapter.noMoreData = true;
        }

        // The empty view appears only when no records are held at all, including after a failed
        // first load.
        if(CommonUtils.isNotEmpty(activity.creditList)){
            activity.binding.refreshLayout.setVisibility(View.VISIBLE);

            activity.binding.emptyView.setVisibility(View.GONE);
        }else{
            activity.binding.refreshLayout.setVisibility(View.GONE);
            activity.binding.emptyView.setVisibility(View.VISIBLE);
        }

        // Only a fresh list jumps to the top; an appended page leaves the user where they were.
        boolean needScroll = true;
        if(activity.refreshing) {
            activity.binding.refreshLayout.finishLoadMore();
            activity.refreshing = false;
            needScroll = false;
        }

        if(activity.adapter !=  null) {
            activity.adapter.data = activity.creditList;
            activity.adapter.notifyDataSetChanged();
            if (needScroll){
                activity.binding.creditRecyclerView.scrollToPosition(0);
            }
        }
    }
}
