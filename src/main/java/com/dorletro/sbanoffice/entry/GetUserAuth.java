/*
 * Carries an authorization result: an int code, a list of CircleList entries, one BdsBrokerTO and
 * a reasionId string, each held as set with no checks.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

/**
 * Unlike the other classes here, this one does not implement Serializable. Its reference fields
 * start null and code starts at 0.
 */
public class GetUserAuth {


    private int code;
    private List<CircleList> circleList;
    private BdsBrokerTO bdsBrokerTO;
    private String reasionId;

    public String getReasionId() {
        return reasionId;
    }

    public void setReasionId(String reasionId) {
        this.reasionId = reasionId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCircleList(List<CircleList> circleList) {
        this.circleList = circleList;
    }

    public List<CircleList> getCircleList() {
        return circleList;
    }

    public void setBdsBrokerTO(BdsBrokerTO bdsBrokerTO) {
        this.bdsBrokerTO = bdsBrokerTO;
    }

    public BdsBrokerTO getBdsBrokerTO() {
        return bdsBrokerTO;
    }


}
