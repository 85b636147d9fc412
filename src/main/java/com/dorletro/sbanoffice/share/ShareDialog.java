/*
 * Builds a bottom action sheet in code, with a row of two platform entries over a cancel entry,
 * and hands each tap to the listener the caller set. builder() lays out the views and creates the
 * Dialog that show() and dismiss() then use; each call to builder() replaces that Dialog. Taps
 * read the listener fields and mDialog only when they happen, so a callback gets whichever Dialog
 * is current.
 */
package com.dorletro.sbanoffice.share;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;

/**
 * Bottom sheet with WeChat friend, WeChat Moments and cancel entries. Call builder() before
 * show() or dismiss(). The listeners are read at tap time, so they may be set again before every
 * show.
 */
public class ShareDialog {

    private Context mContext;
    private Dialog mDialog;
    /**
     * Called by the friend entry; the Moments entry calls mOnWeChatFriendShare.
     */
    private DialogInterface.OnClickListener mOnWeChatShare;
    private DialogInterface.OnClickListener mOnWeChatFriendShare;
    private DialogInterface.OnClickListener mOnCancleListener;

    public ShareDialog(Context context) {
        this.mContext = context;
    }

    public ShareDialog setOnWeChatShare(DialogInterface.OnClickListener listener) {
        mOnWeChatShare = listener;
        return this;
    }

    /**
     * Moments.
     */
    public ShareDialog setOnWeChatFriendShare(DialogInterface.OnClickListener listener) {
        mOnWeChatFriendShare = listener;
        return this;
    }

    public ShareDialog setOnCancleListener(DialogInterface.OnClickListener listener) {
        mOnCancleListener = listener;
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public ShareDialog builder() {
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // A minimum width equal to the screen width in pixels makes the sheet span the screen.
        root.setMinimumWidth(mContext.getResources().getDisplayMetrics().widthPixels);

        LinearLayout platforms = new LinearLayout(mContext);
        // The row is horizontal by LinearLayout default, so width 0 with weight 1 splits it into
        // equal halves; 80 dp becomes pixels through density, e.g. 240 px at density 3.
        platforms.addView(entry("微信好友", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWeChatShare != null) {
                    // Neither platform entry dismisses the sheet; the listener gets it with
                    // BUTTON_POSITIVE and must close it if needed.
                    mOnWeChatShare.onClick(mDialog, AlertDialog.BUTTON_POSITIVE);
                }
            }
        }), new LinearLayout.LayoutParams(0, (int) (80 * density), 1));
        platforms.addView(entry("朋友圈", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWeChatFriendShare != null) {
                    mOnWeChatFriendShare.onClick(mDialog, AlertDialog.BUTTON_POSITIVE);
                }
            }
        }), new LinearLayout.LayoutParams(0, (int) (80 * density), 1));
        root.addView(platforms);

        root.addView(entry("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, the sheet stays open unless that listener dismisses it;
                // without one, the tap just dismisses.
                if (mOnCancleListener != null) {
                    mOnCancleListener.onClick(mDialog, AlertDialog.BUTTON_NEGATIVE);
                } else {
                    dismiss();
                }
            }
        }), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(root);
        // A touch outside closes the sheet without calling any of the listeners.
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        // When getWindow() returns null, the gravity is simply left unset.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
        return this;
    }

    /**
     * The look shared by all three entries is 15 sp centred text; the size comes from the
     * LayoutParams the caller passes with addView.
     */
    private TextView entry(String text, View.OnClickListener listener) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextSize(15);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(listener);
        return tv;
    }
}
