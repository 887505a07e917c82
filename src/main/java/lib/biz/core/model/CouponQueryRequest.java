/*
 * The request body for querying coupons.
 */
package lib.biz.core.model;

/**
 * The coupons asked for a reservation: its parking and the amount to pay (yuan).
 */
public class CouponQueryRequest {
    public String parkingId;
    public String amount;
}
