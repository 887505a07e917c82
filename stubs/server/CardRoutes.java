/*
 * Stand-in for the app's server (see ParkingServer): the cards area. Legacy in-road month cards:
 * the categories a city sells (put in through State.addCategory), orders of 1-30 months for a
 * plate from a start day, paid only through the pay apps (a test marks an order paid).
 */
package server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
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
}
