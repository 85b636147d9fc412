/*
 * Holds five int counters, pvAll, uvAll, phoneHandbook, type and cnt, each set and read on its own
 * through plain accessors. All start at 0, and none is derived from the others.
 */
package com.dorletro.sbanoffice.entry;

public class ListSumBean {
    private int pvAll;
    private int uvAll;
    private int phoneHandbook;
    private int type;
    private int cnt;

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public int getPhoneHandbook() {
        return phoneHandbook;
    }

    public void setPhoneHandbook(int phoneHandbook) {
        this.phoneHandbook = phoneHandbook;
    }

    public int getPvAll() {
        return pvAll;
    }

    public void setPvAll(int pvAll) {
        this.pvAll = pvAll;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUvAll() {
        return uvAll;
    }

    public void setUvAll(int uvAll) {
        this.uvAll = uvAll;
    }
}
