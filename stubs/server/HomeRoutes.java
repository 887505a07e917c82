/*
 * Stand-in for the app's server (see ParkingServer): the calls of the home page (service menu,
 * banners, recommended article), park search, favourite parks and shared parking spaces.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers HTTP routes that serve the home screen (navigator menus, banners, the current
 * recommend), parking detail, month-card services, park search, shared parkings and the user's
 * favourites, all read from the server's World and its home State. State's methods lock on the
 * State, and where a route needs both the world's parkings and the State, it takes the world's
 * lock before the State's. Favourites of all users share one list, newest first, with ids from a
 * running counter; they are matched by user, parking id and type. Menus are filtered by
 * compareVersions against each menu's minVersion, banners by platform_code, and the current
 * recommend is the last one added.
 */
public class HomeRoutes {

    /** A server entry of the home service menu, shown to app versions from min_version on. */
    public static class Menu {
        public String url;
        public String title;
        public String description;
        public String code;
        public transient String minVersion = "0";
    }

    /** A home banner of a platform (1 Android). */
    public static class Banner {
        public String id;
        public int type;
        public String title;
        public String image_url;
        public String link_url;
        public transient String platform = "1";
    }

    /** A recommended article; the newest one is shown. */
    public static class Recommend {
        public String id;
        public String title;
        /** Phone ids of the clicks reported. */
        public final transient List<String> clicks = new ArrayList<>();
    }

    /** A parking a user saved as a favourite. */
    public static class Collect {
        public String collect_id;
        public transient String userId;
        public String parking_id;
        /** 1 a parking (the kind the detail screens save). */
        public transient int type = 1;
    }

    /** A shared parking a company lets: place (coordinates sent as text), dates and daily hours, owner, pictures. */
    public static class Share {
        public String parking_id;
        public String name;
        public String address;
        public String province;
        public String city;
        public String district;
        public String lat;
        public String lon;
        public String start_time;
        public String end_time;
        public String duration_start;
        public String duration_end;
        public final Map<String, String> owner = new LinkedHashMap<>();
        public String[] pictures = {};
        public String picture;
    }

    /** What a parking's detail shows beyond World.Parking: hours, fee type, tags, phones, photos, month services. */
    public static class Detail {
        public int fee_type = 1;
        public int month_card_flag;
        public String category = "1";
        public String[] service_types = {};
        public String[] phones = {};
        public String[] images = {};
        public String cover_image;
        public String start_time;
        public String end_time;
        /** Spaces known to the server (else -1 is sent). */
        public boolean realtime = true;
        public final List<Map<String, Object>> services = new ArrayList<>();

        /** A month-card service sold here for the car sizes (e.g. "0,1"); price in fen. */
        public Map<String, Object> addService(String id, String name, int price, String carSizes) {
            Map<String, Object> service = new LinkedHashMap<>();
            service.put("service_product_id", id);
            service.put("product_name", name);
            service.put("price", price);
            service.put("car_size", carSizes);
            services.add(service);
            return service;
        }
    }

    public static class State {
        public final Map<String, Detail> details = new LinkedHashMap<>();
        public final List<Menu> menus = new ArrayList<>();
        public final List<Collect> collects = new ArrayList<>();
        public final Map<String, Share> shares = new LinkedHashMap<>();
        int collectSeq;
        public final List<Banner> banners = new ArrayList<>();
        public final List<Recommend> recommends = new ArrayList<>();

        public synchronized Menu addMenu(String title, String url, String code, String minVersion) {
            Menu menu = new Menu();
            menu.title = title;
            menu.url = url;
            menu.code = code;
            menu.description = title;
            menu.minVersion = minVersion;
            menus.add(menu);
            return menu;
        }

        public synchronized Banner addBanner(String title, String imageUrl, String linkUrl) {
            Banner banner = new Banner();
            banner.id = "B" + (banners.size() + 1);
            banner.type = 1;
            banner.title = title;
            banner.image_url = imageUrl;
            banner.link_url = linkUrl;
            banners.add(banner);
            return banner;
        }

        public synchronized Recommend addRecommend(String title) {
            Recommend recommend = new Recommend();
            recommend.id = "R" + (recommends.size() + 1);
            recommend.title = title;
            recommends.add(recommend);
            return recommend;
        }

        /** Saves the parking as the user's favourite (once); the newest comes first in the list. */
        public synchronized Collect addCollect(World.User user, String parkingId) {
            for (Collect collect : collects) {
                if (collect.userId.equals(user.user_id) && collect.parking_id.equals(parkingId)) {
                    return collect;
                }
            }
            Collect collect = new Collect();
            collect.collect_id = String.valueOf(++collectSeq);
            collect.userId = user.user_id;
            collect.parking_id = parkingId;
            collects.add(0, collect);
            return collect;
        }

        public synchronized Share addShare(String name, String address, double lat, double lon, String ownerName, String phone) {
            Share share = new Share();
            share.parking_id = "S" + (shares.size() + 1);
            share.name = name;
            share.address = address;
            share.lat = String.valueOf(lat);
            share.lon = String.valueOf(lon);
            share.owner.put("name", ownerName);
            share.owner.put("phone", phone);
            shares.put(share.parking_id, share);
            return share;
        }

