/*
 * Lists the user's orders that can be invoiced, lets the user select some and passes them on to
 * the invoice-details screen. loadOrders fetches pages of 15 and accumulates raw orders in orders.
 * After each non-empty page it rebuilds listItems from all of them as month header rows followed
 * by order rows. Selection lives in adapter.checkedItems, keyed by index, and is copied onto
 * listItems after each reload. onNextStepClick groups the selected order ids by type and starts
 * SettingInvoiceInfoActivity with request code 7; a result of 5 clears the selection and reloads
 * from the first page.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import app.parking.databinding.ActivityInvoiceListBinding;
import core.app.util.AppUtils;
import modules.app.ui.ApplyClickListener;
import common.app.ui.apollo.ListBackClickListener;
import modules.app.ui.NextStepClickListener;
import modules.app.ui.OnCheckChangedListener;
import modules.app.ui.OnSelectChangedListener;
import modules.app.ui.OrderListDragListener;
import modules.app.ui.ResumeErrorConsumer;
import modules.app.ui.ResumeSuccessConsumer;
import modules.app.ui.SelectAllClickListener;
import modules.app.ui.ViewHistoryClickListener;
import modules.app.ui.adapter.InvoiceListAdapter;
import modules.app.ui.model.InvoiceListItem;
import modules.price.core.util.PriceUtils;
import core.sdk.api.model.OrderDetailResponse;
import modules.shared.api.model.OrderGroup;
import modules.sdk.data.api.order.OrderService;
import core.sdk.api.service.car.ArrearageService;
import modules.shared.common.core.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class InvoiceListActivity extends BaseActivity {
    public ActivityInvoiceListBinding binding;
    public InvoiceListAdapter adapter;
    public ArrearageService orderApi;
    /**
     * Marks a page request as in flight; the success, error-response and failure paths each reset
     * it to false.
     */
    public boolean loading;
    /**
     * Next-page URL from the last successful response; empty when the server returned no further
     * page.
     */
    public String nextLink;
    /**
     * Raw orders from every page fetched since the last first-page load.
     */
    public ArrayList<OrderDetailResponse> orders = new ArrayList<>();
    /**
     * Display rows derived from orders, with header and order rows interleaved; rebuilt in full on
     * each non-empty page.
     */
    public ArrayList<InvoiceListItem> listItems = new ArrayList<>();

    /**
     * Comma-separated order types sent as order_types on the first-page request only; later pages
     * follow the server's link unchanged.
     */
    public String orderTypes = "parking_fee,merge_arrearage_order,deduct_order,card_order,service_order,inside_card_order,parking_card_order,prepay_order,offline_order,arrearage_order";

    /**
     * Fetches one page of orders; an empty link starts over from the first page and clears the
     * current rows and selection, while a non-empty link fetches that page and appends it.
     */
    public final void loadOrders(String link) {
        String pageLimit = String.valueOf(15);
        String orderTypes = this.orderTypes;
        // Order pages go through the retrofit from AppUtils.getApiRetrofit; orderApi is used only
        // for the arrears query in onResume.
        OrderService service = AppUtils.getApiRetrofit().create(OrderService.class);
        Observable<Response<ArrayList<OrderDetailResponse>>> observable;
        if (CommonUtils.isNotEmpty(link)) {
            observable = service.getOrdersByUrl(link);
        } else {
            // First-page filters are 15 per page, only invoiceable orders (can_invoice=1), the
            // listed order types, and order_source=all.
            HashMap<String, String> params = new HashMap<>();
            if (CommonUtils.isNotEmpty(pageLimit)) {
                params.put("page_limit", pageLimit);
            }
            if (CommonUtils.isNotEmpty(null)) {
                params.put("section", null);
            }
            if (CommonUtils.isNotEmpty(null)) {
                params.put("invoice_id", null);
            }
            params.put("can_invoice", String.valueOf(1));
            params.put("order_types", orderTypes);
            if (CommonUtils.isNotEmpty("all")) {
                params.put("order_source", "all");
            }
            observable = service.getOrders(params);
        }

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Response response = (Response) o;
                // The progress dialog is dismissed on every response, before success is checked.
                AppUtils.dismissProgress();
                if (response.isSuccessful()) {
                    // This local list shadows the field; InvoiceListActivity.this.orders is the
                    // accumulated list across pages.
                    ArrayList<OrderDetailResponse> orders = (ArrayList<OrderDetailResponse>) response.body();
                    // A first-page load replaces everything shown so far
                    if (!CommonUtils.isNotEmpty(link)) {
                        if (InvoiceListActivity.this.orders != null) {
                            InvoiceListActivity.this.orders
                                    .clear();
                        }
                        // Checked state is cleared too, because it is keyed by index and indexes
                        // restart with the new first page.
                        listItems.clear();
                        if (adapter != null) {
                            if (adapter.checkedItems != null) {
                                adapter.checkedItems.clear();
                            }
                            adapter
                                    .notifyDataSetChanged();
                        }
                    }
                    // Pull-to-load is enabled only while the server returns a next link.
                    nextLink = ErrorMessages
                            .getNextLink(response);
                    if (CommonUtils.isNotEmpty(nextLink)) {
                        binding.orderList
                                .setPullLoadEnable(true);
                    } else {
                        binding.orderList
                                .setPullLoadEnable(false);
                    }
                    if (CommonUtils.isNotEmptyList(orders)) {
                        InvoiceListActivity.this.orders.addAll(orders);
                        // All accumulated orders are regrouped, not only the new page, so a month
                        // spanning two pages ends up under a single header.
                        ArrayList<OrderDetailResponse> ordersResult = InvoiceListActivity.this.orders;
                        listItems.clear();
                        // A month header (type 1) goes before each order (type 2) that starts a new month
                        for (int i = 0; i < ordersResult.size(); i++) {
                            OrderDetailResponse order = ordersResult.get(i);
                            if (i == 0) {
                                CommonUtils.formatMonth((long) (order.getCreateTime() * 1000.0));
                                // createTime is multiplied by 1000 and truncated to long before
                                // formatting; e.g. 1.5 becomes 1500.
                                String month = CommonUtils.formatMonthTitle((long) (order.getCreateTime() * 1000.0));
                                InvoiceListItem item = new InvoiceListItem();
                                item.itemType = 1;
                                item.monthTitle = month;
                                listItems.add(item);

                                InvoiceListItem item1 = toListItem(order);

                                item1.itemType = 2;
                                listItems.add(item1);
                            } else {
                                OrderDetailResponse preOrder = ordersResult.get(i - 1);
                                // An order stays in the previous order's group when its formatted
                                // date contains the previous order's formatted month; e.g. months
                                // A, A, B give header A, order, order, header B, order, which is
                                // five rows for three orders.
                                if (CommonUtils.formatDate((long) (order.getCreateTime() * 1000.0)).contains(CommonUtils.formatMonth((long) (preOrder.getCreateTime() * 1000.0)))) {
                                    InvoiceListItem item1 = toListItem(order);
                                    item1.itemType = 2;
                                    listItems.add(item1);
                                } else {
                                    InvoiceListItem item = new InvoiceListItem();
                                    String month = CommonUtils.formatMonth((long) (order.getCreateTime() * 1000.0));
                                    month = CommonUtils.formatMonthTitle((long) (order.getCreateTime() * 1000.0));
                                    item.itemType = 1;
                                    item.monthTitle = month;
                                    listItems.add(item);

                                    InvoiceListItem item2 = toListItem(order);
                                    item2.itemType = 2;
                                    listItems.add(item2);
                                }
                            }
                            // With an existing adapter, each order index i that has no checked
                            // entry gets false, so later lookups find a value.
                            if (adapter != null) {
                                if (adapter.checkedItems.get(i) == null) {
                                    adapter.checkedItems.put(i, false);
                                }
                            }
                        }
                        // The adapter is created on the first non-empty page and then reused over
                        // the same listItems list.
                        if (adapter == null) {
                            adapter = new InvoiceListAdapter(InvoiceListActivity.this, listItems);
                            binding.orderList.setAdapter(adapter);
                        } else {
                            HashMap<Integer, Boolean> checkedItems = adapter.checkedItems;
                            // Copies stored checked flags onto rows by row index, stopping at the
                            // first index that has no entry.
                            for (int i = 0; i < listItems.size(); i++) {
                                if (listItems.get(i) == null) {
                                    break;
                                }
                                if (checkedItems.get(i) == null) {
                                    break;
                                }
                                listItems.get(i).checked = checkedItems.get(i);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // The check and select listeners are attached again after every non-empty
                        // page.
                        adapter.onCheckChanged = new OnCheckChangedListener(InvoiceListActivity.this);
                        adapter.onSelectChanged = new OnSelectChangedListener(InvoiceListActivity.this);
                        binding.orderList.stopLoad();
                        binding.emptyView.setVisibility(View.GONE);
                    } else {
                        // An empty page hides the list and bottom bar only when no rows exist at
                        // all; otherwise the current rows stay visible.
                        if (listItems.isEmpty()) {
                            binding.emptyView.setVisibility(View.VISIBLE);
                            binding.orderList.setVisibility(View.GONE);
                            binding.bottomLayout.setVisibility(View.GONE);
                        }
                    }
                    loading = false;
                } else {
                    // Error responses stop the load indicator, release loading and show the
                    // message built from the response.
                    binding.orderList.stopLoad();
                    loading = false;
                    AppUtils.dismissProgress();
                    CommonUtils.showToast(InvoiceListActivity.this,
                            ErrorMessages.getErrorMessage(response, null));
                }
            }
        }, new Consumer() {

            @Override
            public void accept(Object o) throws Exception {
                // Failures such as network errors get the same cleanup, so loading is released and
                // another load can start.
                Throwable throwable = (Throwable) o;
                binding.orderList.stopLoad();
                loading = false;
                AppUtils.dismissProgress();
                CommonUtils.showToast(
                        InvoiceListActivity.this,
                        CommonUtils.getThrowableMessage(throwable));

            }
        });

    }
    /**
     * Maps one order to an order row; the common fields are set first, and the order type then
     * decides the park name, plate, description and sometimes the title.
     */
    public final InvoiceListItem toListItem(OrderDetailResponse order) {
        InvoiceListItem item = new InvoiceListItem();
        item.amount = PriceUtils.formatPrice(order.getAmount());
        item.title = order.getTitle();
        item.date = CommonUtils.formatDate((long) (order.getCreateTime() * 1000.0));
        item.orderType = order.getOrderType();
        item.orderId = order.getOrderId();
        item.payment = order.payment;
        // Both flags are true only when the state value is exactly 1.
        item.invoiced = order.invoiceState == 1;
        item.refunded = order.refundState == 1;
        item.status = order.getStatus();
        item.order = order;

        OrderDetailResponse.OrderDetail detail = order.getDetail();

        // Most types share one mapping: the park name or an empty string, the plate number, and
        // the description or an empty string.
        if ("parking_fee".equals(item.orderType)) {
            item.parkName = (detail.getParkName() == null ? "" : detail.getParkName());
            item.plateNumber = detail.getPlateNumber();
            item.description = (order.getDescription() == null ? "" : order.getDescription());
        } else if ("reservation_order".equals(item.orderType)) {
            item.parkName = (detail.getParkName() == null ? "" : detail.getParkName());
            item.plateNumber = detail.getPlateNumber();
            item.description = (order.getDescription() == null ? "" : order.getDescription());
        } else if ("merge_arrearage_order".equals(item.orderType)) {
            item.parkName = (detail.getParkName() == null ? "" : detail.getParkName());
            item.plateNumber = detail.getPlateNumber();

            String[] orderIds = detail.getOrderIds();

            // A merged order shows how many orders it contains
            if (CommonUtils.isNotEmptyArray(orderIds)) {
                // e.g. three merged ids give the string 3; a null or empty array gives an empty
                // string.
                item.description = orderIds.length + "";
            } else {
                item.description = "";
            }
        } else if ("deduct_order".equals(item.orderType)) {
            item.parkName = (detail.getParkName() == null ? "" : detail.getParkName());
            item.plateNumber = detail.getPlateNumber();
            item.description = (order.getDescription() == null ? "" : order.getDescription());
        } else if ("service_order".equals(item.orderType)) {
            item.parkName = (detail.getParkName() == null ? "" : detail.getParkName());
            item.plateNumber = detail.getPlateNumber();
            item.description = (order.getDescription() == null ? "" : order.getDescription());
            item.serviceName = order.getServiceName();
        } else if ("card_order".equals(item.orderType)) {
            // Card orders show the card name as the title, and the first of the park names, or an
            // empty string when there are none.
            item.title = (order.getDetail() == null ? "" : order.getDetail().getCardName());
            String name = null;

            if (CommonUtils.isNotEmptyArray(detail.getParkNames())) {
                name = detail.getParkNames()[0];
            }

            item.parkName = (name != null ? name : "");
            item.plateNumber = detail.getPlateNumber();
            item.description = detail.getCardDescription();
        } else if ("inside_card_order".equals(item.orderType)
                || "parking_card_order".equals(item.orderType)) {
            String name = detail.getParkName();
            item.parkName = (name != null ? name : "");
            // Inside-card and parking-card orders use the order id as the title and a fixed
            // description text.
            item.title = order.getOrderId();
            item.plateNumber = detail.getPlateNumber();
            item.description = "路内支付卡";

        } else if ("prepay_order".equals(item.orderType)) {
            item.parkName = (detail.getParkName() == null ? "" : detail.getParkName());
            item.plateNumber = detail.getPlateNumber();
            item.description = (order.getDescription() == null ? "" : order.getDescription());
        } else {
            // Any other type, including types not listed here, falls back to the common mapping.
            item.parkName = (detail.getParkName() == null ? "" : detail.getParkName());
            item.plateNumber = detail.getPlateNumber();
            item.description = (order.getDescription() == null ? "" : order.getDescription());
        }
        return item;
    }

    /**
     * Does nothing without an adapter or with no selected rows.
     */
    public void onNextStepClick(View v) {
        if (adapter == null || ((ArrayList) adapter.getSelectedItems()).size() <= 0) {
            return;
        }

        // Selected order ids grouped by order type
        HashMap<String, ArrayList<String>> orderItems = new HashMap<>();
        // e.g. selected (parking_fee, a), (card_order, b), (parking_fee, c) give parking_fee
        // mapped to [a, c] and card_order mapped to [b].
        for (InvoiceListItem item : (ArrayList<InvoiceListItem>) (ArrayList) adapter.getSelectedItems()) {
            ArrayList<String> ids = orderItems.get(item.orderType);
            if (ids == null) {
                ArrayList<String> idstemp = new ArrayList<String>();
                idstemp.add(item.orderId);
                orderItems.put(item.orderType, idstemp);
            } else {
                ids.add(item.orderId);
            }
        }

        // One OrderGroup per type; the groups follow HashMap iteration order, not selection order.
        ArrayList<OrderGroup> orderGroups = new ArrayList<>();
        Set<Map.Entry<String, ArrayList<String>>> entries = orderItems.entrySet();
        for (Map.Entry<String, ArrayList<String>> entry : entries) {
            OrderGroup orderGroup = new OrderGroup();
            orderGroup.setOrderType(entry.getKey());
            orderGroup.setOrderIds(entry.getValue());
            orderGroups.add(orderGroup);
        }

        Intent it = new Intent(this, SettingInvoiceInfoActivity.class);
        it.putExtra("orders", orderGroups);

        // Request code 7 is the one onActivityResult checks before resetting the list.
        startActivityForResult(it, 7);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityInvoiceListBinding) DataBindingUtil.setContentView(this,
                R.layout.activity_invoice_list);
        binding.titleBar.titleText.setText("开发票");
        binding.titleBar.backButton.setOnClickListener(new ListBackClickListener(this));

        // Only pull-to-load is used; pull-to-refresh is disabled and the header is hidden.
        binding.orderList.setPullRefreshEnable(false);
        binding.orderList.setLoadType(1);
        binding.orderList.headerView.hide();
        binding.orderList.setDragListViewListener(new OrderListDragListener(this));

        binding.nextStepLayout.setOnClickListener(new NextStepClickListener(this));
        // The next-step button starts disabled while no row is selected.
        binding.nextStepButton.setEnabled(false);

        binding.selectAllCheckBox.setOnClickListener(new SelectAllClickListener(this));
        binding.historyButton.setOnClickListener(new ViewHistoryClickListener(InvoiceListActivity.this));
        binding.applyButton.setOnClickListener(new ApplyClickListener(InvoiceListActivity.this));
        orderApi = new ArrearageService();

        // The dialog is dismissed by the response and error callbacks in loadOrders.
        AppUtils.showProgress(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading),
                false, null);

        loadOrders("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 5 from the request-7 screen resets the selection and reloads the first
        // page; any other result leaves the list as it was.
        if (requestCode == 7 && resultCode == 5) {
            if (adapter != null) {
                if (adapter.checkedItems != null) {
                    adapter.checkedItems.clear();
                }

                adapter.notifyDataSetChanged();
            }

            // Select-all is unchecked to match the cleared checkedItems.
            binding.selectAllCheckBox.setChecked(false);

            AppUtils.showProgress(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading),
                    false, null);

            loadOrders("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate; ResumeSuccessConsumer and
        // ResumeErrorConsumer handle the outcome.
        orderApi.queryArrearage().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResumeSuccessConsumer(this), new ResumeErrorConsumer(this));
    }
}
