/*
 * Holds permission names as string constants, one named under the android.permission prefix and
 * one under this application's package.
 */
package com.dorletro.sbanoffice;

public final class Manifest {
    public static final class permission {
        public static final String BAIDU_LOCATION_SERVICE = "android.permission.BAIDU_LOCATION_SERVICE";
        public static final String JPUSH_MESSAGE = "com.dorletro.sbanoffice.permission.JPUSH_MESSAGE";
    }
}
