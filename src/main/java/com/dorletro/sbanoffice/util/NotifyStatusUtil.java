/*
 * Holds the shared constant ISREAD, set to 1.
 */
package com.dorletro.sbanoffice.util;

/**
 * 功能描述：通知状状态工具类
 */

public class NotifyStatusUtil {

    public static final int ISREAD = 1;
}
