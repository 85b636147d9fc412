/*
 * Gathers the string names under which history, URL links, user info and welcome-page data are
 * stored and looked up.
 */
package com.dorletro.sbanoffice.util;

public class CommonUtilAddress {
    /**
     * 历史记录
     */
    public static final String HistoryInfo = "history";

    /**
     * url链接
     */
    public static final String URLLINKINFO = "urllinks";
    /**
     * 用户信息
     */
    public static final String UserInfoSp = "userinfo";

    /**
     * 欢迎页
     */
    public static final String WelcomeInfo = "welcome";
}
