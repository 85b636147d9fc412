/*
 * Holds every server address and H5 page address the app calls, as public string fields on one
 * lazily created instance reached through instance(). Three base addresses are chosen first, each
 * from a JVM system property with the release address as fallback, and each endpoint field is then
 * built by appending a path to one of those bases. Instance fields initialize in declaration order
 * when the single object is built, so the bases must stay above the fields that use them, and the
 * properties must be set before the first instance() call. Reassigning a base field afterwards
 * does not change endpoints already built from it.
 */
package com.dorletro.sbanoffice.util;

/**
 * 全局接口地址
 */

public class Urls {
    //debug模式和线上环境是不一样的
    public  String DEBUG_SERVICE_IP = "http://test.sbb.office-api.example/api";//Debug 模式需要的服务器地址
    public  String DEBUG_SERVICE_IP_NDS = "http://test.marketing.office-api.example/api";//数据统计服务器地址
    /**
     * Debug counterpart of RELEASE_SERVICE_IP_H5; it points at a local-network host with a port
     * rather than at a public domain.
     */
    public  String DEBUG_SERVICE_IP_H5 = "http://192.168.1.73:8000";
    /**
     * Fallback for SERVICE_IP_NDS below when its property is absent.
     */
    public  String RELEASE_SERVICE_IP_NDS = "http://marketing.office-api.example/api" ;//数据统计服务器地址 线上版本的
    public  String RELEASE_SERVICE_IP = "http://sbb.office-api.example/api";//线上版本的地址
    /**
     * Unlike the API bases, the H5 bases end at the host, so page paths such as the book and VR
     * pages are appended straight after it.
     */
    public  String RELEASE_SERVICE_IP_H5 = "http://m.office-api.example";

    /**
     * Read once, when the singleton is constructed: if the JVM property sbanoffice.service_ip is
     * set, its value replaces the release address, so passing the debug address there switches
     * every SERVICE_IP endpoint below. RELEASE_SERVICE_IP has to be declared above, because a
     * plain-name forward reference in an initializer does not compile.
     */
    public   String SERVICE_IP = System.getProperty("sbanoffice.service_ip", RELEASE_SERVICE_IP);//选择用那个地址
    /**
     * Same lookup for the statistics base; every NDS_ field and several PHONE_ fields near the end
     * are built on this value.
     */
    public   String SERVICE_IP_NDS = System.getProperty("sbanoffice.service_ip_nds", RELEASE_SERVICE_IP_NDS);
    /**
     * Same lookup for the base of the H5 page addresses that follow.
     */
    public   String SERVICE_IP_H5 = System.getProperty("sbanoffice.service_ip_h5", RELEASE_SERVICE_IP_H5);

    /**
     * A complete fixed link rather than a path on a base, so none of the three system properties
     * affects it.
     */
    public  String SERVICE_IP_MARKETING = "https://mp.weixin.qq.com/s?__biz=EXAMPLE_BIZ&mid=0&idx=1&sn=EXAMPLE_SN#rd";

    /**
     * Concatenated once at construction with the chosen H5 base; reassigning SERVICE_IP_H5 later
     * leaves this page address and the ones after it unchanged.
     */
    public   String PHONE_GET_BROKER_SCORE =SERVICE_IP_H5+"/integral_mall/index.html"; //经纪点获取 页面的H5 地址

    /**
     * Ends with the id query parameter left open, so callers append the building id; appending 42,
     * for example, yields an address ending in id=42.
     */
    public   String PHONE_BOOK =SERVICE_IP_H5+"/book/building?id=";//电子楼书详情页面

    /**
     * Same open id parameter as PHONE_BOOK, on the house page instead.
     */
    public   String PHONE_HAND_BOOK =SERVICE_IP_H5+"/book/house.html?id=";//经纪人／房源可使用／编辑的楼书详情页面

    /**
     * Ends with a slash, so callers append a path segment rather than a query value.
     */
    public   String BuildingDestroy  =SERVICE_IP_H5+"/building_destroy/";//查看楼盘销售详情页面

    /**
     * Also ends with a slash, leaving the article segment for the caller to append.
     */
    public   String Article_Detail  = SERVICE_IP_H5 + "/train/";//查看文章详情

