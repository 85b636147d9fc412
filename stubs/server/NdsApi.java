// Stand-in for the statistics server (Urls.SERVICE_IP_NDS): broker companies, their stores and
// staff (part of the server stand-in, see Server.java). Its endpoints take no token.
package server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Map;

class NdsApi {

    static void register(Map<String, Server.Handler> r) {
        r.put(Server.NDS + "/brokerCompany/brokerCompanyCheck.json", NdsApi::brokerCompanyCheck);
    }

    // mobile -> type 0 for no company, 1 service expired cnt days ago, 2 service starts in cnt
    // days, 3 valid until date; with the staff member's company, store and customer service.
    static JSONObject brokerCompanyCheck(Server.Req q) {
        JSONObject o = Server.ok();
        JSONObject staff = q.s.find("staff", "phone", q.get("mobile"));
        if (staff == null) {
            o.put("type", 0);
            return o;
        }
        JSONObject company = q.s.find("companies", "id", staff.get("companyId"));
        LocalDate today = LocalDate.now();
        LocalDate start = LocalDate.parse(company.getString("serviceStart"));
        LocalDate end = LocalDate.parse(company.getString("serviceEnd"));
        if (today.isBefore(start)) {
            o.put("type", 2);
            o.put("cnt", String.valueOf(ChronoUnit.DAYS.between(today, start)));
        } else if (today.isAfter(end)) {
            o.put("type", 1);
            o.put("cnt", String.valueOf(ChronoUnit.DAYS.between(end, today)));
        } else {
            o.put("type", 3);
            o.put("date", end.toString());
        }
        JSONObject store = q.s.find("stores", "id", staff.get("storeId"));
        JSONObject to = new JSONObject(true);
        to.put("brokerCompanyId", company.getString("id"));
        to.put("brokerCompanyBranchId", store == null ? "" : store.getString("id"));
        to.put("bcbName", store == null ? "" : store.getString("name"));
        to.put("type", staff.getIntValue("type"));
        to.put("customerName", company.getString("customerName"));
        to.put("customerPhone", company.getString("customerPhone"));
        o.put("brokerCompanyEmployeeTO", to);
        return o;
    }
}
