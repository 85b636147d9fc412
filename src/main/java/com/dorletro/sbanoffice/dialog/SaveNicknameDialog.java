/*
 * Centered input dialog with a confirm view and an editable text field; the caller reads the
 * entered text through getEt_error_info. createDialog stores the instance in its own
 * saveNicknameDialog field, and the focus handler and setMessage look up views through that field.
 * The text field is cached only once the window gains focus. Tapping outside closes the dialog.
 */
package com.dorletro.sbanoffice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;

public class SaveNicknameDialog extends Dialog implements View.OnClickListener{

    /**
     * A self-reference that only createDialog sets. It stays null for dialogs made directly with a
     * constructor.
     */
    private SaveNicknameDialog saveNicknameDialog;
    private Context context;
    private SaveNicknameDialogListener listener;


    public SaveNicknameDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public SaveNicknameDialog(Context context, int theme, SaveNicknameDialogListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    public static SaveNicknameDialog createDialog(Context context, SaveNicknameDialogListener listener) {
        SaveNicknameDialog saveNicknameDialog = new SaveNicknameDialog(context, R.style.CustomProgressLoad, listener);
        saveNicknameDialog.saveNicknameDialog = saveNicknameDialog;
        saveNicknameDialog.setContentView(R.layout.dialog_save_nickname);
        saveNicknameDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        saveNicknameDialog.setCanceledOnTouchOutside(true);
        return saveNicknameDialog;
    }

    private TextView tv_confirm;
    private EditText et_error_info;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (saveNicknameDialog == null) {
            return;
        }

        tv_confirm = saveNicknameDialog.findViewById(R.id.tv_confirm);
        // Cached here so that getEt_error_info can read it. Before the first focus change the
        // field is still null.
        et_error_info = saveNicknameDialog.findViewById(R.id.et_error_info);

        tv_confirm.setOnClickListener(this);
    }

    public SaveNicknameDialog setMessage(String message) {
        // Pre-fills the editable field, which works because an EditText is a TextView.
        TextView dialogTitle = saveNicknameDialog.findViewById(R.id.et_error_info);
        if (dialogTitle != null) {
            dialogTitle.setText(message);
        }
        return saveNicknameDialog;
    }

    @Override
    public void onClick(View v) {
       if(listener != null){
           listener.onClick(v);
       }
    }

    public interface SaveNicknameDialogListener {
        void onClick(View v);
    }

    public String getEt_error_info() {
        // Call this only after the dialog has gained focus, when et_error_info has been assigned.
        return et_error_info.getText().toString();
    }
}
