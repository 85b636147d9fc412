/*
 * Centered dialog on the dialog_vr_webview layout whose single confirm view passes taps on to a
 * VRVideoWebViewDialogListener. Unlike the guide dialog, it keeps no static instance: createDialog
 * returns a local variable, and every lookup uses this dialog's own views. Several of these
 * dialogs can therefore coexist.
 */
package com.dorletro.sbanoffice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;

public class VRVideoWebViewDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private VRVideoWebViewDialogListener listener;

    public VRVideoWebViewDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public VRVideoWebViewDialog(Context context, int theme, VRVideoWebViewDialogListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    public static VRVideoWebViewDialog createDialog(Context context, VRVideoWebViewDialogListener listener) {
        VRVideoWebViewDialog vrVideoGuideDialog = new VRVideoWebViewDialog(context, R.style.CustomProgressLoad, listener);
        vrVideoGuideDialog.setContentView(R.layout.dialog_vr_webview);
        vrVideoGuideDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Taps outside the window do not close it.
        vrVideoGuideDialog.setCanceledOnTouchOutside(false);
        return vrVideoGuideDialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs whenever focus is gained or lost, attaching the same listener again each time.
        TextView confirmText = findViewById(R.id.public_dialog_confirm);

        confirmText.setOnClickListener(this);
    }

    public VRVideoWebViewDialog setMessage(String message) {
        TextView dialogTitle = findViewById(R.id.dialog_title);
        // The view is null before setContentView has run, as happens with the one-argument
        // constructor.
        if (dialogTitle != null) {
            dialogTitle.setText(message);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // A dialog built without a listener simply ignores taps.
        if(listener != null){
        listener.onClick(v);
        }
    }

    public interface VRVideoWebViewDialogListener {
        void onClick(View v);
    }
}
