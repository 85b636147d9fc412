/*
 * Tests the building and house history stores end to end: rows are inserted, read back and then
 * both tables are cleared. Building rows are read with queryLimit, which returns the first rows
 * inserted, cut to the limit. House rows are read with queryAll and put in order with
 * SortUtils.sortByDate, newest first. A repeated name leaves one row carrying the later date.
 */
package com.dorletro.sbanoffice.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorletro.sbanoffice.entry.BuildingHistory;
import com.dorletro.sbanoffice.entry.HouseHistory;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryDaoTest {

    @Test
    public void historiesAreSavedReadBackInOrderAndCleared() {
        BuildingDao.insertBuildingHistory(new BuildingHistory(null, "2019/05/01 10:00:00", "11", "国贸大厦"));
        BuildingDao.insertBuildingHistory(new BuildingHistory(null, "2019/05/02 10:00:00", "12", "银泰中心"));
        BuildingDao.insertBuildingHistory(new BuildingHistory(null, "2019/05/03 10:00:00", "13", "华贸中心"));
        // Three rows are stored and the limit is 2, so only 国贸大厦 (id 11) and then 银泰中心 (id 12)
        // come back, and 华贸中心 is left out.
        List<BuildingHistory> buildings = BuildingDao.queryLimit(2);
        assertEquals(2, buildings.size());
        assertEquals("国贸大厦", buildings.get(0).getName());
        assertEquals("12", buildings.get(1).getBuildingId());

        HouseDao.insertHouseHistory(new HouseHistory(null, "2019/05/01 10:00:00", "望京"));
        HouseDao.insertHouseHistory(new HouseHistory(null, "2019/05/02 10:00:00", "国贸"));
        // the same text again replaces the older row instead of adding one
        HouseDao.insertHouseHistory(new HouseHistory(null, "2019/05/03 10:00:00", "望京"));
        List<HouseHistory> houses = HouseDao.queryAll();
        // The order of queryAll is not relied on. After sorting, the re-inserted 望京, dated
        // 2019/05/03, comes before 国贸, dated 2019/05/02.
        SortUtils.sortByDate(houses);
        assertEquals(2, houses.size());
        assertEquals("望京", houses.get(0).getName());
        assertEquals("2019/05/03 10:00:00", houses.get(0).getDate());
        assertEquals("国贸", houses.get(1).getName());

        BuildingDao.clearBuildingHistory();
        HouseDao.clearHouseHistory();
        // Once cleared, each query returns an empty list rather than null.
        assertTrue(BuildingDao.queryAll().isEmpty());
        assertTrue(HouseDao.queryAll().isEmpty());
    }
}
