/*
 * Holds only a price label as text; an unset label reads as null.
 */
package com.dorletro.sbanoffice.entry;

public class BuildingHousePriceInfo {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
