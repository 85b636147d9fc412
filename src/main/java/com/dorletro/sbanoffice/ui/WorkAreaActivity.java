/*
 * Lets the user pick up to five work areas from a two-level list of districts (groups) and their
 * areas (children), and returns the picks to the caller as the activity result. onCreate injects
 * the views, then findViewById sets up the title bar and calls initView, which builds both
 * adapters and starts the district request. A successful response is posted as an EventBus event,
 * and the subscriber parses it into the two parallel lists the expandable adapter reads. Each pick
 * is tracked twice, in the area's own selected flag and in selectedList, which both adapters share
 * for the grid and the "n / 5" counter.
 */
package com.dorletro.sbanoffice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.onGroupExpandedListener;
import com.dorletro.sbanoffice.entry.ListMapTo;
import com.dorletro.sbanoffice.entry.WorkArea;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.util.RequestCodeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkAreaActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.elv_area)
    private ExpandableListView elv_area;
    @ViewInject(R.id.gv_selected)
    private GridView gv_selected;
    @ViewInject(R.id.tv_selected_area)
    private TextView tv_selected_area;

    private WorkAreaExpandableListAdapter adapter;
    private SelectedWorkAreaAdapter selectedWorkAreaAdapter;

    /**
     * Group list, kept index-aligned with addressNameList: entry i here owns the child list at
     * index i there. The adapter holds these same list objects, so they are only cleared and
     * refilled in place, never replaced.
     */
    private List<WorkArea> areaNameList=new ArrayList<WorkArea>();
    private List<List<ListMapTo>>  addressNameList=new ArrayList<List<ListMapTo>>();

    /**
     * Areas currently picked, capped at five. The grid adapter holds this same list, and it is
     * what the confirm button returns.
     */
    private List<ListMapTo> selectedList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_area);
        ViewUtils.inject(this);
        // This override calls initView, so the adapters and the network request are set up here as
        // well.
        findViewById();
    }

    /**
     * Delivered on the main thread, so the parse and the adapter refresh below may touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetDistrictListDataEvent(EventMap.BaseEvent baseEvent) {
        if(baseEvent==null){
            return ;
        }
        // Any other BaseEvent subtype arriving here is ignored.
        if(baseEvent instanceof EventMap.GetDistrictListDataEvent){
            String message=baseEvent.message;
            analysisData(message);
        }
    }

    /**
     * Parses the JSON array of districts and rebuilds both lists. When parsing yields null or an
     * empty list, the current data stays as it is. selectedList is not touched, so earlier picks
     * survive a reload.
     */
    private void analysisData(String message) {
        List<WorkArea> workAreaList= JSONArray.parseArray(message,WorkArea.class);
        if (workAreaList!=null&&workAreaList.size()>0){
            areaNameList.clear();
            addressNameList.clear();
            for (int i = 0; i < workAreaList.size(); i++) {
                WorkArea workArea=workAreaList.get(i);
                // A null district is skipped before its children are added, which keeps the two
                // lists aligned. For [A, null, B], groups become [A, B] and children [A's, B's].
                if (workArea!=null){
                    areaNameList.add(workArea);
                }else {
                    continue;
                }

                List<ListMapTo> listMapTos=workArea.getListMapTo();
                if (listMapTos!=null){
                    addressNameList.add(listMapTos);
                }else {
                    // An empty list in place of a null one lets getChildrenCount call size() on
                    // every group.
                    addressNameList.add(new ArrayList<ListMapTo>());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Needs a network connection: without one it only shows a toast and sends nothing. Each of the
     * three callbacks dismisses the progress dialog. Only a non-empty success body is forwarded,
     * as an event handled by onGetDistrictListDataEvent.
     */
    private void setGetDistrictListHttp() {
         if(!Utils.netWork(ctxt))
         {
             ToastUtils.show(ctxt, R.string.no_network);
             return;
         }
         showProgressDialog();
         new PublicService(new RegisterView() {
             @Override
             public void success(int what, String data) {
                 dismissProgressDialog();
                 if (!TextUtils.isEmpty(data)) {
                     EventBus.getDefault().post(new EventMap.GetDistrictListDataEvent(27, data));
                 }
             }

             @Override
             public void showMessage(int what, int message) {
                 dismissProgressDialog();
             }

             @Override
             public void showErrorMessage(int what, int message) {
                 dismissProgressDialog();
             }
         }).onGetDistrictList();
    }

    @Override
    protected void findViewById() {

        tvTitle.setText(R.string.work_area_title);
        tv_right.setText(R.string.confirm_btn);
        tv_right.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        initView();
    }

    @Override
    protected void initView() {



        adapter = new WorkAreaExpandableListAdapter(areaNameList, addressNameList);
        // The adapter's onGroupExpanded hook runs whenever the list expands a group. Collapsing
        // all the others keeps at most one district open.
        adapter.setOnGroupExpandedListener(new onGroupExpandedListener() {
            @Override
            public void onGroupExpanded(int groupPosition) {
                expandOnlyOne(elv_area, groupPosition,addressNameList.size());
            }
        });
        elv_area.setAdapter(adapter);

        elv_area.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                LogUtils.d("onGroupClick: groupPosition:" + groupPosition + ", id:" + id);
                // Returning true tells the list the click is handled, so the toggle here replaces
                // the default one. The group expands without animation.
                if (parent.isGroupExpanded(groupPosition))
                {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition, false);
                }
                return true;
            }
        });
        elv_area.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                LogUtils.d("onChildClick: groupPosition:" + groupPosition + ", id:" + id +"childPosition:"+childPosition);
                ListMapTo listMapTo = addressNameList.get(groupPosition).get(childPosition);
                // The row's holder is the one getChildView stored as the view's tag.
                ChildViewHolder holder = (ChildViewHolder) v.getTag();

                if (selectedList.size()<5){
                        if (holder.cb_area.isChecked()) {
                            listMapTo.setSelected(false);
                            selectedList.remove(listMapTo);
                        } else  {
                            listMapTo.setSelected(true);
                            selectedList.add(listMapTo);
                        }
                }else {
                    listMapTo.setSelected(false);
                    holder.cb_area.setChecked(false);
                    ToastUtils.show(ctxt,ctxt.getResources().getString(R.string.mast_selected_area));
                }

                // After the refresh the checkbox is set from the flag. Setting it to true fires
                // the change listener, which sets the flag again; setting it to false removes the
                // item from selectedList again, which does nothing if it is already gone.
                adapter.notifyDataSetChanged();
                if (listMapTo.isSelected()){
                    holder.cb_area.setChecked(true);
                }else {
                    holder.cb_area.setChecked(false);
                  }
                selectedWorkAreaAdapter.notifyDataSetChanged();
                managerSelectedWorkArea(selectedList);
                return true;
            }
        });
        selectedWorkAreaAdapter = new SelectedWorkAreaAdapter(selectedList);
        gv_selected.setAdapter(selectedWorkAreaAdapter);
        managerSelectedWorkArea(selectedList);

        // Runs last, so the adapter exists before any response event can call notifyDataSetChanged
        // on it.
        setGetDistrictListHttp();
    }

    // Collapses every expanded group except the given one
    private boolean expandOnlyOne(ExpandableListView listView, int expandedPosition,int groupCount) {
        boolean b = true;
        for (int i = 0; i < groupCount; i++) {
            if (i != expandedPosition) {
                if (listView.isGroupExpanded(i)) {
                    b &= listView.collapseGroup(i);
                }
            }

        }
        return b;
    }


    /**
     * Writes the pick count against the fixed limit of five, e.g. "3 / 5". It is also called from
     * getChildView, so every child row bind refreshes the counter.
     */
    private  void managerSelectedWorkArea(List<ListMapTo> selectedList){
        if (selectedList==null){
            return;
        }
        int size= selectedList.size();
        tv_selected_area.setText(size+" / 5");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_right:
                // Confirm needs at least one pick, otherwise only a toast is shown. The list goes
                // into the result Bundle under the key "selectedList", and
                // RequestCodeUtils.GET_COMPANY_AREA is passed as the result code.
                if (selectedList!=null&&selectedList.size()>0){
                    Intent intent=new Intent();
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("selectedList",(Serializable) selectedList);
                    intent.putExtras(bundle);

                    setResult(RequestCodeUtils.GET_COMPANY_AREA,intent);

                    finish();
                }else {
                    ToastUtils.show(ctxt,R.string.please_choose_area);
                }

                break;
        }
    }

    /**
     * Reads groups and children from the activity's aligned lists by index. Child rows also wire
     * their checkboxes into selectedList.
     */
    class WorkAreaExpandableListAdapter extends BaseExpandableListAdapter {
        private List<WorkArea> groupList;
        private List<List<ListMapTo>> childList;
        private onGroupExpandedListener mOnGroupExpandedListener;

        public WorkAreaExpandableListAdapter(List<WorkArea> groupList,List<List<ListMapTo>> childList){
            this.groupList=groupList;
            this.childList=childList;

        }

        public void setOnGroupExpandedListener(onGroupExpandedListener listener) {
            this.mOnGroupExpandedListener = listener;
        }

        @Override
        public int getGroupCount() {

            return groupList==null?0:groupList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {

            // Expects childList to hold an entry for every group position, which analysisData
            // keeps true.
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

        /**
         * The ids are the positions themselves, so they stay stable only while the lists keep
         * their order.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }


        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            if (convertView == null)
            {
                holder = new GroupViewHolder();
                convertView = LayoutInflater.from(ctxt).inflate(R.layout.item_expand_group_work_area, parent, false);
                holder.tvTitle = convertView.findViewById(R.id.label_group_normal);
                holder.iv_arrow = convertView.findViewById(R.id.iv_arrow);
                convertView.setTag(holder);
            }
            else
            {
                holder = (GroupViewHolder) convertView.getTag();
            }

            // The arrow is shown only on the expanded group and hidden on all others.
            if (isExpanded)
            {
                holder.iv_arrow.setVisibility(View.VISIBLE);
                holder.iv_arrow.setBackgroundResource(R.mipmap.ic_btn_filter_selected);
            }
            else
            {
                holder.iv_arrow.setVisibility(View.GONE);

            }

            String title = groupList.get(groupPosition).getName();
            if (!TextUtils.isEmpty(title)) {
                holder.tvTitle.setText(title);
            }else {
                holder.tvTitle.setText("");
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder childViewHolder;
            if (convertView == null)
            {
                childViewHolder = new ChildViewHolder();
                convertView = LayoutInflater.from(ctxt).inflate(R.layout.item_expand_child_work_area, null);
                childViewHolder.tvTitle = convertView.findViewById(R.id.label_expand_child);
                childViewHolder.cb_area=convertView.findViewById(R.id.cb_area);
                childViewHolder.cb_area.setTag(childPosition);
                convertView.setTag(childViewHolder);
            }
            else
            {
                childViewHolder = (ChildViewHolder) convertView.getTag();

            }

            final ListMapTo listMapTo=childList.get(groupPosition).get(childPosition);

            String title = listMapTo.getName();
            if (!TextUtils.isEmpty(title)) {
                childViewHolder.tvTitle.setText(title);
            }else {
                childViewHolder.tvTitle.setText("");
            }

            final ChildViewHolder finalHolder = childViewHolder;
            final ChildViewHolder finalChildViewHolder = childViewHolder;
            // On Android, a CheckBox has already toggled by the time onClick runs, and
            // onCheckedChanged has already fired. A tap that checks the box sets the flag there,
            // and this code then adds the area while under the limit. At the limit, it clears the
            // flag and unchecks the box again.
            childViewHolder.cb_area.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(selectedList.size()<5){
                        if (finalHolder.cb_area.isChecked()) {
                            listMapTo.setSelected(true);
                            selectedList.add(listMapTo);
                        }else {
                            listMapTo.setSelected(false);
                        }
                    }else {
                        listMapTo.setSelected(false);
                        finalHolder.cb_area.setChecked(false);
                        ToastUtils.show(ctxt,ctxt.getResources().getString(R.string.mast_selected_area));
                    }
                    notifyDataSetChanged();
                }
            });
            childViewHolder.cb_area.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A false state always removes the area from selectedList. Because the box is
                    // set from the flag just below, binding an unpicked area also runs this
                    // removal.
                    if (isChecked) {
                        listMapTo.setSelected(true);
                        finalChildViewHolder.tvTitle.setTextColor(ctxt.getResources().getColor(R.color.font_info_area));
                    } else {
                        listMapTo.setSelected(false);
                        selectedList.remove(listMapTo);
                        finalChildViewHolder.tvTitle.setTextColor(ctxt.getResources().getColor(R.color.font_info_area));

                    }
                }
            });

            if (listMapTo.isSelected()){
                childViewHolder.cb_area.setChecked(true);
            }else {
                childViewHolder.cb_area.setChecked(false);
            }
            // Refreshing the grid and counter on every child bind is how checkbox taps, which only
            // notify this adapter, reach the grid and the counter.
            selectedWorkAreaAdapter.notifyDataSetChanged();
            managerSelectedWorkArea(selectedList);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition)
        {
            return true;
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {

        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            if (mOnGroupExpandedListener != null)
            {
                mOnGroupExpandedListener.onGroupExpanded(groupPosition);
            }
        }
    }


    /**
     * Grid of picked areas, backed directly by selectedList, so it only needs notifyDataSetChanged
     * after that list changes.
     */
    class SelectedWorkAreaAdapter extends BaseAdapter {

        private List<ListMapTo> listMapToList;

        public SelectedWorkAreaAdapter(List<ListMapTo> list){
            this.listMapToList=list;
        }

        @Override
        public int getCount() {
            return listMapToList==null ? 0:listMapToList.size() ;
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

            ViewHolder viewHolder;
            if (convertView==null){
                viewHolder=new ViewHolder();
                convertView=LayoutInflater.from(ctxt).inflate(R.layout.item_selected_work_area,null);
                viewHolder.tv_work_area=convertView.findViewById(R.id.tv_work_area);
                viewHolder.im_delete_area = convertView.findViewById(R.id.im_delete_area);
                convertView.setTag(viewHolder);
            }else {
                viewHolder=(ViewHolder)convertView.getTag();
            }

            final ListMapTo listMapTo=listMapToList.get(position);
            if (!TextUtils.isEmpty(listMapTo.getName())){
                viewHolder.tv_work_area.setText(listMapTo.getName());
            }

            // Removing a pick clears the flag on every area in every district whose id equals the
            // removed one's, not just the same object. It then drops the pick from selectedList
            // and refreshes both adapters, so the checkboxes in the expandable list untick.
            viewHolder.im_delete_area.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    for (int i=0;i<addressNameList.size();i++){

                        List<ListMapTo>  mapToList=addressNameList.get(i);
                        for (int j=0;j<mapToList.size();j++){
                            ListMapTo listMap=mapToList.get(j);
                            if (listMap.getId()==listMapTo.getId()){
                                listMap.setSelected(false);
                            }
                        }
                    }

                    selectedList.remove(listMapTo);
                    selectedWorkAreaAdapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class ViewHolder{
            TextView tv_work_area;
            ImageView im_delete_area;
        }
    }
    private class GroupViewHolder {

        private TextView tvTitle;

        private ImageView iv_arrow;
    }

    private class ChildViewHolder {
        private TextView tvTitle;
        private CheckBox cb_area;
    }
}
