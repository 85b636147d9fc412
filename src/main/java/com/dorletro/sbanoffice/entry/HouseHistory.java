/*
 * Stores a search entry as an id, a date string and a name, with a no-argument constructor and one
 * that sets all three.
 */
package com.dorletro.sbanoffice.entry;

/**
 * A search text the user entered before (greenDAO entity, see HouseDao).
 */
public class HouseHistory {
    /**
     * A boxed Long, so it can be null, unlike a primitive long, which would start at 0.
     */
    private Long id;
    private String date;
    private String name;

    public HouseHistory() {
    }

    public HouseHistory(Long id, String date, String name) {
        this.id = id;
        this.date = date;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
