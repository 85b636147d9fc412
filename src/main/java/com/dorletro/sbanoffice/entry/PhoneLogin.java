/*
 * Holds the integer code, message and des text together with a token, a user id and a role, all as
 * plain stored values. Token, user id and role are strings, so a caller that needs a numeric id
 * must parse it.
 */
package com.dorletro.sbanoffice.entry;

public class PhoneLogin {
    private int code;
    private String msg;
    private String des;
    /**
     * The token is kept as given, without trimming or validation, and is null until set.
     */
    private String token;
    private String userId;
    private String role;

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

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
