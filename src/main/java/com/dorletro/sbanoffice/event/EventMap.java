/*
 * Keeps a fixed table of numeric event codes and a set of small event types that each carry a code
 * and a message. The codes are stored as decimal strings, each with a text description. Every
 * nested event class extends BaseEvent. Its int-code constructor turns the int into a string,
 * looks that string up among the table's keys, records the answer in its own isPickedMessage flag
 * and then stores the message. The table is filled by the outer class's static initializer, which
 * the JVM runs before the first read of MAPS completes, so every lookup sees the full table.
 * HExceptionEvent also has a message-only constructor that leaves the code unset and sets the flag
 * to true without any lookup.
 */
package com.dorletro.sbanoffice.event;

import java.util.HashMap;

public class EventMap {
    // Known event codes and their descriptions
    static HashMap<String, String> MAPS = new HashMap<>();

    static {
        // Runs once, when EventMap is initialized; if that has not happened yet, the first read of
        // MAPS from a nested constructor triggers it before containsKey executes. A new code needs
        // a put here in the same plain decimal form, for example "118", or String.valueOf(118)
        // will not match it. Putting a key a second time replaces its earlier description and
        // leaves the number of keys unchanged.
        MAPS.put("1", "登录");
        MAPS.put("2", "更新版本");
        MAPS.put("3", "注册接口");
        MAPS.put("4", "注册接口验证码");
        MAPS.put("5", "找回密码验证码");
        MAPS.put("6", "找回密码返回数据");
        MAPS.put("7", "找回密码自动登录");
        MAPS.put("8", "上传身份证");
        MAPS.put("9", "上传图片到OSS返回数据");
        MAPS.put("10", "上次提交认证输入数据保持");
        MAPS.put("11", "提交认证输入数据保持");
        MAPS.put("12", "首页搜索楼盘");
        MAPS.put("13", "首页搜索楼盘更多数据");
        MAPS.put("14", "获取首页广告图片");
        MAPS.put("15", "获取首页-搜索条件");
        MAPS.put("16", "获取用户信息");
        MAPS.put("17", "修改用户头像");
        MAPS.put("18", "退出极光推送绑定");
        MAPS.put("19", "首页关键词搜索");
        MAPS.put("20", "发房源-楼盘名称搜索");
        MAPS.put("21", "积分明细");
        MAPS.put("22", "积分明细更多数据");
        MAPS.put("23", "活动数据");
        MAPS.put("24", "活动更多数据");
        MAPS.put("25", "获取楼盘VR视频地址");
        MAPS.put("26", "根据公司名称搜索");
        MAPS.put("27", "获取工作区域数据源");
        MAPS.put("28", "楼盘销控");
        MAPS.put("29", "H5分享的数据获取");
        MAPS.put("30", "vrH5分享的数据的统计");
        MAPS.put("31", "vrH5分享的数据的统计的返回");
        MAPS.put("32", "楼书分享的数据的统计的返回");
        MAPS.put("33", "获取首页数据");
        MAPS.put("34", "刷新首页数据");
        MAPS.put("35", "经纪人数据统计");
        MAPS.put("36", "楼盘业态分析");
        MAPS.put("37", "驻场-楼盘数据统计");
        MAPS.put("38", "客户线索");
        MAPS.put("39", "客户线索更多数据");
        MAPS.put("40", "客户线索-项目分析");
        MAPS.put("41", "切换楼盘房源");
        MAPS.put("42", "楼盘关注列表");
        MAPS.put("43", "楼盘关注列表更多数据");
        MAPS.put("44", " 通话记录-楼盘数据");
        MAPS.put("45", " 通话记录-楼盘数据更多数据");
        MAPS.put("46", " 客户修改昵称");
        MAPS.put("47", " 客户访问足迹");
        MAPS.put("48", " 客户线索搜索");
        MAPS.put("49", " 首页楼盘切换");
        MAPS.put("50", " vrH5房源分享的数据的统计的返回");
        MAPS.put("51", " 获取用户渠道管理状态信息");
        MAPS.put("52", " 添加白名单");
        MAPS.put("53", " 渠道账号管理");
        MAPS.put("54", " 冻结账户");
        MAPS.put("55", " 解冻账户");
        MAPS.put("56", " 冻结账户返回值");
        MAPS.put("57", " 解冻账户返回值");
        MAPS.put("58", "商办帮牛大师汇总数据");
        MAPS.put("59", "商办帮（热门房源）");
        MAPS.put("60", "商办帮（渠道汇总）");
        MAPS.put("61", "商办帮（渠道数据统计）");
        MAPS.put("62", "商办帮渠道数据统计activity页面");
        MAPS.put("63", "楼盘纠错");
        MAPS.put("64", "楼盘添加收藏");
        MAPS.put("65", "楼盘取消收藏");
        MAPS.put("66", "楼盘页电话咨询");
        MAPS.put("67", "楼盘页默认数据");
        MAPS.put("68", "房源页电话咨询");
        MAPS.put("69", "房源信息纠错");
        MAPS.put("70", "房源页默认数据");
        MAPS.put("71", "房源页添加收藏");
        MAPS.put("72", "房源页取消收藏");
        MAPS.put("73", "获取已经购买的文章");
        MAPS.put("74", "获取已经购买的文章更多数据");
        MAPS.put("75", "我的收藏-房源列表");
        MAPS.put("76", "我的收藏-房源列表更多数据");
        MAPS.put("77", "我的收藏-文章");
        MAPS.put("78", "我的收藏-文章更多数据");
        MAPS.put("79", "我的收藏-文章取消收藏");
        MAPS.put("80", "客户-房源列表");
        MAPS.put("81", "客户-房源列表更多数据");
        MAPS.put("82", "客户-房源列表修改备注");
        MAPS.put("83", "客户-房源列表拨号");
        MAPS.put("84", "客户-房源列表已看未看");
        MAPS.put("85", "获取我的通话记录-房源列表");
        MAPS.put("86", "获取我的通话记录-房源列表更多数据");
        MAPS.put("87", "获取我的通话记录-删除房源通话记录");
        MAPS.put("88", "获取我的通话记录-删除楼盘通话记录");
        MAPS.put("89", "我的房源列表");
        MAPS.put("90", "我的房源列表更多数据");
        MAPS.put("91", "删除我的房源列表");
        MAPS.put("92", "获取最新积分等级规则");
        MAPS.put("93", "获取干货模块");
        MAPS.put("94", "订阅或者取消订阅的");
        MAPS.put("95", "获取专栏的基础数据");
        MAPS.put("96", "获取当前文章是否收藏");
        MAPS.put("97", "收藏当前文章");
        MAPS.put("98", "判断企业账号状态");
        MAPS.put("99", "读取员工列表信息-员工管理页");
        MAPS.put("100", "门店页");
        MAPS.put("101", "请选择门店主管");
        MAPS.put("102", "添加门店");
        MAPS.put("103", "获取门店列表");
        MAPS.put("104", "管理员添加员工");
        MAPS.put("105", "主管理员添加员工");
        MAPS.put("106", "主管理员添加员工校验");
        MAPS.put("107", "主管理员编辑门店");
        MAPS.put("108", "删除店铺");
        MAPS.put("109", "编辑门店获取默认数据");
        MAPS.put("110", "得到员工信息");
        MAPS.put("111", "主管理员编辑员工");
        MAPS.put("112", "管理员编辑员工");
        MAPS.put("113", "删除员工");
        MAPS.put("114", "关闭日历选择页面");
        MAPS.put("115", "判断楼盘是否红包盘");
        MAPS.put("116", "红包明细页，汇总");
        // The largest key. With it the table holds 117 entries, so the ints that pass the lookup
        // are exactly 1 through 117 inclusive.
        MAPS.put("117", "红包明细页（sbb）");
    }

