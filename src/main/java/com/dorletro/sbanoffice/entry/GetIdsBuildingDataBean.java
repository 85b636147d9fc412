/*
 * Holds one building-statistics result: an int code, a single day record and a list of further
 * records. All three are set and read through plain accessors with no logic of their own. The
 * nested IdsBuildingStatDayTOBean and ListBean carry the same counter, date and bookkeeping
 * fields, and ListBean adds two string fields at its top. Nothing here computes, validates or
 * links values. Each getter returns what the matching setter last stored, or the Java default (0,
 * 0L or null) if that setter was never called.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

/**
 * A fresh instance has code 0 and null for both the day record and the list, so a caller reading
 * nested data must check for null before using it.
 */
public class GetIdsBuildingDataBean {

    /**
     * A single record kept apart from the entries in list; no code here ties it to any list
     * element or copies values between them.
     */
    private IdsBuildingStatDayTOBean idsBuildingStatDayTO;
    /**
     * A plain int with no range check. An unset value reads as 0, which cannot be told apart from
     * an explicit 0.
     */
    private int code;
    /**
     * Typed with the nested ListBean, not the identically shaped IdsBuildingStatDayTOBean. The two
     * record types are therefore not interchangeable even though their common fields match.
     */
    private List<ListBean> list;

    public IdsBuildingStatDayTOBean getIdsBuildingStatDayTO() {
        return idsBuildingStatDayTO;
    }

