/*
 * Keeps device bindings, agencies, certificate applications, licences and household declarations
 * in the stub server's tables, and answers the property endpoints from them. userId gives each ID
 * number one lasting user id, so the bindings, agents, accounts and applications of one person
 * share it. A device's people list holds its bound user first, then the agents from both agent
 * tables whose days left, counted down from addTime, are above zero. Status queries keep that
 * order with the newest application first, and add a status 0 row when the bound user has none. An
 * application is refused while the same ID number has one in status 1 or 2, or one in status 3
 * whose successTime is under WAIT_DAYS days ago. Without serviceID, addApplyInfo only reports how
 * many licences the ID number holds and stores nothing. Licence PDFs are built by hand as a
 * five-object file with a byte-offset cross-reference table; the offsets hold because every
 * character is first turned into printable ASCII.
 */
package com.eltetor.stubserver;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Real estate certificates and household registration (RealEstateHttp's /PropertyCertificate/...):
 * device bindings ("estateBindings"), the people a device acts for ("estateAgents", and the
 * bindingAgentUser entries of "mineAgents"), certificate applications stored per applicant with
 * their family members ("estateApplies"; status 0 not applied, 1 submitted, 2 in progress, 3 done,
 * 4 exception),
 * certificates per ID number ("estateLicenses", served as real PDF files), household registration
 * declarations ("estateNationality").
 */
final class EstateRoutes {
    private static final String PC = "/myCity/PropertyCertificate/";
    /** After an application is done, a new one may be made once this many days have passed. */
    private static final int WAIT_DAYS = 30;

    private EstateRoutes() {
    }

    static void install(StubServer s) {
        s.route(PC + "getBindInfo", req -> {
            Map<String, Object> b = binding(s, req.need("bindDevNumber"));
            List<Object> out = new ArrayList<>();
            if (b != null) out.add(b);
            return StubServer.ok(out);
        });
        s.route(PC + "addBindInfo", req -> {
            String device = req.need("bindDevNumber");
            String name = req.need("applicantName");
            String idCard = req.need("paperworkNumber");
            Map<String, Object> b = binding(s, device);
            if (b == null) {
                b = new LinkedHashMap<>();
                s.table("estateBindings").add(b);
            }
            b.put("bindDevNumber", device);
            b.put("verifyName", name);
            b.put("paperworkNumber", idCard);
            b.put("Phonenum", req.p("Phonenum"));
            b.put("userID", userId(s, idCard));
            for (String k : new String[]{"gender", "nation", "birthday", "address", "signDept", "validPeriod"}) {
                b.put(k, req.p(k));
            }
            return StubServer.ok(StubServer.list(info(b.get("userID"))));
        });
        s.route(PC + "unbundDevice", req -> {
            Map<String, Object> b = binding(s, req.need("bindDevNumber"));
            if (b == null) throw new StubServer.Fail("该设备未绑定");
            s.table("estateBindings").remove(b);
            return StubServer.ok(new ArrayList<>());
        });
        s.route(PC + "changenum", req -> {
            Map<String, Object> b = binding(s, req.need("bindDevNumber"));
            String phone = req.need("Phonenum");
            if (b == null) throw new StubServer.Fail("该设备未绑定");
            if (!phone.matches("1\\d{10}")) throw new StubServer.Fail("手机号码格式不正确");
            b.put("Phonenum", phone);
            return StubServer.ok(new ArrayList<>());
        });

        s.route(PC + "addAgentInfo", req -> {
            String device = req.need("bindDevNumber");
            String name = req.need("ownName");
            String idCard = req.need("ownpaperworkNumber");
            int days = intOf(req.need("agentDays"));
            if (days < 1) throw new StubServer.Fail("代理天数不正确");
            if (binding(s, device) == null) throw new StubServer.Fail("该设备未绑定");
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("bindDevNumber", device);
            a.put("verifyName", name);
            a.put("paperworkNumber", idCard);
            a.put("userID", userId(s, idCard));
            a.put("serviceID", req.p("serviceID"));
            a.put("agentDays", days);
            a.put("relationShip", req.p("relationShip"));
            for (String k : new String[]{"gender", "nation", "birthday", "address", "signDept", "validPeriod"}) {
                a.put(k, req.p(k));
            }
            a.put("addTime", System.currentTimeMillis());
            s.table("estateAgents").add(a);
            return StubServer.ok(StubServer.list(info(a.get("userID"))));
        });
        s.route(PC + "getAgentInfo", req -> StubServer.ok(agents(s, req.need("bindDevNumber"))));

        s.route(PC + "addApplyInfo", req -> {
            String name = req.need("applicantName").trim();
            String idCard = req.need("paperworkNumber").trim();
            if (name.isEmpty() || idCard.isEmpty()) throw new StubServer.Fail("缺少申请人信息");
            if (req.p("serviceID") == null) {
                // 查询用户名下房产: whether the person holds certificates
                List<Map<String, Object>> held = licenses(s, idCard);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("success", held.isEmpty() ? "false" : "true");
                r.put("message", held.isEmpty() ? "名下无房产" : "查询成功");
                r.put("count", held.size());
                return StubServer.ok(r);
            }
            String purpose = req.need("purpose");
            if (!purpose.matches("[1-7]")) throw new StubServer.Fail("用途不正确");
            for (Map<String, Object> a : s.table("estateApplies")) {
                if (idCard.equals(a.get("paperworkNumber")) && isOpen(a)) throw new StubServer.Fail("申请正在办理中");
            }
            List<Map<String, Object>> family = new ArrayList<>();
            String familyJson = req.p("family");
            if (familyJson != null && !familyJson.isEmpty()) {
                for (Object o : (List<?>) Json.parse(familyJson)) {
                    Map<?, ?> f = (Map<?, ?>) o;
                    if (empty(f.get("relationName")) || empty(f.get("relationNum"))) throw new StubServer.Fail("家庭成员信息不完整");
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("name", f.get("relationName"));
                    m.put("idcard", f.get("relationNum"));
                    m.put("relation", intOf(String.valueOf(f.get("relationShip"))));
                    family.add(m);
                }
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("requirmentID", StubServer.nextId(s.table("estateApplies"), "requirmentID", "R"));
            a.put("systemID", "7");
            a.put("serviceID", req.p("serviceID"));
            a.put("applicantName", name);
            a.put("paperworkNumber", idCard);
            a.put("userID", userId(s, idCard));
            a.put("purpose", purpose);
            a.put("family", family);
            a.put("status", "1");
            a.put("applyTime", StubServer.now());
            s.table("estateApplies").add(a);
            Map<String, Object> back = new LinkedHashMap<>();
            back.put("requirmentID", a.get("requirmentID"));
            return StubServer.ok(StubServer.list(back));
        });
        s.route(PC + "queryApplyStatus", req -> {
            if (req.p("paperworkNumber") != null) {
                return StubServer.ok(applies(s, java.util.Collections.singletonList(req.need("paperworkNumber"))));
            }
            List<String> people = people(s, req.need("bindDevNumber"));
            // the device's own user first, then the people it acts for
            if ("2".equals(req.p("serviceID"))) {
                List<Map<String, Object>> own = declarations(s, people.subList(0, 1));
                own.addAll(declarations(s, people.subList(1, people.size())));
                return StubServer.ok(own);
            }
            List<Map<String, Object>> out = applies(s, people.subList(0, 1));
            if (out.isEmpty()) {
                // the device's own user has not applied yet: status 0
                Map<String, Object> b = binding(s, req.need("bindDevNumber"));
                Map<String, Object> none = new LinkedHashMap<>();
                none.put("systemID", "7");
                none.put("applicantName", b.get("verifyName"));
                none.put("userID", b.get("userID"));
                none.put("status", "0");
                none.put("dualDay", "0");
                out.add(none);
            }
            out.addAll(applies(s, people.subList(1, people.size())));
            return StubServer.ok(out);
        });
        s.route(PC + "queryStatus", req -> {
            Map<String, Object> a = apply(s, req.need("requirmentID"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("requirmentID", a.get("requirmentID"));
            r.put("status", a.get("status"));
            return StubServer.ok(StubServer.list(r));
        });

        s.route(PC + "getLicenceListByPagination", req -> {
            List<Map<String, Object>> held = licenses(s, req.need("certificate_no"));
            if (held.isEmpty()) throw new StubServer.Fail("未查询到证照");
            List<Object> cells = new ArrayList<>();
            int row = 1;
            for (Map<String, Object> l : held) {
                Map<String, Object> c = new LinkedHashMap<>(l);
                c.remove("certificate_no");
                c.put("ROWNUM_", row++);
                cells.add(c);
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("total", cells.size());
            page.put("cell", cells);
            return StubServer.ok(StubServer.list(page));
        });
        s.route(PC + "getLicenseContent", req -> StubServer.ok(license(s, req.need("licenseNo"))));
        s.route(PC + "getLicenseFileOfPdf", req -> {
            Map<String, Object> l;
            if (req.p("tempId") != null) {
                Map<String, Object> a = apply(s, req.need("tempId"));
                if (!"3".equals(a.get("status"))) throw new StubServer.Fail("申请尚未办结");
                List<Map<String, Object>> held = licenses(s, String.valueOf(a.get("paperworkNumber")));
                if (held.isEmpty()) throw new StubServer.Fail("未查询到证照");
                l = held.get(0);
            } else {
                l = license(s, req.need("licenseNo"));
            }
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("hasFile", "1");
            f.put("fileType", "pdf");
            f.put("state", 1);
            f.put("statusCode", 200);
            f.put("retCode", "0");
            f.put("base64", Base64.getEncoder().encodeToString(pdf(l)));
            return StubServer.ok(StubServer.list(f));
        });

        s.route(PC + "Receivingdeclaration", req -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("xm", req.need("XM"));
            d.put("zjhm", req.need("ZJHM"));
            d.put("dh", req.need("DH"));
            d.put("cqzh", req.need("CQZH"));
            d.put("zzdz", req.p("ZZDZ"));
            for (Map<String, Object> o : s.table("estateNationality")) {
                if (d.get("zjhm").equals(o.get("zjhm")) && ("1".equals(String.valueOf(o.get("status"))) || "2".equals(String.valueOf(o.get("status"))))) {
                    throw new StubServer.Fail("申报正在办理中");
                }
            }
            d.put("serviceNum", StubServer.nextId(s.table("estateNationality"), "serviceNum", "H"));
            d.put("status", 1);
            d.put("applyTime", StubServer.now());
            s.table("estateNationality").add(d);
            return StubServer.ok(StubServer.list(d.get("serviceNum")));
        });
    }

    private static Map<String, Object> binding(StubServer s, String device) {
        for (Map<String, Object> b : s.table("estateBindings")) {
            if (device.equals(b.get("bindDevNumber"))) return b;
        }
        return null;
    }

    /** One user id per ID number, kept across bindings and agents. */
    static Object userId(StubServer s, String idCard) {
        List<Map<String, Object>> users = s.table("estateUsers");
        for (Map<String, Object> u : users) {
            if (idCard.equals(u.get("paperworkNumber"))) return u.get("userID");
        }
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("paperworkNumber", idCard);
        u.put("userID", String.valueOf(1000 + users.size() + 1));
        users.add(u);
        return u.get("userID");
    }

    private static Map<String, Object> info(Object userId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userID", userId);
        return m;
    }

    /** The people a device acts for, with the days left of each agency as Duedate. */
    private static List<Map<String, Object>> agents(StubServer s, String device) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : s.table("estateAgents")) {
            if (!device.equals(a.get("bindDevNumber"))) continue;
            Map<String, Object> m = new LinkedHashMap<>(a);
            m.remove("bindDevNumber");
            m.remove("addTime");
            m.put("Duedate", String.valueOf(daysLeft(a.get("agentDays"), a.get("addTime"))));
            out.add(m);
        }
        for (Map<String, Object> a : s.table("mineAgents")) {
            if (!device.equals(a.get("bindDevNumber"))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            String idCard = String.valueOf(a.get("ownPaperworkNumber"));
            m.put("verifyName", a.get("ownName"));
            m.put("paperworkNumber", idCard);
            m.put("userID", userId(s, idCard));
            m.put("serviceID", a.get("serviceID"));
            m.put("Duedate", String.valueOf(daysLeft(a.get("agentDays"), a.get("addTime"))));
            for (String k : new String[]{"gender", "nation", "birthday", "address", "signDept", "validPeriod"}) {
                m.put(k, a.get(k));
            }
            out.add(m);
        }
        return out;
    }

    private static long daysLeft(Object days, Object addTime) {
        long d = intOf(String.valueOf(days));
        if (addTime instanceof Number) d -= TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - ((Number) addTime).longValue());
        return Math.max(d, 0);
    }

    /** ID numbers of the device's bound user and the people it acts for. */
    private static List<String> people(StubServer s, String device) {
        List<String> ids = new ArrayList<>();
        Map<String, Object> b = binding(s, device);
        if (b == null) throw new StubServer.Fail("该设备未绑定");
        ids.add(String.valueOf(b.get("paperworkNumber")));
        for (Map<String, Object> a : agents(s, device)) {
            if (!"0".equals(a.get("Duedate"))) ids.add(String.valueOf(a.get("paperworkNumber")));
        }
        return ids;
    }

    /** Applications of these people, newest first, with the days to wait after a finished one. */
    private static List<Map<String, Object>> applies(StubServer s, List<String> idCards) {
        List<Map<String, Object>> all = s.table("estateApplies");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> a = all.get(i);
            if (!idCards.contains(String.valueOf(a.get("paperworkNumber")))) continue;
            Map<String, Object> m = new LinkedHashMap<>(a);
            m.remove("paperworkNumber");
            m.remove("purpose");
            m.remove("applyTime");
            m.put("dualDay", String.valueOf(waitDays(a)));
            out.add(m);
        }
        return out;
    }

    private static long waitDays(Map<String, Object> a) {
        if (!"3".equals(a.get("status")) || a.get("successTime") == null) return 0;
        try {
            long done = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(a.get("successTime"))).getTime();
            return Math.max(0, WAIT_DAYS - TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - done));
        } catch (Exception e) {
            return 0;
        }
    }

    private static boolean isOpen(Map<String, Object> a) {
        return "1".equals(a.get("status")) || "2".equals(a.get("status")) || waitDays(a) > 0;
    }

    private static Map<String, Object> apply(StubServer s, String id) {
        for (Map<String, Object> a : s.table("estateApplies")) {
            if (id.equals(a.get("requirmentID"))) return a;
        }
        throw new StubServer.Fail("申请不存在");
    }

    private static List<Map<String, Object>> declarations(StubServer s, List<String> idCards) {
        List<Map<String, Object>> all = s.table("estateNationality");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> d = all.get(i);
            if (!idCards.contains(String.valueOf(d.get("zjhm")))) continue;
            Map<String, Object> m = new LinkedHashMap<>(d);
            m.remove("applyTime");
            out.add(m);
        }
        return out;
    }

    private static List<Map<String, Object>> licenses(StubServer s, String idCard) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : s.table("estateLicenses")) {
            if (idCard.equalsIgnoreCase(String.valueOf(l.get("certificate_no")))) out.add(l);
        }
        return out;
    }

    private static Map<String, Object> license(StubServer s, String licenseNo) {
        for (Map<String, Object> l : s.table("estateLicenses")) {
            if (licenseNo.equals(l.get("LICENSE_NO"))) return l;
        }
        throw new StubServer.Fail("证照不存在");
    }

    /** A one-page PDF naming the certificate (ASCII text in a standard font). */
    static byte[] pdf(Map<String, Object> l) {
        String[] lines = {
                "Real Estate Certificate",
                "License No: " + l.get("LICENSE_NO"),
                "Certificate No: " + l.get("LICENSE_NUMBER"),
                "Holder ID: " + l.get("certificate_no"),
        };
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 60 760 Td 20 TL");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[^ -~]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
        }
        text.append(" ET");
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static boolean empty(Object o) {
        return o == null || String.valueOf(o).trim().isEmpty();
    }

    private static int intOf(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return -1;
        }
    }
}
