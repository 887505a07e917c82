/*
 * Shows the user's consultations in a vertical RecyclerView and pages them in through
 * ConsultService, one page per request, with the newest fetched page placed first. onCreate wires
 * the title bar, refresh and action listeners, then calls fetchAdvices for the first page. Each
 * successful response stores the next cursor, which both chooses the next request and decides
 * whether pull-to-refresh stays enabled, so pulling down fetches the following page instead of
 * reloading. Fetched items accumulate in advices, the same list object the adapter reads, and
 * updateAdapter builds the adapter on its first call and only notifies it afterwards.
 */
package com.zaltelin.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.parking.databinding.ActivitySeekAdviceBinding;
import core.app.util.AppUtils;
import project.app.view.SeekAdviceActionClickListener;
import project.app.view.SeekAdviceBackClickListener;
import project.app.view.SeekAdviceItemListener;
import project.app.view.SeekAdviceRefreshListener;
import project.app.view.adapter.SeekAdviceAdapter;
import project.common.core.model.Consultation;
import project.common.core.service.consult.ConsultRepository;
import project.common.core.service.consult.ConsultService;
import core.biz.common.base.util.CommonUtils;
import project.common.network.page.PageUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SeekAdviceActivity extends BaseActivity {
    public ActivitySeekAdviceBinding binding;
    public SeekAdviceAdapter adapter;
    public ConsultRepository repository;
    /**
     * Cursor from the last successful page; when it has text fetchAdvices asks for the page after
     * it, otherwise for the first page, and pull-to-refresh is enabled only while it has text.
     */
    public String nextCursor;
    /**
     * While this is set, fetchAdvices shows no progress dialog. Every response and a request error
     * clear it.
     */
    public boolean refreshing;
    /**
     * Owned by the activity and handed to the adapter by reference, so items added here show up
     * after notifyDataSetChanged without copying.
     */
    public ArrayList<Consultation> advices = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivitySeekAdviceBinding) DataBindingUtil.setContentView(this, R.layout.activity_seek_advice);
        binding.titleBar.titleText.setText("我的咨询");
        binding.titleBar.backButton.setOnClickListener(new SeekAdviceBackClickListener(this));
        // Orientation 1 is vertical, and the layout is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        SmartRefreshLayout srl = binding.refreshLayout;
        // Both gestures start disabled; fetchAdvices turns refresh on once a response carries a
        // next cursor, and load-more is not enabled anywhere in this class.
        srl.setEnableRefresh(false);
        srl.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new SeekAdviceRefreshListener(this));
        binding.actionButton.setOnClickListener(new SeekAdviceActionClickListener(this));
        // 初始化仓库
        repository = new ConsultRepository();
        // 获取咨询数据
        fetchAdvices();

        AppUtils.onEvent(this, "my_consultation");
    }

    @SuppressLint("CheckResult")
    public final void fetchAdvices() {
        // A pull-to-refresh already shows its own header, so the blocking dialog is skipped for
        // that case.
        if (!refreshing) {
            AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading),
                    false, null);
        }
        // A service proxy is created on each call from the shared Retrofit instance; the request
        // runs on the io scheduler and both callbacks run on the main thread, so they can touch
        // views directly.
        ConsultService service = AppUtils.getRetrofit().create(ConsultService.class);
        // 有游标时加载更多，否则加载第一页
        (CommonUtils.hasText(nextCursor) ? service.getMoreConsultations(nextCursor) : service.getConsultations()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Response response = (Response) o;
                        AppUtils.dismissProgressDialog();
                        if (response.isSuccessful()) {
                            // The cursor is replaced on every success, even with an empty value,
                            // which ends paging and turns pull-to-refresh off just below.
                            nextCursor = PageUtils.getNextCursor(response);
                            if (CommonUtils.hasText(nextCursor))
                                binding.refreshLayout.setEnableRefresh(true);
                            else {
                                binding.refreshLayout.setEnableRefresh(false);
                            }
                            List<Consultation> advs = (List<Consultation>) response.body();
                            if (CommonUtils.isNotEmpty(advs)) {
                                // Pages are prepended: with advices [C, D] and a new page [A, B],
                                // the copy keeps [C, D], the list is cleared and refilled as [A,
                                // B, C, D]. An empty or null body leaves the list unchanged.
                                if (advices.size() == 0)
                                    advices.addAll(advs);
                                else {
                                    ArrayList<Consultation> oldAdvices = new ArrayList<>(advices);
                                    advices.clear();
                                    advices.addAll(advs);
                                    advices.addAll(oldAdvices);
                                }
                            }
                            // Ends the refresh header only for a refresh-started request; the
                            // initial load reaches here with refreshing false.
                            if (refreshing) {
                                binding.refreshLayout.finishRefresh();
                                refreshing = false;
                            }
                            // Runs even when nothing was added, so the first successful response
                            // creates the adapter in any case.
                            updateAdapter(SeekAdviceActivity.this);
                        } else {
                            try {
                                // The error body is read as text for parseErrorMessage; an
                                // IOException while reading is only printed, and the refresh state
                                // is still cleared after it.
                                CommonUtils.showToast(SeekAdviceActivity.this,
                                        CommonUtils.parseErrorMessage(response.code(), response.errorBody().string(), null));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (refreshing) {
                                binding.refreshLayout.finishRefresh();
                                refreshing = false;
                            }
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Network or parsing failures arrive here instead of the response
                        // callback; the dialog and refresh header are closed before the toast.
                        Throwable throwable = (Throwable) o;
                        AppUtils.dismissProgressDialog();
                        if (refreshing) {
                            binding.refreshLayout.finishRefresh();
                            refreshing = false;
                        }
                        CommonUtils.showToast(SeekAdviceActivity.this, CommonUtils.getErrorMessage(throwable));
                    }
                });
    }

    /**
     * Static and given the activity explicitly; it reads that activity's binding and advices, so
     * it needs onCreate to have set the binding.
     */
    public static void updateAdapter(SeekAdviceActivity context) {
        if (context.adapter == null) {
            SeekAdviceAdapter adapter = new SeekAdviceAdapter(context);
            context.adapter = adapter;
            adapter.list = context.advices;
            adapter.itemListener = new SeekAdviceItemListener(context);
            context.binding.recyclerView.setAdapter(adapter);
            // Only on first creation is the list scrolled to its last item; later updates keep the
            // current scroll position.
            context.binding.recyclerView.scrollToPosition(context.advices.size() - 1);
        } else {
            // Reassigning the same list reference keeps the adapter in step with advices before
            // the full-refresh notification.
            context.adapter.list = context.advices;
            context.adapter.notifyDataSetChanged();
        }
    }
}
