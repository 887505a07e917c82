/*
 * Runs one user-like start of the app against the local server's world and prints what the main
 * screen shows and every server call it logged. The city, parkings and location are read from
 * system properties and put into the world and the device before the boot screen is created,
 * because start-up reads them. The server is stopped in finally, so a failing step still frees it.
 */
package com.zaltelin;

import com.zaltelin.boot.BootActivity;
import com.zaltelin.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the server replacement with a city and parkings, sets the
 * device's location, then goes from BootActivity to MainActivity as a user does (agree, grant
 * location, page through the guide, tap start) and prints what the main screen shows.
 * Inputs (system properties): app.city = code,name,adCode; app.parkings = name@lat,lon,total,avail;...;
 * app.location = lat,lon,address.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            // city[0] is the city code that keys the parkings, city[1] the name and city[2] the
            // area code given to setLocation. Fewer than three comma parts throw
            // ArrayIndexOutOfBoundsException.
            String[] city = System.getProperty("app.city", "371700,菏泽,371702").split(",");
            driver.server.world.addCity(city[0], city[1], city[2]);
            String parkings = System.getProperty("app.parkings",
                    "中华路停车场@35.2400,115.4800,100,20;人民广场停车场@35.2450,115.4850,60,0;火车站停车场@35.2800,115.5200,200,150");
            // Each entry splits on @ and then on commas. The default first entry gives latitude
            // 35.2400, longitude 115.4800, 100 total and 20 available, and it is shown as the city
            // name followed by the parking name.
            for (String entry : parkings.split(";")) {
                String[] nameAndRest = entry.split("@");
                String[] v = nameAndRest[1].split(",");
                driver.server.world.addParking(city[0], nameAndRest[0], city[1] + nameAndRest[0],
                        Double.parseDouble(v[0]), Double.parseDouble(v[1]), Integer.parseInt(v[2]), Integer.parseInt(v[3]));
            }
            String[] location = System.getProperty("app.location", "35.2410,115.4810,中华路3号").split(",");
            AppDriver.setLocation(Double.parseDouble(location[0]), Double.parseDouble(location[1]), city[2], city[1], location[2]);

            BootActivity boot = driver.agreeAndGrant();
            System.out.println("== guide pages: " + boot.viewPager.getAdapter().getCount());
            MainActivity main = AppDriver.tapStart(boot);
            // Waits up to 10000 ms for the nearby-parkings request. It then idles 500 ms more so
            // the answer is drawn before the texts are read.
            AppDriver.idleUntil(() -> driver.server.log().stream().anyMatch(l -> l.startsWith("GET parkings/nearby")), 10000);
            AppDriver.idle(500);
            System.out.println("== main screen shows:");
            System.out.println(AppDriver.visibleTexts(main.getWindow().getDecorView()));
            System.out.println("== server calls: " + driver.server.log());
        } finally {
            driver.server.stop();
        }
    }
}
