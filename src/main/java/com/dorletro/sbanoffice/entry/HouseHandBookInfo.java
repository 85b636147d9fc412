/*
 * Holds a result code and a ToBean carrying one consumerName string. Accessors only read or
 * replace fields.
 */
package com.dorletro.sbanoffice.entry;

public class HouseHandBookInfo {
    private int code;
    /**
     * Null until setTo is called, so getTo().getConsumerName() throws a NullPointerException on an
     * unset bean.
     */
    private ToBean to;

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

    public static class ToBean {
        private String consumerName;

        public String getConsumerName() {
            return consumerName;
        }

        public void setConsumerName(String consumerName) {
            this.consumerName = consumerName;
        }
    }
}
