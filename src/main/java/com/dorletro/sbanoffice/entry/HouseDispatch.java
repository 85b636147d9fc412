/*
 * Wraps an int code and a list of HouseDispatchInfo items, storing and returning the same list
 * reference without copying.
 */
package com.dorletro.sbanoffice.entry;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class shape, and changing the
 * fields changes that value.
 */
public class HouseDispatch implements Serializable{


    private int code;
    private List<HouseDispatchInfo> houseList;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<HouseDispatchInfo> getHouseList() {
        return houseList;
    }

    public void setHouseList(List<HouseDispatchInfo> houseList) {
        this.houseList = houseList;
    }

}
