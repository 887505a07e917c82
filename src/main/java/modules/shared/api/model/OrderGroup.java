/*
 * Adds setters for the orderType and orderIds fields it inherits from InvoiceOrder; the list
 * stored is the caller's own object, not a copy.
 */
package modules.shared.api.model;

import java.util.ArrayList;

import shared.biz.parking.model.InvoiceOrder;

/**
 * The selected orders of one order type, built by the invoice list and read by the invoice form
 * as the InvoiceOrder it is.
 */
public class OrderGroup extends InvoiceOrder {

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderIds(ArrayList<String> orderIds) {
        this.orderIds = orderIds;
    }
}
