/*
 * Gson model whose public field names match the JSON keys exactly, so no annotations are needed;
 * renaming a field breaks the mapping.
 */
package core.biz.apollo.model;

/**
 * One consumption of an in-road pay card: a parking fee paid from the card's balance. Amounts are
 * in fen, times in epoch seconds.
 */
public class ConsumeRecord {

    public String record_id;
    public String city_code;
    public String car_id;
    /**
     * Plate color code of car_id, as in plate_color elsewhere.
     */
    public int car_id_color;
    public String park_name;
    public String berth_code;
    public long in_time;
    public long out_time;
    public long pay_time;
    /**
     * Fen paid from the card: 500 means 5.00 yuan.
     */
    public int amount;
    /** The card's balance after this payment. */
    public int balance;
}