    /**
     * The trailing slash expects the caller to append a segment after /vr/building/.
     */
    public   String VR_URL = SERVICE_IP_H5 + "/vr/building/";//VR全景

    /**
     * House counterpart of VR_URL under /vr/house/, with the same trailing slash.
     */
    public   String VR_URL_HOUSE = SERVICE_IP_H5 + "/vr/house/";

    //登录
    public   String PHONE_LOGIN = SERVICE_IP+"/user/login.json";

    //注册
    public  String PHONE_REGISTER = SERVICE_IP+"/user/register.json";

    //发送验证码
    public String SEND_REGISTER_CODE = SERVICE_IP + "/sms/sendRegisterCode.json";

    //找回密码时发送验证码
    public final String PHONE_SEND_FIND_PASS_CODE  = SERVICE_IP + "/sms/sendFindPassCode.json";

    //找回密码
    public   String PHONE_FIND_PASSWORD = SERVICE_IP + "/user/findPassword.json";

    //模糊搜索公司列表
    public   String PHONE_GET_COMPANY_LIST_BY_NAME = SERVICE_IP + "/company/getCompanyListByName.json";

    //获取区域列表
    public   String PHONE_GET_DISTRICT_LIST = SERVICE_IP + "/comm/getDistrictList.json";

    //上传身份证图片
    public  String PHONE_UPLOAD_IMG_AUTH =  SERVICE_IP + "/uploadImg/uploadBase64ImgAuth.json";

    //上传图片到oss
    public  String PHONE_UPLOAD_IMG_OSS =  SERVICE_IP + "/uploadImg/uploadBase64Img.json";

    //实名认证
    public String PHONE_USER_AUTH =  SERVICE_IP+"/user/userAuth.json";

    //查询条件信息
    public   String PHONE_GET_SEARCH_CONDITIONS =  SERVICE_IP + "/house/getSearchConditions.json";

    //查询房源列表
    public   String PHONE_GET_HOUSE_LIST =  SERVICE_IP + "/house/houseList.json";

    //查询房源详情
    public   String PHONE_GET_HOUSE =  SERVICE_IP + "/house/house.json";

    //房源搜索建议
    public   String PHONE_GET_HOUSE_SEARCH_SUGGEST =  SERVICE_IP + "/house/searchSuggest.json";

    //获取发布用户的房源
    public   String PHONE_GET_HOUSE_RELEASE =  SERVICE_IP + "/house/houseRelease.json";

    //获取房源委托时间
    public   String PHONE_GET_HOUSE_TIME =  SERVICE_IP + "/house/houseSS.json";

    //编辑房源
    public   String PHONE_GET_HOUSE_EDIT_HOUSE =  SERVICE_IP + "/house/editHouse.json";

    //收藏房源
    public   String PHONE_GET_HOUSE_COLLECTION =  SERVICE_IP + "/house/userOptionCollection.json";

    //取消收藏房源
    public   String PHONE_GET_HOUSE_CANCEL_COLLECTION =  SERVICE_IP + "/member/delUserCollection.json";

    //获取用户公共拓展信息
    public   String PHONE_GET_HOUSE_BIND_EXT =  SERVICE_IP + "/bindPhone/getExt.json";

    //房源纠错
    public String PHONE_GET_HOUSE_ERROR_COLLECTION =  SERVICE_IP + "/house/errorCorrection.json";

    //获取房源价格名称列表
    public String PHONE_GET_HOUSE_PRICE_NAME_LIST =  SERVICE_IP + "/house/getHousePriceNameList.json";

    //获取租房楼盘详情
    public String PHONE_GET_BUILDING_BY_NAME =  SERVICE_IP + "/building/getBuildingByName.json";

    //发布房源时获取地址详细信息
    public String PHONE_RELEASEBUILDING =  SERVICE_IP + "/building/releaseBuilding.json";

    //区域地图
    public String PHONE_GET_BUILDING_MAP =  SERVICE_IP + "/building/getBuildingMap.json";

    //获取会员信息
    public String PHONE_GET_MEMBER_INFO =  SERVICE_IP + "/member/getMemberInfo.json";

    //修改会员头像
    public String PHONE_GET_UPDATE_HEAD_PIC =  SERVICE_IP + "/member/updateHeadPic.json";

