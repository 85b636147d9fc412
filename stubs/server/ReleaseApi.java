// Stand-in for the /api server's house release, new building and my houses endpoints (part of the server stand-in, see Server.java).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

class ReleaseApi {
    /** A house's review state (houseStatus 1-3, the tabs of my houses); a house without one passed. */
    static final String[] STATUS = {"", "审核中", "审核通过", "审核失败"};
    /** decorationType 1-3 */
    static final String[] DECORATION = {"", "精装", "简装", "毛坯"};

    static void register(Map<String, Server.Handler> r) {
        r.put(Server.API + "/building/getBuildingByName.json", ReleaseApi::buildingByName);
        r.put(Server.API + "/building/releaseBuilding.json", ReleaseApi::releaseBuilding);
        r.put(Server.API + "/building/getBuildingMap.json", ReleaseApi::buildingMap);
        r.put(Server.API + "/house/getHousePriceNameList.json", ReleaseApi::priceNameList);
        r.put(Server.API + "/house/houseRelease.json", q -> saveHouse(q, null));
        r.put(Server.API + "/house/editHouse.json", ReleaseApi::editHouse);
        r.put(Server.API + "/member/getMyHouseList.json", ReleaseApi::myHouseList);
        r.put(Server.API + "/member/delMyHouse.json", ReleaseApi::delMyHouse);
        r.put(Server.API + "/building/updateHouseUpdate.json", ReleaseApi::updateHouseUpdate);
        // The house detail (DetailApi) is also what the release form's edit mode fills itself from.
        Server.Handler detail = r.get(Server.API + "/house/houseSS.json");
        r.put(Server.API + "/house/houseSS.json", q -> releaseFields(q, detail.handle(q)));
    }

    // token, buildingName -> the buildings whose name contains it
    static JSONObject buildingByName(Server.Req q) {
        q.user();
        JSONArray list = new JSONArray();
        for (Object e : q.s.db.getJSONArray("buildings")) {
            JSONObject b = (JSONObject) e;
            if (!q.get("buildingName").isEmpty() && b.getString("name").contains(q.get("buildingName"))) {
                JSONObject item = new JSONObject(true);
                item.put("id", b.getIntValue("id"));
                item.put("name", b.getString("name"));
                list.add(item);
            }
        }
        JSONObject o = Server.ok();
        o.put("buildingList", list);
        return o;
    }

    // token, userId, buildingName, buildingNumber, price: a building the search did not find,
    // kept for review
    static JSONObject releaseBuilding(Server.Req q) {
        JSONObject u = q.user();
        if (q.get("buildingName").isEmpty()) {
            throw new Server.Fail(404, "请输入楼盘名称");
        }
        JSONObject b = new JSONObject(true);
        b.put("userId", u.getIntValue("id"));
        b.put("buildingName", q.get("buildingName"));
        b.put("buildingNumber", q.get("buildingNumber"));
        b.put("price", q.get("price"));
        b.put("date", now());
        list(q, "newBuildings").add(b);
        JSONObject o = Server.ok();
        o.put("msg", "提交成功，我们将在审核后添加" + q.get("buildingName"));
        return o;
    }

    // token, buildingId -> the building's towers (zuo) with their floor counts
    static JSONObject buildingMap(Server.Req q) {
        q.user();
        JSONObject b = q.s.find("buildings", "id", q.get("buildingId"));
        if (b == null) {
            throw new Server.Fail(404, "楼盘不存在");
        }
        JSONObject o = Server.ok();
        o.put("buildingList", b.getJSONArray("zuos"));
        return o;
    }

    // token -> what a house's price can include
    static JSONObject priceNameList(Server.Req q) {
        q.user();
        JSONObject o = Server.ok();
        o.put("priceNameList", q.s.db.getJSONArray("priceNames"));
        return o;
    }

    // token, userId, houseId and the fields of houseRelease: the user's house, changed
    static JSONObject editHouse(Server.Req q) {
        JSONObject h = q.s.find("houses", "id", q.get("houseId"));
        if (h == null || !h.getString("userId").equals(q.user().getString("id"))) {
            throw new Server.Fail(404, "房源不存在");
        }
        return saveHouse(q, h);
    }

