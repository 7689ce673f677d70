/*
 * Stores an uploaded crash-log array in the "crashLogs" table only when every entry is a map with
 * content, answering rcode 0 or 1.
 */
package com.eltetor.stubserver;

import java.util.List;
import java.util.Map;

/**
 * Crash-log upload (CrashLogManager.upload): the form field crashLogs holds a JSON array of
 * {when, content, type}; each is kept in the "crashLogs" table. Answers {rcode, resultMsg}.
 */
final class CrashLogRoutes {
    private CrashLogRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void install(StubServer s) {
        s.route("/myCity/crashLog/upload", req -> {
            Object parsed;
            try {
                parsed = Json.parse(req.need("crashLogs"));
            } catch (StubServer.Fail f) {
                return answer(1, f.getMessage());
            } catch (Exception e) {
                return answer(1, "crashLogs 格式错误");
            }
            if (!(parsed instanceof List) || ((List<?>) parsed).isEmpty()) {
                return answer(1, "没有日志");
            }
            List<Map<String, Object>> table = s.table("crashLogs");
            for (Object o : (List<?>) parsed) {
                if (!(o instanceof Map) || ((Map<String, Object>) o).get("content") == null) {
                    return answer(1, "日志缺少内容");
                }
            }
            for (Object o : (List<?>) parsed) {
                table.add((Map<String, Object>) o);
            }
            return answer(0, "已收到 " + ((List<?>) parsed).size() + " 条日志");
        });
    }

    private static Map<String, Object> answer(int rcode, String msg) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        m.put("rcode", rcode);
        m.put("resultMsg", msg);
        return m;
    }
}
