/*
 * Holds an int code plus a ToBean, which adds nothing to ListUBean, so the record has exactly
 * ListUBean's fields.
 */
package com.dorletro.sbanoffice.entry;

public class GetBrokerCompanyEmployeeDetailBean {
    private int code;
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

    public static class ToBean extends ListUBean {
    }
}
