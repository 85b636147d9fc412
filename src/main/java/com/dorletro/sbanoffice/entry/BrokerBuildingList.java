package com.dorletro.sbanoffice.entry;

/**
 * A broker of a house in HouseDetail; the same item as
 * HouseDetailResponse.BrokerBuildingListBean.
 */
public class BrokerBuildingList extends HouseDetailResponse.BrokerBuildingListBean {
}
