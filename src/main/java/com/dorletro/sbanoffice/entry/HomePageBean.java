/*
 * Gathers the parts of one home page result: a code, the user role, a signed-in flag, a rate
 * string, and seven lists of banners, marked and commission buildings, ListBean rows, trend points
 * and distribution slices. Several nested row types reuse other beans by inheritance.
 * BuildingMarkListBean and BuildingCommissionListBean extend SearchListBean.BuildListBean,
 * Banner720ListBean extends BannerListBean, and ListBean's KaTOBeanX extends
 * MasterCheckBean.ListBean.KaTOBean. The top-level accessors only read or replace fields, so each
 * list stays null until its setter is called.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class HomePageBean {
    private int code;
    /**
     * An int role with no range checked here, which reads 0 when unset.
     */
    private int userRole;
    /**
     * Defaults to false. The accessors keep the field's is prefix as isIsSignIn and setIsSignIn,
     * so callers must use those names.
     */
    private boolean isSignIn;
    /**
     * A string, as in IndexBuildingDataBean; an unset rate is null.
     */
    private String rate;
    private List<BannerListBean> bannerList;
    private List<BuildingMarkListBean> buildingMarkList;
    private List<BuildingCommissionListBean> buildingCommissionList;
    private List<Banner720ListBean> banner720List;
    private List<ListBean> list;
    /**
     * These two lists use the same element types as the listTrend and listDistribute of
     * IndexBuildingDataBean, so their rows can be handed to code written for either bean.
     */
    private List<ListTrendBuildingBean> listTrendBuilding;
    private List<ListDistributeBuildingBean> listDistributeBuilding;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public boolean isIsSignIn() {
        return isSignIn;
    }

    public void setIsSignIn(boolean isSignIn) {
        this.isSignIn = isSignIn;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<BuildingMarkListBean> getBuildingMarkList() {
        return buildingMarkList;
    }

    public void setBuildingMarkList(List<BuildingMarkListBean> buildingMarkList) {
        this.buildingMarkList = buildingMarkList;
    }

    public List<BuildingCommissionListBean> getBuildingCommissionList() {
        return buildingCommissionList;
    }

    public void setBuildingCommissionList(List<BuildingCommissionListBean> buildingCommissionList) {
        this.buildingCommissionList = buildingCommissionList;
    }

    public List<Banner720ListBean> getBanner720List() {
        return banner720List;
    }

    public void setBanner720List(List<Banner720ListBean> banner720List) {
        this.banner720List = banner720List;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<ListTrendBuildingBean> getListTrendBuilding() {
        return listTrendBuilding;
    }

    public void setListTrendBuilding(List<ListTrendBuildingBean> listTrendBuilding) {
        this.listTrendBuilding = listTrendBuilding;
    }

    public List<ListDistributeBuildingBean> getListDistributeBuilding() {
        return listDistributeBuilding;
    }

    public void setListDistributeBuilding(List<ListDistributeBuildingBean> listDistributeBuilding) {
        this.listDistributeBuilding = listDistributeBuilding;
    }

    public static class BannerListBean {
        private String title;
        private String imageUrl;
        private String linkUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }

    /**
     * Adds only marking_update_time to the inherited building fields, and its accessors keep the
     * underscore in their names.
     */
    public static class BuildingMarkListBean extends SearchListBean.BuildListBean {
        private String marking_update_time;

        public String getMarking_update_time() {
            return marking_update_time;
        }

        public void setMarking_update_time(String marking_update_time) {
            this.marking_update_time = marking_update_time;
        }
    }

    /**
     * Declares no members, so a commission row has exactly the SearchListBean.BuildListBean
     * fields. Its own type keeps it distinct from the marked rows in the element type of
     * buildingCommissionList.
     */
    public static class BuildingCommissionListBean extends SearchListBean.BuildListBean {
    }

    /**
     * Has the same title, imageUrl and linkUrl as BannerListBean but a separate type, so
     * banner720List cannot take plain BannerListBean rows.
     */
    public static class Banner720ListBean extends BannerListBean {
    }

    public static class ListBean {
        private int id;
        /**
         * Kept alongside the circle string below, and nothing here checks that circleId and circle
         * agree.
         */
        private int circleId;
        private int type;
        private String name;
        private String circle;
        /**
         * Null until setKaTO is called. Its type only renames MasterCheckBean.ListBean.KaTOBean
         * and adds no members.
         */
        private KaTOBeanX kaTO;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCircleId() {
            return circleId;
        }

        public void setCircleId(int circleId) {
            this.circleId = circleId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCircle() {
            return circle;
        }

        public void setCircle(String circle) {
            this.circle = circle;
        }

        public KaTOBeanX getKaTO() {
            return kaTO;
        }

        public void setKaTO(KaTOBeanX kaTO) {
            this.kaTO = kaTO;
        }

        public static class KaTOBeanX extends MasterCheckBean.ListBean.KaTOBean {
        }
    }
}
