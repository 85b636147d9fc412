/*
 * Collects a user's verification form (real name, company, work areas, ID number, ID card image,
 * work photo or business licence, optional invite code), can prefill it from earlier data, and
 * submits it. Company and work areas come back from CompanySearchActivity and WorkAreaActivity
 * through onActivityResult. Images come from ImagePicker, are shrunk to a file and uploaded, and
 * the returned URLs are kept in fields. Each server call goes through PublicService, whose success
 * text is posted to EventBus as a typed EventMap event and handled on the main thread by a
 * matching subscriber. A successful submit opens AuthCheckActivity and closes this screen.
 */
package com.dorletro.sbanoffice.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.bean.UploadFilesImgInfo;
import com.dorletro.sbanoffice.dialog.SelectDialog;
import com.dorletro.sbanoffice.entry.BdsBrokerTO;
import com.dorletro.sbanoffice.entry.CircleList;
import com.dorletro.sbanoffice.entry.GetUserAuth;
import com.dorletro.sbanoffice.entry.ListMapTo;
import com.dorletro.sbanoffice.entry.UserAuth;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.BitmpUtils;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.GlideImageLoader;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.util.RequestCodeUtils;
import com.dorletro.sbanoffice.view.ClearEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthenticationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the ID card image picker; in onActivityResult it routes the picked file to
     * setIdCardHttp.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Request code for the work photo or business licence picker; in onActivityResult it routes
     * the picked file to setWorkPhotoHttp.
     */
    public static final int REQUEST_CODE_SELECT_PHOTO = 200;
    /**
     * Bundle string from the launching intent; when it is non-empty, initView loads the user's
     * earlier verification data to prefill the form.
     */
    private String getUserAuth;
    private ClearEditText realName;
    private ClearEditText companyName;
    /**
     * Set by setAuth when prefilling and re-read from the text field on each confirm click.
     */
    private String mRealName;
    /**
     * Not read from the text field: it is filled only from the CompanySearchActivity result or
     * from prefilled data, and confirm requires it to be non-empty.
     */
    private String mCompanyName;

    private ClearEditText workArea;
    private ClearEditText idCard;
    private ClearEditText idPhoto;
    private String mIdCard;
    private ImageView iv_id_cord;
    private ClearEditText workPhoto;
    /**
     * 个人照/营业执照
     */
    private ImageView iv_work_photo;
    private ImageView id_card_arrow;
    private ImageView worker_arrow;
    /**
     * Picker selection limit of one, which is why every picker result reads only index 0.
     */
    private int maxImgCount = 1;
    /**
     * Last result list from the ID card picker.
     */
    ArrayList<ImageItem> images = null;
    /**
     * Last result list from the work photo picker.
     */
    ArrayList<ImageItem> images1 = null;
    private ClearEditText edit_id_inviteCode;
    private LinearLayout ll_company_info_error;
    private LinearLayout ll_id_cord_info_error;
    private LinearLayout ll_id_cord_img_info_error;
    private LinearLayout ll_business_img_info_error;
    private LinearLayout ll_id_cord_img_info_error_version2_1;
    private LinearLayout ll_work_photo_img_info_error_version2_1;
    private LinearLayout ll_work_photo_txt;
    /**
     * Comma-joined work area ids, e.g. "3,5", built from WorkAreaActivity's result or from
     * prefilled data; confirm requires it.
     */
    private String districtId;
    /**
     * Server URL of the uploaded or prefilled work photo; confirm refuses to submit while it is
     * empty.
     */
    private String businessCardImgUrl;
    /**
     * Server URL of the uploaded or prefilled ID card image; confirm refuses to submit while it is
     * empty.
     */
    private String idCardImgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);

        // Pans the window instead of resizing it, so a focused field stays above the soft
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The picker singleton is configured before any picker can be opened from the click
        // handlers.
        initImagePicker();
        // This also ends in initView, so prefill loading starts only after every view it writes to
        // has been looked up.
        findViewById();
    }

    @Override
    protected void findViewById() {
        TextView text_title = findViewById(R.id.tv_title);
        text_title.setText(R.string.id_authentication_title);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        realName = findViewById(R.id.edit_user);
        companyName = findViewById(R.id.edit_company);
        workArea = findViewById(R.id.edit_work_area);
        idCard = findViewById(R.id.edit_id_cord);
        idPhoto = findViewById(R.id.edit_id_photo);
        workPhoto = findViewById(R.id.edit_worker_photo);
        edit_id_inviteCode = findViewById(R.id.edit_id_inviteCode);
        iv_id_cord = findViewById(R.id.iv_id_cord);
        iv_work_photo = findViewById(R.id.iv_work_photo);
        id_card_arrow = findViewById(R.id.id_card_arrow);
        worker_arrow = findViewById(R.id.worker_arrow);

        ll_company_info_error = findViewById(R.id.ll_company_info_error);
        ll_id_cord_info_error = findViewById(R.id.ll_id_cord_info_error);
        ll_id_cord_img_info_error = findViewById(R.id.ll_id_cord_img_info_error);
        ll_business_img_info_error = findViewById(R.id.ll_business_img_info_error);
        ll_id_cord_img_info_error_version2_1 = findViewById(R.id.ll_id_cord_img_info_error_version2_1);
        ll_work_photo_img_info_error_version2_1 = findViewById(R.id.ll_work_photo_img_info_error_version2_1);
        ll_work_photo_txt = findViewById(R.id.ll_work_photo_txt);
        // Every error container starts with a white background; setAuth later swaps two of them
        // for the error shape when the earlier attempt was rejected.
        ll_company_info_error.setBackgroundResource(R.color.white);
        ll_id_cord_info_error.setBackgroundResource(R.color.white);
        ll_id_cord_img_info_error.setBackgroundResource(R.color.white);
        ll_business_img_info_error.setBackgroundResource(R.color.white);
        ll_id_cord_img_info_error_version2_1.setBackgroundResource(R.color.white);
        ll_work_photo_img_info_error_version2_1.setBackgroundResource(R.color.white);

        //进入搜索'公司'页-[我的]-[认证] &&& 点击搜索'工作区'页-[我的]-[认证]
        companyName.setOnClickListener(this);
        // The company and work area fields act as buttons that open search screens rather than
        // taking typed text.
        workArea.setOnClickListener(this);
        //'身份证号'输入完毕&&&"身份证照"选择完毕-[我的]-[认证]
        idCard.setOnClickListener(this);
        idPhoto.setOnClickListener(this);
        //'工作照片'选择完毕-点击/相册/取消-[我的]-[认证]
        workPhoto.setOnClickListener(this);

        // The image views and the placeholder fields open the same picker dialogs, so a chosen
        // image can be replaced by tapping it.
        iv_id_cord.setOnClickListener(this);
        iv_work_photo.setOnClickListener(this);
        id_card_arrow.setOnClickListener(this);
        worker_arrow.setOnClickListener(this);

        Utils.setTextViewWatcher(realName);
        initView();
    }

    @Override
    protected void initView() {
        // Prefill is optional: without the "bundle" extra or a non-empty getUserAuth string, the
        // form starts empty.
        if (getIntent() != null) {
            Bundle mBundle = getIntent().getBundleExtra("bundle");
            if (mBundle != null) {
                getUserAuth = mBundle.getString("getUserAuth");
                if (!TextUtils.isEmpty(getUserAuth)) {
                    initData();
                }
            }
        }
    }


    private void initData() {
        // Token and user id are read from shared preferences and sent with the request for earlier
        // verification data.
        String token = sharedPreferencesUtils.getStringParam("token");
        String userId = sharedPreferencesUtils.getStringParam("userId");
        setAuthDataHttp(token, userId);
    }

    private void setAuthDataHttp(String token, String userId) {
        // With no network, only a toast is shown and no request or progress dialog starts.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }
        showProgressDialog();
        // Each callback dismisses the progress dialog, so it never stays up after the request
        // ends, whatever the outcome.
        new PublicService(new RegisterView() {
            @Override
            public void showMessage(int pagetag, int from) {
                dismissProgressDialog();
            }

            @Override
            public void showErrorMessage(int pagetag, int from) {
                dismissProgressDialog();
            }

            @Override
            public void success(int fromFlag, String msg) {
                dismissProgressDialog();
                // Only a non-empty response is passed on: it goes first to JsonErrorUtil.toLogin,
                // then is posted as an AuthOldDataEvent that onAuthOldDataEvent handles.
                if (!TextUtils.isEmpty(msg)) {
                    JsonErrorUtil.instance().toLogin(msg,AuthenticationActivity.this);
                    EventBus.getDefault().post(new EventMap.AuthOldDataEvent(10, msg));
                }
            }
        }).onUserAuthData(token, userId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                toLoginActivity();
                break;
            case R.id.btn_confirm:
                // The name and ID number are read from their fields at click time, while company,
                // area and both image URLs come from fields set by results and uploads.
                mRealName = realName.getText().toString().trim();
                mIdCard = idCard.getText().toString().trim();
                // Checks run in form order and stop at the first missing value, so only one toast
                // is shown per tap; the invite code is optional and never checked.
                if (TextUtils.isEmpty(mRealName)) {
                    ToastUtils.show(ctxt, R.string.txt_real_name_no_null);
                } else if (TextUtils.isEmpty(mCompanyName)) {
                    ToastUtils.show(ctxt, R.string.txt_company_name_no_null);
                } else if (TextUtils.isEmpty(districtId)) {
                    ToastUtils.show(ctxt, R.string.txt_work_area_no_null);
                } else if (TextUtils.isEmpty(mIdCard)) {
                    ToastUtils.show(ctxt, R.string.txt_id_cord_no_null);
                } else if (TextUtils.isEmpty(idCardImgUrl)) {
                    ToastUtils.show(ctxt, R.string.txt_id_cord_photo_no_ok);
                } else if (TextUtils.isEmpty(businessCardImgUrl)) {
                    ToastUtils.show(ctxt, R.string.txt_work_photo_no_ok);
                } else {
                    String mIdCardInviteCode = edit_id_inviteCode.getText().toString().trim();
                    String token = sharedPreferencesUtils.getStringParam("token");
                    String userId = sharedPreferencesUtils.getStringParam("userId");
                    setAuthHttp(token, userId, mRealName, mCompanyName, districtId, mIdCard, idCardImgUrl, businessCardImgUrl, mIdCardInviteCode);
                }
                break;
            case R.id.edit_company:
                // The chosen company name comes back in onActivityResult under GET_COMPANY_NAME.
                Intent intent = new Intent(ctxt, CompanySearchActivity.class);
                startActivityForResult(intent, RequestCodeUtils.GET_COMPANY_NAME);
                break;
            case R.id.edit_work_area:
                // The selected areas come back in onActivityResult under GET_COMPANY_AREA as a
                // "selectedList" extra.
                Intent work_area_intent = new Intent(ctxt, WorkAreaActivity.class);
                startActivityForResult(work_area_intent, RequestCodeUtils.GET_COMPANY_AREA);
                break;
            case R.id.edit_id_photo:
            case R.id.iv_id_cord:
                toSelectIdCard();

                break;
            case R.id.edit_worker_photo:
            case R.id.iv_work_photo:
                toSelectPhoto();
                break;

            default:
                break;
        }
    }

    //选择个人照/营业执照的拍照/相册
    private void toSelectPhoto() {
        // Option 0 opens the camera directly, option 1 opens the album grid; both use
        // REQUEST_CODE_SELECT_PHOTO so the result becomes the work photo.
        List<String> mList = new ArrayList<>();
        mList.add("拍照");
        mList.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        //拍照
                        ImagePicker imagePicker = ImagePicker.getInstance();
                        // The selection limit is applied again on the shared ImagePicker singleton
                        // before every launch.
                        imagePicker.setSelectLimit(maxImgCount);
                        Intent intent = new Intent(AuthenticationActivity.this, ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT_PHOTO);
                        break;
                    case 1:
                        //相册
                        ImagePicker imagePicker1 = ImagePicker.getInstance();
                        imagePicker1.setSelectLimit(maxImgCount);
                        Intent intent1 = new Intent(AuthenticationActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT_PHOTO);
                        break;
                    default:
                        break;
                }
            }
        }, mList);
    }

    //选择身份证照的拍照/相册
    private void toSelectIdCard() {
        // Same camera and album choice as toSelectPhoto; the only difference is
        // REQUEST_CODE_SELECT, which makes the result the ID card image.
        List<String> mList = new ArrayList<>();
        mList.add("拍照");
        mList.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        //拍照
                        ImagePicker imagePicker = ImagePicker.getInstance();
                        imagePicker.setSelectLimit(maxImgCount);
                        Intent intent = new Intent(AuthenticationActivity.this, ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        //相册
                        ImagePicker imagePicker1 = ImagePicker.getInstance();
                        imagePicker1.setSelectLimit(maxImgCount);
                        Intent intent1 = new Intent(AuthenticationActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                    default:
                        break;
                }
            }
        }, mList);
    }

    /**
     * Sends the completed form with both image URLs; the same network check and dialog handling as
     * setAuthDataHttp apply, and a non-empty response is posted as an AuthDataEvent for
     * onAuthDataEvent.
     */
    private void setAuthHttp(String token, String userId, String realName, String companyName, String districtId, String idCard, String headImg, String businessCardImg, String idinviteCode) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }
        showProgressDialog();
        new PublicService(new RegisterView() {
            @Override
            public void showMessage(int pagetag, int from) {
                dismissProgressDialog();
            }

            @Override
            public void showErrorMessage(int pagetag, int from) {
                dismissProgressDialog();
            }

            @Override
            public void success(int fromFlag, String msg) {
                dismissProgressDialog();
                if (!TextUtils.isEmpty(msg)) {
                    JsonErrorUtil.instance().toLogin(msg,AuthenticationActivity.this);
                    EventBus.getDefault().post(new EventMap.AuthDataEvent(11, msg));
                }
            }
        }).onUserAuth(token, userId, realName, companyName, districtId, idCard, headImg, businessCardImg, idinviteCode);
    }


    /**
     * Crop settings for a rectangular 800 by 800 pixel frame saved as a 1000 by 1000 pixel file;
     * cropping takes effect because the limit keeps selection to one image.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }


    /**
     * The dialog is shown only while the activity is not finishing, but it is returned either way;
     * the callers in this class ignore the return value.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker answers with its own result code, so a picked image is recognised by that
        // code, and the request code then decides which upload runs.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    //转换成bitmap再转换file
                    String ImagePath = images.get(0).path;

                    // The picked image is decoded smaller through BitmpUtils with 800 and 480 and
                    // saved back as a file, and that one file is uploaded with the token.
                    Bitmap smallBitmap = BitmpUtils.getSmallBitmap(ImagePath, 800, 480);
                    File saveBitmapFile = BitmpUtils.saveBitmapFile(smallBitmap, ImagePath);
                    ArrayList<File> picFile = new ArrayList<>();
                    picFile.add(saveBitmapFile);
                    String token = sharedPreferencesUtils.getStringParam("token");
                    setIdCardHttp(token, picFile);
                }
            } else if (data != null && requestCode == REQUEST_CODE_SELECT_PHOTO) {
                images1 = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images1 != null) {
                    //转换成bitmap再转换file
                    String ImagePath = images1.get(0).path;

                    Bitmap smallBitmap = BitmpUtils.getSmallBitmap(ImagePath, 800, 480);
                    File saveBitmapFile = BitmpUtils.saveBitmapFile(smallBitmap, ImagePath);
                    ArrayList<File> picFile = new ArrayList<>();
                    picFile.add(saveBitmapFile);
                    String token = sharedPreferencesUtils.getStringParam("token");
                    setWorkPhotoHttp(token, picFile);
                }
            }

        }

        // This switch runs for every result, image results included; for request codes other than
        // the two handled cases, the builders stay unused.
        StringBuilder nameBuilder = new StringBuilder();
        StringBuilder nameBuilder1 = new StringBuilder();
        StringBuilder idBuilder1 = new StringBuilder();
        switch (requestCode) {
            case RequestCodeUtils.GET_COMPANY_NAME:
                if (data != null) {
                    String company_name = data.getStringExtra("company_name");
                    // The name goes into a fresh builder, so a second pick replaces the earlier
                    // company rather than appending to it.
                    mCompanyName = nameBuilder.append(company_name).toString();
                    if (!TextUtils.isEmpty(company_name)) {
                        companyName.setText(company_name);
                    }
                }
                break;
            case RequestCodeUtils.GET_COMPANY_AREA:
                if (data != null) {
                    List<ListMapTo> mList = (List<ListMapTo>) data.getSerializableExtra("selectedList");

                    if (mList != null && mList.size() > 0) {
                        // Names and ids are joined with a trailing comma each; empty names are
                        // skipped but every id is kept. E.g. ids 3 and 5 with names "A" and ""
                        // give districtId "3,5" and area text "A" once the trailing commas are
                        // trimmed below.
                        for (ListMapTo mListMap : mList) {
                            String name = mListMap.getName();
                            if (!TextUtils.isEmpty(name)) {
                                nameBuilder1.append(name + ",");
                            }
                            idBuilder1.append(mListMap.getId() + ",");
                        }
                    }

                    //删除最后一位","
                    if (idBuilder1.length() > 0) {
                        idBuilder1.deleteCharAt(idBuilder1.length() - 1);
                    }
                    if (nameBuilder1.length() > 0) {
                        nameBuilder1.deleteCharAt(nameBuilder1.length() - 1);
                    }
                    // Set even when the list is empty, which leaves districtId empty and blocks
                    // submit until areas are chosen again.
                    districtId = idBuilder1.toString();
                    String mString = nameBuilder1.toString();
                    workArea.setText(mString);
                }
                break;
        }
    }

    /**
     * 认证响应
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthDataEvent(EventMap.BaseEvent msg) {
        // The parameter type is BaseEvent, so with EventBus's default event inheritance every
        // EventMap event reaches all four subscribers, and the instanceof check picks this one's
        // type.
        if (msg != null) {
            if (msg instanceof EventMap.AuthDataEvent) {
                analysisAuthData(msg.message);
            }
        }
    }

    /**
     * The server message is shown whenever present; only the success code opens AuthCheckActivity
     * with the msg and des text, and finish removes this form from the back stack.
     */
    private void analysisAuthData(String message) {
        UserAuth userAuth = JSON.parseObject(message, UserAuth.class);
        if (userAuth != null) {
            if (!TextUtils.isEmpty(userAuth.getMsg())) {
                ToastUtils.show(ctxt, userAuth.getMsg());

            }
            if (userAuth.getCode() == CodeUtils.instance().CODE_SUCCESS) {

                Intent intent = new Intent(ctxt, AuthCheckActivity.class);
                intent.putExtra("login_MSG", userAuth.getMsg());
                intent.putExtra("login_DESC", userAuth.getDes());

                startActivity(intent);
                finish();
            } else {
                // On failure the form stays open with its current values so the user can correct
                // them and submit again.
                LogUtils.d(userAuth.getCode());
                LogUtils.d(userAuth.getMsg());
                LogUtils.d(userAuth.getDes());
            }
        }
    }


    /**
     * 查看认证响应
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthOldDataEvent(EventMap.BaseEvent msg) {
        if (msg != null) {
            if (msg instanceof EventMap.AuthOldDataEvent) {
                analysisAuthOldData(msg.message);
            }
        }
    }

    /**
     * Only a success response prefills the form through setAuth; any other code is just logged and
     * the form stays empty.
     */
    private void analysisAuthOldData(String message) {
        GetUserAuth getUserAuth = JSON.parseObject(message, GetUserAuth.class);
        if (getUserAuth != null) {
            if (getUserAuth.getCode() == CodeUtils.instance().CODE_SUCCESS) {
                setAuth(getUserAuth);
            } else {
                LogUtils.d(getUserAuth.getCode());
            }
        }
    }


    /**
     * 上传base64图片
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadBase64ImgAuthDataEvent(EventMap.BaseEvent msg) {
        // Handles the ID card upload response; the ID card and work photo uploads call the same
        // service method and differ only in the event type posted.
        if (msg != null) {
            if (msg instanceof EventMap.UploadBase64ImgAuthDataEvent) {
                analysisIdCardData(msg.message);
            }
        }
    }

    /**
     * 上传base64图片
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadBase64ImgOSSDataEvent(EventMap.BaseEvent msg) {
        // Handles the work photo upload response posted by setWorkPhotoHttp.
        if (msg != null) {
            if (msg instanceof EventMap.UploadBase64ImgOSSDataEvent) {
                analysisWorkPhotoData(msg.message);
            }
        }
    }


    /**
     * 上传base64图片分析个人图片返回值
     *
     * @param message
     */
    private void analysisWorkPhotoData(String message) {
        // The code here is compared as a string against CODE_SUCCESS_STRING, unlike the integer
        // code used by the submit and prefill responses.
        UploadFilesImgInfo uploadFilesImgInfo = JSON.parseObject(message, UploadFilesImgInfo.class);
        if (uploadFilesImgInfo != null) {
            if (uploadFilesImgInfo.getCode().equals(CodeUtils.instance().CODE_SUCCESS_STRING)) {
                if (uploadFilesImgInfo.getListUrl() != null) {
                    List<String> listUrl = uploadFilesImgInfo.getListUrl();
                    // Only the first returned URL is kept, matching the one-image upload; this is
                    // what confirm later sends as the business card image.
                    businessCardImgUrl = listUrl.get(0);
                    iv_work_photo.setVisibility(View.VISIBLE);
                    //工作照/营业执照
                    workPhoto.setVisibility(View.INVISIBLE);
                    Glide.with(BaseApplication.getContext()).load(listUrl.get(0))
                            .placeholder(R.drawable.no_image_for_client)
                            .error(R.drawable.no_image_for_client)
                            .into(iv_work_photo);

                }
            } else {
                LogUtils.d(uploadFilesImgInfo.getCode());
            }
        }
    }

    /**
     * 上传base64图片分析身份证图片返回值
     *
     * @param message
     */
    private void analysisIdCardData(String message) {
        UploadFilesImgInfo uploadFilesImgInfo = JSON.parseObject(message, UploadFilesImgInfo.class);
        if (uploadFilesImgInfo != null) {
            if (uploadFilesImgInfo.getCode().equals(CodeUtils.instance().CODE_SUCCESS_STRING)) {
                if (uploadFilesImgInfo.getListUrl() != null) {
                    // The first returned URL becomes the ID card image sent on submit, and the
                    // placeholder field is swapped for the loaded image.
                    idCardImgUrl = uploadFilesImgInfo.getListUrl().get(0);
                    idPhoto.setVisibility(View.INVISIBLE);
                    iv_id_cord.setVisibility(View.VISIBLE);
                    Glide.with(BaseApplication.getContext()).load(uploadFilesImgInfo.getListUrl().get(0))
                            .placeholder(R.drawable.no_image_for_client)
                            .error(R.drawable.no_image_for_client)
                            .into(iv_id_cord);

                }
            } else {
                LogUtils.d(uploadFilesImgInfo.getCode());
            }
        }
    }

    /**
     * Uploads the ID card file; a non-empty response is posted as UploadBase64ImgAuthDataEvent
     * with flag 8, which routes it to analysisIdCardData.
     */
    private void setIdCardHttp(String token, ArrayList<File> picFile) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }
        showProgressDialog();
        new PublicService(new RegisterView() {
            @Override
            public void showMessage(int pagetag, int from) {
                dismissProgressDialog();
            }

            @Override
            public void showErrorMessage(int pagetag, int from) {
                dismissProgressDialog();
            }

            @Override
            public void success(int fromFlag, String msg) {
                dismissProgressDialog();
                if (!TextUtils.isEmpty(msg)) {
                    JsonErrorUtil.instance().toLogin(msg,AuthenticationActivity.this);
                    EventBus.getDefault().post(new EventMap.UploadBase64ImgAuthDataEvent(8, msg));
                }
            }
        }).onUploadFileImgAuth(token, picFile);
    }


    /**
     * Same upload as setIdCardHttp, but the response is posted as UploadBase64ImgOSSDataEvent with
     * flag 9, which routes it to analysisWorkPhotoData.
     */
    private void setWorkPhotoHttp(String token, ArrayList<File> picFile) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }
        showProgressDialog();
        new PublicService(new RegisterView() {
            @Override
            public void showMessage(int pagetag, int from) {
                dismissProgressDialog();
            }

            @Override
            public void showErrorMessage(int pagetag, int from) {
                dismissProgressDialog();
            }

            @Override
            public void success(int fromFlag, String msg) {
                dismissProgressDialog();
                if (!TextUtils.isEmpty(msg)) {
                    JsonErrorUtil.instance().toLogin(msg,AuthenticationActivity.this);
                    EventBus.getDefault().post(new EventMap.UploadBase64ImgOSSDataEvent(9, msg));
                }
            }
        }).onUploadFileImgAuth(token, picFile);
    }

    /**
     * Fills the form from earlier verification data so it can be resubmitted without picking
     * everything again: areas, images, ID number, invite code, name and company.
     */
    private void setAuth(GetUserAuth getUserAuth) {
        StringBuilder nameBuilder = new StringBuilder();
        StringBuilder idBuilder = new StringBuilder();
        List<CircleList> circleList = getUserAuth.getCircleList();
        // Builds the same comma-joined strings as the WorkAreaActivity result, e.g. circles with
        // ids 7 and 9 named "X" and "Y" give districtId "7,9" and area text "X,Y".
        if (circleList != null && circleList.size() > 0) {
            for (CircleList mCircleList : circleList) {
                String name = mCircleList.getName();
                idBuilder.append(mCircleList.getId());
                idBuilder.append(",");

                if (!TextUtils.isEmpty(name)) {
                    nameBuilder.append(name);
                    nameBuilder.append(",");
                }
            }
        }

        // districtId is replaced only when at least one id exists, so an empty circle list leaves
        // any earlier value in place.
        if (idBuilder.length() > 0) {
            //删除最后一位","
            idBuilder.deleteCharAt(idBuilder.length() - 1);
            String districtId = idBuilder.toString();
            this.districtId = districtId;
        }

        if (nameBuilder.length() > 0) {
            nameBuilder.deleteCharAt(nameBuilder.length() - 1);
            String workAreaName = nameBuilder.toString();
            workArea.setText(workAreaName);
        }

        // 隐藏占位输入框，有图片时由图片控件显示
        idPhoto.setVisibility(View.INVISIBLE);
        // Both placeholders are hidden before the images are checked, so an empty image string
        // leaves that slot without a visible placeholder.
        workPhoto.setVisibility(View.INVISIBLE);
        BdsBrokerTO bdsBrokerTO = getUserAuth.getBdsBrokerTO();
        if (bdsBrokerTO != null) {
            String name = bdsBrokerTO.getName();
            String realCompany = bdsBrokerTO.getRealCompany();
            String inviteCode = bdsBrokerTO.getInviteCode();
            String idCard = bdsBrokerTO.getIdCard();
            String idCardImg = bdsBrokerTO.getIdCardImg();
            String businessCardImg = bdsBrokerTO.getBusinessCardImg();


            // 按认证失败原因标出出错的项
            String reasionId = getUserAuth.getReasionId();
            // Each reason code recolours or outlines only its own part of the form: 116 the
            // company name, 117 the ID number text and ID card image row, 118 the work photo row
            // plus its extra text.
            if (!TextUtils.isEmpty(reasionId)) {
                switch (reasionId) {
                    case "116":
                        companyName.setTextColor(getResources().getColor(R.color.is_own_version2_1_txt_color));
                        break;
                    case "117":
                        this.idCard.setTextColor(getResources().getColor(R.color.is_own_version2_1_txt_color));
                        ll_id_cord_img_info_error_version2_1.setBackgroundResource(R.drawable.shape_auth_error_version2_1);
                        break;
                    case "118":
                        ll_work_photo_img_info_error_version2_1.setBackgroundResource(R.drawable.shape_auth_error_version2_1);
                        ll_work_photo_txt.setVisibility(View.VISIBLE);
                        break;
                }

            }


            /**
             * 1,businessCardImg--个人图片/营业执照图片/工作照片
             * 2,idCardImg--身份证图片
             * 3,idCard--身份证号码
             * 4,inviteCode--邀请码
             * 5,name--姓名
             * 6,realCompany--公司
             */
            if (!TextUtils.isEmpty(businessCardImg)) {
                // Reusing the earlier URL lets confirm pass without a new upload; picking a new
                // image later overwrites it.
                businessCardImgUrl = businessCardImg;

                iv_work_photo.setVisibility(View.VISIBLE);

                Glide.with(BaseApplication.getContext()).load(businessCardImg)
                        .placeholder(R.drawable.no_image_for_client)
                        .error(R.drawable.no_image_for_client)
                        .into(iv_work_photo);
            }
            if (!TextUtils.isEmpty(idCardImg)) {
                idCardImgUrl = idCardImg;
                iv_id_cord.setVisibility(View.VISIBLE);


                Glide.with(BaseApplication.getContext()).load(idCardImg)
                        .placeholder(R.drawable.no_image_for_client)
                        .error(R.drawable.no_image_for_client)
                        .into(iv_id_cord);
            }

            if (!TextUtils.isEmpty(idCard)) {
                this.idCard.setText(idCard);
                // The field copies are filled as well, although confirm re-reads name and ID
                // number from the text fields.
                mIdCard = idCard;
            }
            if (!TextUtils.isEmpty(inviteCode)) {
                edit_id_inviteCode.setText(inviteCode);
            }
            if (!TextUtils.isEmpty(name)) {
                realName.setText(name);
                mRealName = name;
            }
            if (!TextUtils.isEmpty(realCompany)) {
                companyName.setText(realCompany);
                // Needed for resubmission, because confirm reads mCompanyName and never the
                // company text field.
                mCompanyName = realCompany;
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends the user to the login screen and finishes this one, the same as the
        // on-screen back button.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            toLoginActivity();
        }
        // The default handling still runs after the redirect, for the back key and for every other
        // key.
        return super.onKeyDown(keyCode, event);
    }

    private void toLoginActivity() {
        // openActivity starts LoginActivity, and finish then removes this screen from the back
        // stack.
        openActivity(LoginActivity.class);
        finish();
    }
}
