package com.dorletro.sbanoffice.entry;

/**
 * One name/content row of the house detail table.
 */
public class HouseDetailInfo {
    private String name;
    private String content;

    public HouseDetailInfo(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
