/*
 * Turns each IPublicService call into one asynchronous OkGo HTTP request and reports the outcome
 * to the RegisterView given to the constructor. Each public method reads an endpoint URL from the
 * Urls singleton and fills a new HttpParams with the request fields, usually leaving out optional
 * ones that are null or empty. It then passes both to one of four private helpers, which pick POST
 * or GET and decide whether to attach a "token" header. Every response ends in one of three view
 * calls: success with the raw body when the status code equals Code.SUCCESS, showMessage with any
 * other code, or showErrorMessage when OkGo reports an error. Public methods return at once;
 * results arrive later through the callbacks, and the view is the only state they share.
 */
package com.dorletro.sbanoffice.interfaces.impl;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.dorletro.sbanoffice.interfaces.IPublicService;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.util.Code;
import com.dorletro.sbanoffice.util.Urls;

import java.io.File;
import java.util.List;

/**
 * Keeps no per-request state, so any number of calls can be in flight at once. Each finishes on
 * its own and reports into the same view in whatever order the responses arrive, not in the order
 * the calls were made.
 */
public class PublicService implements IPublicService {

    /**
     * Receives every result from this instance and is set once, in the constructor. Every callback
     * in the class passes 0 as the first argument, so that argument never tells the view which
     * endpoint answered. A view that issues several requests has to tell the replies apart some
     * other way.
     */
    private RegisterView view;
    /**
     * The view must be non-null. It is not checked here, and each callback dereferences it when a
     * response arrives, so a null would surface later, inside a callback.
     */
    public PublicService(RegisterView view) {
        this.view = view;
    }

