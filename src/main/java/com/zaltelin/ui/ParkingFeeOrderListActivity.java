/*
 * Shows the user's paid orders as a paged list grouped under month headers, and opens a detail
 * screen that matches each order's type. onCreate shows a progress dialog and asks for the first
 * page with an empty cursor. Each later page is requested through the load-more listener with the
 * cursor that loadOrders saved from the previous response. Every response is appended to orders,
 * or replaces it when not loading more, and initListData then rebuilds the items the adapter draws
 * from. The loading and loadingMore flags are shared by the listener and the response callbacks,
 * and they stop overlapping requests and decide append versus replace.
 */
package com.zaltelin.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;
import com.zaltelin.ui.widget.draglist.DragListView;

import app.parking.constant.BroadcastActions;
import app.parking.databinding.ActivityPaymentRecordBinding;
import core.app.ui.PaymentRecordAddCarConsumer;
import core.app.ui.PaymentRecordAddCarErrorConsumer;
import core.app.ui.PaymentRecordBackListener;
import core.app.ui.PaymentRecordInvoiceListener;
import core.app.ui.PaymentRecordReceiver;
import core.app.ui.adapter.PaymentRecordAdapter;
import core.app.ui.model.PaymentRecordItem;
import core.app.util.AppUtils;
import core.format.number.util.NumberFormatUtils;
import core.biz.apollo.model.CarIdentityStatus;
import core.sdk.api.model.OrderDetailResponse;
import core.sdk.api.service.car.ArrearageService;
import core.sdk.api.service.order.OrderService;
import core.sdk.common.base.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.util.ArrayList;

/**
 * @descrp 停车缴费订单列表
 */
public class ParkingFeeOrderListActivity extends BaseActivity {
    public ActivityPaymentRecordBinding binding;
    public OrderService orderApi;
    /**
     * Set while a load-more request is in flight, so a second load-more gesture is ignored until
     * the success or error callback clears it.
     */
    public boolean loading = false;
    public PaymentRecordAdapter orderAdapter;
    /**
     * Every order fetched so far, in server order; items is always rebuilt from this whole list
     * rather than patched.
     */
    public ArrayList<OrderDetailResponse> orders = new ArrayList<>();
    /**
     * Rows the adapter draws: viewType 1 is a month header and viewType 2 is an order; the adapter
     * holds this same list instance.
     */
    public ArrayList<PaymentRecordItem> items = new ArrayList<>();
    public static final int DEFAULT_TYPE = 0;
    public BroadcastReceiver refreshReceiver;
    /**
     * Comma-separated order types sent as the filter on each query; the click routing and
     * buildItem have a branch for each of these names.
     */
    public String orderTypes = "parking_fee,merge_arrearage_order,deduct_order,card_order,service_order,reservation_order," +
            "inside_card_order,parking_card_order,prepay_order,offline_order,arrearage_order";
    /**
     * Cursor returned with the last page; an empty value turns off pull-to-load-more because no
     * further page is expected.
     */
    public String nextCursor;
    public ArrearageService identityService;
    /**
     * True only between a load-more gesture and its response, telling the success callback to
     * append instead of clearing orders.
     */
    public boolean loadingMore;

