/*
 * Carries two strings, a house id and a count, set together by the only constructor. Both are
 * Strings, so any receiver needing numbers must parse them. Non-numeric text would fail at that
 * point, not here.
 */
package com.dorletro.sbanoffice.event;

public class DeleteHouseEvent {

    private String houseId;
    private String houseCount;

    public DeleteHouseEvent(String houseId, String houseCount) {
        this.houseId = houseId;
        this.houseCount = houseCount;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseCount() {
        return houseCount;
    }

    public void setHouseCount(String houseCount) {
        this.houseCount = houseCount;
    }
}
