/*
 * A serializable name-and-id pair with plain accessors. Neither field is transient, so Java
 * serialization writes both; the id reads 0 and the name null until set.
 */
package com.dorletro.sbanoffice.entry;

import java.io.Serializable;

public class Bds_house_price implements Serializable {
    private String house_price_name;
    private int house_price_id;

    public void setHouse_price_name(String house_price_name) {
        this.house_price_name = house_price_name;
    }

    public String getHouse_price_name() {
        return house_price_name;
    }

    public void setHouse_price_id(int house_price_id) {
        this.house_price_id = house_price_id;
    }

    public int getHouse_price_id() {
        return house_price_id;
    }
}
