/*
 * Lists the user's complaints and feedback in a paged RecyclerView with a drawn divider between
 * rows. The first page loads once from onCreate with a page size of 20, and later pages use the
 * cursor that the previous response left in pageToken. Requests run on an IO thread and report on
 * the main thread. There the static updateList replaces or appends items depending on loadingMore,
 * turns load-more on or off from the cursor, and switches between the list and the empty view.
 * Item taps and load-more gestures go to listener classes that receive this activity.
 */
package com.zaltelin.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.rallenex.biz_apollo.bo.ProblemFeedback;

import app.parking.databinding.ActivityFeedbackListBinding;
import shared.app.ui.FeedbackListBackClickListener;
import shared.app.ui.FeedbackListItemClickListener;
import shared.app.ui.FeedbackListLoadMoreListener;
import shared.app.ui.adapter.FeedbackAdapter;
import core.app.util.AppUtils;
import shared.core.api.service.feedback.AdviceRepository;
import shared.core.api.service.feedback.AdviceService;
import core.payment.common.support.util.CommonUtils;
import shared.core.net.response.parser.ResponseParser;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedbackListActivity extends BaseActivity {

    public ActivityFeedbackListBinding binding;
    public FeedbackAdapter adapter;
    public AdviceRepository presenter;
    /**
     * Backing list for the adapter; created lazily by updateList and passed on as the adapter's
     * dataList.
     */
    public ArrayList<ProblemFeedback> feedbacks;
    public String pageToken;
    /**
     * Set while a next-page request is pending; it makes updateList append instead of replace and
     * skips the blocking dialog.
     */
    public boolean loadingMore;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback_list);
        binding.titleLayout.titleName.setText("我的投诉/反馈");
        binding.titleLayout.titleBack.setOnClickListener(new FeedbackListBackClickListener(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, 1);
        Drawable drawable = getResources().getDrawable(R.drawable.shape_list_divider_solid);
        // The divider cannot be applied without its drawable, so a missing resource stops onCreate
        // with an exception.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        divider.setDrawable(drawable);
        binding.recyclerView.addItemDecoration(divider);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        adapter = new FeedbackAdapter(this);
        adapter.onItemClickListener = new FeedbackListItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        // Load-more starts disabled, and updateList enables it only once a response supplies a
        // next cursor.
        binding.refreshLayout.setOnLoadMoreListener(new FeedbackListLoadMoreListener(this));
        presenter = new AdviceRepository();
        // Loading happens only here, not on resume, so returning to this screen shows the list as
        // it was.
        loadFeedbacks();
        AppUtils.trackPage(this,"feedback_list");
    }

    @SuppressLint("CheckResult")
    public final void loadFeedbacks(){
        if (!loadingMore){
            AppUtils.showProgressDialog(this,getResources().getString(R.string.pleawse_wait),getResources().getString(R.string.data_downloading),false,null);
        }
        // The page size of 20 travels only with the first-page request; a cursor request sends
        // just the cursor.
        String pageSize = String.valueOf(20);
        String cursor = pageToken;
        AdviceService service = AppUtils.getApiClient().create(AdviceService.class);
        Observable<Response<List<ProblemFeedback>>> observable;
        if (CommonUtils.isNotEmpty(cursor)) {
            observable = service.getFeedbacksByCursor(cursor);
        } else {
            // Capacity 2 fits the optional section entry and the page size.
            HashMap<String, String> map = new HashMap<>(2);
            if (CommonUtils.isNotEmpty(null)) {
                map.put("section", null);
            }
            map.put("page_size", pageSize);
            observable = service.getFeedbacks(map);
        }
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Response apiResponse = (Response) o;
                AppUtils.dismissProgressDialog();
                if (apiResponse.isSuccessful()){
                    // pageToken is saved before updateList runs, since updateList reads it to
                    // decide whether more pages remain.
                    pageToken = ResponseParser.getNextCursor(apiResponse);
                    updateList(FeedbackListActivity.this, (List) apiResponse.body());
                }else {
                    // The error body is read as a string and parsed for a message; if reading it
                    // throws an IOException, no toast is shown, but the list update below still
                    // runs.
                    try {
                        CommonUtils.showToast(FeedbackListActivity.this, CommonUtils.parseErrorMessage(apiResponse.code(), apiResponse.errorBody().string(), null));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    updateList(FeedbackListActivity.this, null);
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Throwable throwable = (Throwable) o;
                AppUtils.dismissProgressDialog();
                CommonUtils.showToast(FeedbackListActivity.this, CommonUtils.getThrowableMessage(throwable));
                // A failure keeps the existing items: null skips the clear and append but still
                // resets loadingMore and the footer.
                updateList(FeedbackListActivity.this, null);
            }
        });
    }

    public static void updateList(FeedbackListActivity activity, List problemFeedbacks){

        if (activity.feedbacks == null)
            activity.feedbacks = new ArrayList<>();
        if (problemFeedbacks != null){
            // Example: with loadingMore false, a page of 20 replaces the list; with it set, the
            // next 20 are appended to reach 40 and the scroll position is kept.
            if (!activity.loadingMore){
                activity.feedbacks.clear();
            }
            activity.feedbacks.addAll(problemFeedbacks);
        }
        if (CommonUtils.isNotEmpty(activity.pageToken)){
            activity.binding.refreshLayout.setEnableLoadMore(true);
            activity.adapter.noMore = false;
        }else {
            activity.binding.refreshLayout.setEnableLoadMore(false);
            activity.adapter.noMore = true;
        }
        // Visibility depends on the whole accumulated list, so an empty next page leaves the
        // earlier rows shown.
        if (CommonUtils.isNotEmptyList(activity.feedbacks)){
            activity.binding.refreshLayout.setVisibility(View.VISIBLE);
            activity.binding.emptyView.setVisibility(View.GONE);
        }else {
            activity.binding.refreshLayout.setVisibility(View.GONE);
            activity.binding.emptyView.setVisibility(View.VISIBLE);
        }
        boolean scrollToTop = true;
        // finishLoadMore and clearing the flag run after success and failure alike, so the footer
        // is closed after any response.
        if (activity.loadingMore){
            activity.binding.refreshLayout.finishLoadMore();
            activity.loadingMore = false;
            scrollToTop = false;
        }
        FeedbackAdapter adapter = activity.adapter;
        if (adapter != null){
            adapter.dataList = activity.feedbacks;
            adapter.notifyDataSetChanged();
            if (scrollToTop)
                activity.binding.recyclerView.scrollToPosition(0);
        }
    }
}
