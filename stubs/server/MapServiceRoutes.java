/*
 * Stand-in for the app's server (see ParkingServer): charging stations and charging orders, shared
 * bikes, their parking points and rentals, and parking reservations.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapServiceRoutes {

    /** A charging station; the app reads its coordinates as strings. */
    public static class Station {
        public String id;
        public String name;
        public String latitude;
        public String longitude;
        public String address;
        public String description;
        public List<Tag> tags = new ArrayList<>();
    }

    /** A tag of a station (快充 3/5 ...): name and value. */
    public static class Tag {
        public String name;
        public String value;
    }

    /** A finished charge of a user: times in s, amounts in yuan. */
    public static class ChargingOrder {
        public String order_no;
        public String station_name;
        public String pile_name;
        public String charging_port;
        public double start_time;
        public double end_time;
        public double electricity;
        public double total_amount;
        public double service_fee;
        public double electricity_fee;
        public String pay_type;
        public double pay_time;
        public transient String user_id;
    }

    /** A shared bike at "lon,lat" of a company, type 1 单车 / 2 助力车. */
    public static class Bicycle {
        public String id;
        public String location;
        public String company;
        public int type;
    }

    /** A bike parking point at "lon,lat" with the bikes standing there. */
    public static class ParkingPoint {
        public String id;
        public String location;
        public Count bicycle_count = new Count();
    }

    public static class Count {
        public int shared_count;
        public int appointment_count;
        public int non_motor_count;
    }

    /** A bike rental of a user: times in s, amount in yuan. */
    public static class Rent {
        public String order_no;
        public String company;
        public int type;
        public String bicycle_no;
        public double start_time;
        public double end_time;
        public double amount;
        public transient String user_id;
    }

    /** What a parking offers for reservation: prices (yuan), places left, ids, status 1 open / 0 paused. */
    public static class Product {
        public String price;
        public String discount_price;
        public boolean is_discount;
        public int surplus_count;
        public int reserve_type = 1;
        public String price_id;
        public String operate_time_id;
        public int status = 1;
        public transient String service_phone;
    }

    /** A reservation order: its order in World, the parking, phone, pay way and coupon. */
    public static class Reservation {
        public World.Order order;
        public String parking_id;
        public String telephone;
        public String pay_type;
        public String coupon_id;
        public long pay_time;
    }

    public static class State {
        public final List<Station> stations = new ArrayList<>();
        public final List<ChargingOrder> chargingOrders = new ArrayList<>();
        public final List<Bicycle> bicycles = new ArrayList<>();
        public final List<ParkingPoint> points = new ArrayList<>();
        public final List<Rent> rents = new ArrayList<>();
        public final Map<String, Product> products = new LinkedHashMap<>();
        public final List<Reservation> reservations = new ArrayList<>();

        /** Puts a parking up for reservation at price (yuan; a discount price or null) with places left. */
        public synchronized Product offer(World.Parking parking, double price, Double discount, int places, String servicePhone) {
            Product product = new Product();
            product.price = String.format("%.2f", price);
            product.is_discount = discount != null;
            product.discount_price = discount == null ? null : String.format("%.2f", discount);
            product.surplus_count = places;
            product.price_id = "RP" + (products.size() + 1);
            product.operate_time_id = "RT" + (products.size() + 1);
            product.service_phone = servicePhone;
            products.put(parking.parking_id, product);
            return product;
        }

        synchronized Reservation reservation(World.User user, String orderId, String feeId) {
            for (Reservation reservation : reservations) {
                if (reservation.order.user_id.equals(user.user_id)
                        && (reservation.order.order_id.equals(orderId) || reservation.order.fee_id.equals(feeId))) {
                    return reservation;
                }
            }
            return null;
        }

        /** The pay app's payment arrived (a test's own call): the order is paid, a place and the coupon used. */
        public void pay(World world, String orderId) {
            synchronized (world) {
                synchronized (this) {
                    for (Reservation reservation : reservations) {
                        if (reservation.order.order_id.equals(orderId) && !reservation.order.paid) {
                            paid(world, reservation);
                        }
                    }
                }
            }
        }

        private void paid(World world, Reservation reservation) {
            reservation.order.paid = true;
            reservation.pay_time = System.currentTimeMillis() / 1000;
            products.get(reservation.parking_id).surplus_count--;
            for (CommunityRoutes.Coupon coupon : world.community.coupons) {
                if (coupon.id.equals(reservation.coupon_id)) {
                    coupon.used = true;
                }
            }
        }

        /** tags: "name=value" each. */
        public synchronized Station addStation(String name, String address, double lat, double lon, String description, String... tags) {
            Station station = new Station();
            station.id = "S" + (stations.size() + 1);
            station.name = name;
            station.address = address;
            station.latitude = String.valueOf(lat);
            station.longitude = String.valueOf(lon);
            station.description = description;
            for (String text : tags) {
                Tag tag = new Tag();
                tag.name = text.split("=")[0];
                tag.value = text.contains("=") ? text.split("=")[1] : "";
                station.tags.add(tag);
            }
            stations.add(station);
            return station;
        }

        /** A charge of kWh at the station from start for minutes (s), priced per kWh plus a service fee per kWh. */
        public synchronized ChargingOrder addCharge(World.User user, Station station, String pile, String port, long start,
                                                    int minutes, double kwh, double price, double servicePrice, String payType) {
            ChargingOrder order = new ChargingOrder();
            order.order_no = "C" + (chargingOrders.size() + 1);
            order.user_id = user.user_id;
            order.station_name = station.name;
            order.pile_name = pile;
            order.charging_port = port;
            order.start_time = start;
            order.end_time = start + minutes * 60L;
            order.electricity = kwh;
            order.electricity_fee = Math.round(kwh * price * 100) / 100.0;
            order.service_fee = Math.round(kwh * servicePrice * 100) / 100.0;
            order.total_amount = Math.round((order.electricity_fee + order.service_fee) * 100) / 100.0;
            order.pay_type = payType;
            order.pay_time = order.end_time;
            chargingOrders.add(order);
            return order;
        }

        public synchronized Bicycle addBicycle(String company, int type, double lat, double lon) {
            Bicycle bicycle = new Bicycle();
            bicycle.id = "B" + (bicycles.size() + 1);
            bicycle.company = company;
            bicycle.type = type;
            bicycle.location = lon + "," + lat;
            bicycles.add(bicycle);
            return bicycle;
        }

        public synchronized ParkingPoint addPoint(double lat, double lon, int shared, int appointment, int nonMotor) {
            ParkingPoint point = new ParkingPoint();
            point.id = "PP" + (points.size() + 1);
            point.location = lon + "," + lat;
            point.bicycle_count.shared_count = shared;
            point.bicycle_count.appointment_count = appointment;
            point.bicycle_count.non_motor_count = nonMotor;
            points.add(point);
            return point;
        }

        /** A ride of minutes from start (s) at 1.5 yuan per started half hour. */
        public synchronized Rent addRent(World.User user, Bicycle bicycle, long start, int minutes) {
            Rent rent = new Rent();
            rent.order_no = "R" + (rents.size() + 1);
            rent.user_id = user.user_id;
            rent.company = bicycle.company;
            rent.type = bicycle.type;
            rent.bicycle_no = bicycle.id;
            rent.start_time = start;
            rent.end_time = start + minutes * 60L;
            rent.amount = 1.5 * Math.max(1, (minutes + 29) / 30);
            rents.add(rent);
            return rent;
        }

        /** "lon,lat" -> metres from the point. */
        static double distance(String location, double lat, double lon) {
            String[] parts = location.split(",");
            return World.distance(lat, lon, Double.parseDouble(parts[1]), Double.parseDouble(parts[0]));
        }
    }

    /** Bikes and parking points are shown within this many metres of the map centre. */
    static final double BIKE_RADIUS = 1000;

    public static void register(ParkingServer server) {
        final World world = server.world;
        final State state = world.mapsvc;

        server.route("GET", "charging_stations", call -> {
            double lat = call.doubleParam("lat", Double.NaN), lon = call.doubleParam("lon", Double.NaN);
            if (Double.isNaN(lat) || Double.isNaN(lon)) {
                return ParkingServer.Reply.error(400, "缺少位置");
            }
            double radius = call.doubleParam("radius", 10000);
            String name = call.param("charging_station_name");
            List<Station> found = new ArrayList<>();
            synchronized (state) {
                for (Station station : state.stations) {
                    if (World.distance(lat, lon, Double.parseDouble(station.latitude), Double.parseDouble(station.longitude)) <= radius
                            && (name == null || station.name.contains(name))) {
                        found.add(station);
                    }
                }
            }
            int limit = call.intParam("limit", found.size());
            return ParkingServer.Reply.json(found.subList(0, Math.min(limit, found.size())));
        });

        server.route("GET", "charging/orders", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            List<ChargingOrder> mine = new ArrayList<>();
            synchronized (state) {
                for (int i = state.chargingOrders.size() - 1; i >= 0; i--) {
                    if (user.user_id.equals(state.chargingOrders.get(i).user_id)) {
                        mine.add(state.chargingOrders.get(i));
                    }
                }
            }
            return CommunityRoutes.page(call, mine, 10);
        });

        server.route("GET", "bicycles", call -> {
            double lat = call.doubleParam("center_lat", Double.NaN), lon = call.doubleParam("center_lon", Double.NaN);
            if (Double.isNaN(lat) || Double.isNaN(lon)) {
                return ParkingServer.Reply.error(400, "缺少位置");
            }
            String company = call.param("company_id");
            List<Bicycle> found = new ArrayList<>();
            synchronized (state) {
                for (Bicycle bicycle : state.bicycles) {
                    if (State.distance(bicycle.location, lat, lon) <= BIKE_RADIUS && (company == null || company.equals(bicycle.company))) {
                        found.add(bicycle);
                    }
                }
            }
            return ParkingServer.Reply.json(found);
        });

        server.route("GET", "bicycle/parking_points", call -> {
            double lat = call.doubleParam("center_lat", Double.NaN), lon = call.doubleParam("center_lon", Double.NaN);
            if (Double.isNaN(lat) || Double.isNaN(lon)) {
                return ParkingServer.Reply.error(400, "缺少位置");
            }
            List<ParkingPoint> found = new ArrayList<>();
            synchronized (state) {
                for (ParkingPoint point : state.points) {
                    if (State.distance(point.location, lat, lon) <= BIKE_RADIUS) {
                        found.add(point);
                    }
                }
            }
            return ParkingServer.Reply.json(found);
        });

        server.route("GET", "bicycle/rents", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            List<Rent> mine = new ArrayList<>();
            synchronized (state) {
                for (int i = state.rents.size() - 1; i >= 0; i--) {
                    if (user.user_id.equals(state.rents.get(i).user_id)) {
                        mine.add(state.rents.get(i));
                    }
                }
            }
            return CommunityRoutes.page(call, mine, 10);
        });

        server.route("GET", "reservation/parkings", call -> {
            double lat = call.doubleParam("lat", 0), lon = call.doubleParam("lon", 0);
            double radius = call.doubleParam("radius", 0);
            String keyword = call.param("keyword"), city = call.param("city_code");
            boolean reservableOnly = "true".equals(call.param("reservable_only"));
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (world) {
                synchronized (state) {
                    for (World.Parking parking : world.parkings.values()) {
                        double distance = World.distance(lat, lon, parking.lat, parking.lon);
                        Map<String, Object> item = parkingJson(state, parking);
                        if ((city == null || city.isEmpty() || city.equals(parking.city_code)) && (radius <= 0 || distance <= radius)
                                && (keyword == null || parking.parking_name.contains(keyword) || parking.address.contains(keyword))
                                && (!reservableOnly || (Boolean) item.get("reservable"))) {
                            item.put("distance", distance);
                            found.add(item);
                        }
                    }
                }
            }
            found.sort((a, b) -> Double.compare((Double) a.get("distance"), (Double) b.get("distance")));
            return CommunityRoutes.page(call, found, call.intParam("limit", 50));
        });

        // the parking of the phone's latest reservation
        server.route("GET", "reservation/selected_parking", call -> {
            if (world.userOf(call.header("Authorization")) == null) {
                return AccountRoutes.refused(call);
            }
            synchronized (world) {
                synchronized (state) {
                    for (int i = state.reservations.size() - 1; i >= 0; i--) {
                        Reservation reservation = state.reservations.get(i);
                        if (reservation.telephone.equals(call.param("telephone"))) {
                            return ParkingServer.Reply.json(parkingJson(state, world.parkings.get(reservation.parking_id)));
                        }
                    }
                }
            }
            return ParkingServer.Reply.error(404, "没有选择的停车场");
        });

        server.route("GET", "reservations/parkings/{parking_id}/info", call -> {
            synchronized (state) {
                Product product = state.products.get(call.pathParams.get("parking_id"));
                return product == null ? ParkingServer.Reply.error(404, "暂无可预约产品") : ParkingServer.Reply.json(product);
            }
        });

        // the user's parking coupons: status 1 where they can be used for this parking, else 3
        server.route("GET", "reservations/coupons", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (world) {
                for (CommunityRoutes.Coupon coupon : world.community.coupons) {
                    if (user.user_id.equals(coupon.user_id) && "1".equals(coupon.type)) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("id", coupon.id);
                        item.put("name", coupon.name);
                        item.put("amount", Math.round(coupon.amount * 100));
                        item.put("status", usable(world, coupon, call.param("parking_id", "")) ? 1 : 3);
                        found.add(item);
                    }
                }
            }
            return ParkingServer.Reply.json(found);
        });

        server.route("POST", "reservations/orders", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            String plate = call.param("car_id", ""), phone = call.param("telephone", "");
            String payType = call.param("pay_type", "");
            if (!plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}") || !phone.matches("1\\d{10}")) {
                return ParkingServer.Reply.error(400, "车牌号或手机号有误");
            }
            if (!payType.matches("allinpay_wxapp|allinpay_aliapp")) {
                return ParkingServer.Reply.error(400, "不支持的支付方式");
            }
            synchronized (world) {
                synchronized (state) {
                    String parkingId = null;
                    for (Map.Entry<String, Product> entry : state.products.entrySet()) {
                        if (entry.getValue().price_id.equals(call.param("reservation_price_id"))) {
                            parkingId = entry.getKey();
                        }
                    }
                    Product product = parkingId == null ? null : state.products.get(parkingId);
                    if (product == null) {
                        return ParkingServer.Reply.error(404, "暂无可预约产品");
                    }
                    if (product.status != 1 && !"1".equals(call.param("delay_purchase_type"))) {
                        return ParkingServer.Reply.error(400, "停车场已暂停预约");
                    }
                    if (product.surplus_count <= 0) {
                        return ParkingServer.Reply.error(400, "车位已约满");
                    }
                    double amount = Double.parseDouble(product.is_discount ? product.discount_price : product.price);
                    String couponId = call.param("platform_coupon_id");
                    if (couponId != null) {
                        CommunityRoutes.Coupon coupon = null;
                        for (CommunityRoutes.Coupon c : world.community.coupons) {
                            if (c.id.equals(couponId) && user.user_id.equals(c.user_id) && usable(world, c, parkingId)) {
                                coupon = c;
                            }
                        }
                        if (coupon == null) {
                            return ParkingServer.Reply.error(400, "优惠券不可用");
                        }
                        amount = Math.max(0, amount - coupon.amount);
                    }
                    World.Parking parking = world.parkings.get(parkingId);
                    Reservation reservation = new Reservation();
                    reservation.order = world.addOrder(user, "reservation_order", "车位预约", parking.parking_name, plate,
                            Math.round(amount * 100) / 100.0, System.currentTimeMillis() / 1000, false);
                    reservation.parking_id = parkingId;
                    reservation.telephone = phone;
                    reservation.pay_type = payType.equals("allinpay_wxapp") ? "wechat" : "alipay";
                    reservation.coupon_id = couponId;
                    state.reservations.add(reservation);
                    if (amount == 0) {
                        state.paid(world, reservation);
                    }
                    Map<String, Object> reply = orderJson(state, reservation);
                    reply.put("pay_info", H5Routes.payLink(reservation.pay_type, reservation.order.order_id,
                            "{\"order_id\":\"" + reservation.order.order_id + "\",\"pay_for\":\"2\"}"));
                    return ParkingServer.Reply.json(reply);
                }
            }
        });

        server.route("GET", "reservations/orders/{order_id}", call -> reservationReply(world, state, call, call.pathParams.get("order_id"), ""));
        server.route("GET", "reservations/fees/{fee_id}", call -> reservationReply(world, state, call, "", call.pathParams.get("fee_id")));
    }

    static ParkingServer.Reply reservationReply(World world, State state, ParkingServer.Call call, String orderId, String feeId) {
        World.User user = world.userOf(call.header("Authorization"));
        if (user == null) {
            return AccountRoutes.refused(call);
        }
        synchronized (world) {
            synchronized (state) {
                Reservation reservation = state.reservation(user, orderId, feeId);
                return reservation == null ? ParkingServer.Reply.error(404, "没有这个预约订单")
                        : ParkingServer.Reply.json(orderJson(state, reservation));
            }
        }
    }

    static Map<String, Object> orderJson(State state, Reservation reservation) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("order_id", reservation.order.order_id);
        item.put("fee_id", reservation.order.fee_id);
        item.put("park_name", reservation.order.park_name);
        item.put("car_id", reservation.order.car_id);
        item.put("reserve_time", reservation.order.create_time);
        item.put("amount", String.format("%.2f", reservation.order.amount));
        item.put("paid", reservation.order.paid);
        item.put("pay_time", reservation.pay_time);
        item.put("pay_type", reservation.pay_type);
        item.put("service_phone", state.products.get(reservation.parking_id).service_phone);
        return item;
    }

    /** Unused, not expired, and for all parkings, the parking's area (1 in-road, 2 off-road) or the parking itself. */
    static boolean usable(World world, CommunityRoutes.Coupon coupon, String parkingId) {
        World.Parking parking = world.parkings.get(parkingId);
        return coupon.status() == 1 && parking != null && (coupon.area_type == 3 || coupon.area_type == parking.area_type
                || (coupon.parking_ids != null && java.util.Arrays.asList(coupon.parking_ids.split(",")).contains(parkingId)));
    }

    static Map<String, Object> parkingJson(State state, World.Parking parking) {
        Product product = state.products.get(parking.parking_id);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("park_id", parking.parking_id);
        item.put("parking_id", parking.parking_id);
        item.put("parking_name", parking.parking_name);
        item.put("parking_address", parking.address);
        item.put("latitude", String.valueOf(parking.lat));
        item.put("longitude", String.valueOf(parking.lon));
        item.put("reservable", product != null && product.status == 1 && product.surplus_count > 0);
        if (product != null) {
            Map<String, Object> price = new LinkedHashMap<>();
            price.put("amount", Double.parseDouble(product.is_discount ? product.discount_price : product.price));
            item.put("price_info", price);
        }
        return item;
    }
}
