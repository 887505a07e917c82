package com.common.biz.model.parking;

/**
 * The parking data of the coupon parking list. The list asks ParkingApi on the app's Retrofit
 * itself; this object only marks the screen's parking source.
 */
public class ParkingModel {
}
