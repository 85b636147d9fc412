/*
 * Holds a name and a list of ListMapTo entries; the list is null until set.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class WorkArea {
    private String name;
    private List<ListMapTo> listMapTo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ListMapTo> getListMapTo() {
        return listMapTo;
    }

    public void setListMapTo(List<ListMapTo> listMapTo) {
        this.listMapTo = listMapTo;
    }
}
