/*
 * Keeps one process-wide session holding the served cities and the current city. getInstance
 * builds it once: the constructor installs an empty city, restore reads the saved list and code
 * from SharedPreferences, and loadCities fetches the list in the background and replaces and saves
 * it on the main thread. Every change of the current city goes through setCurrent, which points
 * all four fields at one object and fills its transient copies. Lookups by code never return null;
 * lookups by area code or for month card sales return null on no match.
 */
package common.biz.core.session.city;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import common.biz.core.model.CityConfig;
import core.app.util.AppUtils;
import core.sdk.auth.model.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;
import retrofit2.http.GET;

/**
 * The cities the app serves and the one the user is in. The city list comes from the server and is
 * kept on the device with the chosen city's code, so it is there at once on the next start.
 * <p>
 * The current city is read under three names: config (its configuration), currentCity and
 * cityInfo; they always hold the same city. Until a city is known it is an empty entry (no code,
 * every feature off).
 */
public class AppSession {

    /** The endpoint of the city list. */
    public interface Api {

        @GET("cities")
        Observable<Response<List<CityConfig>>> getCities();
    }

    /**
     * One preference file with two keys: the whole list as Gson JSON, and the current city's code
     * on its own.
     */
    private static final String PREFS = "app_session";
    private static final String KEY_CITIES = "cities";
    private static final String KEY_CITY_CODE = "city_code";

    private static AppSession instance;

    public final List<CityConfig> cities = new ArrayList<>();

    public CityConfig config;
    public CityConfig currentCity;
    public CityConfig cityInfo;
    /** The current city again, as the self-pay screen reads it (code). */
    public CityConfig city;

    /**
     * Starting from an empty CityConfig keeps currentCity non-null, which setCities relies on when
     * it reads currentCity.cityCode.
     */
    private AppSession() {
        setCurrent(new CityConfig());
    }

    /**
     * The session; the first call restores the saved cities and city and asks the server for the
     * city list.
     */
    public static synchronized AppSession getInstance() {
        // synchronized ensures concurrent first calls build a single session; restore runs before
        // loadCities, so the saved list is in place while the request is pending.
        if (instance == null) {
            instance = new AppSession();
            instance.restore();
            instance.loadCities();
        }
        return instance;
    }

    /** The city of a code; for a code not in the list an entry with that code (no name). */
    /** The in-road month card settings of the city a parking's region belongs to, or null. */
    public CityConfig findMonthCardOrder(String regionCode) {
        // Compares the given code with each city's cityCode, so a city is found only when the
        // caller passes a value equal to its code; the first match wins.
        for (CityConfig city : cities) {
            if (TextUtils.equals(city.cityCode, regionCode)) {
                return city;
            }
        }
        return null;
    }

    public CityConfig getCity(String cityCode) {
        for (CityConfig city : cities) {
            if (TextUtils.equals(city.cityCode, cityCode)) {
                return city;
            }
        }
        // For an unknown code, such as a saved code missing from a new list, a fresh entry with
        // that code and empty names is returned; it is not added to cities.
        CityConfig city = new CityConfig();
        city.cityCode = cityCode;
        city.cityName = "";
        city.name = "";
        return city;
    }

    public CityConfig getCityConfig(String cityCode) {
        return getCity(cityCode);
    }

    /** The city a location's area code belongs to, or null when the app does not serve it. */
    public CityConfig findCityByAdCode(String adCode) {
        if (TextUtils.isEmpty(adCode)) {
            return null;
        }
        for (CityConfig city : cities) {
            if (adCode.equals(city.adCode)) {
                return city;
            }
        }
        return null;
    }

    /** Makes the city of the code the current one and remembers it. */
    public void updateCity(String cityCode) {
        // An empty code is ignored, so both the current city and the saved code stay unchanged.
        if (TextUtils.isEmpty(cityCode)) {
            return;
        }
        setCurrent(getCity(cityCode));
        // The code is saved rather than the object, so restore and later list loads look the city
        // up again.
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_CITY_CODE, cityCode).apply();
        }
    }

    /** Asks the server for the city list; the answer replaces the list and keeps the current city. */
    public void loadCities() {
        // Without a context or server URL no request is made, and the session keeps whatever
        // restore gave it.
        if (AppConfig.getInstance().context == null || TextUtils.isEmpty(AppConfig.getInstance().getServerUrl())) {
            return;
        }
        AppUtils.getRetrofit().create(Api.class).getCities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<List<CityConfig>>>() {
                    @Override
                    public void accept(Response<List<CityConfig>> response) throws Exception {
                        if (response.isSuccessful() && response.body() != null) {
                            setCities(response.body());
                            SharedPreferences prefs = prefs();
                            if (prefs != null) {
                                prefs.edit().putString(KEY_CITIES, new Gson().toJson(cities)).apply();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // the saved list stays in use until the server answers
                        throwable.printStackTrace();
                    }
                });
    }

    private void setCities(List<CityConfig> newCities) {
        // The current code is read before the list is cleared so the same city can be found in the
        // new list; if it is gone, getCity gives a bare entry. With no current code the first city
        // becomes current, and an empty list changes nothing.
        String code = currentCity.cityCode;
        cities.clear();
        for (CityConfig city : newCities) {
            // These copies are transient, so they are filled here for every city, whether it came
            // from the server or from the saved JSON.
            city.name = city.cityName;
            city.defaultPlatePrefix = city.platePrefix;
            cities.add(city);
        }
        if (!TextUtils.isEmpty(code)) {
            setCurrent(getCity(code));
        } else if (!cities.isEmpty()) {
            setCurrent(cities.get(0));
        }
    }

    private void setCurrent(CityConfig city) {
        config = city;
        currentCity = city;
        cityInfo = city;
        this.city = city;
        city.code = city.cityCode;
        city.regionId = city.cityCode;
        city.certifyEnabled = city.carIdentityEnabled;
    }

    private void restore() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        String json = prefs.getString(KEY_CITIES, null);
        if (!TextUtils.isEmpty(json)) {
            List<CityConfig> saved = new Gson().fromJson(json, new TypeToken<List<CityConfig>>() {
            }.getType());
            if (saved != null) {
                setCities(saved);
            }
        }
        // The saved code is applied after the list, because setCities may already have fallen back
        // to the first city.
        String code = prefs.getString(KEY_CITY_CODE, null);
        if (!TextUtils.isEmpty(code)) {
            setCurrent(getCity(code));
        }
    }

    private SharedPreferences prefs() {
        Context context = AppConfig.getInstance().context;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
