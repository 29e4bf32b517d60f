// Part of the server stand-in: what users pay for their exercise at a gym (bills).
package com.example.administrator.hua_young.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.example.administrator.hua_young.server.StubServer.ok;

class SportApi {

    final List<Map<String, String>> bills = new ArrayList<>();

    SportApi(StubServer server) {
        server.route("user/addbill", req -> {
            Map<String, String> bill = new LinkedHashMap<>();
            for (String field : new String[]{"userid", "merchantid", "merchantname", "ordernumber", "money", "sporttime", "heat", "payment"}) {
                bill.put(field, req.get(field));
            }
            bill.put("time", String.valueOf(System.currentTimeMillis()));
            bills.add(bill);
            return ok("支付成功", null);
        });
    }

    /** whether the user has paid for exercise at the gym */
    boolean exercised(int userid, String merchantid) {
        for (Map<String, String> bill : bills) {
            if (bill.get("userid").equals(String.valueOf(userid)) && bill.get("merchantid").equals(merchantid)) {
                return true;
            }
        }
        return false;
    }
}
