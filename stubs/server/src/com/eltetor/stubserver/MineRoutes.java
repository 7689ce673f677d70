package com.eltetor.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * "Mine" backend (MineHttp, RealAuthActivity's upload): the city users (data.json "mineUsers":
 * registration, profile, real-name status), the province/city/district tree ("mineAreas") and the
 * agent bindings made with bindingAgentUser ("mineAgents") and the suggestions sent with pictures
 * ("mineSuggestions").
 */
final class MineRoutes {
    private static final String USER = "/app/cityThroughUser/interface/";
    private static final String AREA = "/app/area/interface/";
    /** The profile fields a user may edit. */
    private static final String[] EDITABLE = {"nickName", "corporateName", "fixedTelephone", "region", "post"};

    private MineRoutes() {
    }

    static void install(StubServer s) {
        s.route(USER + "checkPhoneExit", req -> {
            if (byPhone(s, req.need("telephone")) != null) throw new StubServer.Fail("手机号已注册");
            return StubServer.ok("");
        });
        s.route(USER + "userRegister", req -> {
            String phone = req.need("telephone");
            String password = req.need("password");
            if (byPhone(s, phone) != null) throw new StubServer.Fail("手机号已注册");
            List<Map<String, Object>> users = s.table("mineUsers");
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("id", StubServer.nextId(users, "id", ""));
            u.put("telephone", phone);
            u.put("password", password);
            u.put("nickName", "");
            u.put("trueState", "0");
            users.add(u);
            Map<String, Object> back = new LinkedHashMap<>();
            back.put("id", u.get("id"));
            back.put("telephone", phone);
            back.put("otherCount", String.valueOf(users.size()));
            return StubServer.ok(back);
        });
        s.route(USER + "userLogin", req -> {
            Map<String, Object> u = byPhone(s, req.need("telephone"));
            if (u == null) throw new StubServer.Fail("用户不存在");
            if (!req.need("password").equals(u.get("password"))) throw new StubServer.Fail("密码错误");
            Map<String, Object> user = new LinkedHashMap<>(u);
            user.remove("password");
            return StubServer.ok(user);
        });
        s.route(USER + "resetPassword", req -> {
            Map<String, Object> u = byPhone(s, req.need("telephone"));
            if (u == null) throw new StubServer.Fail("用户不存在");
            u.put("password", req.need("password"));
            return StubServer.ok("");
        });
        s.route(USER + "getUserInfo", req -> {
            Map<String, Object> u = user(s, req.need("id"));
            Map<String, Object> info = new LinkedHashMap<>();
            for (String k : EDITABLE) info.put(k, u.get(k));
            info.put("headUrl", u.get("headUrl"));
            return StubServer.ok(info);
        });
        s.route(USER + "editUserInfo", req -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> edited = (Map<String, Object>) Json.parse(req.need("cityThroughUser"));
            Map<String, Object> u = user(s, String.valueOf(edited.get("id")));
            Object nick = edited.get("nickName");
            if (nick == null || nick.toString().trim().isEmpty()) throw new StubServer.Fail("昵称不能为空");
            for (String k : EDITABLE) if (edited.containsKey(k)) u.put(k, edited.get(k));
            byte[] head = req.file("file");
            if (head != null) {
                if (head.length == 0) throw new StubServer.Fail("头像文件为空");
                int n = ((Number) u.getOrDefault("headCount", 0)).intValue() + 1;
                u.put("headCount", n);
                u.put("headUrl", "http://realauth.example:8080/app/upload/head_" + u.get("id") + "_" + n + ".jpg");
            }
            Map<String, Object> back = new LinkedHashMap<>();
            back.put("headUrl", u.get("headUrl"));
            return StubServer.ok(back);
        });
        s.route(USER + "getTrueNameInfo", req -> {
            Map<String, Object> u = user(s, req.need("id"));
            Map<String, Object> info = new LinkedHashMap<>();
            for (String k : new String[]{"trueState", "userName", "cardCode", "frontUrl", "reverseUrl", "holeUrl"}) {
                info.put(k, u.get(k));
            }
            if (info.get("trueState") == null) info.put("trueState", "0");
            return StubServer.ok(info);
        });
        // RealAuthActivity's upload: the answer is read as a bare RealAuthBack
        s.route(USER + "trueName", req -> {
            String name = req.need("userName");
            String card = req.need("cardCode");
            // the three photos come as parts of the field "file", named front/reverse/hole
            for (String f : new String[]{"front", "reverse", "hole"}) {
                if (!req.fileNames().contains(f)) throw new StubServer.Fail("缺少照片 " + f);
            }
            for (StubServer.Part p : req.files) {
                if (p.data.length == 0) throw new StubServer.Fail("照片为空 " + p.filename);
            }
            List<Map<String, Object>> apps = s.table("mineRealAuthApplications");
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("userName", name);
            a.put("cardCode", card);
            a.put("trueState", "1");
            apps.add(a);
            for (Map<String, Object> u : s.table("mineUsers")) {
                if (card.equals(u.get("cardCode")) || card.equals(u.get("idCard"))) {
                    u.put("userName", name);
                    u.put("cardCode", card);
                    u.put("trueState", "1");
                }
            }
            Map<String, Object> back = new LinkedHashMap<>();
            back.put("trueState", "1");
            return back;
        });

