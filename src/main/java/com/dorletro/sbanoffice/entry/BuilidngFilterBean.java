package com.dorletro.sbanoffice.entry;

/**
 * A filter tag of the building search; id is the filter's number.
 */
public class BuilidngFilterBean {
    private String name;
    private int id;
    private boolean selected;

    public BuilidngFilterBean(String name, int id, boolean selected) {
        this.name = name;
        this.id = id;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
