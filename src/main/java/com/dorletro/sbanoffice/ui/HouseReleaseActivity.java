/*
 * Shows a form for publishing a new house listing or editing an existing one, and sends it to the
 * server. All network work goes through one Handler: a message starts a Runnable on a new thread,
 * and the HTTP callback posts the reply string back as another message, which is parsed on the
 * main thread. On start the include-price options are loaded; in edit mode the old house data is
 * also fetched and fills the form, and picking a building fetches its zuo and floor data.
 * Submitting validates the fields, then chains photo upload, layout upload and the final post.
 * Each image kind is tracked in three lists: what is shown, server URLs, and locally picked items
 * that decide whether an upload runs.
 */
package com.dorletro.sbanoffice.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.ImagePickerAdapter;
import com.dorletro.sbanoffice.entry.BuildingList;
import com.dorletro.sbanoffice.bean.UploadFilesImgInfo;
import com.dorletro.sbanoffice.dialog.SelectDialog;
import com.dorletro.sbanoffice.entry.BuildingMap;
import com.dorletro.sbanoffice.entry.EditHouseOldData;
import com.dorletro.sbanoffice.entry.HouseImg;
import com.dorletro.sbanoffice.entry.HouseImgHu;
import com.dorletro.sbanoffice.entry.HousePriceList;
import com.dorletro.sbanoffice.entry.HousePriceNameLists;
import com.dorletro.sbanoffice.entry.HouseRelease;
import com.dorletro.sbanoffice.entry.HouseTO;
import com.dorletro.sbanoffice.entry.PriceNameList;
import com.dorletro.sbanoffice.event.HouseReleaseDeleteImageEvent;
import com.dorletro.sbanoffice.event.HouseReleaseLayoutDeleteImageEvent;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.BitmpUtils;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.Constants;
import com.dorletro.sbanoffice.util.EditTextUtils;
import com.dorletro.sbanoffice.util.GlideImageLoader;
import com.dorletro.sbanoffice.util.HouseDetailUtils;
import com.dorletro.sbanoffice.util.HouseReleaseUtils;
import com.dorletro.sbanoffice.util.HttpAPI;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Urls;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.util.RequestCodeUtils;
import com.dorletro.sbanoffice.view.ClearEditText;
import com.dorletro.sbanoffice.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 房源发布/编辑
 */
