package com.dorletro.sbanoffice.entry;

/**
 * A price item of a house in HouseDetail; the same item as HouseDetailResponse.HousePriceListBean.
 */
public class HousePriceList extends HouseDetailResponse.HousePriceListBean {
}
