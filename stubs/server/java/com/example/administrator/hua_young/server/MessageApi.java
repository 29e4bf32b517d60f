// Part of the server stand-in: friends, accepting or refusing friend requests, conversations,
// finding a user by phone and the users' chat ids.
package com.example.administrator.hua_young.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.example.administrator.hua_young.server.StubServer.ok;

class MessageApi {

    /** userid -> the friends' ids */
    private final Map<Integer, Set<Integer>> friends = new HashMap<>();
    /** userid -> the ids of the friends the user has talked to */
    private final Map<Integer, Set<Integer>> conversations = new HashMap<>();

    MessageApi(StubServer server) {
        Store store = server.store;
        PeopleApi people = server.people;
        server.route("user2/addfriend", req -> {
            int userid = req.id("userid");
            int applicant = req.id("friendid");
            people.requests.removeIf(r -> r[0] == applicant && r[1] == userid);
            of(friends, userid).add(applicant);
            of(friends, applicant).add(userid);
            return ok("已添加好友", null);
        });
        server.route("user2/reject", req -> {
            people.requests.removeIf(r -> r[0] == req.id("applyforid") && r[1] == req.id("userid"));
            return ok("已拒绝", null);
        });
        server.route("user2/friend", req -> ok("成功", rows(people, of(friends, req.id("userid")), null)));
        server.route("user2/seekfriend", req -> ok("成功", rows(people, of(friends, req.id("userid")), req.get("petname"))));
        server.route("user2/addconversation", req -> {
            of(conversations, req.id("userid")).add(req.id("friendid"));
            return ok("成功", null);
        });
        server.route("user2/conversation", req -> ok("成功", rows(people, of(conversations, req.id("userid")), null)));
        server.route("user/huanxin", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("phone", store.user(req.id("userid")).get("phone"));
            return ok("成功", data);
        });
        server.route("user2/selectuser", req -> {
            Map<String, Object> user = store.userByPhone(req.get("phone"));
            if (user == null) {
                Map<String, Object> nobody = new LinkedHashMap<>();
                nobody.put("userid", 0);
                return ok("成功", nobody);
            }
            int id = (int) user.get("userid");
            Map<String, Object> data = people.person(id, "userid");
            data.put("isatt", people.follows(req.id("userid"), id) ? "2" : "1");
            return ok("成功", data);
        });
    }

    private static Set<Integer> of(Map<Integer, Set<Integer>> map, int userid) {
        return map.computeIfAbsent(userid, k -> new LinkedHashSet<>());
    }

    /** the users as friend rows; with a search text, only those whose phone or nickname holds it */
    private List<Map<String, Object>> rows(PeopleApi people, Set<Integer> ids, String search) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id : ids) {
            Map<String, Object> row = people.person(id, "friendid");
            String phone = (String) people.store.user(id).get("phone");
            if (search == null || phone.contains(search) || String.valueOf(row.get("petname")).contains(search)) {
                row.put("userid", id);
                rows.add(row);
            }
        }
        return rows;
    }
}
