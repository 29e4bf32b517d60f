// Part of the server stand-in: the Young圈 circle (articles and videos from seed.json, their likes,
// collections, comments and replies) and the system messages.
package com.example.administrator.hua_young.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.example.administrator.hua_young.server.StubServer.fail;
import static com.example.administrator.hua_young.server.StubServer.ok;

class CircleApi {

    private final List<Map<String, Object>> articles = new ArrayList<>();
    private final Map<Integer, Set<Integer>> likers = new HashMap<>();
    private final Map<Integer, List<FeedApi.Comment>> comments = new HashMap<>();
    /** userid -> the youngids collected */
    private final Map<Integer, Set<Integer>> collections = new HashMap<>();

    @SuppressWarnings("unchecked")
    CircleApi(StubServer server) {
        Map<String, Object> circle = (Map<String, Object>) server.seed.get("circle");
        for (Map<String, Object> article : (List<Map<String, Object>>) circle.get("articles")) {
            int youngid = articles.size() + 1;
            article.put("youngid", youngid);
            articles.add(article);
            likers.put(youngid, new LinkedHashSet<>());
            comments.put(youngid, new ArrayList<>());
        }
        server.route("user2/Youngcircle", req -> {
            Map<String, Object> reply = ok("成功", rows(req.id("userid"), false));
            reply.put("photo", circle.get("photo"));
            return reply;
        });
        server.route("user2/Youngcircleall", req -> ok("成功", rows(req.id("userid"), false)));
        server.route("user2/collect", req -> ok("成功", rows(req.id("userid"), true)));
        server.route("user2/particulars", req -> {
            int userid = req.id("userid");
            Map<String, Object> data = row(article(req), userid);
            int youngid = req.id("youngid");
            data.put("whethercollect", collected(userid).contains(youngid) ? "2" : "1");
            data.put("ywhethercircle", data.get("whethercircle"));
            List<String> faces = new ArrayList<>();
            for (int liker : likers.get(youngid)) {
                faces.add((String) server.store.user(liker).get("touxiang"));
            }
            data.put("praisetouxiang", faces);
            data.put("comment", server.feed.comments(comments.get(youngid)));
            return ok("成功", data);
        });
        server.route("user2/circlepraise", req -> likers.get(req.id("youngid")).add(req.id("userid"))
                ? ok("点赞成功", null) : fail("已经点过赞了"));
        server.route("user2/addcollect", req -> collected(req.id("userid")).add(req.id("youngid"))
                ? ok("收藏成功", null) : fail("已经收藏过了"));
        server.route("user2/deletecollect", req -> collected(req.id("userid")).remove(req.id("youngid"))
                ? ok("取消收藏成功", null) : fail("没有收藏"));
        server.route("user2/addYoungcirclecomment", req -> {
            comments.get(req.id("youngid")).add(server.feed.newComment(req));
            return ok("评论成功", null);
        });
        server.route("user2/addYoungcirclereply", req -> server.feed.addReply(comments.get(req.id("youngid")), req));
        server.route("user2/systemessages", req -> ok("成功", circle.get("systemmessages")));
    }

    private Set<Integer> collected(int userid) {
        return collections.computeIfAbsent(userid, k -> new LinkedHashSet<>());
    }

    private Map<String, Object> article(StubServer.Req req) {
        return articles.get(req.id("youngid") - 1);
    }

    private List<Map<String, Object>> rows(int userid, boolean collectedOnly) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> article : articles) {
            if (!collectedOnly || collected(userid).contains((Integer) article.get("youngid"))) {
                rows.add(row(article, userid));
            }
        }
        return rows;
    }

    /** an article with its counts and the viewer's like flag ("2" liked, "1" not) */
    private Map<String, Object> row(Map<String, Object> article, int userid) {
        int youngid = (Integer) article.get("youngid");
        Map<String, Object> row = new LinkedHashMap<>(article);
        row.put("praise", likers.get(youngid).size());
        row.put("commentnumbre", String.valueOf(comments.get(youngid).size()));
        row.put("whethercircle", likers.get(youngid).contains(userid) ? "2" : "1");
        return row;
    }
}
