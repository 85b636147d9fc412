package com.dorletro.sbanoffice.util;

/**
 * Function: 请求码
 */

public class RequestCodeUtils {
    /**
     * Callers match results in onActivityResult and onRequestPermissionsResult against these
     * codes, so values within a group must stay distinct. The support FragmentActivity accepts
     * only codes up to 0xffff, and all of these fit.
     */
    public static final int CHANNEL_DATA_TO_CALENDAR = 10101;//渠道报备跳转筛选界面
    public static final int HOME_PAGE_TO_CALENDAR = 10100;//首页跳转筛选界面
    public static final int PERSONNEL_DATA_TO_CALENDAR = 10102;//人事数据跳转筛选界面
    public static final int SUMMARY_DATA_TO_CALENDAR = 10103;//汇总数据跳转筛选界面

    /**
     * Hex codes: 0xa0 = 160, 0xa1 = 161, 0xa2 = 162.
     */
    public static final int CODE_GALLERY_REQUEST = 0xa0;//相册
    public static final int CODE_CAMERA_REQUEST = 0xa1;//照相
    public static final int CODE_RESULT_REQUEST = 0xa2;//照相后裁剪完
    public static final int TO_SELECT_PHOTO = 10088;
    public static final int TO_SELECT_WORK_PHOTO = 10091;
    public static final int GET_COMPANY_NAME = 10086;//选择公司名
    public static final int GET_COMPANY_AREA = 10087;//选择公司区域
    public static final int TO_SELECT_MINE_PHOTO = 10095;//选择 我的 学的 工作的
    public static final int TO_SELECT_MINE_PHOTO_CHANGE = 10096;//选择 我的 学的 工作的

    /**
     * Small permission codes, kept apart from the activity-result codes. PhoneUtils uses MAP and
     * CAMERA.
     */
    public static final int MAP_PERMISSIONS_REQUEST_CODE = 6;//地图权限
    public static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;//存储权限
    public static final int PHONE_PERMISSIONS_REQUEST_CODE = 5;//电话权限
    public static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;//照相权限

    public static final int TO_REFRESH_SCORE = 10097;//刷新积分

    public static final int RP_CAMERA_AND_STORAGE_TAKE_PHOTO = 10089;//公司问卷 拍照
    public static final int RP_CAMERA_AND_STORAGE_CHOOSE_PHOTO = 10090;//公司问卷 选照片

    public static final int TO_SEARCH_BUILGING = 10094;//搜索页面搜索
    public static final int TO_SEARCH_HOME_DETAIL_HOUSE = 10093;//详情edit
    public static final int TO_SEARCH_HOME_HOUSE = 10092;//房源搜索
    public static final int TO_SEARCH_HAND_BOOK_HOUSE = 10098;//搜索楼盘
    public static final int TO_SELECT_MANAGEER = 10099;//选择库管

}