    /**
     * POST helper for calls without a session token: no header is set and params are sent as form
     * parameters in the request body. The four helpers and onUploadFileImgAuth have identical
     * callback bodies, so any change to how results reach the view must be repeated in all five
     * places.
     */
    private void setPostForHttp(String inter, HttpParams params) {
        OkGo.<String>post(inter)
                .params(params)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int code = response.code();
                        // Only an exact match with Code.SUCCESS counts as success. Any other
                        // status code that still reaches onSuccess goes to showMessage with that
                        // code, and the body is dropped.
                        if (code == Code.SUCCESS.getCode()) {//请求成功
                            view.success(0,response.body());
                        } else {//提示服务器信息
                            view.showMessage(0,code);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base StringCallback handling runs first. After that only the status
                        // code is passed to the view, so the view gets no body and no exception
                        // detail for failures.
                        super.onError(response);
                        int code = response.code();
                        view.showErrorMessage(0,code);
                    }
                });
    }

    /**
     * Same flow as the POST helper above, plus a header named "token" that carries the session
     * token. Every public method that POSTs through a helper and takes a token argument comes
     * here.
     */
    private void setPostForHttp(String inter,String token, HttpParams params) {
        OkGo.<String>post(inter)
                .headers("token",token)//
                .params(params)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int code = response.code();
                        if (code == Code.SUCCESS.getCode()) {//请求成功
                            view.success(0,response.body());
                        } else {//提示服务器信息
                            view.showMessage(0,code);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        int code = response.code();
                        view.showErrorMessage(0,code);
                    }
                });
    }

    /**
     * GET helper with the token header. For GET requests OkGo adds params to the URL as a query
     * string, so every value travels in the URL, not in a body. This holds even for methods that
     * write data, such as the update, save and delete calls below.
     */
    private void setGetForHttp(String inter,String token, HttpParams params) {
        OkGo.<String>get(inter)
                .headers("token",token)//
                .params(params)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int code = response.code();
                        if (code == Code.SUCCESS.getCode()) {//请求成功
                            view.success(0,response.body());
                        } else {//提示服务器信息
                            view.showMessage(0,code);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        int code = response.code();
                        view.showErrorMessage(0,code);
                    }
                });
    }

    /**
     * GET helper with no header. It serves the token-less calls: the version check, the two
     * verification-code requests, the district list, the red-pack lookups, the second statistics
     * overload and every method that reads an NDS_ URL.
     */
    private void setGetForHttp(String inter, HttpParams params) {
        OkGo.<String>get(inter)
                .params(params)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int code = response.code();
                        if (code == Code.SUCCESS.getCode()) {//请求成功
                            view.success(0,response.body());
                        } else {//提示服务器信息
                            view.showMessage(0,code);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        int code = response.code();
                        view.showErrorMessage(0,code);
                    }
                });
    }


    /**
     * Posts the four login fields without a token header or empty-value checks, so an empty
     * platform or city is still sent as a key with an empty value.
     */
    @Override
    public void onLogin(String userName, String password,String platform,String city) {
        // Urls.instance() is read again on every call, so whatever that object holds at call time
        // decides the target. The same pattern applies in every method below.
        String inter = Urls.instance().PHONE_LOGIN;
        // A new HttpParams for each call keeps one request's values from leaking into the next,
        // since several requests may be pending at once.
        HttpParams params = new HttpParams();
        params.put("userName", userName);
        params.put("password", password);
        params.put("platform", platform);
        params.put("city", city);
        setPostForHttp(inter, params);
    }

    /**
     * Takes no arguments and sends an empty parameter set with no header, so the request is just
     * the bare URL. The answer reaches view.success as an unparsed string, like every other call.
     */
    @Override
    public void onUpdateVersion() {
        String inter = Urls.instance().PHONE_UPDATE_VERSION;
        HttpParams params = new HttpParams();
        setGetForHttp(inter,params);
    }

    /**
     * Posts userName, password and code without a token. None of the three is checked here, so
     * whatever the caller passes is sent as is.
     */
    @Override
    public void onRegister(String userName, String password, String code) {
        String inter = Urls.instance().PHONE_REGISTER;
        HttpParams params = new HttpParams();
        params.put("userName", userName);
        params.put("password", password);
        params.put("code", code);
        setPostForHttp(inter, params);
    }

    /**
     * Sends the number under the key "mobile" as a GET query parameter, with no token header.
     */
    @Override
    public void onRegisterCode(String phone) {
        String inter = Urls.instance().SEND_REGISTER_CODE;
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        setGetForHttp(inter, params);
    }

    /**
     * Same shape as onRegisterCode; only the endpoint read from Urls differs, and the key is again
     * "mobile".
     */
    @Override
    public void onForgetPasswordCode(String phone) {
        String inter = Urls.instance().PHONE_SEND_FIND_PASS_CODE;
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        setGetForHttp(inter, params);
    }

    /**
     * Mirrors onRegister field for field (userName, password, code) but targets
     * PHONE_FIND_PASSWORD. It is a POST without a token.
     */
    @Override
    public void onForgetPassword(String userName, String password, String code) {
        String inter = Urls.instance().PHONE_FIND_PASSWORD;
        HttpParams params = new HttpParams();
        params.put("userName", userName);
        params.put("password", password);
        params.put("code", code);
        setPostForHttp(inter, params);
    }

    /**
     * Sends the whole image as one base64 string in a POST parameter named "base64", which keeps
     * the large value out of the URL.
     */
    @Override
    public void onUploadBase64ImgAuth(String token, String base64) {
        String inter = Urls.instance().PHONE_UPLOAD_IMG_AUTH;
        HttpParams params = new HttpParams();
        params.put("base64", base64);
        setPostForHttp(inter, token, params);
    }

    /**
     * Identical to onUploadBase64ImgAuth except for the endpoint, PHONE_UPLOAD_IMG_OSS. Both send
     * the token header.
     */
    @Override
    public void onUploadBase64ImgOSS(String token, String base64) {
        String inter = Urls.instance().PHONE_UPLOAD_IMG_OSS;
        HttpParams params = new HttpParams();
        params.put("base64", base64);
        setPostForHttp(inter, token, params);
    }


    /**
     * Builds its request inline instead of using a helper because it needs addFileParams and a
     * request tag. The callback body is a copy of the helpers', with the same three outcomes and
     * the same leading 0.
     */
    @Override
    public void onUploadFileImgAuth(String token, List<File> files) {
        String inter = Urls.instance().PHONE_uploadFilesImg;
        // Every File in the list is attached under the one field name "files", as a multipart
        // request. The request is tagged with its own URL string, so OkGo can cancel it by that
        // tag.
        OkGo.<String>post(inter)
                .headers("token",token)
                .addFileParams("files",files)
                .tag(inter)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int code = response.code();
                        if(code == Code.SUCCESS.getCode()){//请求成功
                            view.success(0,response.body());
                        }else{//提示服务器信息
                            view.showMessage(0,code);
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        int code = response.code();
                        view.showErrorMessage(0,code);
                    }
                });
    }

    /**
     * POSTs userId as the only parameter, with the token header.
     */
    @Override
    public void onUserAuthData(String token, String userId) {
        String inter = Urls.instance().PHONE_GET_USER_AUTH;
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        setPostForHttp(inter, token, params);
    }

    /**
     * Posts seven fields with no checks, under the same names as the arguments. The two image
     * fields take URL strings, not files or base64 data.
     */
    @Override
    public void onUserAuth(String token, String userId, String realName, String companyName, String districtId, String idCard, String idCardImgUrl, String businessCardImgUrl,String inviteCode) {
        String inter = Urls.instance().PHONE_USER_AUTH;
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        params.put("realName",realName);
        params.put("companyName",companyName);
        params.put("districtId",districtId);
        params.put("idCard",idCard);
        params.put("idCardImgUrl",idCardImgUrl);
        params.put("businessCardImgUrl",businessCardImgUrl);
        // inviteCode is optional. Null or "" leaves the key out entirely, so the server sees no
        // inviteCode at all rather than an empty one.
        if(!TextUtils.isEmpty(inviteCode)){
            params.put("inviteCode",inviteCode);
        }
        setPostForHttp(inter, token, params);
    }

    /**
     * Builds the building search query: each of the thirteen filters is sent only when non-empty,
     * while userId, sort and pn are always sent. Example: keyword "tower" and minArea "100" with
     * every other filter empty gives five keys: keyword, minArea, userId, sort and pn.
     */
    @Override
    public void onSearchBuildingList(String token, String userId, String keyword, String circleId, String subwayId, String buildingLocation, String minArea, String maxArea, String minDayPrice, String maxDayPrice,String role,String isOwnPropertyHouse,String bonusType,String buildingMarketing,String sort, String pn, String vrBuildingPanoramaType) {
        String inter = Urls.instance().PHONE_GET_SEARCH_BUILDING;
        HttpParams params = new HttpParams();
        // TextUtils.isEmpty treats null and "" the same way, so a caller can clear a filter by
        // passing either.
        if(!TextUtils.isEmpty(keyword)){
            params.put("keyword",keyword);
        }
        if(!TextUtils.isEmpty(circleId)){
            params.put("circleId",circleId);
        }
        if(!TextUtils.isEmpty(subwayId)){
            params.put("subwayId",subwayId);
        }
        if(!TextUtils.isEmpty(buildingLocation)){
            params.put("buildingLocation",buildingLocation);
        }
        if(!TextUtils.isEmpty(minArea)){
            params.put("minArea",minArea);
        }
        if(!TextUtils.isEmpty(maxArea)){
            params.put("maxArea",maxArea);
        }
        if(!TextUtils.isEmpty(minDayPrice)){
            params.put("minDayPrice",minDayPrice);
        }
        if(!TextUtils.isEmpty(maxDayPrice)){
            params.put("maxDayPrice",maxDayPrice);
        }
        if(!TextUtils.isEmpty(role)){
            params.put("role",role);
        }
        if(!TextUtils.isEmpty(isOwnPropertyHouse)){
            params.put("isOwnPropertyHouse",isOwnPropertyHouse);
        }
        if(!TextUtils.isEmpty(bonusType)){
            params.put("bonusType",bonusType);
        }
        if(!TextUtils.isEmpty(buildingMarketing)){
            params.put("buildingMarketing",buildingMarketing);
        }
        if(!TextUtils.isEmpty(vrBuildingPanoramaType)){
            params.put("vrBuildingPanoramaType",vrBuildingPanoramaType);
        }
        // These three are not guarded and are put into the request whatever their value.
        params.put("userId",userId);
        params.put("sort",sort);
        params.put("pn",pn);
        setGetForHttp(inter, token, params);
    }

    /**
     * Sends nothing but the token header, so the request is the bare PHONE_GET_AD URL.
     */
    @Override
    public void onGetAdvertList(String token) {
        String inter = Urls.instance().PHONE_GET_AD;
        HttpParams params = new HttpParams();
        setGetForHttp(inter, token, params);
    }

    /**
     * Same token-only GET as onGetAdvertList, sent to PHONE_GET_SEARCH_CONDITIONS.
     */
    @Override
    public void onGetSearchConditions(String token) {
        String inter = Urls.instance().PHONE_GET_SEARCH_CONDITIONS;
        HttpParams params = new HttpParams();
        setGetForHttp(inter, token, params);
    }

    /**
     * GET with userId as the only query value and the token in the header.
     */
    @Override
    public void onGetMemberInfo(String token, String userId) {
        String inter = Urls.instance().PHONE_GET_MEMBER_INFO;
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        setGetForHttp(inter, token, params);
    }

    /**
     * Although it changes data, this call is a GET, so userId and imageUrl both go into the query
     * string.
     */
    @Override
    public void onUpdateHeadPic(String token, String userId, String imageUrl) {
        String inter = Urls.instance().PHONE_GET_UPDATE_HEAD_PIC;
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        params.put("imageUrl",imageUrl);
        setGetForHttp(inter, token, params);
    }

    /**
     * POSTs userId and deviceId with the token header. onPutJpushInfo sends the same two keys plus
     * registrationId and platform.
     */
    @Override
    public void onLogoutJpush(String token, String userId, String deviceId) {
        String inter = Urls.instance().PHONE_LOGOUT_JPUSH;
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        params.put("deviceId",deviceId);
        setPostForHttp(inter, token,params);
    }

    /**
     * Sends all four registration fields in one POST with no guards, so an empty registrationId is
     * still sent as a key.
     */
    @Override
    public void onPutJpushInfo(String token, String userId, String deviceId,String registrationId,String platform) {
        String inter = Urls.instance().PHONE_PUT_JPUSH_INFO;
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        params.put("deviceId",deviceId);
        params.put("registrationId",registrationId);
        params.put("platform",platform);
        setPostForHttp(inter, token,params);
    }

    /**
     * Sends keyword as the only query value. Each call starts a new request and none is cancelled
     * here, so rapid successive keywords can bring replies back out of order, all reported with
     * the same leading 0.
     */
    @Override
    public void onHomeSearchSuggest(String token, String keyword) {
        String inter = Urls.instance().PHONE_GET_HOUSE_SEARCH_SUGGEST;
        HttpParams params = new HttpParams();
        params.put("keyword",keyword);
        setGetForHttp(inter, token, params);
    }

    /**
     * Looks the building up by name: buildingName goes in the query string and the token in the
     * header.
     */
    @Override
    public void onGetBuildingByName(String token, String buildingName) {
        String inter = Urls.instance().PHONE_GET_BUILDING_BY_NAME;
        HttpParams params = new HttpParams();
        params.put("buildingName",buildingName);
        setGetForHttp(inter, token, params);
    }

    /**
     * Paged GET: pn carries the page value and is sent together with userId on every call.
     */
    @Override
    public void onMyScoreHistoryList(String token, String userId, String pn) {
        String inter = Urls.instance().PHONE_GET_MY_SCORE_HISTORY_LIST;
        HttpParams params = new HttpParams();
        params.put("pn",pn);
        params.put("userId",userId);
        setGetForHttp(inter, token, params);
    }

    /**
     * Paged GET that sends pn and no userId; the token header is the only other thing sent.
     */
    @Override
    public void onGetActivityList(String token, String pn) {
        String inter = Urls.instance().PHONE_ACTIVITY_GET_ACTIVITY_LIST;
        HttpParams params = new HttpParams();
        params.put("pn",pn);
        setGetForHttp(inter, token, params);
    }

    /**
     * Fetches by buildingId alone, with the token in the header.
     */
    @Override
    public void onGetBuildingVrVideo(String token, String buildingId) {
        String inter = Urls.instance().PHONE_getBuildingVrVideo;
        HttpParams params = new HttpParams();
        params.put("buildingId",buildingId);
        setGetForHttp(inter, token, params);
    }

    /**
     * The search term is sent under the key "name".
     */
    @Override
    public void onGetCompanyListByName(String token, String name) {
        String inter = Urls.instance().PHONE_GET_COMPANY_LIST_BY_NAME;
        HttpParams params = new HttpParams();
        params.put("name",name);
        setGetForHttp(inter, token, params);
    }

    /**
     * One of the few calls with neither parameters nor token: an empty HttpParams sent through the
     * header-less GET helper.
     */
    @Override
    public void onGetDistrictList() {
        String inter = Urls.instance().PHONE_GET_DISTRICT_LIST;
        HttpParams params = new HttpParams();
        setGetForHttp(inter, params);
    }

    /**
     * Sends buildingId, userId and pn together; none of the three is guarded.
     */
    @Override
    public void onGetBuildingMarketingDetail(String token,String buildingId, String userId, String pn) {
        String inter = Urls.instance().PHONE_getBuildingMarketingDetail;
        HttpParams params = new HttpParams();
        params.put("buildingId",buildingId);
        params.put("userId",userId);
        params.put("pn",pn);
        setGetForHttp(inter, token, params);
    }

    /**
     * Sends all six tracking values as given, with no guards and the token header. Unlike the
     * statistics calls below, the keys keep the camelCase names of the arguments.
     */
    @Override
    public void onGetSaveVrApiRecord(String token, String cookieId, String brokerId, String source, String destId, String role, String type) {
        String inter = Urls.instance().PHONE_saveVrApiRecord;
        HttpParams params = new HttpParams();
        params.put("cookieId",cookieId);
        params.put("brokerId",brokerId);
        params.put("source",source);
        params.put("destId",destId);
        params.put("role",role);
        params.put("type",type);
        setGetForHttp(inter, token, params);
    }

    /**
     * Token version of the statistics call: all twelve keys are put with no guards and renamed to
     * snake_case, for example cookieId to cookie_id and shareBrokerId to share_broker_id. The
     * eight-argument overload further down takes no token, targets PHONE_getStatisticsvrQueue_nds
     * and makes most of its keys optional.
     */
    @Override
    public void onGetStatisticsvrQueue(String token, String action, String cookieId, String building_id, String house_id, String uuid, String user_id, String shareBrokerId, String source, String startTime, String endTime, String actionType,String type) {
        String inter = Urls.instance().PHONE_getStatisticsvrQueue;
//        action string 是 事件类型，vr2中vr列表:show，视频列表video，直播列表live，vr方案列表planVr，vr列表卡片点击:vrUrl, 视频列表卡片点击:videoUrl, 视频弹窗:videoShow，视频播放:videoWatch，条目点击:planUrl
//        cookie_id string 是 小程序存入cookie的cookieId
//        building_id number 是 楼盘id
//        house_id number 是 房源id
//        uuid stirng 是 事件的vrUuid/videoId/liveId/planId
//        user_id string 是 经纪人user_id
//        share_broker_id string 是 经纪人用户id，用于区分分享与自己点击
//        source number 是 来源，1-系统，2-邀约，3-分享
//        start_time number 是 开始时间
//        end_time number 是 结束时间，如直播结束时间
//        action_type number 是 事件动作类型，PC区分的是播放还是停止停止
//        type number 是 1-房源,2-楼盘
        HttpParams params = new HttpParams();
        params.put("action",action);
        params.put("cookie_id",cookieId);
        params.put("building_id",building_id);
        params.put("house_id",house_id);
        params.put("uuid",uuid);
        params.put("user_id",user_id);
        params.put("share_broker_id",shareBrokerId);
        params.put("source",source);
        params.put("start_time",startTime);
        params.put("end_time",endTime);
        params.put("action_type",actionType);
        params.put("type",type);
        setGetForHttp(inter, token, params);
    }

    /**
     * GET with userId as the only value and the token in the header.
     */
    @Override
    public void onGetIndexHome(String token, String userId) {
        String inter = Urls.instance().PHONE_getIndexHome;
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        setGetForHttp(inter, token, params);
    }

    /**
     * The type string is passed through unchecked, with the same value the caller supplies.
     */
    @Override
    public void onGetIdsBrokerData(String token, String userId, String type) {
        //userId    number 是 经纪人id
        //type  number 是 1-今日瞬间，2-本周累计
        String inter = Urls.instance().PHONE_getIdsBrokerData;
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        params.put("type",type);
        setGetForHttp(inter, token, params);
    }

    @Override
    public void onGetIdsBuildingCircleTrend(String token, String buildingId,String circleId,int trendType) {
        // 指数趋势：trendType为1时按楼盘查询，否则按商圈查询
        String inter = Urls.instance().PHONE_getIdsBuildingCircleTrend;
        HttpParams params = new HttpParams();
        // Exactly one id is ever sent. With trendType 1, circleId is ignored even if it is
        // non-empty. With any other value, for example 0 or 2, buildingId is ignored instead.
        if(trendType == 1){
            params.put("buildingId",buildingId);
        }else{
            params.put("circleId",circleId);
        }
        setGetForHttp(inter, token, params);
    }

    /**
     * Same request shape as onGetIdsBrokerData, keyed by buildingId instead of userId.
     */
    @Override
    public void onGetIdsBuildingData(String token, String buildingId, String type) {
        //buildingId    是 楼盘id
        //type  number 是 1-瞬间秒杀指数，2-本周秒杀指数
        String inter = Urls.instance().PHONE_getIdsBuildingData;
        HttpParams params = new HttpParams();
        params.put("buildingId",buildingId);
        params.put("type",type);
        setGetForHttp(inter, token, params);
    }

    /**
     * brokerId is always sent, and brokerName only when it is non-empty.
     */
    @Override
    public void onGetBrokerClue(String token, String brokerId,String extra,String brokerName ) {
        //brokerName    否 经纪人姓名
        String inter = Urls.instance().PHONE_getBrokerClue;
        HttpParams params = new HttpParams();
        if(!TextUtils.isEmpty(brokerName)){
            params.put("brokerName",brokerName);
        }
        params.put("brokerId",brokerId);
        setGetForHttp(inter, token, params);
    }

    /**
     * The argument BrokerWxUserId is sent under the lower-camel key brokerWxUserId; the same
     * mapping is used in the two methods further down.
     */
    @Override
    public void onGetBrokerClueAnalysis(String token, String BrokerWxUserId,String type) {
        //brokerWxUserId    number 是 经纪人id
        //type  number 是 1-今日 2-本周 3-总
        String inter = Urls.instance().PHONE_getBrokerClueAnalysis;
        HttpParams params = new HttpParams();
        params.put("brokerWxUserId",BrokerWxUserId);
        params.put("type",type);
        setGetForHttp(inter, token, params);
    }

    /**
     * Paged GET to PHONE_GET_BUILDING_COLLECTION_LIST with userId and pn, plus the token header.
     */
    @Override
    public void onGetBuildingCList(String token, String userId, String pn) {
        String inter = Urls.instance().PHONE_GET_BUILDING_COLLECTION_LIST;
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        params.put("pn",pn);
        setGetForHttp(inter, token, params);
    }

    /**
     * Same shape as onGetBuildingCList, sent to PHONE_GET_CLICK_PHONE_Building_LIST.
     */
    @Override
    public void onGetClickPhoneBuildingList(String token, String userId, String pn) {
        String inter = Urls.instance().PHONE_GET_CLICK_PHONE_Building_LIST;
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        params.put("pn",pn);
        setGetForHttp(inter, token, params);
    }

    /**
     * Although it writes a value, this call is a GET, so nickname travels in the query string next
     * to brokerWxUserId.
     */
    @Override
    public void onSaveBrokerClueName(String token, String BrokerWxUserId,String nickname) {
        //brokerWxUserId securityNumber 是 经纪人id
        //nickname  number 是 客户名称
        String inter = Urls.instance().PHONE_saveBrokerClueName;
        HttpParams params = new HttpParams();
        params.put("brokerWxUserId",BrokerWxUserId);
        params.put("nickname",nickname);
        setGetForHttp(inter, token, params);
    }

    /**
     * Single-key GET keyed by brokerWxUserId, with the token header.
     */
    @Override
    public void onGetBrokerClueFoot(String token, String BrokerWxUserId) {
        //brokerWxUserId    securityNumber 是 经纪人id
        String inter = Urls.instance().PHONE_getBrokerClueFoot;
        HttpParams params = new HttpParams();
        params.put("brokerWxUserId",BrokerWxUserId);
        setGetForHttp(inter, token, params);
    }

    /**
     * Single-key GET keyed by buildingId, with the token header.
     */
    @Override
    public void onGetIndexBuilding(String token, String buildingId) {
        //buildingId	number	是	楼盘id
        String inter = Urls.instance().PHONE_getIndexBuilding;
        HttpParams params = new HttpParams();
        params.put("buildingId",buildingId);
        setGetForHttp(inter, token, params);
    }

    /**
     * Token-less GET that sends the phone number as "mobile", the same key the verification-code
     * calls use.
     */
    @Override
    public void onGetUserMasterCheck(String phone) {
        //参数
        //名称	类型	是否必须	描述
        //mobile	string	是	手机号
        String inter = Urls.instance().NDS_masterCheck;
        HttpParams params = new HttpParams();
        params.put("mobile",phone);
        setGetForHttp(inter, params);
    }

    /**
     * masterId and phone are always sent, and name only when non-empty. This endpoint names the
     * number "phone", while onGetUserMasterCheck calls it "mobile".
     */
    @Override
    public void onSaveMasterUser(String masterId, String phone,String name) {
        //GET
        //name	否 string  业务员名称
        //masterId，phone
        String inter = Urls.instance().NDS_saveMasterUser;
        HttpParams params = new HttpParams();
        if(!TextUtils.isEmpty(name)){
            params.put("name",name);
        }
        params.put("masterId",masterId);
        params.put("phone",phone);
        setGetForHttp(inter, params);
    }

    /**
     * Token-less GET with masterId as the only value.
     */
    @Override
    public void onGetMasterUserList(String masterId) {
        //GET
        //masterId
        String inter = Urls.instance().NDS_getMasterUserList;
        HttpParams params = new HttpParams();
        params.put("masterId",masterId);
        setGetForHttp(inter, params);
    }

    /**
     * muId and type are passed through unchecked, and no token is attached.
     */
    @Override
    public void onUpdateMasterUser(String muId,String type) {
        //GET
        //muId，type，1-通过，2-不通过
        String inter = Urls.instance().NDS_updateMasterUser;
        HttpParams params = new HttpParams();
        params.put("muId",muId);
        params.put("type",type);
        setGetForHttp(inter, params);
    }

    /**
     * All five values are sent with no guards and no token. Here position is the first parameter,
     * while onSbbGetUserStatisticsDateDetail takes it last, so arguments must follow each
     * signature exactly.
     */
    @Override
    public void onSbbGetHotHouseDate(String position, String userId, String buildingId, String startDate, String endDate) {
        //GET
        //参数
        //名称	类型	是否必须	默认	描述
        //position	number	是		0全部1秒杀2成交
        //buildingId	string	是		楼盘id
        String inter = Urls.instance().NDS_sbbGetHotHouseDate;
        HttpParams params = new HttpParams();
        params.put("position",position);
        params.put("userId",userId);
        params.put("buildingId",buildingId);
        params.put("startDate",startDate);
        params.put("endDate",endDate);
        setGetForHttp(inter, params);
    }

    /**
     * position is the only optional value and is left out when empty; the other four keys are
     * always sent.
     */
    @Override
    public void onSbbGetUserStatisticsDateDetail(String masterId, String buildingId, String startDate, String endDate, String position) {
        //GET
        //统计详情
        //参数
        //名称	类型	是否必须	默认	描述
        //masterId	string	是		业务员id
        //buildingId	string	是		楼盘id
        //startDate	string	是		起始时间
        //endDate	string	是		终止时间
        //position	number	否
        String inter = Urls.instance().NDS_sbbGetUserStatisticsDateDetail;
        HttpParams params = new HttpParams();
        params.put("masterId",masterId);
        params.put("buildingId",buildingId);
        params.put("startDate",startDate);
        params.put("endDate",endDate);
        if(!TextUtils.isEmpty(position)){
            params.put("position",position);
        }
        setGetForHttp(inter, params);
    }

    /**
     * Three required keys, with no token and no guards.
     */
    @Override
    public void onSbbGetUserStatisticsDateSum(String masterId, String buildingId, String type) {
        //GET
        //masterId	string	是		业务员id
        //buildingId	string	是		楼盘id
        //type	number	是		1当日，2累积
        String inter = Urls.instance().NDS_sbbGetUserStatisticsDateSum;
        HttpParams params = new HttpParams();
        params.put("masterId",masterId);
        params.put("buildingId",buildingId);
        params.put("type",type);
        setGetForHttp(inter, params);
    }

    /**
     * Identifies the user by mobile instead of masterId; otherwise it has the same date-range
     * shape as onSbbGetUserStatisticsDateDetail, minus position.
     */
    @Override
    public void onSbbGetUserStatisticsDate(String mobile, String buildingId, String startDate, String endDate) {
        //GET
        //名称	类型	是否必须	默认	描述
        //mobile	string	是		手机号
        //buildingId	string	是		楼盘id
        //startDate	string	是		起始时间
        //endDate	string	是		终止时间
        String inter = Urls.instance().NDS_sbbGetUserStatisticsDate;
        HttpParams params = new HttpParams();
        params.put("mobile",mobile);
        params.put("buildingId",buildingId);
        params.put("startDate",startDate);
        params.put("endDate",endDate);
        setGetForHttp(inter, params);
    }

    /**
     * Maps the Java names to snake_case keys: buildingId becomes building_id and moreInfor becomes
     * more_info. Because this is a GET, the free-text note goes into the query string.
     */
    @Override
    public void onBuildingErrorCorrection(String token, String buildingId,String phone,String moreInfor ) {
        //参数
        //名称	类型	是否必须	默认	描述
        //building_id	number	是		楼盘id
        //phone	string	是
        //more_info	string	是		说明信息
        String inter = Urls.instance().PHONE_Building_errorCorrection;
        HttpParams params = new HttpParams();
        params.put("building_id",buildingId);
        params.put("phone",phone);
        params.put("more_info",moreInfor);
        setGetForHttp(inter, token, params);
    }

    /**
     * Handles both directions of the collection toggle. isCollected true selects
     * PHONE_GET_CANCEL_BUILDING_COLLECTION and false selects PHONE_GET_BUILDING_COLLECTION. The
     * parameters are the same either way, so the caller passes the current state and this method
     * picks the opposite action.
     */
    @Override
    public void onBuildingCorrection(String token, String buildingId, String userId, boolean isCollected) {
        String inter = isCollected ? Urls.instance().PHONE_GET_CANCEL_BUILDING_COLLECTION :
                Urls.instance().PHONE_GET_BUILDING_COLLECTION;
        HttpParams params = new HttpParams();
        params.put("buildingId",buildingId);
        params.put("userId",userId);
        setGetForHttp(inter, token, params);
    }

    /**
     * Sends all five values with no guards, including agentId and userId, plus the token header.
     */
    @Override
    public void onBuildingDetailPhone(String token, String userId, String agentId, String contactMobile,String sourceId,String sourceType) {
//        参数
//        名称	类型	是否必须	描述
//        contactMobile	number	是	使用的经纪人自己的电话
//        sourceId	number	是	来源id
//        sourceType	number	是	来源类型 1-楼盘，2-房源
        String inter = Urls.instance().PHONE_GET_HOUSE_BIND_EXT;
        HttpParams params = new HttpParams();
        params.put("contactMobile",contactMobile);
        params.put("userId",userId);
        params.put("agentId",agentId);
        params.put("sourceId",sourceId);
        params.put("sourceType",sourceType);
        setGetForHttp(inter, token, params);
    }

    /**
     * buildingId is an int here, while the other ids in this class are Strings; it goes into
     * HttpParams as a number. userId and buildingId are always sent, and the four range filters
     * and sort only when non-empty.
     */
    @Override
    public void onBuildingDetail(String token, String userId, int buildingId, String minArea, String maxArea, String minDayPrice, String maxDayPrice, String sort) {
        String inter = Urls.instance().PHONE_GET_SEARCH_BUILDING_DEATIL;
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        params.put("buildingId",buildingId);

        if(!TextUtils.isEmpty(minArea)){
            params.put("minArea",minArea);
        }
        if(!TextUtils.isEmpty(maxArea)){
            params.put("maxArea",maxArea);
        }
        if(!TextUtils.isEmpty(minDayPrice)){
            params.put("minDayPrice",minDayPrice);
        }
        if(!TextUtils.isEmpty(maxDayPrice)){
            params.put("maxDayPrice",maxDayPrice);
        }
        if(!TextUtils.isEmpty(sort)){
            params.put("sort",sort);
        }
        setGetForHttp(inter, token, params);
    }

    /**
     * The keys differ from the argument names: HouseId is sent as house_id, type as reasion_id and
     * moreInfor as more_info.
     */
    @Override
    public void onHouseErrorCorrection(String token, String HouseId, String phone,String type,String moreInfor) {
        String inter = Urls.instance().PHONE_GET_HOUSE_ERROR_COLLECTION;
        HttpParams params = new HttpParams();
        params.put("house_id",HouseId);
        params.put("reasion_id",type);
        params.put("phone",phone);
        params.put("more_info",moreInfor);
        setGetForHttp(inter, token, params);
    }

    /**
     * GET keyed by houseId and userId, sent to the URL in PHONE_GET_HOUSE_TIME.
     */
    @Override
    public void onHouseDetail(String token, String HouseId, String userId) {
        String inter = Urls.instance().PHONE_GET_HOUSE_TIME;
        HttpParams params = new HttpParams();
        params.put("houseId",HouseId);
        params.put("userId",userId);
        setGetForHttp(inter, token, params);
    }

    /**
     * type 1 picks the cancel endpoint and sends the id under the plural key houseIds; any other
     * type picks PHONE_GET_HOUSE_COLLECTION and uses the singular key houseId. Example: type 1
     * with houseId "42" sends houseIds=42 plus userId, while type 2 with the same id sends
     * houseId=42 plus userId.
     */
    @Override
    public void onDelHouseCorrection(String token, String houseId, String userId,int type) {
        String inter;
        HttpParams params = new HttpParams();
        if (type == 1) {
            inter = Urls.instance().PHONE_GET_HOUSE_CANCEL_COLLECTION;
            params.put("houseIds", houseId);
        }else {
            inter = Urls.instance().PHONE_GET_HOUSE_COLLECTION;
            params.put("houseId", houseId);
        }
        // userId is added after the branch, so both paths send it.
        params.put("userId",userId);

        setGetForHttp(inter, token, params);
    }

    /**
     * Paged GET keyed by pn and userId, with the token header.
     */
    @Override
    public void onGetBuyArticleList(String token, String userId, String pn) {
        //pn number 是 页码
        //userId number 是 用户id
        String inter = Urls.instance().PHONE_getBuyArticleList;
        HttpParams params = new HttpParams();
        params.put("pn",pn);
        params.put("userId",userId);
        setGetForHttp(inter, token, params);
    }

    /**
     * Same paged shape as onGetBuyArticleList, sent to PHONE_GET_USER_LIST.
     */
    @Override
    public void onGetUserCollectionHouseList(String token, String userId, String pn) {
        String inter = Urls.instance().PHONE_GET_USER_LIST;
        HttpParams params = new HttpParams();
        params.put("pn",pn);
        params.put("userId",userId);
        setGetForHttp(inter, token, params);
    }

    /**
     * Same paged shape, sent to PHONE_getColumnArticleCollectionList.
     */
    @Override
    public void onGetColumnArticleCollectionList(String token, String userId, String pn) {
        //pn number 是 页码
        //userId number 是 用户id
        String inter = Urls.instance().PHONE_getColumnArticleCollectionList;
        HttpParams params = new HttpParams();
        params.put("pn",pn);
        params.put("userId",userId);
        setGetForHttp(inter, token, params);
    }

    /**
     * The single argument articleId is sent under the plural key articleIds.
     */
    @Override
    public void onDeleteCollectionArticle(String token, String userId, String articleId) {
        //articleIds string 是 文章Ids
        //userId number 是 用户id
        String inter = Urls.instance().PHONE_deleteCollectionArticle;
        HttpParams params = new HttpParams();
        params.put("articleIds",articleId);
        params.put("userId",userId);
        setGetForHttp(inter, token, params);
    }

    /**
     * Paged GET keyed by pn and userId, sent to PHONE_GET_HOUSE_DISPATCH.
     */
    @Override
    public void onGetHouseDispatchList(String token, String userId, String pn) {
        String inter = Urls.instance().PHONE_GET_HOUSE_DISPATCH;
        HttpParams params = new HttpParams();
        params.put("pn",pn);
        params.put("userId",userId);
        setGetForHttp(inter, token, params);
    }

    /**
     * The argument commentes is sent under the key comments.
     */
    @Override
    public void onUpdateDispatchComments(String token, String userId, String hbdId, String commentes) {
        //hbdId	number	是	房源经纪人派单id
        //comments	string	是	客户备注
        //参数
        //userId
        String inter = Urls.instance().PHONE_GET_UPDATE_DISPATCH_COMMENTS;
        HttpParams params = new HttpParams();
        params.put("hbdId",hbdId);
        params.put("comments",commentes);
        params.put("userId",userId);
        setGetForHttp(inter, token, params);
    }

    /**
     * Sends only hbdId and userId, with the token header; no other value comes from the caller.
     */
    @Override
    public void onUpdateDispatchPhone(String token, String userId, String hbdId) {
        //GET
        //hbdId
        //userId
        String inter = Urls.instance().PHONE_GET_UPDATE_DISPATCH_HOUSE_PHONE;
        HttpParams params = new HttpParams();
        params.put("hbdId",hbdId);
        params.put("userId",userId);
        setGetForHttp(inter, token, params);
    }

    /**
     * type is passed through without any check, along with hbdId and userId.
     */
    @Override
    public void onUpdateDispatchShow(String token, String userId, String hbdId, String type) {
        //userId	number	是	用户id
        //type	string	是	1-隐藏，2-显示
        //hbdId	string	是	房源经纪人派单id
        //GET
        String inter = Urls.instance().PHONE_GET_UPDATE_DISPATCH_SHOW;
        HttpParams params = new HttpParams();
        params.put("hbdId",hbdId);
        params.put("userId",userId);
        params.put("type",type);
        setGetForHttp(inter, token, params);
    }

    /**
     * Paged GET keyed by userId and pn.
     */
    @Override
    public void onGetClickPhoneList(String token, String userId, String pn) {
        //userId	number	是	用户id
        //pn	njumber	是	页码
        String inter = Urls.instance().PHONE_GET_CLICK_PHONE_LIST;
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        params.put("pn",pn);
        setGetForHttp(inter, token, params);
    }

    /**
     * ids is one string and is sent as is; this method does no joining or splitting of multiple
     * ids.
     */
    @Override
    public void onDelClickPhoneHouse(String token, String userId, String ids) {
        //参数
        //userId	number	是	用户Id
        //ids	string	是	ids
        String inter = Urls.instance().PHONE_GET_DEL_CLICK_PHONE_HOUSE;
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        params.put("ids",ids);
        setGetForHttp(inter, token, params);
    }

    /**
     * Same request as onDelClickPhoneHouse, sent to PHONE_GET_DEL_CLICK_PHONE_BUILDING.
     */
    @Override
    public void onDelClickPhoneBuilding(String token, String userId, String ids) {
        //参数
        //userId	number	是	用户Id
        //ids	string	是	ids
        String inter = Urls.instance().PHONE_GET_DEL_CLICK_PHONE_BUILDING;
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        params.put("ids",ids);
        setGetForHttp(inter, token, params);
    }

    /**
     * The status argument is sent under the key houseStatus, next to userId and pn.
     */
    @Override
    public void onGetMyHouseList(String token, String userId, String pn, String status) {
        String inter = Urls.instance().PHONE_GET_MY_HOUSE_LIST;
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        params.put("pn",pn);
        params.put("houseStatus",status);
        setGetForHttp(inter, token, params);
    }

    /**
     * Deletes using one ids string plus userId, with the token in the header.
     */
    @Override
    public void onDelMyHouseList(String token, String userId, String ids) {
        String inter = Urls.instance().PHONE_GET_DEL_MY_HOUSE;
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        params.put("ids",ids);
        setGetForHttp(inter, token, params);
    }

    /**
     * Token-only GET with an empty parameter set.
     */
    @Override
    public void onGetScoreLeaveDetail(String token) {
        //参数
        //（无）
        String inter = Urls.instance().PHONE_GET_SCORE_LEAVE_DETAIL;
        HttpParams params = new HttpParams();
        setGetForHttp(inter, token, params);
    }

    /**
     * GET keyed by userId alone, with the token header.
     */
    @Override
    public void onGetHomeDate(String token, String userId) {
        //参数
        //名称	描述
        //userId	用户Id
        String inter = Urls.instance().PHONE_getHomeDate;
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        setGetForHttp(inter, token, params);
    }

    /**
     * isSub is sent without a guard, alongside userId and columnId.
     */
    @Override
    public void onSubscibe(String token, String userId, String columnId, String isSub) {
        //columnId number 是 栏目id
        //userId number 是 用户id
        String inter = Urls.instance().PHONE_subscibe;
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        params.put("columnId",columnId);
        params.put("isSub",isSub);
        setGetForHttp(inter, token, params);
    }

    /**
     * The column id is sent under the key id, not columnId as in onSubscibe.
     */
    @Override
    public void onGetColumnBaseInfo(String token, String userId, String columId) {
        //get
        //参数
        //id
        //userId
        String inter = Urls.instance().PHONE_getColumnBaseInfo;
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        params.put("id",columId);
        setGetForHttp(inter, token, params);
    }

    /**
     * userId, id and sort are always sent; loadType and lastId only when non-empty, and lastId
     * goes out under the key articleId. Example: loadType "1" with lastId "88" adds loadType=1 and
     * articleId=88, while empty values for both send just the three base keys.
     */
    @Override
    public void onGetColumnArticleList(String token, String userId, String id, String sort, String loadType, String lastId) {
        // id userId sort
//        loadType	number	否	类型：1：上拉加载；2：下拉刷新
//        lastId	number	否	如果是上拉加载，需要取这一页的最后一项的 orderIndex ，也就是该值。下拉刷新不需要
        String inter = Urls.instance().PHONE_getColumnArticleList;
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        params.put("id",id);
        params.put("sort",sort);
        if(!TextUtils.isEmpty(loadType)){
            params.put("loadType",loadType);
        }
        if(!TextUtils.isEmpty(lastId)){
            params.put("articleId",lastId);
        }
        setGetForHttp(inter, token, params);
    }

    /**
     * One of the few POSTs with a token. userId and buildingName are always sent; buildingNumber
     * and price are left out when empty.
     */
    @Override
    public void onReleaseBuilding(String token, String userId, String buildingName, String buildingNumber, String price) {
        //userId:用户id
        //buildingName:楼盘名
        //buildingNumber:房间号
        //price：价格
        //POST
        String inter = Urls.instance().PHONE_RELEASEBUILDING;
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        params.put("buildingName",buildingName);
        if(!TextUtils.isEmpty(buildingNumber)) {
            params.put("buildingNumber", buildingNumber);
        }
        if(!TextUtils.isEmpty(price)) {
            params.put("price",price);
        }
        setPostForHttp(inter, token, params);
    }

    /**
     * GET keyed by userId and id, with the token header.
     */
    @Override
    public void onArticleBaseInfo(String token, String userId, String id) {
        // id userId
        String inter = Urls.instance().PHONE_articleBaseInfo;
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        params.put("id",id);
        setGetForHttp(inter, token, params);
    }

    /**
     * Sends the same two keys as onArticleBaseInfo, to PHONE_collectionArticle.
     */
    @Override
    public void onCollectionArticle(String token, String userId, String id) {
        //id	number	是	文章id（不用做判断）
        //userId	number	是	用户id
        String inter = Urls.instance().PHONE_collectionArticle;
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        params.put("id",id);
        setGetForHttp(inter, token, params);
    }

    /**
     * Token-less GET that sends the phone number under the key mobile.
     */
    @Override
    public void onBrokerCompanyCheck(String phone) {
//        参数
//        名称	类型	是否必须	描述
//        mobile	string	是	手机号
        String inter = Urls.instance().NDS_brokerCompanyCheck;
        HttpParams params = new HttpParams();
        params.put("mobile",phone);
        setGetForHttp(inter, params);
    }

    /**
     * The argument id is sent as brokerCompanyId.
     */
    @Override
    public void onGetCompanyUser(String id) {
        //GET
        //brokerCompanyId
        String inter = Urls.instance().NDS_getCompanyUser;
        HttpParams params = new HttpParams();
        params.put("brokerCompanyId",id);
        setGetForHttp(inter, params);
    }

    /**
     * The branch id is optional; when it is empty the request carries no parameters at all.
     */
    @Override
    public void onCompanyUserBranch(String branchId) {
        //GET brokerCompanyBranchId不必传
        String inter = Urls.instance().NDS_getCompanyUserBranch;
        HttpParams params = new HttpParams();
        if(!TextUtils.isEmpty(branchId)) {
            params.put("brokerCompanyBranchId", branchId);
        }
        setGetForHttp(inter, params);
    }

    /**
     * The argument is named branchId but is sent under the key brokerCompanyId, the same key
     * onGetCompanyUser uses.
     */
    @Override
    public void onGetCompanyUserList(String branchId) {
        //GET
        //brokerCompanyId
        String inter = Urls.instance().NDS_getCompanyUserList;
        HttpParams params = new HttpParams();
        params.put("brokerCompanyId",branchId);
        setGetForHttp(inter, params);
    }

    /**
     * brokerCompanyId is always sent; name and mobile only when non-empty, with mobile going out
     * under the key phone.
     */
    @Override
    public void onAddCompanyUserBranch(String branchId,String name,String mobile) {
        //GET 参数brokerCompanyId,name,phone(可为空)
        String inter = Urls.instance().NDS_addCompanyUserBranch;
        HttpParams params = new HttpParams();
        params.put("brokerCompanyId",branchId);
        if(!TextUtils.isEmpty(name)){
            params.put("name",name);
        }
        if(!TextUtils.isEmpty(mobile)){
            params.put("phone",mobile);
        }

        setGetForHttp(inter, params);
    }

    /**
     * Sends only the required brokerCompanyId, taken from the branchId argument.
     */
    @Override
    public void onGetCompanyBranchList(String branchId) {
        //GET：必传参数brokerCompanyId
        String inter = Urls.instance().NDS_getCompanyBranchList;
        HttpParams params = new HttpParams();
        params.put("brokerCompanyId",branchId);
        setGetForHttp(inter, params);
    }

    /**
     * The last two arguments are renamed on the wire: comType goes as type and userType as typeIf.
     * Only brokerCompanyBranchId is optional; the other keys are always sent.
     */
    @Override
    public void onAddCompanyEmployee(String brokerCompanyId, String brokerCompanyBranchId,String name, String mobile, String comType, String userType) {
        //GET，参数brokerCompanyId,brokerCompanyBranchId,name,phone,type,typeIf
        String inter = Urls.instance().NDS_addCompanyEmployee;
        HttpParams params = new HttpParams();
        params.put("brokerCompanyId",brokerCompanyId);
        if(!TextUtils.isEmpty(brokerCompanyBranchId)) {
            params.put("brokerCompanyBranchId",brokerCompanyBranchId);
        }
        params.put("name",name);
        params.put("phone",mobile);
        params.put("type",comType);
        params.put("typeIf",userType);
        setGetForHttp(inter, params);
    }

    /**
     * Like onAddCompanyEmployee without the type and typeIf keys, sent to
     * NDS_addCompanyEmployeeBranch.
     */
    @Override
    public void onAddCompanyEmployeeBranch(String brokerCompanyId, String brokerCompanyBranchId,String name, String mobile) {
        //GET，参数brokerCompanyId,brokerCompanyBranchId,name,phone
        String inter = Urls.instance().NDS_addCompanyEmployeeBranch;
        HttpParams params = new HttpParams();
        params.put("brokerCompanyId",brokerCompanyId);
        if(!TextUtils.isEmpty(brokerCompanyBranchId)) {
            params.put("brokerCompanyBranchId", brokerCompanyBranchId);
        }
        params.put("name",name);
        params.put("phone",mobile);
        setGetForHttp(inter, params);
    }

    /**
     * Sends the same keys as onAddCompanyEmployee minus typeIf, to NDS_addCompanyEmployeeCheck.
     */
    @Override
    public void onAddCompanyEmployeeCheck(String brokerCompanyId, String brokerCompanyBranchId,String name, String mobile, String type) {
        //GET，参数brokerCompanyId,brokerCompanyBranchId,name,phone,type
        String inter = Urls.instance().NDS_addCompanyEmployeeCheck;
        HttpParams params = new HttpParams();
        params.put("brokerCompanyId",brokerCompanyId);
        if(!TextUtils.isEmpty(brokerCompanyBranchId)) {
            params.put("brokerCompanyBranchId", brokerCompanyBranchId);
        }
        params.put("name",name);
        params.put("phone",mobile);
        params.put("type",type);
        setGetForHttp(inter, params);
    }

    /**
     * Overloaded with a six-argument onUpdateCompanyEmployee further down, and both go to
     * NDS_updateCompanyEmployee. This one always sends name, phone and type, while the other
     * guards every key and can also send typeIf.
     */
    @Override
    public void onUpdateCompanyEmployee(String brokerCompanyId, String brokerCompanyBranchId,String name, String mobile, String comType) {
        //GET，参数brokerCompanyId,brokerCompanyBranchId,name,phone,type
        String inter = Urls.instance().NDS_updateCompanyEmployee;
        HttpParams params = new HttpParams();
        params.put("brokerCompanyId",brokerCompanyId);
        if(!TextUtils.isEmpty(brokerCompanyBranchId)) {
            params.put("brokerCompanyBranchId", brokerCompanyBranchId);
        }
        params.put("name",name);
        params.put("phone",mobile);
        params.put("type",comType);
        setGetForHttp(inter, params);
    }

    /**
     * Same as the five-argument update without the type key, sent to
     * NDS_updateCompanyEmployeeBranch.
     */
    @Override
    public void onUpdateCompanyEmployeeBranch(String brokerCompanyId, String brokerCompanyBranchId,String name, String mobile) {
        //GET，参数brokerCompanyId,brokerCompanyBranchId,name,phone
        String inter = Urls.instance().NDS_updateCompanyEmployeeBranch;
        HttpParams params = new HttpParams();
        params.put("brokerCompanyId",brokerCompanyId);
        if(!TextUtils.isEmpty(brokerCompanyBranchId)) {
            params.put("brokerCompanyBranchId", brokerCompanyBranchId);
        }
        params.put("name",name);
        params.put("phone",mobile);
        setGetForHttp(inter, params);
    }

    /**
     * Deletes by brokerCompanyId and phone, neither of them guarded.
     */
    @Override
    public void onDelCompanyEUser(String brokerCompanyId, String phone) {
        //GET
        //brokerCompanyId, phone
        String inter = Urls.instance().NDS_delCompanyEUser;
        HttpParams params = new HttpParams();
        params.put("brokerCompanyId",brokerCompanyId);
        params.put("phone",phone);
        setGetForHttp(inter, params);
    }

    /**
     * brokerCompanyBranchId is optional; when it is empty only brokerCompanyId is sent.
     */
    @Override
    public void onDelCompanyBranch(String brokerCompanyId, String brokerCompanyBranchId) {
        //GET
        //参数brokerCompanyId,brokerCompanyBranchId
        String inter = Urls.instance().NDS_delCompanyBranch;
        HttpParams params = new HttpParams();
        params.put("brokerCompanyId",brokerCompanyId);
        if(!TextUtils.isEmpty(brokerCompanyBranchId)) {
            params.put("brokerCompanyBranchId", brokerCompanyBranchId);
        }
        setGetForHttp(inter, params);
    }

    /**
     * Every key is optional, so an all-empty call sends no parameters. The snake_case arguments
     * map to camelCase keys, and new_type goes as typeIf.
     */
    @Override
    public void onUpdateCompanyUserBranch(String broker_company_id, String broker_company_branch_id, String new_broker_name, String new_mobile,String new_type) {
//        GET
//        参数brokerCompanyId,brokerCompanyBranchId,name,phone,typeIf，均可为空
        String inter = Urls.instance().NDS_updateCompanyUserBranch;
        HttpParams params = new HttpParams();

        if(!TextUtils.isEmpty(broker_company_id)) {
        params.put("brokerCompanyId",broker_company_id);
        }
        if(!TextUtils.isEmpty(broker_company_branch_id)) {
            params.put("brokerCompanyBranchId", broker_company_branch_id);
        }
        if(!TextUtils.isEmpty(new_broker_name)) {
            params.put("name", new_broker_name);
        }
        if(!TextUtils.isEmpty(new_mobile)) {
            params.put("phone", new_mobile);
        }
        if(!TextUtils.isEmpty(new_type)) {
            params.put("typeIf", new_type);
        }
        setGetForHttp(inter, params);
    }

    /**
     * The argument broker_company_id is sent under the key brokerCompanyBranchId; an empty value
     * means no parameters.
     */
    @Override
    public void onGetCompanyBranchById(String broker_company_id) {
        //brokerCompanyBranchId
        String inter = Urls.instance().NDS_getCompanyBranchById;
        HttpParams params = new HttpParams();
        if(!TextUtils.isEmpty(broker_company_id)) {
            params.put("brokerCompanyBranchId", broker_company_id);
        }
        setGetForHttp(inter, params);
    }

    /**
     * phone is optional; when it is empty the request has no parameters.
     */
    @Override
    public void onGetBrokerCompanyEmployeeDetail(String phone) {
//        参数
//        名称	类型	是否必须	描述
//        phone	string	否	手机号
        String inter = Urls.instance().NDS_getBrokerCompanyEmployeeDetail;
        HttpParams params = new HttpParams();
        if(!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }
        setGetForHttp(inter, params);
    }

    /**
     * Six-argument overload: every key is guarded, and mobile_status is sent as typeIf. For
     * example, passing only broker_company_id and emp_mobile sends just brokerCompanyId and phone.
     */
    @Override
    public void onUpdateCompanyEmployee(String broker_company_id, String broker_company_branch_id, String broker_name, String emp_mobile, String type, String mobile_status) {
        //GET，参数(brokerCompanyId,brokerCompanyBranchId,name,phone,type下拉菜单中的id,typeIf),
        String inter = Urls.instance().NDS_updateCompanyEmployee;
        HttpParams params = new HttpParams();
        if(!TextUtils.isEmpty(broker_company_id)) {
            params.put("brokerCompanyId", broker_company_id);
        }
        if(!TextUtils.isEmpty(broker_company_branch_id)) {
            params.put("brokerCompanyBranchId", broker_company_branch_id);
        }
        if(!TextUtils.isEmpty(broker_name)) {
            params.put("name", broker_name);
        }
        if(!TextUtils.isEmpty(emp_mobile)) {
            params.put("phone", emp_mobile);
        }
        if(!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        if(!TextUtils.isEmpty(mobile_status)) {
            params.put("typeIf", mobile_status);
        }
        setGetForHttp(inter, params);
    }

    /**
     * All four keys are optional and guarded, so any subset of the filters can be sent.
     */
    @Override
    public void onSbbGetCompanySum(String brokerCompanyId, String brokerCompanyBranchId, String startDate, String endDate) {
        //参数
        //名称	类型	是否必须	默认	描述
        //brokerCompanyId	number	否		楼盘id
        //brokerCompanyBranchId	number	否		次楼盘id
        //startDate	string	否		起始时间
        //endDate	string	否		终点时间
        String inter = Urls.instance().NDS_sbbGetCompanySum;
        HttpParams params = new HttpParams();
        if(!TextUtils.isEmpty(brokerCompanyId)) {
            params.put("brokerCompanyId", brokerCompanyId);
        }
        if(!TextUtils.isEmpty(brokerCompanyBranchId)) {
            params.put("brokerCompanyBranchId", brokerCompanyBranchId);
        }
        if(!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if(!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        setGetForHttp(inter, params);
    }

    /**
     * Only brokerCompanyId is optional; startDate, endDate and position are always sent.
     */
    @Override
    public void onSbbGetCompanySumDetail(String brokerCompanyId, String startDate, String endDate, String position) {
        //名称	类型	是否必须	默认	描述
        //brokerCompanyId	number	否		楼盘id
        //startDate	string	是		起始时间
        //endDate	string	是		终点时间
        //position	number	是		0全部，1秒杀，2成交
        String inter = Urls.instance().NDS_sbbGetCompanySumDetail;
        HttpParams params = new HttpParams();
        if(!TextUtils.isEmpty(brokerCompanyId)) {
            params.put("brokerCompanyId", brokerCompanyId);
        }
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("position", position);
        setGetForHttp(inter, params);
    }

    /**
     * Both company ids are optional; the date range and position are always sent.
     */
    @Override
    public void onSbbGetCompanyUserDetail(String brokerCompanyId, String brokerCompanyBranchId, String startDate, String endDate, String position) {
        //参数
        //名称	类型	是否必须	默认	描述
        //brokerCompanyId	number	否		楼盘id，(选填，业务员才用的)
        //brokerCompanyBranchId	number	否		次楼盘id，(选填，业务员才用的)
        //startDate	string	是		起始时间
        //endDate	string	是		终点时间
        //position	number	是
        String inter = Urls.instance().NDS_sbbGetCompanyUserDetail;
        HttpParams params = new HttpParams();
        if(!TextUtils.isEmpty(brokerCompanyId)) {
            params.put("brokerCompanyId", brokerCompanyId);
        }
        if(!TextUtils.isEmpty(brokerCompanyBranchId)) {
            params.put("brokerCompanyBranchId", brokerCompanyBranchId);
        }
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("position", position);
        setGetForHttp(inter, params);
    }

    /**
     * brokerCompanyId is optional; an empty value means the request has no parameters.
     */
    @Override
    public void onSbbGetCompanyBranchDetail(String brokerCompanyId) {
        String inter = Urls.instance().NDS_sbbGetCompanyBranchDetail;
        HttpParams params = new HttpParams();
        if(!TextUtils.isEmpty(brokerCompanyId)) {
            params.put("brokerCompanyId", brokerCompanyId);
        }
        setGetForHttp(inter, params);
    }

    /**
     * Unlike the other company detail calls, all five keys here are guarded, including position
     * and both dates.
     */
    @Override
    public void onSbbGetCompanyHotBuildingHouseDetail(String brokerCompanyId, String brokerCompanyBranchId, String position, String startDate, String endDate) {
        //名称	类型	是否必须	默认	描述
        //brokerCompanyId	number	否		楼盘id
        //brokerCompanyBranchId	number	否		次楼盘id
        //position	number	是		0全部2成交
        //startDate	string	是		起始时间
        //endDate	string	是		终点时间
        String inter = Urls.instance().NDS_sbbGetCompanyHotBuildingHouseDetail;
        HttpParams params = new HttpParams();
        if(!TextUtils.isEmpty(brokerCompanyId)) {
            params.put("brokerCompanyId", brokerCompanyId);
        }
        if(!TextUtils.isEmpty(brokerCompanyBranchId)) {
            params.put("brokerCompanyBranchId", brokerCompanyBranchId);
        }
        if(!TextUtils.isEmpty(position)) {
            params.put("position", position);
        }
        if(!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if(!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        setGetForHttp(inter, params);
    }

    /**
     * The parameter order is (masterId, token), the reverse of the token-first methods, and
     * masterId is sent under the key userId.
     */
    @Override
    public void onSbbCheckMaster(String masterId, String token) {
        String inter = Urls.instance().PHONE_checkMaster;
        HttpParams params = new HttpParams();
        if(!TextUtils.isEmpty(masterId)) {
            params.put("userId", masterId);
        }
        setGetForHttp(inter,token, params);
    }

    /**
     * Both ids are optional here; the token goes in the header.
     */
    @Override
    public void onUpdateHouseUpdate(String token, String userId, String houseId) {
        String inter = Urls.instance().PHONE_updateHouseUpdate;
        HttpParams params = new HttpParams();
        if(!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        if(!TextUtils.isEmpty(houseId)) {
            params.put("houseId", houseId);
        }
        setGetForHttp(inter,token, params);
    }

    /**
     * The argument names differ from the keys: startTime and endTime go as startDate and endDate,
     * and role goes as position. Each of the five is left out when empty.
     */
    @Override
    public void onSbbGetBuildingStatistics(String token, String buildingId, String startTime, String endTime, String role, String type) {
        //名称	类型	是否必须	默认	描述
        //position	number	是		0全部1秒杀2成交
        //buildingId	number	是		楼盘id
        //startDate	string	是		起始时间
        //endDate	string	是		终点时间
        //type	number	是		1当日2累积
        String inter = Urls.instance().PHONE_sbbGetBuildingStatistics;
        HttpParams params = new HttpParams();
        if(!TextUtils.isEmpty(buildingId)) {
            params.put("buildingId", buildingId);
        }
        if(!TextUtils.isEmpty(startTime)) {
            params.put("startDate", startTime);
        }
        if(!TextUtils.isEmpty(endTime)) {
            params.put("endDate", endTime);
        }
        if(!TextUtils.isEmpty(role)) {
            params.put("position", role);
        }
        if(!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        setGetForHttp(inter,token, params);
    }

    /**
     * Token-less overload, sent to PHONE_getStatisticsvrQueue_nds. action, cookie_id and
     * building_id are always sent; house_id, user_id, type and source are optional, and the role
     * argument is sent as action_type.
     */
    @Override
    public void onGetStatisticsvrQueue(String cookieId, String action, String building_id, String houseId, String role, String userId, String type, String dataSource) {
        String inter = Urls.instance().PHONE_getStatisticsvrQueue_nds;
//        action string 是 事件类型，vr2中vr列表:show，视频列表video，直播列表live，vr方案列表planVr，vr列表卡片点击:vrUrl, 视频列表卡片点击:videoUrl,
//        视频弹窗:videoShow，视频播放:videoWatch，条目点击:planUrl
//        cookie_id string 是 PC存入cookie的cookieId
//        building_id number 是 楼盘id
//        house_id number 否 房源id
//        user_id string 否 经纪人user_id
//        type number 否 1-房源卡片,2-楼盘详情
//        source number 否 来源，1.v，2.徽，3.群，4.友，5.码，6.播
        HttpParams params = new HttpParams();
        params.put("action",action);
        params.put("cookie_id",cookieId);
        params.put("building_id",building_id);
        if(!TextUtils.isEmpty(houseId)) {
        params.put("house_id",houseId);
        }
        if(!TextUtils.isEmpty(role)) {
            params.put("action_type",role);
        }
        if(!TextUtils.isEmpty(userId)) {
            params.put("user_id",userId);
        }
        if(!TextUtils.isEmpty(type)) {
            params.put("type",type);
        }
        if(!TextUtils.isEmpty(dataSource)) {
            params.put("source",dataSource);
        }
        setGetForHttp(inter, params);
    }

    /**
     * Both keys are optional, and no token is sent.
     */
    @Override
    public void onGetRedPack(String phone, String buildingId) {
        String inter = Urls.instance().PHONE_getRedPack;
        HttpParams params = new HttpParams();
        if(!TextUtils.isEmpty(phone)) {
        params.put("phone",phone);
        }
        if(!TextUtils.isEmpty(buildingId)) {
        params.put("buildingId",buildingId);
        }
        setGetForHttp(inter, params);
    }

    /**
     * type, buildingId and pn are each optional, so an all-empty call fetches the bare URL.
     */
    @Override
    public void onGetRedPackDetailList(String type, String buildingId, String pn) {
//type String 否 类型 0 全部, 1 待领取, 2 已领取
//buildingId number 否 楼盘ID
//pn number 否 页码
        String inter = Urls.instance().PHONE_getRedPackDetailList;
        HttpParams params = new HttpParams();
        if(!TextUtils.isEmpty(type)) {
          params.put("type",type);
        }
        if(!TextUtils.isEmpty(buildingId)) {
        params.put("buildingId",buildingId);
        }
        if(!TextUtils.isEmpty(pn)) {
        params.put("pn",pn);
        }
        setGetForHttp(inter, params);
    }

    /**
     * buildingId is optional, and no token is sent.
     */
    @Override
    public void onGetRedPackDetail(String buildingId) {
        //buildingId number 否 楼盘id
        String inter = Urls.instance().PHONE_getRedPackDetail;
        HttpParams params = new HttpParams();
        if(!TextUtils.isEmpty(buildingId)) {
            params.put("buildingId",buildingId);
        }
        setGetForHttp(inter, params);
    }

    /**
     * No parameters and no token: a bare GET of PHONE_getAdvertFalgList.
     */
    @Override
    public void onGetAdvertFalgList() {
        String inter = Urls.instance().PHONE_getAdvertFalgList;
        HttpParams params = new HttpParams();
        setGetForHttp(inter, params);
    }
}
