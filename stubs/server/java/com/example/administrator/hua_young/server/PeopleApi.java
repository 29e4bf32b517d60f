// Part of the server stand-in: nearby people, profiles, follows, friend requests and photo albums.
package com.example.administrator.hua_young.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.example.administrator.hua_young.server.StubServer.fail;
import static com.example.administrator.hua_young.server.StubServer.ok;

class PeopleApi {

    /** {follower, followed} */
    final List<int[]> follows = new ArrayList<>();
    /** {applicant, asked}: friend requests not yet answered */
    final List<int[]> requests = new ArrayList<>();
    /** {photoid, userid} -> file name, in the order added */
    final Map<int[], String> photos = new LinkedHashMap<>();
    private int nextPhotoId = 1;
    final Store store;

    PeopleApi(StubServer server) {
        store = server.store;
        server.route("user2/peoplenearby", req -> {
            int viewer = req.id("userid");
            String sex = req.get("sex");
            String address = req.get("address");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> user : store.users) {
                int id = (int) user.get("userid");
                if (id == viewer || (sex != null && !sex.equals(user.get("sex")))
                        || (address != null && !String.valueOf(user.get("address")).contains(address))) {
                    continue;
                }
                Map<String, Object> row = person(id, "userid");
                row.put("sex", user.get("sex"));
                row.put("signature", user.get("signature"));
                row.put("whetherattention", follows(viewer, id) ? "1" : "0");
                rows.add(row);
            }
            int page = req.id("page");
            return ok("成功", rows.subList(Math.min(rows.size(), (page - 1) * 10), Math.min(rows.size(), page * 10)));
        });
        server.route("user2/applyforbyid", req -> {
            Map<String, Object> data = profile(server, req.id("otherid"));
            data.put("whetherattention", follows(req.id("userid"), req.id("otherid")) ? "1" : "0");
            return ok("成功", data);
        });
        server.route("user/message", req -> ok("成功", profile(server, req.id("userid"))));
        server.route("user/jurisdictionstatus", req -> {
            Map<String, Object> user = store.user(req.id("userid"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("photojurisdiction", user.getOrDefault("photojurisdiction", "2"));
            data.put("dynamicjurisdiction", user.getOrDefault("dynamicjurisdiction", "2"));
            return ok("成功", data);
        });
        server.route("user/jurisdiction", req -> {
            Map<String, Object> user = store.user(req.id("userid"));
            for (String field : new String[]{"photojurisdiction", "dynamicjurisdiction"}) {
                if (req.get(field) != null) {
                    user.put(field, req.get(field));
                }
            }
            return ok("设置成功", null);
        });
        server.route("user2/insertattention", req -> follow(req.id("userid"), req.id("attentionid")));
        server.route("user2/newattention", req -> follow(req.id("userid"), req.id("attentionid")));
        server.route("user2/deleteattention", req -> {
            follows.removeIf(f -> f[0] == req.id("userid") && f[1] == req.id("attentionid"));
            return ok("取消关注成功", null);
        });
        server.route("user2/addapplyfor", req -> {
            requests.add(new int[]{req.id("userid"), req.id("friendid")});
            return ok("好友申请已发送", null);
        });
        server.route("user2/applyfor", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int[] request : requests) {
                if (request[1] == req.id("userid")) {
                    Map<String, Object> row = person(request[0], "userid");
                    row.put("applyforid", String.valueOf(request[0]));
                    rows.add(row);
                }
            }
            return ok("成功", rows);
        });
        server.route("user2/fans", req -> ok("成功", fanRows(req.id("userid"), "fansid", null)));
        server.route("user2/fanssearch", req -> ok("成功", fanRows(req.id("userid"), "userid", req.get("petname"))));
        server.route("user2/attention", req -> ok("成功", followingRows(req.id("userid"), "attentionid", null)));
        server.route("user2/attentionsearch", req -> ok("成功", followingRows(req.id("userid"), "userid", req.get("petname"))));
        server.route("user/selectphoto", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<int[], String> photo : photos.entrySet()) {
                if (photo.getKey()[1] == req.id("userid")) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("photoid", photo.getKey()[0]);
                    row.put("photo", photo.getValue());
                    rows.add(row);
                }
            }
            return ok("成功", rows);
        });
        server.route("user/addphoto", req -> {
            for (String name : server.save(req, "photo", "xiangce")) {
                photos.put(new int[]{nextPhotoId++, req.id("userid")}, name);
            }
            return ok("上传成功", null);
        });
        server.route("user/deletephoto", req -> {
            List<String> ids = req.params.getOrDefault("photoids", new ArrayList<>());
            photos.keySet().removeIf(key -> ids.contains(String.valueOf(key[0])));
            return ok("删除成功", null);
        });
    }

    /** a user's profile with their age, first four photos and counts; no password */
    private Map<String, Object> profile(StubServer server, int userid) {
        Map<String, Object> data = new LinkedHashMap<>(store.user(userid));
        data.remove("password");
        String birthday = (String) data.get("birthday");
        if (birthday != null && birthday.matches("\\d{4}(\\D.*)?")) {
            data.put("age", String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4))));
        }
        List<String> album = album(userid);
        for (int i = 0; i < 4 && i < album.size(); i++) {
            data.put("photo" + (i + 1), album.get(i));
        }
        int posts = 0;
        for (FeedApi.Post post : server.feed.posts) {
            posts += post.userid == userid ? 1 : 0;
        }
        data.put("dynamicnumber", String.valueOf(posts));
        data.put("attentionnumber", String.valueOf(following(userid).size()));
        data.put("fansnumber", String.valueOf(fans(userid).size()));
        return data;
    }

    boolean follows(int follower, int followed) {
        for (int[] f : follows) {
            if (f[0] == follower && f[1] == followed) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> follow(int follower, int followed) {
        if (store.user(followed) == null) {
            return fail("该用户不存在");
        }
        if (follows(follower, followed)) {
            return fail("已经关注过了");
        }
        follows.add(new int[]{follower, followed});
        return ok("关注成功", null);
    }

    private List<Integer> fans(int userid) {
        return related(userid, 1, 0);
    }

    private List<Integer> following(int userid) {
        return related(userid, 0, 1);
    }

    /** the other side of each follow whose side {@code mine} is the user */
    private List<Integer> related(int userid, int mine, int other) {
        List<Integer> ids = new ArrayList<>();
        for (int[] f : follows) {
            if (f[mine] == userid) {
                ids.add(f[other]);
            }
        }
        return ids;
    }

    private List<String> album(int userid) {
        List<String> names = new ArrayList<>();
        for (Map.Entry<int[], String> photo : photos.entrySet()) {
            if (photo.getKey()[1] == userid) {
                names.add(photo.getValue());
            }
        }
        return names;
    }

    /** A user as the lists show one: id under the given name, nickname and avatar. */
    Map<String, Object> person(int userid, String idName) {
        Map<String, Object> user = store.user(userid);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(idName, userid);
        row.put("petname", user.get("petname"));
        row.put("touxiang", user.get("touxiang"));
        return row;
    }

    /** fans, with isatt "2" where the user follows them back and "1" where not */
    private List<Map<String, Object>> fanRows(int userid, String idName, String petname) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int fan : fans(userid)) {
            Map<String, Object> row = person(fan, idName);
            if (petname == null || String.valueOf(row.get("petname")).contains(petname)) {
                row.put("isatt", follows(userid, fan) ? "2" : "1");
                rows.add(row);
            }
        }
        return rows;
    }

    private List<Map<String, Object>> followingRows(int userid, String idName, String petname) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int followed : following(userid)) {
            Map<String, Object> row = person(followed, idName);
            if (petname == null || String.valueOf(row.get("petname")).contains(petname)) {
                row.put("isatt", "2");
                rows.add(row);
            }
        }
        return rows;
    }
}
