package modules.app.ui.model;

import core.sdk.api.model.OrderDetailResponse;

/**
 * One row of the invoice order list: a month header (itemType 1, monthTitle) or an order
 * (itemType 2) with what the row shows and the order it stands for.
 */
public class InvoiceListItem {

    /** 1: month header, 2: order. */
    public int itemType;

    /** Header text, e.g. "2024年03月". */
    public String monthTitle;

    /** Amount as shown, e.g. "12.50" (yuan). */
    public String amount;
    public String title;
    public String date;
    public String orderType;
    public String orderId;
    public String payment;
    /**
     * invoiced and refunded are separate flags, so a row can carry both.
     */
    public boolean invoiced;
    public boolean refunded;
    public int status;
    public OrderDetailResponse order;
    public String parkName;
    public String plateNumber;
    public String description;
    public String serviceName;

    /** Ticked for the invoice. */
    public boolean checked;
}
