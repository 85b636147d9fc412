// Stand-in for the statistics server's company management (Urls.SERVICE_IP_NDS): a broker
// company's stores and staff, a resident agent's channel users (masters and their white list),
// and the statistics computed from the share visits in a date range (part of the server
// stand-in, see Server.java; registered from NdsApi). Its endpoints take no token.
//
// Staff types: 1 the company's head (主管理员), 2 a store's manager (管理员), 3 an employee (员工);
// storeId 0 is the head office. A share visit (data.json "shareVisits") is one action of a
// visitor on what a sharer (a staff or channel user, by phone) shared: "view", "phone" or another
// (see NdsApi); it happened daysAgo days before today.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class CompanyApi {

    static void register(Map<String, Server.Handler> r) {
        String c = Server.NDS + "/brokerCompany/";
        r.put(c + "getCompanyUser.json", CompanyApi::companyUser);
        r.put(c + "getCompanyUserBranch.json", CompanyApi::companyUserBranch);
        r.put(c + "getCompanyUserList.json", CompanyApi::companyUserList);
        r.put(c + "getCompanyBranchList.json", CompanyApi::companyBranchList);
        r.put(c + "getCompanyBranchById.json", CompanyApi::companyBranchById);
        r.put(c + "getBrokerCompanyEmployeeDetail.json", CompanyApi::employeeDetail);
        r.put(c + "addCompanyEmployee.json", CompanyApi::addEmployee);
        r.put(c + "addCompanyEmployeeBranch.json", CompanyApi::addEmployee);
        r.put(c + "updateCompanyEmployee.json", CompanyApi::updateEmployee);
        r.put(c + "updateCompanyEmployeeBranch.json", CompanyApi::updateEmployee);
        r.put(c + "delCompanyEUser.json", CompanyApi::delEmployee);
        r.put(c + "addCompanyUserBranch.json", CompanyApi::addStore);
        r.put(c + "updateCompanyUserBranch.json", CompanyApi::updateStore);
        r.put(c + "delCompanyBranch.json", CompanyApi::delStore);
        r.put(Server.NDS + "/user/getMasterUserList.json", CompanyApi::masterUserList);
        r.put(Server.NDS + "/user/saveMasterUser.json", CompanyApi::saveMasterUser);
        r.put(Server.NDS + "/user/updateMasterUser.json", CompanyApi::updateMasterUser);
        r.put(Server.NDS + "/statistics/sbbGetCompanySumDetail.json", CompanyApi::companySumDetail);
        r.put(Server.NDS + "/statistics/sbbGetCompanyBranchDetail.json", CompanyApi::companyBranchDetail);
        r.put(Server.NDS + "/statistics/sbbGetUserStatisticsDateDetail.json", CompanyApi::userStatisticsDateDetail);
    }

    // ---- staff and stores

    // brokerCompanyId -> count (staff) of cnt (the company's limit), listB (stores with their
    // staff count) and listU (the staff but the head)
    static JSONObject companyUser(Server.Req q) {
        JSONObject company = company(q);
        JSONArray stores = new JSONArray();
        for (JSONObject s : stores(q, company)) {
            JSONObject b = new JSONObject(true);
            b.put("id", s.getIntValue("id"));
            b.put("name", s.getString("name"));
            b.put("cnt", String.valueOf(staff(q, company, s.getIntValue("id")).size()));
            stores.add(b);
        }
        JSONArray users = new JSONArray();
        List<JSONObject> all = staff(q, company, -1);
        for (JSONObject e : all) {
            if (e.getIntValue("type") != 1) {
                users.add(employee(q, e));
            }
        }
        JSONObject o = Server.ok();
        o.put("count", all.size());
        o.put("cnt", company.getIntValue("staffLimit"));
        o.put("listB", stores);
        o.put("listU", users);
        return o;
    }

    // brokerCompanyBranchId -> to (the store's name) and list (its staff)
    static JSONObject companyUserBranch(Server.Req q) {
        JSONObject store = store(q);
        JSONObject company = q.s.find("companies", "id", store.get("companyId"));
        JSONObject to = new JSONObject(true);
        to.put("bcbName", store.getString("name"));
        JSONArray list = new JSONArray();
        for (JSONObject e : staff(q, company, store.getIntValue("id"))) {
            list.add(employee(q, e));
        }
        JSONObject o = Server.ok();
        o.put("to", to);
        o.put("list", list);
        return o;
    }

    // brokerCompanyId -> list: the staff that can manage a store (all but the head)
    static JSONObject companyUserList(Server.Req q) {
        JSONArray list = new JSONArray();
        for (JSONObject e : staff(q, company(q), -1)) {
            if (e.getIntValue("type") != 1) {
                JSONObject item = employee(q, e);
                item.put("type", e.getIntValue("type"));
                list.add(item);
            }
        }
        JSONObject o = Server.ok();
        o.put("list", list);
        return o;
    }

    // brokerCompanyId -> list of the stores' id and name
    static JSONObject companyBranchList(Server.Req q) {
        JSONObject o = Server.ok();
        o.put("list", branches(q, company(q)));
        return o;
    }

    // brokerCompanyBranchId -> to: the store's name, and its manager's name and phone
    static JSONObject companyBranchById(Server.Req q) {
        JSONObject store = store(q);
        JSONObject manager = manager(q, store.getIntValue("id"));
        JSONObject to = manager == null ? new JSONObject(true) : employee(q, manager);
        to.put("bcbName", store.getString("name"));
        to.put("brokerCompanyBranchId", store.getString("id"));
        JSONObject o = Server.ok();
        o.put("to", to);
        return o;
    }

    // phone -> to: the staff member
    static JSONObject employeeDetail(Server.Req q) {
        JSONObject e = q.s.find("staff", "phone", q.get("phone"));
        if (e == null) {
            throw new Server.Fail(500, "该手机号不是公司员工");
        }
        JSONObject o = Server.ok();
        o.put("to", employee(q, e));
        return o;
    }

    // brokerCompanyId, brokerCompanyBranchId (none: the head office), name, phone, and from the
    // head type (2 manager, 3 employee) and typeIf ("1": replace the store's manager); a store
    // manager (addCompanyEmployeeBranch) adds employees.
    static JSONObject addEmployee(Server.Req q) {
        JSONObject company = company(q);
        String phone = q.get("phone");
        if (q.s.find("staff", "phone", phone) != null) {
            throw new Server.Fail(500, "该手机号已是公司员工");
        }
        if (staff(q, company, -1).size() >= company.getIntValue("staffLimit")) {
            throw new Server.Fail(500, "授权人数已达上限");
        }
        JSONObject e = new JSONObject(true);
        e.put("id", nextId(q, "staff", "id"));
        e.put("companyId", company.getIntValue("id"));
        e.put("phone", phone);
        place(q, e, q.get("name"));
        q.s.db.getJSONArray("staff").add(e);
        JSONObject o = Server.ok();
        o.put("msg", "添加成功");
        return o;
    }

    // brokerCompanyId, brokerCompanyBranchId, name, phone (who is changed), and from the head
    // type and typeIf, as for addEmployee; a store manager (updateCompanyEmployeeBranch) changes
    // the name.
    static JSONObject updateEmployee(Server.Req q) {
        JSONObject company = company(q);
        JSONObject e = q.s.find("staff", "phone", q.get("phone"));
        if (e == null || e.getIntValue("companyId") != company.getIntValue("id")) {
            throw new Server.Fail(500, "该手机号不是本公司员工");
        }
        place(q, e, q.get("name"));
        JSONObject o = Server.ok();
        o.put("msg", "保存成功");
        return o;
    }

    /**
     * Sets the name, and with a type, the store and type of a staff member. A manager for a store
     * that has another one needs typeIf "1", which makes the other an employee.
     */
    private static void place(Server.Req q, JSONObject e, String name) {
        String type = q.get("type");
        if (type.isEmpty() && e.containsKey("type")) {
            e.put("name", name);
            return;
        }
        int storeId = q.get("brokerCompanyBranchId").isEmpty() ? 0 : store(q).getIntValue("id");
        int newType = "2".equals(type) && storeId != 0 ? 2 : 3;
        JSONObject manager = manager(q, storeId);
        if (newType == 2 && manager != null && manager != e) {
            if (!"1".equals(q.get("typeIf"))) {
                JSONObject store = q.s.find("stores", "id", storeId);
                throw new Server.Fail(501, store.getString("name") + "已有管理员" + manager.getString("name") + "，是否替换？");
            }
            manager.put("type", 3);
        }
        e.put("name", name);
        e.put("storeId", storeId);
        e.put("type", newType);
    }

    // brokerCompanyId, phone
    static JSONObject delEmployee(Server.Req q) {
        JSONObject company = company(q);
        JSONObject e = q.s.find("staff", "phone", q.get("phone"));
        if (e == null || e.getIntValue("companyId") != company.getIntValue("id")) {
            throw new Server.Fail(500, "该手机号不是本公司员工");
        }
        q.s.db.getJSONArray("staff").remove(e);
        JSONObject o = Server.ok();
        o.put("msg", "删除成功");
        return o;
    }

    // brokerCompanyId, name, phone (optional: the staff member who manages the new store)
    static JSONObject addStore(Server.Req q) {
        JSONObject company = company(q);
        String name = q.get("name");
        for (JSONObject s : stores(q, company)) {
            if (s.getString("name").equals(name)) {
                throw new Server.Fail(500, "门店名称已存在");
            }
        }
        JSONObject store = new JSONObject(true);
        store.put("id", nextId(q, "stores", "id"));
        store.put("companyId", company.getIntValue("id"));
        store.put("name", name);
        q.s.db.getJSONArray("stores").add(store);
        JSONObject e = q.s.find("staff", "phone", q.get("phone"));
        if (e != null && e.getIntValue("companyId") == company.getIntValue("id")) {
            e.put("storeId", store.getIntValue("id"));
            e.put("type", 2);
        }
        JSONObject to = new JSONObject(true);
        to.put("id", store.getIntValue("id"));
        to.put("name", name);
        JSONObject o = Server.ok();
        o.put("msg", "添加成功");
        o.put("to", to);
        return o;
    }

    // brokerCompanyId, brokerCompanyBranchId, name, phone (the manager: one who manages another
    // store needs typeIf "1"); the store's former manager stays as an employee.
    static JSONObject updateStore(Server.Req q) {
        JSONObject company = company(q);
        JSONObject store = store(q);
        String name = q.get("name");
        for (JSONObject s : stores(q, company)) {
            if (s != store && s.getString("name").equals(name)) {
                throw new Server.Fail(500, "门店名称已存在");
            }
        }
        JSONObject picked = q.s.find("staff", "phone", q.get("phone"));
        JSONObject manager = manager(q, store.getIntValue("id"));
        if (picked != null && picked != manager) {
            JSONObject other = q.s.find("stores", "id", picked.get("storeId"));
            if (picked.getIntValue("type") == 2 && !"1".equals(q.get("typeIf"))) {
                throw new Server.Fail(501, picked.getString("name") + "已是" + other.getString("name") + "的管理员，是否替换？");
            }
            if (manager != null) {
                manager.put("type", 3);
            }
            picked.put("storeId", store.getIntValue("id"));
            picked.put("type", 2);
        }
        store.put("name", name);
        JSONObject o = Server.ok();
        o.put("msg", "保存成功");
        return o;
    }

    // brokerCompanyId, brokerCompanyBranchId: its staff move to the head office as employees
    static JSONObject delStore(Server.Req q) {
        JSONObject company = company(q);
        JSONObject store = store(q);
        for (JSONObject e : staff(q, company, store.getIntValue("id"))) {
            e.put("storeId", 0);
            e.put("type", 3);
        }
        q.s.db.getJSONArray("stores").remove(store);
        JSONObject o = Server.ok();
        o.put("msg", "删除成功");
        return o;
    }

    static JSONObject company(Server.Req q) {
        JSONObject c = q.s.find("companies", "id", q.get("brokerCompanyId"));
        if (c == null) {
            throw new Server.Fail(500, "经纪公司不存在");
        }
        return c;
    }

    private static JSONObject store(Server.Req q) {
        JSONObject s = q.s.find("stores", "id", q.get("brokerCompanyBranchId"));
        if (s == null) {
            throw new Server.Fail(500, "门店不存在");
        }
        return s;
    }

    private static List<JSONObject> stores(Server.Req q, JSONObject company) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : q.s.db.getJSONArray("stores")) {
            if (((JSONObject) o).getIntValue("companyId") == company.getIntValue("id")) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /** The company's stores as {id, name}. */
    static JSONArray branches(Server.Req q, JSONObject company) {
        JSONArray out = new JSONArray();
        for (JSONObject s : stores(q, company)) {
            JSONObject b = new JSONObject(true);
            b.put("id", s.getIntValue("id"));
            b.put("name", s.getString("name"));
            out.add(b);
        }
        return out;
    }

    /** The company's staff of a store (0 the head office), or all of it for storeId -1. */
    static List<JSONObject> staff(Server.Req q, JSONObject company, int storeId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : q.s.db.getJSONArray("staff")) {
            JSONObject e = (JSONObject) o;
            if (e.getIntValue("companyId") == company.getIntValue("id") && (storeId == -1 || e.getIntValue("storeId") == storeId)) {
                out.add(e);
            }
        }
        return out;
    }

    private static JSONObject manager(Server.Req q, int storeId) {
        for (Object o : q.s.db.getJSONArray("staff")) {
            JSONObject e = (JSONObject) o;
            if (storeId != 0 && e.getIntValue("storeId") == storeId && e.getIntValue("type") == 2) {
                return e;
            }
        }
        return null;
    }

    /** A staff member as the lists show one. */
    private static JSONObject employee(Server.Req q, JSONObject e) {
        JSONObject store = q.s.find("stores", "id", e.get("storeId"));
        JSONObject u = new JSONObject(true);
        u.put("name", e.getString("name"));
        u.put("phone", e.getString("phone"));
        u.put("bcbName", store == null ? "" : store.getString("name"));
        u.put("type", e.getString("type"));
        u.put("brokerCompanyId", e.getString("companyId"));
        u.put("brokerCompanyBranchId", store == null ? "" : store.getString("id"));
        return u;
    }

    private static int nextId(Server.Req q, String list, String key) {
        int max = 0;
        for (Object o : q.s.db.getJSONArray(list)) {
            max = Math.max(max, ((JSONObject) o).getIntValue(key));
        }
        return max + 1;
    }

    // ---- channels: a master (a resident agent at a building) and the channel users on its
    // white list, type 1 valid, 2 frozen; both count against whiteListCnt.

    // masterId -> to (whiteListCnt), masterListType1 (valid) and masterListType2 (frozen)
    static JSONObject masterUserList(Server.Req q) {
        JSONObject master = master(q);
        JSONArray valid = new JSONArray();
        JSONArray frozen = new JSONArray();
        for (JSONObject mu : masterUsers(q, master)) {
            (mu.getIntValue("type") == 1 ? valid : frozen).add(mu.clone());
        }
        JSONObject to = new JSONObject(true);
        to.put("whiteListCnt", master.getIntValue("whiteListCnt"));
        JSONObject o = Server.ok();
        o.put("to", to);
        o.put("masterListType1", valid);
        o.put("masterListType2", frozen);
        return o;
    }

    // masterId, phone, name (optional)
    static JSONObject saveMasterUser(Server.Req q) {
        JSONObject master = master(q);
        List<JSONObject> users = masterUsers(q, master);
        for (JSONObject mu : users) {
            if (mu.getString("userPhone").equals(q.get("phone"))) {
                throw new Server.Fail(500, "该手机号已授权");
            }
        }
        if (users.size() >= master.getIntValue("whiteListCnt")) {
            throw new Server.Fail(500, "可授权人数已用完");
        }
        JSONObject mu = new JSONObject(true);
        mu.put("muId", nextId(q, "masterUsers", "muId"));
        mu.put("masterId", master.getIntValue("id"));
        mu.put("userName", q.get("name"));
        mu.put("userPhone", q.get("phone"));
        mu.put("type", 1);
        q.s.db.getJSONArray("masterUsers").add(mu);
        JSONObject o = Server.ok();
        o.put("msg", "添加成功");
        o.put("muId", mu.getIntValue("muId"));
        return o;
    }

    // muId, type: 1 thaw, 2 freeze
    static JSONObject updateMasterUser(Server.Req q) {
        JSONObject mu = q.s.find("masterUsers", "muId", q.get("muId"));
        if (mu == null || !(q.get("type").equals("1") || q.get("type").equals("2"))) {
            throw new Server.Fail(500, "渠道用户不存在");
        }
        mu.put("type", q.num("type", 1));
        return Server.ok();
    }

    private static JSONObject master(Server.Req q) {
        JSONObject m = q.s.find("masters", "id", q.get("masterId"));
        if (m == null) {
            throw new Server.Fail(500, "驻场信息不存在");
        }
        return m;
    }

    private static List<JSONObject> masterUsers(Server.Req q, JSONObject master) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : q.s.db.getJSONArray("masterUsers")) {
            if (((JSONObject) o).getIntValue("masterId") == master.getIntValue("id")) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    // ---- statistics over startDate..endDate (yyyy-MM-dd, both included; today when missing)

    // brokerCompanyId, dates, position -> sumList: one row a store and one for the head office
    // (总部), with its staff count (cnt) and figures; position sorts: tens 1 cnt, 2 pv, 3 uv,
    // 4 phone; units 1 ascending, 2 descending.
    static JSONObject companySumDetail(Server.Req q) {
        JSONObject company = company(q);
        JSONArray rows = new JSONArray();
        List<JSONObject> places = new ArrayList<>(stores(q, company));
        JSONObject head = new JSONObject();
        head.put("id", 0);
        head.put("name", "总部");
        places.add(head);
        for (JSONObject place : places) {
            List<String> phones = new ArrayList<>();
            for (JSONObject e : staff(q, company, place.getIntValue("id"))) {
                phones.add(e.getString("phone"));
            }
            JSONObject row = figures(q, phones, 0);
            row.put("name", place.getString("name"));
            row.put("type", place.getIntValue("id") == 0 ? 1 : 2);
            row.put("cnt", phones.size());
            rows.add(row);
        }
        JSONObject o = Server.ok();
        o.put("sumList", sort(rows, q.get("position"), "cnt", "pvAll", "uvAll", "phoneHandbook"));
        return o;
    }

    // brokerCompanyId -> branchList: the stores' id and name
    static JSONObject companyBranchDetail(Server.Req q) {
        JSONObject o = Server.ok();
        o.put("branchList", branches(q, company(q)));
        return o;
    }

    // masterId, buildingId, dates, position -> listDetail: the master's channel users with their
    // figures at the building; position sorts: tens 1 pv, 2 uv, 3 phone; units as above.
    static JSONObject userStatisticsDateDetail(Server.Req q) {
        JSONObject master = master(q);
        JSONArray rows = new JSONArray();
        for (JSONObject mu : masterUsers(q, master)) {
            JSONObject row = figures(q, Collections.singleton(mu.getString("userPhone")), q.num("buildingId", 0));
            row.put("id", mu.getIntValue("muId"));
            row.put("name", mu.getString("userName").isEmpty() ? mu.getString("userPhone") : mu.getString("userName"));
            row.put("type", mu.getIntValue("type"));
            row.put("muType", mu.getString("type"));
            rows.add(row);
        }
        JSONObject o = Server.ok();
        o.put("listDetail", sort(rows, q.get("position"), "pvAll", "uvAll", "phoneHandbook"));
        return o;
    }

    /**
     * pvAll (views), uvAll (distinct visitors) and phoneHandbook (phone views) of the share
     * visits by these sharers in the request's date range, at one building (0: any).
     */
    static JSONObject figures(Server.Req q, Collection<String> sharers, int buildingId) {
        LocalDate start = date(q.get("startDate"));
        LocalDate end = date(q.get("endDate"));
        LocalDate today = LocalDate.now();
        int pv = 0;
        int phone = 0;
        Set<String> visitors = new HashSet<>();
        for (Object o : q.s.db.getJSONArray("shareVisits")) {
            JSONObject v = (JSONObject) o;
            LocalDate day = today.minusDays(v.getIntValue("daysAgo"));
            if (!sharers.contains(v.getString("sharer")) || day.isBefore(start) || day.isAfter(end)
                    || (buildingId != 0 && v.getIntValue("buildingId") != buildingId)) {
                continue;
            }
            visitors.add(v.getString("visitor"));
            phone += "phone".equals(v.getString("action")) ? 1 : 0;
            pv += "view".equals(v.getString("action")) ? 1 : 0;
        }
        JSONObject row = new JSONObject(true);
        row.put("pvAll", pv);
        row.put("uvAll", visitors.size());
        row.put("phoneHandbook", phone);
        return row;
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            return LocalDate.now();
        }
    }

    /** Sorts by position: its tens digit picks the key (1 the first), units 1 up, 2 down. */
    static JSONArray sort(JSONArray rows, String position, String... keys) {
        if (position.length() == 2 && position.charAt(0) >= '1' && position.charAt(0) - '1' < keys.length) {
            final String key = keys[position.charAt(0) - '1'];
            Comparator<Object> by = Comparator.comparingInt(o -> ((JSONObject) o).getIntValue(key));
            rows.sort(position.charAt(1) == '2' ? by.reversed() : by);
        }
        return rows;
    }
}
