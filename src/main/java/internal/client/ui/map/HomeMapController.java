/*
 * Drives the home car bar: the followed plate, a line of parking-state text, and clicks on both.
 * startTracking begins a run only if the city config enables map tracking. The run posts pollTask
 * on the main Handler, which polls at once and then every thirty seconds until stopTracking or a
 * config change stops it. Each poll is tagged with trackingStart, and a reply whose tag differs
 * from the current run, or that arrives after tracking stopped, is dropped. All state fields are
 * written on the main thread only, so they need no locking.
 */
package internal.client.ui.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.ui.CarDetailActivity;
import com.zaltelin.ui.SelectCarListActivity;

import app.parking.databinding.HomeLayoutBinding;
import common.biz.core.session.city.AppSession;
import core.app.util.AppUtils;
import internal.core.data.model.CarParkingState;
import lib.app.account.login.LoginNavigator;
import lib.app.ui.map.MapController;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The car bar of the home page (mapBinding.bottomBar): the followed plate, its parking state and
 * the tab to the map page. While tracking, the car's state is asked from the server every
 * POLL_INTERVAL_MS: primaryState is the parking state (CarParkingState.STATE_*), secondaryState
 * 1 when a fee is due. A reply to a request of an earlier tracking run is dropped. A tap on the
 * plate picks the followed car (SelectCarListActivity, answered to MainActivity as request 3), a
 * tap on the state opens the car's detail; a guest logs in first.
 */
public class HomeMapController extends MapController implements View.OnClickListener {

    /**
     * 30 000 ms is thirty seconds. Each next poll is scheduled after poll() returns, and poll only
     * starts the request, so the interval does not wait for the reply.
     */
    public static final long POLL_INTERVAL_MS = 30000L;

    /** The endpoint of the car's parking state. */
    public interface Api {

        /** Query: plate_number, plate_color. */
        @GET("cars/parking_state")
        io.reactivex.Observable<Response<CarParkingState>> getParkingState(@QueryMap Map<String, String> params);
    }

    public final HomeLayoutBinding mapBinding;

    /**
     * Starts as not parked. Replies overwrite it, and stopTracking resets it.
     */
    public int primaryState = CarParkingState.STATE_NONE;
    /**
     * The reply's fee-due flag. A value of 1 shows the fee line, but only when the car is not
     * parked.
     */
    public int secondaryState;
    /**
     * The last accepted reply. It is null before the first reply and after stopTracking, and
     * refreshViews then shows no parking name or fee.
     */
    public CarParkingState parkingState;

