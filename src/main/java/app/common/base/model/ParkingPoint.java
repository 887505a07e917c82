/*
 * Gson model of a bike parking point: an id, a "lon,lat" location string and a nested object that
 * counts the bikes there. SerializedName maps the JSON snake-case keys to the fields.
 */
package app.common.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * A bike parking point ("lon,lat") with the bikes standing there.
 */
public class ParkingPoint {

    /** The bikes at a point: shared, reserved and other non-motor ones. */
    public static class BicycleCount {
        @SerializedName("shared_count")
        public int sharedCount;
        @SerializedName("appointment_count")
        public int appointmentCount;
        @SerializedName("non_motor_count")
        public int nonMotorCount;

        public int getSharedCount() { return sharedCount; }
        public int getAppointmentCount() { return appointmentCount; }
        public int getNonMotorCount() { return nonMotorCount; }
    }

    public String id;
    public String location;
    /**
     * Gson leaves this null when the JSON has no bicycle_count object, so the result of
     * getBicycleCount must be checked before any count is read.
     */
    @SerializedName("bicycle_count")
    public BicycleCount bicycleCount;

    public String getLocation() { return location; }
    public BicycleCount getBicycleCount() { return bicycleCount; }
}
