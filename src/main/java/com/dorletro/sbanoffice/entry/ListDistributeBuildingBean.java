package com.dorletro.sbanoffice.entry;

/**
 * A slice of the building distribution pie (standardCategory and its rate); the same item
 * as BuildingCompanyInfo12.
 */
public class ListDistributeBuildingBean extends BuildingCompanyInfo12 {
}