        synchronized Collect collect(World.User user, String parkId, int type) {
            for (Collect collect : collects) {
                if (collect.userId.equals(user.user_id) && collect.parking_id.equals(parkId) && collect.type == type) {
                    return collect;
                }
            }
            return null;
        }

        public synchronized Detail detail(String parkingId) {
            return details.computeIfAbsent(parkingId, id -> new Detail());
        }

        synchronized Recommend recommend(String id) {
            for (Recommend recommend : recommends) {
                if (recommend.id.equals(id)) {
                    return recommend;
                }
            }
            return null;
        }
    }

    /** Compares dotted versions ("3.10" > "3.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    public static void register(ParkingServer server) {
        final World world = server.world;
        final State state = world.home;

        // the user's favourites joined with their parkings, newest first, in pages
        server.route("GET", "user/collects", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (world) {
                synchronized (state) {
                    for (Collect collect : state.collects) {
                        World.Parking parking = world.parkings.get(collect.parking_id);
                        if (collect.userId.equals(user.user_id) && parking != null) {
                            Map<String, Object> row = new LinkedHashMap<>();
                            row.put("collect_id", collect.collect_id);
                            row.put("parking_id", parking.parking_id);
                            row.put("parking_name", parking.parking_name);
                            row.put("address", parking.address);
                            row.put("total", parking.total);
                            row.put("avail", parking.avail);
                            rows.add(row);
                        }
                    }
                }
            }
            return CommunityRoutes.page(call, rows, 20);
        });

        // deletes the user's favourites named in collect_ids ("3,7"); others' ids are not touched
        server.route("DELETE", "user/collects", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            List<String> ids = java.util.Arrays.asList(call.param("collect_ids", "").split(","));
            synchronized (state) {
                int before = state.collects.size();
                state.collects.removeIf(c -> c.userId.equals(user.user_id) && ids.contains(c.collect_id));
                return before == state.collects.size() ? ParkingServer.Reply.error(404, "收藏不存在")
                        : new ParkingServer.Reply(204, "");
            }
        });

        server.route("GET", "parkings/{parking_id}/detail", call -> {
            Map<String, Object> body = new LinkedHashMap<>();
            synchronized (world) {
                World.Parking parking = world.parkings.get(call.pathParams.get("parking_id"));
                if (parking == null) {
                    return ParkingServer.Reply.error(404, "停车场不存在");
                }
                Detail detail = state.detail(parking.parking_id);
                body.put("parking_id", parking.parking_id);
                body.put("parking_name", parking.parking_name);
                body.put("address", parking.address);
                body.put("lat", parking.lat);
                body.put("lon", parking.lon);
                body.put("park_type", parking.area_type);
                body.put("fee_type", detail.fee_type);
                body.put("month_card_flag", detail.month_card_flag);
                body.put("category", detail.category);
                body.put("service_types", detail.service_types);
                body.put("phones", detail.phones);
                body.put("images", detail.images);
                body.put("cover_image", detail.cover_image);
                body.put("start_time", detail.start_time);
                body.put("end_time", detail.end_time);
                body.put("price", parking.hour_price > 0 ? String.format("%.2f元/小时", parking.hour_price / 100.0) : null);
                body.put("region_code", parking.city_code);
                Map<String, Object> realtime = new LinkedHashMap<>();
                realtime.put("avail", detail.realtime ? parking.avail : -1);
                realtime.put("total", detail.realtime ? parking.total : -1);
                body.put("realtime", realtime);
            }
            return ParkingServer.Reply.json(body);
        });

        // the month-card services a parking sells for the car sizes asked (car_size "0,1")
        server.route("GET", "parkings/{park_id}/month_services", call -> {
            List<String> sizes = java.util.Arrays.asList(call.param("car_size", "0,1").split(","));
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (state) {
                Detail detail = state.details.get(call.pathParams.get("park_id"));
                for (Map<String, Object> service : detail == null ? new ArrayList<Map<String, Object>>() : detail.services) {
                    for (String size : String.valueOf(service.get("car_size")).split(",")) {
                        if (sizes.contains(size)) {
                            found.add(service);
                            break;
                        }
                    }
                }
            }
            return ParkingServer.Reply.json(found);
        });

        // park search: the region's parkings whose name contains parking_name, at most page_size
        server.route("GET", "parkings/search", call -> {
            String name = call.param("parking_name", ""), region = call.param("region_id", "");
            int size = call.intParam("page_size", 5);
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (world) {
                for (World.Parking parking : world.parkings.values()) {
                    if (found.size() < size && parking.parking_name.contains(name)
                            && (region.isEmpty() || region.equals(parking.city_code))) {
                        Detail detail = state.detail(parking.parking_id);
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("parking_id", parking.parking_id);
                        row.put("park_id", parking.parking_id);
                        row.put("parking_name", parking.parking_name);
                        row.put("address", parking.address);
                        row.put("lat", parking.lat);
                        row.put("lon", parking.lon);
                        row.put("avail", parking.avail);
                        row.put("total", parking.total);
                        row.put("park_type", parking.area_type);
                        row.put("company_name", parking.company_name);
                        row.put("category", detail.category);
                        row.put("tags", detail.month_card_flag == 1 ? new String[]{"3"} : new String[0]);
                        found.add(row);
                    }
                }
            }
            return ParkingServer.Reply.json(found);
        });

        // shared spaces within radius metres of lat/lon, nearest first, by keyword (name or address),
        // with open_only those whose sharing has not ended (end_time a date); paged by cursor
        server.route("GET", "shared_parkings", call -> {
            double lat = Double.parseDouble(call.param("lat", "0")), lon = Double.parseDouble(call.param("lon", "0"));
            double radius = Double.parseDouble(call.param("radius", "30000"));
            String keyword = call.param("keyword", ""), today = java.time.LocalDate.now().toString();
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (state) {
                for (Share share : state.shares.values()) {
                    double metres = World.distance(lat, lon, Double.parseDouble(share.lat), Double.parseDouble(share.lon));
                    boolean ended = share.end_time != null && share.end_time.compareTo(today) < 0;
                    if (metres <= radius && (share.name + share.address).contains(keyword)
                            && !(ended && Boolean.parseBoolean(call.param("open_only", "false")))) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("parking_id", share.parking_id);
                        row.put("name", share.name);
                        row.put("address", share.address);
                        row.put("lat", share.lat);
                        row.put("lon", share.lon);
                        row.put("duration_start", share.duration_start);
                        row.put("duration_end", share.duration_end);
                        row.put("metres", metres);
                        found.add(row);
                    }
                }
            }
            found.sort(java.util.Comparator.comparingDouble(row -> (Double) row.get("metres")));
            return CommunityRoutes.page(call, found, 20);
        });

        server.route("GET", "shared_parkings/{parking_id}", call -> {
            synchronized (state) {
                Share share = state.shares.get(call.pathParams.get("parking_id"));
                return share == null ? ParkingServer.Reply.error(404, "该停车场已下架") : ParkingServer.Reply.json(share);
            }
        });

        // whether the user saved the parking (type 1)
        server.route("GET", "user/collects/{park_id}", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            return ParkingServer.Reply.json(state.collect(user, call.pathParams.get("park_id"), call.intParam("type", 1)) != null);
        });

        server.route("POST", "user/collects", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            String parkId = call.param("park_id", "");
            synchronized (world) {
                synchronized (state) {
                    if (!world.parkings.containsKey(parkId) && !state.shares.containsKey(parkId)) {
                        return ParkingServer.Reply.error(404, "停车场不存在");
                    }
                    if (state.collect(user, parkId, call.intParam("type", 1)) != null) {
                        return ParkingServer.Reply.error(409, "已收藏");
                    }
                    state.addCollect(user, parkId).type = call.intParam("type", 1);
                }
            }
            return new ParkingServer.Reply(201, "");
        });

        server.route("DELETE", "user/collects/{park_id}", call -> {
            World.User user = world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            synchronized (state) {
                Collect collect = state.collect(user, call.pathParams.get("park_id"), call.intParam("type", 1));
                if (collect == null) {
                    return ParkingServer.Reply.error(404, "未收藏");
                }
                state.collects.remove(collect);
            }
            return new ParkingServer.Reply(204, "");
        });

        server.route("GET", "navigators", call -> {
            String version = call.param("version");
            if (version == null || !version.matches("\\d+(\\.\\d+)*")) {
                return ParkingServer.Reply.error(400, "版本号错误");
            }
            List<Menu> shown = new ArrayList<>();
            synchronized (state) {
                for (Menu menu : state.menus) {
                    if (compareVersions(version, menu.minVersion) >= 0) {
                        shown.add(menu);
                    }
                }
            }
            return ParkingServer.Reply.json(shown);
        });

        server.route("GET", "banners", call -> {
            List<Banner> shown = new ArrayList<>();
            synchronized (state) {
                for (Banner banner : state.banners) {
                    if (banner.platform.equals(call.param("platform_code"))) {
                        shown.add(banner);
                    }
                }
            }
            return ParkingServer.Reply.json(shown);
        });

        server.route("GET", "recommends/current", call -> {
            synchronized (state) {
                return state.recommends.isEmpty() ? ParkingServer.Reply.error(404, "暂无推荐")
                        : ParkingServer.Reply.json(state.recommends.get(state.recommends.size() - 1));
            }
        });

        server.route("POST", "recommends/{id}/clicks", call -> {
            synchronized (state) {
                Recommend recommend = state.recommend(call.pathParams.get("id"));
                if (recommend == null) {
                    return ParkingServer.Reply.error(404, "推荐不存在");
                }
                recommend.clicks.add(call.param("phone_id", ""));
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("clicks", recommend.clicks.size());
                return ParkingServer.Reply.json(body);
            }
        });
    }
}
