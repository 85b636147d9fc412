/*
 * Carries one BrokerClueAnalysisBean.ToBean as an event payload. The constructor and setTo both
 * store the given reference itself, so the receiver sees the sender's object.
 */
package com.dorletro.sbanoffice.event;

import com.dorletro.sbanoffice.entry.BrokerClueAnalysisBean;

public class BrokerClueAnalysisToBeanEvent {
    private  BrokerClueAnalysisBean.ToBean to;

public BrokerClueAnalysisToBeanEvent(BrokerClueAnalysisBean.ToBean to){
    this.to = to;
}

    public BrokerClueAnalysisBean.ToBean getTo() {
        return to;
    }

    public void setTo(BrokerClueAnalysisBean.ToBean to) {
        this.to = to;
    }
}
