/*
 * Stand-in for the app's server (see ParkingServer): the state it keeps in memory. Tests and the
 * start command put the world in through these methods; the routes read and change it.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class World {

    /** A city the app serves, with its feature switches (the app's CityConfig). */
    public static class City {
        public String city_code;
        public String city_name;
        public String ad_code;
        public String title;
        public String plate_prefix;
        public boolean order_entry_visible;
        public boolean navigator_enabled;
        public boolean recommend_enabled;
        public boolean car_identity_enabled;
        public boolean banner_enabled;
        public boolean car_wash_tab_enabled;
        public boolean map_tracking_enabled;
    }

    /** A parking lot at a point, with its spaces. */
    public static class Parking {
        public String parking_id;
        public String parking_name;
        public String address;
        public String city_code;
        public double lat;
        public double lon;
        public int total;
        public int avail;
    }

    /** A user known to the server, signed in with an access token. */
    public static class User {
        public String user_id;
        public String mobile;
        public String access_token;
        /** The parking notice shown when the main screen opens, or null for none. */
        public String notice;
    }

    public final Map<String, City> cities = new LinkedHashMap<>();
    public final Map<String, Parking> parkings = new LinkedHashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    /** The city the app starts in before it has a location. */
    public String defaultCityCode;
    public String privacyVersion = "1";

    public synchronized City addCity(String code, String name, String adCode) {
        City city = new City();
        city.city_code = code;
        city.city_name = name;
        city.ad_code = adCode;
        city.title = name;
        cities.put(code, city);
        if (defaultCityCode == null) {
            defaultCityCode = code;
        }
        return city;
    }

    public synchronized Parking addParking(String cityCode, String name, String address, double lat, double lon, int total, int avail) {
        Parking parking = new Parking();
        parking.parking_id = "P" + (parkings.size() + 1);
        parking.parking_name = name;
        parking.address = address;
        parking.city_code = cityCode;
        parking.lat = lat;
        parking.lon = lon;
        parking.total = total;
        parking.avail = avail;
        parkings.put(parking.parking_id, parking);
        return parking;
    }

    public synchronized User addUser(String mobile) {
        User user = new User();
        user.user_id = "U" + (users.size() + 1);
        user.mobile = mobile;
        user.access_token = UUID.randomUUID().toString();
        users.put(user.user_id, user);
        return user;
    }

    /** The user of an "Authorization: Bearer <token>" header, or null. */
    public synchronized User userOf(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        String token = authorization.substring(7);
        for (User user : users.values()) {
            if (token.equals(user.access_token)) {
                return user;
            }
        }
        return null;
    }

    /** Parkings within radius metres of a point, nearest first, at most limit of them. */
    public synchronized List<Map<String, Object>> nearby(double lat, double lon, double radius, String keyword, int limit) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Parking parking : parkings.values()) {
            double distance = distance(lat, lon, parking.lat, parking.lon);
            if (distance > radius || (keyword != null && !keyword.isEmpty()
                    && !parking.parking_name.contains(keyword) && !parking.address.contains(keyword))) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("parking_id", parking.parking_id);
            item.put("parking_name", parking.parking_name);
            item.put("address", parking.address);
            item.put("lat", parking.lat);
            item.put("lon", parking.lon);
            item.put("distance", Math.round(distance));
            item.put("avail", parking.avail);
            item.put("total", parking.total);
            found.add(item);
        }
        found.sort((a, b) -> Long.compare((Long) a.get("distance"), (Long) b.get("distance")));
        return found.size() > limit ? new ArrayList<>(found.subList(0, limit)) : found;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
