package com.dorletro.sbanoffice.entry;

/**
 * An acreage range of the search conditions: the same shape as a price range.
 */
public class AreaList extends PriceList {

    public AreaList() {
    }

    public AreaList(int houseId, int id, int maxId, String name, int position, int userRole) {
        super(houseId, id, maxId, name, position, userRole);
    }
}
