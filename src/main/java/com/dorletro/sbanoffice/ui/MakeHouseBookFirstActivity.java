/*
 * Lets the user fill in the first page of a building handbook (building, customer name, optional
 * company logo) and then passes the collected values on to MakeHouseBookSecondActivity. On
 * creation a handler message starts a worker thread that posts the broker's saved handbook to the
 * server; the response comes back through the same handler and pre-fills the fields. The logo path
 * runs from the photo dialog through a permission check, the camera or gallery, cropping and
 * scaling, a base64 upload, and finally display of the returned URL. Static Utils.isChange* flags,
 * shared with other screens, record edits so that leaving early can ask for confirmation.
 */
package com.dorletro.sbanoffice.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.dialog.PhotoSelectDialog;
import com.dorletro.sbanoffice.entry.BuildingHandBook;
import com.dorletro.sbanoffice.entry.HandBook;
import com.dorletro.sbanoffice.entry.UploadBase64Img;
import com.dorletro.sbanoffice.event.CloseBookEvent;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.BitmpUtils;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.Constants;
import com.dorletro.sbanoffice.util.CropUtils;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.PhotoUtils;
import com.dorletro.sbanoffice.util.SharedPreferencesUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Urls;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.util.RequestCodeUtils;
import com.dorletro.sbanoffice.view.ClearEditText;
import com.dorletro.sbanoffice.view.DeleteAllDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