    //获取电话点击房源列表
    public String PHONE_GET_CLICK_PHONE_LIST =  SERVICE_IP + "/member/getClickPhoneList.json";

    //获取电话点击楼盘列表
    public String PHONE_GET_CLICK_PHONE_Building_LIST =  SERVICE_IP + "/member/getClickPhoneBuildingList.json";

    //获取个人房源列表
    public String PHONE_GET_MY_HOUSE_LIST =  SERVICE_IP + "/member/getMyHouseList.json";

    //获取收藏房源列表
    public String PHONE_GET_USER_LIST =  SERVICE_IP + "/member/getUserCList.json";

    //搜索关键词出来房源列表
    public String PHONE_GET_SEARCH_MY_HOUSE_LIST =  SERVICE_IP + "/member/searchMyHouseList.json";

    //删除个人房源
    public String PHONE_GET_DEL_MY_HOUSE =  SERVICE_IP + "/member/delMyHouse.json";

    //删除点击电话的房源
    public String PHONE_GET_DEL_CLICK_PHONE_HOUSE =  SERVICE_IP + "/member/delClickPhoneHouse.json";

    //删除点击电话的楼盘
    public String PHONE_GET_DEL_CLICK_PHONE_BUILDING =  SERVICE_IP + "/member/delClickPhoneBuilding.json";

    //积分流水
    public String PHONE_GET_SCORE_LEAVE_DETAIL =  SERVICE_IP + "/comm/getScoreLeaveDetail.json";

    //获取未读消息状态
    public String PHONE_GET_NOTIFY_STATUS =  SERVICE_IP + "/notify/getNotifyStatus.json";

    //设置消息为已读
    public String PHONE_GET_NOTIFY_READ = SERVICE_IP + "/notify/setNotifyIsRead.json";

    //图片上传图片
    public String PHONE_UPLOAD_BASE64_IMGS =  SERVICE_IP + "/uploadImg/uploadBase64Imgs.json";

    //升级
    public String PHONE_UPDATE_VERSION = SERVICE_IP +"/version/version.json";

    //获取用户的认证状态
    public String PHONE_GET_USER_AUTH = SERVICE_IP + "/user/getUserAuth.json";

    //上传jpush信息
    public String PHONE_PUT_JPUSH_INFO = SERVICE_IP + "/push/putJpushInfo.json";

    //获取房源调度列表
    public String PHONE_GET_HOUSE_DISPATCH = SERVICE_IP + "/dispatch/getHouseDispatchList.json";

    //获取楼盘调度列表
    public String PHONE_GET_BUILDING_DISPATCH = SERVICE_IP + "/dispatch/getBuildingDispatchList.json";

    //修改房源调度经纪人描述
    public String PHONE_GET_UPDATE_DISPATCH_COMMENTS = SERVICE_IP + "/dispatch/updateDispatchComments.json";

    //修改楼盘调度经纪人描述
    public String PHONE_GET_UPDATE_DISPATCH_BUILDING_COMMENTS = SERVICE_IP + "/dispatch/updateDispatchBuildingComments.json";

    //开关调度房源/楼盘
    public String PHONE_GET_UPDATE_DISPATCH_SHOW = SERVICE_IP + "/dispatch/updateDispatchShow.json";

    //房源修改联系电话
    public String PHONE_GET_UPDATE_DISPATCH_HOUSE_PHONE = SERVICE_IP + "/dispatch/updateDispatchPhone.json";

    //楼盘修改联系电话
    public String PHONE_GET_UPDATE_DISPATCH_BUILDING_PHONE = SERVICE_IP + "/dispatch/updateDispatchBuildingPhone.json";

    //退出jpush信息
    public String PHONE_LOGOUT_JPUSH = SERVICE_IP + "/push/logoutJpush.json";

    //获取活动列表
    public String PHONE_ACTIVITY_GET_ACTIVITY_LIST  = SERVICE_IP + "/activity/getActivityList.json";

    //获取广告列表
    public String PHONE_GET_AD = SERVICE_IP + "/advert/getAdvertList.json";

    //星级和查询楼盘列表
    public String PHONE_GET_SEARCH_BUILDING = SERVICE_IP + "/search/searchList.json";

