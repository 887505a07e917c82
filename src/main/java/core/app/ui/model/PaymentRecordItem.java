/*
 * Flat row model shared by two row kinds. viewType picks which fields matter: dateTitle for
 * headers, the order fields for order rows. Fields a row does not use stay at their defaults.
 */
package core.app.ui.model;

import core.sdk.api.model.OrderDetailResponse;

/**
 * One row of the payment records: a month header (viewType 1) or an order (viewType 2).
 */
public class PaymentRecordItem {

    public int viewType;

    /** Month header text. */
    public String dateTitle;

    public String amount;
    public String feeId;
    public String time;
    public String orderType;
    public int state;
    public String orderSource;
    public boolean systemFree;
    public boolean offlinePaid;
    public String invoiceId;
    public OrderDetailResponse order;
    public String carId;
    public int plateColor;
    public String desc;
    public String serviceInfo;
}
