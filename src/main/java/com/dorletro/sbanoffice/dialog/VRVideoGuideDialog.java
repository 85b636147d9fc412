/*
 * Centered guide dialog with a title and a confirm view whose taps go to a
 * VRVideoGuideDialogListener. createDialog stores the new dialog in a static field. The focus
 * handler, setMessage and setConfirmMessage all find views through that field and return it, so
 * they act on the most recently created dialog.
 */
package com.dorletro.sbanoffice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;

public class VRVideoGuideDialog extends Dialog implements View.OnClickListener{

    /**
     * Shared by all instances and replaced on each createDialog call.
     */
    private static VRVideoGuideDialog vrVideoGuideDialog;
    private Context context;
    private VRVideoGuideDialogListener listener;

    public VRVideoGuideDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public VRVideoGuideDialog(Context context, int theme, VRVideoGuideDialogListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    public static VRVideoGuideDialog createDialog(Context context, VRVideoGuideDialogListener listener) {
        vrVideoGuideDialog = new VRVideoGuideDialog(context, R.style.CustomProgressLoad, listener);
        vrVideoGuideDialog.setContentView(R.layout.dialog_vr_guide);
        vrVideoGuideDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Outside taps are ignored, but the back key still cancels because cancelable is left
        // unchanged.
        vrVideoGuideDialog.setCanceledOnTouchOutside(false);
        return vrVideoGuideDialog;
    }

    private TextView confirmText;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (vrVideoGuideDialog == null) {
            return;
        }

        // The confirm view is looked up again on every focus change, whether focus is gained or
        // lost.
        confirmText = vrVideoGuideDialog.findViewById(R.id.public_dialog_confirm);

        confirmText.setOnClickListener(this);
    }

    public VRVideoGuideDialog setConfirmMessage(String message) {
        // Relabels the confirm view itself rather than a separate message view.
        TextView dialogTitle = vrVideoGuideDialog.findViewById(R.id.public_dialog_confirm);
        if (dialogTitle != null) {
            dialogTitle.setText(message);
        }
        return vrVideoGuideDialog;
    }

    public VRVideoGuideDialog setMessage(String message) {
        TextView dialogTitle = vrVideoGuideDialog.findViewById(R.id.dialog_title);
        if (dialogTitle != null) {
            dialogTitle.setText(message);
        }
        return vrVideoGuideDialog;
    }

    @Override
    public void onClick(View v) {
        // Needs a listener, which only the three-argument constructor supplies.
        listener.onClick(v);
    }

    public interface VRVideoGuideDialogListener {
        void onClick(View v);
    }
}
