/*
 * Pairs a cost name with a drawable id and an include flag, all set by the constructor.
 */
package com.dorletro.sbanoffice.entry;

/**
 * A cost that the rent may include (property fee, heating...), with its icon.
 */
public class IncludeMoneyInfo {
    /**
     * Has no setter, so the name fixed at construction cannot change, while drawableId and include
     * can be replaced later.
     */
    private String name;
    private int drawableId;
    private boolean include;

    public IncludeMoneyInfo(String name, int drawableId, boolean include) {
        this.name = name;
        this.drawableId = drawableId;
        this.include = include;
    }

    public String getName() {
        return name;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public boolean isInclude() {
        return include;
    }

    public void setInclude(boolean include) {
        this.include = include;
    }
}
