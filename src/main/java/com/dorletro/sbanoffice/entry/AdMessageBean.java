/*
 * Holds two URL strings, an int time, and a play flag starting false.
 */
package com.dorletro.sbanoffice.entry;

public class AdMessageBean {
    private String adUrl;
    private int adTime;
    private String adPictureUrl;
    private boolean isPlayAd = false;
}
