// Stand-in for the /api server's account endpoints: login, member info, version check, push
// registration, the splash advert, register and find password by SMS code, and the real-name
// authentication (photo upload, company search, work areas, submit, review state) (part of the
// server stand-in, see Server.java). Two routes outside /api stand in for what is no server
// endpoint: /standin/sms.json reads the texts that the SMS gateway sent to a phone, and
// /standin/release.json is the operator who publishes or withdraws a release of data.json.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeConfig;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

class AccountApi {
    /** The user fields that member info shows; password, authStatus etc. stay on the server. */
    private static final String[] MEMBER_KEYS = {"id", "phone", "realName", "realCompany", "realNickcompany",
            "activeDistrict", "level", "score", "imageUrl", "userRole"};

    static void register(Map<String, Server.Handler> r) {
        r.put(Server.API + "/user/login.json", AccountApi::login);
        r.put(Server.API + "/member/getMemberInfo.json", AccountApi::memberInfo);
        r.put(Server.API + "/version/version.json", AccountApi::version);
        r.put(Server.API + "/push/putJpushInfo.json", AccountApi::putJpushInfo);
        r.put(Server.API + "/advert/getAdvertFalgList.json", AccountApi::advertFlagList);
        r.put(Server.API + "/sms/sendRegisterCode.json", q -> sendCode(q, "register"));
        r.put(Server.API + "/user/register.json", AccountApi::register);
        r.put(Server.API + "/sms/sendFindPassCode.json", q -> sendCode(q, "findPassword"));
        r.put(Server.API + "/user/findPassword.json", AccountApi::findPassword);
        r.put(Server.API + "/uploadImg/uploadFilesImg.json", AccountApi::uploadFilesImg);
        r.put(Server.API + "/company/getCompanyListByName.json", AccountApi::companyListByName);
        r.put(Server.API + "/comm/getDistrictList.json", AccountApi::districtList);
        r.put(Server.API + "/user/userAuth.json", AccountApi::userAuth);
        r.put(Server.API + "/user/getUserAuth.json", AccountApi::getUserAuth);
        r.put("/standin/sms.json", AccountApi::smsInbox);
        r.put("/standin/release.json", AccountApi::release);
    }

