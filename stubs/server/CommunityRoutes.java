/*
 * Stand-in for the app's server (see ParkingServer): the community calls - hot news, PK topics
 * with their sides, supporters and comments, the user's comments, complaints / feedback with their
 * rating, consultations, credit records, points goods and earned points. Their state is
 * World.community.
 */
package server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommunityRoutes {

    /** A news item; read_count grows with each time its detail is fetched. */
    public static class News {
        public String id;
        public String title;
        public String summary;
        public String source;
        public String url;
        public int read_count;
        public long published_at;
    }

    /** One side of a PK topic with its supporters (newest first). */
    public static class Viewpoint {
        public String id;
        public String title;
        public int support_count;
        public transient List<Map<String, String>> supporters = new ArrayList<>();
    }

    /** A PK topic; sides maps a user to the side they took. */
    public static class Topic {
        public String id;
        public String title;
        public String content;
        public String category = "PK";
        public List<Viewpoint> viewpoints = new ArrayList<>();
        public transient Map<String, String> sides = new LinkedHashMap<>();
        public transient int visits;
    }

    /** A comment on a topic (object_id), on the side its writer took (standpoint); time in s. */
    public static class Comment {
        public String id;
        public String object_id;
        public String object_title;
        public String standpoint;
        public String nickname;
        public String gravatar;
        public String content;
        public String image_urls;
        public double time;
        public transient String user_id;
    }

    /** A complaint / feedback of a user; deal_result is empty until it is handled, then it can be rated once. */
    public static class Feedback {
        public String customer_consultation_record_id;
        public String user_consultation_content;
        public String linkman;
        public String telephone;
        public int business_type;
        public double trigger_time;
        public String deal_result;
        public String evaluate_result_type;
        public Map<String, Object> additional_detail;
        public transient String user_id;
    }

    /** A consultation of a user, with the service's reply once there is one; created_at in s. */
    public static class Consultation {
        public String id;
        public String content;
        public String reply;
        public double created_at;
        public transient String user_id;
    }

    /** A change of a user's credit score with the score after it (balance); created_at in s. */
    public static class CreditRecord {
        public String id;
        public String title;
        public int score;
        public int balance;
        public double created_at;
        public transient String user_id;
    }

    /** Goods of a city's points mall. */
    public static class Goods {
        public String id;
        public String name;
        public int points;
        public int stock;
        public transient String city_code;
    }

    /** Points a user earned; created_at in s. */
    public static class PointRecord {
        public String id;
        public String title;
        public int points;
        public double created_at;
        public transient String user_id;
    }

    /**
     * A coupon of a user: type 1 parking (at parkings of area_type, or the listed parking_ids), 2 car
     * inspection, 9 car wash, 10 store maintenance; amount in yuan, times in s.
     */
    public static class Coupon {
        public String id;
        public String type;
        public String name;
        public double amount;
        public String description;
        public int area_type = 3;
        public String parking_ids;
        public double start_time;
        public double end_time;
        public transient String user_id;
        public transient boolean used;

        /** 1 unused, 2 used, 3 expired. */
        int status() {
            return used ? 2 : end_time * 1000 < System.currentTimeMillis() ? 3 : 1;
        }
    }

    /** A user's credit score before any record. */
    public static final int INITIAL_CREDIT = 100;

    /** The community's state. */
    public static class State {
        /** Newest first. */
        public final List<News> news = new ArrayList<>();
        /** Newest first. */
        public final List<Topic> topics = new ArrayList<>();
        /** Newest first. */
        public final List<Comment> comments = new ArrayList<>();
        /** Newest first. */
        public final List<Feedback> feedbacks = new ArrayList<>();
        /** Oldest first. */
        public final List<Consultation> consultations = new ArrayList<>();
        /** Newest first. */
        public final List<CreditRecord> credits = new ArrayList<>();
        public final List<Goods> goods = new ArrayList<>();
        public final List<Coupon> coupons = new ArrayList<>();
        /** Newest first. */
        public final List<PointRecord> points = new ArrayList<>();

        /** Changes the user's credit score by score (from INITIAL_CREDIT on the first record). */
        public synchronized CreditRecord addCredit(World.User user, int score, String title) {
            int balance = INITIAL_CREDIT;
            for (CreditRecord record : credits) {
                if (record.user_id.equals(user.user_id)) {
                    balance = record.balance;
                    break;
                }
            }
            CreditRecord record = new CreditRecord();
            record.id = "CR" + (credits.size() + 1);
            record.user_id = user.user_id;
            record.title = title;
            record.score = score;
            record.balance = balance + score;
            record.created_at = System.currentTimeMillis() / 1000.0;
            credits.add(0, record);
            return record;
        }

        /** A coupon of the user valid for days from now (negative: expired that long ago). */
        public synchronized Coupon addCoupon(World.User user, String type, String name, double amount, int days) {
            Coupon coupon = new Coupon();
            coupon.id = "CP" + (coupons.size() + 1);
            coupon.user_id = user.user_id;
            coupon.type = type;
            coupon.name = name;
            coupon.amount = amount;
            coupon.description = name + "，满足条件可用";
            double now = System.currentTimeMillis() / 1000.0;
            coupon.start_time = now - 30 * 86400;
            coupon.end_time = now + days * 86400;
            coupons.add(coupon);
            return coupon;
        }

        public synchronized Goods addGoods(String cityCode, String name, int points, int stock) {
            Goods item = new Goods();
            item.id = "G" + (goods.size() + 1);
            item.city_code = cityCode;
            item.name = name;
            item.points = points;
            item.stock = stock;
            goods.add(item);
            return item;
        }

        public synchronized PointRecord addPoints(World.User user, int earned, String title) {
            PointRecord record = new PointRecord();
            record.id = "PR" + (points.size() + 1);
            record.user_id = user.user_id;
            record.title = title;
            record.points = earned;
            record.created_at = System.currentTimeMillis() / 1000.0;
            points.add(0, record);
            return record;
        }

        public synchronized Feedback addFeedback(World.User user, String content, String linkman, int businessType) {
            Feedback feedback = new Feedback();
            feedback.customer_consultation_record_id = "F" + (feedbacks.size() + 1);
            feedback.user_id = user.user_id;
            feedback.user_consultation_content = content;
            feedback.linkman = linkman;
            feedback.telephone = user.mobile;
            feedback.business_type = businessType;
            feedback.trigger_time = System.currentTimeMillis() / 1000.0 - (1000 - feedbacks.size());
            feedbacks.add(0, feedback);
            return feedback;
        }

        public synchronized Consultation addConsultation(World.User user, String content) {
            Consultation consultation = new Consultation();
            consultation.id = "Q" + (consultations.size() + 1);
            consultation.user_id = user.user_id;
            consultation.content = content;
            consultation.created_at = System.currentTimeMillis() / 1000.0;
            consultations.add(consultation);
            return consultation;
        }

        public synchronized Topic addTopic(String title, String content, String posTitle, String negTitle) {
            Topic topic = new Topic();
            topic.id = "T" + (topics.size() + 1);
            topic.title = title;
            topic.content = content;
            for (String side : new String[]{posTitle, negTitle}) {
                Viewpoint viewpoint = new Viewpoint();
                viewpoint.id = topic.id + "V" + (topic.viewpoints.size() + 1);
                viewpoint.title = side;
                topic.viewpoints.add(viewpoint);
            }
            topics.add(0, topic);
            return topic;
        }

        public synchronized Topic topic(String id) {
            for (Topic topic : topics) {
                if (topic.id.equals(id)) {
                    return topic;
                }
            }
            return null;
        }

        /** The user takes a side of the topic: false when they already have one. */
        public synchronized boolean takeSide(Topic topic, Viewpoint viewpoint, World.User user, String nickname, String gravatar) {
            if (topic.sides.containsKey(user.user_id)) {
                return false;
            }
            topic.sides.put(user.user_id, viewpoint.id);
            viewpoint.support_count++;
            Map<String, String> supporter = new LinkedHashMap<>();
            supporter.put("nickname", nickname != null ? nickname : masked(user));
            supporter.put("gravatar", gravatar);
            viewpoint.supporters.add(0, supporter);
            return true;
        }

        /** A comment of the user on the object, with its images (comma separated) or none. */
        public synchronized Comment addComment(World.User user, String objectId, String objectTitle, String standpoint,
                                               String nickname, String gravatar, String content, String imageUrls) {
            Comment comment = new Comment();
            comment.id = "C" + (comments.size() + 1);
            comment.user_id = user.user_id;
            comment.object_id = objectId;
            comment.object_title = objectTitle;
            comment.standpoint = standpoint;
            comment.nickname = nickname != null ? nickname : masked(user);
            comment.gravatar = gravatar;
            comment.content = content;
            comment.image_urls = imageUrls;
            comment.time = System.currentTimeMillis() / 1000.0;
            comments.add(0, comment);
            return comment;
        }

        public synchronized News addNews(String title, String summary, String source) {
            News item = new News();
            item.id = "N" + (news.size() + 1);
            item.title = title;
            item.summary = summary;
            item.source = source;
            item.url = "https://news.example/" + item.id;
            item.published_at = System.currentTimeMillis() / 1000 - news.size();
            news.add(0, item);
            return item;
        }
    }

    public static void register(ParkingServer server) {
        final State state = server.world.community;

        server.route("GET", "news", call -> {
            synchronized (state) {
                return page(call, state.news, 20);
            }
        });

        server.route("GET", "news/{id}", call -> {
            synchronized (state) {
                for (News item : state.news) {
                    if (item.id.equals(call.param("id"))) {
                        item.read_count++;
                        return ParkingServer.Reply.json(item);
                    }
                }
            }
            return ParkingServer.Reply.error(404, "资讯不存在");
        });

        topicRoutes(server, state);
        commentRoutes(server, state);
        feedbackRoutes(server, state);
        pointRoutes(server, state);
        couponRoutes(server, state);
    }

    static void topicRoutes(ParkingServer server, final State state) {
        final World world = server.world;

        server.route("GET", "topics", call -> {
            synchronized (state) {
                List<Topic> found = new ArrayList<>();
                for (Topic topic : state.topics) {
                    if (call.param("category") == null || call.param("category").equals(topic.category)) {
                        found.add(topic);
                    }
                }
                return page(call, found, 20);
            }
        });

        server.route("GET", "topics/{id}", call -> {
            Topic topic = state.topic(call.param("id"));
            return topic == null ? ParkingServer.Reply.error(404, "话题不存在") : ParkingServer.Reply.json(topic);
        });

        server.route("GET", "topics/{id}/viewpoints", call -> {
            Topic topic = state.topic(call.param("id"));
            return topic == null ? ParkingServer.Reply.error(404, "话题不存在") : ParkingServer.Reply.json(topic.viewpoints);
        });

        server.route("GET", "viewpoints/{id}/supporters", call -> {
            synchronized (state) {
                for (Topic topic : state.topics) {
                    for (Viewpoint viewpoint : topic.viewpoints) {
                        if (viewpoint.id.equals(call.param("id"))) {
                            int limit = Math.min(viewpoint.supporters.size(), call.intParam("limit", 10));
                            return ParkingServer.Reply.json(new ArrayList<>(viewpoint.supporters.subList(0, limit)));
                        }
                    }
                }
            }
            return ParkingServer.Reply.error(404, "立场不存在");
        });

        server.route("GET", "topics/{id}/queueup", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            Topic topic = state.topic(call.param("id"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            String side = topic == null ? null : topic.sides.get(user.user_id);
            if (side == null) {
                return ParkingServer.Reply.error(404, "还没有站队");
            }
            Map<String, String> status = new LinkedHashMap<>();
            status.put("viewpoint_id", side);
            return ParkingServer.Reply.json(status);
        });

        server.route("POST", "topics/{id}/viewpoints/{viewpoint_id}/queueup", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            Topic topic = state.topic(call.param("id"));
            for (Viewpoint viewpoint : topic == null ? new ArrayList<Viewpoint>() : topic.viewpoints) {
                if (viewpoint.id.equals(call.param("viewpoint_id"))) {
                    if (!state.takeSide(topic, viewpoint, user, call.param("nickname"), call.param("gravatar"))) {
                        ParkingServer.Reply reply = ParkingServer.Reply.error(409, "已经站过队了");
                        reply.body = "{\"code\":\"already_existed\",\"message\":\"已经站过队了\"}";
                        return reply;
                    }
                    return ParkingServer.Reply.json(viewpoint);
                }
            }
            return ParkingServer.Reply.error(404, "立场不存在");
        });

        server.route("GET", "topics/{id}/comments", call -> {
            synchronized (state) {
                List<Comment> found = new ArrayList<>();
                for (Comment comment : state.comments) {
                    if (comment.object_id.equals(call.param("id"))) {
                        found.add(comment);
                    }
                }
                return page(call, found, 20);
            }
        });

        // a comment needs a side in the topic, and some text
        server.route("POST", "topics/{id}/comments", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            Topic topic = state.topic(call.param("id"));
            if (topic == null) {
                return ParkingServer.Reply.error(404, "话题不存在");
            }
            String side = topic.sides.get(user.user_id);
            if (side == null) {
                return ParkingServer.Reply.error(400, "先去站队，才能发表评论哦");
            }
            if (call.param("content", "").trim().isEmpty()) {
                return ParkingServer.Reply.error(400, "发布内容不能为空");
            }
            return ParkingServer.Reply.json(state.addComment(user, topic.id, topic.title, side, call.param("nickname"),
                    call.param("gravatar"), call.param("content").trim(), null));
        });

        server.route("POST", "topics/visits", call -> {
            Topic topic = state.topic(call.param("topic_id"));
            if (topic == null) {
                return ParkingServer.Reply.error(404, "话题不存在");
            }
            synchronized (state) {
                topic.visits++;
            }
            return ParkingServer.Reply.json(new LinkedHashMap<>());
        });
    }

    static void commentRoutes(ParkingServer server, final State state) {
        final World world = server.world;

        // the user's comments, newest first; object_id / standpoint narrow them, "null" ids are none
        server.route("GET", "user/comments", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            synchronized (state) {
                List<Comment> found = new ArrayList<>();
                for (Comment comment : state.comments) {
                    if (comment.user_id.equals(user.user_id)
                            && (call.param("object_id") == null || call.param("object_id").equals(comment.object_id))
                            && (call.param("standpoint") == null || call.param("standpoint").equals(comment.standpoint))) {
                        found.add(comment);
                    }
                }
                return page(call, found, 15);
            }
        });

        server.route("GET", "comments/{id}", call -> {
            synchronized (state) {
                for (Comment comment : state.comments) {
                    if (comment.id.equals(call.param("id"))) {
                        return ParkingServer.Reply.json(comment);
                    }
                }
            }
            return ParkingServer.Reply.error(404, "评价不存在");
        });
    }

    static void feedbackRoutes(ParkingServer server, final State state) {
        final World world = server.world;

        server.route("GET", "user/feedbacks", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            synchronized (state) {
                List<Feedback> found = new ArrayList<>();
                for (Feedback feedback : state.feedbacks) {
                    if (feedback.user_id.equals(user.user_id)) {
                        found.add(feedback);
                    }
                }
                return page(call, found, 20);
            }
        });

        server.route("GET", "user/feedbacks/{id}", call -> {
            Feedback feedback = feedbackOf(world, state, call);
            return feedback == null ? ParkingServer.Reply.error(404, "投诉/反馈不存在") : ParkingServer.Reply.json(feedback);
        });

        // a handled feedback is rated once: 1 满意, 2 一般, 3 不满意
        server.route("POST", "user/feedbacks/{id}/evaluation", call -> {
            Feedback feedback = feedbackOf(world, state, call);
            if (feedback == null) {
                return ParkingServer.Reply.error(404, "投诉/反馈不存在");
            }
            int type = ParkingServer.GSON.fromJson(call.body, com.google.gson.JsonObject.class).get("evaluate_result_type").getAsInt();
            synchronized (state) {
                if (feedback.deal_result == null || feedback.deal_result.isEmpty()) {
                    return ParkingServer.Reply.error(400, "问题还在处理中，暂不能评价");
                }
                if (feedback.evaluate_result_type != null) {
                    return ParkingServer.Reply.error(409, "已经评价过了");
                }
                if (type < 1 || type > 3) {
                    return ParkingServer.Reply.error(400, "评价无效");
                }
                feedback.evaluate_result_type = String.valueOf(type);
            }
            return ParkingServer.Reply.json(feedback);
        });

        // the newest page first, each page oldest first; the cursor counts the newer ones already sent
        server.route("GET", "user/consultations", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            synchronized (state) {
                List<Consultation> mine = new ArrayList<>();
                for (Consultation consultation : state.consultations) {
                    if (consultation.user_id.equals(user.user_id)) {
                        mine.add(consultation);
                    }
                }
                int skip = Math.min(mine.size(), call.intParam("cursor", 0));
                int to = mine.size() - skip;
                int from = Math.max(0, to - call.intParam("page_size", 10));
                ParkingServer.Reply reply = ParkingServer.Reply.json(new ArrayList<>(mine.subList(from, to)));
                if (from > 0) {
                    reply.headers.put("Link", "</user/consultations?cursor=" + (mine.size() - from) + ">; rel=\"next\"");
                }
                return reply;
            }
        });

        server.route("POST", "user/consultations", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            if (call.param("content", "").trim().isEmpty()) {
                return ParkingServer.Reply.error(400, "请输入咨询的问题");
            }
            return ParkingServer.Reply.json(state.addConsultation(user, call.param("content").trim()));
        });
    }

    static void pointRoutes(ParkingServer server, final State state) {
        final World world = server.world;

        server.route("GET", "user/credits", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            synchronized (state) {
                List<CreditRecord> found = new ArrayList<>();
                for (CreditRecord record : state.credits) {
                    if (record.user_id.equals(user.user_id)) {
                        found.add(record);
                    }
                }
                return page(call, found, 20);
            }
        });

        server.route("GET", "points/goods", call -> {
            synchronized (state) {
                List<Goods> found = new ArrayList<>();
                for (Goods item : state.goods) {
                    if (item.city_code.equals(call.param("city_code"))) {
                        found.add(item);
                    }
                }
                return page(call, found, 10);
            }
        });

        // only the signed-in user's own records
        server.route("GET", "users/{user_id}/points/records", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            if (!user.user_id.equals(call.param("user_id"))) {
                return ParkingServer.Reply.error(404, "无权查看");
            }
            synchronized (state) {
                List<PointRecord> found = new ArrayList<>();
                for (PointRecord record : state.points) {
                    if (record.user_id.equals(user.user_id)) {
                        found.add(record);
                    }
                }
                return page(call, found, 10);
            }
        });
    }

    static void couponRoutes(ParkingServer server, final State state) {
        final World world = server.world;

        // status 1 unused, 2 used, 3 expired; fee_id: only coupons for a parking fee
        server.route("GET", "user/coupons", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            synchronized (state) {
                List<Coupon> found = new ArrayList<>();
                for (Coupon coupon : state.coupons) {
                    if (coupon.user_id.equals(user.user_id) && coupon.status() == call.intParam("status", 1)
                            && (call.param("fee_id") == null || "1".equals(coupon.type))) {
                        found.add(coupon);
                    }
                }
                return page(call, found, 20);
            }
        });

        // the parkings of an area type or of a list, nearest to lat/lon first
        server.route("GET", "parkings", call -> {
            List<String> ids = call.param("parking_ids") == null ? null : java.util.Arrays.asList(call.param("parking_ids").split(","));
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (world) {
                for (Map<String, Object> parking : world.nearby(call.doubleParam("lat", 0), call.doubleParam("lon", 0),
                        Double.MAX_VALUE, null, Integer.MAX_VALUE)) {
                    World.Parking known = world.parkings.get(parking.get("parking_id"));
                    if ((ids == null || ids.contains(known.parking_id))
                            && (call.param("area_type") == null || call.intParam("area_type", 0) == known.area_type)) {
                        parking.put("area_type", known.area_type);
                        found.add(parking);
                    }
                }
            }
            return page(call, found, 20);
        });
    }

    static Feedback feedbackOf(World world, State state, ParkingServer.Call call) {
        World.User user = world.userOf(call.header("Authorization"));
        synchronized (state) {
            for (Feedback feedback : state.feedbacks) {
                if (user != null && feedback.user_id.equals(user.user_id)
                        && feedback.customer_consultation_record_id.equals(call.param("id"))) {
                    return feedback;
                }
            }
        }
        return null;
    }

    /** "138****0000". */
    static String masked(World.User user) {
        return user.mobile.length() == 11 ? user.mobile.substring(0, 3) + "****" + user.mobile.substring(7) : user.mobile;
    }

    /**
     * One page: from the "cursor" (an offset) or else page page_num, page_size items (else
     * defaultSize); a Link header names the next page with the same parameters.
     */
    static ParkingServer.Reply page(ParkingServer.Call call, List<?> all, int defaultSize) {
        int size = call.intParam("page_size", defaultSize);
        int from = Math.min(all.size(), call.intParam("cursor", (call.intParam("page_num", 1) - 1) * size));
        int to = Math.min(all.size(), from + size);
        ParkingServer.Reply reply = ParkingServer.Reply.json(new ArrayList<>(all.subList(from, to)));
        if (to < all.size()) {
            Map<String, String> params = new LinkedHashMap<>(call.params);
            params.remove("page_num");
            params.put("cursor", String.valueOf(to));
            StringBuilder link = new StringBuilder("/" + call.path);
            for (Map.Entry<String, String> param : params.entrySet()) {
                link.append(link.indexOf("?") < 0 ? "?" : "&").append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8))
                        .append('=').append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
            }
            reply.headers.put("Link", "<" + link + ">; rel=\"next\"");
        }
        return reply;
    }
}
