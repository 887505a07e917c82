/*
 * Gson body of an invoice application, serialized whole by Retrofit's @Body; every field goes out
 * under the JSON key named in its annotation.
 */
package shared.biz.parking.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An invoice application (JSON body): the title (type 1 company, 2 person), the invoice content,
 * tax number, contact phone, the e-mail address the invoice goes to, the orders grouped by order
 * type, and orderType: 0 one invoice for all the orders, 1 one invoice per order.
 */
public class InvoiceSubmitRequest {

    @SerializedName("type")
    public String type;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("tax_num")
    public String taxNum;

    @SerializedName("phone")
    public String phone;

    @SerializedName("address")
    public String address;

    @SerializedName("orders")
    public List<InvoiceOrder> orders;

    /**
     * A number, unlike type, which is text: 0 asks for one invoice over all the orders, 1 for one
     * invoice per order.
     */
    @SerializedName("order_type")
    public int orderType;
}
