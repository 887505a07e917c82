/*
 * Gson model of one order group in an invoice application: an order type and its order ids;
 * Serializable so screens can pass it along.
 */
package shared.biz.parking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The orders of one order type that go onto an invoice application: order_type and its
 * order_ids. The invoice list sends them to the invoice form as OrderGroup, this type.
 */
public class InvoiceOrder implements Serializable {

    @SerializedName("order_type")
    public String orderType;

    @SerializedName("order_ids")
    public ArrayList<String> orderIds;
}
