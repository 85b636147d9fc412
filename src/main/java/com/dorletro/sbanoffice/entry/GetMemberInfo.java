/*
 * Holds a result code, a msg string, a MemberInfoBean and a ToBean with a name, phone and
 * imageUrl. MemberInfoBean reuses every member of HouseDetailResponse.BrokerBuildingListBean by
 * inheritance and adds realNickcompany, activeDistrict and an int score. The accessors only read
 * or replace fields.
 */
package com.dorletro.sbanoffice.entry;

public class GetMemberInfo {
    private int code;
    /**
     * Kept as given, and null until setMsg is called.
     */
    private String msg;
    /**
     * Typed as MemberInfoBean, so it can also be passed wherever a
     * HouseDetailResponse.BrokerBuildingListBean is expected.
     */
    private MemberInfoBean memberInfo;
    private ToBean to;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public MemberInfoBean getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfoBean memberInfo) {
        this.memberInfo = memberInfo;
    }

    public ToBean getTo() {
        return to;
    }

    public void setTo(ToBean to) {
        this.to = to;
    }

    /**
     * The logged-in broker: the broker fields plus the ones kept in the preferences.
     */
    public static class MemberInfoBean extends HouseDetailResponse.BrokerBuildingListBean {
        private String realNickcompany;
        private String activeDistrict;
        /**
         * An int with no bound enforced here, which reads 0 when unset.
         */
        private int score;

        public String getRealNickcompany() {
            return realNickcompany;
        }

        public void setRealNickcompany(String realNickcompany) {
            this.realNickcompany = realNickcompany;
        }

        public String getActiveDistrict() {
            return activeDistrict;
        }

        public void setActiveDistrict(String activeDistrict) {
            this.activeDistrict = activeDistrict;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }

    public static class ToBean {
        private String name;
        private String phone;
        /**
         * Stored as a plain string; nothing here checks its form.
         */
        private String imageUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
