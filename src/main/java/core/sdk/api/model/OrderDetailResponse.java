/*
 * Models one order of the user's order list as Gson reads it: the outer fields are common to all
 * orders, detail holds the part that depends on order_type, and OrderPriceInfo carries the park
 * and price data inside detail. Every field is public and most also have a getter, so callers may
 * use either; keys missing from the reply leave numbers at 0 and objects null.
 */
package core.sdk.api.model;

import com.google.gson.annotations.SerializedName;

import modules.sdk.data.model.OfflineFeeResult;

import java.io.Serializable;

/**
 * One paid order of the user, as listed by the order list (缴费记录, 发票) and passed on to the
 * detail screens. Times are in seconds, amounts in yuan.
 */
public class OrderDetailResponse implements Serializable {

    /**
     * Order id of the list entry; OrderDetail reads its own order_id separately, so the two fields
     * are filled independently.
     */
    @SerializedName("order_id")
    public String orderId;

    @SerializedName("fee_id")
    public String feeId;

    /** parking_fee, merge_arrearage_order, deduct_order, card_order, service_order ... */
    @SerializedName("order_type")
    public String orderType;

    /** "online" or "offline" */
    @SerializedName("order_source")
    public String orderSource;

    @SerializedName("title")
    public String title;

    /**
     * Yuan as a double, e.g. 12.5 for twelve and a half yuan; payment below holds text instead of
     * a number.
     */
    @SerializedName("amount")
    public double amount;

    /** The paid amount as shown on an invoice. */
    @SerializedName("payment")
    public String payment;

    /**
     * Seconds as a double; multiply by 1000 for a millisecond time, e.g. 1.5 becomes 1500.
     */
    @SerializedName("create_time")
    public double createTime;

    /**
     * state and status are two separate integer keys, each read on its own; nothing here ties one
     * to the other.
     */
    @SerializedName("state")
    public int state;

    @SerializedName("status")
    public int status;

    /** 0 no, 1 yes */
    @SerializedName("system_free")
    public int systemFree;

    /** 0 no, 1 yes */
    @SerializedName("offline_paid")
    public int offlinePaid;

    /**
     * Null when the reply omits invoice_id.
     */
    @SerializedName("invoice_id")
    public String invoiceId;

    /** 1 when an invoice has been issued for the order */
    @SerializedName("invoice_state")
    public int invoiceState;

    /** 1 when the order has been refunded */
    @SerializedName("refund_state")
    public int refundState;

    @SerializedName("description")
    public String description;

    @SerializedName("service_info")
    public String serviceInfo;

    @SerializedName("service_name")
    public String serviceName;

    /**
     * Null when the reply has no detail object, so callers must check it before reading any
     * member.
     */
    @SerializedName("detail")
    public OrderDetail detail;

    public String getOrderId() {
        return orderId;
    }

