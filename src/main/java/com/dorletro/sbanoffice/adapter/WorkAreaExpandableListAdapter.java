/*
 * Feeds an ExpandableListView with work-area groups, showing each WorkArea name as a group row and
 * its ListMapTo entries as checkable child rows. groupList and childList are parallel: the child
 * list at index g belongs to group g. Each child row's CheckBox writes its state straight into the
 * ListMapTo's selected flag, so the caller reads the choice back from its own list objects.
 * onGroupExpanded forwards the expanded index to the listener given through
 * setOnGroupExpandedListener.
 */
package com.dorletro.sbanoffice.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.ListMapTo;
import com.dorletro.sbanoffice.entry.WorkArea;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作地区ExpandableListAdapter
 */
public class WorkAreaExpandableListAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "WorkAreaExpandableListAdapter";
    private List<WorkArea> groupList;//组列表
    /**
     * Must have at least as many entries as groupList, because getChildrenCount and getChild index
     * it by group position.
     */
    private List<List<ListMapTo>> childList;//子列表
    private onGroupExpandedListener mOnGroupExpandedListener;
    private List<ListMapTo> selectedList;

    public WorkAreaExpandableListAdapter(List<WorkArea> groupList, List<List<ListMapTo>> childList) {
        this.groupList = groupList;
        this.childList = childList;
        selectedList = new ArrayList<>();
    }

    public void setOnGroupExpandedListener(onGroupExpandedListener onGroupExpandedListener) {
        mOnGroupExpandedListener = onGroupExpandedListener;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // The IDs come from positions, so each identifies an item only while groups and children
        // keep their order.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            // Inflated against the parent with attachToRoot false so the row keeps the parent's
            // layout params; the holder tag lets recycled rows skip findViewById.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_group_work_area, parent, false);
            holder = new GroupViewHolder();
            holder.tvTitle = convertView.findViewById(R.id.label_group_normal);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        WorkArea area = groupList.get(groupPosition);
        String name = area.getName();
        if (!TextUtils.isEmpty(name)) {
            holder.tvTitle.setText(name);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_child_work_area, parent, false);
            holder = new ChildViewHolder();
            holder.tvTitle = convertView.findViewById(R.id.label_expand_child);
            holder.cb_area = convertView.findViewById(R.id.cb_area);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final ListMapTo listMapTo = childList.get(groupPosition).get(childPosition);
        String name = listMapTo.getName();
        if (!TextUtils.isEmpty(name)) {
            holder.tvTitle.setText(name);
        }

        final ChildViewHolder childViewHolder = holder;
        // The old listener is removed before setChecked, or restoring a recycled row's state would
        // fire the previous row's listener and write this state into that row's ListMapTo.
        childViewHolder.cb_area.setOnCheckedChangeListener(null);
        boolean selected = listMapTo.isSelected();
        childViewHolder.cb_area.setChecked(selected);
        // The title colour is set from the flag on every bind, so after recycling it matches the
        // box.
        childViewHolder.tvTitle.setTextColor(parent.getContext().getResources().getColor(selected ? R.color.custom_angle_btn_bg : R.color.font_black));
        // The listener captures this child's ListMapTo and holder as finals, so a toggle updates
        // only this item and its title colour, without notifying the adapter.
        childViewHolder.cb_area.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    listMapTo.setSelected(true);
                    childViewHolder.tvTitle.setTextColor(parent.getContext().getResources().getColor(R.color.custom_angle_btn_bg));
                } else {
                    listMapTo.setSelected(false);
                    childViewHolder.tvTitle.setTextColor(parent.getContext().getResources().getColor(R.color.font_black));
                }
            }
        });

        return convertView;
    }


    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // Until setOnGroupExpandedListener is called, expanding a group does nothing here.
        if (mOnGroupExpandedListener != null) {
            mOnGroupExpandedListener.onGroupExpanded(groupPosition);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive clicks from the ExpandableListView.
        return true;
    }

    private static class ChildViewHolder {
        TextView tvTitle;
        CheckBox cb_area;
    }

    private static class GroupViewHolder {
        TextView tvTitle;
    }

}
