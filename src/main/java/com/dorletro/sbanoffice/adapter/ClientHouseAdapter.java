/*
 * Shows dispatched-house entries in a RecyclerView, filling each row from a HouseDispatchInfo and
 * switching it between two modes by current status. Status 1 rows run a per-row countdown
 * (TimeCount) that writes remaining seconds into tv_time. Every other status shows a date, a phone
 * row and action views that open confirmation dialogs. Each holder references at most one timer,
 * and it is cancelled at the start of every bind so a recycled row stops ticking for the entry it
 * showed before. Dialogs are built fresh each time they open and kept in fields so their own click
 * listener can close them.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.HouseDispatchInfo;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.view.DeleteAllDialog;
import com.dorletro.sbanoffice.view.RoundImageView;

import java.util.List;

public class ClientHouseAdapter extends RecyclerView.Adapter<ClientHouseAdapter.HouseViewHolder> {
    private Context context;
    private List<HouseDispatchInfo> list;
    /**
     * Each field holds the latest instance of its dialog. It is reassigned on every open and read
     * by that dialog's listener to close it.
     */
    private DeleteAllDialog callDialog;
    private DeleteAllDialog remarkDialog;
    private DeleteAllDialog noLookDialog;
    private DeleteAllDialog lookDialog;

    /**
     * Both the context and the list are held by reference. The context is used for inflation,
     * colours, dialogs and starting the dialer.
     */
    public ClientHouseAdapter(Context context, List<HouseDispatchInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public HouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HouseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fragment_client_house_list, parent, false));
    }

    @Override
    public void onBindViewHolder(HouseViewHolder holder, final int position) {
        HouseDispatchInfo houseCollectInfo = list.get(position);
        // The timer left by the previous bind is cancelled and dropped before deciding whether
        // this entry needs one. Otherwise the old timer would keep writing into the reused
        // tv_time.
        if (holder.timeCount != null) {
            holder.timeCount.cancel();
            holder.timeCount = null;
        }
        // A null entry skips all binding, which leaves the row's previous content in place.
        if (null != houseCollectInfo) {
            double area = houseCollectInfo.getArea();
            String buildingName = houseCollectInfo.getBuildingName();
            String buildingZuoName = houseCollectInfo.getBuildingZuoName();
            String floorName = houseCollectInfo.getFloorName();
            String circle = houseCollectInfo.getCircle();
            String district = houseCollectInfo.getDistrict();
            double price = houseCollectInfo.getDayPrice();
            double divide = houseCollectInfo.getDivide();
            // Without a building name, both the name and its separator dot are hidden.
            if (!TextUtils.isEmpty(buildingName)) {
                holder.building_name.setVisibility(View.VISIBLE);
                holder.building_name.setText(buildingName);
                holder.iv_dots.setVisibility(View.VISIBLE);
            } else {
                holder.building_name.setVisibility(View.GONE);
                holder.iv_dots.setVisibility(View.GONE);
                holder.iv_zuo_dots.setVisibility(View.GONE);
            }
            // The zuo name is shown only when it is present and differs from the building name, so
            // equal values appear once. This block runs after the building-name block, so it
            // decides the final visibility of iv_zuo_dots.
            if (!TextUtils.isEmpty(buildingZuoName)) {
                if (buildingZuoName.equals(buildingName)) {
                    holder.building_zuo_name.setVisibility(View.GONE);
                    holder.iv_zuo_dots.setVisibility(View.GONE);
                } else {
                    holder.building_zuo_name.setText(buildingZuoName);
                    holder.building_zuo_name.setVisibility(View.VISIBLE);
                    holder.iv_zuo_dots.setVisibility(View.VISIBLE);
                }
            } else {
                holder.building_zuo_name.setVisibility(View.GONE);
                holder.iv_zuo_dots.setVisibility(View.GONE);
            }
            // With no floor name, the text is not reset and keeps whatever it held.
            if (!TextUtils.isEmpty(floorName)) {
                holder.over_floor.setText(floorName + "层");
            }
            // Only "0" and "1" change the badge; any other value leaves its visibility as it was.
            if (list.get(position).getIsOwnProperty().equals("0")) {
                holder.tv_home_is_own_property.setVisibility(View.GONE);
            } else if (list.get(position).getIsOwnProperty().equals("1")) {
                holder.tv_home_is_own_property.setVisibility(View.VISIBLE);
            }
            // District and circle are joined with a hyphen, so district "D" and circle "C" give
            // "D-C". With no district, the text is left unchanged.
            if (!TextUtils.isEmpty(district)) {
                if (!TextUtils.isEmpty(circle)) {
                    holder.district_name.setText(district + "-" + list.get(position).getCircle());
                } else {
                    holder.district_name.setText(district);
                }
            }

            // Doubles are concatenated with Java's default formatting. A divide of 5 shows as
            // "5.0", with the percent sign in its own view, and an area of 120 shows as "120.0m²".
            holder.tv_divide.setText(divide + "");
            holder.tv_divide_num.setText("%");
            holder.tv_area_content.setText(area + "m²");
            holder.tv_price_content.setText(price + "元/m²/天");
            String coverPhoto = list.get(position).getImageUrl();
            // An empty URL uses a local image. Otherwise Glide loads the image through the
            // application context and shows the same drawable while loading and on failure.
            if (TextUtils.isEmpty(coverPhoto)) {
                holder.iv_house.setImageResource(R.drawable.house_no_image);
            } else {
                Glide.with(BaseApplication.getContext()).load(coverPhoto)
                        .placeholder(R.drawable.no_image_for_client)
                        .error(R.drawable.no_image_for_client).into(holder.iv_house);
            }
           //当前房源的状态
            String currentStatusName = houseCollectInfo.getCurrentStatusName();
            // The status name and the comments each show only when non-empty and are hidden
            // otherwise.
            if (!TextUtils.isEmpty(currentStatusName)) {
                holder.tv_zt.setVisibility(View.VISIBLE);
                holder.tv_zt.setText(currentStatusName);
            } else {
                holder.tv_zt.setVisibility(View.GONE);
            }
            String comments = houseCollectInfo.getComments();
            if (!TextUtils.isEmpty(comments)) {
                holder.tv_des.setVisibility(View.VISIBLE);
                holder.tv_des.setText(comments);
            } else {
                holder.tv_des.setVisibility(View.GONE);
            }

            // Declared final so the click listener below can capture it.
            final int currentStatus = houseCollectInfo.getCurrentStatus();
            // For status 1, the row counts down from getCountDate() seconds. The 1000L literal
            // makes the conversion to milliseconds use long arithmetic, so 90 gives 90000 ms with
            // 1000 ms ticks. Only the call button shows in this mode.
            if (currentStatus == 1) {
                //初始化待接单状态
                holder.tv_time.setTextColor(context.getResources().getColor(R.color.client_tab_color));
                holder.timeCount = new TimeCount(1000L * houseCollectInfo.getCountDate(), 1000L, holder.tv_time);
                holder.timeCount.start();
                holder.btn_phone.setVisibility(View.VISIBLE);
                holder.rl_phone.setVisibility(View.GONE);
                holder.ll_remark.setVisibility(View.GONE);
            } else {
                // For other statuses, the row shows a fixed date text, the phone row and, for
                // status 2, the remark row.
                holder.btn_phone.setVisibility(View.GONE);
                holder.ll_remark.setVisibility(View.GONE);
                holder.rl_phone.setVisibility(View.VISIBLE);
                // With no date, the text is cleared, which also removes any countdown text left
                // from a recycled row.
                if (!TextUtils.isEmpty(houseCollectInfo.getDate())) {
                    holder.tv_time.setText(houseCollectInfo.getDate() + "");
                    holder.tv_time.setTextColor(context.getResources().getColor(R.color.tab_home_txt_color));
                } else {
                    holder.tv_time.setText("");
                }
                // An empty phone leaves the previous phone text in place.
                if (!TextUtils.isEmpty(houseCollectInfo.getPhone())) {
                    holder.tv_phone.setText(houseCollectInfo.getPhone());
                }
                if (currentStatus == 2) {
                   holder.ll_remark.setVisibility(View.VISIBLE);
                }
                final String phone = houseCollectInfo.getPhone();
                // Listeners are set on each bind of this branch so they capture this entry's
                // status and phone. Status 5 shows a toast instead of dialing, and an empty phone
                // does nothing.
                holder.rl_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (currentStatus == 5) {
                            ToastUtils.show(context, "接单超时，该订单已结束");
                        } else {
                            if (!TextUtils.isEmpty(phone)) {
                                showCallDialog(phone);
                            }
                        }
                    }
                });
                holder.ll_remark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRemarkDialog();
                    }
                });
                holder.ll_remark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRemarkDialog();
                    }
                });
                // The two viewing buttons each open their own confirmation dialog.
                holder.tv_no_look.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showNoLookDialog();
                    }
                });
                holder.tv_already_look.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLookDialog();
                    }
                });
            }
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user. FLAG_ACTIVITY_NEW_TASK lets the activity start even when the adapter's context is not
     * an Activity.
     */
    private void call(String phoneNumber) {
        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber));
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //启动
        context.startActivity(phoneIntent);
    }

    /**
     * The view is inflated without a parent because setContentView on the dialog supplies one. The
     * title shows the number. Confirm closes the dialog and then dials; cancel only closes it. The
     * listener reads callDialog only when clicked, which is after the assignment below.
     */
    private void showCallDialog(final String phoneNumber) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_push_info, null);
        TextView textView = view.findViewById(R.id.dialog_title);
        textView.setText("确认拨打电话" + phoneNumber);
        callDialog = new DeleteAllDialog(context, R.style.delete_dialog, new DeleteAllDialog.DeleteAllDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel:
                        callDialog.cancel();
                        break;
                    case R.id.dialog_confirm:
                        callDialog.cancel();
                        call(phoneNumber);
                        break;
                }
            }
        });
        // Both the back key and a tap outside dismiss the dialog.
        callDialog.setCancelable(true);
        callDialog.setCanceledOnTouchOutside(true);
        callDialog.setContentView(view);
        callDialog.show();
    }

    /**
     * Uses the same dialog pattern around an EditText for a remark; only the confirm id is
     * handled.
     */
    private void showRemarkDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialogremark_info, null);
        final EditText et_remark_info = view.findViewById(R.id.et_remark_info);
        remarkDialog = new DeleteAllDialog(context, R.style.delete_dialog, new DeleteAllDialog.DeleteAllDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_confirm:
                        remarkDialog.cancel();
                        String trim = et_remark_info.getText().toString().trim();
                        break;
                }
            }
        });
        remarkDialog.setCancelable(true);
        remarkDialog.setCanceledOnTouchOutside(true);
        remarkDialog.setContentView(view);
        remarkDialog.show();
    }

    /**
     * This dialog and the next share one layout and differ only in their title text. The cancel
     * and confirm ids each close the dialog.
     */
    private void showNoLookDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_call_records_info, null);
        TextView textView = view.findViewById(R.id.dialog_title);
        textView.setText("确认客户未看房？");
        noLookDialog = new DeleteAllDialog(context, R.style.delete_dialog, new DeleteAllDialog.DeleteAllDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel:
                        noLookDialog.cancel();
                        break;
                    case R.id.dialog_confirm:
                        noLookDialog.cancel();
                        break;
                }
            }
        });
        noLookDialog.setCancelable(true);
        noLookDialog.setCanceledOnTouchOutside(true);
        noLookDialog.setContentView(view);
        noLookDialog.show();
    }

    private void showLookDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_call_records_info, null);
        TextView textView = view.findViewById(R.id.dialog_title);
        textView.setText("确认客户已看房？");
        lookDialog = new DeleteAllDialog(context, R.style.delete_dialog, new DeleteAllDialog.DeleteAllDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel:
                        lookDialog.cancel();
                        break;
                    case R.id.dialog_confirm:
                        lookDialog.cancel();
                        break;
                }
            }
        });
        lookDialog.setCancelable(true);
        lookDialog.setCanceledOnTouchOutside(true);
        lookDialog.setContentView(view);
        lookDialog.show();
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, since its size is read directly.
        return list.size();
    }

    /**
     * Caches every child view of a house row, found once by id when the row is inflated.
     */
    public class HouseViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time;
        TextView btn_phone;
        RelativeLayout rl_phone;
        TextView tv_phone;
        TextView building_name;
        ImageView iv_dots;
        TextView building_zuo_name;
        ImageView iv_zuo_dots;
        TextView over_floor;
        TextView tv_home_is_own_property;
        TextView tv_zt;
        TextView district_name;
        TextView tv_area_content;
        TextView tv_price_content;
        TextView tv_divide;
        TextView tv_divide_num;
        TextView tv_divide_f;
        TextView tv_des;
        TextView tv_remark;
        TextView tv_no_look;
        TextView tv_already_look;
        RoundImageView iv_house;
        LinearLayout ll_remark;
        /**
         * The countdown currently writing into tv_time, or null when the row is not in status 1.
         */
        TimeCount timeCount;
        public HouseViewHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            btn_phone = itemView.findViewById(R.id.btn_phone);
            rl_phone = itemView.findViewById(R.id.rl_phone);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            building_name = itemView.findViewById(R.id.building_name);
            iv_dots = itemView.findViewById(R.id.iv_dots);
            building_zuo_name = itemView.findViewById(R.id.building_zuo_name);
            iv_zuo_dots = itemView.findViewById(R.id.iv_zuo_dots);
            over_floor = itemView.findViewById(R.id.over_floor);
            tv_home_is_own_property = itemView.findViewById(R.id.tv_home_is_own_property);
            tv_zt = itemView.findViewById(R.id.tv_zt);
            district_name = itemView.findViewById(R.id.district_name);
            tv_area_content = itemView.findViewById(R.id.tv_area_content);
            tv_price_content = itemView.findViewById(R.id.tv_price_content);
            tv_divide = itemView.findViewById(R.id.tv_divide);
            tv_divide_num = itemView.findViewById(R.id.tv_divide_num);
            tv_divide_f = itemView.findViewById(R.id.tv_divide_f);
            tv_des = itemView.findViewById(R.id.tv_des);
            tv_remark = itemView.findViewById(R.id.tv_remark);
            tv_no_look = itemView.findViewById(R.id.tv_no_look);
            tv_already_look = itemView.findViewById(R.id.tv_already_look);
            iv_house = itemView.findViewById(R.id.iv_house);
            ll_remark = itemView.findViewById(R.id.ll_remark);
        }
    }

    /**
     * A CountDownTimer that writes the remaining whole seconds into the given view. onTick uses
     * integer division, so 4500 ms left shows 4 followed by the seconds suffix, and onFinish
     * writes "0:00".
     */
    class TimeCount extends CountDownTimer {
        private TextView view;

        public TimeCount(long millisInFuture, long countDownInterval, TextView view) {
            super(millisInFuture, countDownInterval);
            this.view = view;
        }

        @Override
        public void onFinish() {
            view.setText("0:00");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            view.setText(millisUntilFinished / 1000 + "秒");
        }
    }


}
