package com.dorletro.sbanoffice.entry;

public class HandBookListInfo {
    /**
     * A house handbook row; DATE rows only head the rows of one day (see MyHouseHandBookUtils).
     */
    public static class ListBean {
        public enum ViewType {
            DATE, CONTENT
        }

        private ViewType type;
        private String date;

        public ViewType getType() {
            return type;
        }

        public void setType(ViewType type) {
            this.type = type;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
