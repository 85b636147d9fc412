/*
 * Describes one visitor's browsing record: code is an int, list holds one ListBean per house
 * looked at, and to holds the visitor's own summary as a ToBean. ClientClueBean.ListBean extends
 * ToBean, so these visitor fields also appear in the client list, and changing ToBean changes
 * both. Every member is a plain field with a getter and setter and no checks.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class BrokerClueAnalysisBean {
    private int code;
    /**
     * Null until set; no empty list is put in place by default, so readers must check before
     * iterating.
     */
    private List<ListBean> list;
    private ToBean to;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public ToBean getTo() {
        return to;
    }

    public void setTo(ToBean to) {
        this.to = to;
    }

    /**
     * One viewed house: where it sits (district, circle, building and house name), its picture
     * reference, its id and how many times it was accessed.
     */
    public static class ListBean {
        private String district;
        private String circle;
        /**
         * Dates are kept as text exactly as received; nothing here parses or orders them.
         */
        private String accessDate;
        private String buildingName;
        private String houseName;
        private String imageUrl;
        private int houseId;
        /**
         * An int total; an unset value reads as 0, which looks the same as a house with no
         * recorded access.
         */
        private int totalAccessCnt;

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getCircle() {
            return circle;
        }

        public void setCircle(String circle) {
            this.circle = circle;
        }

        public String getAccessDate() {
            return accessDate;
        }

        public void setAccessDate(String accessDate) {
            this.accessDate = accessDate;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getHouseId() {
            return houseId;
        }

        public void setHouseId(int houseId) {
            this.houseId = houseId;
        }

        public int getTotalAccessCnt() {
            return totalAccessCnt;
        }

        public void setTotalAccessCnt(int totalAccessCnt) {
            this.totalAccessCnt = totalAccessCnt;
        }
    }

    /**
     * A client (WeChat visitor) of the broker.
     */
    public static class ToBean {
        /**
         * Kept as text, unlike ColumnArticleListBean.createdTime, which is a long.
         */
        private String lastAccessTime;
        private String nickname;
        private String wxUsername;
        private String wxUsericon;
        /**
         * Building and house page-view counts are separate ints; no total is kept, so a sum must
         * be computed by the caller.
         */
        private int buildingPv;
        private int housePv;

        public String getLastAccessTime() {
            return lastAccessTime;
        }

        public void setLastAccessTime(String lastAccessTime) {
            this.lastAccessTime = lastAccessTime;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getWxUsername() {
            return wxUsername;
        }

        public void setWxUsername(String wxUsername) {
            this.wxUsername = wxUsername;
        }

        public String getWxUsericon() {
            return wxUsericon;
        }

        public void setWxUsericon(String wxUsericon) {
            this.wxUsericon = wxUsericon;
        }

        public int getBuildingPv() {
            return buildingPv;
        }

        public void setBuildingPv(int buildingPv) {
            this.buildingPv = buildingPv;
        }

        public int getHousePv() {
            return housePv;
        }

        public void setHousePv(int housePv) {
            this.housePv = housePv;
        }
    }
}
