// Stand-in for the /api server's building and house detail, collect, error report, sales control, VR and share records endpoints (part of the server stand-in, see Server.java).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

class DetailApi {

    static void register(Map<String, Server.Handler> r) {
        r.put(Server.API + "/search/searchBuilding.json", DetailApi::buildingDetail);
        r.put(Server.API + "/house/houseSS.json", DetailApi::houseDetail);
        r.put(Server.API + "/house/userOptionCollection.json", q -> collect(q, "house", q.get("houseId"), true));
        r.put(Server.API + "/member/delUserCollection.json", q -> collect(q, "house", q.get("houseIds"), false));
        r.put(Server.API + "/search/saveBuildingCollection.json", q -> collect(q, "building", q.get("buildingId"), true));
        r.put(Server.API + "/search/delBuildingCollection.json", q -> collect(q, "building", q.get("buildingId"), false));
        r.put(Server.API + "/house/errorCorrection.json", q -> report(q, "house", q.get("house_id")));
        r.put(Server.API + "/building/errorCorrection.json", q -> report(q, "building", q.get("building_id")));
        r.put(Server.API + "/bindPhone/getExt.json", DetailApi::bindExt);
        r.put(Server.API + "/building/getBuildingMarketingDetail.json", DetailApi::marketingDetail);
        r.put(Server.API + "/vr/getBuildingVrVideo.json", DetailApi::buildingVrVideo);
        r.put(Server.API + "/vr/getStatisticsvrQueue.json", q -> record(q, q.user()));
        r.put(Server.NDS + "/vr/getStatisticsvrQueue.json", q -> record(q, null));
        r.put(Server.API + "/vr/saveVrApiRecord.json", q -> record(q, q.user()));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JSONObject building(Server.Req q, String id) {
        JSONObject b = q.s.find("buildings", "id", id);
        if (b == null) {
            throw new Server.Fail(404, "楼盘不存在");
        }
        return b;
    }

    private static JSONObject house(Server.Req q, String id) {
        JSONObject h = q.s.find("houses", "id", id);
        if (h == null) {
            throw new Server.Fail(404, "房源不存在");
        }
        return h;
    }

    /** The lowest and highest day price of the building's houses, or null for none. */
    private static double[] prices(Server.Req q, JSONObject b) {
        double min = Double.MAX_VALUE, max = 0;
        for (Object e : q.s.db.getJSONArray("houses")) {
            if (((JSONObject) e).getString("buildingId").equals(b.getString("id"))) {
                min = Math.min(min, ((JSONObject) e).getDoubleValue("dayPrice"));
                max = Math.max(max, ((JSONObject) e).getDoubleValue("dayPrice"));
            }
        }
        return min == Double.MAX_VALUE ? null : new double[]{min, max};
    }

    // token, userId, buildingId and the house filters minArea, maxArea, minDayPrice, maxDayPrice,
    // sort (1/2 price up/down, 5 largest first) -> the building, the user's collection mark, its
    // contacts, its houses inside the filters, and the area and price choices.
    static JSONObject buildingDetail(Server.Req q) {
        JSONObject u = q.user();
        JSONObject b = building(q, q.get("buildingId"));
        JSONObject d = SearchApi.detail(q, b.get("id"));
        JSONObject district = q.s.find("districts", "id", b.get("districtId"));
        List<JSONObject> houses = SearchApi.houses(q, b.get("id"));
        String sort = q.get("sort");
        Comparator<JSONObject> order = Comparator.comparingInt(h -> h.getIntValue("id"));
        if (sort.equals("1") || sort.equals("2")) {
            order = Comparator.<JSONObject>comparingDouble(h -> h.getDoubleValue("dayPrice") * (sort.equals("1") ? 1 : -1)).thenComparing(order);
        } else if (sort.equals("5")) {
            order = Comparator.<JSONObject>comparingDouble(h -> -h.getDoubleValue("area")).thenComparing(order);
        }
        houses.sort(order);

        JSONObject m = new JSONObject(true);
        m.put("building_id", b.getIntValue("id"));
        m.put("building_name", b.getString("name"));
        m.put("address", b.getString("address"));
        m.put("district", district == null ? "" : district.getString("name"));
        m.put("circle", SearchApi.circle(district, b.get("circleId")));
        m.put("building_images", q.urls(b.getJSONArray("images")));
        m.put("lat", d.getString("lat"));
        m.put("lng", d.getString("lng"));
        m.put("bonusType", b.getIntValue("bonusType"));
        m.put("buildingMarketing", d.containsKey("marketing") ? 1 : 0);
        m.put("vrBuildingPanoramaType", String.valueOf(d.getIntValue("panorama")));
        m.put("vrBuildingVideoType", d.containsKey("vrVideo") ? "1" : "0");
        m.put("developer", d.getString("developer"));
        m.put("building_finish_time", d.getString("finishTime"));
        m.put("building_area", d.getString("buildingArea"));
        m.put("over_floors", d.getString("overFloors"));
        m.put("under_floors", d.getString("underFloors"));
        m.put("property_company", d.getString("propertyCompany"));
        m.put("property_price", d.getString("propertyPrice"));
        double[] prices = prices(q, b);
        if (prices != null) {
            m.put("building_price", String.valueOf(prices[0]));
        }

        JSONArray list = new JSONArray();
        for (JSONObject h : houses) {
            JSONObject item = new JSONObject(true);
            item.put("house_id", h.getIntValue("id"));
            item.put("building_id", b.getIntValue("id"));
            item.put("building_name", b.getString("name"));
            item.put("floorName", h.getString("floorName"));
            item.put("house_area", h.getString("area"));
            item.put("day_price", h.getString("dayPrice"));
            item.put("commission", h.getString("commission"));
            item.put("divide", h.getString("divide"));
            item.put("bonus", h.getString("bonus"));
            item.put("is_cooperation", h.getIntValue("isCooperation"));
            item.put("isOwnPropertyHouse", h.getIntValue("isOwnProperty"));
            item.put("role", h.getIntValue("role"));
            item.put("vrHousePanoramaType", h.getIntValue("vrHousePanoramaType"));
            item.put("houseImage", q.url(h.getJSONArray("images").getString(0)));
            item.put("house_images", q.urls(h.getJSONArray("images")));
            list.add(item);
        }

        JSONObject o = Server.ok();
        o.put("collection", HomeApi.collected(q, u, "building", b.get("id")) ? 1 : 0);
        o.put("buildingDetail", m);
        o.put("brokerList", contacts(d));
        o.put("houseList", list);
        o.put("areaList", q.s.db.getJSONArray("areaRanges"));
        o.put("priceList", q.s.db.getJSONArray("priceRanges"));
        return o;
    }

    /** The building's contacts, with the fields that the building's and the house's phone lists read. */
    private static JSONArray contacts(JSONObject d) {
        JSONArray out = new JSONArray();
        if (d.getJSONArray("contacts") != null) {
            for (Object e : d.getJSONArray("contacts")) {
                JSONObject c = ((JSONObject) e).clone();
                c.put("realPhone", c.getString("phone"));
                c.put("name", c.getString("realName"));
                c.put("companyName", c.getString("realCompany"));
                out.add(c);
            }
        }
        return out;
    }

    private static JSONArray images(Server.Req q, JSONArray paths) {
        JSONArray out = new JSONArray();
        for (Object p : paths == null ? new JSONArray() : paths) {
            JSONObject img = new JSONObject();
            img.put("url", q.url((String) p));
            out.add(img);
        }
        return out;
    }

    // token, houseId, userId -> the house with its building, pictures, layout pictures, included
    // costs and contacts; ownType 1 for the user's own house; authorType 1 for an approved user.
    static JSONObject houseDetail(Server.Req q) {
        JSONObject u = q.user();
        JSONObject h = house(q, q.get("houseId"));
        JSONObject b = building(q, h.getString("buildingId"));
        JSONObject d = SearchApi.detail(q, b.get("id"));
        JSONObject hd = q.s.find("houseDetails", "houseId", h.get("id"));
        hd = hd == null ? new JSONObject() : hd;
        JSONObject district = q.s.find("districts", "id", b.get("districtId"));

        JSONObject to = new JSONObject(true);
        to.put("id", h.getIntValue("id"));
        to.put("buildingId", b.getIntValue("id"));
        to.put("buildingName", b.getString("name"));
        to.put("buildingZuoName", h.getString("zuoName"));
        to.put("floorName", h.getString("floorName"));
        to.put("area", h.getString("area"));
        to.put("dayPrice", h.getString("dayPrice"));
        to.put("commission", h.getString("commission"));
        to.put("divide", h.getString("divide"));
        to.put("bonus", h.getString("bonus"));
        to.put("isCooperation", h.getString("isCooperation"));
        to.put("isOwnProperty", h.getString("isOwnProperty"));
        to.put("isOwnPropertyHouse", h.getIntValue("isOwnProperty"));
        to.put("role", h.getIntValue("role"));
        to.put("vrHousePanoramaType", h.getString("vrHousePanoramaType"));
        to.put("seatNumberMin", h.getString("seatNumberMin"));
        to.put("seatNumberMax", h.getString("seatNumberMax"));
        to.put("owerTypeId", h.getString("owerTypeId"));
        to.put("district", district == null ? "" : district.getString("name"));
        to.put("circle", SearchApi.circle(district, b.get("circleId")));
        to.put("address", b.getString("address"));
        to.put("orientation", hd.getString("orientation"));
        to.put("decorationTypeName", hd.getString("decoration"));
        to.put("developer", d.getString("developer"));
        to.put("propertyCompany", d.getString("propertyCompany"));
        to.put("propertyPrice", d.getString("propertyPrice"));

        JSONArray includes = new JSONArray();
        for (Object name : hd.getJSONArray("includes") == null ? new JSONArray() : hd.getJSONArray("includes")) {
            JSONObject p = new JSONObject();
            p.put("name", name);
            includes.add(p);
        }
        JSONObject bd = new JSONObject(true);
        bd.put("building_id", b.getIntValue("id"));
        bd.put("building_name", b.getString("name"));
        double[] prices = prices(q, b);
        bd.put("house_min_price", String.valueOf(prices[0]));
        bd.put("house_max_price", String.valueOf(prices[1]));

        JSONObject o = Server.ok();
        o.put("authorType", u.getIntValue("authStatus") == 2 ? 1 : 0);
        o.put("collection", HomeApi.collected(q, u, "house", h.get("id")) ? 1 : 0);
        o.put("ownType", h.getString("userId").equals(u.getString("id")) ? 1 : 0);
        o.put("houseTO", to);
        o.put("houseImg", images(q, h.getJSONArray("images")));
        o.put("houseImgHu", images(q, hd.getJSONArray("layouts")));
        o.put("housePriceList", includes);
        o.put("brokerBuildingList", contacts(d));
        o.put("buildingImageList", images(q, b.getJSONArray("images")));
        o.put("buildingDetail", bd);
        return o;
    }

    // token, userId and the house or building id (a cancel may name several houses, "1,2"): adds
    // or removes the user's collection of it, in the "collections" list the collection lists read.
    static JSONObject collect(Server.Req q, String type, String ids, boolean add) {
        JSONObject u = q.user();
        JSONArray collections = q.s.db.getJSONArray("collections");
        for (String id : ids.split(",")) {
            if (add) {
                if (type.equals("house")) {
                    house(q, id);
                } else {
                    building(q, id);
                }
                if (!HomeApi.collected(q, u, type, id)) {
                    JSONObject c = new JSONObject(true);
                    c.put("userId", u.getIntValue("id"));
                    c.put("type", type);
                    c.put("targetId", Integer.parseInt(id));
                    c.put("date", now());
                    collections.add(c);
                }
            } else {
                collections.removeIf(e -> ((JSONObject) e).getString("userId").equals(u.getString("id"))
                        && ((JSONObject) e).getString("type").equals(type) && ((JSONObject) e).getString("targetId").equals(id.trim()));
            }
        }
        JSONObject o = Server.ok();
        o.put("msg", add ? "收藏成功" : "取消收藏成功");
        return o;
    }

    // token, house_id (reasion_id: 68 leased, 69 wrong info) or building_id, phone, more_info:
    // keeps the report in "errorReports".
    static JSONObject report(Server.Req q, String type, String id) {
        JSONObject u = q.user();
        if (type.equals("house")) {
            house(q, id);
        } else {
            building(q, id);
        }
        JSONObject e = new JSONObject(true);
        e.put("userId", u.getIntValue("id"));
        e.put("type", type);
        e.put("targetId", Integer.parseInt(id));
        e.put("reasons", q.get("reasion_id"));
        e.put("phone", q.get("phone"));
        e.put("moreInfo", q.get("more_info"));
        e.put("date", now());
        q.s.db.getJSONArray("errorReports").add(e);
        JSONObject o = Server.ok();
        o.put("msg", "提交成功，感谢您的纠错");
        return o;
    }

    // token, userId, agentId (the contact), contactMobile, sourceId, sourceType (1 building, 2
    // house) -> the extension that reaches the contact; the call goes into "callRecords", which
    // the call records lists read.
    static JSONObject bindExt(Server.Req q) {
        JSONObject u = q.user();
        String type = q.get("sourceType").equals("2") ? "house" : "building";
        if (type.equals("house")) {
            house(q, q.get("sourceId"));
        } else {
            building(q, q.get("sourceId"));
        }
        JSONArray calls = q.s.db.getJSONArray("callRecords");
        JSONObject c = new JSONObject(true);
        c.put("id", 1001 + calls.size());
        c.put("userId", u.getIntValue("id"));
        c.put("type", type);
        c.put("targetId", Integer.parseInt(q.get("sourceId")));
        c.put("agentId", q.get("agentId"));
        c.put("contactMobile", q.get("contactMobile"));
        c.put("extNumber", 8000 + q.num("agentId", 0));
        c.put("date", now());
        calls.add(c);
        JSONObject o = Server.ok();
        o.put("extNumber", c.getIntValue("extNumber"));
        return o;
    }

    // token, buildingId, userId, pn -> the building's sales control: its summary, the shown
    // columns ("0" hides one) and its units, 10 a page.
    static JSONObject marketingDetail(Server.Req q) {
        q.user();
        JSONObject b = building(q, q.get("buildingId"));
        JSONObject mk = SearchApi.detail(q, b.get("id")).getJSONObject("marketing");
        if (mk == null) {
            throw new Server.Fail(404, "该楼盘暂无销控");
        }
        JSONObject to = new JSONObject(true);
        to.put("buildingName", b.getString("name"));
        to.put("deliveryStandard", mk.getString("deliveryStandard"));
        to.put("propertyManagerPrice", mk.getString("propertyManagerPrice"));
        to.put("remark", mk.getString("remark"));
        to.put("marking_update_time", mk.getLongValue("updateTime"));
        JSONObject o = Server.ok();
        o.put("to", to);
        o.put("bhmTO", mk.getJSONObject("columns"));
        o.put("list", Server.page(mk.getJSONArray("units"), q.num("pn", 1)));
        return o;
    }

    // token, buildingId -> the building's VR video, with the views recorded so far
    static JSONObject buildingVrVideo(Server.Req q) {
        q.user();
        JSONObject b = building(q, q.get("buildingId"));
        String video = SearchApi.detail(q, b.get("id")).getString("vrVideo");
        if (video == null) {
            throw new Server.Fail(404, "该楼盘暂无VR视频");
        }
        int views = 0;
        for (Object e : q.s.db.getJSONArray("vrRecords")) {
            if (b.getString("id").equals(((JSONObject) e).getString("building_id"))) {
                views++;
            }
        }
        JSONObject v = new JSONObject(true);
        v.put("buildingId", b.getIntValue("id"));
        v.put("url", q.url(video));
        v.put("pvCnt", views);
        JSONObject o = Server.ok();
        o.put("vrBuildingVideoTO", v);
        return o;
    }

    // The VR views and shares (the statistics server's without a token): every parameter goes
    // into "vrRecords", with the path and the user.
    static JSONObject record(Server.Req q, JSONObject u) {
        JSONObject e = new JSONObject(true);
        e.put("path", q.ex.getRequestURI().getPath());
        if (u != null) {
            e.put("userId", u.getIntValue("id"));
        }
        e.putAll(q.p);
        e.put("date", now());
        q.s.db.getJSONArray("vrRecords").add(e);
        return Server.ok();
    }
}
