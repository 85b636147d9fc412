/*
 * Static helpers that turn numbers into display strings, either with fixed one or two decimals or
 * with trailing fractional zeros removed.
 */
package com.dorletro.sbanoffice.util;

import java.text.DecimalFormat;

/**
 * 格式化数字类
 */

public class NumberFormatUtils {
    public static String m2ByDecimalFormat(double price) {
        // "#.00" drops a leading zero and always prints two decimals: 0.5 gives ".50", 3 gives
        // "3.00".
        DecimalFormat df = new DecimalFormat("#.00");
        return df.format(price);
    }

    public static String m2ByString(double price) {
        // String.format uses the default locale, so the separator can be a comma rather than a
        // dot.
        return String.format("%.2f", price);
    }
    public static String m1ByString(double price) {
        return String.format("%.1f", price);
    }

    public static String m1(Object price) {
        // price must be a floating type such as Double or BigDecimal, and an Integer makes format
        // throw.
        return String.format("%.1f", price);
    }

    /***
     * 去掉小数点后面的0
     *
     * @param numBuffer
     * @return
     */

    public static String getData(double numBuffer){
        int s =(int)numBuffer;
        StringBuffer strBuffer = new StringBuffer();
        // 3.0 casts to 3 and compares equal, giving "3", while 3.5 stays "3.5".
        if(s==numBuffer) {
            strBuffer.append(s);
        }else{
            strBuffer.append(numBuffer);
        }
        return strBuffer.toString();

    }


    /**
     *   去掉小数点后多余的0
     * @param s
     * @return
     */
    public static String subZeroAndDot(String s){
        if(s.indexOf(".") > 0){
            // The lazy match is anchored at the end, so all trailing zeros go: "12.500" becomes
            // "12.5", and "12.000" becomes "12." and then "12". Text without a dot, or starting
            // with one, is returned as is.
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }
}
