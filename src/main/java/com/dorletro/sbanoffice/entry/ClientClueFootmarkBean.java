/*
 * Holds a footprint trail as an int code and a list of entries, each an access date with a memo,
 * both kept as text.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class ClientClueFootmarkBean {
    private int code;
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Neither field is parsed, so ordering entries by accessDate compares strings, not times.
     */
    public static class ListBean {
        private String accessDate;
        private String memo;

        public String getAccessDate() {
            return accessDate;
        }

        public void setAccessDate(String accessDate) {
            this.accessDate = accessDate;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }
}
