package com.dorletro.sbanoffice.entry;

/**
 * A building image in HouseDetail; the same item as HouseDetailResponse.BuildingImageListBean.
 */
public class BuildingImageInfo extends HouseDetailResponse.BuildingImageListBean {
}
