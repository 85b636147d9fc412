package com.dorletro.sbanoffice.entry;

/**
 * The building statistics answer; same shape as SbbGetBuildingStatisticsBean.
 */
public class GetBuildingStatisticsBean extends SbbGetBuildingStatisticsBean {
}
