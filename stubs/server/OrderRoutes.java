/*
 * Stand-in for the app's server (see ParkingServer): the orders area. A parking record's detail
 * with its entry / exit photos (CarRoutes' stays); self-pay: the colours a plate was seen in,
 * a plate's current parkings and the discounts of its unpaid exits (a parking's online
 * discount), the driver's "has left" report, questioning a record after an SMS code (the record
 * is then under review: its unpaid exit can't be chosen). State: World.pay.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class OrderRoutes {

    /** Self-pay state. */
    public static class State {
        /** Online discount of a parking (by name), percent off. */
        public final Map<String, Integer> discounts = new LinkedHashMap<>();
        /** Unpaid orders (by id) the discount reply leaves out. */
        public final Set<String> undiscounted = new LinkedHashSet<>();
        /** Stays the driver questioned (under review). */
        public final Set<String> questioned = new LinkedHashSet<>();
        /** The parking system is down for maintenance: exit reports are refused. */
        public volatile boolean maintenance;
        /** Orders of the other services (mall, car wash ...: "我的订单"). */
        public final List<UserOrder> userOrders = new ArrayList<>();
        /** Platform coupons; the coupon an unpaid pay order uses (spent when it is paid); pay types under maintenance. */
        public final List<Coupon> coupons = new ArrayList<>();
        public final Map<String, String> orderCoupons = new LinkedHashMap<>();
        public final Set<String> payWaysDown = new LinkedHashSet<>();

        public synchronized Coupon addCoupon(World.User user, String name, int type, int faceValue, int discountPercent) {
            Coupon coupon = new Coupon();
            coupon.id = "PC" + (coupons.size() + 1);
            coupon.user_id = user.user_id;
            coupon.name = name;
            coupon.type = type;
            coupon.face_value = faceValue;
            coupon.discount_percent = discountPercent;
            coupons.add(coupon);
            return coupon;
        }

        /** Notices sent to users besides the parking ones made from their cars' stays. */
        public final List<Message> messages = new ArrayList<>();

        /** pay_state 3: waiting for payment; comment_state 1: waiting for a comment. */
        public synchronized UserOrder addUserOrder(World.User user, int type, String title, double amount, int payState,
                                                   int commentState, long createTime) {
            UserOrder order = new UserOrder();
            order.order_id = "U" + (userOrders.size() + 1);
            order.user_id = user.user_id;
            order.order_type = type;
            order.title = title;
            order.amount = String.format("%.2f", amount);
            order.pay_state = payState;
            order.comment_state = commentState;
            order.create_time = createTime;
            userOrders.add(order);
            return order;
        }

        /** How a paid order was paid: its fee before coupon, relief (yuan) and deduction (fen), and the trades. */
        public final Map<String, Payment> payments = new LinkedHashMap<>();

        /** Records how the order was paid: fee, a cash coupon (yuan, or none), relief, deduction; one trade pays the rest. */
        public synchronized Payment pay(World.Order order, double total, String couponName, double coupon, double relief,
                                        int deductionFen, String payType) {
            Payment payment = new Payment();
            payment.total = total;
            if (couponName != null) {
                payment.coupon = Map.of("id", "C" + order.order_id, "name", couponName, "type", 1, "amount", coupon);
            }
            payment.relief = String.format("%.2f", relief);
            payment.deduction = String.valueOf(deductionFen);
            order.amount = Math.round((total - coupon - relief - deductionFen / 100.0) * 100) / 100.0;
            payment.trades.add(Map.of("pay_type", payType, "amount", order.amount, "pay_time", order.create_time));
            payments.put(order.order_id, payment);
            return payment;
        }

        public synchronized Message addMessage(World.User user, int type, String title, String content, long at) {
            Message message = new Message();
            message.user_id = user.user_id;
            message.type = type;
            message.title = title;
            message.content = content;
            message.created_at = at;
            messages.add(message);
            return message;
        }
    }

    public static class Payment {
        double total;
        Map<String, Object> coupon;
        String relief;
        String deduction;
        final List<Map<String, Object>> trades = new ArrayList<>();
    }

    public static class UserOrder {
        public String order_id;
        public int order_type;
        public String title;
        public String amount;
        public long create_time;
        public int pay_state;
        public int comment_state;
        public String url;
        transient String user_id;
    }

    /** A notice; types 2002701 entry, 2002702 exit with its fee. */
    public static class Message {
        public int type;
        public String title;
        public String content;
        public long created_at;
        transient String user_id;
    }

    static List<String> plates(String carIds) {
        List<String> plates = new ArrayList<>();
        for (String carId : carIds == null ? new String[0] : carIds.split(",")) {
            if (carId.contains("-")) {
                plates.add(carId.substring(0, carId.lastIndexOf('-')) + "-" + carId.substring(carId.lastIndexOf('-') + 1));
            }
        }
        return plates;
    }

    /** The orders an order stands for: the merged ones, or itself. */
    static List<World.Order> items(World.Order order) {
        return order.merged.isEmpty() ? List.of(order) : order.merged;
    }

    static Map<String, Object> itemJson(World.Order order) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("order_id", order.order_id);
        item.put("car_id", order.car_id);
        item.put("plate_color", order.plate_color);
        item.put("park_info", Map.of("name", order.park_name));
        item.put("in_time", order.start_time);
        item.put("out_time", order.end_time);
        item.put("amount", String.format("%.2f", order.amount));
        return item;
    }

    /** The detail of an order as the offline screens read it: its items, their total and what was paid. */
    static void addItems(World.Order order, com.google.gson.JsonObject detail) {
        double total = 0;
        List<Map<String, Object>> items = new ArrayList<>();
        for (World.Order each : items(order)) {
            items.add(itemJson(each));
            total += each.amount;
        }
        detail.add("items", ParkingServer.GSON.toJsonTree(items));
        detail.addProperty("total_amount", String.format("%.2f", total));
        detail.addProperty("paid_amount", String.format("%.2f", order.amount));
        // the stay an order paid, for the screens that show the detail handed over from the list
        for (String name : new String[]{"start_time", "entry_time", "in_time"}) {
            detail.addProperty(name, order.start_time);
        }
        for (String name : new String[]{"end_time", "exit_time", "out_time"}) {
            detail.addProperty(name, order.end_time);
        }
        detail.addProperty("duration", (order.end_time - order.start_time) / 60);
        detail.addProperty("total_fee", String.format("%.2f", order.amount));
        detail.addProperty("pay_amount", order.amount);
        detail.addProperty("plate_color", order.plate_color);
    }

    static Map<String, Object> stayJson(CarRoutes.State cars, CarRoutes.Stay stay, long now) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", stay.id);
        item.put("park_name", stay.park_name);
        item.put("car_id", stay.car_id);
        item.put("in_time", stay.in_time);
        item.put("out_time", stay.out_time);
        item.put("amount", String.format("%.2f", (stay.out_time > 0 ? stay.fee : cars.due(stay, now)) / 100.0));
        return item;
    }

    public static void register(ParkingServer server) {
        final World world = server.world;
        final CarRoutes.State cars = world.cars;

        // one stay of a car of the user: the photos are the cameras' at entry and (once out) exit
        server.route("GET", "parking_records/{id}", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            synchronized (cars) {
                for (CarRoutes.Stay stay : cars.stays) {
                    if (stay.id.equals(call.param("id")) && cars.ownerOf(stay.car_id) == user) {
                        Map<String, Object> item = stayJson(cars, stay, 0);
                        List<String> pictures = new ArrayList<>();
                        String base = "http://" + call.header("Host") + "/parking_photos/" + stay.id;
                        pictures.add(base + "_in.jpg");
                        if (stay.out_time > 0) {
                            pictures.add(base + "_out.jpg");
                        }
                        item.put("pictures", pictures);
                        return ParkingServer.Reply.json(item);
                    }
                }
            }
            return ParkingServer.Reply.error(404, "停车记录不存在");
        });
    
        // a paid (merged) arrearage order and the receipts of the orders it paid
        server.route("GET", "fees/{fee_id}", call -> {
            World.Order order = InvoiceRoutes.ownOrder(world, call, call.param("fee_id"));
            if (order == null) {
                return ParkingServer.Reply.error(404, "订单不存在");
            }
            double total = 0;
            for (World.Order each : items(order)) {
                total += each.amount;
            }
            Map<String, Object> fee = new LinkedHashMap<>();
            fee.put("fee_id", order.fee_id);
            fee.put("order_id", order.order_id);
            fee.put("car_id", order.car_id);
            fee.put("plate_color", order.plate_color);
            fee.put("count", items(order).size());
            fee.put("total_amount", String.format("%.2f", total));
            fee.put("pay_amount", String.format("%.2f", order.amount));
            fee.put("pay_time", order.create_time);
            return ParkingServer.Reply.json(fee);
        });
        server.route("GET", "orders/{order_id}/receipts", call -> {
            World.Order order = InvoiceRoutes.ownOrder(world, call, call.param("order_id"));
            if (order == null) {
                return ParkingServer.Reply.error(404, "订单不存在");
            }
            List<Map<String, Object>> items = new ArrayList<>();
            for (World.Order each : items(order)) {
                items.add(itemJson(each));
            }
            return ParkingServer.Reply.json(items);
        });

        // the details of a month-card (service) fee, and of an order by order_id (prepay, offline orders; the opened record)
        server.route("GET", "service_fees/{id}", InvoiceRoutes.orderDetail(world, false));
        ParkingServer.Route byOrderId = call -> {
            call.pathParams.put("id", call.param("order_id", ""));
            return InvoiceRoutes.orderDetail(world, false).handle(call);
        };
        server.route("GET", "orders/detail", byOrderId);
        server.route("POST", "orders/records", byOrderId);

        // "我的订单": the user's service orders of the types asked, waiting for payment / comment when asked
        server.route("GET", "user_orders", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            List<String> types = List.of(call.param("order_types", "").split(","));
            List<UserOrder> found = new ArrayList<>();
            synchronized (world.pay) {
                for (UserOrder order : world.pay.userOrders) {
                    if (order.user_id.equals(user.user_id) && types.contains(String.valueOf(order.order_type))
                            && (call.param("pay_state") == null || call.intParam("pay_state", 0) == order.pay_state)
                            && (call.param("comment_state") == null || call.intParam("comment_state", 0) == order.comment_state)) {
                        order.url = "http://" + call.header("Host") + "/h5/orders/" + order.order_id;
                        found.add(order);
                    }
                }
            }
            found.sort((a, b) -> Long.compare(b.create_time, a.create_time));
            return InvoiceRoutes.page(call, found);
        });

        // the user's notices, newest first: entry and exit of each stay of the cars they own, and the others sent
        server.route("GET", "messages", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            List<Message> found = new ArrayList<>();
            synchronized (cars) {
                for (CarRoutes.Stay stay : cars.stays) {
                    if (cars.ownerOf(stay.car_id) == user) {
                        Message in = new Message();
                        in.type = 2002701;
                        in.title = "入场通知";
                        in.content = stay.car_id + "于" + stay.park_name + "入场";
                        in.created_at = stay.in_time;
                        found.add(in);
                        if (stay.out_time > 0) {
                            Message out = new Message();
                            out.type = 2002702;
                            out.title = "出场通知";
                            out.content = stay.car_id + "已离开" + stay.park_name + "，停车费" + String.format("%.2f", stay.fee / 100.0) + "元";
                            out.created_at = stay.out_time;
                            found.add(out);
                        }
                    }
                }
            }
            synchronized (world.pay) {
                for (Message message : world.pay.messages) {
                    if (message.user_id.equals(user.user_id)) {
                        found.add(message);
                    }
                }
            }
            found.sort((a, b) -> Long.compare(b.created_at, a.created_at));
            return InvoiceRoutes.page(call, found);
        });

        // one paid arrearage order with how it was paid (replaces the plain detail of InvoiceRoutes)
        server.route("GET", "fees/{id}/detail", call -> {
            ParkingServer.Reply reply = InvoiceRoutes.orderDetail(world, false).handle(call);
            World.Order order = InvoiceRoutes.ownOrder(world, call, call.param("id"));
            Payment payment = order == null ? null : world.pay.payments.get(order.order_id);
            if (payment == null) {
                return reply;
            }
            com.google.gson.JsonObject json = com.google.gson.JsonParser.parseString(reply.body).getAsJsonObject();
            json.addProperty("total_amount", payment.total);
            json.add("coupon", ParkingServer.GSON.toJsonTree(payment.coupon));
            json.addProperty("relief", payment.relief);
            json.addProperty("deduction", payment.deduction);
            json.add("trade_infos", ParkingServer.GSON.toJsonTree(payment.trades));
            return ParkingServer.Reply.json(json);
        });

        // the colours a plate is known in at the parkings (its stays)
        server.route("GET", "cars/info", call -> {
            if (world.userOf(call.header("Authorization")) == null) {
                return AccountRoutes.refused(call);
            }
            String plate = call.param("car_id", "");
            Set<Integer> colors = new LinkedHashSet<>();
            synchronized (cars) {
                for (CarRoutes.Stay stay : cars.stays) {
                    if (stay.car_id.equals(plate)) {
                        colors.add(stay.plate_color);
                    }
                }
            }
            return ParkingServer.Reply.json(Map.of("car_id", plate, "plate_colors", colors));
        });

        // the user corrects the colour of a saved car
        server.route("PUT", "cars/plate_color", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            int color = call.intParam("plate_color", 0);
            synchronized (cars) {
                for (CarRoutes.Car car : cars.carsOf(user, null, false)) {
                    if (car.car_id.equals(call.param("car_id")) && color >= 1 && color <= 6) {
                        car.plate_color = color;
                        return ParkingServer.Reply.json(car);
                    }
                }
            }
            return ParkingServer.Reply.error(404, "车辆不存在");
        });

        // the plates' current parkings (fee so far); section "from,to": entered then
        server.route("GET", "current_parking_records", call -> {
            if (world.userOf(call.header("Authorization")) == null) {
                return AccountRoutes.refused(call);
            }
            List<String> plates = plates(call.param("car_ids"));
            String[] section = call.param("section", "0," + Long.MAX_VALUE).split(",");
            long now = System.currentTimeMillis() / 1000;
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (cars) {
                for (CarRoutes.Stay stay : cars.stays) {
                    if (stay.out_time == 0 && !world.pay.questioned.contains(stay.id)
                            && (plates.isEmpty() || plates.contains(stay.car_id + "-" + stay.plate_color))
                            && stay.in_time >= Long.parseLong(section[0]) && stay.in_time <= Long.parseLong(section[1])) {
                        found.add(stayJson(cars, stay, now));
                    }
                }
            }
            return ParkingServer.Reply.json(found);
        });

        // the discount of each unpaid order: the parking's online discount; a questioned one is disabled
        server.route("GET", "arrearage_records/discounts", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (String id : call.param("record_ids", "").split(",")) {
                World.Order order = world.orders.get(id);
                if (order == null || order.paid || world.pay.undiscounted.contains(id)) {
                    continue;
                }
                int percent = world.pay.discounts.getOrDefault(order.park_name, 0);
                boolean questioned = false;
                synchronized (cars) {
                    for (CarRoutes.Stay stay : cars.stays) {
                        questioned |= id.equals(stay.order_id) && world.pay.questioned.contains(stay.id);
                    }
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("record_id", id);
                item.put("original_amount", order.amount);
                item.put("actual_amount", Math.round(order.amount * (100 - percent)) / 100.0);
                item.put("disabled", questioned);
                item.put("reason", questioned ? "记录核实中，暂不可缴费" : "");
                found.add(item);
            }
            return ParkingServer.Reply.json(found);
        });

        // the driver reports the car has left (type 1): the stay ends now; its fee becomes unpaid
        server.route("POST", "parking_records/exit_operate", call -> {
            if (world.userOf(call.header("Authorization")) == null) {
                return AccountRoutes.refused(call);
            }
            if (world.pay.maintenance) {
                return ParkingServer.Reply.error(503, "系统维护中");
            }
            synchronized (cars) {
                for (CarRoutes.Stay stay : cars.stays) {
                    if (stay.id.equals(call.param("parking_record_id")) && stay.out_time == 0 && "1".equals(call.param("exit_operate_type"))) {
                        CarRoutes.Stay done = cars.exit(stay.car_id, stay.plate_color, System.currentTimeMillis() / 1000);
                        // what is still due: nothing once a paid parking fee settled the stay
                        return ParkingServer.Reply.json(Map.of("fee", done.order_id == null ? 0 : Math.round(world.orders.get(done.order_id).amount * 100)));
                    }
                }
            }
            return ParkingServer.Reply.error(404, "停车记录不存在或车辆已离场");
        });

        // an SMS code to the signed-in user's phone before questioning a record
        server.route("POST", "question_orders/captchas", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            if (!user.mobile.equals(call.param("mobile_no"))) {
                return ParkingServer.Reply.error(400, "手机号与登录账号不符");
            }
            AccountRoutes.Captcha captcha = new AccountRoutes.Captcha();
            captcha.mobile = user.mobile;
            captcha.code = String.format("%06d", world.account.random.nextInt(1_000_000));
            captcha.sentAt = System.currentTimeMillis();
            String serie = UUID.randomUUID().toString();
            AccountRoutes.Sms sms = new AccountRoutes.Sms();
            sms.mobile = user.mobile;
            sms.code = captcha.code;
            sms.text = "【停车】您正在申诉停车记录，验证码" + captcha.code + "，5分钟内有效。";
            synchronized (world.account) {
                world.account.captchas.put(serie, captcha);
                world.account.outbox.add(sms);
            }
            return ParkingServer.Reply.json(Map.of("serie_no", serie));
        });

        // the code is checked and the record questioned
        server.route("POST", "question_orders", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            synchronized (world.account) {
                AccountRoutes.Captcha captcha = world.account.captchas.get(call.param("serie_no", ""));
                if (captcha == null || !captcha.mobile.equals(user.mobile)
                        || System.currentTimeMillis() - captcha.sentAt > AccountRoutes.CODE_LIFE) {
                    return ParkingServer.Reply.error(400, "验证码已失效，请重新获取");
                }
                if (!captcha.code.equals(call.param("captcha"))) {
                    return ParkingServer.Reply.error(400, "验证码错误");
                }
                world.account.captchas.remove(call.param("serie_no"));
            }
            synchronized (cars) {
                for (CarRoutes.Stay stay : cars.stays) {
                    if (stay.id.equals(call.param("parking_record_id"))) {
                        world.pay.questioned.add(stay.id);
                        return ParkingServer.Reply.json(Map.of("parking_record_id", stay.id));
                    }
                }
            }
            return ParkingServer.Reply.error(404, "停车记录不存在");
        });
        registerPay(server);
    }

    /** A platform coupon of a user: type 1 cash (face_value fen), 2 discount (discount_percent is the share paid). */
    public static class Coupon {
        public String id;
        public String name;
        public int type;
        public int face_value;
        public int discount_percent;
        transient String user_id;
        transient boolean used;
    }

    /** A pay error the app handles by code (1 finished, 3 coupon unusable, 6 pay way under maintenance, 7 park system). */
    static ParkingServer.Reply payError(int code, String message, String orderId) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        if (orderId != null) {
            body.put("order_id", orderId);
        }
        return new ParkingServer.Reply(422, ParkingServer.GSON.toJson(body));
    }

    /** Yuan to pay after the parking's online discount. */
    static double discounted(World world, String parkName, double total) {
        return Math.round(total * (100 - world.pay.discounts.getOrDefault(parkName, 0))) / 100.0;
    }

    /** Marks a self-pay order paid (a test's own call: the billing stand-in never pays): its merged orders and its coupon too. */
    public static void markPaid(World world, String orderId) {
        synchronized (world) {
            World.Order order = world.orders.get(orderId);
            order.paid = true;
            for (World.Order merged : order.merged) {
                merged.paid = true;
            }
            for (Coupon coupon : world.pay.coupons) {
                coupon.used |= coupon.id.equals(world.pay.orderCoupons.get(orderId));
            }
        }
    }

    /** Creates an unpaid pay order of the user for total yuan less the coupon (of a current stay: up to now); answers it with the pay app's link. */
    static ParkingServer.Reply payOrder(World world, ParkingServer.Call call, World.User user, String type, CarRoutes.Stay stay, String parkName,
                                        String plate, double total, double pay, List<World.Order> merged) {
        if (world.pay.maintenance) {
            return payError(7, "停车场系统异常", null);
        }
        String payType = call.param("pay_type", "");
        if (world.pay.payWaysDown.contains(payType)) {
            return payError(6, "支付方式维护中", null);
        }
        String couponId = call.param("platform_coupon_id", null);
        if (couponId != null) {
            Coupon found = null;
            for (Coupon coupon : world.pay.coupons) {
                found = coupon.id.equals(couponId) && coupon.user_id.equals(user.user_id) && !coupon.used ? coupon : found;
            }
            if (found == null) {
                return payError(3, "优惠券不可用", null);
            }
            pay -= Math.min(pay, found.type == 1 ? found.face_value / 100.0
                    : Math.round(total * (100 - found.discount_percent)) / 100.0);
        }
        World.Order order = world.addOrder(user, type, "停车费", parkName, plate, Math.round(pay * 100) / 100.0,
                System.currentTimeMillis() / 1000, false);
        order.merged.addAll(merged);
        if (stay != null) {
            order.start_time = stay.in_time;
            order.end_time = order.create_time;
        }
        if (couponId != null) {
            world.pay.orderCoupons.put(order.order_id, couponId);
        }
        return ParkingServer.Reply.json(payOrderJson(order, payType));
    }

    static Map<String, Object> payOrderJson(World.Order order, String payType) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("order_id", order.order_id);
        body.put("status", order.paid ? 1 : 0);
        body.put("amount", Math.round(order.amount * 100));
        body.put("car_id", order.car_id);
        if (payType != null) {
            body.put("pay_type", payType);
            body.put("pay_info", H5Routes.payLink(payType.endsWith("wxapp") ? "wechat" : "alipay", order.order_id,
                    ParkingServer.GSON.toJson(Map.of("order_id", order.order_id))));
        }
        return body;
    }

    /** Self-pay: the fee of a current parking, unpaid orders to pay, coupons, pay orders and their state. */
    static void registerPay(ParkingServer server) {
        final World world = server.world;
        final CarRoutes.State cars = world.cars;

        server.route("GET", "parking_records/{id}/fee", call -> {
            if (world.userOf(call.header("Authorization")) == null) {
                return AccountRoutes.refused(call);
            }
            CarRoutes.Stay stay = stayIn(cars, call.param("id"));
            if (stay == null) {
                return ParkingServer.Reply.error(404, "停车记录不存在或车辆已离场");
            }
            double total = cars.due(stay, System.currentTimeMillis() / 1000) / 100.0;
            return ParkingServer.Reply.json(Map.of("total_fee", total, "pay_amount", discounted(world, stay.park_name, total)));
        });

        server.route("GET", "arrearage_records/pay_info", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (World.Order order : unpaid(world, user, call.param("record_ids", ""))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("order_id", order.order_id);
                item.put("park_name", order.park_name);
                item.put("car_id", order.car_id);
                item.put("start_time", order.start_time);
                item.put("end_time", order.end_time);
                item.put("amount", order.amount);
                item.put("payAmount", discounted(world, order.park_name, order.amount));
                found.add(item);
            }
            return found.isEmpty() ? ParkingServer.Reply.error(404, "欠费记录不存在") : ParkingServer.Reply.json(found);
        });

        // the user's unused coupons; the token comes as "token ..."
        server.route("GET", "coupons/available", call -> {
            String token = call.header("Authorization");
            World.User user = token != null && token.startsWith("token ") ? world.userOf("Bearer " + token.substring(6)) : null;
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            List<Coupon> found = new ArrayList<>();
            for (Coupon coupon : world.pay.coupons) {
                if (coupon.user_id.equals(user.user_id) && !coupon.used) {
                    found.add(coupon);
                }
            }
            return ParkingServer.Reply.json(found);
        });

        server.route("POST", "parking_fee_orders", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            CarRoutes.Stay stay = stayIn(cars, call.param("parking_record_id", ""));
            if (stay == null) {
                return payError(1, "车辆已离场，订单已结束", null);
            }
            double total = cars.due(stay, System.currentTimeMillis() / 1000) / 100.0;
            return payOrder(world, call, user, "parking_fee", stay, stay.park_name, stay.car_id, total,
                    discounted(world, stay.park_name, total), List.of());
        });

        server.route("POST", "arrearage_orders", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            String[] ids = call.param("record_ids", "").split(",");
            List<World.Order> orders = unpaid(world, user, call.param("record_ids", ""));
            if (orders.size() < ids.length) {
                return payError(1, "欠费记录已缴清", null);
            }
            double total = 0;
            double pay = 0;
            for (World.Order order : orders) {
                total += order.amount;
                pay += discounted(world, order.park_name, order.amount);
            }
            return payOrder(world, call, user, "merge_arrearage_order", null, orders.get(0).park_name, call.param("car_id"), total, pay, orders);
        });

        ParkingServer.Route status = call -> {
            World.User user = world.userOf(call.header("Authorization"));
            World.Order order = world.orders.get(call.param("id"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            return order == null || !order.user_id.equals(user.user_id) ? ParkingServer.Reply.error(404, "订单不存在")
                    : ParkingServer.Reply.json(payOrderJson(order, null));
        };
        server.route("GET", "parking_fee_orders/{id}", status);
        server.route("GET", "arrearage_orders/{id}", status);

        server.route("GET", "self_pay_orders", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            World.Order order = world.orders.get(call.param("parking_fee_id", call.param("merge_arrearage_order_id", "")));
            return order == null || !order.user_id.equals(user.user_id) ? ParkingServer.Reply.error(404, "订单不存在")
                    : ParkingServer.Reply.json(payOrderJson(order, null));
        });
    }

    static CarRoutes.Stay stayIn(CarRoutes.State cars, String id) {
        synchronized (cars) {
            for (CarRoutes.Stay stay : cars.stays) {
                if (stay.id.equals(id) && stay.out_time == 0) {
                    return stay;
                }
            }
        }
        return null;
    }

    /** The user's unpaid orders among the comma-joined ids. */
    static List<World.Order> unpaid(World world, World.User user, String ids) {
        List<World.Order> found = new ArrayList<>();
        for (String id : ids.split(",")) {
            World.Order order = world.orders.get(id);
            if (order != null && !order.paid && user.user_id.equals(order.user_id)) {
                found.add(order);
            }
        }
        return found;
    }
}
