package com.eltetor.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Interaction: the feedback desk (types, feedback items with text, photos and position, their
 * replies, follow-up questions and ratings, the photo upload that publishes one), hotline types
 * with their hotlines, petition guides and common problems. Tables: data.json "interaction*".
 */
final class InteractionRoutes {
    private static final String FB = "/app/gpiFeedback/interface/";
    private static final String FB_FILES = "/app/gpiFeedback/file/";
    private static final String FB_HOST = "http://feedback.example:8080";
    private static final String IA = "/myCity/interaction/interface/";

    /** A refused upload: answered with an HTTP error whose body is the message (the upload client reads no envelope). */
    static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }

        @Override
        public String toString() {
            return getMessage();
        }
    }

    private InteractionRoutes() {
    }

    static void install(StubServer s) {
        // uploaded photos, by the path of their address
        Map<String, byte[]> photos = new ConcurrentHashMap<>();

        s.route(FB + "getFeedbackTypes", req -> StubServer.ok(s.table("interactionFeedbackTypes")));

        // newest first, with the type's name and the number of replies
        s.route(FB + "getFeedbackList", req -> {
            List<Map<String, Object>> all = s.table("interactionFeedback");
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0; i--) {
                Map<String, Object> f = all.get(i);
                Map<String, Object> row = new LinkedHashMap<>(f);
                Map<String, Object> type = find(s.table("interactionFeedbackTypes"), String.valueOf(f.get("feedbackTypeId")));
                row.put("feedbackType", type == null ? "" : type.get("name"));
                row.put("replyCount", replies(s, String.valueOf(f.get("id"))).size());
                out.add(row);
            }
            return StubServer.ok(InfoRoutes.page(req, out));
        });

        s.route(FB + "getFeedbackReplyList", req -> {
            String feedbackId = req.need("feedbackId");
            if (find(s.table("interactionFeedback"), feedbackId) == null) throw new StubServer.Fail("反馈不存在");
            return StubServer.ok(InfoRoutes.page(req, replies(s, feedbackId)));
        });

        // score empty: a follow-up question (reply type 1); score 1..5: the rating of the item
        s.route(FB + "askAgainOrEvaluate", req -> {
            String feedbackId = req.need("feedbackId");
            String content = req.need("content");
            Map<String, Object> f = find(s.table("interactionFeedback"), feedbackId);
            if (f == null) throw new StubServer.Fail("反馈不存在");
            String score = req.p("score");
            if (score == null || score.isEmpty()) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", StubServer.nextId(s.table("interactionFeedbackReplies"), "id", "r"));
                r.put("feedbackId", feedbackId);
                r.put("replyType", "1");
                r.put("feedbackFirst", "0");
                r.put("content", content);
                r.put("replyTime", StubServer.now());
                s.table("interactionFeedbackReplies").add(r);
                return StubServer.ok(r.get("id"));
            }
            int stars;
            try {
                stars = Integer.parseInt(score);
            } catch (NumberFormatException e) {
                stars = 0;
            }
            if (stars < 1 || stars > 5) throw new StubServer.Fail("评分应为1到5星");
            f.put("score", stars);
            f.put("evaluation", content);
            f.put("evaluateTime", StubServer.now());
            return StubServer.ok(feedbackId);
        });

        // multipart: GpiFeedback (the item as JSON) and any number of "file" parts (its photos)
        s.route(FB + "uploadFile", req -> {
            String json = req.p("GpiFeedback");
            if (json == null || json.isEmpty()) throw new Refused("缺少参数 GpiFeedback");
            @SuppressWarnings("unchecked")
            Map<String, Object> in = (Map<String, Object>) Json.parse(json);
            String content = in.get("content") == null ? "" : String.valueOf(in.get("content")).trim();
            if (content.isEmpty()) throw new Refused("反馈内容不能为空");
            String typeId = String.valueOf(in.get("feedbackTypeId"));
            if (find(s.table("interactionFeedbackTypes"), typeId) == null) throw new Refused("反馈类型不存在");
            String id = StubServer.nextId(s.table("interactionFeedback"), "id", "f");
            List<Object> urls = new ArrayList<>();
            for (StubServer.Part photo : req.files) {
                String path = FB_FILES + id + "/" + photo.filename;
                photos.put(path, photo.data);
                urls.add(FB_HOST + path);
            }
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("id", id);
            f.put("feedbackTypeId", typeId);
            f.put("title", in.get("title") == null ? "" : in.get("title"));
            f.put("content", content);
            f.put("imageUrls", urls);
            f.put("gePosition", in.get("gePosition") == null ? "" : in.get("gePosition"));
            f.put("userId", in.get("userId") == null ? "" : in.get("userId"));
            f.put("pStatus", in.get("pStatus") == null ? "0" : in.get("pStatus"));
            f.put("creatTime", StubServer.now());
            s.table("interactionFeedback").add(f);
            return StubServer.ok(id);
        });

        s.routePrefix(FB_FILES, req -> {
            byte[] b = photos.get(req.path);
            if (b == null) throw new StubServer.Fail("文件不存在");
            return b;
        });

        s.route(IA + "getHotlineTypeList", req -> StubServer.ok(s.table("interactionHotlineTypes")));
        s.route(IA + "getPetitionList", req -> StubServer.ok(s.table("interactionPetitions")));
        s.route(IA + "getPetitionProblemList", req -> StubServer.ok(s.table("interactionPetitionProblems")));
    }

    private static List<Map<String, Object>> replies(StubServer s, String feedbackId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : s.table("interactionFeedbackReplies")) {
            if (feedbackId.equals(String.valueOf(r.get("feedbackId")))) out.add(r);
        }
        return out;
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String id) {
        for (Map<String, Object> r : rows) {
            if (id.equals(String.valueOf(r.get("id")))) return r;
        }
        return null;
    }
}
