/*
 * Stand-in for the app's server (see ParkingServer): the H5 service pages the app opens (car
 * inspection, car wash, store maintenance, the home menus' pages) as small HTML pages that call the
 * app's JS bridge, the service orders they sell, their pay links, the Alipay H5 cashier and the pay
 * result page. Paying happens outside (the pay apps); the server only knows whether an order is paid.
 */
package server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class H5Routes {

    /** A service a page sells, price in yuan. */
    public static class Service {
        public String service_id;
        public String name;
        public double price;
        public transient String page;
    }

    public static class State {
        /** The pages by path under h5/ (e.g. "wash_car", "member/card") and their titles. */
        public final Map<String, String> pages = new LinkedHashMap<>();
        public final Map<String, Service> services = new LinkedHashMap<>();

        public synchronized void addPage(String path, String title) {
            pages.put(path, title);
        }

        public synchronized Service addService(String page, String name, double price) {
            Service service = new Service();
            service.service_id = "S" + (services.size() + 1);
            service.page = page;
            service.name = name;
            service.price = price;
            services.put(service.service_id, service);
            return service;
        }
    }

    /** The page script: call(method, params, callback) over window.zaltelin or the JsBridge; buying orders then pays. */
    static final String SCRIPT = "var n=0;function call(m,p,cb){p=p||{};cb=cb||function(){};if(window.zaltelin){"
            + "var f='cb'+(++n);window[f]=cb;p.callback=f;zaltelin.exec(m,JSON.stringify(p));}else{"
            + "WebViewJavascriptBridge.callHandler(m,p,function(d){cb(d&&d.charAt(0)=='{'?JSON.parse(d):d);});}}"
            + "function buy(id,t){call('getUUToken',{},function(k){if(!k){call('startLogin',{},function(){buy(id,t);});return;}"
            + "fetch('/h5/orders',{method:'POST',headers:{'Authorization':'Bearer '+k,'Content-Type':"
            + "'application/x-www-form-urlencoded'},body:'service_id='+id+'&pay_type='+t}).then(function(r){return r.json();})"
            + ".then(function(o){call('pay',o,function(r){if(r.code==1)location.href=o.result_url;});});});}"
            + "function paySuccess(d){location.href=JSON.parse(d).result_url;}function payFailed(){alert('支付未完成');}";

    public static void register(ParkingServer server) {
        final World world = server.world;
        final State state = world.h5;

        server.route("POST", "h5/orders", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            Service service = state.services.get(call.param("service_id", ""));
            if (service == null) {
                return ParkingServer.Reply.error(404, "没有这项服务");
            }
            String payType = call.param("pay_type", "");
            if (!payType.matches("wechat|alipay|alipay_h5")) {
                return ParkingServer.Reply.error(400, "不支持的支付方式");
            }
            World.Order order = world.addOrder(user, "h5", service.name, state.pages.get(service.page), null,
                    service.price, System.currentTimeMillis() / 1000, false);
            String base = "http://" + call.header("Host") + "/";
            Map<String, Object> reply = orderData(order, base);
            String ext = ParkingServer.GSON.toJson(reply);
            reply.put("amount", order.amount);
            reply.put("pay_type", payType);
            reply.put("pay_info", payType.equals("alipay_h5") ? base + "h5/alipay/" + order.order_id
                    : payLink(payType, order.order_id, ext));
            return ParkingServer.Reply.json(reply);
        });

        server.route("GET", "h5/result", call -> {
            World.Order order = world.orders.get(call.param("order_id", ""));
            if (order == null) {
                return page(404, "支付结果", "<p>没有这个订单</p>");
            }
            return page(200, "支付结果", "<p id=\"state\">" + (order.paid ? "支付成功" : "未支付") + "</p><p>"
                    + order.title + " ¥" + String.format("%.2f", order.amount) + "</p>");
        });

        // the Alipay H5 cashier: its link opens the Alipay app; paid orders only say so
        server.route("GET", "h5/alipay/{order_id}", call -> {
            World.Order order = world.orders.get(call.param("order_id"));
            if (order == null) {
                return page(404, "支付宝", "<p>没有这个订单</p>");
            }
            String ext = ParkingServer.GSON.toJson(orderData(order, "http://" + call.header("Host") + "/"));
            return page(200, "支付宝", order.paid ? "<p>订单已支付</p>" : "<p>¥" + String.format("%.2f", order.amount)
                    + "</p><a id=\"pay\" href=\"" + payLink("alipay", order.order_id, ext) + "\">打开支付宝付款</a>");
        });

        server.route("GET", "h5/{page}", call -> servicePage(state, call.param("page")));
        for (final String dir : new String[]{"member", "carwash"}) {
            server.route("GET", "h5/" + dir + "/{page}", call -> servicePage(state, dir + "/" + call.param("page")));
        }
    }

    /** What the app gets back with the pay result (payExtData): the order, its kind (1 a service) and result page. */
    static Map<String, Object> orderData(World.Order order, String base) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_id", order.order_id);
        data.put("pay_for", "1");
        data.put("result_url", base + "h5/result?order_id=" + order.order_id);
        return data;
    }

    /** The pay app's link for an order: WeChat weixin://, Alipay alipays://, ext = the order's data. */
    static String payLink(String payType, String orderId, String ext) {
        String query = "order_id=" + orderId + "&ext=" + URLEncoder.encode(ext, StandardCharsets.UTF_8);
        return payType.equals("wechat") ? "weixin://wxpay/bizpayurl?" + query
                : "alipays://platformapi/startapp?appId=20000067&" + query;
    }

    static ParkingServer.Reply servicePage(State state, String path) {
        synchronized (state) {
            String title = state.pages.get(path);
            if (title == null) {
                return page(404, "页面不存在", "<p>页面不存在</p>");
            }
            StringBuilder body = new StringBuilder();
            for (Service service : state.services.values()) {
                if (service.page.equals(path)) {
                    body.append(String.format("<p>%s ¥%.2f <button onclick=\"buy('%s','wechat')\">微信支付</button>"
                                    + "<button onclick=\"buy('%3$s','alipay')\">支付宝支付</button></p>",
                            service.name, service.price, service.service_id));
                }
            }
            return page(200, title, body.toString());
        }
    }

    static ParkingServer.Reply page(int status, String title, String body) {
        ParkingServer.Reply reply = new ParkingServer.Reply(status, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + title + "</title></head><body><h3>" + title + "</h3>" + body + "<script>" + SCRIPT + "</script></body></html>");
        reply.headers.put("Content-Type", "text/html; charset=utf-8");
        return reply;
    }
}
