/*
 * Shows the signed-in user's profile from saved preferences, lets the user replace the avatar with
 * a camera shot or a gallery image, and logs the user out. Tapping the photo opens a choice dialog
 * that starts the image picker, and onActivityResult shrinks the picked image and uploads it. Each
 * server reply is reposted as an EventBus event, and the matching subscriber parses it on the main
 * thread. A successful upload stores the new URL and then sends it to the server as the avatar. A
 * successful logout reply clears the saved session, resets static state in Utils and opens
 * LoginActivity, while a non-null imageUrl makes back navigation report the avatar change to the
 * caller.
 */
package com.dorletro.sbanoffice.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.bean.UploadFilesImgInfo;
import com.dorletro.sbanoffice.dialog.SelectDialog;
import com.dorletro.sbanoffice.entry.LogoutJpush;
import com.dorletro.sbanoffice.entry.UpdateHeadPicInfo;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.event.LogoutEvent;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息
 */

public class MineActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The view fields are filled by ViewUtils.inject in onCreate and stay null until then.
	 */
	@ViewInject(R.id.tv_title)
	private TextView tv_title;

	@ViewInject(R.id.photo)
	private CircleImageView photo;

	@ViewInject(R.id.tv_company_name)
	private TextView tv_company_name;

	@ViewInject(R.id.tv_username)
	private TextView tv_username;

	@ViewInject(R.id.tv_work_area_title)
	private TextView tv_work_area_title;

	@ViewInject(R.id.tv_phone)
	private TextView tv_phone;

	/**
	 * Holds the URL of an avatar uploaded in this session and stays null until an upload succeeds;
	 * toMineFragment treats a non-null value as "avatar changed".
	 */
	private String imageUrl;

    /**
     * 最大图片选择数量
     */
    private int maxImgCount = 1;



    /**
     * Holds the latest picker result list, replaced on each result.
     */
    ArrayList<ImageItem> images = null;

    /**
     * Request code shared by the camera and gallery launches, so onActivityResult handles both the
     * same way.
     */
    public static final int REQUEST_CODE_SELECT = 100;

    /**
     * ViewUtils.inject must run before initView, because initView dereferences the injected views.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        initImagePicker();
        ViewUtils.inject(this);
        initView();
    }


    /**
     * Configures the shared ImagePicker singleton for a single rectangular crop: an 800x800 pixel
     * crop frame, saved at 1000x1000 pixels.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素

    }

    /**
     * The dialog is only shown while the activity is not finishing, but it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Back sets the result first and does not consume the key, so the default handling still
     * closes the screen.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toMineFragment();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 头像已更新时设置返回结果
     */
    private void toMineFragment() {

        // With no new avatar, no result is set and the caller receives the default result.
        if (imageUrl != null) {
            setResult(RequestCodeUtils.TO_SELECT_MINE_PHOTO_CHANGE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying the picker's own result code are handled, so a cancelled pick does
        // nothing.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Only the first item is used, which matches the selection limit of one.
                    String path = images.get(0).path;
                    //压缩与保存图片
                    Bitmap bitmap = BitmpUtils.getSmallBitmap(path,480,480);
                    File mFile=BitmpUtils.saveBitmapFile(bitmap,path);
                    ArrayList<File> list=new ArrayList<>();
                    list.add(mFile);

                    // The upload runs asynchronously, and its reply returns through
                    // onUploadBase64ImgOSSDataEvent.
                    setWorkPhotoHttp(sharedPreferencesUtils.getStringParam("token"),list);
                }
            }
        }
    }

	/**
	 * ViewUtils routes clicks on these three ids to this method.
	 */
	@OnClick({ R.id.btn_back, R.id.btn_exit, R.id.photo })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// The result is set before finish so the caller sees the avatar change.
			toMineFragment();
			finish();
			break;
		case R.id.btn_exit:
			logout();
			break;
		case R.id.photo:

            // The list order fixes the dialog positions: 0 is the camera and 1 is the gallery, as
            // the switch below expects.
            final List<String> names = new ArrayList<>();
            names.add("拍照");
            names.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent,View view, int position, long id) {

                    switch (position){

                        case 0:

                            //设置最大选择数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount);

                            //启动拍照
                            Intent intent1 = new Intent(MineActivity.this, ImageGridActivity.class);
                            // This extra asks ImageGridActivity to open the camera directly, while
                            // the gallery branch omits it.
                            intent1.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);  //拍照
                            startActivityForResult(intent1, REQUEST_CODE_SELECT);

                            break;

                        case 1:

                            //设置最大选择数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount);

                            //启动图片选择
                            Intent intent = new Intent(MineActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_SELECT);

                            break;
                    }

                }

            }, names);
			break;
		}
	}





	/**
	 * 注销
	 */
	protected void logout() {
		// Nothing is cleared here: the local session is only wiped after the server reply reports
		// success.
		setLogoutJpushHttp(sharedPreferencesUtils.getStringParam("token"),
				sharedPreferencesUtils.getStringParam("userId"));
	}

	private void setLogoutJpushHttp(String token, String userId) {
		// The network check runs before the progress dialog, so an offline tap only shows a toast.
		if (!Utils.netWork(ctxt)) {
			ToastUtils.show(ctxt, R.string.no_network);
			return;
		}
		showProgressDialog();

		new PublicService(new RegisterView() {
			@Override
			public void success(int what, String result) {

				dismissProgressDialog();
				// An empty reply only dismisses the dialog, and the user stays logged in.
				if (!TextUtils.isEmpty(result)) {
					JsonErrorUtil.instance().toLogin(result, MineActivity.this);
                    // The reply is forwarded as a LogoutJpushEvent, and onLogoutJpushEvent parses
                    // it on the main thread.
                    EventBus.getDefault().post(
                            new EventMap.LogoutJpushEvent(18, result));
				}
			}

			@Override
			public void showMessage(int what, int status) {
				dismissProgressDialog();
			}

			@Override
			public void showErrorMessage(int what, int status) {
				dismissProgressDialog();
			}
		}).onLogoutJpush(token, userId, Utils.getPhoneSign(BaseApplication.getContext()));
	}
	
	/**
	 * 清除用户信息
	 */
	private void clearUserInfo() {
        // LogoutEvent is posted before any preference is cleared.
        EventBus.getDefault().post(new LogoutEvent("退出登录"));

		// String keys are overwritten with null, while int keys are set to -1 or 0 instead of
		// being removed.
		sharedPreferencesUtils.saveString("userName", null);
		sharedPreferencesUtils.saveString("role", null);
		sharedPreferencesUtils.saveString("password", null);
		sharedPreferencesUtils.saveString("token", null);
		sharedPreferencesUtils.saveString("userId", null);
		sharedPreferencesUtils.saveInt("id", -1);
		sharedPreferencesUtils.saveString("mobile", null);
		sharedPreferencesUtils.saveString("phone", null);
		sharedPreferencesUtils.saveString("realNickcompany", null);
		sharedPreferencesUtils.saveString("realCompany", null);
		sharedPreferencesUtils.saveString("realName", null);
		sharedPreferencesUtils.saveString("activeDistrict", null);
		sharedPreferencesUtils.saveString("imageUrl", null);
		sharedPreferencesUtils.saveInt("level", 0);
		sharedPreferencesUtils.saveInt("score", 0);
		sharedPreferencesUtils.saveString("clientName", null);
		sharedPreferencesUtils.saveString("clientPhone", null);
		sharedPreferencesUtils.saveString("clientImageUrl", null);
		sharedPreferencesUtils.saveInt("brokerCompanyType", -1);
		// Broadcast so that receivers registered for this action also react to the logout.
		sendBroadcast(new Intent("nban_logout"));

		// The static navigation state in Utils is reset so the next session starts from these
		// defaults.
		Utils.homepage = -1;
		Utils.INDEX_CLIENT = -1;
		Utils.CURRENT_CLIENT = -1;
		Utils.CURRENT = -1;
		Utils.OPEN = 0;
		// login finishes this activity, so it runs last.
		login();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLogoutJpushEvent(EventMap.BaseEvent event) {
		// Each subscriber takes the base event type and filters with instanceof, so a post of
		// another event kind is ignored here.
		if (null != event && event instanceof EventMap.LogoutJpushEvent) {
			analysisLogoutJpushData(event.message);
		}
	}
	
	private void analysisLogoutJpushData(String result) {
		LogoutJpush jpush = JSON.parseObject(result, LogoutJpush.class);
		if (null != jpush) {
			// Only the success code clears the session, and any other code is just logged.
			if (jpush.getCode() == CodeUtils.instance().CODE_SUCCESS) {
				clearUserInfo();
				LogUtils.d(jpush.getMsg());
			} else {
				LogUtils.d("错误码" + jpush.getCode());
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUpdateHeadPicEvent(EventMap.BaseEvent event) {
		if (null != event && event instanceof EventMap.UpdateHeadPicEvent) {
			analysisHeadPicData(event.message);
		}
	}

	/**
	 * The server message is toasted whatever code the reply carries.
	 */
	private void analysisHeadPicData(String result) {
		UpdateHeadPicInfo info = JSON.parseObject(result,
				UpdateHeadPicInfo.class);
		if (null != info) {
			ToastUtils.show(ctxt, info.getMsg());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUploadBase64ImgOSSDataEvent(EventMap.BaseEvent event) {
		if (null != event
				&& event instanceof EventMap.UploadBase64ImgOSSDataEvent) {
			analysisPhotoData(event.message);
		}
	}

	private void analysisPhotoData(String result) {
		UploadFilesImgInfo info = JSON.parseObject(result,
				UploadFilesImgInfo.class);
		if (null != info) {
			// Codes are compared as strings, and a failure code is shown raw in a toast.
			if (info.getCode().equals(CodeUtils.instance().CODE_SUCCESS_STRING)) {
				if (info.getListUrl() != null) {
					// Only the first returned URL is kept, and setting imageUrl marks the avatar
					// as changed for back navigation.
					imageUrl = info.getListUrl().get(0);// 新头像

					// The load uses the application context and a SimpleTarget that sets the
					// drawable on the view directly.
					Glide.with(BaseApplication.getContext())
							.load(info.getListUrl().get(0))
							.placeholder(R.drawable.icon_head25)
							.error(R.drawable.icon_head25)
							.into(new SimpleTarget<GlideDrawable>() {
								@Override
								public void onResourceReady(GlideDrawable resource,
														GlideAnimation<? super GlideDrawable> glideAnimation) {
									photo.setImageDrawable(resource);
								}
							});
                    // The URL is saved locally before the server confirms the avatar update.
                    sharedPreferencesUtils.saveString("imageUrl",imageUrl);
					// This second call registers the uploaded URL as the user's avatar, and its
					// reply reaches onUpdateHeadPicEvent.
					setHeadPicHttp(sharedPreferencesUtils.getStringParam("token"),
							sharedPreferencesUtils.getStringParam("userId"), imageUrl);
				}
			} else {
				ToastUtils.show(ctxt, info.getCode());
			}
		}
	}

	private void setHeadPicHttp(String token, String userId, String headPic) {
		if (!Utils.netWork(ctxt)) {
			ToastUtils.show(ctxt, R.string.no_network);
			return;
		}
		showProgressDialog();

		new PublicService(new RegisterView() {
			@Override
			public void success(int what, String result) {
				dismissProgressDialog();
				if (!TextUtils.isEmpty(result)) {
					JsonErrorUtil.instance().toLogin(result, MineActivity.this);
					EventBus.getDefault().post(
							new EventMap.UpdateHeadPicEvent(17, result));
				}
			}

			@Override
			public void showMessage(int what, int status) {
				dismissProgressDialog();
			}

			@Override
			public void showErrorMessage(int what, int status) {
				dismissProgressDialog();
			}
		}).onUpdateHeadPic(token, userId, headPic);
	}

	/**
	 * Uploads the compressed file list, and a non-empty reply is reposted as
	 * UploadBase64ImgOSSDataEvent for analysisPhotoData.
	 */
	private void setWorkPhotoHttp(String token, ArrayList<File> list) {
		if (!Utils.netWork(ctxt)) {
			ToastUtils.show(ctxt, R.string.no_network);
			return;
		}
		showProgressDialog();

		new PublicService(new RegisterView() {
			@Override
			public void success(int what, String result) {
				dismissProgressDialog();
				if (!TextUtils.isEmpty(result)) {
					JsonErrorUtil.instance().toLogin(result, MineActivity.this);
                    EventBus.getDefault().post(
                            new EventMap.UploadBase64ImgOSSDataEvent(
                                    9,result));
				}
			}

			@Override
			public void showMessage(int what, int status) {
				dismissProgressDialog();
			}

			@Override
			public void showErrorMessage(int what, int status) {
				dismissProgressDialog();
			}
		}).onUploadFileImgAuth(token, list);
	}

	/**
	 * Opens LoginActivity and closes this screen.
	 */
	private void login() {
		openActivity(LoginActivity.class);
		finish();
	}

	
	/**
	 * Left empty because views are injected by ViewUtils in onCreate.
	 */
	@Override
	protected void findViewById() {

	}

	@Override
	protected void initView() {

		tv_title.setText(R.string.mine_detail);

		photo.setBorderWidth(6);
		photo.setBorderColor(getResources().getColor(R.color.gray1));
		// An empty or missing saved URL falls back to the bundled default head image.
		if (!TextUtils.isEmpty(sharedPreferencesUtils.getStringParam("imageUrl"))) {

			Glide.with(BaseApplication.getContext())
					.load(sharedPreferencesUtils.getStringParam("imageUrl"))
					.placeholder(R.drawable.icon_head25)
					.error(R.drawable.icon_head25)
					.into(new SimpleTarget<GlideDrawable>() {
						@Override
						public void onResourceReady(GlideDrawable resource,
												GlideAnimation<? super GlideDrawable> glideAnimation) {
							photo.setImageDrawable(resource);
						}
					});
		} else {
			photo.setImageResource(R.drawable.icon_head25);
		}
		// Empty saved values leave the text from the layout in place.
		if (!TextUtils.isEmpty(sharedPreferencesUtils.getStringParam("activeDistrict"))) {
			tv_work_area_title.setText(sharedPreferencesUtils.getStringParam("activeDistrict"));
		}

		if (!TextUtils.isEmpty(sharedPreferencesUtils.getStringParam("realCompany"))) {
			tv_company_name.setText(sharedPreferencesUtils.getStringParam("realCompany"));
		}

		if (!TextUtils.isEmpty(sharedPreferencesUtils.getStringParam("realName"))) {
			tv_username.setText(sharedPreferencesUtils.getStringParam("realName"));
		}

		// Phones of 5 to 11 characters are masked as the first three characters, "****", then the
		// last four, for example "12345678901" becomes "123****8901". Other lengths leave the
		// layout text unchanged.
		String phone = sharedPreferencesUtils.getStringParam("phone");
		if (!TextUtils.isEmpty(phone)) {
			if (phone.length() > 4 && phone.length() < 12) {
				String p = phone.substring(0, 3) + "****"
						+ phone.substring(phone.length() - 4, phone.length());
				tv_phone.setText(p);
			}

		}

	}

}
