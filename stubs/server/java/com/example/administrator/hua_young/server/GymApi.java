// Part of the server stand-in: gyms near a position (from seed.json) with their activities, photos,
// coaches, tutorial videos and course pictures; coach bookings, identity checks and feedback.
package com.example.administrator.hua_young.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.example.administrator.hua_young.server.StubServer.fail;
import static com.example.administrator.hua_young.server.StubServer.ok;

class GymApi {

    final List<Map<String, Object>> gyms;
    /** userid -> {name, gender} once verified */
    private final Map<Integer, Map<String, Object>> identities = new HashMap<>();
    /** {userid, coach id} */
    private final List<int[]> bookings = new ArrayList<>();
    /** what users wrote: feedback and complaints */
    final List<Map<String, String>> opinions = new ArrayList<>();

    @SuppressWarnings("unchecked")
    GymApi(StubServer server) {
        gyms = (List<Map<String, Object>>) server.seed.get("gyms");
        server.route("Android/user/listmerchantnearby", req -> {
            Map<String, Object> dataTemp = new LinkedHashMap<>();
            dataTemp.put("list", nearby(req.get("myLatitude"), req.get("myLongitude"), req.get("distance"), null, false));
            Map<String, Object> reply = ok("成功", null);
            reply.put("dataTemp", dataTemp);
            return reply;
        });
        server.route("Android/user/searchmerchantnearby", req -> {
            List<Map<String, Object>> found = nearby(req.get("myLatitude"), req.get("myLongitude"), req.get("distance"), req.get("key"), true);
            return found.isEmpty() ? fail("暂无搜索数据") : ok("成功", found);
        });
        server.route("Android/user/listmerchantpage", req -> {
            Map<String, Object> gym = gym(req.get("merchantid"));
            if (gym == null) {
                return fail("商家不存在");
            }
            Map<String, Object> reply = ok("成功", gym);
            reply.put("result", files((List<String>) gym.get("photos")));
            return reply;
        });
        server.route("Android/user/selectActivity", req -> ok("成功", gym(req.get("merchantid")).get("activities")));
        server.route("Android/user/isExercised", req -> server.sport.exercised(req.id("userid"), req.get("merchantid"))
                ? ok("可以投诉", null) : fail("您还没有在该商家健身过"));
        server.route("Android/user/coach", req -> {
            Map<String, Object> dataTemp = new LinkedHashMap<>();
            dataTemp.put("list", gym(req.get("id")).get("coaches"));
            Map<String, Object> reply = ok("成功", null);
            reply.put("dataTemp", dataTemp);
            return reply;
        });
        server.route("Android/user/coach/message", req -> {
            Map<String, Object> coach = new LinkedHashMap<>(coach(req.id("id")));
            coach.put("state", booked(req.id("userid"), req.id("id")) ? "已预约" : "未预约");
            return ok("成功", coach);
        });
        server.route("Android/user/reserve", req -> {
            if (!identities.containsKey(req.id("userid"))) {
                return fail("请先实名认证");
            }
            if (!booked(req.id("userid"), req.id("id"))) {
                bookings.add(new int[]{req.id("userid"), req.id("id")});
            }
            return ok("预约成功", null);
        });
        server.route("user/identity", req -> {
            Map<String, Object> identity = new LinkedHashMap<>();
            identity.put("name", req.get("name"));
            identity.put("gender", req.get("gender"));
            identities.put(req.id("userid"), identity);
            return ok("认证成功", null);
        });
        server.route("user/selectidentity", req -> {
            Map<String, Object> identity = identities.get(req.id("userid"));
            return identity == null ? fail("请先实名认证") : ok("成功", identity);
        });
        server.route("Android/user/listVideo", req -> {
            List<?> videos = (List<?>) gym(req.get("merchantid")).get("videos");
            if (videos.isEmpty()) {
                return fail("暂无教程");
            }
            Map<String, Object> dataTemp = new LinkedHashMap<>();
            dataTemp.put("list", videos);
            Map<String, Object> reply = ok("成功", null);
            reply.put("dataTemp", dataTemp);
            return reply;
        });
        server.route("Android/user/listCoursePicturebyid", req -> ok("成功", files((List<String>) gym(req.get("merchantid")).get("courses"))));
        server.route("Android/user/addOpinion", req -> opinion(req, "投诉成功"));
        server.route("user/opinion", req -> opinion(req, "提交成功"));
    }

    Map<String, Object> gym(String id) {
        for (Map<String, Object> gym : gyms) {
            if (gym.get("id").equals(id)) {
                return gym;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> coach(int id) {
        for (Map<String, Object> gym : gyms) {
            for (Map<String, Object> coach : (List<Map<String, Object>>) gym.get("coaches")) {
                if (((Number) coach.get("id")).intValue() == id) {
                    return coach;
                }
            }
        }
        return null;
    }

    private boolean booked(int userid, int coach) {
        for (int[] booking : bookings) {
            if (booking[0] == userid && booking[1] == coach) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> opinion(StubServer.Req req, String msg) {
        Map<String, String> opinion = new LinkedHashMap<>();
        opinion.put("userid", req.get("userid"));
        opinion.put("merchantid", req.get("merchantid"));
        opinion.put("content", req.get("content"));
        opinions.add(opinion);
        return ok(msg, null);
    }

    private static List<Map<String, Object>> files(List<String> names) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String name : names) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("datebaseFileName", name);
            rows.add(row);
        }
        return rows;
    }

    /**
     * Gyms within distance km of the position, nearest first, with their distance; all gyms where no
     * position is known. A key keeps those whose name holds it; numbers answers price and distance as numbers.
     */
    private List<Map<String, Object>> nearby(String lat, String lon, String distance, String key, boolean numbers) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> gym : gyms) {
            if (key != null && !((String) gym.get("name")).contains(key)) {
                continue;
            }
            double km = 0;
            if (lat != null && !lat.isEmpty()) {
                km = km(Double.parseDouble(lat), Double.parseDouble(lon),
                        Double.parseDouble((String) gym.get("lat")), Double.parseDouble((String) gym.get("lon")));
                if (km > Double.parseDouble(distance.trim())) {
                    continue;
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            for (String field : new String[]{"id", "name", "lat", "lon", "address", "photo", "price", "fitness", "yoga", "swim"}) {
                row.put(field, gym.get(field));
            }
            row.put("distance", String.format("%.2f", km));
            if (numbers) {
                row.put("price", Double.parseDouble((String) gym.get("price")));
                row.put("distance", km);
            }
            rows.add(row);
        }
        rows.sort((a, b) -> Double.compare(Double.parseDouble(String.valueOf(a.get("distance"))), Double.parseDouble(String.valueOf(b.get("distance")))));
        return rows;
    }

    /** great-circle distance in km */
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
