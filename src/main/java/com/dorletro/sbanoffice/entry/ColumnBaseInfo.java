/*
 * Describes a column: an int code, a subscription flag and the column's own data in a nested
 * ColumnTOBean with name, description, content, link and status number.
 */
package com.dorletro.sbanoffice.entry;

public class ColumnBaseInfo {
    private int code;
    /**
     * Primitive boolean, so a missing value reads as false; the accessors are isIsSubscibe and
     * setIsSubscibe, spelled after the field.
     */
    private boolean isSubscibe;
    /**
     * Null until set, so its getters cannot be reached without a check.
     */
    private ColumnTOBean columnTO;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isIsSubscibe() {
        return isSubscibe;
    }

    public void setIsSubscibe(boolean isSubscibe) {
        this.isSubscibe = isSubscibe;
    }

    public ColumnTOBean getColumnTO() {
        return columnTO;
    }

    public void setColumnTO(ColumnTOBean columnTO) {
        this.columnTO = columnTO;
    }

    public static class ColumnTOBean {
        private String name;
        private String descript;
        private String content;
        private String url;
        /**
         * An int status with no named values here; unset reads as 0.
         */
        private int status;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescript() {
            return descript;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
