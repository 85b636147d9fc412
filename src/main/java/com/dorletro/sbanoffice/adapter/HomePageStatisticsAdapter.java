/*
 * Fills a list of home-page statistic tiles, one tile per StatisticsItemModel, each showing an
 * icon, a name and a number. getView inflates item_home_statistics only when it gets no recycled
 * view, and it keeps that view's icon and two texts in a MyViewHolder stored as the view's tag. On
 * every call it restyles the whole tile. The model's statisticsId picks one of six categories and
 * its select flag picks a plain look or a highlighted look, so a change to select shows up the
 * next time getView runs for that row.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.StatisticsItemModel;

import java.util.List;

public class HomePageStatisticsAdapter extends BaseAdapter {

    private Context context;
    private int userRole;
    /**
     * Entries are shown in list order. The list may be null, which getCount reports as zero rows.
     */
    private List<StatisticsItemModel> list;

    /**
     * Built once from the constructor's context and reused for every inflate.
     */
    private final LayoutInflater layoutInflater;

    public HomePageStatisticsAdapter(Context context, int userRole, List<StatisticsItemModel> list) {
        this.context = context;
        this.userRole = userRole;
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0, so the host view never calls getView and
        // never reaches list.get.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new MyViewHolder();

            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the view, since the list view adds returned rows itself.
            convertView = layoutInflater.inflate(R.layout.item_home_statistics, parent, false);
            mViewHolder.ivIcon = convertView.findViewById(R.id.iv_icon);
            mViewHolder.tvName = convertView.findViewById(R.id.tv_name);
            mViewHolder.tvNumber = convertView.findViewById(R.id.tv_number);

            // Storing the holder on the view lets later calls for a recycled row skip the three
            // findViewById lookups.
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }
        // getView is only asked for positions below getCount, so the list here is non-null and the
        // index is in range.
        StatisticsItemModel itemModel = list.get(position);

        int drawableId = itemModel.getDrawableId();
        int drawableIdSelected = itemModel.getDrawableIdSelected();
        int statisticsId = itemModel.getStatisticsId();
        boolean select = itemModel.isSelect();
        String statisticsName = itemModel.getStatisticsName();
        String statisticsNumber = itemModel.getStatisticsNumber();

        // The texts are set before the switch and for every id, so a recycled tile always shows
        // the current entry's name and number, even when no case below matches.
        mViewHolder.tvName.setText(statisticsName);
        mViewHolder.tvNumber.setText(statisticsNumber);

        // Every case sets the icon, the background and both text colors in both branches, so a
        // recycled tile never keeps another category's styling. An id outside 1 to 6 matches no
        // case, and the tile keeps the icon, colors and background of whatever entry it last
        // showed, or the layout defaults if it is new. For example, id 3 with select false gets
        // drawableId, the shared shape and handbook-colored text; with select true it gets
        // drawableIdSelected, white text and the handbook select background.
        switch (statisticsId) {
            case 1:
                // Every unselected branch uses the same neutral background shape, so in that state
                // only the icon and the text color tell the categories apart.
                if (!select) {
                    mViewHolder.ivIcon.setImageResource(drawableId);
                    convertView.setBackground(context.getResources().getDrawable(R.drawable.shape_item_home_statistics));

                    mViewHolder.tvName.setTextColor(context.getResources().getColor(R.color.statistics_total_color));
                    mViewHolder.tvNumber.setTextColor(context.getResources().getColor(R.color.statistics_total_color));
                } else {
                    // Selected tiles switch to the second icon, white text and a background of
                    // their own per category.
                    mViewHolder.ivIcon.setImageResource(drawableIdSelected);

                    mViewHolder.tvName.setTextColor(context.getResources().getColor(R.color.white));
                    mViewHolder.tvNumber.setTextColor(context.getResources().getColor(R.color.white));

                    convertView.setBackground(context.getResources().getDrawable(R.drawable.shape_item_home_statistics_total_select));
                }

                break;
            // Category 2 follows the same pattern with the building color and the building select
            // shape.
            case 2:
                if (!select) {
                    mViewHolder.ivIcon.setImageResource(drawableId);
                    convertView.setBackground(context.getResources().getDrawable(R.drawable.shape_item_home_statistics));

                    mViewHolder.tvName.setTextColor(context.getResources().getColor(R.color.statistics_building_color));
                    mViewHolder.tvNumber.setTextColor(context.getResources().getColor(R.color.statistics_building_color));
                } else {
                    mViewHolder.ivIcon.setImageResource(drawableIdSelected);

                    mViewHolder.tvName.setTextColor(context.getResources().getColor(R.color.white));
                    mViewHolder.tvNumber.setTextColor(context.getResources().getColor(R.color.white));

                    convertView.setBackground(context.getResources().getDrawable(R.drawable.shape_item_home_statistics_buildingl_select));
                }
                break;
            // Category 3 sets the background before the icon, which makes no difference, because
            // all four settings are replaced on every call.
            case 3:
                if (!select) {
                    convertView.setBackground(context.getResources().getDrawable(R.drawable.shape_item_home_statistics));
                    mViewHolder.ivIcon.setImageResource(drawableId);

                    mViewHolder.tvName.setTextColor(context.getResources().getColor(R.color.statistics_handbook_color));
                    mViewHolder.tvNumber.setTextColor(context.getResources().getColor(R.color.statistics_handbook_color));

                } else {
                    mViewHolder.ivIcon.setImageResource(drawableIdSelected);

                    mViewHolder.tvName.setTextColor(context.getResources().getColor(R.color.white));
                    mViewHolder.tvNumber.setTextColor(context.getResources().getColor(R.color.white));

                    convertView.setBackground(context.getResources().getDrawable(R.drawable.shape_item_home_statistics_handbook_select));
                }
                break;
            // Category 4 pairs the building VR color with its own select shape.
            case 4:
                if (!select) {
                    convertView.setBackground(context.getResources().getDrawable(R.drawable.shape_item_home_statistics));
                    mViewHolder.ivIcon.setImageResource(drawableId);

                    mViewHolder.tvName.setTextColor(context.getResources().getColor(R.color.statistics_building_vr_color));
                    mViewHolder.tvNumber.setTextColor(context.getResources().getColor(R.color.statistics_building_vr_color));
                } else {
                    mViewHolder.ivIcon.setImageResource(drawableIdSelected);

                    mViewHolder.tvName.setTextColor(context.getResources().getColor(R.color.white));
                    mViewHolder.tvNumber.setTextColor(context.getResources().getColor(R.color.white));

                    convertView.setBackground(context.getResources().getDrawable(R.drawable.shape_item_home_statistics_building_vr_select));
                }
                break;
            // Category 5 pairs the house VR color with its own select shape.
            case 5:
                if (!select) {
                    convertView.setBackground(context.getResources().getDrawable(R.drawable.shape_item_home_statistics));
                    mViewHolder.ivIcon.setImageResource(drawableId);

                    mViewHolder.tvName.setTextColor(context.getResources().getColor(R.color.statistics_house_vr_color));
                    mViewHolder.tvNumber.setTextColor(context.getResources().getColor(R.color.statistics_house_vr_color));
                } else {
                    mViewHolder.ivIcon.setImageResource(drawableIdSelected);

                    mViewHolder.tvName.setTextColor(context.getResources().getColor(R.color.white));
                    mViewHolder.tvNumber.setTextColor(context.getResources().getColor(R.color.white));

                    convertView.setBackground(context.getResources().getDrawable(R.drawable.shape_item_home_statistics_house_vr_select));
                }

                break;
            // Category 6 pairs the video VR color with its own select shape.
            case 6:
                if (!select) {
                    convertView.setBackground(context.getResources().getDrawable(R.drawable.shape_item_home_statistics));
                    mViewHolder.ivIcon.setImageResource(drawableId);

                    mViewHolder.tvName.setTextColor(context.getResources().getColor(R.color.statistics_video_vr_color));
                    mViewHolder.tvNumber.setTextColor(context.getResources().getColor(R.color.statistics_video_vr_color));
                } else {
                    mViewHolder.ivIcon.setImageResource(drawableIdSelected);

                    mViewHolder.tvName.setTextColor(context.getResources().getColor(R.color.white));
                    mViewHolder.tvNumber.setTextColor(context.getResources().getColor(R.color.white));

                    convertView.setBackground(context.getResources().getDrawable(R.drawable.shape_item_home_statistics_video_vr_select));
                }
                break;
        }

        // The same view is returned whether it was just inflated or recycled, and its tag still
        // holds the holder.
        return convertView;
    }

    /**
     * Caches the three child views of one tile. It is static, so it keeps no reference to the
     * adapter.
     */
    private static class MyViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvNumber;
    }

}
