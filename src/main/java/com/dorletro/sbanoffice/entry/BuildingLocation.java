package com.dorletro.sbanoffice.entry;

/**
 * The map position of a collected building; the same item as
 * HouseDetailResponse.BuildingDetailBean.BuildingLocationBean.
 */
public class BuildingLocation extends HouseDetailResponse.BuildingDetailBean.BuildingLocationBean {
}
