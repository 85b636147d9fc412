/*
 * Feeds a ListView with one row per marketing unit, each row showing a building-floor-house label,
 * area, day price, orientation, decoration and remark, with "--" for any empty value. getView
 * reuses rows through a holder kept in the view tag and alternates the row background by position.
 * It then applies the optional column flags in bhmTO before writing text. The flags are read on
 * every getView call, so setBhmTO affects only rows bound after it.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.BuildingMarketingDetail;

import java.util.List;

/**
 * @des 楼盘动态-营销列表
 * @classname MarketingListAdapter
 */
public class MarketingListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is held by reference, not copied; a null list gives a count of zero.
     */
    private List<BuildingMarketingDetail.ListBean> list;
    private LayoutInflater inflater;

    //字段值为"0"时隐藏对应列
    private BuildingMarketingDetail.BhmTOBean bhmTO;

    public BuildingMarketingDetail.BhmTOBean getBhmTO() {
        return bhmTO;
    }

    /**
     * Stores the flags without rebinding, so rows already shown pick them up only after
     * notifyDataSetChanged. Null turns off flag-based hiding for later binds.
     */
    public void setBhmTO(BuildingMarketingDetail.BhmTOBean bhmTO) {
        this.bhmTO = bhmTO;
    }

    public MarketingListAdapter(Context context, List<BuildingMarketingDetail.ListBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, and getItemId returns 0; getView reads row data
        // straight from list instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MarketingViewHolder holder;
        if (convertView == null) {
            // Inflating against parent without attaching lets the item layout's params apply. The
            // holder is built once per new row and kept in the tag, so recycled rows skip
            // findViewById.
            convertView = inflater.inflate(R.layout.item_marketing_list, parent,false);
            holder = new MarketingViewHolder();
            holder.tvFloorNumber = convertView.findViewById(R.id.tv_floor_number);
            holder.tvArea = convertView.findViewById(R.id.tv_area);
            holder.tvDayPrice = convertView.findViewById(R.id.tv_day_price);
            holder.tvOrientation = convertView.findViewById(R.id.tv_orientation);
            holder.tvDecoration = convertView.findViewById(R.id.tv_decoration);
            holder.tvRemark = convertView.findViewById(R.id.tv_remark);
            convertView.setTag(holder);
        } else {
            holder = (MarketingViewHolder) convertView.getTag();
        }

        // Set on every bind because a recycled row may come from the other parity: position 0 gets
        // marketing_bg_color, 1 gets white, and 2 gets marketing_bg_color again.
        if (position % 2 != 0) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.marketing_bg_color));
        }
        BuildingMarketingDetail.ListBean listBean = list.get(position);
        String area = listBean.getArea();
        String buildingZuoName = listBean.getBuildingZuoName();
        String floor = listBean.getFloor();
        String houseCode = listBean.getHouseCode();
        String decoration = listBean.getDecoration();
        String orientation = listBean.getOrientation();
        String remark = listBean.getRemark();
        String dayPrice = listBean.getDayPrice();

        // Each flag hides its column only when it equals "0"; null, empty or any other value
        // leaves that column's visibility unchanged.
        if (null != bhmTO) {
            String area1 = bhmTO.getArea();
            String dayPrice1 = bhmTO.getDayPrice();
            String decoration1 = bhmTO.getDecoration();
            String floor1 = bhmTO.getFloor();
            String houseCode1 = bhmTO.getHouseCode();
            String orientation1 = bhmTO.getOrientation();
            String remark1 = bhmTO.getRemark();
            if (!TextUtils.isEmpty(area1)) {
                if (area1.equals("0")) {
                    holder.tvArea.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(dayPrice1)) {
                if (dayPrice1.equals("0")) {
                    holder.tvDayPrice.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(decoration1)) {
                if (decoration1.equals("0")) {
                    holder.tvDecoration.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(floor1)) {
                if (floor1.equals("0")) {
                    holder.tvFloorNumber.setVisibility(View.GONE);
                }
            }
            // The house code flag hides the same floor-number column as the floor flag, since both
            // values share that one combined label.
            if (!TextUtils.isEmpty(houseCode1)) {
                if (houseCode1.equals("0")) {
                    holder.tvFloorNumber.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(orientation1)) {
                if (orientation1.equals("0")) {
                    holder.tvOrientation.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(remark1)) {
                if (remark1.equals("0")) {
                    holder.tvRemark.setVisibility(View.GONE);
                }
            }

        }


        // Joins building name, floor and house code with "-", skipping empty parts: "A", "12",
        // "1203" gives "A-12-1203".
        StringBuilder str = new StringBuilder();
        if (!TextUtils.isEmpty(buildingZuoName)) {
            str.append(buildingZuoName);
            str.append("-");
        }
        if (!TextUtils.isEmpty(floor)) {
            str.append(floor);
            str.append("-");
        }
        if (!TextUtils.isEmpty(houseCode)) {
            str.append(houseCode);
        }
        // If all three parts are empty, the label shows the "--" placeholder and its visibility is
        // not touched.
        if (!TextUtils.isEmpty(str.toString())) {
            // A dash follows only the building name or floor, so with an empty house code the text
            // ends in exactly one dash: "A", "12", "" gives "A-12-", trimmed to "A-12".
            char c = str.charAt(str.length() - 1);
            if (c == '-') {
                str.deleteCharAt(str.length() - 1);
            }
            // This runs after the flag checks, so a non-empty label shows the column again unless
            // a floor or house code flag of "0" hid it. As for the header, a "1" in either flag
            // shows it when both flags are set.
            String floorFlag = null == bhmTO ? null : bhmTO.getFloor();
            String houseCodeFlag = null == bhmTO ? null : bhmTO.getHouseCode();
            // Worked cases: floor "0" with house code "1" passes the second clause and shows the
            // column. Floor "0" with house code null fails both clauses, so the column stays as
            // the flags left it. Both flags null pass the first clause.
            if (!"0".equals(floorFlag) && !"0".equals(houseCodeFlag)
                    || !TextUtils.isEmpty(floorFlag) && !TextUtils.isEmpty(houseCodeFlag)
                    && ("1".equals(floorFlag) || "1".equals(houseCodeFlag))) {
                holder.tvFloorNumber.setVisibility(View.VISIBLE);
            }
            holder.tvFloorNumber.setText(str.toString());
        } else {
            holder.tvFloorNumber.setText("--");
        }

        // The other five columns take the field text when it is non-empty, else "--". They are
        // written on every bind so recycled rows never keep another row's value.
        if (!TextUtils.isEmpty(area)) {
            holder.tvArea.setText(area);
        } else {
            holder.tvArea.setText("--");
        }

        if (!TextUtils.isEmpty(dayPrice)) {
            holder.tvDayPrice.setText(dayPrice);
        } else {
            holder.tvDayPrice.setText("--");
        }

        if (!TextUtils.isEmpty(decoration)) {
            holder.tvDecoration.setText(decoration);
        } else {
            holder.tvDecoration.setText("--");
        }

        if (!TextUtils.isEmpty(orientation)) {
            holder.tvOrientation.setText(orientation);
        } else {
            holder.tvOrientation.setText("--");
        }

        if (!TextUtils.isEmpty(remark)) {
            holder.tvRemark.setText(remark);
        } else {
            holder.tvRemark.setText("--");
        }
        return convertView;
    }

    /**
     * Caches the six column views of one row; it is created once per inflated view and read back
     * from the tag on reuse.
     */
    private static class MarketingViewHolder {
        TextView tvFloorNumber;
        TextView tvArea;
        TextView tvDayPrice;
        TextView tvOrientation;
        TextView tvDecoration;
        TextView tvRemark;
    }
}
