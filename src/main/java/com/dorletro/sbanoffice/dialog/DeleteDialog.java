package com.dorletro.sbanoffice.dialog;

import android.content.Context;

import com.dorletro.sbanoffice.view.DeleteAllDialog;

/**
 * Confirm dialog for deletions; it works like DeleteAllDialog, whose listener it shares.
 */
public class DeleteDialog extends DeleteAllDialog {

    public DeleteDialog(Context context, int theme, DeleteDialogListener listener) {
        super(context, theme, listener);
    }

    public interface DeleteDialogListener extends DeleteAllDialogListener {
    }
}
