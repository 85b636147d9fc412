/*
 * Bundles an int code, a message, a count and a list of MyHouseList entries. count is stored
 * separately and never compared with the list's size, and the list getter returns the exact
 * reference that was set, or null.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class MyHouse {
    private int code;
    private String msg;
    private int count;

    private List<MyHouseList> myHouseList;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
    public void setMyHouseList(List<MyHouseList> myHouseList) {
        this.myHouseList = myHouseList;
    }

    public List<MyHouseList> getMyHouseList() {
        return myHouseList;
    }
    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
