// Part of the server stand-in: exercise sessions at a gym (scan in, scan out, pay), the bills and the
// exercise log. Prices and discounts come from the gyms in seed.json.
package com.example.administrator.hua_young.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.example.administrator.hua_young.server.StubServer.fail;
import static com.example.administrator.hua_young.server.StubServer.ok;
import static com.example.administrator.hua_young.server.StubServer.reply;

class SportApi {

    /** heat per millisecond of exercise, as the app counts it */
    private static final double HEAT = 0.000131;

    final List<Map<String, String>> bills = new ArrayList<>();
    /** userid -> the session running or ended unpaid */
    private final Map<Integer, Map<String, String>> sessions = new HashMap<>();
    /** the paid sessions */
    private final List<Map<String, String>> log = new ArrayList<>();

    @SuppressWarnings("unchecked")
    SportApi(StubServer server) {
        server.route("user/addbill", req -> {
            Map<String, String> bill = new LinkedHashMap<>();
            for (String field : new String[]{"userid", "merchantid", "merchantname", "ordernumber", "money", "sporttime", "heat", "payment"}) {
                bill.put(field, req.get(field));
            }
            bill.put("time", String.valueOf(server.clock.millis()));
            bills.add(bill);
            return ok("支付成功", null);
        });
        server.route("user/selectbill", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, String> bill : bills) {
                if (bill.get("userid").equals(req.get("userid"))) {
                    Map<String, Object> row = new LinkedHashMap<>(bill);
                    row.put("time", Long.parseLong(bill.get("time")));
                    row.put("merchanttx", server.gyms.gym(bill.get("merchantid")).get("photo"));
                    rows.add(row);
                }
            }
            return ok("成功", rows);
        });
        server.route("Android/user/firstScan", req -> {
            Map<String, Object> gym = server.gyms.gym(req.get("merchantid"));
            if (gym == null) {
                return fail("二维码无效");
            }
            Map<String, String> session = new LinkedHashMap<>();
            session.put("merchantid", req.get("merchantid"));
            session.put("merchantname", (String) gym.get("name"));
            session.put("first_scan", String.valueOf(server.clock.millis()));
            sessions.put(req.id("userid"), session);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("merchantid", req.get("merchantid"));
            data.put("name", gym.get("name"));
            return ok("入场成功", data);
        });
        server.route("Android/user/isExercise", req -> {
            Map<String, String> session = sessions.get(req.id("userid"));
            if (session == null) {
                return fail("没有进行中的运动");
            }
            return reply(session.containsKey("second_scan") ? "300" : "200", "成功", session);
        });
        server.route("Android/user/secondScan", req -> {
            Map<String, String> session = sessions.get(req.id("userid"));
            if (session == null || session.containsKey("second_scan")) {
                return fail("您还没有扫码入场");
            }
            if (!session.get("merchantid").equals(req.get("merchantid"))) {
                return fail("请扫描入场商家的二维码");
            }
            long now = server.clock.millis();
            int min = (int) Math.max(1, Math.ceil((now - Long.parseLong(session.get("first_scan"))) / 60000.0));
            Map<String, Object> gym = server.gyms.gym(session.get("merchantid"));
            double price = Double.parseDouble((String) gym.get("price"));
            int maxlimit = 0;
            int reducing = 0;
            for (Map<String, Object> activity : (List<Map<String, Object>>) gym.get("activities")) {
                int limit = ((Number) activity.get("maxlimit")).intValue();
                if (limit <= min && limit > maxlimit) {
                    maxlimit = limit;
                    reducing = ((Number) activity.get("reducing")).intValue();
                }
            }
            session.put("second_scan", String.valueOf(now));
            session.put("min", String.valueOf(min));
            session.put("price", String.valueOf(price));
            session.put("maxlimit", String.valueOf(maxlimit));
            session.put("reducing", String.valueOf(reducing));
            session.put("total", String.format("%.2f", min * price));
            session.put("pay", String.format("%.2f", (min - reducing) * price));
            session.put("predict", session.get("pay"));
            session.put("order_number", "HY" + now + req.get("userid"));
            session.put("order_name", gym.get("name") + "运动" + min + "分钟，待支付" + session.get("pay") + "元");
            Map<String, Object> data = new LinkedHashMap<>(session);
            data.put("name", gym.get("name"));
            return ok("离店成功", data);
        });
        // An order string holding only the trade number, amount and subject, with no app id or
        // signature, unlike the signed order info string that the Alipay app SDK pays with.
        server.route("user/alipay", req -> ok("成功", "out_trade_no=" + req.get("ordernumber") + "&total_amount=" + req.get("money")
                + "&subject=" + req.get("merchantname")));
        server.route("1pay", req -> {
            Map<String, Object> prepay = new LinkedHashMap<>();
            // A fixed placeholder app id, and further down a sign that is Java's hashCode of the
            // order number plus the money, unlike WeChat Pay, whose prepay sign is computed over
            // the parameters with the merchant's API key.
            prepay.put("appid", "YOUR_WECHAT_APP_ID");
            prepay.put("partnerid", "hy" + req.get("merchantid"));
            prepay.put("prepayid", "wx" + req.get("ordernumber"));
            prepay.put("noncestr", Long.toHexString(System.nanoTime()));
            prepay.put("timestamp", String.valueOf(server.clock.millis() / 1000));
            prepay.put("sign", Integer.toHexString((req.get("ordernumber") + req.get("money")).hashCode()));
            return prepay;
        });
        server.route("Android/user/paySuccess", req -> {
            Map<String, String> session = sessions.get(req.id("userid"));
            if (session == null || !session.containsKey("second_scan")) {
                return fail("没有待支付的订单");
            }
            sessions.remove(req.id("userid"));
            session.put("userid", req.get("userid"));
            session.put("time", session.get("second_scan"));
            session.put("sporttime", session.get("min"));
            log.add(session);
            return ok("支付成功", null);
        });
        server.route("user/exerciselog", req -> ok("成功", paid(req.get("userid"))));
        server.route("user/data", req -> {
            long minutes = 0;
            for (Map<String, String> session : paid(req.get("userid"))) {
                minutes += Long.parseLong(session.get("sporttime"));
            }
            if (minutes == 0) {
                return ok("成功", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sporttime", String.valueOf(minutes));
            data.put("heat", String.format("%.2f", minutes * 60000 * HEAT));
            return ok("成功", data);
        });
    }

    private List<Map<String, String>> paid(String userid) {
        List<Map<String, String>> mine = new ArrayList<>();
        for (Map<String, String> session : log) {
            if (session.get("userid").equals(userid)) {
                mine.add(session);
            }
        }
        return mine;
    }

    /** whether the user has exercised at the gym: a paid session or a bill there */
    boolean exercised(int userid, String merchantid) {
        for (List<Map<String, String>> records : Arrays.asList(log, bills)) {
            for (Map<String, String> record : records) {
                if (record.get("userid").equals(String.valueOf(userid)) && record.get("merchantid").equals(merchantid)) {
                    return true;
                }
            }
        }
        return false;
    }
}
