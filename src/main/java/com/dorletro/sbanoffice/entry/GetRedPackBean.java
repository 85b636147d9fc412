/*
 * Holds a result code, an int cnt and an RtoBean. The RtoBean keeps costPrice, price and
 * priceToday as strings and cnt1 as an int. Accessors only read or replace fields.
 */
package com.dorletro.sbanoffice.entry;

public class GetRedPackBean {
    private int code;
    /**
     * Separate from RtoBean's cnt1. The two counts are set independently, and nothing here keeps
     * them in step.
     */
    private int cnt;
    private RtoBean rto;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public RtoBean getRto() {
        return rto;
    }

    public void setRto(RtoBean rto) {
        this.rto = rto;
    }

    public static class RtoBean {
        /**
         * The three prices are strings, so any arithmetic on them needs parsing first, and an
         * unset one is null rather than zero.
         */
        private String costPrice;
        private String price;
        private String priceToday;
        private int cnt1;

        public String getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(String costPrice) {
            this.costPrice = costPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceToday() {
            return priceToday;
        }

        public void setPriceToday(String priceToday) {
            this.priceToday = priceToday;
        }

        public int getCnt1() {
            return cnt1;
        }

        public void setCnt1(int cnt1) {
            this.cnt1 = cnt1;
        }
    }
}
