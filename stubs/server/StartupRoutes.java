/*
 * Stand-in for the app's server (see ParkingServer): the calls of the app's start and main screen,
 * the start-up settings, the cities, the parkings near a point and the signed-in user's parking
 * notice.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class StartupRoutes {

    public static void register(ParkingServer server) {
        final World world = server.world;

        server.route("GET", "startup/config", call -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("default_city_code", world.defaultCityCode);
            config.put("privacy_version", world.privacyVersion);
            return ParkingServer.Reply.json(config);
        });

        server.route("GET", "cities", call -> {
            synchronized (world) {
                return ParkingServer.Reply.json(new ArrayList<>(world.cities.values()));
            }
        });

        server.route("GET", "parkings/nearby", call -> ParkingServer.Reply.json(world.nearby(
                call.doubleParam("lat", 0), call.doubleParam("lon", 0), call.doubleParam("radius", 5000),
                call.param("keyword"), call.intParam("limit", Integer.MAX_VALUE))));

        // signed form; the reply says whether the user has a notice to show
        server.route("POST", "parking/notice", call -> {
            Map<String, Object> fields = new LinkedHashMap<>();
            if (!ParkingServer.signatureValid(call.params)) {
                fields.put("code", 1);
                fields.put("message", "签名错误");
                return ParkingServer.Reply.signed(fields);
            }
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            fields.put("code", 0);
            fields.put("message", "");
            fields.put("is_show", user.notice != null);
            fields.put("notice", user.notice);
            return ParkingServer.Reply.signed(fields);
        });
    }
}
