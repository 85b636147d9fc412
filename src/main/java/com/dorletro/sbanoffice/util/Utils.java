/*
 * Mixes static state shared across screens with unrelated helpers. The public static fields act as
 * global markers: navigation targets described by their own comments, and edit flags for the
 * brochure and handbook editors, which clearChangeType and clearHandBookChangeType reset. The
 * helpers cover network and storage checks, device identity, input checks and filtering, number
 * and time formatting, broker-level display and window alpha.
 */
package com.dorletro.sbanoffice.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.pulltorefreshlistview.PullToRefreshListView;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 公共工具与跨页面共享的状态
 */
public class Utils {

    /**
     * 首页当前标签，3 表示客户页；其它为 -1
     */
    public static int CURRENT = -1;
    /**
     * 客户页当前子页：0 房源，1 楼盘
     */
    public static int CURRENT_CLIENT = -1;
    /**
     * 推送待处理的客户子页：0 房源，1 楼盘，-1 无
     */
    public static int INDEX_CLIENT = -1;
    /**
     * 推送待处理的客户线索子页，-1 无
     */
    public static int INDEX_CLIENT_BASE = -1;
    /**
     * 大于 0 时首页打开后直接进入客户页
     */
    public static int OPEN = 0;
    public static int homepage = -1;
    public static boolean VersionUpdateActivityIsShow = false;

    // 制作楼书时各项是否已修改，返回时据此提示
    public static boolean isChangeName = false;
    public static boolean isChangeLogo = false;
    public static boolean isChangeHead = false;
    public static boolean isChangeYear = false;
    public static boolean isChangeDesc = false;
    public static boolean isChangeBuilding = false;

    // 制作房源手册时各项是否已修改
    public static boolean isChangeHandBookTitle = false;
    public static boolean isChangeHandBookConsumerName = false;
    public static boolean isChangeHandBookAddHouse = false;

    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Shared by every caller of isFastDoubleClick, so a tap on one button can make a tap on
     * another count as fast.
     */
    private static long lastClickTime;

    /**
     * 经纪人等级 1-5 的底色：银牌、金牌、铂金、钻石、星耀
     */
    private static final int[] LEVEL_COLORS = {
            Color.parseColor("#A9B3C1"), Color.parseColor("#E3B452"), Color.parseColor("#8AA6C1"),
            Color.parseColor("#6C8CE6"), Color.parseColor("#A070E0")
    };

    /**
     * Matches one code point above U+FFFF, which removes most emoji whole, any control character,
     * or one of the double quote, apostrophe, angle brackets, backslash and ampersand.
     */
    private static final Pattern SPECIAL_CHARS = Pattern.compile("[\\x{10000}-\\x{10FFFF}\\p{Cntrl}\"'<>\\\\&]");

