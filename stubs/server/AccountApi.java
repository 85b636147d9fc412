// Stand-in for the /api server's account endpoints: login, member info, version check, push
// registration and the splash advert (part of the server stand-in, see Server.java).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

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

    // no parameters -> the current release (phoneversion is a versionCode)
    static JSONObject version(Server.Req q) {
        JSONObject v = q.s.db.getJSONObject("version").clone();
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
}