    //查询楼盘详情
    public String PHONE_GET_SEARCH_BUILDING_DEATIL = SERVICE_IP + "/search/searchBuilding.json";

    //查询楼盘在售房源列表
    public String PHONE_GET_SEARCH_BUILDING_HOUSE_LIST = SERVICE_IP + "/search/searchBuildingHouseList.json";

    //收藏楼盘
    public String PHONE_GET_BUILDING_COLLECTION = SERVICE_IP + "/search/saveBuildingCollection.json";

    //取消收藏楼盘
    public String PHONE_GET_CANCEL_BUILDING_COLLECTION = SERVICE_IP + "/search/delBuildingCollection.json";

    //获取楼盘收藏列表
    public String PHONE_GET_BUILDING_COLLECTION_LIST = SERVICE_IP + "/search/getBuildingCList.json";

    //获取我的积分历史记录
    public String  PHONE_GET_MY_SCORE_HISTORY_LIST = SERVICE_IP + "/member/myScoreHistoryList.json";

    //获取楼盘楼书信息
    public String PHONE_GET_BUILDING_HAND_BOOK = SERVICE_IP + "/building/getBuildingHandbook.json";

    //保存楼盘楼书信息
    public String PHONE_SAVE_BUILDING_HAND_BOOK = SERVICE_IP + "/building/saveBuildingHandbook.json";

    //获取楼书列表
    public String PHONE_GET_BUILDING_HAND_BOOK_LIST = SERVICE_IP + "/building/getBuildingHandbookList.json";

    //删除楼书
    public String PHONE_DEL_BUILDING_HAND_BOOK = SERVICE_IP + "/building/delBuildingHandbook.json";

    /**
     * House handbook endpoints, the /house counterparts of the building handbook list, save,
     * delete and get calls above, all built on SERVICE_IP.
     */
    public String PHONE_getHouseHandbookList = SERVICE_IP + "/house/getHouseHandbookList.json";

    public String PHONE_saveHouseHandbook = SERVICE_IP + "/house/saveHouseHandbook.json";

    public String PHONE_delHouseHandbook = SERVICE_IP + "/house/delHouseHandbook.json";

    /**
     * Fetches one house handbook, while PHONE_getHouseHandbookList returns the list.
     */
    public String PHONE_getHouseHandbook = SERVICE_IP + "/house/getHouseHandbook.json";

    /**
     * Upload endpoint in the same /uploadImg group as the base64 image uploads above.
     */
    public String PHONE_uploadFilesImg = SERVICE_IP + "/uploadImg/uploadFilesImg.json";

    /**
     * Building marketing detail, built on the main API base rather than the statistics base.
     */
    public String PHONE_getBuildingMarketingDetail = SERVICE_IP + "/building/getBuildingMarketingDetail.json";

    /**
     * Opens the /edu group, covering home data, purchased articles, column info, subscription,
     * article collections and article info, all built on SERVICE_IP.
     */
    public String PHONE_getHomeDate = SERVICE_IP + "/edu/getHomeDate.json";

    public String PHONE_getBuyArticleList = SERVICE_IP + "/edu/getBuyArticleList.json";

    public String PHONE_getColumnBaseInfo = SERVICE_IP + "/edu/getColumnBaseInfo.json";

    public String PHONE_subscibe = SERVICE_IP + "/edu/subscibe.json";

    public String PHONE_getColumnArticleList = SERVICE_IP + "/edu/getColumnArticleList.json";

    /**
     * Adding and removing an article collection both stay under /edu, unlike house collections,
     * which are removed through a /member path.
     */
    public String PHONE_collectionArticle = SERVICE_IP + "/edu/collectionArticle.json";

    public String PHONE_deleteCollectionArticle = SERVICE_IP + "/edu/deleteCollectionArticle.json";

    public String PHONE_getColumnArticleCollectionList = SERVICE_IP + "/edu/getColumnArticleCollectionList.json";

    public String PHONE_articleBaseInfo = SERVICE_IP + "/edu/articleBaseInfo.json";

    //楼盘纠错
    public String PHONE_Building_errorCorrection = SERVICE_IP + "/building/errorCorrection.json";

