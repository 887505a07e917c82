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
        /** The local home menu keys in order (home_menu_arrearage_pay, ...). */
        public String[] navigator_menus;
        /** The city's in-road month card parking. */
        public String parking_id;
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
        /** Fee of each started hour (fen). */
        public int hour_price;
        /** 1 in-road, 2 off-road (the coupons' area_type). */
        public int area_type = 2;
        /** Its phone (the order details' contact and call button) and its operator. */
        public String phone;
        public String company_name;
    }

    /** A user known to the server, signed in with an access token. */
    public static class User {
        public String user_id;
        public String mobile;
        public String access_token;
        /** The parking notice shown when the main screen opens, or null for none. */
        public String notice;
        public String refresh_token;
        /** The HT (parking service) token the login was exchanged for. */
        public String ht_token;
        public String nickname;
        public String sex;
        public String avatar_url;
        public String region_id;
    }

    /**
     * An order of a user (parking fee, deduct, card, service ... order); amount in yuan, times in
     * s. A paid order that is not refunded can be invoiced once.
     */
    public static class Order {
        public String order_id;
        public String fee_id;
        public transient String user_id;
        public String order_type;
        public String order_source = "online";
        public String title;
        public String park_name;
        public String car_id;
        public double amount;
        public long create_time;
        /** Entry and exit of a parking, or the validity of a card. */
        public long start_time;
        public long end_time;
        public boolean paid;
        /** When it was refunded (s), 0 if not. */
        public long refund_time;
        /** The invoice issued for it, or null. */
        public String invoice_id;
        public int plate_color = 1;
        /** The unpaid orders a merged arrearage order paid (OrderRoutes). */
        public transient List<Order> merged = new ArrayList<>();
    }

    /** An invoice title a user saved: type 1 company, 2 person; address is the receiving e-mail. */
    public static class InvoiceTitle {
        public int type;
        public String title;
        public String tax_num;
        public String address;
        public String safemobile;
        public String email;
        public String contact_name;
    }

    /** One electronic invoice (status 0 being issued, 1 issued, 2 failed); sent_to: the mails it went to. */
    public static class Invoice {
        public String invoice_id;
        public transient String user_id;
        public String title;
        public String tax_num;
        public String content;
        public double amount;
        public String email;
        public int status;
        public long created_at;
        public String invoice_no;
        public List<String> order_ids = new ArrayList<>();
        public List<String> sent_to = new ArrayList<>();
    }

    /** An invoice application of a user and the invoices issued for it. */
    public static class InvoiceApply {
        public String apply_id;
        public transient String user_id;
        public String title;
        public double amount;
        public int status;
        public long created_at;
        public List<Invoice> invoices = new ArrayList<>();
    }

    public final Map<String, City> cities = new LinkedHashMap<>();
    public final Map<String, Parking> parkings = new LinkedHashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** The invoice titles of each user (by user id), the last saved first. */
    public final Map<String, List<InvoiceTitle>> invoiceTitles = new LinkedHashMap<>();
    public final Map<String, InvoiceApply> invoiceApplies = new LinkedHashMap<>();
    public final Map<String, Invoice> invoices = new LinkedHashMap<>();
    /** News, topics, comments, feedback, credit and points (CommunityRoutes). */
    public final CommunityRoutes.State community = new CommunityRoutes.State();
    /** Self-pay: discounts, questioned records, payments (OrderRoutes). */
    public final OrderRoutes.State pay = new OrderRoutes.State();
    /** The passport and the profile regions (AccountRoutes). */
    public final AccountRoutes.State account = new AccountRoutes.State();
    /** Cars, car groups, car identity and the cars' entries and exits (CarRoutes). */
    public final CarRoutes.State cars = new CarRoutes.State(this);

    /** The wallets, the bank's accounts and the cashier's pay orders (WalletRoutes). */
    public final WalletRoutes.State wallet = new WalletRoutes.State(this);
    /** Home menus, banners, recommended articles, favourites, shared spaces and search (HomeRoutes). */
    public final HomeRoutes.State home = new HomeRoutes.State();
    /** H5 service pages, the services they sell (H5Routes). */
    public final H5Routes.State h5 = new H5Routes.State();
    /** Charging stations and orders, shared bikes and rentals, reservations (MapServiceRoutes). */
    public final MapServiceRoutes.State mapsvc = new MapServiceRoutes.State();
    /** Month cards and pay cards (CardRoutes). */
    public final CardRoutes.State monthCards = new CardRoutes.State();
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
            item.put("park_id", parking.parking_id);
            item.put("parking_name", parking.parking_name);
            item.put("address", parking.address);
            item.put("lat", parking.lat);
            item.put("lon", parking.lon);
            item.put("distance", Math.round(distance));
            item.put("avail", parking.avail);
            item.put("total", parking.total);
            item.put("company_name", parking.company_name);
            found.add(item);
        }
        found.sort((a, b) -> Long.compare((Long) a.get("distance"), (Long) b.get("distance")));
        return found.size() > limit ? new ArrayList<>(found.subList(0, limit)) : found;
    }

    /** Adds an order of the user made at createTime (s); a paid one is paid then. */
    public synchronized Order addOrder(User user, String type, String title, String parkName, String plate,
                                       double amount, long createTime, boolean paid) {
        Order order = new Order();
        order.order_id = "O" + (orders.size() + 1);
        order.fee_id = "F" + (orders.size() + 1);
        order.user_id = user.user_id;
        order.order_type = type;
        order.title = title;
        order.park_name = parkName;
        order.car_id = plate;
        order.amount = amount;
        order.create_time = createTime;
        order.paid = paid;
        orders.put(order.order_id, order);
        return order;
    }

    /** The user's orders, newest first. */
    public synchronized List<Order> ordersOf(User user) {
        List<Order> found = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.user_id.equals(user.user_id)) {
                found.add(order);
            }
        }
        found.sort((a, b) -> Long.compare(b.create_time, a.create_time));
        return found;
    }

    /**
     * Issues the invoices of an application over the user's orders: one for all of them, or one
     * per order when separately. Each order must be the user's, paid, not refunded and not yet
     * invoiced; it is marked with its invoice.
     */
    public synchronized InvoiceApply applyInvoice(User user, InvoiceTitle title, String content, List<String> orderIds,
                                                  boolean separately, long now) {
        List<Order> picked = new ArrayList<>();
        for (String id : orderIds) {
            Order order = orders.get(id);
            if (order == null || !order.user_id.equals(user.user_id) || !order.paid || order.refund_time > 0
                    || order.invoice_id != null || picked.contains(order)) {
                throw new IllegalArgumentException("订单" + id + "不能开票");
            }
            picked.add(order);
        }
        InvoiceApply apply = new InvoiceApply();
        apply.apply_id = "A" + (invoiceApplies.size() + 1);
        apply.user_id = user.user_id;
        apply.title = title.title;
        apply.status = 1;
        apply.created_at = now;
        for (int i = 0; i < picked.size(); i++) {
            if (i == 0 || separately) {
                Invoice invoice = new Invoice();
                invoice.invoice_id = "I" + (invoices.size() + 1);
                invoice.user_id = user.user_id;
                invoice.invoice_no = String.format("%08d", invoices.size() + 1);
                invoice.title = title.title;
                invoice.tax_num = title.tax_num;
                invoice.content = content;
                invoice.email = title.address;
                invoice.status = 1;
                invoice.created_at = now;
                invoice.sent_to.add(title.address);
                invoices.put(invoice.invoice_id, invoice);
                apply.invoices.add(invoice);
            }
            Invoice invoice = apply.invoices.get(apply.invoices.size() - 1);
            invoice.amount = Math.round((invoice.amount + picked.get(i).amount) * 100) / 100.0;
            invoice.order_ids.add(picked.get(i).order_id);
            picked.get(i).invoice_id = invoice.invoice_id;
            apply.amount = Math.round((apply.amount + picked.get(i).amount) * 100) / 100.0;
        }
        invoiceApplies.put(apply.apply_id, apply);
        return apply;
    }

    /** The tax service refused an application: it and its invoices failed, its orders can be invoiced again. */
    public synchronized void failApply(String applyId) {
        InvoiceApply apply = invoiceApplies.get(applyId);
        apply.status = 2;
        for (Invoice invoice : apply.invoices) {
            invoice.status = 2;
            for (String id : invoice.order_ids) {
                orders.get(id).invoice_id = null;
            }
        }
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
