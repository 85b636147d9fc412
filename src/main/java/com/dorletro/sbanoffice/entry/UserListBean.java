/*
 * Holds one user's statistics row: id, name, pvAll, uvAll, a type code and a phoneHandbook count,
 * with plain getters and setters and no checks.
 */
package com.dorletro.sbanoffice.entry;

/**
 * desc   : 总体UV（独立访客）对象类
 */

public class UserListBean {

    private int id;
    private String name;
    /**
     * pvAll and uvAll are independent ints that read 0 until set; nothing here derives one from
     * the other or sums them.
     */
    private int pvAll;
    private int type;         //用户类型
    private int uvAll;
    private int phoneHandbook;  //电话查看楼册数量

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
