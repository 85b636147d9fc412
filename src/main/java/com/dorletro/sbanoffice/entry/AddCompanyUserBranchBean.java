/*
 * Answer of adding a company branch: a result code, a message and the created branch in to.
 */
package com.dorletro.sbanoffice.entry;

public class AddCompanyUserBranchBean {
    private int code;
    private String msg;
    private ToBean to;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ToBean getTo() {
        return to;
    }

    public void setTo(ToBean to) {
        this.to = to;
    }

    /**
     * Adds nothing to BranchListBean; it only names the type of the to field.
     */
    public static class ToBean extends BranchListBean {
    }
}
