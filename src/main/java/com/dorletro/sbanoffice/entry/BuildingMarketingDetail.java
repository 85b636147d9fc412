/*
 * Carries a building's marketing page: code is an int, to holds the building-level text (name,
 * delivery standard, property fee, remark, update time), bhmTO holds one row of column titles, and
 * list holds the data rows. Each ListBean row extends BhmTOBean, so rows and titles share the same
 * seven fields and a table can be drawn by reading the same getters from both. Rows add only
 * buildingZuoName, which the title object lacks.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class BuildingMarketingDetail {
    private int code;
    private ToBean to;
    /**
     * Null until set; a missing list and an empty one are told apart only by checking for null.
     */
    private List<ListBean> list;
    private BhmTOBean bhmTO;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ToBean getTo() {
        return to;
    }

    public void setTo(ToBean to) {
        this.to = to;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public BhmTOBean getBhmTO() {
        return bhmTO;
    }

    public void setBhmTO(BhmTOBean bhmTO) {
        this.bhmTO = bhmTO;
    }

    public static class ToBean {
        private String buildingName;
        private String deliveryStandard;
        /**
         * The property fee is text, so units or ranges pass through unchanged and nothing here
         * computes with it.
         */
        private String propertyManagerPrice;
        private String remark;
        /**
         * The only numeric field of ToBean, held as a long; an unset value reads as 0, so a
         * missing time cannot be told apart from a real value of 0.
         */
        private long marking_update_time;

        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public String getDeliveryStandard() {
            return deliveryStandard;
        }

        public void setDeliveryStandard(String deliveryStandard) {
            this.deliveryStandard = deliveryStandard;
        }

        public String getPropertyManagerPrice() {
            return propertyManagerPrice;
        }

        public void setPropertyManagerPrice(String propertyManagerPrice) {
            this.propertyManagerPrice = propertyManagerPrice;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public long getMarking_update_time() {
            return marking_update_time;
        }

        public void setMarking_update_time(long marking_update_time) {
            this.marking_update_time = marking_update_time;
        }
    }

    /**
     * A data row of the table; because it is a BhmTOBean, any field added to BhmTOBean also
     * appears in every row.
     */
    public static class ListBean extends BhmTOBean {
        private String buildingZuoName;

        public String getBuildingZuoName() {
            return buildingZuoName;
        }

        public void setBuildingZuoName(String buildingZuoName) {
            this.buildingZuoName = buildingZuoName;
        }
    }

    /**
     * The column titles of the marketing table.
     */
    public static class BhmTOBean {
        private String houseCode;
        private String area;
        private String floor;
        private String decoration;
        private String orientation;
        /**
         * The day price is text, so a value with a unit suffix is kept as received and must be
         * parsed before any arithmetic.
         */
        private String dayPrice;
        /**
         * This remark belongs to a table row or the title row, separate from ToBean.remark for the
         * whole building.
         */
        private String remark;

        public String getHouseCode() {
            return houseCode;
        }

        public void setHouseCode(String houseCode) {
            this.houseCode = houseCode;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getDecoration() {
            return decoration;
        }

        public void setDecoration(String decoration) {
            this.decoration = decoration;
        }

        public String getOrientation() {
            return orientation;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public String getDayPrice() {
            return dayPrice;
        }

        public void setDayPrice(String dayPrice) {
            this.dayPrice = dayPrice;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
