/*
 * Builds fixed lists of VIP tier models and statistics-item models, and provides helpers that
 * find, reset and zero the selection and counts of a statistics list. Callers reach it through one
 * lazily created instance, which holds no state. Each getter builds a new list on every call, so
 * callers can change it freely with the selection and reset helpers without affecting later calls.
 */
package com.dorletro.sbanoffice.util;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.StatisticsItemModel;
import com.dorletro.sbanoffice.entry.VipModel;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP信息相关的辅助类（单例模式）
 */
public class VipDataUtils {
    /**
     * The constructor is private, so the holder's single instance is the only one created.
     */
    private VipDataUtils() {
    }

    public static VipDataUtils instance() {
        return VipDataUtils.SingletonHolder.INSTANCE; // 加载时不会初始化静态变量INSTANCE， 因为没有主动使用，直到调用instance时，才会加载Instance，因此也是延迟加载
    }

    /**
     * 单例模式中 静态内部类 与 final 的配合使用
     */
    private static class SingletonHolder {
        /**
         * The JVM creates this instance on the holder's first use, and class initialization runs
         * only once even across threads.
         */
        private static final VipDataUtils INSTANCE = new VipDataUtils();
    }

    // 获取vip模型
    public List<VipModel> getVipList() {
        // Entries run from the silver tier to the star tier, each pairing a drawable id with its
        // display label.
        List<VipModel> vipList = new ArrayList<>();
        vipList.clear();
        vipList.add(new VipModel(R.drawable.icon_vip_silver, "银牌经纪人"));
        vipList.add(new VipModel(R.drawable.icon_vip_gold, "金牌经纪人"));
        vipList.add(new VipModel(R.drawable.icon_vip_platinum, "铂金经纪人"));
        vipList.add(new VipModel(R.drawable.icon_vip_diamond, "钻石经纪人"));
        vipList.add(new VipModel(R.drawable.icon_vip_star, "星耀经纪人"));
        return vipList;
    }

    // 获取统计模型
    public List<StatisticsItemModel> getStatisticsList() {
        List<StatisticsItemModel> statisticsList = new ArrayList<>();
        statisticsList.clear();
        // The fourth argument is a type id from 1 to 6, and each count starts as the string "0".
        // Only this first entry is marked selected, so IsSelectedStatisticsModel returns 0 for a
        // fresh list.
        statisticsList.add(new StatisticsItemModel(R.drawable.icon_statistics_building, R.drawable.icon_statistics_building_selected, 1, "楼盘", "0", true));
        statisticsList.add(new StatisticsItemModel(R.drawable.icon_statistics_house, R.drawable.icon_statistics_house_selected, 2, "房源", "0", false));
        statisticsList.add(new StatisticsItemModel(R.drawable.icon_statistics_handbook, R.drawable.icon_statistics_handbook_selected, 3, "楼书", "0", false));
        statisticsList.add(new StatisticsItemModel(R.drawable.icon_statistics_building_vr, R.drawable.icon_statistics_building_vr_selected, 4, "楼盘全景", "0", false));
        statisticsList.add(new StatisticsItemModel(R.drawable.icon_statistics_house_vr, R.drawable.icon_statistics_house_vr_selected, 5, "房源全景", "0", false));
        statisticsList.add(new StatisticsItemModel(R.drawable.icon_statistics_vr_video, R.drawable.icon_statistics_vr_video_selected, 6, "全景视频", "0", false));

        return statisticsList;
    }

    // 获取经纪人统计模型
    public List<StatisticsItemModel> getBrokerStatisticsList() {
        List<StatisticsItemModel> statisticsList = new ArrayList<>();
        statisticsList.clear();
        // This list leaves out id 2 and the building entry, and uses a summary entry as id 1.
        // Because nothing starts selected, IsSelectedStatisticsModel also reports position 0 here.
        statisticsList.add(new StatisticsItemModel(R.drawable.icon_statistics_total, R.drawable.icon_statistics_total_selected, 1, "汇总", "0", false));
        statisticsList.add(new StatisticsItemModel(R.drawable.icon_statistics_handbook, R.drawable.icon_statistics_handbook_selected, 3, "楼书", "0", false));
        statisticsList.add(new StatisticsItemModel(R.drawable.icon_statistics_building_vr, R.drawable.icon_statistics_building_vr_selected, 4, "楼盘全景", "0", false));
        statisticsList.add(new StatisticsItemModel(R.drawable.icon_statistics_house_vr, R.drawable.icon_statistics_house_vr_selected, 5, "房源全景", "0", false));
        statisticsList.add(new StatisticsItemModel(R.drawable.icon_statistics_vr_video, R.drawable.icon_statistics_vr_video_selected, 6, "全景视频", "0", false));

        return statisticsList;
    }

    // 获取被选中的模型位置
    public int IsSelectedStatisticsModel(List<StatisticsItemModel> statisticsList) {
        // The result is the index of the first selected entry. It is 0 when none is selected or
        // the list is empty, so "first item selected" and "nothing selected" give the same answer.
        int position = 0;
        for (int i = 0; i < statisticsList.size(); i++) {
            if (statisticsList.get(i).isSelect()) {
                position = i;
                break;
            }
        }
        LogUtils.d("获取被选中的数据统计项:" + position);
        return position;
    }

    // 恢复默认选中项（第一项）
    public void resetStatisticsListSelect(List<StatisticsItemModel> statisticsList) {
        for (int i = 0; i < statisticsList.size(); i++) {
            statisticsList.get(i).setSelect(false);
        }
        // The list must not be empty, because get(0) throws IndexOutOfBoundsException on an empty
        // list.
        statisticsList.get(0).setSelect(true);
    }

    /**
     * Sets every entry's count back to "0" and leaves the selection as it is.
     */
    public void resetStatisticsList(List<StatisticsItemModel> statisticsList) {
        for (int i = 0; i < statisticsList.size(); i++) {
            statisticsList.get(i).setStatisticsNumber("0");
        }
    }

}
