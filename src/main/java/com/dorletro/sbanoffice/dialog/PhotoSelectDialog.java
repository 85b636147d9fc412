/*
 * Bottom action sheet offering take-photo, gallery and cancel choices. Callers set listeners
 * through the chained setters, call builder() to create the underlying Dialog and wire its views,
 * and then call show(). show, dismiss and setOnTouchOutside need builder() to have run first,
 * because mDialog is created there. Listeners are read from their fields at click time, so the
 * setters may be called before or after builder().
 */
package com.dorletro.sbanoffice.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;

public class PhotoSelectDialog {
    private Context mContext;
    /**
     * The default display, used only to size the sheet to the screen width.
     */
    private Display display;
    private Dialog mDialog;

    private TextView txtCancle;
    /**
     * Receives BUTTON_NEGATIVE when the cancel text is tapped. It is separate from
     * mOnCancelListener, which hears only a dialog cancel.
     */
    private DialogInterface.OnClickListener mOnCancleListener;

    private TextView takePic;
    private TextView takeGallery;
    private DialogInterface.OnClickListener mOnPicListener;
    private DialogInterface.OnClickListener mOnGalleryListener;

    private DialogInterface.OnCancelListener mOnCancelListener;

    public PhotoSelectDialog(Context context) {
        this.mContext = context;
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public PhotoSelectDialog setOnCancel(DialogInterface.OnCancelListener listener) {
        this.mOnCancelListener = listener;
        return this;
    }

    public PhotoSelectDialog setOnTakePic(DialogInterface.OnClickListener listener) {
        this.mOnPicListener = listener;
        return this;
    }

    public PhotoSelectDialog setOnTakeGallery(DialogInterface.OnClickListener listener) {
        this.mOnGalleryListener = listener;
        return this;
    }

    public PhotoSelectDialog setOnCancleListener(DialogInterface.OnClickListener listener) {
        this.mOnCancleListener = listener;
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Passing false also blocks the back key, because cancelable is set together with the
     * outside-touch setting.
     */
    public void setOnTouchOutside(boolean cancle) {
        mDialog.setCanceledOnTouchOutside(cancle);
        mDialog.setCancelable(cancle);
    }

    public PhotoSelectDialog builder() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.photo_select_dialg_style, null);
        // Makes the inflated sheet at least as wide as the screen.
        dialogView.setMinimumWidth(display.getWidth());

        //创建dialog
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setCanceledOnTouchOutside(true);

        //设置Window
        Window dialogWindow = mDialog.getWindow();
        // The x and y values of 0 set below leave no offset, so the sheet sits flush against the
        // bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        dialogWindow.setAttributes(layoutParams);

        //初始化txtCancle
        txtCancle = dialogView.findViewById(R.id.txtCancel);
        txtCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss(), while the dialog is still showing. A null
                // listener only skips the callback; the sheet still closes.
                if (mOnCancleListener != null) {
                    mOnCancleListener.onClick(mDialog, AlertDialog.BUTTON_NEGATIVE);
                }
                dismiss();
            }
        });

        //初始化takePic
        takePic = dialogView.findViewById(R.id.takePic);
        takePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPicListener != null) {
                    // The gallery button also reports BUTTON_POSITIVE, so a listener shared by
                    // both buttons cannot tell them apart by the which argument.
                    mOnPicListener.onClick(mDialog, AlertDialog.BUTTON_POSITIVE);
                }
                dismiss();
            }
        });

        //初始化takeGallery
        takeGallery = dialogView.findViewById(R.id.takeGallery);
        takeGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnGalleryListener != null) {
                    mOnGalleryListener.onClick(mDialog, AlertDialog.BUTTON_POSITIVE);
                }
                dismiss();
            }
        });

        //dialog cancle
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mOnCancelListener != null) {
                    mOnCancelListener.onCancel(mDialog);
                }
            }
        });

        mDialog.setContentView(dialogView);
        return this;
    }
}