    //获取3D视频详情
    public String PHONE_getBuildingVrVideo = SERVICE_IP + "/vr/getBuildingVrVideo.json";


    //保存vr接口记录
    public String PHONE_saveVrApiRecord = SERVICE_IP + "/vr/saveVrApiRecord.json";

    //vr队列详情
    public String PHONE_getStatisticsvrQueue = SERVICE_IP + "/vr/getStatisticsvrQueue.json";


    //获取首页数据
    public String PHONE_getIndexHome =  SERVICE_IP +"/index/getIndexHome.json";

    /**
     * Further /index endpoints next to PHONE_getIndexHome: broker data, building circle trend and
     * building data.
     */
    public String PHONE_getIdsBrokerData =  SERVICE_IP +"/index/getIdsBrokerData.json";


    public String PHONE_getIdsBuildingCircleTrend =  SERVICE_IP +"/index/getIdsBuildingCircleTrend.json";


    public String PHONE_getIdsBuildingData =  SERVICE_IP +"/index/getIdsBuildingData.json";

    /**
     * Broker clue group, covering the clue list, its analysis, saving a clue name and the clue
     * foot, all under /index.
     */
    public String PHONE_getBrokerClue =  SERVICE_IP +"/index/getBrokerClue.json";

    public String PHONE_getBrokerClueAnalysis =  SERVICE_IP +"/index/getBrokerClueAnalysis.json";

    public String PHONE_saveBrokerClueName =  SERVICE_IP +"/index/saveBrokerClueName.json";

    public String PHONE_getBrokerClueFoot =  SERVICE_IP +"/index/getBrokerClueFoot.json";

    /**
     * Index building data, the last /index endpoint before the statistics group.
     */
    public String PHONE_getIndexBuilding =  SERVICE_IP +"/index/getIndexBuilding.json";





    //数据统计
    //验证当前为总账号还是子账号
    public String NDS_masterCheck = SERVICE_IP_NDS + "/user/masterCheck.json";

    //保存子账号
    public String NDS_saveMasterUser = SERVICE_IP_NDS + "/user/saveMasterUser.json";

    //获取子账号列表
    public String NDS_getMasterUserList = SERVICE_IP_NDS + "/user/getMasterUserList.json";

    //修改子账号密码
    public String NDS_updateMasterUser = SERVICE_IP_NDS + "/user/updateMasterUser.json";

    //查询日期数据统计
    public String NDS_sbbGetUserStatisticsDate = SERVICE_IP_NDS + "/statistics/sbbGetUserStatisticsDate.json";

    //日期和
    public String NDS_sbbGetUserStatisticsDateSum = SERVICE_IP_NDS + "/statistics/sbbGetUserStatisticsDateSum.json";

    //日期详情
    public String NDS_sbbGetUserStatisticsDateDetail = SERVICE_IP_NDS + "/statistics/sbbGetUserStatisticsDateDetail.json";

    //查询推荐房源
    public String NDS_sbbGetHotHouseDate = SERVICE_IP_NDS + "/statistics/sbbGetHotHouseDate.json";

    //查询经纪公司是否实名认证
    public String NDS_brokerCompanyCheck = SERVICE_IP_NDS + "/brokerCompany/brokerCompanyCheck.json";

    //获取公司用户分组人员
    public String NDS_getCompanyUser = SERVICE_IP_NDS + "/brokerCompany/getCompanyUser.json";

    //获取用户分组
    public String NDS_getCompanyUserBranch = SERVICE_IP_NDS + "/brokerCompany/getCompanyUserBranch.json";

    //获取分组人员列表
    public String NDS_getCompanyUserList = SERVICE_IP_NDS + "/brokerCompany/getCompanyUserList.json";

    //增加用户分组
    public String NDS_addCompanyUserBranch = SERVICE_IP_NDS + "/brokerCompany/addCompanyUserBranch.json";

    //获取公司用户分组
    public String NDS_getCompanyBranchList = SERVICE_IP_NDS + "/brokerCompany/getCompanyBranchList.json";

    //添加员工
    public String NDS_addCompanyEmployee = SERVICE_IP_NDS + "/brokerCompany/addCompanyEmployee.json";

