/*
 * Pairs an int drawable id with a VIP level string. The two-argument constructor sets both at
 * once, and the empty constructor leaves 0 and null for the setters to fill.
 */
package com.dorletro.sbanoffice.entry;

public class VipModel {
    private int drawableId;
    private String vipLevel;

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public VipModel(int drawableId, String vipLevel) {
        this.drawableId = drawableId;
        this.vipLevel = vipLevel;
    }

    public VipModel() {
    }
}
