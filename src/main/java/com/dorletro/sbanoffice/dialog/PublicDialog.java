/*
 * Centered confirm/cancel dialog whose two buttons pass taps on to a
 * DeleteDialog.DeleteDialogListener. createDialog records the new instance in a static field
 * shared by all instances. onWindowFocusChanged checks that field before wiring the buttons, and
 * setTitile returns it.
 */
package com.dorletro.sbanoffice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;

/**
 * 修改删除弹框
 *
 * **/

public class PublicDialog extends Dialog implements View.OnClickListener{

	private  Context context = null;
	/**
	 * Last created dialog.
	 */
	private static PublicDialog customProgressDialog = null;
	/**
	 * Only the three-argument constructor sets this, and createDialog uses that constructor.
	 */
	private DeleteDialog.DeleteDialogListener listener;

	public PublicDialog(Context context) {
		super(context);
		this.context = context;
	}

	public PublicDialog(Context context, int theme, DeleteDialog.DeleteDialogListener listener) {
		super(context, theme);
		this.context = context;
		this.listener = listener;
	}

	public static PublicDialog createDialog(Context context, DeleteDialog.DeleteDialogListener listener){

		customProgressDialog = new PublicDialog(context,R.style.CustomProgressLoad, listener);
		customProgressDialog.setContentView(R.layout.public_dialog);
		customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		customProgressDialog.setCanceledOnTouchOutside(false);


		return customProgressDialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		// Skips the button wiring until some dialog has been made through createDialog.
		if (customProgressDialog == null){
			return;
		}

		Button confirm = findViewById(R.id.public_dialog_confirm);
		Button cancel = findViewById(R.id.public_dialog_cancel);

		confirm.setOnClickListener(this);
		cancel.setOnClickListener(this);

	}

public PublicDialog setTitile(String strTitle){

	// Returns the last dialog built by createDialog, which can be a different instance from this
	// one.
	return customProgressDialog;
}

	public PublicDialog setMessage(String strMessage){
		// Writes to the dialog_title view and returns this instance for chaining.
		TextView tvMsg = findViewById(R.id.dialog_title);

		if (tvMsg != null){
			tvMsg.setText(strMessage);
		}

		return this;
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}

}
