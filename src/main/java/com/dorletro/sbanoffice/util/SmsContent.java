/*
 * Watches the SMS provider and, on each change, reads the newest inbox message and forwards its
 * first six-digit number to the Handler. The result is sent as a message with what set to 1 and
 * the code as obj. The Handler given to the constructor both runs onChange and receives the
 * result. The observer does nothing until it is registered with a ContentResolver.
 */
package com.dorletro.sbanoffice.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsContent extends ContentObserver {

        private Context mContext;
        private Handler mHandler;


        public SmsContent(Context context, Handler handler) {
                super(handler);
                this.mContext=context;
                this.mHandler=handler;
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
                super.onChange(selfChange, uri);
                // Notifications for the raw URI are ignored; any other change URI triggers a read
                // of the inbox.
                if (uri.toString().equals("content://sms/raw")) {
                        return;

                }
                Uri inboxUri = Uri.parse("content://sms/inbox");
                // Sorting by date descending puts the newest message first, so moveToFirst reads
                // only that one.
                Cursor c = mContext.getContentResolver().query(inboxUri, null, null, null, "date desc");
                if(c!=null){
                        if(c.moveToFirst()){
                                String address = c.getString(c.getColumnIndex("address"));
                                String body = c.getString(c.getColumnIndex("body"));
                                LogUtils.i("lgy","address:"+address);
                                // 取短信中的6位验证码
                                Pattern pattern = Pattern.compile("(\\d{6})");
                                Matcher matcher = pattern.matcher(body);
                                if(matcher.find()){
                                        String code = matcher.group(0);
                                        // Receivers tell this message apart by what being 1; obj
                                        // carries the code string.
                                        Message msg=mHandler.obtainMessage(1,code);
                                        mHandler.sendMessage(msg);
                                        LogUtils.i("lgy","code received");
                                }
                        }
                        // Closed after the moveToFirst check, so the cursor is released even when
                        // the inbox is empty.
                        c.close();//千万记得关闭cursor，否则会出现很严重的问题
                }
        }
}
