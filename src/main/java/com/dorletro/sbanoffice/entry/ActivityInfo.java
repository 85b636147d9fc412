/*
 * Answer listing activities: a result code and a list of ActivityModel items, null when absent.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class ActivityInfo {
    private int code;
    private List<ActivityModel> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ActivityModel> getList() {
        return list;
    }

    public void setList(List<ActivityModel> list) {
        this.list = list;
    }
}