public class MakeHouseBookFirstActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.iv_cover)
	private ImageView iv_cover;
	@ViewInject(R.id.tv_cover)
	private TextView tv_cover;
	@ViewInject(R.id.tv_user_info)
	private TextView tv_user_info;
	@ViewInject(R.id.iv_user_info)
	private ImageView iv_user_info;
	//所属楼盘
	@ViewInject(R.id.edit_building)
	private ClearEditText edit_building;
	// 封面公司logo
	@ViewInject(R.id.edit_logo)
	private ClearEditText edit_logo;
	// 封面的客户名称
	@ViewInject(R.id.edit_username)
	private ClearEditText edit_username;

	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.tv_make_house_book)
	private TextView tv_make_house_book;

	@ViewInject(R.id.ll_logo)
	private View ll_logo;
	@ViewInject(R.id.iv_work_photo)
	private ImageView iv_work_photo;
	@ViewInject(R.id.delete_image_view)
	private ImageView delete_image_view;

	/**
	 * Built once in onCreate; its three button listeners are bound again each time
	 * showPhotoSelectDialog runs.
	 */
	private PhotoSelectDialog photoSelectDialog;
	// 本地文件标识uri
	// 适配7.0代码模块
	private Uri imageUri;
	/**
	 * Fixed capture target in the external storage root, so each new photo overwrites the last
	 * one; imageUri is derived from it just before the camera is launched.
	 */
	private File fileUri = new File(Environment.getExternalStorageDirectory()
			+ "/photo.jpg");
	// 裁剪图片的uri
	private File fileCropUri = new File(Environment.getExternalStorageDirectory()
			+ "/crop_photo.jpg");
	/**
	 * Points at fileCropUri; camera and gallery results are both cropped into this same file.
	 */
	private Uri cropImageUri;

	/**
	 * Remote URL of the company logo. It is set from the loaded handbook or from an upload
	 * response, cleared by the delete button, and forwarded to the next screen only when
	 * non-empty.
	 */
	private String companyImgUrl;
	/**
	 * Base64 text of the scaled, cropped logo, written in onActivityResult and read by
	 * workPhotoRunnable on its worker thread.
	 */
	private String work_photo;
	private String imgUrl;
	private String companyName;
	private String year;
	private String descript;

	private String buildingName;
	/**
	 * Stays 0 unless the launching bundle or ChooseBuildingActivity supplies a value; it is
	 * forwarded as is.
	 */
	private int buildingId;

	private String userName;

	private DeleteAllDialog allDialog;
	private SharedPreferencesUtils utils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_make_book_first);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Injection must come before findViewById and initView, because every @ViewInject field is
		// null until this call.
		ViewUtils.inject(this);
		utils = new SharedPreferencesUtils(ctxt);
		// The message this posts is handled only after onCreate returns, so the views, utils and
		// the dialog are ready by the time the load starts.
		getData();
		photoSelectDialog = new PhotoSelectDialog(ctxt).builder();
		findViewById();
		initView();
	}

	/***
	 * 收到关闭事件后退出此activity
	 */
	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onCloseBookEvent(CloseBookEvent event) {
		finish();
	}

	/***
	 * 获取数据
	 */
	private void getData() {
		if (getIntent() != null) {
			Bundle b = getIntent().getBundleExtra("bundle");
			if (b != null) {
				buildingName = b.getString("buildingName");
				buildingId = b.getInt("buildingId");
			}
		}
		// The handbook load starts whether or not the intent carried building extras.
		handler.sendEmptyMessage(Constants.NBAN_THREAD_START);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued messages so that a late network response cannot update views after the
		// activity is destroyed.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void findViewById() {
		tv_title.setText(getResources().getString(R.string.make_house_book));
		tv_cover.setTextColor(getResources().getColor(
				R.color.house_book_txt_select));
		iv_cover.setImageResource(R.drawable.icon_cover_selected);
		iv_user_info.setImageResource(R.drawable.icon_userinfo_normal);
		tv_user_info.setTextColor(getResources().getColor(
				R.color.house_book_txt_normal));
		tv_make_house_book.setClickable(false);
		// Alpha 100 out of 255 makes the button look dimmed; textWatcher restores 255 once both
		// required fields have text.
		tv_make_house_book.getBackground().setAlpha(100);
	}

	@Override
	protected void initView() {
		if (!TextUtils.isEmpty(buildingName)) {
			edit_building.setText(buildingName);
		}
		Utils.setTextViewWatcher(edit_username);
		edit_username.addTextChangedListener(textWatcher);
		edit_building.addTextChangedListener(textWatcher);
		edit_username.setOnFocusChangeListener(focusChangeListener);
	}

	private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// The flag follows focus: it is true while the name field is focused and false once
			// focus leaves, so pressing back while typing brings up the confirmation dialog.
			Utils.isChangeName = hasFocus;

		}
	};

	/***
	 * 返回按钮点击事件
	 */
	private void validateBack() {
		// Only these five flags are checked, so a change of building alone (isChangeBuilding)
		// closes the screen without asking.
		if (Utils.isChangeName || Utils.isChangeLogo || Utils.isChangeHead
				|| Utils.isChangeYear || Utils.isChangeDesc) {
			showBookDialog();
		} else {
			finish();
		}
	}

	/**
	 *
	 * 监听输入框的字符的输入
	 *
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Uses raw lengths, so a name made only of spaces still enables the button; the click
			// handler trims and validates again. Example: name "A" with an empty building leaves
			// the button disabled.
			if (edit_username.getText().length() > 0 && edit_building.getText().length() > 0) {
				tv_make_house_book.setClickable(true);
				tv_make_house_book.getBackground().setAlpha(255);
			} else {
				tv_make_house_book.setClickable(false);
				tv_make_house_book.getBackground().setAlpha(100);
			}
		}
	};

	// 用Handler来更新UI
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Codes 6 and 7 are used only inside this activity: 6 is posted after a crop finishes
			// and 7 carries the upload response back from workPhotoRunnable.
			switch (msg.what) {
			// 程序开始加载
			case Constants.NBAN_THREAD_START:
				showProgressDialog();
				new Thread(runnable).start();
				break;
			// 无网络
			case Constants.NBAN_NO_NETWORK:

				ToastUtils.show(ctxt, R.string.no_network);
				break;

			case Constants.NBAN_SEND_THREAD_DATA:
				String data = (String) msg.obj;
				// The handbook response uses an int code, compared with CODE_SUCCESS; the upload
				// response at case 7 uses a string code.
				BuildingHandBook buildingHandBook = JSON.parseObject(data, BuildingHandBook.class);
				if (buildingHandBook.getCode() == CodeUtils.instance().CODE_SUCCESS) {
					HandBook book = buildingHandBook.getTo();
					putHandBookData(book);
				} else {
					// Any non-success body goes unchanged to JsonErrorUtil, which decides whether
					// to route the user to login.
					JsonErrorUtil.instance().toLogin(data, MakeHouseBookFirstActivity.this);
					LogUtils.d(buildingHandBook.getCode());
				}
				break;
				// 开始上传公司logo
			case 6:
				showProgressDialog();
				new Thread(workPhotoRunnable).start();
				break;
			// 拿到服务端返回的图片地址，显示
			case 7:
				String response = (String) msg.obj;
				UploadBase64Img baseBannerImg = JSON.parseObject(response,
						UploadBase64Img.class);
				if (baseBannerImg.getCode().equals(
						CodeUtils.instance().CODE_SUCCESS_STRING)) {
					// A success response without an image URL leaves the logo area unchanged.
					if (baseBannerImg.getImageUrl() != null) {
						companyImgUrl = baseBannerImg.getImageUrl();
						edit_logo.setVisibility(View.GONE);
						ll_logo.setVisibility(View.VISIBLE);
						iv_work_photo.setVisibility(View.VISIBLE);
						delete_image_view.setVisibility(View.VISIBLE);
						Glide.with(BaseApplication.getContext())
								.load(baseBannerImg.getImageUrl())
								.placeholder(R.drawable.no_image_for_client)
								.error(R.drawable.no_image_for_client).into(iv_work_photo);
					}
				} else {
					JsonErrorUtil.instance().toLogin(response,
							MakeHouseBookFirstActivity.this);
					LogUtils.d(baseBannerImg.getCode());
				}
				break;
			default:
				break;
			}
		}
	};
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// The network check runs on the worker thread; when it fails, the toast is posted back
			// to the handler rather than shown from here.
			if (!Utils.netWork(ctxt)) {
				handler.sendEmptyMessage(Constants.NBAN_NO_NETWORK);
				dismissProgressDialog();
			} else {
				// 第1步：获取楼盘手册数据
				HttpParams params = new HttpParams();
				// The token header is sent only when one is stored; brokerId comes from the saved
				// "id" preference.
				if (!TextUtils.isEmpty(utils.getStringParam("token"))) {
					params.putHeaders("token", utils.getStringParam("token"));
				}
				params.put("brokerId", utils.getIntParam("id"));
				BaseApplication.getKjHttp().post(
						Urls.instance().PHONE_GET_BUILDING_HAND_BOOK, params, false,
						new HttpCallBack() {

							@Override
							public void onSuccess(String t) {
								super.onSuccess(t);
								dismissProgressDialog();
								Message msg = handler.obtainMessage();
								// An empty body sends no message, so the form keeps its defaults;
								// the progress dialog has already been dismissed above.
								if (!TextUtils.isEmpty(t)) {
									LogUtils.d(t);
									msg.obj = t;
									msg.what = Constants.NBAN_SEND_THREAD_DATA;
									handler.sendMessage(msg);
								}
							}

							@Override
							public void onFailure(int errorNo, String strMsg) {
								super.onFailure(errorNo, strMsg);
								dismissProgressDialog();
								LogUtils.d(strMsg);
							}
						});
			}
		}
	};

	private Runnable workPhotoRunnable = new Runnable() {
		@Override
		public void run() {
			if (!Utils.netWork(ctxt)) {
				handler.sendEmptyMessage(Constants.NBAN_NO_NETWORK);
				dismissProgressDialog();
			} else {
				// 第1步：上传图片到OSS
				HttpParams params = new HttpParams();
				// The cropped image is sent as base64 in the form body rather than as a file part.
				params.put("base64", work_photo);
				if (!TextUtils.isEmpty(utils.getStringParam("token"))) {
					params.putHeaders("token", utils.getStringParam("token"));
				}
				BaseApplication.getKjHttp().post(Urls.instance().PHONE_UPLOAD_IMG_OSS, params,
						false, new HttpCallBack() {

							@Override
							public void onSuccess(String t) {
								super.onSuccess(t);
								dismissProgressDialog();
								LogUtils.d(t);
								Message msg = handler.obtainMessage();
								if (!TextUtils.isEmpty(t)) {
									msg.obj = t;
									msg.what = 7;
									handler.sendMessage(msg);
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
		}
	};

	@Override
	@OnClick({ R.id.btn_back, R.id.edit_logo, R.id.ll_logo, R.id.delete_image_view,
			R.id.edit_building, R.id.tv_make_house_book })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			validateBack();
			break;
		case R.id.edit_building:
			startActivityForResult(new Intent(ctxt, ChooseBuildingActivity.class),
					RequestCodeUtils.TO_SEARCH_BUILGING);
			break;
		case R.id.edit_logo:
			showPhotoSelectDialog();
			break;
		case R.id.delete_image_view:
			// Marks the logo as edited and clears the URL, so the bundle built on the next click
			// leaves out "companyImgUrl".
			Utils.isChangeLogo = true;
			companyImgUrl = null;
			edit_logo.setVisibility(View.VISIBLE);
			iv_work_photo.setVisibility(View.GONE);
			delete_image_view.setVisibility(View.GONE);
			break;
		case R.id.ll_logo:
			showPhotoSelectDialog();
			break;
		case R.id.tv_make_house_book:
			// The fields are re-read and trimmed here because textWatcher only checks raw length;
			// whitespace-only input stops at these toasts.
			String userName = edit_username.getText().toString().trim();
			String building = edit_building.getText().toString().trim();
			if(TextUtils.isEmpty(building)){
				ToastUtils.show(ctxt, R.string.make_house_book_building_error);
				return;
			}
			if(TextUtils.isEmpty(userName)){
				ToastUtils.show(ctxt, R.string.make_house_book_username_error);
				return;
			} 
			 // Optional values go in only when non-empty, so the next screen sees missing keys
			 // rather than empty strings.
			 Bundle bundle = new Bundle();
			 if(!TextUtils.isEmpty(companyImgUrl)){
				 bundle.putString("companyImgUrl", companyImgUrl);
			 }
			 if(!TextUtils.isEmpty(imgUrl)){
				 bundle.putString("imgUrl", imgUrl);
			 }
			 if(!TextUtils.isEmpty(companyName)){
				bundle.putString("companyName", companyName); 
			 }
			 if(!TextUtils.isEmpty(year)){
				 bundle.putString("year", year);
			 }
			 if(!TextUtils.isEmpty(descript)){
				 bundle.putString("descript", descript);					 
			 }
			 bundle.putInt("buildingId", buildingId);
			 // The building name comes from the field text, which may come from the intent extras
			 // or from the chooser.
			 bundle.putString("buildingName", building);
			 bundle.putString("consumerName", userName);
			openActivity(MakeHouseBookSecondActivity.class,bundle);
			break;
		default:
			break;
		}
	}

	/**
	 * 底部弹出拍照获取图片
	 */
	private void showPhotoSelectDialog() {
		photoSelectDialog.setOnTakePic(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Whether the camera opens now or after the permission prompt, the launch ends up
				// in PhotoUtils.takePicture with imageUri set.
				autoObtainCameraPermission();
				photoSelectDialog.dismiss();
			}
		});
		photoSelectDialog.setOnTakeGallery(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				photoSelectDialog.dismiss();
				autoObtainStoragePermission();
			}
		});
		photoSelectDialog.setOnCancleListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				photoSelectDialog.dismiss();
			}
		});
		photoSelectDialog.show();
	}
	/**
	 * 动态获取相机和存储权限
	 */
	private void autoObtainCameraPermission() {
		// The camera path needs both CAMERA and READ_EXTERNAL_STORAGE under request code 3.
		// onRequestPermissionsResult requires both entries to be granted.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED 
				|| ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) 
							!= PackageManager.PERMISSION_GRANTED) {

			ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.CAMERA);
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, RequestCodeUtils.CAMERA_PERMISSIONS_REQUEST_CODE);
		} else {
			// Without external storage the call does nothing, and no message is shown.
			if (Utils.hasSdcard()) {
				imageUri = Uri.fromFile(fileUri);
				//适配7.0代码模块
				if (Build.VERSION.SDK_INT >= 24) {
					imageUri = FileProvider.getUriForFile(ctxt, "com.dorletro.sbanoffice.fileprovider", fileUri);
				}
				PhotoUtils.takePicture(this, imageUri, RequestCodeUtils.CODE_CAMERA_REQUEST);
			}
		}
	}
	/**
	 * 动态获取内存存储权限
	 */
	private void autoObtainStoragePermission() {
		// The gallery needs only read access; when it is granted, onRequestPermissionsResult
		// continues to openPic.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
				PackageManager.PERMISSION_GRANTED) {

			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, RequestCodeUtils.STORAGE_PERMISSIONS_REQUEST_CODE);
		} else {
			PhotoUtils.openPic(this, RequestCodeUtils.CODE_GALLERY_REQUEST);
		}
	}

	/**
	 * 提示对话框
	 */
	private void showBookDialog() {
		View view = LayoutInflater.from(ctxt).inflate(R.layout.dialog_house_book_show_info, null);
		TextView dialog_title = view.findViewById(R.id.dialog_title);
		dialog_title.setText("确认取消制作楼书？");
		allDialog = new DeleteAllDialog(ctxt, R.style.delete_dialog,
				new DeleteAllDialog.DeleteAllDialogListener() {

					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.dialog_confirm:
							// Confirming resets all the shared change flags before finishing, so
							// the next handbook screen starts clean.
							allDialog.cancel();
							Utils.clearChangeType();
							finish();
							break;
						case R.id.dialog_cancel:
							allDialog.cancel();
							break;
						default:
							break;
						}
					}
				});
		allDialog.setCancelable(true);
		allDialog.setCanceledOnTouchOutside(true);
		allDialog.setContentView(view);
		allDialog.show();
	}

	/***
	 * 填充数据
	 * @param book
	 */
	private void putHandBookData(HandBook book) {
		// A null handbook leaves every field at its default, and companyName stays null instead of
		// taking the preference fallback.
		if (book == null) {
			return;
		}
		String companyLogo = book.getCompanyLogo();
		String companyName = book.getCompanyName();//所属公司
		String background = book.getImageUrl();
		String consumerName = book.getConsumerName();
		String description = book.getDescript();
		String year = book.getYear();
		if (!TextUtils.isEmpty(companyLogo)) {
			LogUtils.d(companyLogo);
			// Shows the logo the same way handler case 7 does after an upload, and keeps the URL
			// so it is forwarded.
			this.companyImgUrl = companyLogo;
			edit_logo.setVisibility(View.GONE);
			ll_logo.setVisibility(View.VISIBLE);
			iv_work_photo.setVisibility(View.VISIBLE);
			delete_image_view.setVisibility(View.VISIBLE);
			Glide.with(BaseApplication.getContext())
					.load(companyLogo)
					.placeholder(R.drawable.no_image_for_client)
					.error(R.drawable.no_image_for_client)
					.into(iv_work_photo);
		}
		if (!TextUtils.isEmpty(background)) {
			this.imgUrl = background;
		}
		if (!TextUtils.isEmpty(consumerName)) {
			edit_username.setText(consumerName);
			userName = consumerName;
		}
		// When the server has no company name, the stored "realCompany" preference is used
		// instead.
		if (!TextUtils.isEmpty(companyName)) {
			this.companyName = companyName;
		} else {
			this.companyName = utils.getStringParam("realCompany");
		}
		if (!TextUtils.isEmpty(description)) {
			this.descript = description;
		}
		if (!TextUtils.isEmpty(year)) {
			this.year = year;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case RequestCodeUtils.CAMERA_PERMISSIONS_REQUEST_CODE:
				// Both entries must be granted, in the same order as the array requested in
				// autoObtainCameraPermission; the URI is then rebuilt the same way as there.
				if (grantResults.length > 1
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED
						&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
					if (Utils.hasSdcard()) {
						imageUri = Uri.fromFile(fileUri);
						//适配7.0代码模块
						if (Build.VERSION.SDK_INT >= 24) {
							imageUri = FileProvider.getUriForFile(ctxt, "com.dorletro.sbanoffice.fileprovider", fileUri);
						}
						PhotoUtils.takePicture(this, imageUri, RequestCodeUtils.CODE_CAMERA_REQUEST);
					}
				}
				break;

			case RequestCodeUtils.STORAGE_PERMISSIONS_REQUEST_CODE:
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					PhotoUtils.openPic(this, RequestCodeUtils.CODE_GALLERY_REQUEST);
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK enters the switch, so a cancelled camera, gallery or crop keeps the
		// earlier logo.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 拍照获取照片
			case RequestCodeUtils.CODE_CAMERA_REQUEST:
				// Reuses the imageUri set when the camera was launched, since the camera result
				// intent itself is not read.
				cropImageUri = Uri.fromFile(fileCropUri);
				CropUtils.cropRawPhoto(this, imageUri,
						cropImageUri);
				break;
			// 手机相册获取照片
			case RequestCodeUtils.CODE_GALLERY_REQUEST:
				if (Utils.hasSdcard()) {
					cropImageUri = Uri.fromFile(fileCropUri);
					// The gallery URI is turned into a file path, then wrapped again as a
					// FileProvider URI on API 24 and later before it is handed to the cropper.
					Uri uri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
					CropUtils.cropRawPhoto(this, Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(this, "com.dorletro.sbanoffice.fileprovider", new File(uri.getPath())) :
							uri, cropImageUri);
				}
				break;
			case UCrop.REQUEST_CROP:
				final Uri resultUri = UCrop.getOutput(data);
				// The crop output is decoded at a requested bound of 300 by 300 before base64
				// encoding, which keeps the upload body small.
				final Bitmap AvatarSmallBitmap = BitmpUtils.getSmallBitmap(resultUri.getPath(), 300, 300);
				if (AvatarSmallBitmap != null) {
					work_photo = Utils.bitmapToBase64(AvatarSmallBitmap);
					if (!TextUtils.isEmpty(work_photo)) {
						// Only a non-empty encoding marks the logo as changed and starts the
						// upload through handler code 6.
						Utils.isChangeLogo = true;
						handler.sendEmptyMessage(6);
					}
				}
				break;
			default:
				break;
			}
		}
		// 选择楼盘返回，不论结果码
		if (requestCode == RequestCodeUtils.TO_SEARCH_BUILGING && data != null) {
			String name = data.getStringExtra("buildingName");
			String id = data.getStringExtra("buildingId");
			if (!TextUtils.isEmpty(name)) {
				Utils.isChangeBuilding = true;
				edit_building.setText(name);
				// The chooser returns the id as a string extra, which is parsed into the int field
				// forwarded to the next screen.
				buildingId = Integer.parseInt(id);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The system back key takes the same confirmation path as the on-screen back button.
		validateBack();
	}
}
