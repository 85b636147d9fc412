package com.dorletro.sbanoffice.entry;

/**
 * A point of the year-on-year line of a chart; same month/amount point as RealListEntity.
 */
public class YoyListEntity extends RealListEntity {
}