    /**
     * Stores a code and a message. Every int-code event class below repeats this constructor body
     * unchanged, so any change to how codes are checked has to be made in each class separately.
     */
    public static class GetRedPackDetailListEvent extends BaseEvent {
        /**
         * Declared in each subclass rather than in BaseEvent, so code that holds only a BaseEvent
         * reference cannot read it. Being package-private, it can be read only from
         * com.dorletro.sbanoffice.event. The false initializer runs before the constructor body,
         * which then overwrites it with the lookup result.
         */
        boolean isPickedMessage = false;

        /**
         * There is no range check, so any int is accepted and only the flag records whether it is
         * known. Trace: eventCode 117 becomes "117", containsKey finds it, and isPickedMessage is
         * true. With 118 the string "118" is not a key, so the flag is false while code is still
         * stored as "118".
         */
        public GetRedPackDetailListEvent(int eventCode, String message) {
            // String.valueOf(int) gives the plain decimal form, so 7 becomes "7" and never "07",
            // which matches how the keys in MAPS are written.
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            // The message is stored exactly as passed, with no null or empty check. A null
            // argument leaves the inherited message field null.
            this.message = message;
        }
    }

    /**
     * Nothing in this class ties it to a particular code. Any int from 1 to 117 sets the flag to
     * true here, including one whose entry in MAPS describes some other action.
     */
    public static class GetRedPackDetailEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetRedPackDetailEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            // An eventCode of 0 becomes "0", which is not a key, so the flag ends up false.
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetRedPackHttpEvent extends BaseEvent {
        boolean isPickedMessage = false;

        /**
         * Negative codes go through the same path. For example, -1 becomes "-1", which is not in
         * MAPS, so the event is built with code "-1" and isPickedMessage false. No int causes an
         * exception here.
         */
        public GetRedPackHttpEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class CloseCalendarEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public CloseCalendarEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            // containsKey on a HashMap is a hash lookup, so the cost of this check does not grow
            // with the number of entries in the table.
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class DelCompanyEUserEvent extends BaseEvent {
        boolean isPickedMessage = false;

        /**
         * The extremes convert without overflow: Integer.MIN_VALUE becomes "-2147483648" and
         * Integer.MAX_VALUE becomes "2147483647". Neither is a key, so both give false.
         */
        public DelCompanyEUserEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class UpdateCompanyEmployeeBranchEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public UpdateCompanyEmployeeBranchEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            // The flag is computed only once, here. If same-package code later adds or removes
            // keys in MAPS, events already built keep their old value and only events built
            // afterwards see the change.
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class UpdateCompanyEmployeeEvent extends BaseEvent {
        boolean isPickedMessage = false;

        /**
         * code and message are public fields inherited from BaseEvent, so any holder of the event
         * can reassign code after construction. isPickedMessage is not recomputed when that
         * happens, so the flag then describes the original code, not the current one.
         */
        public UpdateCompanyEmployeeEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetBrokerCompanyEmployeeDetailEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetBrokerCompanyEmployeeDetailEvent(int eventCode, String message) {
            // code must be assigned before the lookup because the lookup reads this.code. If the
            // two lines were swapped, containsKey would receive null, and a HashMap with no null
            // key answers false rather than throwing.
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetCompanyBranchByIdEvent extends BaseEvent {
        boolean isPickedMessage = false;

        /**
         * At the lower boundary, eventCode 1 becomes "1", the smallest key, so the flag is true.
         * The int 0, just below it, gives false.
         */
        public GetCompanyBranchByIdEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class DelCompanyBranchEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public DelCompanyBranchEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            // The table is shared by all event classes, but each instance gets its own boolean, so
            // one event's result never affects another's.
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    /**
     * Like the other event classes, this class adds only the isPickedMessage field and this
     * constructor to the two public fields of BaseEvent.
     */
    public static class UpdateCompanyUserBranchEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public UpdateCompanyUserBranchEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class AddCompanyEmployeeCheckEvent extends BaseEvent {
        boolean isPickedMessage = false;

        /**
         * The constructor never reads the description stored under a key. Editing a description in
         * MAPS therefore changes no event's flag; only adding or removing a key does.
         */
        public AddCompanyEmployeeCheckEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class AddCompanyEmployeeEvent extends BaseEvent {
        boolean isPickedMessage = false;

        /**
         * A mid-range example: 58 becomes "58", which is a key, so the flag is true and the code
         * kept is "58".
         */
        public AddCompanyEmployeeEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class AddCompanyEmployeeBranchEvent extends BaseEvent {
        boolean isPickedMessage = false;

        /**
         * Because the input is an int, strings such as " 5" or "5.0" can never be produced. The
         * lookup only ever sees digits, with a leading minus sign for negative values.
         */
        public AddCompanyEmployeeBranchEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    /**
     * The class is static, so it can be built without an EventMap instance, as new
     * EventMap.GetCompanyBranchListEvent(code, message).
     */
    public static class GetCompanyBranchListEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetCompanyBranchListEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }


    public static class AddCompanyUserBranchEvent extends BaseEvent {
        boolean isPickedMessage = false;

        /**
         * Two events built with the same int get equal code strings and equal flags, and nothing
         * here records which event class was given which code.
         */
        public AddCompanyUserBranchEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetCompanyUserListEvent extends BaseEvent {
        boolean isPickedMessage = false;

        /**
         * A three-digit code matches the same way as a shorter one: 100 becomes "100", which is a
         * key, so the flag is true.
         */
        public GetCompanyUserListEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class CompanyUserBranchEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public CompanyUserBranchEvent(int eventCode, String message) {
            // Since the keys are the consecutive strings "1" to "117", the string match is
            // equivalent to testing 1 <= eventCode <= 117. For example, 35 gives true and 120
            // gives false.
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class BrokerCompanyUserEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public BrokerCompanyUserEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class BrokerCompanyCheckEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public BrokerCompanyCheckEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class CollectionArticleEvent extends BaseEvent {
        boolean isPickedMessage = false;

        /**
         * Only eventCode decides the flag; the message takes no part. For example, 97 becomes
         * "97", a key, so the flag is true whether the message is null, empty or long.
         */
        public CollectionArticleEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class ArticleBaseInfoEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public ArticleBaseInfoEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetColumnBaseInfoEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetColumnBaseInfoEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class SubscibeEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public SubscibeEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetHomeDateEvent extends BaseEvent {
        boolean isPickedMessage = false;

        /**
         * This assignment runs on every construction and overwrites the false default, so after
         * the constructor the field always holds the lookup result for this event's code.
         */
        public GetHomeDateEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetScoreLeaveDetailEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetScoreLeaveDetailEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class DelMyHouseListEvent extends BaseEvent {
        boolean isPickedMessage = false;

        /**
         * 91 becomes "91", so the flag is true. 910 becomes "910", which is false because the
         * table stops at "117".
         */
        public DelMyHouseListEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetMyHouseMoreListEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetMyHouseMoreListEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetMyHouseListEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetMyHouseListEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class DelClickPhoneBuildingEvent extends BaseEvent {
        boolean isPickedMessage = false;

        /**
         * Nothing is logged or thrown for an unknown code. The only trace of it is isPickedMessage
         * being false.
         */
        public DelClickPhoneBuildingEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class DelClickPhoneListEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public DelClickPhoneListEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetClickPhoneMoreListEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetClickPhoneMoreListEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetClickPhoneListEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetClickPhoneListEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetHouseDispatchShowEvent extends BaseEvent {
        boolean isPickedMessage = false;

        /**
         * The event keeps no reference to MAPS. The table is read once, during this constructor,
         * and the event never consults it again.
         */
        public GetHouseDispatchShowEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetHouseDispatchPhoneEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetHouseDispatchPhoneEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class UpdateDispatchCommentsEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public UpdateDispatchCommentsEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetHouseDispatchListMoreEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetHouseDispatchListMoreEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }


    public static class GetHouseDispatchListEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetHouseDispatchListEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class DeleteCollectionArticleEvent extends BaseEvent {
        boolean isPickedMessage = false;

        /**
         * After this constructor code is never null, because String.valueOf on an int always
         * returns a string. Only message can be null.
         */
        public DeleteCollectionArticleEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetColumnArticleCollectionMoreListEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetColumnArticleCollectionMoreListEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetColumnArticleCollectionListEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetColumnArticleCollectionListEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetUserCollectionHouseMoreListEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetUserCollectionHouseMoreListEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }


    public static class GetUserCollectionHouseListEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetUserCollectionHouseListEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }


    public static class GetBuyArticleListMoreEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetBuyArticleListMoreEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetBuyArticleListEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetBuyArticleListEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class DelHouseCorrectionEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public DelHouseCorrectionEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class SaveHouseCorrectionEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public SaveHouseCorrectionEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class HouseDetailEvent extends BaseEvent {
        boolean isPickedMessage = false;

        /**
         * The two arguments are handled independently. An unknown code with a message, or a known
         * code with a null message, is stored as given, and only the code affects the flag.
         */
        public HouseDetailEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class HouseErrorCorrectionEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public HouseErrorCorrectionEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class BuildingDetailDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public BuildingDetailDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class HouseDetailPhoneEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public HouseDetailPhoneEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }


    public static class BuildingDetailPhoneEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public BuildingDetailPhoneEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class DelBuildingCorrectionEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public DelBuildingCorrectionEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class SaveBuildingCorrectionEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public SaveBuildingCorrectionEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class BuildingErrorCorrectionEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public BuildingErrorCorrectionEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class SbbGetUserStatisticsDateDetailActivityEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public SbbGetUserStatisticsDateDetailActivityEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }


    public static class SbbGetUserStatisticsDateDetailEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public SbbGetUserStatisticsDateDetailEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }


    public static class SbbGetUserStatisticsDateSumEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public SbbGetUserStatisticsDateSumEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class SbbGetHotHouseDateEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public SbbGetHotHouseDateEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class SbbGetUserStatisticsDateEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public SbbGetUserStatisticsDateEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    /**
     * Has the same fields and lookup as ThawUserEvent below. Choosing between the two classes
     * changes only the runtime type of the event.
     */
    public static class ThawUserDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public ThawUserDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class ThawUserEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public ThawUserEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class FreezeUserDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public FreezeUserDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class FreezeUserEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public FreezeUserEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetMasterUserListEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetMasterUserListEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class SaveMasterUserEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public SaveMasterUserEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }


    public static class GetUserMasterCheckEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetUserMasterCheckEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetIndexBuildingEvent extends BaseEvent {
        boolean isPickedMessage = false;

        /**
         * With eventCode 49 the string "49" is found, so the flag is true.
         */
        public GetIndexBuildingEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class ClientClueFootEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public ClientClueFootEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class SaveBrokerClueNameEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public SaveBrokerClueNameEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetClickPhoneBuildingMoreEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetClickPhoneBuildingMoreEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetClickPhoneBuildingEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetClickPhoneBuildingEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetBuildingCListMoreEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetBuildingCListMoreEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetBuildingCListEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetBuildingCListEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class ClientClueAnalysisTypeEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public ClientClueAnalysisTypeEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class ClientClueAnalysisEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public ClientClueAnalysisEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class ClientClueMoreEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public ClientClueMoreEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class ClientClueSearchEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public ClientClueSearchEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class ClientClueEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public ClientClueEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetIdsBuildingDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetIdsBuildingDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetIdsBuildingCircleTrendEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetIdsBuildingCircleTrendEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetIdsBrokerDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetIdsBrokerDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class RefreshIndexHomeDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        /**
         * A code outside the table: 200 becomes "200", which is absent, so isPickedMessage is
         * false and code stays "200".
         */
        public RefreshIndexHomeDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetIndexHomeDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetIndexHomeDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class ShareInfoHandBookDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public ShareInfoHandBookDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class SaveHouseShareInfoVrDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public SaveHouseShareInfoVrDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }


    public static class SaveShareInfoVrDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public SaveShareInfoVrDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }


    public static class ShareInfoVrDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public ShareInfoVrDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class ShareInfoDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public ShareInfoDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetBuildingMarketingDetailDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetBuildingMarketingDetailDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetDistrictListDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetDistrictListDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class CompanyListByNameDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public CompanyListByNameDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    /**
     * No event class here defines equals or hashCode. Two events with the same code and message
     * are therefore still unequal objects under equals, which falls back to identity.
     */
    public static class GetBuildingVrDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetBuildingVrDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }


    public static class MyActionMoreDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public MyActionMoreDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }


    public static class MyActionDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public MyActionDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }


    public static class MyScoreHistoryMoreListEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public MyScoreHistoryMoreListEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }


    public static class MyScoreHistoryListEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public MyScoreHistoryListEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }


    public static class GetBuildingByNameEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetBuildingByNameEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }


    public static class HomeSearchSuggestEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public HomeSearchSuggestEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }


    public static class LogoutJpushEvent extends BaseEvent {
        boolean isPickedMessage = false;

        /**
         * eventCode 18 becomes "18", a key, so the flag is true.
         */
        public LogoutJpushEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class UpdateHeadPicEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public UpdateHeadPicEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetUserInfoEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetUserInfoEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class GetSearchConditionsEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetSearchConditionsEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    /**
     * toString is inherited from Object, so printing an event shows its class name and hash, not
     * its code or message.
     */
    public static class GetAdvertListDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public GetAdvertListDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class SearchBuildingListMoreDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public SearchBuildingListMoreDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class SearchBuildingListDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public SearchBuildingListDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class AuthDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public AuthDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class AuthOldDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public AuthOldDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class UploadBase64ImgOSSDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public UploadBase64ImgOSSDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class UploadBase64ImgAuthDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public UploadBase64ImgAuthDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class ForgetPasswordDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public ForgetPasswordDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class ForgetPasswordCodeDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public ForgetPasswordCodeDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }

    }

    public static class RegisterCodeDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public RegisterCodeDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }

    }

    public static class RegisterDataEvent extends BaseEvent {
        boolean isPickedMessage = false;

        public RegisterDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }

    }

    public static class UpdateVersionDataEvent extends BaseEvent {

        boolean isPickedMessage = false;

        public UpdateVersionDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }

    }

    public static class AudoLoginDataEvent extends BaseEvent {

        boolean isPickedMessage = false;

        public AudoLoginDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    public static class LoginDataEvent extends BaseEvent {

        boolean isPickedMessage = false;

        public LoginDataEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }
    }

    /**
     * This is the only event class with two constructors. The int constructor works like all the
     * others, while the message-only constructor skips the table entirely.
     */
    public static class HExceptionEvent extends BaseEvent {

        boolean isPickedMessage = false;

        /**
         * Performs the same lookup as the other event classes: code 117 sets the flag true and
         * code -1 sets it false.
         */
        public HExceptionEvent(int eventCode, String message) {
            this.code = String.valueOf(eventCode);
            this.isPickedMessage = MAPS.containsKey(this.code);
            this.message = message;
        }


        /**
         * Leaves code at its default null, because BaseEvent declares it without an initializer.
         * It sets isPickedMessage to true without consulting MAPS, so this event is flagged even
         * though it has no code. Readers of code must allow for null on events built this way.
         */
        public HExceptionEvent(String message) {
            this.message = message;
            this.isPickedMessage = true;
        }
    }

    /**
     * Holds only the two public fields shared by every event. Both start as null and are filled by
     * subclass constructors. It has no isPickedMessage field, so the flag can be read only through
     * a concrete subclass type.
     */
    public static class BaseEvent {
        /**
         * The decimal string of the int passed in, such as "42" for 42. It is null only on an
         * HExceptionEvent built from a message alone.
         */
        public String code;
        /**
         * The text the creator passed in, stored without any check, so it may be null.
         */
        public String message;
    }
}
