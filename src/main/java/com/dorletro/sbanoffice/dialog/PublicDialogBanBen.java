/*
 * Centered confirm/cancel dialog on the public_dialogs layout, with an extra option to hide the
 * cancel button. Unlike PublicDialog, every view lookup goes through the static
 * customProgressDialog. As a result, the button wiring, setMessage and deleteCancel act on the
 * dialog most recently built by createDialog, and they return that dialog for chaining.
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

public class PublicDialogBanBen extends Dialog implements View.OnClickListener{

	private  Context context = null;
	/**
	 * Each createDialog call overwrites this field. Creating a second dialog therefore sends the
	 * first dialog's lookups to the second one.
	 */
	private static PublicDialogBanBen customProgressDialog = null;
	private DeleteDialog.DeleteDialogListener listener;

	public PublicDialogBanBen(Context context) {
		super(context);
		this.context = context;
	}

	public PublicDialogBanBen(Context context, int theme, DeleteDialog.DeleteDialogListener listener) {
		super(context, theme);
		this.context = context;
		this.listener = listener;
	}

	public static PublicDialogBanBen createDialog(Context context, DeleteDialog.DeleteDialogListener listener){

		customProgressDialog = new PublicDialogBanBen(context,R.style.CustomProgressLoad, listener);
		customProgressDialog.setContentView(R.layout.public_dialogs);
		customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		customProgressDialog.setCanceledOnTouchOutside(false);


		return customProgressDialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		// There is nothing to wire until createDialog has run at least once.
		if (customProgressDialog == null){
			return;
		}

		Button confirm = customProgressDialog.findViewById(R.id.public_dialog_confirm);
		Button cancel = customProgressDialog.findViewById(R.id.public_dialog_cancel);

		confirm.setOnClickListener(this);
		cancel.setOnClickListener(this);


	}

public PublicDialogBanBen setTitile(String strTitle){

	return customProgressDialog;
}

	public PublicDialogBanBen setMessage(String strMessage){
		TextView tvMsg = customProgressDialog.findViewById(R.id.dialog_title);

		if (tvMsg != null){
			tvMsg.setText(strMessage);
		}

		return customProgressDialog;
	}
	public PublicDialogBanBen deleteCancel(){
		Button cancel = customProgressDialog.findViewById(R.id.public_dialog_cancel);
		// GONE also frees the button's layout space. The focus handler still attaches a listener
		// to the button, but a hidden view receives no taps.
		cancel.setVisibility(View.GONE);
		return customProgressDialog;
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}

}