public class HouseReleaseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Cooperation switch. Its listener in findViewById keeps isCooperation at 1 or 0 and shows or
     * hides the commission and bonus rows; releaseRunnable sends commission only while
     * isCooperation is 1.
     */
    @ViewInject(R.id.switch_join)
    private Switch switch_join;
    @ViewInject(R.id.edit_house_release_join)
    private ClearEditText edit_house_release_join;
    /**
     * Tapping this field opens the building chooser, and its result sets both this text and
     * buildingId in onActivityResult.
     */
    @ViewInject(R.id.edit_house_release_building)
    private ClearEditText edit_house_release_building;
    /**
     * Enabled by the building map reply once zuo entries are known, and disabled again when the
     * building has exactly one zuo, which is then filled in automatically.
     */
    @ViewInject(R.id.edit_house_release_building_zuo)
    private ClearEditText edit_house_release_building_zuo;
    /**
     * Displays the floor number followed by a suffix; the bare number sent to the server is kept
     * separately in floor.
     */
    @ViewInject(R.id.edit_house_release_over_floor)
    private ClearEditText edit_house_release_over_floor;
    @ViewInject(R.id.edit_house_release_house_num)
    private ClearEditText edit_house_release_house_num;
    /**
     * When cooperating, the release click requires this to be a number from 1 to 10 inclusive.
     */
    @ViewInject(R.id.edit_house_release_commission)
    private ClearEditText edit_house_release_commission;
    @ViewInject(R.id.edit_house_release_bonus)
    private ClearEditText edit_house_release_bonus;
    @ViewInject(R.id.ll_house_release_commission)
    private View ll_house_release_commission;
    @ViewInject(R.id.ll_house_release_bonus)
    private LinearLayout ll_house_release_bonus;
    /**
     * Holds display text from the picker or from the edit data; releaseRunnable converts it back
     * to a server value through HouseDetailUtils.
     */
    @ViewInject(R.id.edit_house_can_register)
    private ClearEditText edit_house_can_register;
    @ViewInject(R.id.edit_house_release_acreage)
    private ClearEditText edit_house_release_acreage;
    /**
     * The release click accepts only a plain decimal strictly greater than 1 and strictly less
     * than 50.
     */
    @ViewInject(R.id.edit_house_release_price)
    private ClearEditText edit_house_release_price;
    @ViewInject(R.id.edit_house_release_orientation)
    private ClearEditText edit_house_release_orientation;
    @ViewInject(R.id.edit_house_release_renovation)
    private ClearEditText edit_house_release_renovation;
    @ViewInject(R.id.edit_house_pay_style)
    private ClearEditText edit_house_pay_style;
    @ViewInject(R.id.edit_house_lease)
    private ClearEditText edit_house_lease;
    /**
     * Disabled while a submit chain is running and re-enabled by each failure path, together with
     * hiding btn_release_gray.
     */
    @ViewInject(R.id.btn_release)
    private TextView btn_release;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    /**
     * Shows the layout image count against the limit, for example "2/6"; it is rewritten after
     * every pick, preview, delete and edit load.
     */
    @ViewInject(R.id.tv_layout_house_num)
    private TextView tv_layout_house_num;
    @ViewInject(R.id.tv_picture_num)
    private TextView tv_picture_num;
    @ViewInject(R.id.iv_building_zuo_item_check_down)
    private ImageView iv_building_zuo_item_check_down;
    @ViewInject(R.id.iv__over_floor_item_check_down)
    private ImageView iv__over_floor_item_check_down;
    @ViewInject(R.id.line_commission)
    private View line_commission;
    /**
     * Made visible over the release button while a submit is in progress, and hidden again when a
     * step fails or the network is missing.
     */
    @ViewInject(R.id.btn_release_gray)
    private TextView btn_release_gray;
    @ViewInject(R.id.recyclerView_picture)
    private RecyclerView recyclerView_picture;
    @ViewInject(R.id.recyclerView_layout_house)
    private RecyclerView recyclerView_layout_house;
    /**
     * House id read from the bundle key "houseDetail"; it is sent as houseId both when fetching
     * old data and when posting an edit.
     */
    private int editId;
    /**
     * A non-null value puts the screen in edit mode: the title and button text change, old data is
     * fetched, and the edit endpoint is used on submit.
     */
    private String editHouse;               //编辑房源
    /**
     * Click position that the adapter listeners below treat as the add tile rather than an
     * existing image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Each camera request code is used for both camera and album picks of its list; the preview
     * codes are matched only when ImagePicker returns RESULT_CODE_BACK.
     */
    private static final int REQUEST_CAMERA_CODE_LAYOUT = 1100;
    private static final int REQUEST_PREVIEW_CODE_LAYOUT = 1101;
    private static final int REQUEST_CAMERA_CODE_PICTURE = 1200;
    private static final int REQUEST_PREVIEW_CODE_PICTURE = 1201;
    /**
     * Values sent to the server as strings; floor holds the bare number. All three are set from
     * pickers, the building chooser, the building map reply or the edit data.
     */
    private String buildingId, buildingZuoId, floor;
    /**
     * Replaced by a new PopupWindow every time showFloorWindow runs.
     */
    private PopupWindow floorPopupWindow;
    @ViewInject(R.id.tv_select_price)
    private TextView tv_select_price;
    @ViewInject(R.id.gv_include_money)
    private MyGridView gv_include_money;
    /**
     * The picture adapter and list hold house photos (adapter type 1); the house adapter and list
     * hold layout images (adapter type 2). Both adapters are created in initView.
     */
    private ImagePickerAdapter houseImagePickerAdapter;
    private ImagePickerAdapter pictureImagePickerAdapter;
    private ArrayList<ImageItem> houseSelectImageList;
    private ArrayList<ImageItem> pictureSelectImageList;
    /**
     * Option texts shown in the renovation and can-register pickers; the picker index options1 is
     * used to read back the chosen text.
     */
    private List<String> renovationTypeList, canRegisterTypeList;
    private String canRegist;
    /**
     * Include-price items of the house being edited, kept so markHousePrices can run again if the
     * option list arrives after the edit data.
     */
    private List<HousePriceList> housePriceList;

    /**
     * ViewUtils.inject must run before findViewById because that method uses the injected views;
     * the bundle is read first too, since findViewById chooses edit or new mode from editHouse.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tabs_home_release);
        // ADJUST_PAN makes the window pan to keep the focused field visible when the keyboard
        // opens, instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ViewUtils.inject(this);
        initImagePicker();
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null) {
                editId = bundle.getInt("houseDetail");
                editHouse = bundle.getString("editHouse");
            }
        }
        findViewById();
    }

    /**
     * Configures the shared ImagePicker instance: crop box 800 by 800 pixels, saved output 1000 by
     * 1000. The select limit set here is recomputed as the remaining free slots before each pick.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /**
     * Builds the two-option dialog with the given listener and labels, shows it only while the
     * activity is not finishing, and returns it in either case.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(HouseReleaseActivity.this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Wires the form: image lists, cooperation switch, input watchers and length limits, and the
     * include-price grid. It then starts the option fetch and either requests old data in edit
     * mode, where initView waits for that reply, or runs initView at once for a new listing.
     */
    @Override
    protected void findViewById() {
        pictureSelectImageList = new ArrayList<>();
        houseSelectImageList = new ArrayList<>();
        // Checked before the listener is attached, so the listener does not fire for this initial
        // state; isCooperation already defaults to 1 to match.
        switch_join.setChecked(true);
        switch_join.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hintKbTwo();
                if (isChecked) {
                    ll_house_release_commission.setVisibility(View.VISIBLE);
                    ll_house_release_bonus.setVisibility(View.VISIBLE);
                    line_commission.setVisibility(View.VISIBLE);
                    isCooperation = 1;
                    // Clears the closed-state message that the off branch writes into this field.
                    edit_house_release_join.setText("");
                } else {
                    edit_house_release_join.setTextColor(getResources().getColor(R.color.home_divide_color));
                    edit_house_release_join.setText(R.string.the_release_house_join_close);
                    isCooperation = 0;
                    ll_house_release_bonus.setVisibility(View.GONE);
                    ll_house_release_commission.setVisibility(View.GONE);
                    line_commission.setVisibility(View.GONE);
                }
            }
        });
        renovationTypeList = Utils.getRenovationTypeList();
        canRegisterTypeList = Utils.getCanRegisterTypeList();
        Utils.setTextViewWatcher(edit_house_release_orientation);
        Utils.setTextViewWatcher(edit_house_lease);
        Utils.setTextViewWatcher(edit_house_release_bonus);
        EditTextUtils.setEditTextLength(edit_house_release_acreage);
        EditTextUtils.setEditTextLength(edit_house_release_price);
        EditTextUtils.setEditTextLength(edit_house_release_commission);
        // Moving focus to the title keeps the edit fields from holding focus when the form opens.
        tv_title.setFocusable(true);
        tv_title.setFocusableInTouchMode(true);
        tv_title.requestFocus();
        // The adapter wraps mPriceNameLists itself, so the option reply can clear and refill that
        // list and then call notifyDataSetChanged to redraw the grid.
        priceNameAdapter = new PriceNameAdapter(ctxt, mPriceNameLists);
        gv_include_money.setAdapter(priceNameAdapter);
        // Starts the include-price option fetch; its reply arrives as NBAN_SEND_THREAD_DATA.
        handler.sendEmptyMessage(Constants.NBAN_THREAD_START);
        gv_include_money.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggling the row checkbox fires the listener set in PriceNameAdapter.getView,
                // which updates pnIdList and the item's selected flag.
                CheckBox cb_price = view.findViewById(R.id.cb_price);
                if (cb_price.isChecked()) {
                    cb_price.setChecked(false);
                } else {
                    cb_price.setChecked(true);
                }
            }
        });
        // In edit mode initView is deferred to the old data reply, which calls it just before
        // setEditHouseData so the adapters exist when that method fills them.
        if (editHouse != null) {
            tv_title.setText(R.string.tab_home_release_edit);
            btn_release.setText(R.string.the_release_edit);
            handler.sendEmptyMessage(Constants.NBAN_THREAD_START_EDIT_HOUSE_SS);
        } else {
            tv_title.setText(R.string.tab_home_release_txt);
            btn_release.setText(R.string.the_release_text);
            initView();
        }
    }

    /**
     * Creates both image adapters and attaches them to their grids; it must run before any code
     * calls setImages on those adapters.
     */
    @Override
    protected void initView() {

        //--------------------添加照片
        setPictureImageData();
        setHouseImageData();
    }


    /**
     * Sets up the photo grid with a limit of maxImgCount. Both dialog options first set the select
     * limit to the free slots, for example 6 minus 2 photos gives 4, and return with
     * REQUEST_CAMERA_CODE_PICTURE.
     */
    private void setPictureImageData() {
        pictureImagePickerAdapter = new ImagePickerAdapter(this, pictureSelectImageList, maxImgCount, 1);
        //添加图片
        pictureImagePickerAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == IMAGE_ITEM_ADD) {
                    List<String> names = new ArrayList<>();
                    names.add("拍照");
                    names.add("相册");
                    showDialog(new SelectDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int popPosition, long id) {
                            switch (popPosition) {
                                case 0: // 直接调起相机
                                    //打开选择,本次允许选择的数量
                                    ImagePicker.getInstance().setSelectLimit(maxImgCount - pictureSelectImageList.size());
                                    Intent intent = new Intent(HouseReleaseActivity.this, ImageGridActivity.class);
                                    // Setting EXTRAS_TAKE_PICKERS to true makes the picker open
                                    // the camera directly instead of the album grid.
                                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                    startActivityForResult(intent, REQUEST_CAMERA_CODE_PICTURE);
                                    break;
                                case 1:
                                    //打开选择,本次允许选择的数量
                                    ImagePicker.getInstance().setSelectLimit(maxImgCount - pictureSelectImageList.size());
                                    Intent intent1 = new Intent(HouseReleaseActivity.this, ImageGridActivity.class);
                                    startActivityForResult(intent1, REQUEST_CAMERA_CODE_PICTURE);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }, names);
                }
            }
        });
        // Three images per row.
        recyclerView_picture.setLayoutManager(new GridLayoutManager(HouseReleaseActivity.this, 3));
        recyclerView_picture.setHasFixedSize(true);
        recyclerView_picture.setAdapter(pictureImagePickerAdapter);
    }

    /**
     * Sets up the layout image grid the same way as the photo grid, also showing the count label;
     * picks return with REQUEST_CAMERA_CODE_LAYOUT.
     */
    private void setHouseImageData() {
        tv_layout_house_num.setText(houseSelectImageList.size() + "/" + maxImgCount);
        houseImagePickerAdapter = new ImagePickerAdapter(this, houseSelectImageList, maxImgCount, 2);
        //添加图片
        houseImagePickerAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == IMAGE_ITEM_ADD) {
                    List<String> names = new ArrayList<>();
                    names.add("拍照");
                    names.add("相册");
                    showDialog(new SelectDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int popPosition, long id) {
                            switch (popPosition) {
                                case 0: // 直接调起相机
                                    //打开选择,本次允许选择的数量
                                    ImagePicker.getInstance().setSelectLimit(maxImgCount - houseSelectImageList.size());
                                    Intent intent = new Intent(HouseReleaseActivity.this, ImageGridActivity.class);
                                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                    startActivityForResult(intent, REQUEST_CAMERA_CODE_LAYOUT);
                                    break;
                                case 1:
                                    //打开选择,本次允许选择的数量
                                    ImagePicker.getInstance().setSelectLimit(maxImgCount - houseSelectImageList.size());
                                    Intent intent1 = new Intent(HouseReleaseActivity.this, ImageGridActivity.class);
                                    startActivityForResult(intent1, REQUEST_CAMERA_CODE_LAYOUT);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }, names);

                }
            }
        });
        recyclerView_layout_house.setLayoutManager(new GridLayoutManager(HouseReleaseActivity.this, 3));
        recyclerView_layout_house.setHasFixedSize(true);
        recyclerView_layout_house.setAdapter(houseImagePickerAdapter);
    }

    /**
     * Handles three kinds of results: the building chooser, a finished pick (RESULT_CODE_ITEMS)
     * and a closed preview (RESULT_CODE_BACK), each routed by its request code to the matching
     * list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodeUtils.TO_SEARCH_BUILGING && data != null) {
            String mBuildingName = data.getStringExtra("buildingName");
            // buildingId is taken from the result even when the returned name is empty, so the map
            // fetch below can still run.
            buildingId = data.getStringExtra("buildingId");
            if (!TextUtils.isEmpty(mBuildingName)) {
                edit_house_release_building.setText(mBuildingName);
                // A new building makes the old zuo and floor meaningless, so both fields and
                // their values are emptied.
                edit_house_release_building_zuo.getText().clear();
                edit_house_release_over_floor.getText().clear();
                buildingZuoId = null;
                floor = null;
            }
            if (!TextUtils.isEmpty(buildingId)) {
                // Message 21 starts the building map fetch, whose reply fills the zuo list and
                // floor limits.
                handler.sendEmptyMessage(21);
            }
        }
        //--------------添加照片
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CAMERA_CODE_LAYOUT) {
                // mHouseImageItemList gathers every batch picked. Its being non-empty is what
                // makes the submit chain run the layout upload.
                ArrayList<ImageItem> picked = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (picked != null) {
                    houseSelectImageList.addAll(picked);
                    houseImagePickerAdapter.setImages(houseSelectImageList);
                    tv_layout_house_num.setText(houseSelectImageList.size() + "/" + maxImgCount);
                    if (mHouseImageItemList == null) {
                        mHouseImageItemList = new ArrayList<>();
                    }
                    mHouseImageItemList.addAll(picked);
                }
            } else if (data != null && requestCode == REQUEST_CAMERA_CODE_PICTURE) {
                // Photo picks are added both to the shown list and to mPictureImageItemList, so a
                // later submit starts with the photo upload.
                ArrayList<ImageItem> picked = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (picked != null) {
                    pictureSelectImageList.addAll(picked);
                    pictureImagePickerAdapter.setImages(pictureSelectImageList);
                    if (mPictureImageItemList == null) {
                        mPictureImageItemList = new ArrayList<>();
                    }
                    mPictureImageItemList.addAll(picked);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_PREVIEW_CODE_LAYOUT) {
                mHouseImageItemList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (mHouseImageItemList != null) {
                    houseSelectImageList.clear();
                    houseSelectImageList.addAll(mHouseImageItemList);
                    houseImagePickerAdapter.setImages(houseSelectImageList);
                    tv_layout_house_num.setText(houseSelectImageList.size() + "/" + maxImgCount);
                }
            } else if (data != null && requestCode == REQUEST_PREVIEW_CODE_PICTURE) {
                mPictureImageItemList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (mPictureImageItemList != null) {
                    pictureSelectImageList.clear();
                    pictureSelectImageList.addAll(mPictureImageItemList);
                    pictureImagePickerAdapter.setImages(pictureSelectImageList);
                }
            }
        }
    }

    /** Marks the include options the edited house already has, matched by name. */
    private void markHousePrices() {
        if (housePriceList != null && housePriceList.size() > 0) {
            for (PriceNameList priceList : mPriceNameLists) {
                for (HousePriceList hPrice : housePriceList) {
                    if (priceList.getName().equals(hPrice.getName())) {
                        priceList.setSelected(true);
                    }
                }
            }
        }
    }

    /**
     * Fills the form from the old house data. The switch is set first so its listener sets
     * isCooperation and row visibility. Saved images are loaded as server URLs only, so the local
     * pick lists stay empty and submit uploads nothing unless new images are picked.
     */
    private void setEditHouseData(EditHouseOldData editHouse) {
        HouseTO houseTO = editHouse.getHouseTO();
        if (houseTO != null) {
            String isCooperation = houseTO.getIsCooperation();
            // An empty value turns the switch on, "0" turns it off and "1" on; any other value
            // leaves the current state.
            if (TextUtils.isEmpty(isCooperation)) {
                switch_join.setChecked(true);
            } else if (isCooperation.equals("0")) {
                switch_join.setChecked(false);
            } else if (isCooperation.equals("1")) {
                switch_join.setChecked(true);
            }
            // Set from the old data whether or not a zuo name is present.
            buildingZuoId = houseTO.getBuildingZuoId() + "";
            String buildingName = houseTO.getBuildingName();
            if (!TextUtils.isEmpty(buildingName)) {
                edit_house_release_building.setText(buildingName);
                buildingId = houseTO.getBuildingId() + "";
                // The map fetch may overwrite this zuo and the floor: when the reply has a single
                // zuo, message 22 fills that zuo's name and id and may fix the floor at 1.
                handler.sendEmptyMessage(21);
            }
            String buildingZuoName = houseTO.getBuildingZuoName();
            if (!TextUtils.isEmpty(buildingZuoName)) {
                edit_house_release_building_zuo.setText(buildingZuoName);
            }
            // The saved floor seeds the popup: with floor 12 the field shows "12层", floor is "12",
            // and max and current are both 12, so the seek bar opens at floor 12.
            int houseFloor = houseTO.getFloor();
            edit_house_release_over_floor.setText(houseFloor + "层");
            floor = houseFloor + "";
            max = houseFloor;
            current = houseFloor;
            String houseName = houseTO.getHouseName();
            if (!TextUtils.isEmpty(houseName)) {
                edit_house_release_house_num.setText(houseName);
            }
            String bonus = houseTO.getBonus();
            if (!TextUtils.isEmpty(bonus)) {
                edit_house_release_bonus.setText(bonus);
            }
            String houseCanRegist = houseTO.getCanRegist();
            // Converts the stored server value to display text; releaseRunnable converts it back
            // with gethouseCanRegist.
            String canRegisterStr = HouseDetailUtils.instance().houseCanRegist(houseCanRegist);
            if (!TextUtils.isEmpty(canRegisterStr)) {
                edit_house_can_register.setText(canRegisterStr);
            }
            String area = houseTO.getArea();
            if (!TextUtils.isEmpty(area)) {
                edit_house_release_acreage.setText(area);
            }
            if (!TextUtils.isEmpty(houseTO.getDayPrice())) {
                edit_house_release_price.setText(houseTO.getDayPrice());
            }
            if (!TextUtils.isEmpty(houseTO.getCommission())) {
                edit_house_release_commission.setText(houseTO.getCommission());
            }
            if (!TextUtils.isEmpty(houseTO.getOrientation())) {
                edit_house_release_orientation.setText(houseTO.getOrientation());
            }
            String renovationStr = houseTO.getDecorationTypeName();
            if (!TextUtils.isEmpty(renovationStr)) {
                edit_house_release_renovation.setText(renovationStr);
            }
            String paymentMethod = houseTO.getPaymentMethod();
            if (!TextUtils.isEmpty(paymentMethod)) {
                edit_house_pay_style.setText(paymentMethod);
            }
            String rentalTime = houseTO.getRentalTime();
            if (!TextUtils.isEmpty(rentalTime)) {
                edit_house_lease.setText(rentalTime);
            }
            //----------------价格包含
            housePriceList = editHouse.getHousePriceList();
            if (housePriceList != null) {
                for (HousePriceList hPriceList : housePriceList) {
                    LogUtils.d(hPriceList.getName() + ",");
                }
            }
            // Marks options only if the option list has already arrived; otherwise the option
            // reply does the marking.
            markHousePrices();
            // Redrawing makes getView tick the marked boxes, and its check listener then adds
            // their ids to pnIdList, which the release click turns into housePrice.
            priceNameAdapter.notifyDataSetChanged();
            //--------------------添加照片---------------------
            List<HouseImg> houseImg = editHouse.getHouseImg();
            // Both lists are cleared before refilling so a second load does not duplicate images.
            imagePaths.clear();
            pictureSelectImageList.clear();
            if (houseImg != null && houseImg.size() > 0) {
                for (HouseImg img : houseImg) {
                    // Each server image goes into imagePaths, to be sent back unchanged, and into
                    // the shown list as an ImageItem whose path is the URL; the "http" test
                    // elsewhere tells these from local files.
                    imagePaths.add(img.getUrl());
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = img.getUrl();
                    pictureSelectImageList.add(imageItem);
                }
            }
            pictureImagePickerAdapter.setImages(pictureSelectImageList);
            //空间户型
            List<HouseImgHu> houseImgHu = editHouse.getHouseImgHu();
            imagePaths_layout.clear();
            houseSelectImageList.clear();
            if (houseImgHu != null && houseImgHu.size() > 0) {
                for (HouseImgHu img : houseImgHu) {
                    imagePaths_layout.add(img.getUrl());
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = img.getUrl();
                    houseSelectImageList.add(imageItem);
                }
            }
            houseImagePickerAdapter.setImages(houseSelectImageList);
            tv_layout_house_num.setText(houseSelectImageList.size() + "/" + maxImgCount);
        }
    }

    //删除列表图片
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onHouseReleaseDeleteImageEvent(HouseReleaseDeleteImageEvent event) {
        // The position in the event indexes pictureSelectImageList; the item is read before
        // removal so it can also be dropped from the matching list.
        int position = event.getMessage();
        ImageItem imageItem = pictureSelectImageList.get(position);
        // A server image is dropped from imagePaths so it is not resent. A local one is dropped
        // from the picked list, and an empty list means the upload step is skipped.
        if (imageItem.path.contains("http")) {
            imagePaths.remove(imageItem.path);
        } else if (mPictureImageItemList != null && mPictureImageItemList.size() > 0) {
            mPictureImageItemList.remove(imageItem);
        }
        pictureSelectImageList.remove(position);
        pictureImagePickerAdapter.setImages(pictureSelectImageList);
    }

    //删除列表图片
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onHouseReleaseLayoutDeleteImageEvent(HouseReleaseLayoutDeleteImageEvent event) {
        // Same as the photo delete, for layout images, and also refreshes the count label.
        int position = event.getMessage();
        ImageItem imageItem = houseSelectImageList.get(position);
        if (imageItem.path.contains("http")) {
            imagePaths_layout.remove(imageItem.path);
        } else if (mHouseImageItemList != null && mHouseImageItemList.size() > 0) {
            mHouseImageItemList.remove(imageItem);
        }
        houseSelectImageList.remove(position);
        houseImagePickerAdapter.setImages(houseSelectImageList);
        tv_layout_house_num.setText(houseSelectImageList.size() + "/" + maxImgCount);
    }

    /**
     * Server URLs of existing photos and layout images; releaseRunnable puts them in front of
     * newly uploaded URLs when building images and chartImages.
     */
    private ArrayList<String> imagePaths = new ArrayList<String>();
    private ArrayList<String> imagePaths_layout = new ArrayList<String>();
    /**
     * 1 while the cooperation switch is on, 0 when off; sent as isCooperation and gating the
     * commission checks.
     */
    private int isCooperation = 1;
    /**
     * Limit per list: photos and layout images each allow up to 6.
     */
    private int maxImgCount = 6;
    /**
     * The photos and layout images picked on this device, every batch, or what the last preview
     * kept. A non-empty list is what triggers an upload.
     */
    ArrayList<ImageItem> mPictureImageItemList, mHouseImageItemList;

    //处理相关的消息
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Loads the include-price option list.
                case Constants.NBAN_THREAD_START:
                    showProgressDialog();
                    new Thread(runnable).start();
                    break;
                // Sent by each Runnable when Utils.netWork reports no connection; besides the
                // toast it gives the release button back.
                case Constants.NBAN_NO_NETWORK:
                    //没有网络
                    ToastUtils.show(ctxt, R.string.no_network);
                    btn_release_gray.setVisibility(View.GONE);
                    btn_release.setEnabled(true);
                    break;
                case Constants.NBAN_SEND_THREAD_DATA:
                    //包含信息获取成功
                    String priceNameListJson = (String) msg.obj;
                    // The reply carries a numeric code compared with CODE_SUCCESS; the upload
                    // replies below use a string code instead.
                    HousePriceNameLists hpnLists = JSON.parseObject(priceNameListJson, HousePriceNameLists.class);
                    if (hpnLists.getCode() == CodeUtils.instance().CODE_SUCCESS) {
                        List<PriceNameList> priceNameList = hpnLists.getPriceNameList();
                        if (priceNameList != null) {
                            // The list is replaced rather than appended, so the shared list the
                            // adapter shows never holds duplicates.
                            mPriceNameLists.clear();
                            mPriceNameLists.addAll(priceNameList);
                            markHousePrices(); // when it answers after the edit data
                        }
                        priceNameAdapter.notifyDataSetChanged();
                    } else {
                        LogUtils.d(hpnLists.getCode());
                        JsonErrorUtil.instance().toLogin(priceNameListJson, HouseReleaseActivity.this);
                    }
                    break;
                // Message 6 uploads the locally picked layout images.
                case 6:
                    //上传图片
                    showProgressDialog();
                    new Thread(layoutRunnable).start();
                    break;
                // Joins the uploaded layout URLs with commas: ["A", "B"] builds "A,B," and the
                // last comma is removed, giving "A,B". The result is stored in chartImages before
                // the release post starts.
                case 7:
                    String jsonLayout = (String) msg.obj;
                    UploadFilesImgInfo layoutInfo = JSON.parseObject(jsonLayout, UploadFilesImgInfo.class);
                    if (layoutInfo != null && layoutInfo.getCode().equals(CodeUtils.instance().CODE_SUCCESS_STRING)) {
                        List<String> listUrl = layoutInfo.getListUrl();
                        StringBuilder shBuilder = new StringBuilder();
                        if (listUrl != null && listUrl.size() > 0) {
                            for (String url : listUrl) {
                                shBuilder.append(url).append(",");
                            }
                        }
                        shBuilder.deleteCharAt(shBuilder.length() - 1);
                        chartImages = shBuilder.toString();
                        handler.sendEmptyMessage(Constants.NBAN_THREAD_RELEASE_HOUSE_START);
                    } else {
                        btn_release_gray.setVisibility(View.GONE);
                        btn_release.setEnabled(true);
                        JsonErrorUtil.instance().toLogin(jsonLayout, HouseReleaseActivity.this);
                    }
                    break;
                // Message 8 uploads the locally picked photos.
                case 8:
                    showProgressDialog();
                    new Thread(photoRunnable).start();
                    break;
                // Joins the uploaded photo URLs into images the same way, then uploads layout
                // images next if any were picked locally, otherwise posts the house.
                case 9:
                    String photoJson = (String) msg.obj;
                    UploadFilesImgInfo photoInfo = JSON.parseObject(photoJson, UploadFilesImgInfo.class);
                    if (photoInfo != null && photoInfo.getCode().equals(CodeUtils.instance().CODE_SUCCESS_STRING)) {
                        List<String> listUrl = photoInfo.getListUrl();
                        StringBuilder builder = new StringBuilder();
                        if (listUrl != null && listUrl.size() > 0) {
                            for (String url : listUrl) {
                                builder.append(url).append(",");
                            }
                        }
                        builder.deleteCharAt(builder.length() - 1);
                        images = builder.toString();
                        if (mHouseImageItemList != null && mHouseImageItemList.size() > 0) {
                            handler.sendEmptyMessage(6);
                        } else {
                            handler.sendEmptyMessage(Constants.NBAN_THREAD_RELEASE_HOUSE_START);
                        }
                    } else {
                        btn_release_gray.setVisibility(View.GONE);
                        btn_release.setEnabled(true);
                        JsonErrorUtil.instance().toLogin(photoJson, HouseReleaseActivity.this);
                    }
                    break;
                // Message 21 fetches the zuo and floor data of buildingId.
                case 21:
                    showProgressDialog();
                    new Thread(mapRunnable).start();
                    break;
                // Fills buildingListMaps and enables the zuo and floor pickers. With exactly one
                // zuo, it is selected automatically and the zuo picker is disabled; its floor
                // count then sets max, and a single floor is fixed as floor 1 with the floor
                // picker disabled.
                case 22:
                    //楼层信息获取成功
                    String buildingMapJson = (String) msg.obj;
                    BuildingMap map = JSON.parseObject(buildingMapJson, BuildingMap.class);
                    // Cleared before the code check, so a failed reply leaves no zuo entries from
                    // an earlier building.
                    buildingListMaps.clear();
                    if (map.getCode() == CodeUtils.instance().CODE_SUCCESS) {
                        List<BuildingList> buildingList = map.getBuildingList();
                        if (buildingList != null) {
                            buildingListMaps.addAll(buildingList);
                            edit_house_release_building_zuo.setEnabled(true);
                            iv_building_zuo_item_check_down.setVisibility(View.VISIBLE);
                            edit_house_release_over_floor.setEnabled(true);
                            iv__over_floor_item_check_down.setVisibility(View.VISIBLE);
                            if (buildingListMaps.size() == 1) {
                                edit_house_release_building_zuo.setEnabled(false);
                                iv_building_zuo_item_check_down.setVisibility(View.GONE);
                                //设置楼栋
                                if (!TextUtils.isEmpty(buildingListMaps.get(0).getName())) {
                                    edit_house_release_building_zuo.setText(buildingListMaps.get(0).getName());
                                    buildingZuoId = buildingListMaps.get(0).getId() + "";
                                }
                                String mFloor = buildingListMaps.get(0).getFloors();
                                if (TextUtils.isEmpty(mFloor)) {
                                    max = 1;
                                    edit_house_release_over_floor.setEnabled(false);
                                    iv__over_floor_item_check_down.setVisibility(View.GONE);
                                    floor = "" + max;
                                    edit_house_release_over_floor.setText(floor + "层");
                                } else {
                                    // Counts below 2 become 1: "0" gives 1, "18" gives 18 and
                                    // keeps the floor picker enabled.
                                    max = Integer.parseInt(mFloor) > 1 ? Integer.parseInt(mFloor) : 1;
                                    if (max == 1) {
                                        edit_house_release_over_floor.setEnabled(false);
                                        iv__over_floor_item_check_down.setVisibility(View.GONE);
                                        floor = "" + max;
                                        edit_house_release_over_floor.setText(floor + "层");
                                    }
                                }
                            }
                        }
                    } else {
                        LogUtils.d(map.getCode());
                        JsonErrorUtil.instance().toLogin(buildingMapJson, HouseReleaseActivity.this);
                    }
                    break;
                // Posts the house itself, using images and chartImages from any uploads that ran
                // before.
                case Constants.NBAN_THREAD_RELEASE_HOUSE_START:
                    showProgressDialog();
                    new Thread(releaseRunnable).start();
                    break;
                // On success shows the server message and, when a house id is returned, opens the
                // detail screen with it under "house_id" and closes this form.
                case Constants.NBAN_THREAD_RELEASE_HOUSE_START_DATA:
                    String houseReleaseJson = (String) msg.obj;
                    HouseRelease houseRelease = JSON.parseObject(houseReleaseJson, HouseRelease.class);
                    if (houseRelease.getCode() == CodeUtils.instance().CODE_SUCCESS) {
                        ToastUtils.show(ctxt, houseRelease.getMsg());
                        if (!TextUtils.isEmpty(houseRelease.getHouseId())) {
                            int houseId = Integer.parseInt(houseRelease.getHouseId());
                            Bundle bundle = new Bundle();
                            bundle.putInt("house_id", houseId);
                            openActivity(HouseDetailActivity3.class, bundle);
                            finish();
                        }
                    } else {
                        btn_release_gray.setVisibility(View.GONE);
                        btn_release.setEnabled(true);
                        ToastUtils.show(ctxt, houseRelease.getMsg());
                        LogUtils.d(houseRelease.getCode());
                        JsonErrorUtil.instance().toLogin(houseReleaseJson, HouseReleaseActivity.this);
                    }
                    break;
                // Fetches the old data of the house being edited.
                case Constants.NBAN_THREAD_START_EDIT_HOUSE_SS:
                    showProgressDialog();
                    new Thread(editDataRunnable).start();
                    break;
                // initView runs before setEditHouseData so the image adapters exist before they
                // are filled.
                case Constants.NBAN_THREAD_START_EDIT_HOUSE_SS_DATA:
                    String editJson = (String) msg.obj;
                    EditHouseOldData editHouse = JSON.parseObject(editJson, EditHouseOldData.class);
                    if (editHouse != null && editHouse.getCode() == CodeUtils.instance().CODE_SUCCESS) {
                        initView();
                        setEditHouseData(editHouse);
                    } else {
                        JsonErrorUtil.instance().toLogin(editJson, HouseReleaseActivity.this);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    /**
     * GET of the building map for buildingId, with the stored token as a header when present; a
     * non-empty reply is posted as message 22, and a failure only closes the progress dialog.
     */
    private Runnable mapRunnable = new Runnable() {
        @Override
        public void run() {
            if (!Utils.netWork(ctxt)) {
                handler.sendEmptyMessage(Constants.NBAN_NO_NETWORK);
                dismissProgressDialog();
            } else {
                HttpParams params = new HttpParams();
                if (!TextUtils.isEmpty(sharedPreferencesUtils.getStringParam("token"))) {
                    params.putHeaders("token", sharedPreferencesUtils.getStringParam("token"));
                }
                params.put("buildingId", buildingId);
                BaseApplication.getKjHttp().get(Urls.instance().PHONE_GET_BUILDING_MAP, params, false, new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        dismissProgressDialog();
                        Message msg = handler.obtainMessage();
                        msg.what = 22;
                        if (!TextUtils.isEmpty(t)) {
                            LogUtils.d("楼层:" + t);
                            msg.obj = t;
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        dismissProgressDialog();
                        LogUtils.d("楼层::" + strMsg);
                    }
                });
            }
        }
    };
    /**
     * State for the floor popup: max is the floor count of the chosen zuo, min is fixed at 1, and
     * current is the saved floor in edit mode and 0 otherwise.
     */
    int max = 0;
    int min = 1;
    int current = 0;
    /**
     * GET of the old house data for editId and the stored userId; a non-empty reply is posted as
     * NBAN_THREAD_START_EDIT_HOUSE_SS_DATA.
     */
    private Runnable editDataRunnable = new Runnable() {
        @Override
        public void run() {
            if (!Utils.netWork(ctxt)) {
                handler.sendEmptyMessage(Constants.NBAN_NO_NETWORK);
                dismissProgressDialog();
            } else {
                HttpParams params = new HttpParams();
                if (!TextUtils.isEmpty(sharedPreferencesUtils.getStringParam("token"))) {
                    params.putHeaders("token", sharedPreferencesUtils.getStringParam("token"));
                }
                params.put("userId", sharedPreferencesUtils.getStringParam("userId"));
                params.put("houseId", editId + "");
                BaseApplication.getKjHttp().get(Urls.instance().PHONE_GET_HOUSE_TIME, params, false, new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        dismissProgressDialog();
                        Message msg = handler.obtainMessage();
                        msg.what = Constants.NBAN_THREAD_START_EDIT_HOUSE_SS_DATA;
                        if (!TextUtils.isEmpty(t)) {
                            msg.obj = t;
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        LogUtils.d("获取旧数据失败：" + strMsg);
                        dismissProgressDialog();
                    }
                });
            }
        }
    };
    /**
     * Comma-joined URLs from the upload replies; empty when no upload step ran.
     */
    private String chartImages;
    private String images;

    // 发布线程
    private Runnable releaseRunnable = new Runnable() {
        @Override
        public void run() {
            if (!Utils.netWork(ctxt)) {
                // The handler gives the release button back on the main thread.
                handler.sendEmptyMessage(Constants.NBAN_NO_NETWORK);
                dismissProgressDialog();
            } else {
                HttpParams params = new HttpParams();
                if (!TextUtils.isEmpty(sharedPreferencesUtils.getStringParam("token"))) {
                    params.putHeaders("token", sharedPreferencesUtils.getStringParam("token"));
                }
                HashMap<String, String> houseReleaseMap = new HashMap<>();
                // The device sign and the stored userId go both to the request and to the
                // analytics map.
                params.put("deviceId", Utils.getPhoneSign(ctxt));
                params.put("userId", sharedPreferencesUtils.getStringParam("userId"));
                houseReleaseMap.put("userId", sharedPreferencesUtils.getStringParam("userId"));
                houseReleaseMap.put("deviceId", Utils.getPhoneSign(ctxt));
                if (!TextUtils.isEmpty(buildingId)) {
                    params.put("buildingId", buildingId);
                    houseReleaseMap.put("buildingId", buildingId);
                }
                if (!TextUtils.isEmpty(buildingZuoId)) {
                    params.put("buildingZuoId", buildingZuoId);
                    houseReleaseMap.put("buildingZuoId", buildingZuoId);
                }
                if (!TextUtils.isEmpty(floor)) {
                    params.put("floor", floor);
                    houseReleaseMap.put("floor", floor);
                }
                String houseNum = edit_house_release_house_num.getText().toString().trim();
                if (!TextUtils.isEmpty(houseNum)) {
                    params.put("roomNo", houseNum);
                    houseReleaseMap.put("roomNo", houseNum);
                }
                String acreage = edit_house_release_acreage.getText().toString().trim();
                if (!TextUtils.isEmpty(acreage)) {
                    params.put("area", acreage);
                    houseReleaseMap.put("area", acreage);
                }
                String price = edit_house_release_price.getText().toString().trim();
                if (!TextUtils.isEmpty(price)) {
                    params.put("dayPrice", price);
                    houseReleaseMap.put("dayPrice", price);
                }
                params.put("isCooperation", isCooperation + "");
                houseReleaseMap.put("isCooperation", isCooperation + "");
                // Commission is read only while cooperating, so a value left in the hidden field
                // is not sent after the switch is turned off.
                String commission = null;
                if (isCooperation == 1) {
                    commission = edit_house_release_commission.getText().toString().trim();
                    if (!TextUtils.isEmpty(commission)) {
                        params.put("commission", commission);
                        houseReleaseMap.put("commission", commission);
                    }
                }
                String orientation = edit_house_release_orientation.getText().toString().trim();
                if (!TextUtils.isEmpty(orientation)) {
                    // Orientation and lease text pass through Utils.stringFilter before sending.
                    orientation = Utils.stringFilter(orientation);
                    params.put("orientation", orientation);
                    houseReleaseMap.put("orientation", orientation);
                }
                String decorationType = edit_house_release_renovation.getText().toString().trim();
                if (!TextUtils.isEmpty(decorationType)) {
                    // The renovation text is converted to its server value by
                    // HouseReleaseUtils.getDecorationType.
                    params.put("decorationType", HouseReleaseUtils.getDecorationType(decorationType));
                    houseReleaseMap.put("decorationType", HouseReleaseUtils.getDecorationType(decorationType));
                    LogUtils.d("decorationType:" + decorationType);
                    LogUtils.d("decorationType:" + HouseReleaseUtils.getDecorationType(decorationType));
                }
                String paymentMethod = edit_house_pay_style.getText().toString().trim();
                if (!TextUtils.isEmpty(paymentMethod)) {
                    params.put("paymentMethod", paymentMethod);
                    houseReleaseMap.put("paymentMethod", paymentMethod);
                }
                String lease = edit_house_lease.getText().toString().trim();
                if (!TextUtils.isEmpty(lease)) {
                    lease = Utils.stringFilter(lease);
                    params.put("rentalTime", lease);
                    houseReleaseMap.put("rentalTime", lease);
                }
                String canRegister = edit_house_can_register.getText().toString().trim();
                // Converts the can-register text back to its server value; an empty result leaves
                // the field out of the request.
                String mcanRegist = HouseDetailUtils.instance().gethouseCanRegist(canRegister);
                if (!TextUtils.isEmpty(mcanRegist)) {
                    params.put("canRegist", mcanRegist);
                    houseReleaseMap.put("canRegist", mcanRegist);
                }
                String bonus = edit_house_release_bonus.getText().toString().trim();
                if (!TextUtils.isEmpty(bonus)) {
                    params.put("bonus", bonus);
                    houseReleaseMap.put("bonus", bonus);
                }
                // Comma-joined include-price ids built by the release click.
                if (!TextUtils.isEmpty(housePrice)) {
                    params.put("housePrice", housePrice);
                    houseReleaseMap.put("housePrice", housePrice);
                }
                // Existing server photo URLs come first, each followed by a comma. With imagePaths
                // ["A"] and images "B,C" the parameter is "A,B,C"; with no upload the trailing
                // comma is removed, so ["A", "B"] gives "A,B".
                StringBuilder imgBuilder = new StringBuilder();
                for (int i = 0; i < imagePaths.size(); i++) {
                    String path = imagePaths.get(i);
                    if (path.contains("http")) {
                        imgBuilder.append(path).append(",");
                    }
                }
                if (!TextUtils.isEmpty(images)) {
                    String houseImgs = imgBuilder.append(images).toString();
                    LogUtils.d(houseImgs);
                    params.put("images", houseImgs);
                } else {
                    String houseImgs = imgBuilder.deleteCharAt(imgBuilder.length() - 1).toString();
                    LogUtils.d(houseImgs);
                    params.put("images", houseImgs);
                }
                LogUtils.d("imagePaths size " + String.valueOf(imagePaths));
                // Layout URLs are joined the same way, but chartImages is left out when there are
                // neither server nor uploaded layout images.
                StringBuilder layoutBuilder = new StringBuilder();
                for (int i = 0; i < imagePaths_layout.size(); i++) {
                    String path = imagePaths_layout.get(i);
                    if (path.contains("http")) {
                        layoutBuilder.append(path).append(",");
                    }
                }
                if (!TextUtils.isEmpty(chartImages)) {
                    String chartImgs = layoutBuilder.append(chartImages).toString();
                    LogUtils.d(chartImgs);
                    params.put("chartImages", chartImgs);
                } else if (layoutBuilder.length() > 0) {
                    String chartImgs = layoutBuilder.deleteCharAt(layoutBuilder.length() - 1).toString();
                    LogUtils.d(chartImgs);
                    params.put("chartImages", chartImgs);
                }
                //--------------编辑
                if (editHouse != null) {
                    String houseId = "" + editId;
                    params.put("houseId", houseId);
                    houseReleaseMap.put("houseId", houseId);
                    // The analytics event name tells an edit from a new release.
                    MobclickAgent.onEvent(ctxt, "editHouse", houseReleaseMap);
                    BaseApplication.getKjHttp().post(Urls.instance().PHONE_GET_HOUSE_EDIT_HOUSE, params, false, new HttpCallBack() {
                        @Override
                        public void onSuccess(String t) {
                            super.onSuccess(t);
                            dismissProgressDialog();
                            Message msg = handler.obtainMessage();
                            msg.what = Constants.NBAN_THREAD_RELEASE_HOUSE_START_DATA;
                            if (!TextUtils.isEmpty(t)) {
                                LogUtils.d(t);
                                msg.obj = t;
                                handler.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg) {
                            super.onFailure(errorNo, strMsg);
                            dismissProgressDialog();
                            LogUtils.d(strMsg);
                            btn_release_gray.setVisibility(View.GONE);
                            btn_release.setEnabled(true);
                        }
                    });
                } else {
                    MobclickAgent.onEvent(ctxt, "houseRelease", houseReleaseMap);
                    BaseApplication.getKjHttp().post(Urls.instance().PHONE_GET_HOUSE_RELEASE, params, false, new HttpCallBack() {
                        @Override
                        public void onSuccess(String t) {
                            super.onSuccess(t);
                            dismissProgressDialog();
                            Message msg = handler.obtainMessage();
                            msg.what = Constants.NBAN_THREAD_RELEASE_HOUSE_START_DATA;
                            if (!TextUtils.isEmpty(t)) {
                                LogUtils.d(t);
                                msg.obj = t;
                                handler.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg) {
                            super.onFailure(errorNo, strMsg);
                            dismissProgressDialog();
                            LogUtils.d(strMsg);
                            btn_release_gray.setVisibility(View.GONE);
                            btn_release.setEnabled(true);
                        }
                    });
                }
            }
        }
    };
    /**
     * Uploads the layout images in one request. The files come from the shown list, skipping
     * server URLs, while mHouseImageItemList only decides whether this step runs. A non-empty
     * reply goes to message 7; an error gives the release button back.
     */
    private Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!Utils.netWork(ctxt)) {
                // The handler gives the release button back on the main thread.
                handler.sendEmptyMessage(Constants.NBAN_NO_NETWORK);
                dismissProgressDialog();
            } else {
                final ArrayList<File> files = new ArrayList<>();
                HttpHeaders headers = new HttpHeaders();
                if (!TextUtils.isEmpty(sharedPreferencesUtils.getStringParam("token"))) {
                    headers.put("token", sharedPreferencesUtils.getStringParam("token"));
                }
                for (int i = 0; i < houseSelectImageList.size(); i++) {
                    String item = houseSelectImageList.get(i).path;
                    if (!item.contains("http")) {
                        LogUtils.d("上传户型图:" + item);
                        // Each image is decoded at a reduced size bounded by 480 by 480 and saved
                        // to a file; an image that fails to decode is left out of the upload.
                        Bitmap bitmap = BitmpUtils.getSmallBitmap(item, 480, 480);
                        if (bitmap != null) {
                            File file = BitmpUtils.saveBitmapFile(bitmap, item);
                            files.add(file);
                        }
                    }
                }
                HttpAPI.instance().uploadFile2(Urls.instance().PHONE_uploadFilesImg, headers, files, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissProgressDialog();
                        String body = response.body();
                        Message message = handler.obtainMessage();
                        message.what = 7;
                        if (!TextUtils.isEmpty(body)) {
                            message.obj = body;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissProgressDialog();
                        btn_release_gray.setVisibility(View.GONE);
                        btn_release.setEnabled(true);
                    }
                });
            }
        }
    };
    /**
     * Same as layoutRunnable for the photo list, posting the reply as message 9.
     */
    private Runnable photoRunnable = new Runnable() {
        @Override
        public void run() {
            if (!Utils.netWork(ctxt)) {
                // The handler gives the release button back on the main thread.
                handler.sendEmptyMessage(Constants.NBAN_NO_NETWORK);
                dismissProgressDialog();
            } else {
                final ArrayList<File> files = new ArrayList<>();
                HttpHeaders headers = new HttpHeaders();
                if (!TextUtils.isEmpty(sharedPreferencesUtils.getStringParam("token"))) {
                    headers.put("token", sharedPreferencesUtils.getStringParam("token"));
                }
                for (int i = 0; i < pictureSelectImageList.size(); i++) {
                    String item = pictureSelectImageList.get(i).path;
                    LogUtils.d("上传照片:" + item);
                    if (!item.contains("http")) {
                        Bitmap bitmap = BitmpUtils.getSmallBitmap(item, 480, 480);
                        if (bitmap != null) {
                            File file = BitmpUtils.saveBitmapFile(bitmap, item);
                            files.add(file);
                        }
                    }
                }
                HttpAPI.instance().uploadFile2(Urls.instance().PHONE_uploadFilesImg, headers, files, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.d("onSuccess:response:" + response.message());
                        dismissProgressDialog();
                        String body = response.body();
                        LogUtils.d("body" + body);
                        Message message = handler.obtainMessage();
                        message.what = 9;
                        if (!TextUtils.isEmpty(body)) {
                            message.obj = body;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.d("onError:response:" + response.message());
                        dismissProgressDialog();
                        btn_release_gray.setVisibility(View.GONE);
                        btn_release.setEnabled(true);
                    }
                });
            }
        }
    };
    // 获取价格包含列表
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!Utils.netWork(ctxt)) {
                handler.sendEmptyMessage(Constants.NBAN_NO_NETWORK);
                dismissProgressDialog();
            } else {
                HttpParams params = new HttpParams();
                if (!TextUtils.isEmpty(sharedPreferencesUtils.getStringParam("token"))) {
                    params.putHeaders("token", sharedPreferencesUtils.getStringParam("token"));
                }
                BaseApplication.getKjHttp().get(Urls.instance().PHONE_GET_HOUSE_PRICE_NAME_LIST, params, false, new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        dismissProgressDialog();
                        Message msg = handler.obtainMessage();
                        msg.what = Constants.NBAN_SEND_THREAD_DATA;
                        if (!TextUtils.isEmpty(t)) {
                            LogUtils.d("包含信息:" + t);
                            msg.obj = t;
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        dismissProgressDialog();
                        LogUtils.d("包含信息::" + strMsg);
                    }
                });
            }
        }
    };
    /**
     * Shared with priceNameAdapter, which reads from this same list object.
     */
    private List<PriceNameList> mPriceNameLists = new ArrayList<>();
    /**
     * Zuo entries from the building map reply; the zuo picker and checkFloorNums look them up by
     * index and by id.
     */
    private List<BuildingList> buildingListMaps = new ArrayList<>();
    /**
     * Zuo names in the same order as buildingListMaps, so the picker index maps straight back to
     * an entry.
     */
    private List<String> buildingFloorList = new ArrayList<>();
    /**
     * Ids of ticked include options as strings, kept free of duplicates by the check listener.
     */
    private List<String> pnIdList = new ArrayList<>();
    private String priceType;
    private String housePrice;
    private PriceNameAdapter priceNameAdapter;
    private String decorationType;

    /**
     * Grid adapter for include options; each row is a checkbox and a name, and ticking updates
     * both the item's selected flag and pnIdList.
     */
    public class PriceNameAdapter extends BaseAdapter {
        private List<PriceNameList> list;
        private Context ctxt;

        public PriceNameAdapter(Context context, List<PriceNameList> list) {
            this.list = list;
            this.ctxt = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Rows are inflated once and reused through a ViewHolder stored as the view tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ctxt).inflate(R.layout.item_price_name_list, null);
                viewHolder = new ViewHolder();
                viewHolder.cb_price = convertView.findViewById(R.id.cb_price);
                viewHolder.tv_price_name = convertView.findViewById(R.id.tv_price_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final PriceNameList priceNameList = list.get(position);
            if (!TextUtils.isEmpty(priceNameList.getName())) {
                viewHolder.tv_price_name.setText(priceNameList.getName());
            }
            // A new listener is attached on every bind, replacing the one for the row this
            // recycled view showed before, so ticks update the current item.
            viewHolder.cb_price.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (!pnIdList.contains(priceNameList.getId() + "")) { // a rebound row ticks again
                            pnIdList.add(priceNameList.getId() + "");
                        }
                        priceNameList.setSelected(true);
                    } else {
                        pnIdList.remove(priceNameList.getId() + "");
                        priceNameList.setSelected(false);
                    }
                }
            });
            // The check state is restored from the item's selected flag each time a view is bound,
            // after the listener, so that a box ticked here also records its id.
            if (priceNameList.isSelected()) {
                viewHolder.cb_price.setChecked(true);
            } else {
                viewHolder.cb_price.setChecked(false);
            }
            return convertView;
        }

        class ViewHolder {
            CheckBox cb_price;
            TextView tv_price_name;
        }
    }

    @Override
    @OnClick({R.id.btn_back, R.id.btn_release, R.id.edit_house_release_building_zuo, R.id.edit_house_release_building, R.id.edit_house_release_renovation, R.id.edit_house_can_register, R.id.edit_house_release_over_floor})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                hintKbTwo();
                finish();
                break;
            case R.id.edit_house_release_building:
                // The "fromRelease" extra is passed to the chooser, and the result comes back
                // under TO_SEARCH_BUILGING.
                Intent intent = new Intent(ctxt, ChooseBuildingActivity.class);
                intent.putExtra("fromRelease", "fromRelease");
                startActivityForResult(intent, RequestCodeUtils.TO_SEARCH_BUILGING);
                break;
            // The zuo picker needs a building first. It lists the zuo names from the last map
            // reply, and the chosen index reads the id and name back from buildingListMaps.
            case R.id.edit_house_release_building_zuo:
                hintKbTwo();
                if (!TextUtils.isEmpty(buildingId)) {
                    //选择楼栋
                    buildingFloorList.clear();
                    for (BuildingList list : buildingListMaps) {
                        buildingFloorList.add(list.getName());
                    }
                    OptionsPickerView zuoWheelOptions = new OptionsPickerView.Builder(ctxt, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            BuildingList buildingList = buildingListMaps.get(options1);
                            buildingZuoId = buildingList.getId() + "";
                            edit_house_release_building_zuo.setText(buildingList.getName());
                        }
                    }).build();
                    zuoWheelOptions.setNPicker(buildingFloorList, null, null);
                    zuoWheelOptions.show();
                } else {
                    ToastUtils.show(ctxt, "请先选择楼盘");
                }
                break;
            // The floor popup needs a zuo first. A second tap while it shows closes it; opening it
            // dims the screen to half alpha, and the dismiss listener restores full alpha.
            case R.id.edit_house_release_over_floor:
                hintKbTwo();
                if (!TextUtils.isEmpty(buildingZuoId)) {
                    if (floorPopupWindow != null && floorPopupWindow.isShowing()) {
                        floorPopupWindow.dismiss();
                    } else {
                        //选择楼层
                        showFloorWindow();
                        floorPopupWindow.showAtLocation(edit_house_release_over_floor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        Utils.setBackgroundAlpha(HouseReleaseActivity.this, 0.5f);
                    }
                } else {
                    ToastUtils.show(ctxt, "请先选择栋座");
                }
                break;
            case R.id.edit_house_release_renovation:
                hintKbTwo();
                // The chosen renovation text is shown as is and converted to a server value only
                // at submit.
                OptionsPickerView renovationWheelOptions = new OptionsPickerView.Builder(ctxt, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        LogUtils.d("options1:" + options1);
                        String str = renovationTypeList.get(options1);
                        if (!TextUtils.isEmpty(str)) {
                            LogUtils.d("orientation:" + str);
                            edit_house_release_renovation.setText(str);
                        }
                    }
                }).build();
                renovationWheelOptions.setNPicker(renovationTypeList, null, null);
                renovationWheelOptions.show();
                break;
            case R.id.edit_house_can_register:
                hintKbTwo();
                // The chosen text is shown in the field; submit derives the server value from that
                // text.
                OptionsPickerView canRegisterWheelOptions = new OptionsPickerView.Builder(ctxt, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String canRegisterTxt = canRegisterTypeList.get(options1);
                        if (!TextUtils.isEmpty(canRegisterTxt)) {
                            if (canRegisterTxt.equals("可注册")) {
                                canRegist = "1";
                            }
                            if (canRegisterTxt.equals("不可注册")) {
                                canRegist = "2";
                            }
                        }
                        edit_house_can_register.setText(canRegisterTxt);
                    }
                }).build();
                canRegisterWheelOptions.setNPicker(canRegisterTypeList, null, null);
                canRegisterWheelOptions.show();
                break;
            case R.id.view_select_price:
                hintKbTwo();
                break;
            // Joins the ticked ids, so ["3", "7"] becomes "3,7", then checks the fields in order
            // and shows the first failing hint. When everything passes it starts the submit chain
            // and blocks the button.
            case R.id.btn_release:
                if (pnIdList.size() > 0) {
                    StringBuffer sBuffer = new StringBuffer();
                    for (int i = 0; i < pnIdList.size(); i++) {
                        sBuffer.append(pnIdList.get(i) + ",");
                    }
                    sBuffer.deleteCharAt(sBuffer.length() - 1);
                    housePrice = sBuffer.toString();
                }
                if (TextUtils.isEmpty(buildingId)) {
                    ToastUtils.show(ctxt, R.string.buildingId_hint);
                } else if (TextUtils.isEmpty(buildingZuoId)) {
                    ToastUtils.show(ctxt, R.string.buildingZuoId_hint);
                } else if (TextUtils.isEmpty(floor)) {
                    ToastUtils.show(ctxt, R.string.building_floor_hint);
                } else if (TextUtils.isEmpty(edit_house_release_acreage.getText().toString().trim())) {
                    ToastUtils.show(ctxt, R.string.building_acreage_hint);
                } else if (TextUtils.isEmpty(edit_house_release_price.getText().toString().trim())) {
                    ToastUtils.show(ctxt, R.string.building_price_hint);
                } else if (!edit_house_release_price.getText().toString().trim().matches("\\d+(\\.\\d*)?")
                        || Double.parseDouble(edit_house_release_price.getText().toString().trim()) >= 50
                        || Double.parseDouble(edit_house_release_price.getText()
                        .toString().trim()) <= 1) {
                    ToastUtils.show(ctxt, R.string.building_price_limit);
                } else {
                    // Commission is checked only while cooperating, and must lie from 1 to 10
                    // inclusive: "10" passes, "10.5" and "0.5" fail.
                    if (isCooperation == 1) {
                        if (TextUtils.isEmpty(edit_house_release_commission.getText().toString().trim())) {
                            ToastUtils.show(ctxt, R.string.building_commission_hint);
                            return;
                        } else if (!edit_house_release_commission.getText().toString().trim().matches("\\d+(\\.\\d*)?")
                                || Double.parseDouble(edit_house_release_commission.getText().toString().trim()) > 10
                                || Double.parseDouble(edit_house_release_commission.getText().toString().trim()) < 1) {
                            ToastUtils.show(ctxt, R.string.building_commission_limit);
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(edit_house_release_renovation.getText().toString().trim())) {
                        ToastUtils.show(ctxt, R.string.building_renovation_hint);
                    } else if (pictureSelectImageList.size() == 0) {
                        ToastUtils.show(ctxt, R.string.building_photo_hint);
                    } else {
                        // At least three photos are required, counting both server and local ones.
                        if (pictureSelectImageList.size() < 3) {
                            ToastUtils.show(ctxt, R.string.building_photo_hint_error);
                            return;
                        }
                        // The submit chain runs as handler messages. 8 uploads new photos, and 9
                        // joins their URLs and goes on to 6 when new layout images exist. 6
                        // uploads those, 7 joins their URLs, and 31 posts the house. A step is
                        // skipped when its list is empty, so with no new local images the form
                        // goes straight to 31.
                        if (mPictureImageItemList != null && mPictureImageItemList.size() > 0) {
                            handler.sendEmptyMessage(8);
                        } else if (mHouseImageItemList != null && mHouseImageItemList.size() > 0) {
                            handler.sendEmptyMessage(6);
                        } else {
                            handler.sendEmptyMessage(Constants.NBAN_THREAD_RELEASE_HOUSE_START);
                        }
                        // The gray button and the disabled release button block a second submit
                        // until a failure path gives them back or the success path closes the
                        // screen.
                        btn_release_gray.setVisibility(View.VISIBLE);
                        btn_release.setEnabled(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    //检测楼层数
    private boolean checkFloorNums() {
        for (int i = 0; i < buildingListMaps.size(); i++) {
            if ((buildingListMaps.get(i).getId() + "").equals(buildingZuoId)) {
                String floors = buildingListMaps.get(i).getFloors();
                if (TextUtils.isEmpty(floors)) {
                    max = 1;
                } else {
                    max = Integer.parseInt(floors) > 1 ? Integer.parseInt(floors) : 1;
                }
            }
        }
        if (max <= 1) {
            return false;
        }
        return true;
    }

    //楼层
    private void showFloorWindow() {
        View floorView = LayoutInflater.from(ctxt).inflate(R.layout.pop_down_floor, null);
        int height = (1 * dm.heightPixels) / 3;
        floorPopupWindow = new PopupWindow(floorView, LinearLayout.LayoutParams.MATCH_PARENT, height);
        floorPopupWindow.setFocusable(true);
        floorPopupWindow.setBackgroundDrawable(null);
        floorPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                Utils.setBackgroundAlpha(HouseReleaseActivity.this, 1f);
            }
        });
        floorPopupWindow.setOutsideTouchable(true);// 点击外部popueWindow消失
        floorPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        floorPopupWindow.setAnimationStyle(R.style.popwindow_anim_style);// 设置动画
        TextView tv_confirm = floorView.findViewById(R.id.tv_confirm);
        TextView tv_cancel = floorView.findViewById(R.id.tv_cancel);
        TextView tv_minValue = floorView.findViewById(R.id.tv_min);
        final TextView tv_current_value = floorView.findViewById(R.id.tv_current);
        TextView tv_maxValue = floorView.findViewById(R.id.tv_max);
        final SeekBar seekBar = floorView.findViewById(R.id.sb_normal);
        checkFloorNums();
        tv_minValue.setText(min + "");
        tv_maxValue.setText(max + "");
        seekBar.setProgress(current - 1);
        if (max > 1) {
            seekBar.setMax(max - 1);
        } else {
            seekBar.setMax(max);
        }
        // With no saved floor, current is 0 and the label shows 1, matching progress 0.
        if (current == 0) {
            tv_current_value.setText("1");
        } else {
            tv_current_value.setText(current + "");
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int value;
                // A building with one floor always shows 1; otherwise the label is progress + 1,
                // so progress 4 shows 5.
                if (max == 1) {
                    value = max;
                } else if (progress == max && max > 1) {
                    value = max - 1;
                } else {
                    value = progress + 1;
                }
                tv_current_value.setText(value + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm stores the bare number in floor, progress + 1 or 1 for a one-floor
                // building, and adds the floor suffix only to the field text.
                floorPopupWindow.dismiss();
                if (max == 1) {
                    floor = max + "";
                } else {
                    floor = (seekBar.getProgress() + 1) + "";
                }
                edit_house_release_over_floor.setText(floor + "层");
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                floorPopupWindow.dismiss();
            }
        });
    }

    /**
     * Clears the keyboard before the default back handling closes the screen.
     */
    @Override
    public void onBackPressed() {
        hintKbTwo();
        super.onBackPressed();
    }
}