    public void setIdsBuildingStatDayTO(IdsBuildingStatDayTOBean idsBuildingStatDayTO) {
        this.idsBuildingStatDayTO = idsBuildingStatDayTO;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored reference itself, so adding to or removing from the returned list changes
     * this bean's contents; it is null until setList is called.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes made through the
     * caller's reference show up here too; null is accepted and stored.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so it can be created without an outer instance. It declares no
     * constructor, so only the implicit no-argument one exists.
     */
    public static class IdsBuildingStatDayTOBean {

        /**
         * id and buildingId are separate plain ints. Nothing here checks buildingId against any
         * other record, and both read 0 until set.
         */
        private int id;
        private int buildingId;
        /**
         * statDate, statWeek and statMonth are kept as raw strings with no parsing or format
         * check, so any date ordering or grouping has to be done by the caller.
         */
        private String statDate;
        private String statWeek;
        private String statMonth;
        /**
         * The counters from here down to forwardAll are independent int fields; setting one never
         * updates another.
         */
        private int pvBuilding;
        private int uvBuilding;
        private int phoneBuilding;
        private int pvBuildingFv;
        private int uvBuildingFv;
        private int phoneBuildingFv;
        private int pvHandbook;
        private int uvHandbook;
        private int pvHouseFv;
        private int uvHouseFv;
        private int phoneHandbook;
        private int phoneHouseFv;
        private int forwardBuilding;
        private int pvBuildingVideoFv;
        private int uvBuildingVideoFv;
        private int forwardBuildingFv;
        private int forwardHandbook;
        private int forwardHouseFv;
        /**
         * pvAll, uvAll, phoneAll and forwardAll are stored values, not sums, because no code here
         * adds up the per-source counters. If pvBuilding is 3 and pvHandbook is 2, pvAll still
         * reads 0 until setPvAll is called.
         */
        private int pvAll;
        private int uvAll;
        private int phoneAll;
        private int forwardAll;
        private int status;
        /**
         * createdDate and updateDate are longs, unlike the string statDate, and no conversion
         * between the two forms happens in this class.
         */
        private long createdDate;
        private long updateDate;
        /**
         * weekOfYear is an int held alongside the string statWeek. This class does not keep the
         * two in step, so each must be set on its own.
         */
        private int weekOfYear;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBuildingId() {
            return buildingId;
        }

        public void setBuildingId(int buildingId) {
            this.buildingId = buildingId;
        }

        public String getStatDate() {
            return statDate;
        }

        public void setStatDate(String statDate) {
            this.statDate = statDate;
        }

        public String getStatWeek() {
            return statWeek;
        }

        public void setStatWeek(String statWeek) {
            this.statWeek = statWeek;
        }

        public String getStatMonth() {
            return statMonth;
        }

        public void setStatMonth(String statMonth) {
            this.statMonth = statMonth;
        }

        public int getPvBuilding() {
            return pvBuilding;
        }

        public void setPvBuilding(int pvBuilding) {
            this.pvBuilding = pvBuilding;
        }

        public int getUvBuilding() {
            return uvBuilding;
        }

        public void setUvBuilding(int uvBuilding) {
            this.uvBuilding = uvBuilding;
        }

        public int getPhoneBuilding() {
            return phoneBuilding;
        }

        public void setPhoneBuilding(int phoneBuilding) {
            this.phoneBuilding = phoneBuilding;
        }

        public int getPvBuildingFv() {
            return pvBuildingFv;
        }

        public void setPvBuildingFv(int pvBuildingFv) {
            this.pvBuildingFv = pvBuildingFv;
        }

        public int getUvBuildingFv() {
            return uvBuildingFv;
        }

        public void setUvBuildingFv(int uvBuildingFv) {
            this.uvBuildingFv = uvBuildingFv;
        }

        public int getPhoneBuildingFv() {
            return phoneBuildingFv;
        }

        public void setPhoneBuildingFv(int phoneBuildingFv) {
            this.phoneBuildingFv = phoneBuildingFv;
        }

        public int getPvHandbook() {
            return pvHandbook;
        }

        public void setPvHandbook(int pvHandbook) {
            this.pvHandbook = pvHandbook;
        }

        public int getUvHandbook() {
            return uvHandbook;
        }

        public void setUvHandbook(int uvHandbook) {
            this.uvHandbook = uvHandbook;
        }

        public int getPvHouseFv() {
            return pvHouseFv;
        }

        public void setPvHouseFv(int pvHouseFv) {
            this.pvHouseFv = pvHouseFv;
        }

        public int getUvHouseFv() {
            return uvHouseFv;
        }

        public void setUvHouseFv(int uvHouseFv) {
            this.uvHouseFv = uvHouseFv;
        }

        public int getPhoneHandbook() {
            return phoneHandbook;
        }

        public void setPhoneHandbook(int phoneHandbook) {
            this.phoneHandbook = phoneHandbook;
        }

        public int getPhoneHouseFv() {
            return phoneHouseFv;
        }

        public void setPhoneHouseFv(int phoneHouseFv) {
            this.phoneHouseFv = phoneHouseFv;
        }

        public int getForwardBuilding() {
            return forwardBuilding;
        }

        public void setForwardBuilding(int forwardBuilding) {
            this.forwardBuilding = forwardBuilding;
        }

        public int getPvBuildingVideoFv() {
            return pvBuildingVideoFv;
        }

        public void setPvBuildingVideoFv(int pvBuildingVideoFv) {
            this.pvBuildingVideoFv = pvBuildingVideoFv;
        }

        public int getUvBuildingVideoFv() {
            return uvBuildingVideoFv;
        }

        public void setUvBuildingVideoFv(int uvBuildingVideoFv) {
            this.uvBuildingVideoFv = uvBuildingVideoFv;
        }

        public int getForwardBuildingFv() {
            return forwardBuildingFv;
        }

        public void setForwardBuildingFv(int forwardBuildingFv) {
            this.forwardBuildingFv = forwardBuildingFv;
        }

        public int getForwardHandbook() {
            return forwardHandbook;
        }

        public void setForwardHandbook(int forwardHandbook) {
            this.forwardHandbook = forwardHandbook;
        }

        public int getForwardHouseFv() {
            return forwardHouseFv;
        }

        public void setForwardHouseFv(int forwardHouseFv) {
            this.forwardHouseFv = forwardHouseFv;
        }

        public int getPvAll() {
            return pvAll;
        }

        public void setPvAll(int pvAll) {
            this.pvAll = pvAll;
        }

        public int getUvAll() {
            return uvAll;
        }

        public void setUvAll(int uvAll) {
            this.uvAll = uvAll;
        }

        public int getPhoneAll() {
            return phoneAll;
        }

        public void setPhoneAll(int phoneAll) {
            this.phoneAll = phoneAll;
        }

        public int getForwardAll() {
            return forwardAll;
        }

        public void setForwardAll(int forwardAll) {
            this.forwardAll = forwardAll;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the long as stored, so values beyond the int range come back untruncated and
         * with no unit conversion.
         */
        public long getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(long createdDate) {
            this.createdDate = createdDate;
        }

        public long getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }

        public int getWeekOfYear() {
            return weekOfYear;
        }

        public void setWeekOfYear(int weekOfYear) {
            this.weekOfYear = weekOfYear;
        }
    }

    /**
     * Repeats every field and accessor of IdsBuildingStatDayTOBean instead of extending it. A
     * change to one record layout has to be made in both classes by hand to keep them matching.
     */
    public static class ListBean {
        /**
         * statWeekend and statWeekstat exist only in ListBean. They are plain strings with no link
         * to statWeek or weekOfYear below.
         */
        private String statWeekend;
        private String statWeekstat;

        public String getStatWeekend() {
            return statWeekend;
        }

        public void setStatWeekend(String statWeekend) {
            this.statWeekend = statWeekend;
        }

        public String getStatWeekstat() {
            return statWeekstat;
        }

        public void setStatWeekstat(String statWeekstat) {
            this.statWeekstat = statWeekstat;
        }

        /**
         * These fields are declared after the two extra accessors; Java allows this, and they
         * behave the same as fields declared first.
         */
        private int id;
        private int buildingId;
        private String statDate;
        private String statWeek;
        private String statMonth;
        private int pvBuilding;
        private int uvBuilding;
        private int phoneBuilding;
        private int pvBuildingFv;
        private int uvBuildingFv;
        private int phoneBuildingFv;
        private int pvHandbook;
        private int uvHandbook;
        private int pvHouseFv;
        private int uvHouseFv;
        private int phoneHandbook;
        private int phoneHouseFv;
        private int forwardBuilding;
        private int pvBuildingVideoFv;
        private int uvBuildingVideoFv;
        private int forwardBuildingFv;
        private int forwardHandbook;
        private int forwardHouseFv;
        /**
         * As in IdsBuildingStatDayTOBean, these totals are stored as given rather than derived
         * from the per-source counters above, so a caller filling the counters must also set the
         * totals.
         */
        private int pvAll;
        private int uvAll;
        private int phoneAll;
        private int forwardAll;
        private int status;
        private long createdDate;
        private long updateDate;
        /**
         * weekOfYear closes the field list of both record types, which keeps the two layouts
         * parallel field for field.
         */
        private int weekOfYear;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBuildingId() {
            return buildingId;
        }

        public void setBuildingId(int buildingId) {
            this.buildingId = buildingId;
        }

        public String getStatDate() {
            return statDate;
        }

        public void setStatDate(String statDate) {
            this.statDate = statDate;
        }

        public String getStatWeek() {
            return statWeek;
        }

        public void setStatWeek(String statWeek) {
            this.statWeek = statWeek;
        }

        public String getStatMonth() {
            return statMonth;
        }

        public void setStatMonth(String statMonth) {
            this.statMonth = statMonth;
        }

        public int getPvBuilding() {
            return pvBuilding;
        }

        public void setPvBuilding(int pvBuilding) {
            this.pvBuilding = pvBuilding;
        }

        public int getUvBuilding() {
            return uvBuilding;
        }

        public void setUvBuilding(int uvBuilding) {
            this.uvBuilding = uvBuilding;
        }

        public int getPhoneBuilding() {
            return phoneBuilding;
        }

        public void setPhoneBuilding(int phoneBuilding) {
            this.phoneBuilding = phoneBuilding;
        }

        public int getPvBuildingFv() {
            return pvBuildingFv;
        }

        public void setPvBuildingFv(int pvBuildingFv) {
            this.pvBuildingFv = pvBuildingFv;
        }

        public int getUvBuildingFv() {
            return uvBuildingFv;
        }

        public void setUvBuildingFv(int uvBuildingFv) {
            this.uvBuildingFv = uvBuildingFv;
        }

        public int getPhoneBuildingFv() {
            return phoneBuildingFv;
        }

        public void setPhoneBuildingFv(int phoneBuildingFv) {
            this.phoneBuildingFv = phoneBuildingFv;
        }

        public int getPvHandbook() {
            return pvHandbook;
        }

        public void setPvHandbook(int pvHandbook) {
            this.pvHandbook = pvHandbook;
        }

        public int getUvHandbook() {
            return uvHandbook;
        }

        public void setUvHandbook(int uvHandbook) {
            this.uvHandbook = uvHandbook;
        }

        public int getPvHouseFv() {
            return pvHouseFv;
        }

        public void setPvHouseFv(int pvHouseFv) {
            this.pvHouseFv = pvHouseFv;
        }

        public int getUvHouseFv() {
            return uvHouseFv;
        }

        public void setUvHouseFv(int uvHouseFv) {
            this.uvHouseFv = uvHouseFv;
        }

        public int getPhoneHandbook() {
            return phoneHandbook;
        }

        public void setPhoneHandbook(int phoneHandbook) {
            this.phoneHandbook = phoneHandbook;
        }

        public int getPhoneHouseFv() {
            return phoneHouseFv;
        }

        public void setPhoneHouseFv(int phoneHouseFv) {
            this.phoneHouseFv = phoneHouseFv;
        }

        public int getForwardBuilding() {
            return forwardBuilding;
        }

        public void setForwardBuilding(int forwardBuilding) {
            this.forwardBuilding = forwardBuilding;
        }

        public int getPvBuildingVideoFv() {
            return pvBuildingVideoFv;
        }

        public void setPvBuildingVideoFv(int pvBuildingVideoFv) {
            this.pvBuildingVideoFv = pvBuildingVideoFv;
        }

        public int getUvBuildingVideoFv() {
            return uvBuildingVideoFv;
        }

        public void setUvBuildingVideoFv(int uvBuildingVideoFv) {
            this.uvBuildingVideoFv = uvBuildingVideoFv;
        }

        public int getForwardBuildingFv() {
            return forwardBuildingFv;
        }

        public void setForwardBuildingFv(int forwardBuildingFv) {
            this.forwardBuildingFv = forwardBuildingFv;
        }

        public int getForwardHandbook() {
            return forwardHandbook;
        }

        public void setForwardHandbook(int forwardHandbook) {
            this.forwardHandbook = forwardHandbook;
        }

        public int getForwardHouseFv() {
            return forwardHouseFv;
        }

        public void setForwardHouseFv(int forwardHouseFv) {
            this.forwardHouseFv = forwardHouseFv;
        }

        public int getPvAll() {
            return pvAll;
        }

        public void setPvAll(int pvAll) {
            this.pvAll = pvAll;
        }

        public int getUvAll() {
            return uvAll;
        }

        public void setUvAll(int uvAll) {
            this.uvAll = uvAll;
        }

        public int getPhoneAll() {
            return phoneAll;
        }

        public void setPhoneAll(int phoneAll) {
            this.phoneAll = phoneAll;
        }

        public int getForwardAll() {
            return forwardAll;
        }

        public void setForwardAll(int forwardAll) {
            this.forwardAll = forwardAll;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(long createdDate) {
            this.createdDate = createdDate;
        }

        public long getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }

        public int getWeekOfYear() {
            return weekOfYear;
        }

        /**
         * There is no range check: any int, including 0 or a negative value, is stored unchanged.
         */
        public void setWeekOfYear(int weekOfYear) {
            this.weekOfYear = weekOfYear;
        }
    }

}
