/*
 * Holds building search results: a string code, a sign-in flag, an advertIsShowCode string and a
 * list of BuildingInfo items. It has the same top-level fields as SearchListBean, but its list
 * holds BuildingInfo rather than SearchListBean.BuildListBean, so the two are not interchangeable.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

/**
 * desc   : 楼盘搜索结果列表类
 */

public class SearchBuildingInfo {

    private String code;
    private boolean isSignIn;
    private String advertIsShowCode;

    private List<BuildingInfo> buildList;

    public String getAdvertIsShowCode() {
        return advertIsShowCode;
    }

    public void setAdvertIsShowCode(String advertIsShowCode) {
        this.advertIsShowCode = advertIsShowCode;
    }

    public List<BuildingInfo> getBuildList() {
        return buildList;
    }

    public void setBuildList(List<BuildingInfo> buildList) {
        this.buildList = buildList;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isIsSignIn() {
        return isSignIn;
    }

    public void setIsSignIn(boolean isSignIn) {
        this.isSignIn = isSignIn;
    }
}
