/*
 * A coupon as the server sends it for a reservation.
 */
package lib.biz.core.model;

/**
 * A coupon offered for a reservation: amount in fen; status 1 usable there, 3 not (used up,
 * expired, or for other parkings or larger amounts).
 */
public class Coupon {
    public String id;
    public String name;
    public int amount;
    public int status;
}