    // userName (the phone), password. Only an approved user (authStatus 2) gets a token; the
    // others get the code of their review state, which LoginActivity branches on.
    static JSONObject login(Server.Req q) {
        if (!q.get("userName").matches("1\\d{10}")) {
            throw new Server.Fail(412, "请输入正确的手机号");
        }
        JSONObject u = q.s.find("users", "phone", q.get("userName"));
        if (u == null) {
            throw new Server.Fail(410, "手机号未注册");
        }
        if (!u.getString("password").equals(q.get("password"))) {
            throw new Server.Fail(413, "密码错误");
        }
        JSONObject o = Server.ok();
        o.put("userId", u.getString("id"));
        o.put("role", u.getString("userRole"));
        switch (u.getIntValue("authStatus")) {
            case 0:
                o.put("code", 420);
                o.put("msg", "未认证，请进行认证");
                return o;
            case 1:
                o.put("code", 417);
                o.put("msg", "正在进行身份验证审核");
                o.put("des", u.getString("authRemark"));
                return o;
            case 3:
                o.put("code", 416);
                o.put("msg", "身份验证失败，请进行认证");
                o.put("des", u.getString("authRemark"));
                return o;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        JSONObject t = new JSONObject();
        t.put("userId", u.getString("id"));
        t.put("expires", System.currentTimeMillis() + Server.TOKEN_TTL);
        q.s.tokens.put(token, t);
        o.put("msg", "登录成功");
        o.put("token", token);
        return o;
    }

    // token, userId -> memberInfo (the user) and to (the user's contact person)
    static JSONObject memberInfo(Server.Req q) {
        JSONObject u = q.user();
        JSONObject info = new JSONObject(true);
        for (String k : MEMBER_KEYS) {
            info.put(k, u.get(k));
        }
        info.put("imageUrl", q.url(u.getString("imageUrl")));
        JSONObject o = Server.ok();
        o.put("memberInfo", info);
        JSONObject to = u.getJSONObject("to");
        if (to != null) {
            to = to.clone();
            to.put("imageUrl", q.url(to.getString("imageUrl")));
            o.put("to", to);
        }
        return o;
    }

    // no parameters -> the current release (phoneversion is a versionCode): the newest of
    // "version" and the "releases" that are published (status 1)
    static JSONObject version(Server.Req q) {
        JSONObject v = q.s.db.getJSONObject("version");
        for (Object e : q.s.db.getJSONArray("releases")) {
            JSONObject r = (JSONObject) e;
            if (r.getIntValue("status") == 1 && r.getIntValue("phoneversion") > v.getIntValue("phoneversion")) {
                v = r;
            }
        }
        v = v.clone();
        v.put("apkhttp", q.url(v.getString("apkhttp")));
        JSONObject o = Server.ok();
        o.put("versionTO", v);
        return o;
    }

    // token, userId, deviceId, registrationId, platform: kept per device on the user
    static JSONObject putJpushInfo(Server.Req q) {
        JSONObject u = q.user();
        JSONObject d = new JSONObject(true);
        d.put("registrationId", q.get("registrationId"));
        d.put("platform", q.get("platform"));
        if (u.getJSONObject("devices") == null) {
            u.put("devices", new JSONObject(true));
        }
        u.getJSONObject("devices").put(q.get("deviceId"), d);
        JSONObject o = Server.ok();
        o.put("msg", "推送信息已保存");
        return o;
    }

    // no parameters -> the adverts placed on the splash screen
    static JSONObject advertFlagList(Server.Req q) {
        JSONObject o = Server.ok();
        o.put("list", adverts(q, "splash"));
        return o;
    }

    /** The adverts of one place, as {imageUrl, linkUrl, title}. */
    static JSONArray adverts(Server.Req q, String place) {
        JSONArray list = new JSONArray();
        for (Object e : q.s.db.getJSONArray("adverts")) {
            JSONObject a = (JSONObject) e;
            if (place.equals(a.getString("place"))) {
                JSONObject item = new JSONObject(true);
                item.put("imageUrl", q.url(a.getString("imageUrl")));
                item.put("linkUrl", q.url(a.getString("linkUrl")));
                item.put("title", a.getString("title"));
                list.add(item);
            }
        }
        return list;
    }

    // id, status (1 published, 0 withdrawn): the operator's switch for a release of data.json
    static JSONObject release(Server.Req q) {
        JSONObject r = q.s.find("releases", "id", q.get("id"));
        if (r == null) {
            throw new Server.Fail(404, "no release " + q.get("id"));
        }
        r.put("status", q.num("status", 0));
        return Server.ok();
    }

    // mobile; the code is kept for 10 minutes, and only the newest one of its purpose counts
    static JSONObject sendCode(Server.Req q, String purpose) {
        String mobile = q.get("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Server.Fail(412, "请输入正确的手机号");
        }
        boolean registered = q.s.find("users", "phone", mobile) != null;
        if (purpose.equals("register") && registered) {
            throw new Server.Fail(411, "手机号已注册");
        }
        if (purpose.equals("findPassword") && !registered) {
            throw new Server.Fail(410, "手机号未注册");
        }
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        JSONObject sms = new JSONObject(true);
        sms.put("mobile", mobile);
        sms.put("purpose", purpose);
        sms.put("code", code);
        sms.put("expires", System.currentTimeMillis() + 10 * 60 * 1000);
        sms.put("text", "【商办帮】您的验证码是" + code + "，10分钟内有效。");
        list(q, "sms").add(sms);
        JSONObject o = Server.ok();
        o.put("msg", "验证码已发送");
        return o;
    }

    /** Uses up the newest code sent to mobile for purpose, or fails with 415. */
    private static void useCode(Server.Req q, String mobile, String purpose) {
        JSONArray sent = list(q, "sms");
        for (int i = sent.size() - 1; i >= 0; i--) {
            JSONObject sms = sent.getJSONObject(i);
            if (sms.getString("mobile").equals(mobile) && sms.getString("purpose").equals(purpose)) {
                if (sms.getString("code").equals(q.get("code")) && sms.getLongValue("expires") > System.currentTimeMillis()) {
                    sent.remove(i);
                    return;
                }
                break;
            }
        }
        throw new Server.Fail(415, "验证码不正确或者已失效");
    }

    // mobile -> the texts sent to the phone, newest first (the phone's inbox)
    static JSONObject smsInbox(Server.Req q) {
        JSONArray texts = new JSONArray();
        for (Object e : list(q, "sms")) {
            if (((JSONObject) e).getString("mobile").equals(q.get("mobile"))) {
                texts.add(0, ((JSONObject) e).getString("text"));
            }
        }
        JSONObject o = Server.ok();
        o.put("list", texts);
        return o;
    }

    // userName (the phone), password, code -> a new user, not yet authenticated (authStatus 0)
    static JSONObject register(Server.Req q) {
        String phone = q.get("userName");
        if (!phone.matches("1\\d{10}")) {
            throw new Server.Fail(412, "请输入正确的手机号");
        }
        if (q.s.find("users", "phone", phone) != null) {
            throw new Server.Fail(411, "手机号已注册");
        }
        useCode(q, phone, "register");
        int id = 0;
        for (Object e : q.s.db.getJSONArray("users")) {
            id = Math.max(id, ((JSONObject) e).getIntValue("id"));
        }
        JSONObject u = new JSONObject(true);
        u.put("id", id + 1);
        u.put("phone", phone);
        u.put("password", q.get("password"));
        u.put("authStatus", 0);
        u.put("userRole", 1);
        for (String k : new String[]{"realName", "realCompany", "realNickcompany", "activeDistrict", "imageUrl"}) {
            u.put(k, "");
        }
        u.put("level", 1);
        u.put("score", 0);
        u.put("signDates", new JSONArray());
        u.put("boughtArticles", new JSONArray());
        q.s.db.getJSONArray("users").add(u);
        JSONObject o = Server.ok();
        o.put("msg", "注册成功");
        o.put("userId", u.getString("id"));
        return o;
    }

    // userName (the phone), password, code -> the new password
    static JSONObject findPassword(Server.Req q) {
        JSONObject u = q.s.find("users", "phone", q.get("userName"));
        if (u == null) {
            throw new Server.Fail(410, "手机号未注册");
        }
        useCode(q, u.getString("phone"), "findPassword");
        u.put("password", q.get("password"));
        JSONObject o = Server.ok();
        o.put("msg", "密码设置成功");
        return o;
    }

    /**
     * The user whom an authentication request is for. A user who is not approved yet has no
     * token (LoginActivity saves none for codes 420 and 416, and registering gives none), so the
     * app sends an empty one: then the userId sent names the user, as long as that user is not
     * approved. A token, when sent, must be one that login issued.
     */
    private static JSONObject authUser(Server.Req q) {
        if (!token(q).isEmpty()) {
            return q.user();
        }
        if (q.get("userId").isEmpty()) {
            throw new Server.Fail(480, "用户id不能为空");
        }
        JSONObject u = q.s.find("users", "id", q.get("userId"));
        if (u == null || u.getIntValue("authStatus") == 2) {
            throw new Server.Fail(418, "登录已失效，请重新登录");
        }
        return u;
    }

    private static String token(Server.Req q) {
        String token = q.ex.getRequestHeaders().getFirst("token");
        return token == null ? "" : token.trim();
    }

    // token (may be empty, see authUser), files -> listUrl, the address of each image kept, one a
    // file part (its "code" is read as text).
    static JSONObject uploadFilesImg(Server.Req q) {
        if (!token(q).isEmpty()) {
            q.user();
        }
        JSONArray urls = new JSONArray();
        for (byte[] file : q.files) {
            urls.add(q.url(q.s.upload(file)));
        }
        JSONObject o = Server.ok();
        o.put("code", "200");
        o.put("listUrl", urls);
        return o;
    }

    // token (may be empty, see authUser), name -> companyList, the companies whose name holds it
    static JSONObject companyListByName(Server.Req q) {
        if (!token(q).isEmpty()) {
            q.user();
        }
        JSONArray list = new JSONArray();
        for (Object e : q.s.db.getJSONArray("companies")) {
            String name = ((JSONObject) e).getString("name");
            if (!q.get("name").isEmpty() && name.contains(q.get("name"))) {
                JSONObject item = new JSONObject(true);
                item.put("companyName", name);
                list.add(item);
            }
        }
        JSONObject o = Server.ok();
        o.put("companyList", list);
        return o;
    }

    // no parameters -> a bare array of the districts, each {name, listMapTo: its circles}
    static JSONObject districtList(Server.Req q) {
        JSONArray all = new JSONArray();
        for (Object e : q.s.db.getJSONArray("districts")) {
            JSONObject d = (JSONObject) e;
            JSONArray circles = new JSONArray();
            for (Object c : d.getJSONArray("circles")) {
                JSONObject item = ((JSONObject) c).clone();
                item.put("districtId", d.get("id"));
                circles.add(item);
            }
            JSONObject district = new JSONObject(true);
            district.put("name", d.getString("name"));
            district.put("listMapTo", circles);
            all.add(district);
        }
        return new ArrayAnswer(all);
    }

    // token (may be empty, see authUser), userId, realName, companyName, districtId (circle ids,
    // comma-joined), idCard, idCardImgUrl, businessCardImgUrl (images kept here), inviteCode
    // (optional: a user's phone) -> the user's review starts (authStatus 1)
    static JSONObject userAuth(Server.Req q) {
        JSONObject u = authUser(q);
        if (q.get("realName").isEmpty()) {
            throw new Server.Fail(481, "请输入姓名");
        }
        if (q.get("companyName").isEmpty()) {
            throw new Server.Fail(482, "请选择公司名称");
        }
        JSONArray circleIds = new JSONArray();
        for (String id : q.get("districtId").split(",")) {
            if (circle(q, id) == null) {
                throw new Server.Fail(483, "请选择工作区域");
            }
            circleIds.add(Integer.parseInt(id));
        }
        if (q.get("idCard").isEmpty()) {
            throw new Server.Fail(484, "请输入身份证号");
        }
        if (!q.get("idCard").matches("\\d{17}[\\dXx]")) {
            throw new Server.Fail(419, "请输入正确的身份证号");
        }
        String idCardImg = image(q, u, "idCardImgUrl", "idCardImg");
        if (idCardImg == null) {
            throw new Server.Fail(485, "请上传身份证照片");
        }
        String businessCardImg = image(q, u, "businessCardImgUrl", "businessCardImg");
        if (businessCardImg == null) {
            throw new Server.Fail(486, "请上传工作照片");
        }
        if (!q.get("inviteCode").isEmpty() && q.s.find("users", "phone", q.get("inviteCode")) == null) {
            throw new Server.Fail(419, "请输入有效推荐人号码");
        }
        u.put("realName", q.get("realName"));
        u.put("realCompany", q.get("companyName"));
        u.put("circleIds", circleIds);
        u.put("idCard", q.get("idCard"));
        u.put("idCardImg", idCardImg);
        u.put("businessCardImg", businessCardImg);
        u.put("inviteCode", q.get("inviteCode"));
        u.put("authStatus", 1);
        u.put("authRemark", "资料已提交，预计1个工作日内完成审核");
        u.remove("authReasonId");
        JSONObject o = Server.ok();
        o.put("msg", "提交成功，正在进行身份验证审核");
        o.put("des", u.getString("authRemark"));
        return o;
    }

    /** The kept path of the image address sent under key: an upload, or the user's own image. */
    private static String image(Server.Req q, JSONObject u, String key, String own) {
        for (Object path : list(q, "uploads")) {
            if (q.url((String) path).equals(q.get(key))) {
                return (String) path;
            }
        }
        return u.getString(own) != null && q.url(u.getString(own)).equals(q.get(key)) ? u.getString(own) : null;
    }

    /** The circle (work area) of an id, in any district, or null. */
    private static JSONObject circle(Server.Req q, String id) {
        for (Object d : q.s.db.getJSONArray("districts")) {
            for (Object c : ((JSONObject) d).getJSONArray("circles")) {
                if (((JSONObject) c).getString("id").equals(id)) {
                    return (JSONObject) c;
                }
            }
        }
        return null;
    }

    // token (may be empty, see authUser), userId -> what the user submitted last: bdsBrokerTO,
    // circleList, and reasionId, why the review failed (116 company, 117 ID card, 118 work photo)
    static JSONObject getUserAuth(Server.Req q) {
        JSONObject u = authUser(q);
        JSONObject to = new JSONObject(true);
        to.put("name", u.getString("realName"));
        to.put("realCompany", u.getString("realCompany"));
        to.put("inviteCode", u.getString("inviteCode"));
        to.put("idCard", u.getString("idCard"));
        to.put("idCardImg", q.url(u.getString("idCardImg")));
        to.put("businessCardImg", q.url(u.getString("businessCardImg")));
        JSONArray circles = new JSONArray();
        if (u.getJSONArray("circleIds") != null) {
            for (Object id : u.getJSONArray("circleIds")) {
                circles.add(circle(q, String.valueOf(id)));
            }
        }
        JSONObject o = Server.ok();
        o.put("bdsBrokerTO", to);
        o.put("circleList", circles);
        o.put("reasionId", u.getString("authReasonId"));
        return o;
    }

    /** A list of the server's state that starts empty. */
    private static JSONArray list(Server.Req q, String name) {
        if (q.s.db.getJSONArray(name) == null) {
            q.s.db.put(name, new JSONArray());
        }
        return q.s.db.getJSONArray(name);
    }

    /** An answer that goes out as a bare JSON array, as the district list does. */
    static class ArrayAnswer extends JSONObject {
        static {
            SerializeConfig.getGlobalInstance().put(ArrayAnswer.class,
                    (ObjectSerializer) (out, o, name, type, features) -> out.write(((ArrayAnswer) o).array));
        }

        final JSONArray array;

        ArrayAnswer(JSONArray array) {
            this.array = array;
        }
    }
}
