/*
 * Runs the second step of making a building brochure. It takes building, client, company, image,
 * year and description values from the previous screen, fills the form, and lets the user pick one
 * cropped photo. The photo is uploaded as base64 to get an image URL, then every field is posted
 * to save the brochure. Background Runnables do the network calls and return the response strings
 * as Handler messages, which are parsed on the main thread. The imgUrl field is shared by the
 * upload result and the save request, so a newly uploaded photo replaces the one passed in.
 */
package com.dorletro.sbanoffice.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.dialog.SelectDialog;
import com.dorletro.sbanoffice.entry.SaveHandBookInfo;
import com.dorletro.sbanoffice.entry.UploadBase64Img;
import com.dorletro.sbanoffice.event.CloseBookEvent;
import com.dorletro.sbanoffice.event.UserInfoEvent;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.BitmpUtils;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.Constants;
import com.dorletro.sbanoffice.util.GlideImageLoader;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Urls;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.util.RequestCodeUtils;
import com.dorletro.sbanoffice.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

public class MakeHouseBookSecondActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.edit_user_info)
    private ClearEditText edit_user_info;
    @ViewInject(R.id.edit_company)
    private ClearEditText edit_company;
    @ViewInject(R.id.photo)
    private CircleImageView photo;
    @ViewInject(R.id.edit_working_life)
    private ClearEditText edit_working_life;
    @ViewInject(R.id.tv_cover)
    private TextView tv_cover;
    @ViewInject(R.id.tv_user_info)
    private TextView tv_user_info;
    @ViewInject(R.id.iv_cover)
    private ImageView iv_cover;
    @ViewInject(R.id.iv_user_info)
    private ImageView iv_user_info;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;


    /**
     * These fields start from the launching bundle in getData. descript and year are read again
     * from the edit texts when saving, companyName is read again on submit, and imgUrl is
     * overwritten by a successful photo upload.
     */
    private int buildingId;
    private String buildingName;
    private String companyName;
    private String consumerName;
    /**
     * Base64 text of the last picked photo, set in onActivityResult and sent by workPhotoRunnable.
     */
    private String work_photo;
    private String imgUrl;
    private String descript;
    private String year;
    private String companyImgUrl;

    /**
     * Used by initImagePicker and again before each picker launch, so the picker is limited to one
     * selection; onActivityResult reads only the first item in any case.
     */
    private int maxImgCount = 1;   //允许选择图片最大数

    /**
     * Both branches assign hasFocus, so Utils.isChangeYear is true while the working-life field
     * has focus and false once it loses it.
     */
    private View.OnFocusChangeListener lifeFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                Utils.isChangeYear = hasFocus;
            } else {
                Utils.isChangeYear = hasFocus;
            }
        }
    };


    /**
     * Mirrors the description field's focus state into Utils.isChangeDesc, in the same way as the
     * working-life listener.
     */
    private View.OnFocusChangeListener infoFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                Utils.isChangeDesc = hasFocus;
            } else {
                Utils.isChangeDesc = hasFocus;
            }
        }
    };


    /**
     * Request code for both picker launches in getLogo, checked again in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Last list returned by the image picker; only its first item is used.
     */
    ArrayList<ImageItem> images = null;

    // 1: save the hand book, 2: no network, 4: save result, 6: upload photo, 7: upload result
    private Handler handler = new Handler(new Handler.Callback() {
        @SuppressWarnings("unchecked")
        @Override
        public boolean handleMessage(Message msg) {
            // The Handler is built during construction on the main thread, so this runs there and
            // may touch views. The network runnables post their response strings here. Returning
            // false lets the message go on to Handler.handleMessage, which does nothing by
            // default.
            switch (msg.what) {
                case Constants.NBAN_THREAD_START:
                    // The progress dialog is shown before the thread starts; each exit path of
                    // runnable dismisses it, apart from an empty success body.
                    showProgressDialog();
                    new Thread(runnable).start();
                    break;
                // Save response: an int code equal to CODE_SUCCESS opens HouseBookWebViewActivity
                // with the saved brochure id. Any other code passes the raw string to
                // JsonErrorUtil.toLogin.
                case Constants.NBAN_SEND_THREAD_DATA:
                    String str = (String) msg.obj;
                    SaveHandBookInfo handBookInfo = JSON.parseObject(str,SaveHandBookInfo.class);
                    if (handBookInfo.getCode() == CodeUtils.instance().CODE_SUCCESS) {
                        ToastUtils.show(ctxt, handBookInfo.getMsg());
                        Bundle bundle = new Bundle();
                        bundle.putInt("id",handBookInfo.getId());
                        openActivity(HouseBookWebViewActivity.class,bundle);
                        // Stores the image URL that was just saved under "imageUrl". This may be
                        // the URL passed in or one returned by an upload.
                        sharedPreferencesUtils.saveString("imageUrl",imgUrl);
                        Utils.clearChangeType();
                        // finish() only schedules the close, so the two events below are still
                        // posted to their subscribers.
                        finish();
                        EventBus.getDefault().post(new CloseBookEvent("成功 关闭上一页"));
                        EventBus.getDefault().post(new UserInfoEvent("刷新头像"));
                    } else {
                        JsonErrorUtil.instance().toLogin(str,MakeHouseBookSecondActivity.this);
                        LogUtils.d(handBookInfo.getCode());
                    }

                    break;
                case Constants.NBAN_NO_NETWORK:
                    ToastUtils.show(ctxt, R.string.no_network);
                    break;
                // Sent by onActivityResult once work_photo holds non-empty base64.
                case 6:
                    showProgressDialog();
                    new Thread(workPhotoRunnable).start();
                    break;
                // Upload response. Unlike the save response, its code is compared as a string with
                // CODE_SUCCESS_STRING.
                case 7:
                    String str_work = (String) msg.obj;
                    UploadBase64Img base64Img = JSON.parseObject(str_work, UploadBase64Img.class);
                    if (base64Img.getCode().equals(CodeUtils.instance().CODE_SUCCESS_STRING)) {
                        // A success without a URL changes nothing. With a URL, imgUrl, the shown
                        // photo, the "imageUrl" preference and Utils.isChangeHead are all updated,
                        // so the next save sends this image.
                        if (base64Img.getImageUrl() != null) {
                            imgUrl = base64Img.getImageUrl();
                            Glide.with(BaseApplication.getContext()).load(base64Img.getImageUrl())
                                    .placeholder(R.drawable.no_image_for_client)
                                    .error(R.drawable.no_image_for_client)
                                    .into(photo);

                            sharedPreferencesUtils.saveString("imageUrl", base64Img.getImageUrl());
                            Utils.isChangeHead = true;
                        }
                    } else {
                        JsonErrorUtil.instance().toLogin(str_work,MakeHouseBookSecondActivity.this);
                        LogUtils.d(base64Img.getCode());
                    }

                    break;
                default:
                    break;
            }
            return false;
        }
    });
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With no network it reports through the handler and returns before building any
            // request.
            if (!Utils.netWork(ctxt)) {
                handler.sendEmptyMessage(Constants.NBAN_NO_NETWORK);
                dismissProgressDialog();
                return;
            }
            HttpParams params = new HttpParams();
            // The token header is added only when a token is stored.
            if (!TextUtils.isEmpty(sharedPreferencesUtils.getStringParam("token"))) {
                params.putHeaders("token",sharedPreferencesUtils.getStringParam("token"));
            }
            // brokerId comes from the stored "id" preference. buildingName, consumerName and
            // companyName are always sent, while the optional fields below are added only when
            // non-empty.
            params.put("brokerId",sharedPreferencesUtils.getIntParam("id"));
            params.put("buildingId",buildingId);
            params.put("buildingName",buildingName);

            params.put("consumerName",consumerName);
            params.put("companyName",companyName);
            if (!TextUtils.isEmpty(imgUrl)) {
                params.put("imageUrl",imgUrl);
                LogUtils.d("imageUrl："+imgUrl);
            }
            if (!TextUtils.isEmpty(companyImgUrl)) {
                params.put("companyLogo",companyImgUrl);
                LogUtils.d("companyImgUrl："+companyImgUrl);
            }
            // Text on screen at submit wins over the year and description values from the bundle.
            // An emptied field sends no key at all.
            descript = edit_user_info.getText().toString().trim();
            year  = edit_working_life.getText().toString().trim();
            if (!TextUtils.isEmpty(descript)) {
                params.put("descript",descript);
            }
            if (!TextUtils.isEmpty(year)) {
                params.put("year",year);
            }

            // Analytics copy of the same fields, passed to MobclickAgent.onEvent. Unlike params,
            // it holds every key even when the value is null or empty.
            HashMap<String,String> dataMap = new HashMap<>();
            dataMap.put("brokerId",sharedPreferencesUtils.getIntParam("id")+"");
            dataMap.put("buildingId", buildingId+"");
            dataMap.put("buildingName", buildingName);
            dataMap.put("consumerName",consumerName);
            dataMap.put("companyName", companyName);
            dataMap.put("imageUrl", imgUrl);
            dataMap.put("companyLogo",companyImgUrl);
            dataMap.put("descript", descript);
            dataMap.put("year", year);
            MobclickAgent.onEvent(ctxt, "StartMakeBrochureClickCount", dataMap);
            // The post is asynchronous, so this thread ends right away and the result arrives in
            // the callback.
            BaseApplication.getKjHttp().post(Urls.instance().PHONE_SAVE_BUILDING_HAND_BOOK, params,false, new HttpCallBack() {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    dismissProgressDialog();
                    Message message = handler.obtainMessage();
                    // Only a non-empty body is forwarded as NBAN_SEND_THREAD_DATA. An empty body
                    // dismisses the dialog and shows nothing.
                    if (!TextUtils.isEmpty(s)) {
                        LogUtils.d(s);
                        message.obj = s;
                        message.what = Constants.NBAN_SEND_THREAD_DATA;
                        handler.sendMessage(message);
                    }
                }

                // On failure the dialog is dismissed and the message logged; the user gets no
                // toast.
                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    dismissProgressDialog();
                    LogUtils.d(strMsg);
                }
            });
        }
    };
    private Runnable workPhotoRunnable = new Runnable() {
        @Override
        public void run() {
            // Same offline handling as the save runnable.
            if (!Utils.netWork(ctxt)) {
                handler.sendEmptyMessage(Constants.NBAN_NO_NETWORK);
                dismissProgressDialog();
                return;
            }
            HttpParams httpparam = new HttpParams();
            // The whole base64 image is sent as the "base64" form parameter.
            httpparam.put("base64", work_photo);
            if (!TextUtils.isEmpty(sharedPreferencesUtils.getStringParam("token"))) {
                httpparam.putHeaders("token",sharedPreferencesUtils.getStringParam("token"));
            }
            BaseApplication.getKjHttp().post(Urls.instance().PHONE_UPLOAD_IMG_OSS, httpparam,false, new HttpCallBack() {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    dismissProgressDialog();
                    LogUtils.d(s);
                    Message message = handler.obtainMessage();
                    // A non-empty body is handed to the handler as message 7 for parsing.
                    if (!TextUtils.isEmpty(s)) {
                        message.obj = s;
                        message.what = 7;
                        handler.sendMessage(message);

                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    LogUtils.d(strMsg);
                    dismissProgressDialog();
                }
            });
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. ViewUtils.inject must come before findViewById and initView, which
        // use the injected views. getData must come before initView, which fills the form from the
        // bundle fields. initImagePicker configures the shared picker before any launch.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_book_second);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ViewUtils.inject(this);
        initImagePicker();
        getData();
        findViewById();
        initView();
    }

    /**
     * Reads the "bundle" extra. If it is missing, the fields stay at 0 or null, and submit then
     * stops at the empty buildingName check.
     */
    private void getData() {
        if (getIntent() != null) {
            Bundle data = getIntent().getBundleExtra("bundle");
            if (data != null) {
                buildingId = data.getInt("buildingId");
                companyImgUrl = data.getString("companyImgUrl");
                imgUrl = data.getString("imgUrl");
                companyName = data.getString("companyName");
                buildingName = data.getString("buildingName");
                year = data.getString("year");
                descript = data.getString("descript");
                consumerName = data.getString("consumerName");
            }
        }
    }

    @Override
    protected void findViewById() {
        Utils.setTextViewWatcher(edit_working_life);
        Utils.setTextViewWatcher(edit_user_info);
        tv_title.setText(getResources().getString(R.string.make_house_book));
        tv_cover.setTextColor(getResources().getColor(R.color.house_book_txt_normal));
        iv_cover.setImageResource(R.drawable.icon_cover_normal);
        iv_user_info.setImageResource(R.drawable.icon_userinfo_selected);
        tv_user_info.setTextColor(getResources().getColor(R.color.house_book_txt_select));

    }

    @Override
    protected void initView() {
        // Only non-empty values are shown. buildingName and consumerName are kept for the request
        // but are not displayed.
        if (!TextUtils.isEmpty(imgUrl)) {
            LogUtils.d("imgUrl:"+imgUrl);
            Glide.with(BaseApplication.getContext()).load(imgUrl)
                    .placeholder(R.drawable.no_image_for_client)
                    .error(R.drawable.no_image_for_client)
                    .into(photo);
        }
        if (!TextUtils.isEmpty(companyName)) {
            edit_company.setText(companyName);
        }
        if (!TextUtils.isEmpty(year)) {
            edit_working_life.setText(year);
        }
        if (!TextUtils.isEmpty(descript)) {
            edit_user_info.setText(descript);
        }
        // The focus listeners are attached after the prefill, once the fields hold their start
        // text.
        edit_working_life.setOnFocusChangeListener(lifeFocusChangeListener);
        edit_user_info.setOnFocusChangeListener(infoFocusChangeListener);
    }


    private void initImagePicker() {
        // ImagePicker is a singleton, so these settings apply to every picker launch. The crop box
        // is an 800×800 rectangle, and the saved file is 1000×1000.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素

    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> list) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, list);
        // The dialog is shown only while the activity is not finishing, but it is returned either
        // way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }



    private void getLogo() {
        List<String> list = new ArrayList<>();
        // Position 0 opens the picker straight into the camera, and position 1 opens the image
        // grid. Both reset the selection limit first.
        list.add("拍照"); list.add("相册");
        showDialog(new SelectDialog.SelectDialogListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        ImagePicker.getInstance().setSelectLimit(maxImgCount);
                        Intent intent = new Intent(MakeHouseBookSecondActivity.this, ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        ImagePicker.getInstance().setSelectLimit(maxImgCount);
                        Intent in = new Intent(MakeHouseBookSecondActivity.this, ImageGridActivity.class);
                        startActivityForResult(in, REQUEST_CODE_SELECT);
                        break;
                }
            }
        }, list);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the picker's result code and REQUEST_CODE_SELECT must match.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // The first picked path is downscaled with getSmallBitmap(path, 480, 800) and
                    // converted to base64. A non-empty result becomes work_photo and triggers
                    // message 6, which starts the upload; the upload's answer comes back as
                    // message 7 and sets imgUrl.
                    Bitmap bitmap_work = BitmpUtils.getSmallBitmap(images.get(0).path, 480, 800);
                    work_photo = Utils.bitmapToBase64(bitmap_work);
                    if (!TextUtils.isEmpty(work_photo)) {
                        handler.sendEmptyMessage(6);
                    }
                }
            }
        }

    }


    @Override
    @OnClick({R.id.btn_back, R.id.tv_make_house_book, R.id.ll_logo})
    public void onClick(View v) {
        // The three ids bound through @OnClick route here.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.edit_building:
                startActivityForResult(new Intent(ctxt, ChooseBuildingActivity.class), RequestCodeUtils.TO_SEARCH_BUILGING);
                break;
            case R.id.ll_logo:
                getLogo();
                break;
            case R.id.tv_make_house_book:
                // Company name is taken from the field at submit time.
                companyName = edit_company.getText().toString().trim(); // as the user typed it
                // Checks run in order: building, then client, then company. The first empty one
                // shows its toast and stops. For example, a buildingName "A" with a null
                // consumerName shows the client-name error and sends nothing.
                if (TextUtils.isEmpty(buildingName)) {
                    ToastUtils.show(ctxt,R.string.no_house_book_building_error);
                    return;
                }
                if (TextUtils.isEmpty(consumerName)) {
                    ToastUtils.show(ctxt,R.string.no_house_book_consumerName_error);
                    return;
                }
                if (TextUtils.isEmpty(companyName)) {
                    ToastUtils.show(ctxt,R.string.no_house_book_companyName_error);
                    return;
                }
                // Only after all three checks pass does the handler show progress and start the
                // save thread.
                handler.sendEmptyMessage(Constants.NBAN_THREAD_START);
                break;

        }
    }
}