    // token, userId, deviceId, buildingId, buildingZuoId, floor, roomNo, area, dayPrice,
    // isCooperation, commission, orientation, decorationType (1-3), paymentMethod, rentalTime,
    // canRegist, bonus, seatNumberMin, seatNumberMax, owerTypeId (1 大业主, 2 小业主), housePrice
    // (price name ids), images, chartImages (addresses, comma separated). A new house waits for
    // review; an edit keeps the house's state. Orientation, decoration, included costs and layouts
    // go to the house's entry in houseDetails.
    private static JSONObject saveHouse(Server.Req q, JSONObject h) {
        JSONObject u = q.user();
        JSONObject b = q.s.find("buildings", "id", q.get("buildingId"));
        if (b == null) {
            throw new Server.Fail(404, "楼盘不存在");
        }
        JSONObject zuo = null;
        for (Object z : b.getJSONArray("zuos")) {
            if (((JSONObject) z).getString("id").equals(q.get("buildingZuoId"))) {
                zuo = (JSONObject) z;
            }
        }
        if (zuo == null) {
            throw new Server.Fail(404, "请选择楼座");
        }
        int floor = q.num("floor", 0);
        if (floor < 1 || floor > Math.max(1, zuo.getIntValue("floors"))) {
            throw new Server.Fail(404, "请选择楼层");
        }
        if (q.get("images").isEmpty()) {
            throw new Server.Fail(404, "请上传房源图片");
        }
        if (h == null) {
            h = new JSONObject(true);
            int id = 0;
            for (Object e : q.s.db.getJSONArray("houses")) {
                id = Math.max(id, ((JSONObject) e).getIntValue("id"));
            }
            h.put("id", id + 1);
            h.put("userId", u.getIntValue("id"));
            h.put("divide", 0);
            h.put("isOwnProperty", "0");
            h.put("role", 0);
            h.put("vrHousePanoramaType", 0);
            h.put("status", 1);
            q.s.db.getJSONArray("houses").add(h);
        }
        h.put("buildingId", b.getIntValue("id"));
        h.put("zuoId", zuo.getIntValue("id"));
        h.put("zuoName", zuo.getString("name"));
        h.put("floor", floor);
        h.put("floorName", String.valueOf(floor));
        h.put("houseName", q.get("roomNo"));
        h.put("area", new BigDecimal(q.get("area")));
        h.put("dayPrice", new BigDecimal(q.get("dayPrice")));
        h.put("isCooperation", q.get("isCooperation"));
        h.put("commission", q.get("commission"));
        for (String k : new String[]{"paymentMethod", "rentalTime", "canRegist", "bonus"}) {
            h.put(k, q.get(k));
        }
        for (String k : new String[]{"seatNumberMin", "seatNumberMax", "owerTypeId"}) {
            if (q.p.containsKey(k)) { // a form without them keeps the house's
                h.put(k, q.get(k));
            }
        }
        h.put("images", paths(q, q.get("images")));
        h.put("updateTime", now());
        JSONObject d = q.s.find("houseDetails", "houseId", h.get("id"));
        if (d == null) {
            d = new JSONObject(true);
            d.put("houseId", h.getIntValue("id"));
            q.s.db.getJSONArray("houseDetails").add(d);
        }
        d.put("orientation", q.get("orientation"));
        d.put("decoration", DECORATION[q.num("decorationType", 0)]);
        JSONArray includes = new JSONArray();
        for (String id : q.get("housePrice").split(",")) {
            JSONObject p = q.s.find("priceNames", "id", id.trim());
            if (p != null) {
                includes.add(p.getString("name"));
            }
        }
        d.put("includes", includes);
        d.put("layouts", paths(q, q.get("chartImages")));
        JSONObject o = Server.ok();
        o.put("msg", q.get("houseId").isEmpty() ? "发布成功" : "修改成功");
        o.put("houseId", h.getString("id"));
        return o;
    }

