/*
 * Stand-in for the app's server (see ParkingServer): the passport (SMS codes it "sends" into an
 * outbox a test reads like a phone, the code login with its failure lock-out, the UU token
 * exchanged for the HT token, token refresh), the user's profile and regions, and the arrears
 * records the developer screen asks for.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class AccountRoutes {

    /** The app's passport clients (manifest meta-data UU_* / HT_*). */
    public static final String UU_CLIENT = "local-uu-client";
    public static final String HT_CLIENT = "local-ht-client";
    public static final String HT_SECRET = "local-ht-secret";
    /** A code lives 5 minutes; a new one may be sent after 60 s; 5 wrong codes lock for 10 minutes. */
    public static final long CODE_LIFE = 300_000, RESEND_AFTER = 60_000, LOCK_TIME = 600_000;
    public static final int MAX_FAILURES = 5;

    /** A text the SMS gateway delivered. */
    public static class Sms {
        public String mobile;
        public String code;
        public String text;
    }

    static class Captcha {
        String mobile;
        String code;
        long sentAt;
    }

    /** A region a user may belong to. */
    public static class Region {
        public String id;
        public String name;
    }

    /** The passport's state and the profile lists. */
    public static class State {
        /** Every SMS sent, oldest first. */
        public final List<Sms> outbox = new ArrayList<>();
        public final List<Region> regions = new ArrayList<>();
        /** The users' avatar pictures (PNG) by user id. */
        final Map<String, byte[]> avatars = new LinkedHashMap<>();
        final Map<String, Captcha> captchas = new LinkedHashMap<>();
        final Map<String, Integer> failures = new LinkedHashMap<>();
        final Map<String, Long> lockedUntil = new LinkedHashMap<>();
        final Random random = new Random();

        /** The code of the last SMS the number received, or null. */
        public synchronized String lastCode(String mobile) {
            for (int i = outbox.size() - 1; i >= 0; i--) {
                if (outbox.get(i).mobile.equals(mobile)) {
                    return outbox.get(i).code;
                }
            }
            return null;
        }

        public synchronized Region addRegion(String id, String name) {
            Region region = new Region();
            region.id = id;
            region.name = name;
            regions.add(region);
            return region;
        }

        /** The user's avatar picture (PNG), served at avatars/{user_id}.png. */
        public synchronized void setAvatar(World.User user, byte[] png) {
            avatars.put(user.user_id, png);
            user.avatar_url = "avatars/" + user.user_id + ".png";
        }

        /** The user's login is revoked (e.g. the account is blocked): the tokens no longer work. */
        public synchronized void revokeLogin(World.User user) {
            user.access_token = null;
            user.ht_token = null;
        }

        synchronized boolean hasRegion(String id) {
            for (Region region : regions) {
                if (region.id.equals(id)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static void register(ParkingServer server) {
        final World world = server.world;
        final State state = world.account;

        server.route("POST", "passport/captchas", call -> {
            String client = call.header("Client-Id");
            if (client == null || !UU_CLIENT.equals(new String(Base64.getDecoder().decode(client), StandardCharsets.UTF_8))) {
                return error(401, "invalid_client", "客户端未授权", null);
            }
            String mobile = call.param("mobile", "");
            if (!mobile.matches("1\\d{10}")) {
                return error(400, "invalid_mobile", "手机号格式有误", null);
            }
            synchronized (state) {
                long now = System.currentTimeMillis();
                for (Captcha sent : state.captchas.values()) {
                    if (sent.mobile.equals(mobile) && now - sent.sentAt < RESEND_AFTER) {
                        return error(429, "too_frequent", "验证码发送太频繁，请稍后再试", null);
                    }
                }
                Captcha captcha = new Captcha();
                captcha.mobile = mobile;
                captcha.code = String.format("%06d", state.random.nextInt(1_000_000));
                captcha.sentAt = now;
                String serie = UUID.randomUUID().toString();
                state.captchas.put(serie, captcha);
                Sms sms = new Sms();
                sms.mobile = mobile;
                sms.code = captcha.code;
                sms.text = "【停车】您的验证码是" + captcha.code + "，5分钟内有效。";
                state.outbox.add(sms);
                return ParkingServer.Reply.json(Map.of("serie", serie));
            }
        });

        server.route("POST", "oauth/token", call -> {
            String grant = call.param("grant_type", "");
            String clientId = call.param("client_id", "");
            String secret = call.param("client_secret", "");
            boolean uuClient = UU_CLIENT.equals(clientId) && ParkingServer.CLIENT_SECRET.equals(secret);
            synchronized (state) {
                if ("mobile_login_captcha".equals(grant)) {
                    if (!uuClient) {
                        return error(401, "invalid_client", "客户端未授权", null);
                    }
                    return codeLogin(world, state, call.param("mobile", ""), call.param("serie", ""), call.param("captcha", ""));
                }
                if ("uu_token".equals(grant)) {
                    if (!HT_CLIENT.equals(clientId) || !HT_SECRET.equals(secret)) {
                        return error(401, "invalid_client", "客户端未授权", null);
                    }
                    World.User user = world.userOf("Bearer " + call.param("uu_token", ""));
                    if (user == null) {
                        return error(401, "invalid_token", "登录已失效，请重新登录", null);
                    }
                    user.ht_token = UUID.randomUUID().toString();
                    return tokens(user, user.ht_token, "HT" + user.user_id);
                }
                if ("refresh_token".equals(grant) && uuClient) {
                    for (World.User user : world.users.values()) {
                        if (call.param("refresh_token", "").equals(user.refresh_token)) {
                            user.access_token = UUID.randomUUID().toString();
                            return tokens(user, user.access_token, user.user_id);
                        }
                    }
                    return error(401, "invalid_token", "登录已失效，请重新登录", null);
                }
            }
            return error(400, "unsupported_grant_type", "不支持的登录方式", null);
        });

        server.route("GET", "user/info", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return refused(call);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("user_id", user.user_id);
            info.put("mobile", user.mobile);
            info.put("nickname", user.nickname);
            info.put("sex", user.sex);
            info.put("avatar_url", user.avatar_url == null ? null : "http://" + call.header("Host") + "/" + user.avatar_url);
            info.put("region_id", user.region_id);
            return ParkingServer.Reply.json(info);
        });

        server.route("GET", "avatars/{file}", call -> {
            byte[] png;
            synchronized (state) {
                png = state.avatars.get(call.param("file").replace(".png", ""));
            }
            if (png == null) {
                return error(404, "not_found", "图片不存在", null);
            }
            ParkingServer.Reply reply = new ParkingServer.Reply(200, "");
            reply.data = png;
            reply.headers.put("Content-Type", "image/png");
            return reply;
        });

        server.route("PUT", "user/info", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return refused(call);
            }
            String nickname = call.param("nickname", "").trim();
            if (nickname.isEmpty() || nickname.length() > 20) {
                return error(400, "invalid_nickname", "昵称需为1到20个字", null);
            }
            String region = call.param("region_id");
            if (region != null && !state.hasRegion(region)) {
                return error(400, "invalid_region", "区域不存在", null);
            }
            user.nickname = nickname;
            if (region != null) {
                user.region_id = region;
            }
            return ParkingServer.Reply.json(Map.of());
        });

        server.route("PUT", "account/attrs", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return refused(call);
            }
            String region = call.param("region_id");
            if (region != null && !state.hasRegion(region)) {
                return error(400, "invalid_region", "区域不存在", null);
            }
            if (region != null) {
                user.region_id = region;
            }
            return ParkingServer.Reply.json(Map.of());
        });

        server.route("GET", "regions", call -> {
            synchronized (state) {
                return ParkingServer.Reply.json(new ArrayList<>(state.regions));
            }
        });

        // unpaid orders of the cars "plate-colour,..." whose exit lies in exit_section "from,to" (s; "inf" / empty: open)
        server.route("GET", "arrearage_records", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return refused(call);
            }
            List<String> plates = new ArrayList<>();
            for (String carId : call.param("car_ids", "").split(",")) {
                if (!carId.matches(".+-\\d+")) {
                    return error(400, "invalid_car_ids", "车牌参数有误", null);
                }
                plates.add(carId.substring(0, carId.lastIndexOf('-')));
            }
            String[] section = Arrays.copyOf(call.param("exit_section", ",").split(",", -1), 2);
            long from = bound(section[0], Long.MIN_VALUE);
            long to = bound(section[1], Long.MAX_VALUE);
            List<World.Order> found = new ArrayList<>();
            for (World.Order order : world.ordersOf(user)) {
                if (!order.paid && ("parking".equals(order.order_type) || "arrearage_order".equals(order.order_type)) && plates.contains(order.car_id) && order.end_time >= from && order.end_time <= to) {
                    found.add(order);
                }
            }
            return call.param("page_limit") == null ? ParkingServer.Reply.json(found) : InvoiceRoutes.page(call, found);
        });
    }

    /** Checks the code of a login; wrong codes count towards the lock-out of the number. */
    private static ParkingServer.Reply codeLogin(World world, State state, String mobile, String serie, String code) {
        long now = System.currentTimeMillis();
        Long locked = state.lockedUntil.get(mobile);
        if (locked != null && locked > now) {
            return error(403, "exceeding the login failure limit", "登录失败次数过多，请稍后再试", (locked - now + 999) / 1000);
        }
        Captcha captcha = state.captchas.get(serie);
        if (captcha == null || !captcha.mobile.equals(mobile) || now - captcha.sentAt > CODE_LIFE) {
            return error(400, "captcha_expired", "验证码已失效，请重新获取", null);
        }
        if (!captcha.code.equals(code)) {
            int failures = state.failures.merge(mobile, 1, Integer::sum);
            if (failures >= MAX_FAILURES) {
                state.failures.remove(mobile);
                state.captchas.remove(serie);
                state.lockedUntil.put(mobile, now + LOCK_TIME);
                return error(403, "exceeding the login failure limit", "登录失败次数过多，请稍后再试", LOCK_TIME / 1000);
            }
            return error(403, "invalid_captcha", "验证码错误", null);
        }
        state.captchas.remove(serie);
        state.failures.remove(mobile);
        World.User user = null;
        for (World.User known : world.users.values()) {
            if (known.mobile.equals(mobile)) {
                user = known;
            }
        }
        if (user == null) {
            user = world.addUser(mobile);
        }
        user.access_token = UUID.randomUUID().toString();
        user.refresh_token = UUID.randomUUID().toString();
        return tokens(user, user.access_token, user.user_id);
    }

    private static ParkingServer.Reply tokens(World.User user, String accessToken, String userId) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", accessToken);
        answer.put("token_type", "bearer");
        answer.put("refresh_token", user.refresh_token);
        answer.put("expires_in", 7200);
        answer.put("user_id", userId);
        answer.put("scope", "all");
        answer.put("open_id", "open-" + user.user_id);
        answer.put("mobile", user.mobile);
        return ParkingServer.Reply.json(answer);
    }

    /** A call without a valid login: 403 when the token sent is no longer valid, 401 when none is sent. */
    static ParkingServer.Reply refused(ParkingServer.Call call) {
        String authorization = call.header("Authorization");
        return authorization != null && authorization.startsWith("Bearer ")
                ? error(403, "invalid_token", "登录已失效，请重新登录", null)
                : error(401, "login_required", "请先登录", null);
    }

    /** An error body {"error": key, "message": text[, "count_time": s]}. */
    static ParkingServer.Reply error(int status, String key, String message, Long countTime) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", key);
        body.put("message", message);
        if (countTime != null) {
            body.put("count_time", countTime);
        }
        return new ParkingServer.Reply(status, ParkingServer.GSON.toJson(body));
    }

    private static long bound(String value, long open) {
        return value == null || value.isEmpty() || value.equals("inf") ? open : Long.parseLong(value);
    }
}
