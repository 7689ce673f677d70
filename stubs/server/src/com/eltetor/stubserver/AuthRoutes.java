// Stand-in for the identity-check backend (realauth/validate hosts) and the ID card OCR service.
package com.eltetor.stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Identity checks (AuthHttp, IDCardAuth2Activity's upload) and the OCR stand-in (AuthHttp.uploadPhoto).
 * A check starts a verification ("authVerifications") for a name and ID number that pass the ID
 * number's own rules (region, birth date, check digit, as IDCardUtils) and that no city user holds
 * already; it gathers a phone number, a portrait or card photos, and setting the password turns it
 * into a verified city user in MineRoutes' "mineUsers" (trueState 2), who then logs in with
 * userLogin. The OCR reads what the photo carries (IdCardPhoto).
 */
final class AuthRoutes {
    private static final String AUTH = "/app/cityThroughUser/interface/";
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";
    private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91,";

    private AuthRoutes() {
    }

    static void install(StubServer s) {
        s.route(AUTH + "checkUserExist", req -> {
            String card = req.need("cardCode");
            checkIdNumber(card);
            if (holder(s, card) != null) throw new StubServer.Fail("该身份证号已注册");
            return StubServer.ok("");
        });
        // 身份证识别认证：正反面照片(Base64)
        s.route(AUTH + "guoZhengTongFirst", req -> {
            // Both sides are read from the cell grid that IdCardPhoto prints, not by recognising
            // printed text, so a camera photo of a real card is refused here.
            Map<String, String> front = IdCardPhoto.read(base64(req.need("frontImage")));
            Map<String, String> back = IdCardPhoto.read(base64(req.need("backImage")));
            if (front == null || !"front".equals(front.get("side"))) throw new StubServer.Fail("身份证正面照无法识别");
            if (back == null || !"back".equals(back.get("side"))) throw new StubServer.Fail("身份证背面照无法识别");
            Map<String, Object> v = start(s, front.get("name"), front.get("id_card_number"), "guoZhengTongFirst");
            v.put("issuedBy", back.get("issued_by"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("id", v.get("id"));
            out.put("realName", v.get("realName"));
            out.put("carCode", v.get("cardCode"));
            return StubServer.ok(out);
        });
        s.route(AUTH + "guoZhengTongTwoElement", req ->
                StubServer.ok(start(s, req.need("realName"), req.need("cardCode"), "guoZhengTongTwoElement").get("id")));
        s.route(AUTH + "guoZhengTongSimple", req -> {
            Map<String, Object> v = start(s, req.need("realName"), req.need("cardCode"), "guoZhengTongSimple");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("id", v.get("id"));
            return StubServer.ok(out);
        });
        // 人像比对：姓名和身份证号可能在识别后被改过，按同样规则再查一次
        s.route(AUTH + "guoZhengTongSecond", req -> {
            Map<String, Object> v = verification(s, req.need("id"));
            String name = req.need("realName");
            String card = req.need("cardCode");
            checkPair(s, name, card);
            // Only checks that the upload decodes as an image; no face in it is compared with the
            // card or any record, as a real portrait comparison would do.
            if (readImage(base64(req.need("faceImage"))) == null) throw new StubServer.Fail("人像照片无法识别");
            v.put("realName", name);
            v.put("cardCode", card);
            v.put("faceChecked", true);
            return StubServer.ok("");
        });
        s.route(AUTH + "guoZhengTongThird", req -> {
            Map<String, Object> v = verification(s, req.need("id"));
            v.put("telephone", phone(s, req.need("telephone")));
            return StubServer.ok(verified(s, v, req.need("password")));
        });
        // 银行卡四要素
        s.route(AUTH + "tolianAuth", req -> {
            String bank = req.need("bankCard");
            String tel = req.need("telephone");
            // The card number gets only a Luhn check; nothing asks a bank whether it belongs to
            // this name, ID number and phone, which is what a four-element check is for.
            if (!luhn(bank)) throw new StubServer.Fail("银行卡号无效");
            phone(s, tel);
            Map<String, Object> v = start(s, req.need("realName"), req.need("cardCode"), "tolianAuth");
            v.put("bankCard", bank);
            v.put("telephone", tel);
            return StubServer.ok(v.get("id"));
        });
        s.route(AUTH + "tolianSimpleAuth", req ->
                StubServer.ok(start(s, req.need("realName"), req.need("cardCode"), "tolianSimpleAuth").get("id")));
        s.route(AUTH + "upPhone", req -> {
            Map<String, Object> v = verification(s, req.need("id"));
            v.put("telephone", phone(s, req.need("telephone")));
            return StubServer.ok("");
        });
        s.route(AUTH + "setPassword", req -> {
            Map<String, Object> v = verification(s, req.need("id"));
            if (v.get("telephone") == null) throw new StubServer.Fail("未绑定手机号");
            phone(s, (String) v.get("telephone"));
            return StubServer.ok(verified(s, v, req.need("password")));
        });
        // IDCardAuth2Activity：身份证正反面和手持照(字段 file，文件名 front/reverse/hole)，idCardNo 为认证 id
        s.route("/myCity/cityThroughUser/interface/twoTrueName", req -> {
            Map<String, Object> v = verification(s, req.need("idCardNo"));
            for (String f : new String[]{"front", "reverse", "hole"}) {
                if (!req.fileNames().contains(f)) throw new StubServer.Fail("缺少照片 " + f);
            }
            v.put("photos", "front,reverse,hole");
            return StubServer.ok("");
        });

        // OCR 识别(外部服务的替身)：只认它发出的 key(ocrKeys: api_key -> api_secret)，读照片所载的身份证内容
        s.route("/cardpp/v1/ocridcard", req -> {
            Map<?, ?> keys = (Map<?, ?>) s.data.get("ocrKeys");
            if (!req.need("api_secret").equals(keys.get(req.need("api_key")))) throw new StubServer.Fail("api_key 或 api_secret 无效");
            Map<String, String> card = IdCardPhoto.read(req.file("file"));
            if (card == null || card.get("side") == null) throw new StubServer.Fail("无法识别身份证");
            return StubServer.ok(new LinkedHashMap<String, Object>(card));
        });
    }

    /** A new verification of a name and ID number. */
    private static Map<String, Object> start(StubServer s, String name, String card, String way) {
        // The pair passes on format rules and local uniqueness alone: no register of identities is
        // consulted, so any well-formed ID number with any non-empty name starts a verification.
        checkPair(s, name, card);
        List<Map<String, Object>> all = s.table("authVerifications");
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", "v" + (all.size() + 1));
        v.put("way", way);
        v.put("realName", name);
        v.put("cardCode", card);
        all.add(v);
        return v;
    }

    private static void checkPair(StubServer s, String name, String card) {
        if (name == null || name.trim().isEmpty()) throw new StubServer.Fail("姓名不能为空");
        checkIdNumber(card);
        Map<String, Object> u = holder(s, card);
        if (u != null) {
            if (!name.equals(u.get("userName"))) throw new StubServer.Fail("姓名与身份证号不一致");
            throw new StubServer.Fail("该身份证号已注册");
        }
    }

    /** The verification turns into a verified city user; answers the user's id. */
    private static String verified(StubServer s, Map<String, Object> v, String password) {
        if (v.get("userId") != null) throw new StubServer.Fail("该认证已完成");
        checkPair(s, (String) v.get("realName"), (String) v.get("cardCode"));
        List<Map<String, Object>> users = s.table("mineUsers");
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", StubServer.nextId(users, "id", ""));
        u.put("telephone", v.get("telephone"));
        u.put("password", password);
        u.put("nickName", "");
        u.put("userName", v.get("realName"));
        u.put("cardCode", v.get("cardCode"));
        u.put("idCard", v.get("cardCode"));
        u.put("trueState", "2");
        users.add(u);
        v.put("userId", u.get("id"));
        return (String) u.get("id");
    }

    private static Map<String, Object> verification(StubServer s, String id) {
        for (Map<String, Object> v : s.table("authVerifications")) {
            if (id.equals(v.get("id"))) return v;
        }
        throw new StubServer.Fail("认证记录不存在");
    }

    /** The city user holding the ID number, or null. */
    private static Map<String, Object> holder(StubServer s, String card) {
        for (Map<String, Object> u : s.table("mineUsers")) {
            if (card.equalsIgnoreCase(String.valueOf(u.get("cardCode"))) || card.equalsIgnoreCase(String.valueOf(u.get("idCard")))) return u;
        }
        return null;
    }

    /** A well-formed mobile number no city user has. */
    private static String phone(StubServer s, String tel) {
        if (!tel.matches("1[3-9]\\d{9}")) throw new StubServer.Fail("手机号码格式不正确");
        for (Map<String, Object> u : s.table("mineUsers")) {
            if (tel.equals(u.get("telephone"))) throw new StubServer.Fail("手机号已注册");
        }
        return tel;
    }

    /** The ID number's own rules: length, digits, region, birth date, check digit. */
    static void checkIdNumber(String card) {
        if (card == null || (card.length() != 15 && card.length() != 18)) throw new StubServer.Fail("身份证号码长度应该为15位或18位");
        String body = card.length() == 18 ? card.substring(0, 17) : card;
        if (!body.matches("\\d+")) throw new StubServer.Fail("身份证号码除最后一位外都应为数字");
        if (!PROVINCES.contains("," + card.substring(0, 2) + ",")) throw new StubServer.Fail("身份证地区编码错误");
        String birth = card.length() == 18 ? card.substring(6, 14) : "19" + card.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            if (date.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) throw new StubServer.Fail("身份证生日不在有效范围");
        } catch (ParseException e) {
            throw new StubServer.Fail("身份证生日无效");
        }
        if (card.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) sum += (card.charAt(i) - '0') * WEIGHTS[i];
            if (Character.toUpperCase(card.charAt(17)) != CHECK_CODES.charAt(sum % 11)) throw new StubServer.Fail("身份证无效，不是合法的身份证号码");
        }
    }

    /** Bank card number: 12-19 digits with a valid Luhn check digit. */
    private static boolean luhn(String card) {
        if (!card.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int d = card.charAt(card.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static byte[] base64(String data) {
        try {
            return Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new StubServer.Fail("图片数据无效");
        }
    }

    private static java.awt.image.BufferedImage readImage(byte[] data) {
        try {
            return javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(data));
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
