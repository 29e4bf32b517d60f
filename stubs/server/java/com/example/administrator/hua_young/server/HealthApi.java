// Part of the server stand-in: the user's weight history, height and step history (a record a day).
package com.example.administrator.hua_young.server;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.example.administrator.hua_young.server.StubServer.ok;

class HealthApi {

    /** userid -> records of {weight, time2}, oldest first */
    private final Map<Integer, List<Map<String, Object>>> weights = new HashMap<>();
    /** userid -> step records in the same shape, the steps under weight */
    private final Map<Integer, List<Map<String, Object>>> steps = new HashMap<>();

    HealthApi(StubServer server) {
        Store store = server.store;
        server.route("user/addweight", req -> {
            record(weights, req, req.get("weight"), server);
            return ok("保存成功", null);
        });
        server.route("user/weightall", req -> ok("成功", of(weights, req.id("userid"))));
        server.route("user/addstep", req -> {
            // one record a day: a later post for the same day replaces it
            List<Map<String, Object>> days = of(steps, req.id("userid"));
            if (!days.isEmpty() && day(days.get(days.size() - 1), server).equals(LocalDate.now(server.clock))) {
                days.remove(days.size() - 1);
            }
            record(steps, req, req.get("step"), server);
            return ok("保存成功", null);
        });
        server.route("user/step", req -> ok("成功", of(steps, req.id("userid"))));
        server.route("user/addstatura", req -> {
            store.user(req.id("userid")).put("stature", req.get("statura"));
            return ok("保存成功", null);
        });
        server.route("user/statura", req -> ok("成功", mydata(store.user(req.id("userid")), req.id("userid"))));
        server.route("user/mydata", req -> ok("成功", mydata(store.user(req.id("userid")), req.id("userid"))));
    }

    private static List<Map<String, Object>> of(Map<Integer, List<Map<String, Object>>> map, int userid) {
        return map.computeIfAbsent(userid, k -> new ArrayList<>());
    }

    private static void record(Map<Integer, List<Map<String, Object>>> map, StubServer.Req req, String value, StubServer server) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("weight", Double.parseDouble(value));
        record.put("time2", String.valueOf(server.clock.millis()));
        of(map, req.id("userid")).add(record);
    }

    private static LocalDate day(Map<String, Object> record, StubServer server) {
        long millis = Long.parseLong((String) record.get("time2"));
        return Instant.ofEpochMilli(millis).atZone(server.clock.getZone()).toLocalDate();
    }

    /** the newest weight (a record, else the one given at sign-up) and the height */
    private List<Map<String, Object>> mydata(Map<String, Object> user, int userid) {
        List<Map<String, Object>> records = of(weights, userid);
        Object weight = records.isEmpty() ? user.get("weight") : records.get(records.size() - 1).get("weight");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("weight", weight == null ? null : String.valueOf(weight));
        data.put("statura", user.get("stature"));
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(data);
        return list;
    }
}
