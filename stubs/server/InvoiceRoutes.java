/*
 * Stand-in for the app's server (see ParkingServer): the signed-in user's paid orders (paged, for
 * the fee records and the orders still to invoice), the user's arrears, invoice titles, invoice
 * applications that issue e-invoices and mark their orders, the application history, one
 * invoice, and sending an invoice again.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Registers the routes for the signed-in user's paid orders, arrears, invoice titles, invoice
 * applications, invoices, refunds and order details, all read from the shared World. Most routes
 * get the user from the Authorization header through world.userOf and answer with
 * AccountRoutes.refused when there is none. orderJson builds an order with a nested detail object,
 * which orderDetail and orders/report reuse, and ownOrder finds an order by either its fee id or
 * its order id. checkedTitle validates a title's type, name, tax number and e-mail by throwing
 * IllegalArgumentException. page slices a list by cursor and page_limit: with 40 items, cursor 30
 * and the default limit of 15, it returns items 30 to 39 and adds no Link header.
 */
public class InvoiceRoutes {

    static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    static final Pattern TAX_NUM = Pattern.compile("[0-9A-Z]{15,20}");

    /** The body of an application (the app's InvoiceSubmitRequest). */
    static class ApplyRequest {
        String type;
        String title;
        String content;
        String tax_num;
        String address;
        List<Group> orders;
        /** 0 one invoice for all orders, 1 one per order. */
        int order_type;

        static class Group {
            String order_type;
            List<String> order_ids;
        }
    }

    public static void register(ParkingServer server) {
        final World world = server.world;

        // paid orders, newest first; can_invoice=1: only those not invoiced or refunded yet
        server.route("GET", "orders", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            List<String> types = Arrays.asList(call.param("order_types", "").split(","));
            String source = call.param("order_source", "all");
            boolean canInvoice = "1".equals(call.param("can_invoice"));
            String invoiceId = call.param("invoice_id", "");
            List<JsonObject> found = new ArrayList<>();
            synchronized (world) {
                for (World.Order order : world.ordersOf(user)) {
                    if (order.paid && (types.get(0).isEmpty() || types.contains(order.order_type))
                            && ("all".equals(source) || source.equals(order.order_source))
                            && (!canInvoice || (order.refund_time == 0 && order.invoice_id == null))
                            && (invoiceId.isEmpty() || invoiceId.equals(order.invoice_id))) {
                        found.add(orderJson(world, order));
                    }
                }
            }
            return page(call, found);
        });

