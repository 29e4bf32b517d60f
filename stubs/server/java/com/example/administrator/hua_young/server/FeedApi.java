// Part of the server stand-in: posts (动态) with their pictures or video, likes, comments and replies.
package com.example.administrator.hua_young.server;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.example.administrator.hua_young.server.StubServer.fail;
import static com.example.administrator.hua_young.server.StubServer.ok;

class FeedApi {

    static final int PAGE_SIZE = 10;

    static class Post {
        int dynamicid;
        int userid;
        String content;
        String address;
        long publishtime = System.currentTimeMillis();
        List<String> picture = new ArrayList<>();
        String fetchFrame;
        Set<Integer> likers = new LinkedHashSet<>();
        List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        int commentid;
        int userid;
        String content;
        long time = System.currentTimeMillis();
        List<Comment> replies = new ArrayList<>();
    }

    private final Store store;
    final List<Post> posts = new ArrayList<>();
    private int nextId = 1;

    FeedApi(StubServer server) {
        store = server.store;
        server.route("user2/insertdynamic", req -> {
            Post post = new Post();
            post.dynamicid = nextId++;
            post.userid = req.id("userid");
            post.content = req.get("content");
            post.address = req.get("address");
            List<String> video = server.save(req, "video", "dongtai");
            post.picture = video.isEmpty() ? server.save(req, "picture", "dongtai") : video;
            List<String> frames = server.save(req, "fetchFrame", "dongtai");
            post.fetchFrame = frames.isEmpty() ? null : frames.get(0);
            posts.add(0, post);
            return ok("发布成功", null);
        });
        server.route("user2/dynamic", req -> ok("成功", page(posts, req.id("userid"), req.id("page"))));
        server.route("user2/dynamicbyuserid", req -> {
            int userid = req.id("userid");
            List<Post> mine = new ArrayList<>();
            for (Post post : posts) {
                if (post.userid == userid) {
                    mine.add(post);
                }
            }
            return ok("成功", page(mine, userid, req.id("page")));
        });
        server.route("user2/deletedynamic", req -> posts.remove(post(req)) ? ok("删除成功", null) : fail("动态不存在"));
        server.route("user2/praise", req -> {
            if (!post(req).likers.add(req.id("userid"))) {
                return fail("已经点过赞了");
            }
            return ok("点赞成功", null);
        });
        server.route("user2/addcomment", req -> {
            post(req).comments.add(newComment(req));
            return ok("评论成功", null);
        });
        server.route("user2/addreply", req -> addReply(post(req).comments, req));
        server.route("user2/fenxiang", req -> {
            if (post(req) == null) {
                return fail("动态不存在");
            }
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("fenxing", "http://203.0.113.10:8080/Young_user/user2/dynamicid?dynamicid=" + req.id("dynamicid"));
            String content = post(req).content;
            // kept as the app sent it, encoded once; the shares use it as it comes
            share.put("content", content == null ? null : URLDecoder.decode(content, StandardCharsets.UTF_8));
            return ok("成功", share);
        });
        server.route("user2/dynamicid", req -> {
            Post post = post(req);
            Map<String, Object> data = row(post, req.id("userid"));
            data.put("userid", String.valueOf(post.userid));
            data.put("whetherpraise", post.likers.contains(req.id("userid")) ? "2" : "1");
            List<String> likers = new ArrayList<>();
            for (int liker : post.likers) {
                likers.add((String) store.user(liker).get("touxiang"));
            }
            data.put("praisetouxiang", likers);
            data.put("comment", comments(post.comments));
            return ok("成功", data);
        });
    }

    private Post post(StubServer.Req req) {
        int id = req.id("dynamicid");
        for (Post post : posts) {
            if (post.dynamicid == id) {
                return post;
            }
        }
        return null;
    }

    /** a reply to the comment the request names */
    Map<String, Object> addReply(List<Comment> comments, StubServer.Req req) {
        for (Comment comment : comments) {
            if (String.valueOf(comment.commentid).equals(req.get("commentid"))) {
                comment.replies.add(newComment(req));
                return ok("回复成功", null);
            }
        }
        return fail("评论不存在");
    }

    Comment newComment(StubServer.Req req) {
        Comment comment = new Comment();
        comment.commentid = nextId++;
        comment.userid = req.id("userid");
        comment.content = req.get("content");
        return comment;
    }

    private List<Map<String, Object>> page(List<Post> list, int viewer, int page) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            rows.add(row(list.get(i), viewer));
        }
        return rows;
    }

    /** A post as the list rows read it; a video post lists its video in picture and its first frame as the cover. */
    private Map<String, Object> row(Post post, int viewer) {
        Map<String, Object> user = store.user(post.userid);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("dynamicid", post.dynamicid);
        row.put("userid", post.userid);
        row.put("petname", user.get("petname"));
        row.put("touxiang", user.get("touxiang"));
        row.put("sex", user.getOrDefault("sex", ""));
        // the app sends the text encoded once and decodes it twice
        row.put("content", post.content == null ? null : URLEncoder.encode(post.content, StandardCharsets.UTF_8));
        row.put("address", post.address);
        row.put("publishtime", String.valueOf(post.publishtime));
        row.put("picture", post.picture);
        row.put("diyizhen", post.fetchFrame);
        row.put("fetchFrame", post.fetchFrame);
        row.put("praise", post.likers.contains(viewer) ? 1 : 0);
        row.put("praisenumber", String.valueOf(post.likers.size()));
        row.put("commentnumber", String.valueOf(post.comments.size()));
        return row;
    }

    /** comments as the detail screens read them, each with its replies */
    List<Map<String, Object>> comments(List<Comment> list) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Comment comment : list) {
            Map<String, Object> row = commentRow(comment);
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Comment reply : comment.replies) {
                replies.add(commentRow(reply));
            }
            row.put("reply", replies);
            rows.add(row);
        }
        return rows;
    }

    private Map<String, Object> commentRow(Comment comment) {
        Map<String, Object> user = store.user(comment.userid);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("commentid", String.valueOf(comment.commentid));
        row.put("petname", user.get("petname"));
        row.put("touxiang", user.get("touxiang"));
        row.put("content", comment.content);
        row.put("time", String.valueOf(comment.time));
        return row;
    }
}
