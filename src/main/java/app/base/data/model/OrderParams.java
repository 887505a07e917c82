/*
 * Plain holder that its caller fills; every value is kept as a string, including the fen amount
 * and the parking time.
 */
package app.base.data.model;

/**
 * What the coupons on offer depend on: the record(s), the amount (fen), the parking time and the city.
 */
public class OrderParams {
    public String parkingRecordId;
    public String arrearageRecordIds;
    public String parkingAmount;
    public String parkingLimit;
    public String city;
}
