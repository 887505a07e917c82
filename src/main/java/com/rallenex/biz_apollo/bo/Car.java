/*
 * Holds one car as the server sends it. Gson fills it from JSON through the serialized names, and
 * screens pass it on through a Parcel. The plate number is the car's only identity, and four
 * getters all return that same field. Only setAuthStatus keeps the auth status and the
 * authenticated flag in step. The Parcel round trip writes and reads both values, so a car passed
 * to another screen keeps whatever pair it had.
 */
package com.rallenex.biz_apollo.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A car of the user: its plate number (the car's id on the server, sent as "car_id"), plate colour
 * and whether it is authenticated (certified by its vehicle licence): auth status 1 certified,
 * 2 real-name car, 0 not. Parcelable, so a screen can hand it to the next ("curCar").
 */
public class Car implements Parcelable {
    /**
     * The plate number, which is also the car's id.
     */
    @SerializedName("car_id")
    private String carNumber;
    /**
     * Plate colour code: 1 blue, 2 yellow, and so on.
     */
    @SerializedName("plate_color")
    private int plateColor;
    /**
     * Gson fills this straight from JSON, so it can differ from what setAuthStatus would derive
     * from auth_status until setAuthStatus is called.
     */
    @SerializedName("is_authenticated")
    private boolean authenticated;
    @SerializedName("auth_status")
    private int authStatus;

    /** A car known by plate and colour only (its auth status is asked for when needed). */
    public Car(String carNumber, int plateColor) {
        // Only the plate and colour are set here, so authenticated stays false and authStatus
        // stays 0 until setAuthStatus runs.
        this.carNumber = carNumber;
        this.plateColor = plateColor;
    }

    /**
     * The car's id: its plate number.
     */
    public String getCarId() {
        return carNumber;
    }

    public String getCarNumber() {
        return carNumber;
    }

    /**
     * The plate number; callers name it carNum as well.
     */
    public String getCarNum() {
        return carNumber;
    }

    /**
     * The plate number; callers name it plateNumber as well.
     */
    public String getPlateNumber() {
        return carNumber;
    }

    public int getPlateColor() {
        return plateColor;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    /** The status the server gave; 1 and 2 are authenticated. */
    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
        // For example, setAuthStatus(2) makes authenticated true, while setAuthStatus(0) or
        // setAuthStatus(3) makes it false.
        this.authenticated = authStatus == 1 || authStatus == 2;
    }

    /** As the logs show it (the developer screens log the car list). */
    @Override
    public String toString() {
        return "Car{car_id=" + carNumber + ", plate_color=" + plateColor + ", authenticated=" + authenticated + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order string, int, int, int must match the read order in createFromParcel. The
        // boolean goes in as 1 or 0 because it is written as an int.
        out.writeString(carNumber);
        out.writeInt(plateColor);
        out.writeInt(authenticated ? 1 : 0);
        out.writeInt(authStatus);
    }

    public static final Creator<Car> CREATOR = new Creator<Car>() {
        @Override
        public Car createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the plate string is read before the
            // colour int, in the order writeToParcel wrote them.
            Car car = new Car(in.readString(), in.readInt());
            // The flag is restored directly rather than through setAuthStatus, so it comes back
            // exactly as it was written.
            car.authenticated = in.readInt() == 1;
            car.authStatus = in.readInt();
            return car;
        }

        @Override
        public Car[] newArray(int size) {
            return new Car[size];
        }
    };
}
