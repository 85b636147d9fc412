/*
 * Carries a client list: an int code, an int cnt and one ListBean per client.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class ClientClueBean {
    private int code;
    /**
     * cnt is kept apart from list, so it is not recomputed when the list changes.
     */
    private int cnt;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each client row inherits every visitor field of BrokerClueAnalysisBean.ToBean (names, icon,
     * last access, page views) and adds its own id and creation date.
     */
    public static class ListBean extends BrokerClueAnalysisBean.ToBean {
        private int id;
        private String createdDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }
    }
}
