package com.dorletro.sbanoffice.entry;

/**
 * The buildings of a search; the same shape (code, buildingList) as BuildingMap.
 */
public class BuildingLists extends BuildingMap {
}
