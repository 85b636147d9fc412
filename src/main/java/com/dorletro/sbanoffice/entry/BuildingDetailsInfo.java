package com.dorletro.sbanoffice.entry;

/**
 * One name/content row of the building detail table.
 */
public class BuildingDetailsInfo {
    private String name;
    private String content;

    public BuildingDetailsInfo(String name, String content) {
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