        // WantSuggestionActivity's upload: the suggestion's pictures, all under the field "file"
        s.route("/cityApp/gpiFeedback/interface/uploadFile", req -> {
            List<Object> names = new ArrayList<>(req.fileNames());
            if (names.isEmpty()) throw new StubServer.Fail("没有上传的图片");
            List<Map<String, Object>> suggestions = s.table("mineSuggestions");
            Map<String, Object> sug = new LinkedHashMap<>();
            sug.put("id", String.valueOf(suggestions.size() + 1));
            sug.put("images", names);
            suggestions.add(sug);
            return StubServer.ok(sug);
        });

        s.route(AREA + "getProvinces", req -> StubServer.ok(new ArrayList<>(areas(s).keySet())));
        s.route(AREA + "getCitys", req -> {
            Map<String, Object> cities = province(s, req.need("province"));
            return StubServer.ok(new ArrayList<>(cities.keySet()));
        });
        s.route(AREA + "getDistricts", req -> {
            Object districts = province(s, req.need("province")).get(req.need("city"));
            if (districts == null) throw new StubServer.Fail("没有该城市");
            return StubServer.ok(districts);
        });

        s.route("/myCity/PropertyCertificate/bindingAgentUser", req -> {
            String device = req.need("bindDevNumber");
            String days = req.need("agentDays");
            Object parsed = Json.parse(req.need("agentList"));
            if (!(parsed instanceof List) || ((List<?>) parsed).isEmpty()) throw new StubServer.Fail("没有代理人信息");
            List<Object> names = new ArrayList<>();
            for (Object o : (List<?>) parsed) {
                @SuppressWarnings("unchecked")
                Map<String, Object> d = (Map<String, Object>) o;
                Map<String, Object> agent = new LinkedHashMap<>(d);
                agent.put("bindDevNumber", device);
                agent.put("agentDays", days);
                agent.put("addTime", System.currentTimeMillis());
                agent.put("serviceID", req.need("serviceID"));
                s.table("mineAgents").add(agent);
                names.add(d.get("ownName"));
            }
            return StubServer.ok(names);
        });
    }

    private static Map<String, Object> byPhone(StubServer s, String phone) {
        for (Map<String, Object> u : s.table("mineUsers")) {
            if (phone.equals(u.get("telephone"))) return u;
        }
        return null;
    }

    private static Map<String, Object> user(StubServer s, String id) {
        for (Map<String, Object> u : s.table("mineUsers")) {
            if (id.equals(String.valueOf(u.get("id")))) return u;
        }
        throw new StubServer.Fail("用户不存在");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> areas(StubServer s) {
        return (Map<String, Object>) s.data.computeIfAbsent("mineAreas", k -> new LinkedHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> province(StubServer s, String name) {
        Object p = areas(s).get(name);
        if (p == null) throw new StubServer.Fail("没有该省份");
        return (Map<String, Object>) p;
    }
}
