/*
 * Stand-in for the app's server (see ParkingServer): the cards area. Legacy in-road month cards:
 * the categories a city sells (put in through State.addCategory), orders of 1-30 months for a
 * plate from a start day, paid only through the pay apps (a test marks an order paid).
 */
package server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CardRoutes {

    /** A legacy in-road month card category: price of one month in fen. */
    public static class Category {
        public String id;
        public String name;
        public int price;
        public String description;
        public String city_name;
    }

    /** A legacy month card order; the payment and the invoice live on its World.Order. */
    public static class CardOrder {
        public String order_id;
        public String card_name;
        public String car_id;
        public int plate_color;
        public int count;
        public String effect_date;
        public String expire_date;
        public int amount;
        public boolean paid;
        transient World.Order order;
    }

    public static class State {
        final Map<String, List<Category>> categories = new LinkedHashMap<>();
        final Map<String, CardOrder> cardOrders = new LinkedHashMap<>();
        public final Apollo apollo = new Apollo();
        public final PayCards payCards = new PayCards();

        public synchronized Category addCategory(World.City city, String name, int price, String description) {
            Category category = new Category();
            category.id = "MC" + (categories.values().stream().mapToInt(List::size).sum() + 1);
            category.name = name;
            category.price = price;
            category.description = description;
            category.city_name = city.city_name;
            categories.computeIfAbsent(city.city_code, k -> new ArrayList<>()).add(category);
            return category;
        }

        synchronized Category category(String id) {
            for (List<Category> list : categories.values()) {
                for (Category category : list) {
                    if (category.id.equals(id)) {
                        return category;
                    }
                }
            }
            return null;
        }

        synchronized CardOrder view(CardOrder order) {
            order.paid = order.order.paid;
            return order;
        }
    }

    public static void register(ParkingServer server) {
        final World world = server.world;
        final State state = world.monthCards;
        Apollo.register(server);
        PayCards.register(server);
        Services.register(server);

        server.route("GET", "month_card_categories", call -> {
            synchronized (state) {
                return ParkingServer.Reply.json(state.categories.getOrDefault(call.param("city_code", ""), new ArrayList<>()));
            }
        });

        // a legacy card order: the yellow (but 学) and yellow-green plates are refused
        server.route("POST", "inroad_month_card_orders", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            Category category = state.category(call.param("product_id", ""));
            int count = call.intParam("count", 0);
            String plate = call.param("car_id", "");
            int color = call.intParam("plate_color", 0);
            String payType = call.param("pay_type", "");
            LocalDate start;
            try {
                start = LocalDate.parse(call.param("effect_date", ""));
            } catch (RuntimeException e) {
                return ParkingServer.Reply.error(400, "生效时间不正确");
            }
            if (category == null) {
                return ParkingServer.Reply.error(404, "包月卡不存在");
            } else if (count < 1 || count > 30) {
                return ParkingServer.Reply.error(400, "购买数量应为1-30个月");
            } else if (!plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{4,5}[A-Z0-9\\u4e00-\\u9fa5]") || color < 1) {
                return ParkingServer.Reply.error(400, "车牌号不正确");
            } else if ((color == 2 && !plate.endsWith("学")) || color == 6) {
                return ParkingServer.Reply.error(400, "黄牌车/黄绿牌车不能购买路内包月卡");
            } else if (start.isBefore(LocalDate.now())) {
                return ParkingServer.Reply.error(400, "生效时间不能早于今天");
            } else if (!payType.equals("allinpay_wxapp") && !payType.equals("allinpay_aliapp")) {
                return ParkingServer.Reply.error(400, "不支持的支付方式");
            }
            CardOrder order = new CardOrder();
            synchronized (state) {
                order.order = world.addOrder(user, "inroad_month_card", category.name, category.city_name, plate,
                        category.price * count / 100.0, System.currentTimeMillis() / 1000, false);
                order.order_id = order.order.order_id;
                order.card_name = category.name;
                order.car_id = plate;
                order.plate_color = color;
                order.count = count;
                order.effect_date = start.toString();
                order.expire_date = start.plusMonths(count).minusDays(1).toString();
                order.amount = category.price * count;
                state.cardOrders.put(order.order_id, order);
            }
            String ext = "{\"order_id\":\"" + order.order_id + "\",\"car_id\":\"" + plate + "\",\"plate_color\":" + color + "}";
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("order_id", order.order_id);
            body.put("pay_info", (payType.equals("allinpay_wxapp") ? "weixin" : "alipays") + "://pay?order_id=" + order.order_id
                    + "&ext=" + URLEncoder.encode(ext, StandardCharsets.UTF_8));
            return ParkingServer.Reply.json(body);
        });

        // the user's card orders, newest first, 10 a page; the next page is in the Link header
        server.route("GET", "inroad_month_card_orders", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            int page = Math.max(1, call.intParam("page", 1));
            List<CardOrder> mine = new ArrayList<>();
            synchronized (state) {
                for (CardOrder order : state.cardOrders.values()) {
                    if (order.order.user_id.equals(user.user_id)) {
                        mine.add(0, state.view(order));
                    }
                }
            }
            ParkingServer.Reply reply = ParkingServer.Reply.json(mine.subList(Math.min(mine.size(), page * 10 - 10), Math.min(mine.size(), page * 10)));
            if (page * 10 < mine.size()) {
                reply.headers.put("Link", "<inroad_month_card_orders?page=" + (page + 1) + ">; rel=\"next\"");
            }
            return reply;
        });

        server.route("GET", "inroad_month_card_orders/{id}", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            synchronized (state) {
                CardOrder order = state.cardOrders.get(call.param("id"));
                return order == null || !order.order.user_id.equals(user.user_id)
                        ? ParkingServer.Reply.error(404, "订单不存在") : ParkingServer.Reply.json(state.view(order));
            }
        });
    }

    /**
     * City (Apollo) in-road month cards: products sold at in-road parkings (Apollo.addProduct),
     * orders that become bought cards once paid (only a test marks an order paid).
     */
    public static class Apollo {

        /** A product; price in fen; duration in duration_unit (1 day, 2 month). */
        public static class Product {
            public String service_product_id;
            public String product_name;
            public int price;
            public String description;
            public String summary;
            public String instruction;
            public int max_effective_days;
            public int duration;
            public int duration_unit;
            transient List<World.Parking> parkings;
        }

        /** A bought card (a service record); times in s. */
        public static class Bought {
            public String service_record_id;
            public String service_name;
            public int price;
            public int duration;
            public int duration_unit;
            public long start_time;
            public long end_time;
            public String plate_number;
            public int plate_color;
            public String description;
            public List<World.Parking> parkings;
            transient World.Order order;
        }

        final List<Product> products = new ArrayList<>();
        final List<Bought> bought = new ArrayList<>();

        public synchronized Product addProduct(String name, int price, int duration, int unit, int maxEffectiveDays,
                                               String description, List<World.Parking> parkings) {
            Product product = new Product();
            product.service_product_id = "AP" + (products.size() + 1);
            product.product_name = name;
            product.price = price;
            product.duration = duration;
            product.duration_unit = unit;
            product.max_effective_days = maxEffectiveDays;
            product.description = description;
            product.summary = (unit == 1 ? duration + "天" : duration + "个月") + "，" + parkings.size() + "个停车场可用";
            product.instruction = "包月卡生效后不退不换，仅限所列路段停车场使用。";
            product.parkings = parkings;
            products.add(product);
            return product;
        }

        synchronized List<Product> at(String parkingId) {
            List<Product> found = new ArrayList<>();
            for (Product product : products) {
                if (product.parkings.stream().anyMatch(p -> p.parking_id.equals(parkingId))) {
                    found.add(product);
                }
            }
            return found;
        }

        synchronized Bought record(String id) {
            return bought.stream().filter(b -> b.service_record_id.equals(id) || b.order.order_id.equals(id)).findFirst().orElse(null);
        }

        static Map<String, Object> payState(Bought b) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("order_id", b.order.order_id);
            body.put("status", b.order.paid ? 1 : 0);
            body.put("amount", b.price);
            body.put("car_id", b.plate_number);
            body.put("plate_color", b.plate_color);
            return body;
        }

        static void register(ParkingServer server) {
            final World world = server.world;
            final Apollo state = world.monthCards.apollo;
            server.route("GET", "parkings/{parking_id}/month_card_products", call -> ParkingServer.Reply.json(state.at(call.param("parking_id"))));
            server.route("GET", "parkings/{parking_id}/month_card_products/{id}", call -> {
                Product product = state.at(call.param("parking_id")).stream()
                        .filter(p -> p.service_product_id.equals(call.param("id"))).findFirst().orElse(null);
                return product == null ? ParkingServer.Reply.error(404, "包月卡不存在") : ParkingServer.Reply.json(product);
            });
            // submit=false only checks the car; submit=true places the order and answers its pay link
            server.route("POST", "parkings/{parking_id}/month_card_orders", call -> {
                World.User user = world.userOf(call.header("Authorization"));
                if (user == null) {
                    return AccountRoutes.refused(call);
                }
                String plate = call.param("car_id", "");
                int color = call.intParam("plate_color", 0);
                if (!plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{4,5}[A-Z0-9\\u4e00-\\u9fa5]") || color < 1) {
                    return ParkingServer.Reply.error(400, "车牌号不正确");
                } else if (color == 2 || color == 6) {
                    return ParkingServer.Reply.error(400, "黄牌车/黄绿牌车不能购买路内包月卡");
                }
                if (!"true".equals(call.param("submit", ""))) {
                    return ParkingServer.Reply.json(new LinkedHashMap<>());
                }
                String parkingId = call.param("parking_id");
                Product product = state.at(parkingId).stream()
                        .filter(p -> p.service_product_id.equals(call.param("service_product_id", ""))).findFirst().orElse(null);
                String payType = call.param("pay_type", "");
                LocalDate start;
                try {
                    start = LocalDate.parse(call.param("effect_date", "").trim().split(" ")[0]);
                } catch (RuntimeException e) {
                    return ParkingServer.Reply.error(400, "生效时间不正确");
                }
                if (product == null) {
                    return ParkingServer.Reply.error(404, "包月卡不存在");
                } else if (start.isBefore(LocalDate.now()) || start.isAfter(LocalDate.now().plusDays(product.max_effective_days))) {
                    return ParkingServer.Reply.error(400, "生效时间超出可选范围");
                } else if (!payType.equals("allinpay_wxapp") && !payType.equals("allinpay_aliapp")) {
                    return ParkingServer.Reply.error(400, "不支持的支付方式");
                }
                ZoneId zone = ZoneId.systemDefault();
                long from = start.atStartOfDay(zone).toEpochSecond();
                long to = (product.duration_unit == 1 ? start.plusDays(product.duration) : start.plusMonths(product.duration)).atStartOfDay(zone).toEpochSecond() - 1;
                Bought b = new Bought();
                synchronized (state) {
                    for (Bought other : state.bought) {
                        if (other.order.paid && other.plate_number.equals(plate) && other.start_time <= to && other.end_time >= from
                                && other.parkings.stream().anyMatch(p -> p.parking_id.equals(parkingId))) {
                            return ParkingServer.Reply.error(400, "该车辆在此期间已有包月卡");
                        }
                    }
                    b.order = world.addOrder(user, "apollo_month_card", product.product_name, product.parkings.get(0).parking_name,
                            plate, product.price / 100.0, System.currentTimeMillis() / 1000, false);
                    b.order.plate_color = color;
                    b.order.start_time = from;
                    b.order.end_time = to;
                    b.service_record_id = "SR" + (state.bought.size() + 1);
                    b.service_name = product.product_name;
                    b.price = product.price;
                    b.duration = product.duration;
                    b.duration_unit = product.duration_unit;
                    b.start_time = from;
                    b.end_time = to;
                    b.plate_number = plate;
                    b.plate_color = color;
                    b.description = product.description;
                    b.parkings = product.parkings;
                    state.bought.add(b);
                }
                String ext = "{\"order_id\":\"" + b.order.order_id + "\",\"car_id\":\"" + plate + "\",\"plate_color\":" + color + "}";
                Map<String, Object> body = payState(b);
                body.put("pay_type", payType);
                body.put("pay_info", (payType.equals("allinpay_wxapp") ? "weixin" : "alipays") + "://pay?order_id=" + b.order.order_id
                        + "&ext=" + URLEncoder.encode(ext, StandardCharsets.UTF_8));
                return ParkingServer.Reply.json(body);
            });
            server.route("GET", "month_card_pay_orders/{order_id}", call -> {
                World.User user = world.userOf(call.header("Authorization"));
                if (user == null) {
                    return AccountRoutes.refused(call);
                }
                synchronized (state) {
                    Bought b = state.record(call.param("order_id"));
                    return b == null || !b.order.user_id.equals(user.user_id)
                            ? ParkingServer.Reply.error(404, "订单不存在") : ParkingServer.Reply.json(payState(b));
                }
            });
            // the user's paid cards, newest first, 10 a page (cursor = the index of the next one)
            server.route("GET", "user/bought_services", call -> {
                World.User user = world.userOf(call.header("Authorization"));
                if (user == null) {
                    return AccountRoutes.refused(call);
                }
                String parkingId = call.param("parking_id", "");
                String plate = call.param("car_id", "");
                boolean validOnly = "true".equals(call.param("valid_only", ""));
                long now = System.currentTimeMillis() / 1000;
                List<Bought> mine = new ArrayList<>();
                synchronized (state) {
                    for (Bought b : state.bought) {
                        if (b.order.user_id.equals(user.user_id) && b.order.paid && (!validOnly || b.end_time >= now)
                                && (plate.isEmpty() || plate.equals(b.plate_number))
                                && (parkingId.isEmpty() || b.parkings.stream().anyMatch(p -> p.parking_id.equals(parkingId)))) {
                            mine.add(0, b);
                        }
                    }
                }
                int from = Math.min(mine.size(), Math.max(0, call.intParam("cursor", 0)));
                int to = Math.min(mine.size(), from + 10);
                ParkingServer.Reply reply = ParkingServer.Reply.json(mine.subList(from, to));
                if (to < mine.size()) {
                    reply.headers.put("Link", "<user/bought_services?cursor=" + to + ">; rel=\"next\"");
                }
                return reply;
            });
            server.route("GET", "parkings/{parking_id}/bought_services/{id}", call -> {
                World.User user = world.userOf(call.header("Authorization"));
                if (user == null) {
                    return AccountRoutes.refused(call);
                }
                synchronized (state) {
                    Bought b = state.record(call.param("id"));
                    String plate = call.param("car_id", "");
                    return b == null || !b.order.user_id.equals(user.user_id) || !b.order.paid || !(plate.isEmpty() || plate.equals(b.plate_number))
                            ? ParkingServer.Reply.error(404, "包月卡不存在") : ParkingServer.Reply.json(b);
                }
            });
        }
    }

    /**
     * In-road pay cards (储值卡) of a city: the amounts on sale (PayCards.addOption, fen) and top-up
     * orders; a card (city, plate, colour) exists once an order of it is paid, its balance is what
     * the paid orders put in (amount + gift) less what was spent on it (spent).
     */
    public static class PayCards {

        public static class Option {
            public String option_id;
            public int amount;
            public int gift_amount;
            transient String city_code;
        }

        public static class PayOrder {
            public String order_id;
            public int order_type;
            public int status;
            public int amount;
            public int gift_amount;
            public String car_id;
            public int plate_color;
            public String pay_type;
            public long pay_time;
            public String pay_info;
            transient String city_code;
            transient World.Order order;
        }

        final List<Option> options = new ArrayList<>();
        final List<PayOrder> orders = new ArrayList<>();
        /** Fen spent per card ("city|plate|colour"). */
        public final Map<String, Integer> spent = new LinkedHashMap<>();

        /** A parking fee paid from a card (fen, epoch seconds); balance is the card's after it. */
        public static class Consume {
            public String record_id;
            public String city_code;
            public String car_id;
            public int car_id_color;
            public String park_name;
            public String berth_code;
            public long in_time;
            public long out_time;
            public long pay_time;
            public int amount;
            public int balance;
            transient String user_id;
        }

        final List<Consume> consumes = new ArrayList<>();

        /** Pays a parking fee from the card (city, plate, colour) of its paid orders; false: no such card or not enough balance. */
        public synchronized boolean consume(String city, String plate, int color, String parkName, String berth, int amount,
                                            long inTime, long outTime, long payTime) {
            String key = city + "|" + plate + "|" + color;
            int balance = -spent.getOrDefault(key, 0);
            String userId = null;
            for (PayOrder o : orders) {
                if (o.order.paid && key.equals(o.city_code + "|" + o.car_id + "|" + o.plate_color)) {
                    balance += o.amount + o.gift_amount;
                    userId = o.order.user_id;
                }
            }
            if (userId == null || amount <= 0 || amount > balance) {
                return false;
            }
            spent.merge(key, amount, Integer::sum);
            Consume c = new Consume();
            c.record_id = "CR" + (consumes.size() + 1);
            c.city_code = city;
            c.car_id = plate;
            c.car_id_color = color;
            c.park_name = parkName;
            c.berth_code = berth;
            c.in_time = inTime;
            c.out_time = outTime;
            c.pay_time = payTime;
            c.amount = amount;
            c.balance = balance - amount;
            c.user_id = userId;
            consumes.add(c);
            return true;
        }

        public synchronized Option addOption(String cityCode, int amount, int gift) {
            Option option = new Option();
            option.option_id = "PO" + (options.size() + 1);
            option.amount = amount;
            option.gift_amount = gift;
            option.city_code = cityCode;
            options.add(option);
            return option;
        }

        synchronized PayOrder view(PayOrder o) {
            o.status = o.order.paid ? 1 : 0;
            o.pay_time = o.order.paid ? o.order.create_time : 0;
            return o;
        }

        /** The user's cards in a city (null: all cities), of the given plates (null: all). */
        public synchronized List<Map<String, Object>> cards(World world, World.User user, String cityCode, String plates) {
            Map<String, Map<String, Object>> cards = new LinkedHashMap<>();
            for (PayOrder o : orders) {
                String key = o.city_code + "|" + o.car_id + "|" + o.plate_color;
                if (!view(o).order.paid || !o.order.user_id.equals(user.user_id) || (cityCode != null && !cityCode.equals(o.city_code))
                        || (plates != null && !plates.contains("\"" + o.car_id + "\""))) {
                    continue;
                }
                Map<String, Object> card = cards.computeIfAbsent(key, k -> new LinkedHashMap<>());
                card.put("car_id", o.car_id);
                card.put("plate_color", o.plate_color);
                card.put("balance", (int) card.getOrDefault("balance", -spent.getOrDefault(key, 0)) + o.amount + o.gift_amount);
                card.put("city_code", o.city_code);
                card.put("city_name", world.cities.containsKey(o.city_code) ? world.cities.get(o.city_code).city_name : "");
            }
            return new ArrayList<>(cards.values());
        }

        static void register(ParkingServer server) {
            final World world = server.world;
            final PayCards state = world.monthCards.payCards;
            server.route("GET", "pay_card_options", call -> {
                String city = call.param("city_code", "");
                synchronized (state) {
                    List<Option> found = new ArrayList<>();
                    state.options.stream().filter(o -> o.city_code.equals(city)).forEach(found::add);
                    return ParkingServer.Reply.json(found);
                }
            });
            server.route("GET", "pay_cards", call -> {
                World.User user = world.userOf(call.header("Authorization"));
                return user == null ? AccountRoutes.refused(call)
                        : ParkingServer.Reply.json(state.cards(world, user, call.param("city_code", ""), call.param("cars", "")));
            });
            // a top-up order at the price of one of the city's options
            server.route("POST", "pay_card_orders", call -> {
                World.User user = world.userOf(call.header("Authorization"));
                if (user == null) {
                    return AccountRoutes.refused(call);
                }
                String city = call.param("city_code", "");
                String plate = call.param("car_id", "");
                int color = call.intParam("plate_color", 0);
                String payType = call.param("pay_type", "");
                Option option;
                synchronized (state) {
                    option = state.options.stream().filter(o -> o.option_id.equals(call.param("option_id", "")) && o.city_code.equals(city))
                            .findFirst().orElse(null);
                }
                if (option == null || option.amount != call.intParam("amount", -1) || option.gift_amount != call.intParam("gift_amount", -1)) {
                    return ParkingServer.Reply.error(400, "充值金额不存在");
                } else if (!plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{4,5}[A-Z0-9\\u4e00-\\u9fa5]") || color < 1) {
                    return ParkingServer.Reply.error(400, "车牌号不正确");
                } else if (!payType.equals("allinpay_wxapp") && !payType.equals("allinpay_aliapp")) {
                    return ParkingServer.Reply.error(400, "不支持的支付方式");
                }
                PayOrder o = new PayOrder();
                synchronized (state) {
                    o.order_type = state.cards(world, user, city, "\"" + plate + "\"").stream()
                            .anyMatch(c -> c.get("plate_color").equals(color)) ? 2 : 1;
                    o.order = world.addOrder(user, "inroad_pay_card", "路内支付卡" + (o.order_type == 2 ? "充值" : ""),
                            world.cities.containsKey(city) ? world.cities.get(city).city_name : "", plate, option.amount / 100.0,
                            System.currentTimeMillis() / 1000, false);
                    o.order.plate_color = color;
                    o.order_id = o.order.order_id;
                    o.amount = option.amount;
                    o.gift_amount = option.gift_amount;
                    o.car_id = plate;
                    o.plate_color = color;
                    o.pay_type = payType;
                    o.city_code = city;
                    String ext = "{\"order_id\":\"" + o.order_id + "\",\"car_id\":\"" + plate + "\",\"plate_color\":" + color + "}";
                    o.pay_info = (payType.equals("allinpay_wxapp") ? "weixin" : "alipays") + "://pay?order_id=" + o.order_id
                            + "&ext=" + URLEncoder.encode(ext, StandardCharsets.UTF_8);
                    state.orders.add(o);
                    return ParkingServer.Reply.json(state.view(o));
                }
            });
            // a card's records, newest first: filters (city_code, car_id, car_id_color, pay_section "gte,lte" seconds),
            // page_size a page; the next page's link keeps the filters and moves the cursor
            server.route("GET", "consume_records", call -> {
                World.User user = world.userOf(call.header("Authorization"));
                if (user == null) {
                    return AccountRoutes.refused(call);
                }
                String city = call.param("city_code", "");
                String plate = call.param("car_id", "");
                String color = call.param("car_id_color", "");
                String[] section = (call.param("pay_section", "") + ",").split(",", -1);
                List<Consume> found = new ArrayList<>();
                synchronized (state) {
                    for (Consume c : state.consumes) {
                        if (c.user_id.equals(user.user_id) && (city.isEmpty() || city.equals(c.city_code)) && (plate.isEmpty() || plate.equals(c.car_id))
                                && (color.isEmpty() || color.equals(String.valueOf(c.car_id_color)))
                                && (section[0].isEmpty() || c.pay_time >= Long.parseLong(section[0]))
                                && (section[1].isEmpty() || c.pay_time <= Long.parseLong(section[1]))) {
                            found.add(0, c);
                        }
                    }
                }
                int size = Math.max(1, call.intParam("page_size", 20));
                int from = Math.min(found.size(), Math.max(0, call.intParam("cursor", (call.intParam("page_num", 1) - 1) * size)));
                int to = Math.min(found.size(), from + size);
                ParkingServer.Reply reply = ParkingServer.Reply.json(found.subList(from, to));
                if (to < found.size()) {
                    reply.headers.put("Link", "<consume_records?cursor=" + to + "&page_size=" + size + "&city_code=" + city
                            + "&car_id=" + URLEncoder.encode(plate, StandardCharsets.UTF_8) + "&car_id_color=" + color
                            + "&pay_section=" + URLEncoder.encode(call.param("pay_section", ""), StandardCharsets.UTF_8) + ">; rel=\"next\"");
                }
                return reply;
            });
            server.route("GET", "consume_records/{record_id}", call -> {
                World.User user = world.userOf(call.header("Authorization"));
                if (user == null) {
                    return AccountRoutes.refused(call);
                }
                synchronized (state) {
                    Consume c = state.consumes.stream().filter(x -> x.record_id.equals(call.param("record_id"))).findFirst().orElse(null);
                    return c == null || !c.user_id.equals(user.user_id)
                            ? ParkingServer.Reply.error(404, "消费记录不存在") : ParkingServer.Reply.json(c);
                }
            });
            server.route("GET", "pay_card_orders/{order_id}", call -> {
                World.User user = world.userOf(call.header("Authorization"));
                if (user == null) {
                    return AccountRoutes.refused(call);
                }
                synchronized (state) {
                    PayOrder o = state.orders.stream().filter(x -> x.order_id.equals(call.param("order_id"))).findFirst().orElse(null);
                    return o == null || !o.order.user_id.equals(user.user_id)
                            ? ParkingServer.Reply.error(404, "订单不存在") : ParkingServer.Reply.json(state.view(o));
                }
            });
        }
    }

    /**
     * Month-card services of off-road parkings (listed by HomeRoutes' parking detail): the price for a car
     * and start day, orders (an unpaid World.Order and an Apollo bought record, which counts once paid)
     * and the order's pay state.
     */
    public static class Services {

        /** A service on sale at a parking: price fen, bought at most advanceDays ahead, lasting months. */
        public static Map<String, Object> add(World world, World.Parking parking, String id, String name, int price,
                                              int advanceDays, int months) {
            synchronized (world.home) {
                Map<String, Object> s = world.home.details.computeIfAbsent(parking.parking_id, k -> new HomeRoutes.Detail())
                        .addService(id, name, price, "0,1");
                s.put("service_id", id);
                s.put("service_name", name);
                s.put("advance_days", advanceDays);
                s.put("duration", months);
                s.put("duration_unit", "month");
                s.put("status", 10000);
                return s;
            }
        }

        static Map<String, Object> find(World world, String parkId, String id) {
            synchronized (world.home) {
                HomeRoutes.Detail detail = world.home.details.get(parkId);
                return detail == null ? null : detail.services.stream().filter(s -> id.equals(s.get("service_id"))).findFirst().orElse(null);
            }
        }

        /** {from, to} in seconds for the call's car and start_time, or the refusal. */
        static Object window(World world, ParkingServer.Call call, Map<String, Object> service) {
            String plate = call.param("car_id", ""), parkId = call.param("park_id");
            if (!plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{4,5}[A-Z0-9\\u4e00-\\u9fa5]") || call.intParam("plate_color", 0) < 1) {
                return ParkingServer.Reply.error(400, "车牌号不正确");
            }
            ZoneId zone = ZoneId.systemDefault();
            LocalDate start;
            try {
                start = java.time.Instant.ofEpochSecond(Long.parseLong(call.param("start_time", ""))).atZone(zone).toLocalDate();
            } catch (RuntimeException e) {
                return ParkingServer.Reply.error(400, "开始时间不正确");
            }
            if (start.isBefore(LocalDate.now()) || start.isAfter(LocalDate.now().plusDays(((Number) service.get("advance_days")).intValue()))) {
                return ParkingServer.Reply.error(400, "开始时间超出可选范围");
            }
            long from = start.atStartOfDay(zone).toEpochSecond();
            Apollo apollo = world.monthCards.apollo;
            synchronized (apollo) {
                for (Apollo.Bought b : apollo.bought) {
                    if (b.order.paid && b.plate_number.equals(plate) && b.end_time >= from
                            && b.parkings.stream().anyMatch(p -> p.parking_id.equals(parkId))) {
                        return ParkingServer.Reply.error(400, "该车辆在此期间已有服务");
                    }
                }
            }
            return new long[]{from, start.plusMonths(((Number) service.get("duration")).intValue()).atStartOfDay(zone).toEpochSecond()};
        }

        /** A page of page_size (default 10) from cursor (an index), with a Link to the next. */
        static ParkingServer.Reply page(ParkingServer.Call call, String path, List<Map<String, Object>> all) {
            int from = Math.min(all.size(), Math.max(0, call.intParam("cursor", 0)));
            int to = Math.min(all.size(), from + Math.max(1, call.intParam("page_size", 10)));
            ParkingServer.Reply reply = ParkingServer.Reply.json(all.subList(from, to));
            if (to < all.size()) {
                reply.headers.put("Link", "<" + path + "?cursor=" + to + ">; rel=\"next\"");
            }
            return reply;
        }

        static void register(ParkingServer server) {
            final World world = server.world;
            server.route("GET", "month_cards/by_parking", call -> {
                Map<String, List<Map<String, Object>>> body = new LinkedHashMap<>();
                for (String parkId : call.param("parking_ids", "").split(",")) {
                    World.Parking parking = world.parkings.get(parkId);
                    synchronized (world.home) {
                        HomeRoutes.Detail detail = world.home.details.get(parkId);
                        if (parking == null || detail == null || detail.services.isEmpty()) {
                            continue;
                        }
                        List<Map<String, Object>> cards = new ArrayList<>();
                        for (Map<String, Object> s : detail.services) {
                            Map<String, Object> card = new LinkedHashMap<>();
                            card.put("card_id", s.get("service_id"));
                            card.put("card_name", s.get("service_name"));
                            card.put("parking_id", parkId);
                            card.put("parking_name", parking.parking_name);
                            card.put("price", s.get("price"));
                            card.put("duration", s.get("duration"));
                            card.put("duration_unit", 2);
                            cards.add(card);
                        }
                        body.put(parkId, cards);
                    }
                }
                return ParkingServer.Reply.json(body);
            });
            server.route("GET", "parkings/{park_id}/month_services/{service_id}/price", call -> {
                Map<String, Object> service = find(world, call.param("park_id"), call.param("service_id"));
                if (service == null) {
                    return ParkingServer.Reply.error(404, "服务不存在");
                }
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("status", service.get("status"));
                body.put("price", service.get("price"));
                body.put("original_price", service.getOrDefault("original_price", service.get("price")));
                body.put("end_time", 0);
                if (((Number) service.get("status")).intValue() == 10000) {
                    Object window = window(world, call, service);
                    if (window instanceof ParkingServer.Reply) {
                        return (ParkingServer.Reply) window;
                    }
                    body.put("end_time", ((long[]) window)[1]);
                }
                return ParkingServer.Reply.json(body);
            });
            server.route("POST", "parkings/{park_id}/month_services/{service_id}/orders", call -> {
                World.User user = world.userOf(call.header("Authorization"));
                if (user == null) {
                    return AccountRoutes.refused(call);
                }
                String parkId = call.param("park_id"), payType = call.param("pay_type", "");
                Map<String, Object> service = find(world, parkId, call.param("service_id"));
                if (service == null) {
                    return ParkingServer.Reply.error(404, "服务不存在");
                } else if (((Number) service.get("status")).intValue() != 10000) {
                    return ParkingServer.Reply.error(400, "该服务暂不可购买");
                } else if (!payType.equals("allinpay_wxapp") && !payType.equals("allinpay_aliapp")) {
                    return ParkingServer.Reply.error(400, "不支持的支付方式");
                }
                Object window = window(world, call, service);
                if (window instanceof ParkingServer.Reply) {
                    return (ParkingServer.Reply) window;
                }
                World.Parking parking = world.parkings.get(parkId);
                String plate = call.param("car_id");
                int price = ((Number) service.get("price")).intValue();
                Apollo apollo = world.monthCards.apollo;
                Apollo.Bought b = new Apollo.Bought();
                synchronized (apollo) {
                    b.order = world.addOrder(user, "month_card", (String) service.get("service_name"), parking.parking_name,
                            plate, price / 100.0, System.currentTimeMillis() / 1000, false);
                    b.order.plate_color = b.plate_color = call.intParam("plate_color", 0);
                    b.order.start_time = b.start_time = ((long[]) window)[0];
                    b.order.end_time = b.end_time = ((long[]) window)[1] - 1;
                    b.service_record_id = "SR" + (apollo.bought.size() + 1);
                    b.service_name = (String) service.get("service_name");
                    b.price = price;
                    b.duration = ((Number) service.get("duration")).intValue();
                    b.duration_unit = 2;
                    b.plate_number = plate;
                    b.parkings = java.util.Collections.singletonList(parking);
                    apollo.bought.add(b);
                }
                String ext = "{\"order_id\":\"" + b.order.order_id + "\",\"car_id\":\"" + plate + "\"}";
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("order_id", b.order.order_id);
                body.put("status", 0);
                body.put("pay_info", (payType.equals("allinpay_wxapp") ? "weixin" : "alipays") + "://pay?order_id=" + b.order.order_id
                        + "&ext=" + URLEncoder.encode(ext, StandardCharsets.UTF_8));
                return ParkingServer.Reply.json(body);
            });
            // My month services: the user's paid month cards (newest first) and pay cards, paged by cursor
            server.route("GET", "user/month_cards", call -> {
                World.User user = world.userOf(call.header("Authorization"));
                if (user == null) {
                    return AccountRoutes.refused(call);
                }
                List<Map<String, Object>> cards = new ArrayList<>();
                Apollo apollo = world.monthCards.apollo;
                synchronized (apollo) {
                    for (Apollo.Bought b : apollo.bought) {
                        if (b.order.user_id.equals(user.user_id) && b.order.paid) {
                            Map<String, Object> card = new LinkedHashMap<>();
                            card.put("card_id", b.service_record_id);
                            card.put("card_name", b.service_name);
                            card.put("parking_id", b.parkings.get(0).parking_id);
                            card.put("parking_name", b.parkings.get(0).parking_name);
                            card.put("price", b.price);
                            card.put("duration", b.duration);
                            card.put("duration_unit", b.duration_unit);
                            card.put("plate_number", b.plate_number);
                            card.put("plate_color", b.plate_color);
                            card.put("start_time", b.start_time);
                            card.put("end_time", b.end_time);
                            cards.add(0, card);
                        }
                    }
                }
                return page(call, "user/month_cards", cards);
            });
            server.route("GET", "user/pay_cards", call -> {
                World.User user = world.userOf(call.header("Authorization"));
                if (user == null) {
                    return AccountRoutes.refused(call);
                }
                return page(call, "user/pay_cards", world.monthCards.payCards.cards(world, user, call.param("city_code"), null));
            });
            server.route("GET", "month_service_orders/{order_id}", call -> {
                World.User user = world.userOf(call.header("Authorization"));
                if (user == null) {
                    return AccountRoutes.refused(call);
                }
                World.Order order;
                synchronized (world) {
                    order = world.orders.get(call.param("order_id"));
                }
                if (order == null || !order.user_id.equals(user.user_id)) {
                    return ParkingServer.Reply.error(404, "订单不存在");
                }
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("order_id", order.order_id);
                body.put("status", order.paid ? 1 : 0);
                return ParkingServer.Reply.json(body);
            });
        }
    }
}
