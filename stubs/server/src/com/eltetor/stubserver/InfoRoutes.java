package com.eltetor.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Information and local life: hot events (and their banner), hot topics, notices, policies, the
 * news of the home page and its images, comments and replies of an article, and the channel lists
 * of the information disclosure (OrderDisList). Tables: data.json "info*" and "home*"; commenters
 * are the city users of "mineUsers".
 */
final class InfoRoutes {
    private static final String INFO = "/myCity/information/interface/";
    private static final String HOME = "/myCity/home/interface/";

    private InfoRoutes() {
    }

    static void install(StubServer s) {
        s.route(INFO + "getHotEventList", req -> StubServer.ok(page(req, s.table("infoHotEvents"))));
        s.route(INFO + "getHotEventBanners", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : s.table("infoHotEvents")) {
                if (Boolean.TRUE.equals(e.get("banner"))) out.add(e);
            }
            return StubServer.ok(out);
        });
        s.route(INFO + "getHotTopicList", req -> StubServer.ok(page(req, s.table("infoHotTopics"))));
        s.route(INFO + "getNoticeInfoList", req -> StubServer.ok(page(req, s.table("infoNotices"))));
        s.route(INFO + "getPolicyList", req -> StubServer.ok(page(req, s.table("infoPolicies"))));

        s.route(INFO + "getComment", req -> {
            String infoId = req.need("infoId");
            List<Map<String, Object>> out = new ArrayList<>();
            List<Map<String, Object>> all = s.table("infoComments");
            // newest first
            for (int i = all.size() - 1; i >= 0; i--) {
                Map<String, Object> c = all.get(i);
                if (!infoId.equals(c.get("infoId"))) continue;
                Map<String, Object> row = new LinkedHashMap<>(c);
                row.put("crCount", count(s.table("infoCommentReplies"), "commentId", c.get("id")));
                out.add(row);
            }
            return StubServer.ok(page(req, out));
        });
        s.route(INFO + "addComment", req -> {
            String infoId = req.need("infoId");
            Map<String, Object> user = user(s, req.need("userId"));
            String content = req.need("content");
            if (!articleExists(s, infoId)) throw new StubServer.Fail("资讯不存在");
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", StubServer.nextId(s.table("infoComments"), "id", "c"));
            c.put("infoId", infoId);
            c.put("userId", user.get("id"));
            c.put("headUrl", user.get("headUrl"));
            c.put("nickName", nick(user));
            c.put("content", content);
            c.put("commentTime", StubServer.now());
            s.table("infoComments").add(c);
            return StubServer.ok(c.get("id"));
        });

        s.route(INFO + "getCommentReply", req -> {
            String commentId = req.need("commentId");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : s.table("infoCommentReplies")) {
                if (commentId.equals(r.get("commentId"))) out.add(r);
            }
            return StubServer.ok(page(req, out));
        });
        s.route(INFO + "addCommentReply", req -> {
            String commentId = req.need("commentId");
            Map<String, Object> user = user(s, req.need("userId"));
            String content = req.need("content");
            if (find(s.table("infoComments"), commentId) == null) throw new StubServer.Fail("评论不存在");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", StubServer.nextId(s.table("infoCommentReplies"), "id", "r"));
            r.put("commentId", commentId);
            r.put("userId", user.get("id"));
            r.put("headUrl", user.get("headUrl"));
            r.put("nickName", nick(user));
            r.put("content", content);
            r.put("replyTime", StubServer.now());
            s.table("infoCommentReplies").add(r);
            return StubServer.ok(r.get("id"));
        });

        s.route(HOME + "getNewsList", req -> {
            String code = req.p("infoCode");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : s.table("homeNews")) {
                if (code == null || code.isEmpty() || code.equals(n.get("infoCode"))) out.add(n);
            }
            return StubServer.ok(page(req, out));
        });
        s.route(HOME + "getHotImages", req -> StubServer.ok(s.table("homeHotImages")));

        // 信息公开 / 走进太原: topics of a channel (include=1: of its sub-channels too), newest first
        s.route("/myCity/PropertyCertificate/interface/OrderDisList", req -> {
            String chanId = req.need("chanId");
            String status = req.p("status");
            boolean include = "1".equals(req.p("include"));
            @SuppressWarnings("unchecked")
            Map<String, Object> parents = (Map<String, Object>) s.data.get("infoChannelParents");
            List<Map<String, Object>> matched = new ArrayList<>();
            for (Map<String, Object> t : s.table("infoTopics")) {
                Object ch = t.get("chanId");
                boolean in = chanId.equals(ch)
                        || include && parents != null && chanId.equals(parents.get(String.valueOf(ch)));
                if (!in) continue;
                if (status != null && !status.isEmpty() && t.get("status") != null && !status.equals(t.get("status"))) continue;
                matched.add(t);
            }
            matched.sort((a, b) -> String.valueOf(b.get("writeTime")).compareTo(String.valueOf(a.get("writeTime"))));
            int p = Math.max(1, req.intParam("p", 1));
            int limit = Math.max(1, req.intParam("limit", 15));
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("total", matched.size());
            res.put("p", p);
            res.put("topics", slice(matched, p, limit));
            return StubServer.ok(res);
        });
    }

    /** The page the request asks for ("page" from 1, "pageNum" per page). */
    static List<Map<String, Object>> page(StubServer.Req req, List<Map<String, Object>> all) {
        return slice(all, Math.max(1, req.intParam("page", 1)), Math.max(1, req.intParam("pageNum", 10)));
    }

    private static List<Map<String, Object>> slice(List<Map<String, Object>> all, int page, int size) {
        int from = (page - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int count(List<Map<String, Object>> rows, String key, Object value) {
        int n = 0;
        for (Map<String, Object> r : rows) {
            if (String.valueOf(value).equals(String.valueOf(r.get(key)))) n++;
        }
        return n;
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String id) {
        for (Map<String, Object> r : rows) {
            if (id.equals(String.valueOf(r.get("id")))) return r;
        }
        return null;
    }

    /** An article that can be commented: any list item or channel topic with this id. */
    private static boolean articleExists(StubServer s, String id) {
        for (String t : new String[]{"infoHotEvents", "infoHotTopics", "infoNotices", "infoPolicies", "infoTopics", "homeNews"}) {
            for (Map<String, Object> r : s.table(t)) {
                if (id.equals(String.valueOf(r.get("id"))) || id.equals(String.valueOf(r.get("newsId")))) return true;
            }
        }
        return false;
    }

    private static Map<String, Object> user(StubServer s, String userId) {
        Map<String, Object> u = find(s.table("mineUsers"), userId);
        if (u == null) throw new StubServer.Fail("用户不存在");
        return u;
    }

    private static Object nick(Map<String, Object> user) {
        Object n = user.get("nickName");
        return n == null || "".equals(n) ? user.get("userName") : n;
    }
}
