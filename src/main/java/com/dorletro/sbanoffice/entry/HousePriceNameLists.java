/*
 * Holds a result code and a list of PriceNameList items. The list stays null until
 * setPriceNameList is called and is stored as given, without a copy.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class HousePriceNameLists {
    private int code;
    private List<PriceNameList> priceNameList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<PriceNameList> getPriceNameList() {
        return priceNameList;
    }

    public void setPriceNameList(List<PriceNameList> priceNameList) {
        this.priceNameList = priceNameList;
    }
}
