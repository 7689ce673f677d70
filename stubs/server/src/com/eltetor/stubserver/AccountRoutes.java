/*
 * Serves the account endpoints from the shared "accounts" table. Login and password change look an
 * account up by its account number, while reset and query look it up by ID number. Registration
 * refuses an account number or ID number that is already taken. A new account copies its identity
 * fields from the latest device binding with the same ID number. Every answer drops the password
 * and adds EstateRoutes' userID.
 */
package com.eltetor.stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Accounts (AccountUrlConstants): login, registration, password reset/change, kept in data.json
 * "accounts" (passwords as the app sends them, lower-case MD5). The device bindings the account
 * screens make are EstateRoutes' (same paths); an account carries its person's userID from there.
 */
final class AccountRoutes {
    private static final String ROOT = "/myCity/PropertyCertificate/";
    /** Identity fields a binding carries and a registration copies into the account. */
    private static final String[][] IDENTITY = {{"Phonenum", "phoneNum"}, {"gender", "gender"}, {"nation", "nation"},
            {"birthday", "birthday"}, {"address", "address"}, {"signDept", "signDept"}, {"validPeriod", "validPeriod"}};

    private AccountRoutes() {
    }

    static void install(StubServer s) {
        s.route(ROOT + "PublicaccountLogin", req -> {
            Map<String, Object> a = account(s, req.need("accountNum"));
            if (a == null) throw new StubServer.Fail("帐号不存在");
            if (!req.need("passWord").equals(a.get("passWord"))) throw new StubServer.Fail("密码错误");
            return StubServer.ok(StubServer.list(view(s, a)));
        });
        s.route(ROOT + "PublicaccountQuery", req -> {
            Map<String, Object> a = byPaperwork(s.table("accounts"), req.need("paperworkNumber"));
            return StubServer.ok(a == null ? null : StubServer.list(view(s, a)));
        });
        s.route(ROOT + "PublicaccountWrite", req -> {
            String num = req.need("accountNum");
            String paperwork = req.need("paperworkNumber");
            if (account(s, num) != null) throw new StubServer.Fail("该帐号已注册");
            if (byPaperwork(s.table("accounts"), paperwork) != null) throw new StubServer.Fail("该身份证号码已注册帐号");
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("accountNum", num);
            a.put("passWord", req.need("passWord"));
            a.put("userName", req.p("userName"));
            a.put("applicantName", req.p("userName"));
            a.put("paperworkNumber", paperwork);
            Map<String, Object> b = byPaperwork(s.table("estateBindings"), paperwork);
            for (String[] f : IDENTITY) a.put(f[1], b == null ? null : b.get(f[0]));
            s.table("accounts").add(a);
            return StubServer.ok(StubServer.list(view(s, a)));
        });
        s.route(ROOT + "PublicaccountResetPassword", req -> {
            String newPwd = req.need("newPwd");
            Map<String, Object> a = byPaperwork(s.table("accounts"), req.need("IDNum"));
            if (a == null) throw new StubServer.Fail("该身份证号码未注册帐号");
            a.put("passWord", newPwd);
            return StubServer.ok(null);
        });
        s.route(ROOT + "PublicaccountUpdatePassword", req -> {
            Map<String, Object> a = account(s, req.need("account"));
            if (a == null) throw new StubServer.Fail("帐号不存在");
            if (!req.need("oldPwd").equals(a.get("passWord"))) throw new StubServer.Fail("原密码错误");
            a.put("passWord", req.need("newPwd"));
            return StubServer.ok(null);
        });
    }

    private static Map<String, Object> account(StubServer s, String num) {
        for (Map<String, Object> a : s.table("accounts")) if (num.equals(a.get("accountNum"))) return a;
        return null;
    }

    /** The last entry of the table for the person with this ID number. */
    private static Map<String, Object> byPaperwork(List<Map<String, Object>> table, String paperwork) {
        Map<String, Object> found = null;
        for (Map<String, Object> m : table) if (paperwork.equals(m.get("paperworkNumber"))) found = m;
        return found;
    }

    /** The account as the app reads it: without its password, with its person's userID. */
    private static Map<String, Object> view(StubServer s, Map<String, Object> a) {
        Map<String, Object> v = new LinkedHashMap<>(a);
        v.remove("passWord");
        v.put("userID", EstateRoutes.userId(s, String.valueOf(a.get("paperworkNumber"))));
        return v;
    }
}
