/*
 * Shows the user's parking messages in a paged drag list, fetching one page at a time from the
 * message API. The first page is requested with a page size of 15. Later pages use the URL parsed
 * from the response's Link header, which is kept in nextUrl. Each successful page is filtered by
 * message type and appended to the shared messages list, which backs the adapter. The isLoading
 * flag keeps pull-to-load-more from starting a second request while one is still pending. A new
 * intent clears nextUrl and reloads from the first page, replacing the old list.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.widget.draglist.DragListView;

import app.parking.databinding.ActivityParkingMsgBinding;
import core.parking.ui.MsgBackClickListener;
import core.parking.ui.NotificationSettingListener;
import core.parking.ui.adapter.MessageAdapter;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import core.parking.util.AppUtils;
import core.service.api.model.ParkingMessage;
import core.service.api.remote.message.MsgApi;
import core.service.common.base.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ParkingMsgActivity extends BaseActivity {

    public ActivityParkingMsgBinding binding;
    /**
     * Link to the next page, taken from the last successful response; null or empty makes
     * loadMessages request the first page instead.
     */
    public String nextUrl;

    /**
     * Handed by reference to the adapter when it is first created, so later clear and addAll calls
     * followed by notifyDataSetChanged are enough to update the list view.
     */
    public ArrayList<ParkingMessage> messages = new ArrayList<>();

    /**
     * Set when a load-more starts and reset in every callback branch, success, HTTP error or
     * failure, so a failed page does not block later pulls.
     */
    public boolean isLoading = false;

    public DragListView.DragListener dragListener = new DragListView.DragListener() {
        // Pull-to-refresh is turned off in onCreate, so this callback is left empty.
        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadMore() {
            if (isLoading) {
                return;
            }

            // reset is false, so the next page is appended to the messages already shown.
            loadMessages(false);
            isLoading = true;
        }
    };
    public MessageAdapter adapter;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_parking_msg);

        // Both drag gestures start disabled; load-more is switched on only once a response carries
        // a next-page link.
        binding.msgListView.setPullRefreshEnable(false);
        binding.msgListView.setPullLoadEnable(false);
        binding.msgListView.setLoadType(1);
        binding.msgListView.footerView.hide();
        binding.msgListView.setDragListViewListener(dragListener);

        binding.titleBar.commonTitleName.setText("消息");
        binding.titleBar.commonTitleBack.setOnClickListener(new MsgBackClickListener(this));

        // 加载提示
        AppUtils.showLoadingDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);

        // The list starts empty here, so reset is false and nothing needs clearing.
        loadMessages(false);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // When the app's notifications are disabled, a dialog offers a shortcut to the
        // notification settings.
        if (!notificationManager.areNotificationsEnabled()) {
            new AgreementOverTimeDialog(this, R.style.Dialog, getResources().getString(R.string.set_notice), getString(R.string.setting), getString(R.string.cancel_label), new NotificationSettingListener(this)).show();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Clearing the cursor makes the reload start at the first page instead of continuing from
        // the last one.
        nextUrl = null;

        // 加载提示
        AppUtils.showLoadingDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);

        loadMessages(true);
    }


    /**
     * Uses nextUrl when it is set, otherwise asks for the first page, and handles the result
     * asynchronously. With reset true, old messages are cleared only once a non-empty page
     * arrives.
     */
    public final void loadMessages(final boolean reset) {
        String url = nextUrl;
        String limit = String.valueOf(15);

        Callback<List<ParkingMessage>> callback = new Callback<List<ParkingMessage>>() {
            @Override
            public void onResponse(Call<List<ParkingMessage>> call, Response<List<ParkingMessage>> response) {
                if (response.isSuccessful()) {
                    // 隐藏加载提示
                    AppUtils.dismissLoadingDialog();

                    List<ParkingMessage> result = response.body();
                    Headers headers = response.headers();

                    // Recomputed after every successful page. When the header has no next link,
                    // load-more is disabled, which stops paging at the last page.
                    nextUrl = ErrorMessages.parseNextLink(headers.get("Link"));
                    if (CommonUtils.isNotEmpty(nextUrl)) {
                        binding.msgListView.setPullLoadEnable(true);
                    } else {
                        binding.msgListView.setPullLoadEnable(false);
                    }

                    // On an empty page, the list is hidden and the empty layout is shown instead.
                    // The messages already held are not cleared, even when reset is true.
                    if (CommonUtils.isNotEmptyList(result)) {
                        if (reset) {
                            messages.clear();
                        }

                        // Only messages of the accepted types reach the list, so one page can add
                        // fewer than 15 rows, or even none.
                        List<ParkingMessage> fileterSubList = filterSubList(result);
                        messages.addAll(fileterSubList);

                        // The adapter is created on the first non-empty page; later pages only
                        // notify it, because it already holds this same messages list.
                        if (adapter == null) {
                            adapter = new MessageAdapter(ParkingMsgActivity.this, messages);
                            binding.msgListView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                        binding.msgListView.stopLoadMore();
                        binding.msgListView.setVisibility(View.VISIBLE);
                        binding.emptyLayout.setVisibility(View.GONE);
                    } else {
                        // no data
                        binding.msgListView.setVisibility(View.GONE);
                        binding.emptyLayout.setVisibility(View.VISIBLE);
                    }

                    isLoading = false;
                } else {
                    // On an HTTP error the list and nextUrl are left as they were, so a later pull
                    // retries the same page.
                    binding.msgListView.stopLoadMore();
                    isLoading = false;

                    // 隐藏加载提示
                    AppUtils.dismissLoadingDialog();

                    String error = ErrorMessages.getErrorMessage(response, null);
                    CommonUtils.showToast(ParkingMsgActivity.this, error);
                }
            }

            @Override
            public void onFailure(Call<List<ParkingMessage>> call, Throwable t) {
                AppUtils.dismissLoadingDialog();
                isLoading = false;

                String error = CommonUtils.getErrorMessage(t);
                CommonUtils.showToast(ParkingMsgActivity.this, error);
            }
        };

        MsgApi msgApi = AppUtils.getRetrofit().create(MsgApi.class);

        // An empty url means first page: the query carries page_limit=15. Otherwise the stored
        // next-page URL is requested as it stands.
        if (TextUtils.isEmpty(url)) {
            HashMap<String, String> queryMap = new HashMap<>();

            queryMap.put("page_limit", limit);
            msgApi.getMessages(queryMap).enqueue(callback);
        } else {
            msgApi.getMessagesByUrl(url).enqueue(callback);
        }
    }

    /**
     * Builds a new list of the messages whose type is one of the ten codes listed in the switch,
     * keeping their original order. For example, a page with types 2002701, 2002708 and 2002714
     * yields the first and the third.
     */
    private List<ParkingMessage> filterSubList(List<ParkingMessage> result) {
        List<ParkingMessage> subResult = new ArrayList<>();

        for (ParkingMessage message : result) {
            int type = message.getType();
            switch (type) {
                case 2002701: {
                    subResult.add(message);

                    break;
                }
                case 2002702: {
                    subResult.add(message);

                    break;
                }
                case 2002703: {
                    subResult.add(message);

                    break;
                }
                case 2002704: {
                    subResult.add(message);

                    break;
                }
                case 2002705: {
                    subResult.add(message);

                    break;
                }
                case 2002706: {
                    subResult.add(message);

                    break;
                }
                case 2002707: {
                    subResult.add(message);

                    break;
                }
                case 2002712: {
                    subResult.add(message);

                    break;
                }
                case 2002713: {
                    subResult.add(message);

                    break;
                }
                case 2002714: {
                    subResult.add(message);

                    break;
                }
                // Any other type code is dropped without notice.
                default: {
                    break;
                }
            }
        }

        return subResult;
    }
}