    /** The house detail, with what the release form fills in again when it edits the house. */
    static JSONObject releaseFields(Server.Req q, JSONObject detail) {
        JSONObject h = q.s.find("houses", "id", q.get("houseId"));
        JSONObject to = detail.getJSONObject("houseTO");
        to.put("buildingZuoId", h.getString("zuoId"));
        to.put("floor", h.getIntValue(h.containsKey("floor") ? "floor" : "floorName"));
        for (String k : new String[]{"houseName", "canRegist", "paymentMethod", "rentalTime"}) {
            to.put(k, h.getString(k));
        }
        return detail;
    }

    // token, userId, pn, houseStatus (0 all, else 1-3) -> the user's houses, latest change first,
    // 10 a page
    static JSONObject myHouseList(Server.Req q) {
        JSONObject u = q.user();
        int status = q.num("houseStatus", 0);
        List<JSONObject> mine = new ArrayList<>();
        for (Object e : q.s.db.getJSONArray("houses")) {
            JSONObject h = (JSONObject) e;
            if (h.getString("userId").equals(u.getString("id")) && (status == 0 || status(h) == status)) {
                mine.add(h);
            }
        }
        mine.sort((a, b) -> b.getString("updateTime").compareTo(a.getString("updateTime")));
        JSONArray all = new JSONArray();
        for (JSONObject h : mine) {
            JSONObject item = ClientApi.houseCard(q, h);
            item.put("buildingId", h.getIntValue("buildingId"));
            item.put("isOwnPropertyHouse", h.getIntValue("isOwnProperty"));
            item.put("currentHouseStatus", status(h));
            item.put("currentHouseStatusName", STATUS[status(h)]);
            item.put("currentHouseStatusNameOwn", STATUS[status(h)]);
            item.put("reasionName", h.getString("reason"));
            item.put("formatUpdatedDate", h.getString("updateTime").substring(0, 10));
            all.add(item);
        }
        JSONObject o = Server.ok();
        o.put("count", all.size());
        o.put("myHouseList", Server.page(all, q.num("pn", 1)));
        return o;
    }

    // token, userId, ids (comma separated): removes those of the user's houses
    static JSONObject delMyHouse(Server.Req q) {
        JSONObject u = q.user();
        List<String> ids = Arrays.asList(q.get("ids").split(","));
        int before = q.s.db.getJSONArray("houses").size();
        q.s.db.getJSONArray("houses").removeIf(e -> ids.contains(((JSONObject) e).getString("id"))
                && ((JSONObject) e).getString("userId").equals(u.getString("id")));
        if (q.s.db.getJSONArray("houses").size() == before) {
            throw new Server.Fail(404, "房源不存在");
        }
        q.s.db.getJSONArray("houseDetails").removeIf(e -> q.s.find("houses", "id", ((JSONObject) e).get("houseId")) == null);
        JSONObject o = Server.ok();
        o.put("msg", "删除成功");
        return o;
    }

    // token, userId, houseId: moves the user's house to the top of the lists (a new change time)
    static JSONObject updateHouseUpdate(Server.Req q) {
        JSONObject h = q.s.find("houses", "id", q.get("houseId"));
        if (h == null || !h.getString("userId").equals(q.user().getString("id"))) {
            throw new Server.Fail(404, "房源不存在");
        }
        h.put("updateTime", now());
        JSONObject o = Server.ok();
        o.put("msg", "刷新成功");
        return o;
    }

    static int status(JSONObject h) {
        return h.containsKey("status") ? h.getIntValue("status") : 2;
    }

    /** db's list of that name, made empty on first use. */
    static JSONArray list(Server.Req q, String name) {
        if (q.s.db.getJSONArray(name) == null) {
            q.s.db.put(name, new JSONArray());
        }
        return q.s.db.getJSONArray(name);
    }

    /** Comma separated addresses, as paths ("/h5/...") where they are on this server. */
    static JSONArray paths(Server.Req q, String urls) {
        JSONArray out = new JSONArray();
        String self = q.url("/");
        for (String url : urls.split(",")) {
            if (!url.trim().isEmpty()) {
                out.add(url.trim().startsWith(self) ? url.trim().substring(self.length() - 1) : url.trim());
            }
        }
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