    /**
     * Read by every reply handler, so replies arriving after stopTracking are ignored.
     */
    public boolean tracking;
    /** System.nanoTime() of the start of the current tracking run. */
    public long trackingStart;

    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Re-posts itself after each poll, making one repeating chain.
     * handler.removeCallbacks(pollTask) removes the pending post and so ends the chain.
     */
    public final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            poll();
            handler.postDelayed(this, POLL_INTERVAL_MS);
        }
    };

    public HomeMapController(Context context, HomeLayoutBinding binding) {
        super(context, binding.bottomBar.plateText);
        this.mapBinding = binding;
        binding.bottomBar.plateText.setOnClickListener(this);
        binding.bottomBar.trackText.setOnClickListener(this);
    }

    /** Starts a tracking run from the given states; the first request goes out at once. */
    public void startTracking(int primaryState, int secondaryState, long startTime) {
        // Called again while tracking, it replaces the states and the run tag. Replies to the old
        // run then fail the tag check. parkingState is left as it was until a new reply arrives.
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.trackingStart = startTime;
        this.tracking = AppSession.getInstance().config.mapTrackingEnabled;
        // Removing any pending post first keeps exactly one polling chain, however often a run is
        // started.
        handler.removeCallbacks(pollTask);
        if (tracking) {
            handler.post(pollTask);
        }
        refreshViews();
    }

    public void stopTracking() {
        // Cleared before the reset, so a reply already in flight is dropped by its tracking check
        // instead of refilling the fields.
        tracking = false;
        handler.removeCallbacks(pollTask);
        primaryState = CarParkingState.STATE_NONE;
        secondaryState = 0;
        parkingState = null;
        refreshViews();
    }

    /** Shows the car bar's plate and state only where the city has map tracking. */
    public void applyConfig() {
        // Read fresh on every call, so a city change takes effect the next time this runs.
        boolean enabled = AppSession.getInstance().config.mapTrackingEnabled;
        mapBinding.bottomBar.plateText.setVisibility(enabled ? View.VISIBLE : View.GONE);
        mapBinding.bottomBar.trackText.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // Turning the feature off stops polling and clears the state. Turning it back on does not
        // restart tracking; a new startTracking call is needed.
        if (!enabled && tracking) {
            stopTracking();
        }
    }

    public void refreshViews() {
        updatePlateView();
        String text;
        // Checks run in order: no run or no car gives a blank line, parked comes before fee due,
        // and anything else reads as not parked.
        if (!tracking || carLicenses == null) {
            text = "";
        } else if (primaryState == CarParkingState.STATE_PARKED && parkingState != null) {
            // Example: now is 1 000 000 s and enter_time is 999 100 s, giving 900 s, which is 15
            // minutes. An entry time in the future clamps to 0 minutes.
            long minutes = Math.max(0, System.currentTimeMillis() / 1000 - parkingState.getEnterTime()) / 60;
            text = String.format(Locale.CHINA, "停车中：%s，已停%d分钟", parkingState.getParkingName(), minutes);
        } else if (secondaryState == 1 && parkingState != null) {
            // fee is in fen. A fee of 1250 shows as ¥12.50.
            text = String.format(Locale.CHINA, "待缴费 ¥%.2f", parkingState.getFee() / 100.0);
        } else {
            text = "未在停车";
        }
        mapBinding.bottomBar.trackText.setText(text);
    }

    /** A car the user picked is asked for at once while tracking. */
    @Override
    public void loadPlates() {
        super.loadPlates();
        // Only a changed plate triggers an extra poll. It answers at once under the current run
        // tag while the timed chain keeps running.
        if (tracking && plateChanged) {
            poll();
        }
    }

    /** Asks the server for the followed car's state. */
    public void poll() {
        // With no followed car there is nothing to ask. The refresh blanks the state line, and the
        // timed chain keeps running and checks again next time.
        if (carLicenses == null) {
            refreshViews();
            return;
        }
        // Captures the run this request belongs to, so its reply can be checked against the run
        // current on arrival.
        final long run = trackingStart;
        Map<String, String> params = new HashMap<>();
        params.put("plate_number", carLicenses);
        params.put("plate_color", String.valueOf(plateColor));
        // The request runs on an IO thread and its result is observed on the main thread. The
        // handlers can therefore write fields that refreshViews and the click handler read.
        AppUtils.getRetrofit().create(Api.class).getParkingState(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<CarParkingState>>() {
                    @Override
                    public void accept(Response<CarParkingState> response) throws Exception {
                        // A reply is dropped if tracking stopped, a newer run began, the server
                        // refused, or the body is empty. Each of these leaves the shown state
                        // unchanged.
                        if (!tracking || run != trackingStart || !response.isSuccessful() || response.body() == null) {
                            return;
                        }
                        parkingState = response.body();
                        primaryState = parkingState.getState();
                        secondaryState = parkingState.getFeeDue();
                        refreshViews();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // the state shown stays until the next poll answers
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Both views need an account. A guest goes to login whichever view was tapped.
        if (!AccountManager.getInstance().isLoggedIn()) {
            LoginNavigator.getInstance().navigateToLogin(context);
        } else if (v == mapBinding.bottomBar.plateText) {
            Intent intent = new Intent(context, SelectCarListActivity.class);
            // The current plate goes to the picker. The picker's answer comes back to the
            // activity's onActivityResult with request code 3.
            intent.putExtra("carLicenses", carLicenses);
            ((Activity) context).startActivityForResult(intent, 3);
        } else if (carLicenses != null) {
            Intent intent = new Intent(context, CarDetailActivity.class);
            intent.putExtra("curCar", new Car(carLicenses, plateColor));
            context.startActivity(intent);
        }
    }
}
