package com.dorletro.sbanoffice.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dorletro.sbanoffice.R;

/**
 * Confirm dialog around a caller-made view. Taps on the view's dialog_cancel and dialog_confirm
 * go to the listener, which tells them apart by id and closes the dialog itself.
 */
public class DeleteAllDialog extends Dialog implements View.OnClickListener {

    private DeleteAllDialogListener listener;

    public DeleteAllDialog(Context context, int theme, DeleteAllDialogListener listener) {
        super(context, theme);
        this.listener = listener;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        View cancel = view.findViewById(R.id.dialog_cancel);
        View confirm = view.findViewById(R.id.dialog_confirm);
        if (cancel != null) {
            cancel.setOnClickListener(this);
        }
        if (confirm != null) {
            confirm.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }

    public interface DeleteAllDialogListener {
        void onClick(View v);
    }
}
