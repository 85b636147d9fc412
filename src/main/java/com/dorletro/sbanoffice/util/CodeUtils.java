/*
 * Holds a few shared status values on one lazily created instance, which the holder class builds
 * on the first instance() call. The value 418 matches Code.PLEASE_RELOGIN.
 */
package com.dorletro.sbanoffice.util;

public class CodeUtils {

    public int CODE_SUCCESS = 200; //正确%200%
    public String CODE_SUCCESS_STRING = "200";
    //是否是认证用户
    public int CODE_AuthorType = 0;
    public int CODE_PLEASE_RELOGIN = 418;

    private CodeUtils() {
    }

    public static CodeUtils instance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final CodeUtils INSTANCE = new CodeUtils();
    }
}