    /**
     * Configures the title bar and the list, installs item-click routing, starts the first load
     * and registers for order-change broadcasts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_record);
        binding.titleBar.titleText.setText("缴费记录");
        binding.titleBar.backButton.setOnClickListener(new PaymentRecordBackListener(this));
        binding.titleBar.rightText.setText("开发票");
        binding.titleBar.rightText.setVisibility(View.VISIBLE);
        binding.titleBar.rightText.setOnClickListener(new PaymentRecordInvoiceListener(this));
        orderApi = new OrderService();
        // The list only pages downward: pull-to-refresh is turned off and the header is hidden, so
        // new data arrives only through load-more or the broadcast receiver.
        binding.listView.setPullRefreshEnable(false);
        binding.listView.setLoadType(1);
        binding.listView.setDragListViewListener(loadMoreListener);
        binding.listView.headerView.hide();
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are handled as one-based, so position 1 maps to items[0]. Header rows
                // (viewType 1) ignore clicks.
                if (items.size() >= position) {
                    PaymentRecordItem item = items.get(position - 1);
                    if (item.viewType == 2) {
                        Intent intent = new Intent();
                        // These extras are read by the detail screens; for example, the month
                        // detail screen reads feeID, order_source and invoice_id.
                        intent.putExtra("feeID", item.feeId);
                        intent.putExtra("order_source", item.orderSource);//是不是线下订单
                        intent.putExtra("invoice_id", item.invoiceId);
                        // Offline orders carry their detail in the intent, and so do prepay and
                        // offline_order orders, whose screens always render from it. The month detail
                        // screen reads it instead of calling the server when the source is "offline".
                        if ("offline".equals(item.orderSource) || "prepay_order".equals(item.orderType) || "offline_order".equals(item.orderType)) {
                            if (item.order != null) {
                                intent.putExtra("detail", item.order.getDetail());
                            }
                        }
                        // Each type gets its own detail screen, and merge_arrearage_order also
                        // splits by source. An item with a type not listed here gets no screen.
                        if ("parking_fee".equals(item.orderType)) {
                            intent.setClass(ParkingFeeOrderListActivity.this, ParkingFeeDetailActivity.class);
                            startActivity(intent);
                        } else if ("deduct_order".equals(item.orderType)) {
                            intent.setClass(ParkingFeeOrderListActivity.this, DeductDetailActivity.class);
                            startActivity(intent);
                        } else if ("merge_arrearage_order".equals(item.orderType)) {
                            if ("offline".equals(item.orderSource)) {
                                intent.setClass(ParkingFeeOrderListActivity.this, ArrearageOfflineDetailActivity.class);
                                startActivity(intent);
                            } else {
                                intent.setClass(ParkingFeeOrderListActivity.this, ArrearageDetailActivity.class);
                                startActivity(intent);
                            }
                        } else if ("service_order".equals(item.orderType)) {
                            intent.setClass(ParkingFeeOrderListActivity.this, ParkingMonthDetailActivity.class);
                            startActivity(intent);
                        } else if ("reservation_order".equals(item.orderType)) {
                            intent.setClass(ParkingFeeOrderListActivity.this, ReservationPaymentDetailActivity.class);
                            startActivity(intent);
                        } else if ("card_order".equals(item.orderType)) {
                            intent.setClass(ParkingFeeOrderListActivity.this, InRoadMonthCardFeeDetailActivity.class);
                            startActivity(intent);
                        } else if ("inside_card_order".equals(item.orderType) || "parking_card_order".equals(item.orderType)) {
                            intent.setClass(ParkingFeeOrderListActivity.this, InRoadPayCardOrderFeeDetailActivity.class);
                            startActivity(intent);
                        } else if ("arrearage_order".equals(item.orderType)) {
                            intent.setClass(ParkingFeeOrderListActivity.this, ArrearageSingleDetailActivity.class);
                            startActivity(intent);
                        } else if ("prepay_order".equals(item.orderType)) {//预付费停车订单
                            intent.setClass(ParkingFeeOrderListActivity.this, PrepayOrderDetailActivity.class);
                            startActivity(intent);
                        } else if ("offline_order".equals(item.orderType)) {//线下订单
                            intent.setClass(ParkingFeeOrderListActivity.this, OfflineOrderDetailActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        identityService = new ArrearageService();
        // The dialog stays up until the first loadOrders response or error dismisses it.
        AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait),
                getResources().getString(R.string.data_downloading), false, null);
        // An empty cursor requests the first page.
        loadOrders("");
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        // The receiver is kept in a field so onDestroy can unregister the same instance.
        refreshReceiver = new PaymentRecordReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.ORDER_CHANGED);
        broadcastManager.registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after unregistering means a repeat onDestroy call does nothing.
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }

    /**
     * Asks the server for the car identity status and opens the photo upload screen, tagged with
     * car_identity_from 1, only when the identity is not yet verified.
     */
    public void onIdentityClick(View view) {
        identityService.queryIdentityStatus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                if (response.isSuccessful()) {
                    CarIdentityStatus status = (CarIdentityStatus) response.body();
                    if (!status.isVerified()) {
                        Intent intent = new Intent(ParkingFeeOrderListActivity.this, UploadCarIdentityPicActivity.class);
                        intent.putExtra("car_identity_from", 1);
                        startActivity(intent);
                    }
                } else {
                    // A failed HTTP response also dismisses the progress dialog before the
                    // server's error message is shown as a toast.
                    AppUtils.dismissProgressDialog();
                    String error = ErrorMessages.getErrorMessage(response, null);
                    CommonUtils.showToast(ParkingFeeOrderListActivity.this, error);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                String error = CommonUtils.getThrowableMessage(throwable);
                CommonUtils.showToast(ParkingFeeOrderListActivity.this, error);
            }
        });
    }

    /**
     * Both the back button and the back key go through finishCloseableActivities, and onKeyDown
     * still passes the event on to the superclass.
     */
    @Override
    public void onBackPressed() {
        finishCloseableActivities();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (KeyEvent.KEYCODE_BACK == i) {//按下的如果是BACK
            finishCloseableActivities();
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Drives paging: onRefresh is empty because pull-to-refresh is disabled in onCreate.
     */
    public DragListView.DragListViewListener loadMoreListener = new DragListView.DragListViewListener() {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
            if (loading) {
                return;
            }
            // loadingMore must be set before the request so the callback appends. Setting loading
            // after the call still works because observeOn(mainThread) delivers the callback in a
            // later main-thread message.
            loadingMore = true;
            loadOrders(nextCursor);
            loading = true;
        }
    };

    /**
     * Fetches one page of 15 orders of the types in orderTypes, starting at cursor. On success it
     * stores the next cursor, merges the page into orders, rebuilds items and updates the list or
     * the empty view. Every path, whether success, HTTP error or thrown error, clears loading and
     * loadingMore and stops the list's loading indicator.
     */
    public final void loadOrders(String cursor) {
        orderApi.queryOrders(String.valueOf(15), orderTypes, null, null, cursor, DEFAULT_TYPE, "all").
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        // Dismissed on every response, because the first-page dialog may still be
                        // showing.
                        AppUtils.dismissProgressDialog();
                        if (response.isSuccessful()) {
                            ArrayList<OrderDetailResponse> newOrders = (ArrayList<OrderDetailResponse>) response.body();
                            // The cursor for the next page comes from the response, and whether it
                            // is empty switches load-more on or off.
                            nextCursor = ErrorMessages.getNextCursor(response);
                            if (CommonUtils.isNotEmpty(nextCursor)) {
                                binding.listView.setPullLoadEnable(true);
                            } else {
                                binding.listView.setPullLoadEnable(false);
                            }
                            // An empty page leaves orders and items untouched, even on a refresh,
                            // so the list keeps showing what it already had.
                            if (CommonUtils.isListNotEmpty(newOrders)) {
                                if (loadingMore) {//如果当前正在加载更多,不需要清楚原来的数据
                                } else {//没有在加载更多，即是在刷新数据，需要清掉原来的订单
                                    orders.clear();
                                }
                                orders.addAll(newOrders);
                                initListData(orders);
                                binding.emptyView.setVisibility(View.GONE);
                                binding.listView.setVisibility(View.VISIBLE);
                                // The adapter is created on the first non-empty page and then only
                                // notified, because it is bound to the items list that
                                // initListData refills in place.
                                if (null == orderAdapter) {
                                    orderAdapter = new PaymentRecordAdapter(ParkingFeeOrderListActivity.this,
                                            items);
                                    binding.listView.setAdapter(orderAdapter);
                                } else {
                                    orderAdapter.notifyDataSetChanged();
                                }
                                binding.listView.stopLoading();
                                // items[1] is the first order row, because initListData always
                                // puts a month header at index 0. Its plate and color are passed
                                // to the add-car consumer along with the car list query.
                                if (getIntent().getBooleanExtra("needAddCar", false)) {
                                    String carId = items.get(1).carId;
                                    int plateColor = items.get(1).plateColor;
                                    identityService.queryCarList(null, true).
                                            subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new PaymentRecordAddCarConsumer(ParkingFeeOrderListActivity.this,
                                            carId, plateColor), new PaymentRecordAddCarErrorConsumer(ParkingFeeOrderListActivity.this));
                                }
                            } else {//没有数据
                                // The empty view replaces the list only when nothing has ever been
                                // loaded; a later empty page keeps the existing rows.
                                if (items.isEmpty()) {
                                    binding.emptyView.setVisibility(View.VISIBLE);
                                    binding.listView.setVisibility(View.GONE);
                                }
                            }
                            loading = false;
                        } else {
                            binding.listView.stopLoading();
                            loading = false;
                            AppUtils.dismissProgressDialog();
                            String error = ErrorMessages.getErrorMessage(response, null);
                            CommonUtils.showToast(ParkingFeeOrderListActivity.this, error);

                        }
                        // Cleared after either branch so the next response is treated as a
                        // replacement unless a new load-more starts.
                        if (loadingMore) {
                            loadingMore = false;
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A thrown error, such as a network failure, gets the same cleanup as an HTTP
                    // error, so paging can be tried again.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        String error = CommonUtils.getThrowableMessage(throwable);
                        CommonUtils.showToast(ParkingFeeOrderListActivity.this, error);
                        binding.listView.stopLoading();
                        loading = false;
                        if (loadingMore) {
                            loadingMore = false;
                        }
                        AppUtils.dismissProgressDialog();
                    }
                });
    }

    /**
     * Rebuilds items from the full orders list and starts a new month header whenever an order's
     * month differs from the previous order's.
     */
    private void initListData(ArrayList<OrderDetailResponse> orders) {//初始化数据
        ArrayList<PaymentRecordItem> items = this.items;
        items.clear();
        for (int i = 0; i < orders.size(); i++) {
            OrderDetailResponse order = orders.get(i);
            // The first order always opens with a header. For example, three orders dated March,
            // March, February give header, order, order, header, order.
            if (i == 0) {
                // getCreateTime is multiplied by 1000 and cast to long before formatting, which
                // drops any fraction: 1.5 becomes 1500.
                long timeStamp = (long) (order.getCreateTime() * 1000);
                String timestring = CommonUtils.formatYearMonth(timeStamp);
                timestring = CommonUtils.formatMonthTitle(timeStamp);
                PaymentRecordItem header = new PaymentRecordItem();
                header.viewType = 1;
                header.dateTitle = timestring;
                items.add(header);
                PaymentRecordItem item = buildItem(order);
                item.viewType = 2;
                items.add(item);
            } else {
                OrderDetailResponse pre = orders.get(i - 1);
                String current = CommonUtils.formatDateTime((long) (order.getCreateTime() * 1000));
                String last = CommonUtils.formatYearMonth((long) (pre.getCreateTime() * 1000));
                // Same-month test: the previous order's formatYearMonth string must appear inside
                // the current order's formatDateTime string, so this relies on the two formats
                // agreeing.
                if (current.contains(last)) {
                    PaymentRecordItem item = buildItem(order);
                    item.viewType = 2;
                    items.add(item);
                } else {
                    PaymentRecordItem header = new PaymentRecordItem();
                    long timeStamp = (long) (order.getCreateTime() * 1000);
                    String timestring = CommonUtils.formatYearMonth(timeStamp);
                    timestring = CommonUtils.formatMonthTitle(timeStamp);
                    header.viewType = 1;
                    header.dateTitle = timestring;
                    items.add(header);
                    PaymentRecordItem item = buildItem(order);
                    item.viewType = 2;
                    items.add(item);
                }
            }
        }
    }

    /**
     * 将订单转化成item数据
     */
    public final PaymentRecordItem buildItem(OrderDetailResponse orderDetail) {
        // Fills the fields every type shares, then the carId, plateColor and desc for the order's
        // type.
        PaymentRecordItem item = new PaymentRecordItem();
        item.amount = NumberFormatUtils.formatAmount(orderDetail.getAmount());
        item.feeId = orderDetail.getFeeId();
        item.time = CommonUtils.formatDateTime((long) (orderDetail.getCreateTime() * 1000));
        String orderType = orderDetail.getOrderType();
        item.orderType = orderType;
        item.state = orderDetail.getState();
        item.orderSource = orderDetail.orderSource;
        // The server sends these flags as 0 or 1, and only 1 counts as true.
        item.systemFree = orderDetail.systemFree == 1;//0否  1是
        item.offlinePaid = orderDetail.offlinePaid == 1;//0否  1是
        item.invoiceId = orderDetail.getInvoiceId();
        item.order = orderDetail;
        // Every branch reads this detail object.
        OrderDetailResponse.OrderDetail detail = orderDetail.getDetail();
        if ("parking_fee".equals(orderType)) {
            String plate = detail.getCarId();
            // A missing plate becomes an empty string so the row always has text to show.
            plate = plate == null ? "" : plate;
            item.carId = plate;
            item.plateColor = detail.getPlateColor();
            item.desc = orderDetail.getDescription() != null ? orderDetail.getDescription() : "";
        } else if ("reservation_order".equals(orderType)) {
            String plate = detail.getCarId();
            plate = plate == null ? "" : plate;
            item.carId = plate;
            item.plateColor = detail.getPlateColor();
            item.desc = orderDetail.getDescription() != null ? orderDetail.getDescription() : "";
        } else if ("merge_arrearage_order".equals(orderType)) {
            String plate = detail.getCarId();
            plate = plate == null ? "" : plate;
            item.carId = plate;
            item.plateColor = detail.getPlateColor();
            // For merged arrearage orders, desc holds the number of merged orders: three order IDs
            // give "3", and no IDs give "".
            String[] orders = detail.getOrderIds();
            if (CommonUtils.isArrayNotEmpty(orders)) {
                item.desc = orders.length + "";
            } else {
                item.desc = "";
            }
        } else if ("deduct_order".equals(orderType)) {
            String plate = detail.getCarId();
            plate = plate == null ? "" : plate;
            item.carId = plate;
            item.plateColor = detail.getPlateColor();
            item.desc = orderDetail.getDescription() != null ? orderDetail.getDescription() : "";
        } else if ("service_order".equals(orderType)) {
            String plate = detail.getCarId();
            plate = plate == null ? "" : plate;
            item.carId = plate;
            item.plateColor = detail.getPlateColor();
            item.desc = orderDetail.getDescription() != null ? orderDetail.getDescription() : "";
            item.serviceInfo = orderDetail.getServiceInfo();
        } else if ("card_order".equals(orderType)) {
            // Card orders replace feeId with the card order ID from the detail, or "" when there
            // is no detail, and show only the first of the card's plates.
            item.feeId = orderDetail.getDetail() == null ? "" : orderDetail.getDetail().getCardOrderId();
            String[] carIds = detail.getCarIds();
            String carId = null;
            if (CommonUtils.isArrayNotEmpty(carIds)) {
                carId = carIds[0];

            }
            carId = carId != null ? carId : "";
            item.carId = carId;
            item.plateColor = detail.getPlateColor();
            item.desc = detail.getCardName();
        } else if ("inside_card_order".equals(orderType) || "parking_card_order".equals(orderType)) {
            String plate = detail.getCarId();
            plate = plate != null ? plate : "";
            item.carId = plate;
            item.feeId = orderDetail.getFeeId();
            item.plateColor = detail.getPlateColor();
            // Both in-road card order types show the same fixed label instead of a server
            // description.
            item.desc = "路内支付卡";
        } else if ("prepay_order".equals(orderType)) {
            String plate = detail.getCarId();
            plate = plate == null ? "" : plate;
            item.carId = plate;
            item.plateColor = detail.getPlateColor();
            item.desc = orderDetail.getDescription() != null ? orderDetail.getDescription() : "";
        } else {
            // Any other type, such as arrearage_order or offline_order, is filled the same way as
            // parking_fee.
            String plate = detail.getCarId();
            plate = plate == null ? "" : plate;
            item.carId = plate;
            item.plateColor = detail.getPlateColor();
            item.desc = orderDetail.getDescription() != null ? orderDetail.getDescription() : "";
        }
        return item;
    }
}
