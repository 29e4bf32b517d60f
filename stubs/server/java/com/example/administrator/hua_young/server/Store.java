// Part of the server stand-in: the in-memory store of users and SMS codes.
package com.example.administrator.hua_young.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Store {

    final List<Map<String, Object>> users = new ArrayList<>();
    /** phone -> the last SMS code sent to it */
    public final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();

    public synchronized Map<String, Object> userByPhone(String phone) {
        for (Map<String, Object> user : users) {
            if (user.get("phone").equals(phone)) {
                return user;
            }
        }
        return null;
    }

    synchronized Map<String, Object> user(int userid) {
        for (Map<String, Object> user : users) {
            if ((int) user.get("userid") == userid) {
                return user;
            }
        }
        return null;
    }

    public synchronized Map<String, Object> addUser(String phone, String password) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userid", users.size() + 1);
        user.put("phone", phone);
        user.put("password", password);
        user.put("petname", "young" + phone.substring(phone.length() - 4));
        users.add(user);
        return user;
    }

    synchronized String newCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        return code;
    }

    synchronized boolean checkCode(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }
}
