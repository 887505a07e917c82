/*
 * Handles taps on CarInfoActivity's car list. The tapped position is looked up in that activity's
 * cars list, and for a logged-in account the car's plate number is passed to
 * UploadCarIdentityPicActivity as the "carLicenses" extra.
 */
package com.zaltelin.ui;

import android.content.Intent;

import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;
import com.rallenex.biz_apollo.bo.Car;

import app.main.ui.adapter.CarAdapter;

public class CarClickListener
        implements CarAdapter.OnItemClickListener {
    public final CarInfoActivity carInfoActivity;

    public CarClickListener(CarInfoActivity carInfoActivity) {
        this.carInfoActivity = carInfoActivity;
    }

    public void onItemClick(int index) {
        // Nothing happens when the list is not loaded yet, when the position is at or past its
        // size, when the entry is null, or when the account is not logged in.
        if ((this.carInfoActivity.cars != null) && (this.carInfoActivity.cars.size() > index)) {
            Car car = (Car) this.carInfoActivity.cars.get(index);
            if (car == null) {
                return;
            }

            CarInfoActivity cActivity = this.carInfoActivity;
            String carNo = car.getCarNumber();

            if (AccountManager.getInstance().isLoggedIn()) {
                Intent intent = new Intent(cActivity, UploadCarIdentityPicActivity.class);
                intent.putExtra("carLicenses", carNo);
                cActivity.startActivity(intent);
            }

        }
    }
}
