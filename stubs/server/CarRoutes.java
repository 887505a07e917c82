/*
 * Stand-in for the app's server (see ParkingServer): the user's cars and car groups (plates and
 * colours, bad and duplicate plates refused), car identity (vehicle-licence photo, car types,
 * confirmed or reviewed identity, one owner per plate), a car's current parking, and its parking
 * records by month with paging. Entries and exits at the parkings are put in through State.enter /
 * exit; an exit with a fee is an unpaid order of the car's owner (its arrears: InvoiceRoutes'
 * arrearages/summary). State: World.cars.
 */
package server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class CarRoutes {

    /** Result codes of the signed identity calls. */
    public static final int OK = 0, BAD_SIGN = 1, REFUSED = 400, REPEAT_AUTH = 53001, LICENSE_MISMATCH = 53002;

    static final Pattern PLATE = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳领]$");

    /** A car of a user; auth_status 1 certified, 0 not. */
    public static class Car {
        public String car_id;
        public int plate_color;
        public String car_group_id;
        public boolean is_authenticated;
        public int auth_status;
        transient String user_id;
        /** When it was certified (s); its records count from then. */
        transient long authenticated_at;
    }

    public static class Group {
        public String car_group_id;
        public String car_group_name;
        public boolean is_default;
        transient String user_id;
    }

    /** A kind of vehicle on a licence, with the plate colour it carries. */
    public static class CarType {
        public String type_name;
        public String plate_type;
        transient int plate_color;
    }

    /** A submitted identity: state 0 in review, 1 approved. */
    public static class Identity {
        public String user_id;
        public String car_number;
        public String plate_type;
        public String image_url;
        public String owner;
        public String address;
        public String register_date;
        public int state;
    }

    /** One parking of a car: in / out (s, out 0 while parked), fee (fen) and its order. */
    public static class Stay {
        public String id;
        public String car_id;
        public int plate_color;
        public String park_name;
        public long in_time;
        public long out_time;
        public int fee;
        public String order_id;
        transient int hour_price;
    }

    /** The cars' state. */
    public static class State {
        final World world;
        public final List<Car> cars = new ArrayList<>();
        public final List<Group> groups = new ArrayList<>();
        public final List<CarType> carTypes = new ArrayList<>();
        public final List<Identity> identities = new ArrayList<>();
        public final List<Stay> stays = new ArrayList<>();
        /** Uploaded licence photos: url -> user id. */
        final Map<String, String> images = new LinkedHashMap<>();

        State(World world) {
            this.world = world;
            addCarType("小型汽车", "02", 1);
            addCarType("大型汽车", "01", 2);
            addCarType("小型新能源汽车", "52", 5);
            addCarType("大型新能源汽车", "51", 6);
        }

        public synchronized CarType addCarType(String name, String plateType, int plateColor) {
            CarType type = new CarType();
            type.type_name = name;
            type.plate_type = plateType;
            type.plate_color = plateColor;
            carTypes.add(type);
            return type;
        }

        /** The user's groups; the default one is made on first demand. */
        public synchronized List<Group> groupsOf(World.User user) {
            List<Group> found = new ArrayList<>();
            for (Group group : groups) {
                if (group.user_id.equals(user.user_id)) {
                    found.add(group);
                }
            }
            if (found.isEmpty()) {
                Group group = new Group();
                group.car_group_id = "G" + (groups.size() + 1);
                group.car_group_name = "我的车辆";
                group.is_default = true;
                group.user_id = user.user_id;
                groups.add(group);
                found.add(group);
            }
            return found;
        }

        /** The user's cars, of one group (by name) or of the default group, or all. */
        public synchronized List<Car> carsOf(World.User user, String groupName, boolean defaultOnly) {
            List<Car> found = new ArrayList<>();
            for (Group group : groupsOf(user)) {
                if ((groupName == null || groupName.equals(group.car_group_name)) && (!defaultOnly || group.is_default)) {
                    for (Car car : cars) {
                        if (car.user_id.equals(user.user_id) && car.car_group_id.equals(group.car_group_id)) {
                            found.add(car);
                        }
                    }
                }
            }
            return found;
        }

        public synchronized Car find(World.User user, String plate, int color) {
            for (Car car : cars) {
                if (car.user_id.equals(user.user_id) && car.car_id.equals(plate) && car.plate_color == color) {
                    return car;
                }
            }
            return null;
        }

        /** Adds a car to a group of the user (null: the default one); a bad or known plate is refused. */
        public synchronized Car addCar(World.User user, String plate, int color, String groupId) {
            if (plate == null || !PLATE.matcher(plate).matches() || color < 1 || color > 6) {
                throw new IllegalArgumentException("车牌号格式不正确");
            }
            // a new-energy plate (8 characters, green or yellow-green) has D or F after the city letter or at its end
            if (plate.length() == 8 && "DF".indexOf(plate.charAt(2)) < 0 && "DF".indexOf(plate.charAt(7)) < 0) {
                throw new IllegalArgumentException("新能源车牌号格式不正确");
            }
            if ((plate.length() == 8) != (color >= 5)) {
                throw new IllegalArgumentException("车牌颜色与车牌号不符");
            }
            if (find(user, plate, color) != null) {
                throw new IllegalArgumentException("该车辆已添加");
            }
            Group target = null;
            for (Group group : groupsOf(user)) {
                if (groupId == null ? group.is_default : group.car_group_id.equals(groupId)) {
                    target = group;
                }
            }
            if (target == null) {
                throw new IllegalArgumentException("车辆分组不存在");
            }
            Car car = new Car();
            car.car_id = plate;
            car.plate_color = color;
            car.car_group_id = target.car_group_id;
            car.user_id = user.user_id;
            for (Car other : cars) {
                if (other.is_authenticated && other.user_id.equals(user.user_id) && other.car_id.equals(plate)) {
                    certify(car, other.authenticated_at);
                }
            }
            cars.add(car);
            return car;
        }

        public synchronized void certify(Car car, long at) {
            car.auth_status = 1;
            car.is_authenticated = true;
            car.authenticated_at = at;
        }

        /** The user who owns the plate: the one who certified it, else the first who added it. */
        public synchronized World.User ownerOf(String plate) {
            Car owner = null;
            for (Car car : cars) {
                if (car.car_id.equals(plate) && (owner == null || (car.is_authenticated && !owner.is_authenticated))) {
                    owner = car;
                }
            }
            return owner == null ? null : world.users.get(owner.user_id);
        }

        /** The car enters a parking at inTime (s). */
        public synchronized Stay enter(String plate, int color, String parkingId, long inTime) {
            Stay stay = new Stay();
            stay.id = "S" + (stays.size() + 1);
            stay.car_id = plate;
            stay.plate_color = color;
            stay.park_name = world.parkings.get(parkingId).parking_name;
            stay.in_time = inTime;
            stay.hour_price = world.parkings.get(parkingId).hour_price;
            stays.add(stay);
            return stay;
        }

        /** The car leaves at outTime (s): the fee is each started hour at the parking's price; a paid parking fee paid it up to its time. */
        public synchronized Stay exit(String plate, int color, long outTime) {
            Stay stay = parked(plate, color);
            stay.out_time = outTime;
            stay.fee = fee(stay.in_time, outTime, stay.hour_price);
            int due = due(stay, outTime);
            World.User owner = ownerOf(plate);
            if (due > 0 && owner != null) {
                World.Order order = world.addOrder(owner, "parking", stay.park_name, stay.park_name, plate,
                        due / 100.0, outTime, false);
                order.start_time = stay.in_time;
                order.end_time = outTime;
                stay.order_id = order.order_id;
            }
            return stay;
        }

        /** The stay's fee up to the time, less what a paid parking fee of the stay paid (up to its time). */
        public synchronized int due(Stay stay, long until) {
            int fee = fee(stay.in_time, until, stay.hour_price);
            int due = fee;
            synchronized (world) {
                for (World.Order paid : world.orders.values()) {
                    if (paid.paid && "parking_fee".equals(paid.order_type) && stay.car_id.equals(paid.car_id) && paid.start_time == stay.in_time) {
                        due = Math.min(due, fee - fee(stay.in_time, paid.end_time, stay.hour_price));
                    }
                }
            }
            return due;
        }

        static int fee(long inTime, long outTime, int hourPrice) {
            return (int) ((Math.max(0, outTime - inTime) + 3599) / 3600) * hourPrice;
        }

        /** The car's open stay, or null. */
        public synchronized Stay parked(String plate, int color) {
            for (Stay stay : stays) {
                if (stay.car_id.equals(plate) && stay.plate_color == color && stay.out_time == 0) {
                    return stay;
                }
            }
            return null;
        }

        /** Submits the identity of a plate; need review: in review until approved, else certified now. */
        public synchronized int submitIdentity(World.User user, Identity identity, boolean needReview, long now) {
            CarType type = null;
            for (CarType each : carTypes) {
                if (each.plate_type.equals(identity.plate_type)) {
                    type = each;
                }
            }
            if (identity.car_number == null || !PLATE.matcher(identity.car_number).matches() || type == null
                    || !user.user_id.equals(images.get(identity.image_url))) {
                return REFUSED;
            }
            for (Car car : cars) {
                if (car.car_id.equals(identity.car_number) && car.is_authenticated && !car.user_id.equals(user.user_id) && !needReview) {
                    return REPEAT_AUTH;
                }
            }
            if (!needReview && (empty(identity.owner) || empty(identity.register_date))) {
                return LICENSE_MISMATCH;
            }
            Car car = find(user, identity.car_number, type.plate_color);
            if (car == null) {
                car = addCar(user, identity.car_number, type.plate_color, null);
            }
            identity.user_id = user.user_id;
            identity.state = needReview ? 0 : 1;
            identities.add(identity);
            if (!needReview) {
                certify(car, now);
            }
            return OK;
        }

        /** The review passes: the plate is certified for its submitter (and no longer for anyone else). */
        public synchronized void approve(String plate, long now) {
            for (Identity identity : identities) {
                if (identity.car_number.equals(plate) && identity.state == 0) {
                    identity.state = 1;
                    for (Car car : cars) {
                        if (car.car_id.equals(plate)) {
                            if (car.user_id.equals(identity.user_id)) {
                                certify(car, now);
                            } else {
                                car.auth_status = 0;
                                car.is_authenticated = false;
                            }
                        }
                    }
                }
            }
        }

        /** The car's stays entered in [from, to) (s) since it was certified, newest first. */
        public synchronized List<Stay> records(Car car, long from, long to) {
            List<Stay> found = new ArrayList<>();
            for (Stay stay : stays) {
                if (car.is_authenticated && stay.car_id.equals(car.car_id) && stay.plate_color == car.plate_color
                        && stay.in_time >= Math.max(from, car.authenticated_at) && stay.in_time < to) {
                    found.add(0, stay);
                }
            }
            return found;
        }
    }

    static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static void register(ParkingServer server) {
        final World world = server.world;
        final State state = world.cars;

        server.route("GET", "car_groups", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            return user == null ? AccountRoutes.refused(call) : ParkingServer.Reply.json(state.groupsOf(user));
        });

        server.route("GET", "cars", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            return user == null ? AccountRoutes.refused(call) : ParkingServer.Reply.json(
                    state.carsOf(user, call.param("car_group_name"), "true".equals(call.param("is_default"))));
        });

        server.route("POST", "cars", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            return user == null ? AccountRoutes.refused(call) : ParkingServer.Reply.json(state.addCar(user,
                    call.param("car_id"), call.intParam("plate_color", 0), call.param("car_group_id")));
        });

        server.route("DELETE", "cars/{car_id}", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            synchronized (state) {
                Car car = state.find(user, call.param("car_id"), call.intParam("plate_color", 0));
                if (car == null) {
                    return ParkingServer.Reply.error(404, "车辆不存在");
                }
                state.cars.remove(car);
                return ParkingServer.Reply.json(car);
            }
        });

        // the auth status of one of the user's cars
        server.route("GET", "cars/identity", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            Car car = state.find(user, call.param("car_id"), call.intParam("plate_color", 0));
            if (car == null) {
                return ParkingServer.Reply.error(404, "车辆不存在");
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("auth_status", car.auth_status);
            return ParkingServer.Reply.json(body);
        });

        // whether the user has a certified car (home banner, order screens)
        server.route("GET", "cars/identity/status", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            boolean verified = false;
            for (Car car : state.carsOf(user, null, false)) {
                verified |= car.is_authenticated;
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("is_verified", verified);
            return ParkingServer.Reply.json(body);
        });

        // where a car is parked now; plate by plate_number (home bar) or car_id (car detail)
        server.route("GET", "cars/parking_state", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            String plate = call.param("plate_number", call.param("car_id"));
            int color = call.intParam("plate_color", 0);
            Map<String, Object> body = new LinkedHashMap<>();
            synchronized (state) {
                Stay stay = state.parked(plate, color);
                body.put("state", stay == null ? 0 : 1);
                body.put("fee_due", unpaid(world, user, plate).isEmpty() ? 0 : 1);
                if (stay != null) {
                    body.put("parking_name", stay.park_name);
                    body.put("enter_time", stay.in_time);
                    body.put("fee", State.fee(stay.in_time, System.currentTimeMillis() / 1000, stay.hour_price));
                }
            }
            return ParkingServer.Reply.json(body);
        });

        // a car's records of a month (start in s), page_limit a page; the next page is in the Link header
        server.route("GET", "parking_records", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            String plate = call.param("car_id");
            int color = call.intParam("plate_color", 0);
            Car car = state.find(user, plate, color);
            if (car == null) {
                return ParkingServer.Reply.error(404, "车辆不存在");
            }
            long month = Long.parseLong(call.param("month", "0"));
            Calendar next = Calendar.getInstance();
            next.setTimeInMillis(month * 1000);
            next.add(Calendar.MONTH, 1);
            List<Stay> all = state.records(car, month, next.getTimeInMillis() / 1000);
            int limit = Math.max(1, call.intParam("page_limit", 20));
            int page = Math.max(1, call.intParam("page", 1));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Stay stay : all.subList(Math.min(all.size(), (page - 1) * limit), Math.min(all.size(), page * limit))) {
                items.add(OrderRoutes.stayJson(state, stay, System.currentTimeMillis() / 1000));
            }
            ParkingServer.Reply reply = ParkingServer.Reply.json(items);
            if (page * limit < all.size()) {
                reply.headers.put("Link", "<parking_records?car_id=" + URLEncoder.encode(plate, StandardCharsets.UTF_8)
                        + "&plate_color=" + color + "&page_limit=" + limit + "&page=" + (page + 1) + "&month=" + month + ">; rel=\"next\"");
            }
            return reply;
        });

        server.route("GET", "car/types", call -> signed(call, world, user -> {
            Map<String, Object> fields = answer(OK, "");
            synchronized (state) {
                fields.put("car_type", new ArrayList<>(state.carTypes));
            }
            return fields;
        }));

        // a licence photo (multipart "image"); type 1: vehicle licence front
        server.route("POST", "car/identity/images", call -> signed(call, world, user -> {
            if (!call.files.containsKey("image") || !"1".equals(call.param("type"))) {
                return answer(REFUSED, "请上传行驶证正面照片");
            }
            Map<String, Object> fields = answer(OK, "");
            synchronized (state) {
                String url = "images/license/" + (state.images.size() + 1) + ".jpg";
                state.images.put(url, user.user_id);
                fields.put("image_url", url);
            }
            return fields;
        }));

        server.route("POST", "car/identity", call -> signed(call, world, user -> {
            Identity identity = new Identity();
            identity.car_number = call.param("car_number");
            identity.plate_type = call.param("plate_type");
            identity.image_url = call.param("image_url");
            identity.owner = call.param("owner");
            identity.address = call.param("address");
            identity.register_date = call.param("register_date");
            boolean review = "1".equals(call.param("need_review"));
            int code = state.submitIdentity(user, identity, review, System.currentTimeMillis() / 1000);
            return answer(code, code == OK ? (review ? "已提交审核" : "认证成功")
                    : code == REPEAT_AUTH ? "此车牌已被其他用户认证"
                    : code == LICENSE_MISMATCH ? "行驶证信息不完整，请重新拍摄或提交审核" : "认证信息有误");
        }));
    }

    interface SignedCall {
        Map<String, Object> answer(World.User user);
    }

    /** A signed call of a signed-in user; a bad sign is answered with BAD_SIGN. */
    static ParkingServer.Reply signed(ParkingServer.Call call, World world, SignedCall body) {
        World.User user = world.userOf(call.header("Authorization"));
        if (user == null) {
            return AccountRoutes.refused(call);
        }
        return ParkingServer.Reply.signed(ParkingServer.signatureValid(call.params) ? body.answer(user) : answer(BAD_SIGN, "签名错误"));
    }

    static Map<String, Object> answer(int code, String message) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("code", code);
        fields.put("message", message);
        return fields;
    }

    static List<World.Order> unpaid(World world, World.User user, String plate) {
        List<World.Order> found = new ArrayList<>();
        for (World.Order order : world.ordersOf(user)) {
            if (!order.paid && ("parking".equals(order.order_type) || "arrearage_order".equals(order.order_type)) && (plate == null || plate.equals(order.car_id))) {
                found.add(order);
            }
        }
        return found;
    }
}
