/*
 * Builds an editable row for each BuildingHousesInfo: a title line, a price field, an
 * estimated-price field and a grid of fee check boxes. The state a caller reads back lives in
 * three maps keyed by adapter position, holding the checked fee ids, the price text and the
 * estimated-price text, and the row's listeners and watchers write to them as the user edits. Each
 * bind first rebuilds the fee grid from the shared PriceNameList list and the house's
 * Bds_house_price entries, then resets both price fields and their map entries. Without
 * setPriceNameLists the grid shows no boxes.
 */
package com.dorletro.sbanoffice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.Bds_house_price;
import com.dorletro.sbanoffice.entry.BuildingHousesInfo;
import com.dorletro.sbanoffice.entry.PriceNameList;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.view.ClearEditText;
import com.dorletro.sbanoffice.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandBookSecondAdapter extends RecyclerView.Adapter<HandBookSecondAdapter.MyHolder> {

    private Context context;
    private List<BuildingHousesInfo> list;
    private final LayoutInflater layoutInflater;
    /**
     * Maps a row position to the live id list of that row's PriceNameAdapter; the same List object
     * is stored, so check box changes reach the map without another put.
     */
    private Map<Integer, List<String>> isCheckMap = new HashMap<>();
    /**
     * Maps a row position to its trimmed price text, seeded from day_price on bind and then
     * updated by the watcher.
     */
    private Map<Integer, String> HousePriceMap = new HashMap<>();
    /**
     * Maps a row position to its trimmed estimated-price text, which every bind resets to "".
     */
    private Map<Integer, String> HouseEstimatedPriceMap = new HashMap<>();
    private List<PriceNameList> priceNameLists;



    public HandBookSecondAdapter(Context context, List<BuildingHousesInfo> list) {
        this.context = context;
        this.list = list;

        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Returns the map itself, not a copy, so callers see later edits and their changes reach the
     * adapter.
     */
    public Map<Integer, List<String>> getCheckMap() {
        return isCheckMap;
    }


    public List<PriceNameList> getPriceNameLists() {
        return priceNameLists;
    }

    public Map<Integer, String> getHousePriceMap() {
        return HousePriceMap;
    }

    /**
     * Replaces the map object; watchers read the field when they run, so later binds and edits
     * write into the new map.
     */
    public void setHousePriceMap(Map<Integer, String> housePriceMap) {
        HousePriceMap = housePriceMap;
    }

    public Map<Integer, String> getHouseEstimatedPriceMap() {
        return HouseEstimatedPriceMap;
    }


    public void setHouseEstimatedPriceMap(Map<Integer, String> houseEstimatedPriceMap) {
        HouseEstimatedPriceMap = houseEstimatedPriceMap;
    }

    /**
     * This list is shared by every row, and its selected flags are rewritten on each bind. The
     * rows' checked ids start again from the houses' own fees.
     */
    public void setPriceNameLists(List<PriceNameList> priceNameLists) {
        this.priceNameLists = priceNameLists;
        isCheckMap.clear();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout params from the XML are dropped.
        View view = layoutInflater.inflate(R.layout.item_hand_book_list, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        BuildingHousesInfo buildingHousesInfo = list.get(position);
        List<PriceNameList> priceNameLists = getPriceNameLists();
        // Every flag is cleared first, so only this house's fees end up marked; since the list is
        // shared, the flags show whichever row was bound last.
        if (priceNameLists != null && priceNameLists.size() > 0) {
            for (PriceNameList pnl : priceNameLists) {
                pnl.setSelected(false);
            }
        }

        List<Bds_house_price> bds_house_price = buildingHousesInfo.getBds_house_price();
        List<String> serverIds = new ArrayList<>();
        // Each Bds_house_price whose house_price_id matches a PriceNameList id adds that id once,
        // as a string. For example, fees with ids 3, 3 and 7 give serverIds ["3", "7"], and ids
        // with no match in the name list are dropped.
        if (bds_house_price != null && bds_house_price.size() > 0) {
            LogUtils.d("bds_house_price：" + bds_house_price.size());
            for (Bds_house_price bhp : bds_house_price) {
                int house_price_id = bhp.getHouse_price_id();

                if (priceNameLists != null && priceNameLists.size() > 0) {
                    for (PriceNameList pnl : priceNameLists) {
                        int id = pnl.getId();
                        if (id == house_price_id) {
                            pnl.setSelected(true);
                            if (!serverIds.contains(id + "")) {
                                serverIds.add(id + "");
                            }
                        }
                    }

                }
            }

        }


        // A new grid adapter is made on every bind. Its id list starts from the ids saved for this
        // position, or from the server's ids on the first bind.
        PriceNameAdapter priceNameAdapter = new PriceNameAdapter(context, priceNameLists);
        List<String> savedIds = isCheckMap.get(position);
        priceNameAdapter.getPnIdList().addAll(savedIds != null ? savedIds : serverIds);
        holder.gv_include_money.setAdapter(priceNameAdapter);
        List<String> pnIdList = priceNameAdapter.getPnIdList();
        // The map now holds the new grid adapter's list, so the list it held before for this
        // position no longer follows the check boxes.
        isCheckMap.put(position, pnIdList);

        StringBuilder sb = new StringBuilder();
        String building_name = buildingHousesInfo.getBuilding_name();
        String house_area = buildingHousesInfo.getHouse_area();
        String day_price = buildingHousesInfo.getDay_price();

        // Title is built as "<n>. <building>·<area>㎡·<decoration>", counting from 1, and a missing
        // part is skipped with its separator. For example, position 0, building A and area 120
        // with no decoration give "1. A·120㎡·"; the number only appears along with the building
        // name.
        if (!TextUtils.isEmpty(building_name)) {
            sb.append((position + 1) + ". " + building_name + "·");
        }
        if (!TextUtils.isEmpty(house_area)) {
            sb.append(house_area + "㎡" + "·");
        }
        String decoration_type_name = buildingHousesInfo.getDecoration_type_name();
        if (!TextUtils.isEmpty(decoration_type_name)) {
            sb.append(decoration_type_name);
        }

        if (!TextUtils.isEmpty(sb.toString())) {
            holder.house_name.setText(sb.toString());
        } else {
            holder.house_name.setText("");
        }
        // The old watchers are removed before setText, or filling a recycled row would run them
        // and write into the maps under the position the holder showed before.
        holder.editHousePrice.removeTextChangedListener(holder.housePriceWatcher);
        holder.editHouseEstimatedPrice.removeTextChangedListener(holder.houseEstimatedPriceWatcher);
        if (!TextUtils.isEmpty(day_price)) {
            holder.editHousePrice.setText(day_price);
        } else {
            holder.editHousePrice.setText("");
        }
        // The estimated price starts empty on every bind, and its map entry is reset to match.
        holder.editHouseEstimatedPrice.setText("");
        // The watchers are off while the texts are set, so the maps are given them here.
        HousePriceMap.put(position, holder.editHousePrice.getText().toString().trim());
        HouseEstimatedPriceMap.put(position, "");
        // A new watcher is made on each bind because it captures this bind's position; the holder
        // keeps it so the next bind can remove it.
        holder.housePriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the field again and trims it, so "  12 " is stored as "12".
                String housePriceStr = holder.editHousePrice.getText().toString().trim();
                HousePriceMap.put(position, housePriceStr);
            }
        };
        holder.editHousePrice.addTextChangedListener(holder.housePriceWatcher);
        holder.houseEstimatedPriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String houseEstimatedPriceStr = holder.editHouseEstimatedPrice.getText().toString().trim();
                HouseEstimatedPriceMap.put(position, houseEstimatedPriceStr);
            }
        };
        holder.editHouseEstimatedPrice.addTextChangedListener(holder.houseEstimatedPriceWatcher);


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final TextView house_name;
        private final ClearEditText editHousePrice;
        private final ClearEditText editHouseEstimatedPrice;
        private final MyGridView gv_include_money;
        private TextWatcher housePriceWatcher;
        private TextWatcher houseEstimatedPriceWatcher;


        public MyHolder(View itemView) {
            super(itemView);
            house_name = itemView.findViewById(R.id.house_name);
            editHousePrice = itemView.findViewById(R.id.edit_house_price);
            editHouseEstimatedPrice = itemView.findViewById(R.id.edit_houseEstimatedPrice);
            gv_include_money = itemView.findViewById(R.id.gv_include_money);
        }
    }

    /**
     * Grid of fee check boxes for one row. It shares the PriceNameList objects with every other
     * row but owns pnIdList, the checked ids of its own row held as strings.
     */
    public class PriceNameAdapter extends BaseAdapter {
        private Context context;
        private List<PriceNameList> list;
        /**
         * Final and handed out by reference, which lets the outer map store it and see later
         * changes.
         */
        private final List<String> pnIdList;

        public PriceNameAdapter(Context context, List<PriceNameList> priceNameLists) {
            this.list = priceNameLists;
            this.context = context;

            pnIdList = new ArrayList<>();
        }

        public List<String> getPnIdList() {
            return pnIdList;
        }

        @Override
        public int getCount() {
            return (list == null) ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId carry no data; getView reads rows straight from list.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_hand_book_price_name_list, null);
                holder = new ViewHolder();

                holder.cb_price = convertView.findViewById(R.id.cb_price);
                convertView.setTag(holder); //绑定ViewHolder对象
            } else {
                holder = (ViewHolder) convertView.getTag(); //取出ViewHolder对象
            }

            final PriceNameList priceNameList = list.get(i);

            if (!TextUtils.isEmpty(priceNameList.getName())) {
                holder.cb_price.setText(priceNameList.getName());
            } else {
                holder.cb_price.setText("");
            }

            // The listener is replaced before setChecked, so a recycled box never runs the
            // previous item's listener, and the setChecked below runs this one, which brings the
            // item's selected flag in line with the box.
            holder.cb_price.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Checking adds the id only if it is absent and unchecking removes it, so
                    // pnIdList never holds duplicates.
                    if (b) {
                        priceNameList.setSelected(true);
                        if (!pnIdList.contains(priceNameList.getId() + "")) {
                            pnIdList.add(priceNameList.getId() + "");
                        }
                    } else {
                        priceNameList.setSelected(false);
                        pnIdList.remove(priceNameList.getId() + "");
                    }
                }
            });
            // The check box follows pnIdList, which holds this row's checked ids.
            if (pnIdList.contains(priceNameList.getId() + "")) {
                holder.cb_price.setChecked(true);
            } else {
                holder.cb_price.setChecked(false);
            }

            return convertView;
        }

        //试图容器
        class ViewHolder {

            CheckBox cb_price;
        }
    }

}