    public String getFeeId() {
        return feeId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getTitle() {
        return title;
    }

    public double getAmount() {
        return amount;
    }

    public double getCreateTime() {
        return createTime;
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getDescription() {
        return description;
    }

    public String getServiceInfo() {
        return serviceInfo;
    }

    public String getServiceName() {
        return serviceName;
    }

    public OrderDetail getDetail() {
        return detail;
    }

    /**
     * The detail of one order. Which members are filled depends on the order type: a parking fee
     * has entry/exit times, a deduct or month-card order start/end times, an offline order in/out
     * times; a merged arrears order also carries its items. It is passed between screens as the
     * "detail" extra.
     */
    public static class OrderDetail extends OfflineFeeResult.Detail {

        /**
         * Read only from the detail object's own order_id key, independent of the outer orderId.
         */
        @SerializedName("order_id")
        public String orderId;

        @SerializedName("order_no")
        public String orderNo;

        /** The plate number: the order list calls it carId, the fee screen carNumber. */
        @SerializedName("car_id")
        public String plateNumber;

        /**
         * An integer code for the plate colour; 0 when the key is absent.
         */
        @SerializedName("plate_color")
        public int plateColor;

        @SerializedName("park_name")
        public String parkName;

        /**
         * The item arrays of a merged arrears order stay null when their keys are absent, so check
         * them before looping.
         */
        @SerializedName("order_ids")
        public String[] orderIds;

        @SerializedName("car_ids")
        public String[] carIds;

        @SerializedName("park_names")
        public String[] parkNames;

        @SerializedName("card_order_id")
        public String cardOrderId;

        @SerializedName("card_name")
        public String cardName;

        @SerializedName("card_description")
        public String cardDescription;

        /**
         * parkInfo and priceInfo share the OrderPriceInfo type but come from separate keys, so
         * either may be null while the other is set.
         */
        @SerializedName("park_info")
        public OrderPriceInfo parkInfo;

        @SerializedName("price_info")
        public OrderPriceInfo priceInfo;

        /** Amount as text in yuan, e.g. "12.50" */
        @SerializedName("amount")
        public String amount;

        /**
         * A number, unlike amount above, which is text; Gson fills the two independently.
         */
        @SerializedName("pay_amount")
        public double payAmount;

        /** Prepaid parking fee and discount, in thousandths of a yuan. */
        @SerializedName("parking_fee")
        public double parkingFee;

        /**
         * Same unit as parkingFee, thousandths of a yuan: 2500 is 2.5 yuan, so divide by 1000
         * before showing it.
         */
        @SerializedName("discount_fee")
        public double discountFee;

        /** Total of a prepaid order as text in yuan. */
        @SerializedName("total_fee")
        public String totalFee;

        /**
         * All six times are seconds as doubles; pairs the reply does not send stay 0, so check for
         * 0 before formatting.
         */
        @SerializedName("start_time")
        public double startTime;

        @SerializedName("end_time")
        public double endTime;

        @SerializedName("entry_time")
        public double entryTime;

        @SerializedName("exit_time")
        public double exitTime;

        @SerializedName("in_time")
        public double inTime;

        @SerializedName("out_time")
        public double outTime;

        /**
         * Seconds, like the other times; 0 when the reply has no pay_time.
         */
        @SerializedName("pay_time")
        public double payTime;

        /** Parking duration in minutes. */
        @SerializedName("duration")
        public double duration;

        /**
         * The detail's own status, read apart from the outer state and status.
         */
        @SerializedName("status")
        public int status;

        @SerializedName("pay_type")
        public String payType;

        @SerializedName("pay_channel")
        public String payChannel;

        public String getOrderNo() {
            return orderNo;
        }

        /**
         * getCarId, getCarNumber and getPlateNumber all return the field read from car_id, so the
         * three names always give the same plate.
         */
        public String getCarId() {
            return plateNumber;
        }

        public String getCarNumber() {
            return plateNumber;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public int getPlateColor() {
            return plateColor;
        }

        public String getParkName() {
            return parkName;
        }

        public String[] getOrderIds() {
            return orderIds;
        }

        public String[] getCarIds() {
            return carIds;
        }

        public String[] getParkNames() {
            return parkNames;
        }

        public String getCardOrderId() {
            return cardOrderId;
        }

        public String getCardName() {
            return cardName;
        }

        public String getCardDescription() {
            return cardDescription;
        }

        public OrderPriceInfo getParkInfo() {
            return parkInfo;
        }

        public OrderPriceInfo getPriceInfo() {
            return priceInfo;
        }

        public double getPayAmount() {
            return payAmount;
        }

        /**
         * Minutes as a double, e.g. 90 means one hour thirty.
         */
        public double getDuration() {
            return duration;
        }

        /** The parking time of an offline order: the same minutes as getDuration(). */
        public double getParkMinutes() {
            return duration;
        }

        public int getStatus() {
            return status;
        }

        public String getPayType() {
            return payType;
        }

        /**
         * A channel name as text here, unlike TradeDetail, where the channel is an object.
         */
        public String getPayChannel() {
            return payChannel;
        }
    }

    /**
     * The park and price part of an order detail: the park's name, address and phones, and the
     * price plan (name, price text, description).
     */
    public static class OrderPriceInfo implements Serializable {

        /**
         * name and parkName are separate keys read independently, so either may be null while the
         * other is set.
         */
        @SerializedName("name")
        public String name;

        @SerializedName("park_name")
        public String parkName;

        /** 1 road-side, 2 off-road park */
        @SerializedName("park_type")
        public int parkType;

        @SerializedName("address")
        public String address;

        @SerializedName("phone")
        public String phone;

        /** The number the call button dials. */
        @SerializedName("call_phone")
        public String callPhone;

        /**
         * Kept as text, not parsed as a number.
         */
        @SerializedName("price")
        public String price;

        @SerializedName("description")
        public String description;

        public String getName() {
            return name;
        }

        public String getParkName() {
            return parkName;
        }

        public int getParkType() {
            return parkType;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getCallPhone() {
            return callPhone;
        }

        public String getPrice() {
            return price;
        }

        public String getDescription() {
            return description;
        }
    }
}
