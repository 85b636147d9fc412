package com.dorletro.sbanoffice.entry;

/**
 * The building detail answer; only its broker item is used here.
 */
public class BuildingDetailInfo {
    public static class BrokerListBean extends HouseDetailResponse.BrokerBuildingListBean {
    }
}