    public static boolean netWork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static boolean hasSdcard() {
        // True only in the MEDIA_MOUNTED state, so storage mounted read-only counts as absent.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 设备标识：IMEI，取不到时用 ANDROID_ID
     */
    public static String getPhoneSign(Context context) {
        String sign = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                sign = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            LogUtils.d("getDeviceId: " + e.getMessage());
        }
        if (TextUtils.isEmpty(sign)) {
            sign = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return sign;
    }

    /**
     * 大陆手机号：1 开头的 11 位数字
     */
    public static boolean isChinaPhoneLegal(String phone) {
        // matches needs the whole string to fit: a 1, a second digit from 3 to 9, then nine
        // digits, 11 in all, so a second digit of 2 or a twelfth digit fails.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 两次点击间隔小于 500ms 时返回 true
     */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // The first call compares against 0 and returns false; calls at 1000 and 1400 ms make the
        // second return true, and lastClickTime moves on either way, so steady taps 400 ms apart
        // keep returning true.
        boolean fast = now - lastClickTime < MIN_CLICK_DELAY_TIME;
        lastClickTime = now;
        return fast;
    }

    public static boolean isOdd(int number) {
        // Tests against 0 rather than 1 because Java's % keeps the sign: -3 % 2 is -1.
        return number % 2 != 0;
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG drops any alpha channel, and Base64.DEFAULT breaks the output into lines.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Resets the six brochure flags so the next edit starts with nothing marked as changed.
     */
    public static void clearChangeType() {
        isChangeName = false;
        isChangeLogo = false;
        isChangeHead = false;
        isChangeYear = false;
        isChangeDesc = false;
        isChangeBuilding = false;
    }

    public static void clearHandBookChangeType() {
        isChangeHandBookTitle = false;
        isChangeHandBookConsumerName = false;
        isChangeHandBookAddHouse = false;
    }

    /**
     * 保留 digitCount 位小数，separateThousands 为 true 时加千分位
     */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        // Builds the pattern digit by digit: 2 digits with separators give #,##0.00, so 1234.5
        // becomes 1,234.50; with 0 digits the pattern is just 0 and DecimalFormat's default
        // half-even rounding turns 1234.5 into 1234.
        StringBuilder pattern = new StringBuilder(separateThousands ? "#,##0" : "0");
        if (digitCount > 0) {
            pattern.append('.');
            for (int i = 0; i < digitCount; i++) {
                pattern.append('0');
            }
        }
        return new DecimalFormat(pattern.toString()).format(number);
    }

    /**
     * 秒数转成 mm:ss，如 125 得 02:05
     */
    public static String formatNumberToMinuteSecond(long seconds) {
        // Minutes are not capped at 59: 3725 seconds gives 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static List<String> getRenovationTypeList() {
        return Arrays.asList("精装", "简装", "毛坯");
    }

    public static List<String> getCanRegisterTypeList() {
        return Arrays.asList("可注册", "不可注册");
    }

    /**
     * 业主类型 id 转名称，未知 id 返回空串
     */
    public static String getOwnerType(String owerTypeId) {
        // Comparing from the literal side lets a null id fall through to the empty string.
        if ("1".equals(owerTypeId)) {
            return "大业主";
        } else if ("2".equals(owerTypeId)) {
            return "小业主";
        }
        return "";
    }

    /**
     * 经纪人等级名称，等级 1-5
     */
    public static String getLevel(int level) {
        // Indexes the VIP list through levelIndex, so that list needs an entry at each of the five
        // positions.
        return VipDataUtils.instance().getVipList().get(levelIndex(level)).getVipLevel();
    }

    public static void setLevelPicLittle(ImageView imageView, int level) {
        imageView.setImageResource(levelDrawable(level));
    }

    public static void setLevelPicMedium(ImageView imageView, int level) {
        imageView.setImageResource(levelDrawable(level));
    }

    public static void setPhoneLevelPicLittle(ImageView imageView, int level) {
        imageView.setImageResource(levelDrawable(level));
    }

    public static void setLevelPicMediumAndBackground(View background, ImageView imageView, int level) {
        setLevelPicMedium(imageView, level);
        background.setBackgroundColor(LEVEL_COLORS[levelIndex(level)]);
    }

    private static int levelDrawable(int level) {
        return VipDataUtils.instance().getVipList().get(levelIndex(level)).getDrawableId();
    }

    /**
     * 超出 1-5 的等级按最低等级显示
     */
    private static int levelIndex(int level) {
        // Maps levels 1 to 5 onto indexes 0 to 4: level 3 gives 2, while 0, negatives and 6 all
        // give 0.
        return level >= 1 && level <= LEVEL_COLORS.length ? level - 1 : 0;
    }

    /**
     * 房源状态标签：显示状态文字，已失效为灰底，其它为主题色底
     */
    public static void setOwnMineHouseReleaseStatusBackground2(Context context, TextView textView, String status) {
        textView.setText(status);
        // Only an exact match on the expired text picks the grey color; any other status, null
        // included, gets the theme color.
        int color = "已失效".equals(status) ? R.color.yishixiao_color : R.color.client_tab_color;
        textView.setBackgroundColor(ContextCompat.getColor(context, color));
    }

    /**
     * 周边检索结果的地图标注图标
     */
    public static int getMarkerDrawable(int tabPosition) {
        return R.drawable.icon_marka_address_map;
    }

    /**
     * 改变页面透明度，弹窗时变暗，关闭时恢复 1
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Window alpha runs from 0 (fully transparent) to 1 (opaque), and the change applies only
        // once setAttributes is called.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 输入时去掉表情等特殊字符
     */
    public static void setTextViewWatcher(TextView textView) {
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Walks backwards so a deletion doesn't shift the indexes still to visit; both
                // halves of a surrogate pair are deleted one by one, so a whole emoji goes. Each
                // delete runs the watcher again, and that pass finds nothing left to remove.
                for (int i = s.length() - 1; i >= 0; i--) {
                    if (Character.isSurrogate(s.charAt(i))) {
                        s.delete(i, i + 1);
                    }
                }
            }
        });
    }

    /**
     * 去掉表情、控制字符和引号、尖括号、反斜杠、&
     */
    public static String stringFilter(String str) {
        // trim runs after the removal, so spaces left at the ends also go: " a<b> " becomes "ab".
        return SPECIAL_CHARS.matcher(str).replaceAll("").trim();
    }

    /**
     * 下拉刷新头显示最后更新时间
     */
    public static void setLastUpdateTime(PullToRefreshListView listView) {
        // The label shows the current local time as month-day hour:minute.
        String time = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
        listView.setLastUpdatedLabel(time);
    }
}