        // unpaid parking and arrearage orders (fen); plate_number (or car_id, the car detail screen): one car's only
        server.route("GET", "arrearages/summary", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            String plate = call.param("plate_number", call.param("car_id", ""));
            int count = 0;
            long amount = 0;
            for (World.Order order : CarRoutes.unpaid(world, user, plate.isEmpty() ? null : plate)) {
                count++;
                amount += Math.round(order.amount * 100);
            }
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("count", count);
            summary.put("amount", amount);
            return ParkingServer.Reply.json(summary);
        });

        // saved titles, the last saved first; type / title / limit narrow them (empty: any)
        server.route("GET", "user/invoice_titles", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            String type = call.param("type", "");
            String title = call.param("title", "");
            int limit = call.intParam("limit", Integer.MAX_VALUE);
            List<World.InvoiceTitle> found = new ArrayList<>();
            synchronized (world) {
                for (World.InvoiceTitle saved : world.invoiceTitles.getOrDefault(user.user_id, new ArrayList<>())) {
                    if (found.size() < limit && (type.isEmpty() || type.equals(String.valueOf(saved.type)))
                            && saved.title.contains(title)) {
                        found.add(saved);
                    }
                }
            }
            return ParkingServer.Reply.json(found);
        });

        // saves a title; one of the same type and name is replaced
        server.route("POST", "user/invoice_titles", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            World.InvoiceTitle title = checkedTitle(call.param("type"), call.param("title"), call.param("tax_num"), call.param("address"));
            title.safemobile = call.param("safemobile");
            title.email = call.param("email");
            synchronized (world) {
                List<World.InvoiceTitle> titles = world.invoiceTitles.computeIfAbsent(user.user_id, id -> new ArrayList<>());
                titles.removeIf(saved -> saved.type == title.type && saved.title.equals(title.title));
                titles.add(0, title);
            }
            return ParkingServer.Reply.json(title);
        });

        // applies for e-invoices over the selected orders; they are sent to the checked e-mail
        server.route("POST", "user/invoice_applys", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            ApplyRequest request = ParkingServer.GSON.fromJson(call.body, ApplyRequest.class);
            World.InvoiceTitle title = checkedTitle(request.type, request.title, request.tax_num, request.address);
            List<String> ids = new ArrayList<>();
            for (ApplyRequest.Group group : request.orders == null ? new ArrayList<ApplyRequest.Group>() : request.orders) {
                ids.addAll(group.order_ids == null ? new ArrayList<>() : group.order_ids);
            }
            if (ids.isEmpty()) {
                return ParkingServer.Reply.error(400, "请选择要开票的订单");
            }
            ParkingServer.Reply reply = ParkingServer.Reply.json(world.applyInvoice(user, title, request.content, ids,
                    request.order_type == 1, System.currentTimeMillis() / 1000));
            reply.status = 201;
            return reply;
        });

        server.route("GET", "user/invoice_applys", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            List<World.InvoiceApply> found = new ArrayList<>();
            synchronized (world) {
                for (World.InvoiceApply apply : world.invoiceApplies.values()) {
                    if (apply.user_id.equals(user.user_id)) {
                        found.add(0, apply);
                    }
                }
                return page(call, found);
            }
        });

        server.route("GET", "user/invoice_applys/{apply_id}", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            World.InvoiceApply apply = world.invoiceApplies.get(call.param("apply_id"));
            if (user == null || apply == null || !apply.user_id.equals(user.user_id)) {
                return user == null ? AccountRoutes.refused(call) : ParkingServer.Reply.error(404, "开票申请不存在");
            }
            synchronized (world) {
                return ParkingServer.Reply.json(apply);
            }
        });

        server.route("GET", "user/invoices/detail", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            World.Invoice invoice = world.invoices.get(call.param("invoice_id", ""));
            if (user == null || invoice == null || !invoice.user_id.equals(user.user_id)) {
                return user == null ? AccountRoutes.refused(call) : ParkingServer.Reply.error(404, "发票不存在");
            }
            synchronized (world) {
                return ParkingServer.Reply.json(invoice);
            }
        });

        // sends an issued invoice again, to a checked e-mail address
        server.route("POST", "user/invoices/resend", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            World.Invoice invoice = world.invoices.get(call.param("invoice_id", ""));
            if (user == null || invoice == null || !invoice.user_id.equals(user.user_id)) {
                return user == null ? AccountRoutes.refused(call) : ParkingServer.Reply.error(404, "发票不存在");
            }
            String email = call.param("email", "").trim();
            if (!EMAIL.matcher(email).matches()) {
                return ParkingServer.Reply.error(400, "邮箱格式不正确");
            }
            synchronized (world) {
                if (invoice.status != 1) {
                    return ParkingServer.Reply.error(400, "发票尚未开具");
                }
                invoice.sent_to.add(email);
            }
            return ParkingServer.Reply.json(new LinkedHashMap<>());
        });

        // the refunds of an order (order_id)
        server.route("GET", "orders/refunds", call -> {
            World.Order order = ownOrder(world, call, call.param("order_id", ""));
            if (order == null) {
                return ParkingServer.Reply.error(404, "订单不存在");
            }
            List<Map<String, Object>> refunds = new ArrayList<>();
            if (order.refund_time > 0) {
                Map<String, Object> refund = new LinkedHashMap<>();
                refund.put("amount", String.format("%.2f", order.amount));
                refund.put("refund_time", order.refund_time);
                refund.put("status", 1);
                refunds.add(refund);
            }
            return ParkingServer.Reply.json(refunds);
        });

        // the user opened a paid order: its payment record
        server.route("POST", "orders/report", call -> {
            World.Order order = ownOrder(world, call, call.param("order_id", ""));
            return order == null ? ParkingServer.Reply.error(404, "订单不存在") : ParkingServer.Reply.json(orderJson(world, order).get("detail"));
        });

        // the detail of each kind of order (the screens its invoice link is on)
        server.route("GET", "parking_fees/{id}", orderDetail(world, false));
        server.route("GET", "deduct_orders/{id}", orderDetail(world, false));
        server.route("GET", "fees/{id}/detail", orderDetail(world, false));
        server.route("GET", "month_card_orders/{id}", orderDetail(world, true));
        server.route("GET", "pay_card_orders/{id}", orderDetail(world, true));
    }

    /** One of the user's orders by fee or order id, as the detail screens read it; amounts in yuan, or fen. */
    static ParkingServer.Route orderDetail(World world, boolean fen) {
        return call -> {
            World.Order order = ownOrder(world, call, call.param("id"));
            if (order == null) {
                return ParkingServer.Reply.error(404, "订单不存在");
            }
            JsonObject json = orderJson(world, order).getAsJsonObject("detail");
            json.addProperty("plate_number", order.car_id);
            json.addProperty("service_name", order.title);
            json.addProperty("invoice_id", order.invoice_id);
            json.addProperty("status", order.paid ? 1 : 0);
            JsonObject park = new JsonObject();
            park.addProperty("name", order.park_name);
            json.add("park_info", park);
            for (String name : new String[]{"total_fee", "paid_fee", "total_amount", "pay_amount"}) {
                json.addProperty(name, order.amount);
            }
            json.addProperty("amount", fen ? Math.round(order.amount * 100) : order.amount);
            for (String name : new String[]{"start_time", "entry_time", "in_time"}) {
                json.addProperty(name, order.start_time);
            }
            for (String name : new String[]{"end_time", "exit_time", "out_time"}) {
                json.addProperty(name, order.end_time);
            }
            json.addProperty("duration", (order.end_time - order.start_time) / 60);
            return ParkingServer.Reply.json(json);
        };
    }

    /** The signed-in user's order of that fee or order id, or null. */
    static World.Order ownOrder(World world, ParkingServer.Call call, String id) {
        World.User user = world.userOf(call.header("Authorization"));
        for (World.Order order : user == null ? new ArrayList<World.Order>() : world.ordersOf(user)) {
            if (id.equals(order.fee_id) || id.equals(order.order_id)) {
                return order;
            }
        }
        return null;
    }

    /** A title as given, checked: a name, a company's tax number, a receiving e-mail. */
    static World.InvoiceTitle checkedTitle(String type, String name, String taxNum, String email) {
        World.InvoiceTitle title = new World.InvoiceTitle();
        title.type = "1".equals(type) ? 1 : "2".equals(type) ? 2 : 0;
        title.title = name == null ? "" : name.trim();
        title.tax_num = title.type == 1 && taxNum != null ? taxNum.trim() : "";
        title.address = email == null ? "" : email.trim();
        if (title.type == 0 || title.title.isEmpty()) {
            throw new IllegalArgumentException("请填写发票抬头");
        }
        if (title.type == 1 && !TAX_NUM.matcher(title.tax_num).matches()) {
            throw new IllegalArgumentException("税号格式不正确");
        }
        if (!EMAIL.matcher(title.address).matches()) {
            throw new IllegalArgumentException("邮箱格式不正确");
        }
        return title;
    }

    /** An order as the app reads it (OrderDetailResponse), with its detail (its parking's and how it was paid). */
    static JsonObject orderJson(World world, World.Order order) {
        JsonObject json = ParkingServer.GSON.toJsonTree(order).getAsJsonObject();
        json.addProperty("payment", String.format("%.2f", order.amount));
        json.addProperty("invoice_state", order.invoice_id == null ? 0 : 1);
        json.addProperty("refund_state", order.refund_time > 0 ? 1 : 0);
        JsonObject detail = new JsonObject();
        detail.addProperty("order_id", order.order_id);
        detail.addProperty("order_no", order.order_id);
        detail.addProperty("car_id", order.car_id);
        detail.addProperty("park_name", order.park_name);
        JsonArray parks = new JsonArray();
        parks.add(order.park_name);
        detail.add("park_names", parks);
        detail.addProperty("card_name", order.title);
        detail.addProperty("card_order_id", order.fee_id);
        detail.add("car_ids", ParkingServer.GSON.toJsonTree(new String[]{order.car_id}));
        detail.addProperty("amount", String.format("%.2f", order.amount));
        detail.addProperty("pay_time", order.create_time);
        OrderRoutes.addItems(order, detail);
        World.Parking parking = world.parkings.values().stream().filter(p -> p.parking_name.equals(order.park_name))
                .findFirst().orElse(new World.Parking());
        JsonObject price = new JsonObject();
        price.addProperty("park_name", order.park_name);
        price.addProperty("park_type", parking.area_type);
        price.addProperty("phone", parking.phone);
        price.addProperty("call_phone", parking.phone);
        detail.add("price_info", price);
        OrderRoutes.Payment payment = world.pay.payments.get(order.order_id);
        detail.addProperty("pay_type", payment == null ? null : (String) payment.trades.get(0).get("pay_type"));
        json.add("detail", detail);
        return json;
    }

    /** One page (cursor: the offset, page_limit: its size); a Link header names the next one. */
    static ParkingServer.Reply page(ParkingServer.Call call, List<?> all) {
        int from = Math.min(all.size(), call.intParam("cursor", 0));
        int to = Math.min(all.size(), from + call.intParam("page_limit", 15));
        ParkingServer.Reply reply = ParkingServer.Reply.json(new ArrayList<>(all.subList(from, to)));
        if (to < all.size()) {
            Map<String, String> params = new LinkedHashMap<>(call.params);
            params.put("cursor", String.valueOf(to));
            StringBuilder link = new StringBuilder("http://" + call.header("Host") + "/" + call.path);
            for (Map.Entry<String, String> param : params.entrySet()) {
                link.append(link.indexOf("?") < 0 ? "?" : "&").append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8))
                        .append('=').append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
            }
            reply.headers.put("Link", "<" + link + ">; rel=\"next\"");
        }
        return reply;
    }
}
