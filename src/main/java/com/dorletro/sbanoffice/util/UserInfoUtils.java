/*
 * Copies a fetched member profile into key-value storage through SharedPreferencesUtils, under
 * fixed keys such as phone, realName and level, for other code to read back by those keys.
 */
package com.dorletro.sbanoffice.util;

import android.content.Context;
import android.text.TextUtils;

import com.dorletro.sbanoffice.entry.GetMemberInfo;

public class UserInfoUtils {

    public static void saveData(Context context, GetMemberInfo dataBean) {
        SharedPreferencesUtils preferencesUtils = new SharedPreferencesUtils(context);
        GetMemberInfo.MemberInfoBean data = dataBean.getMemberInfo();
        // getMemberInfo() must be non-null, because data is dereferenced below without a check,
        // whereas a null getTo() only skips the client fields.
        GetMemberInfo.ToBean to = dataBean.getTo();


        if (to != null) {
            String clientName = to.getName();
            String clientPhone = to.getPhone();
            String clientImageUrl = to.getImageUrl();
            // TextUtils.isEmpty is true for null and for an empty string, so a blank value never
            // overwrites one already stored under that key.
            if (!TextUtils.isEmpty(clientName)) preferencesUtils.saveString("clientName", clientName);
            if (!TextUtils.isEmpty(clientPhone)) preferencesUtils.saveString("clientPhone", clientPhone);
            if (!TextUtils.isEmpty(clientImageUrl)) preferencesUtils.saveString("clientImageUrl", clientImageUrl);
        }

        if (!TextUtils.isEmpty(data.getPhone())) preferencesUtils.saveString("phone", data.getPhone());
        if (!TextUtils.isEmpty(data.getRealNickcompany())) preferencesUtils.saveString("realNickcompany", data.getRealNickcompany());
        if (!TextUtils.isEmpty(data.getRealCompany())) preferencesUtils.saveString("realCompany", data.getRealCompany());
        if (!TextUtils.isEmpty(data.getRealName())) preferencesUtils.saveString("realName", data.getRealName());
        if (!TextUtils.isEmpty(data.getActiveDistrict())) preferencesUtils.saveString("activeDistrict", data.getActiveDistrict()); //区域
        // The int fields are written unconditionally, so a zero id, level or score replaces any
        // earlier value.
        preferencesUtils.saveInt("id", data.getId());
        preferencesUtils.saveInt("level", data.getLevel());
        preferencesUtils.saveInt("score", data.getScore());
        if (!TextUtils.isEmpty(data.getImageUrl())) preferencesUtils.saveString("imageUrl", data.getImageUrl());
    }
}