    //修改员工权限
    public String NDS_addCompanyEmployeeBranch = SERVICE_IP_NDS + "/brokerCompany/addCompanyEmployeeBranch.json";

    //检查是否可以添加员工
    public String NDS_addCompanyEmployeeCheck = SERVICE_IP_NDS + "/brokerCompany/addCompanyEmployeeCheck.json";

    //修改员工信息
    public String NDS_updateCompanyEmployee = SERVICE_IP_NDS + "/brokerCompany/updateCompanyEmployee.json";

    //修改员工权限
    public String NDS_updateCompanyEmployeeBranch = SERVICE_IP_NDS + "/brokerCompany/updateCompanyEmployeeBranch.json";

    //移除员工
    public String NDS_delCompanyEUser = SERVICE_IP_NDS + "/brokerCompany/delCompanyEUser.json";

    //删除分组
    public String NDS_delCompanyBranch = SERVICE_IP_NDS + "/brokerCompany/delCompanyBranch.json";

    //修改分组
    public String NDS_updateCompanyUserBranch = SERVICE_IP_NDS + "/brokerCompany/updateCompanyUserBranch.json";

    //获取分组详情
    public String NDS_getCompanyBranchById = SERVICE_IP_NDS + "/brokerCompany/getCompanyBranchById.json";

    //获取员工详情
    public String NDS_getBrokerCompanyEmployeeDetail = SERVICE_IP_NDS + "/brokerCompany/getBrokerCompanyEmployeeDetail.json";

    //获取总数据统计
    public String NDS_sbbGetCompanySum = SERVICE_IP_NDS + "/statistics/sbbGetCompanySum.json";

    //统计时间段浏览量
    public String NDS_sbbGetCompanySumDetail = SERVICE_IP_NDS + "/statistics/sbbGetCompanySumDetail.json";

    //员工数据统计
    public String NDS_sbbGetCompanyUserDetail = SERVICE_IP_NDS + "/statistics/sbbGetCompanyUserDetail.json";

    //分组数据统计
    public String NDS_sbbGetCompanyBranchDetail = SERVICE_IP_NDS + "/statistics/sbbGetCompanyBranchDetail.json";

    //热门房源以及楼盘统计
    public String NDS_sbbGetCompanyHotBuildingHouseDetail = SERVICE_IP_NDS + "/statistics/sbbGetCompanyHotBuildingHouseDetail.json";







    //修改所关联楼盘的 时间戳
    public String PHONE_updateHouseUpdate = SERVICE_IP + "/building/updateHouseUpdate.json";

    //查询当前账号为子账号还是总账号
    public String PHONE_checkMaster = SERVICE_IP + "/index/checkMaster.json";

    //楼盘统计数据
    public String PHONE_sbbGetBuildingStatistics = SERVICE_IP_NDS + "/statistics/sbbGetBuildingStatistics.json";

    //vr队列详情
    public String PHONE_getStatisticsvrQueue_nds = SERVICE_IP_NDS + "/vr/getStatisticsvrQueue.json";


    //获取楼盘是否可以抢红包
    public String PHONE_getRedPack    = SERVICE_IP_NDS + "/redpack/isRedPackBuilding.json";

    //获取红包详情
    public String PHONE_getRedPackDetail    = SERVICE_IP_NDS + "/redpack/getRedPackDetail.json";

    //获取红包列表
    public String PHONE_getRedPackDetailList    = SERVICE_IP_NDS + "/redpack/getRedPackDetailList.json";

    //查询用户啊是否可以查看广告
    public String PHONE_getAdvertFalgList = SERVICE_IP + "/advert/getAdvertFalgList.json";




    /**
     * Private, so the holder below creates the only instance; every field initializer, including
     * the three property lookups, runs as part of this construction.
     */
    private  Urls(){

    };

    /**
     * Returns the same object on every call; the first call loads SingletonHolder, which builds
     * it, so no address is resolved before then.
     */
    public static Urls instance() {
        return SingletonHolder.INSTANCE;
    }
    // 静态内部类创建单例
    private static class SingletonHolder {
        /**
         * The JVM initializes a class once under its own lock, so INSTANCE is built exactly once
         * even when several threads call instance() together, with no explicit synchronization.
         */
        private static final Urls INSTANCE = new Urls();
    }
}
