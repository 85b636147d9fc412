/*
 * Shows a centered notice with two fixed lines of text and passes taps on to a caller-supplied
 * listener. Outside taps do not close it. createDialog builds the instance and applies the layout
 * and window settings. The text and the click wiring are applied later, in onWindowFocusChanged,
 * once the window's views exist.
 */
package com.dorletro.sbanoffice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dorletro.sbanoffice.R;

/**
 * 楼书分享迁移提示弹框
 **/
public class NiuBuildingBookDialog extends Dialog implements View.OnClickListener {

    private Context context;
    /**
     * Receives taps on both the content line and the confirm view. Only the three-argument
     * constructor sets it, and createDialog uses that constructor.
     */
    private NiuBuildingBookDialogListener listener;

    public NiuBuildingBookDialog(Context context) {
        super(context);
        this.context = context;
    }

    public NiuBuildingBookDialog(Context context, int theme, NiuBuildingBookDialogListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    public static NiuBuildingBookDialog createDialog(Context context, NiuBuildingBookDialogListener listener) {
        NiuBuildingBookDialog dialog = new NiuBuildingBookDialog(context, R.style.CustomProgressLoad, listener);
        dialog.setContentView(R.layout.dialog_niu_building_book);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This runs on every focus change, whether focus is gained or lost, so the listeners and
        // texts are applied again each time. It also replaces any text that setMessage wrote to
        // dialog_content earlier.
        findViewById(R.id.dialog_content).setOnClickListener(this);
        findViewById(R.id.public_dialog_confirm).setOnClickListener(this);

        TextView dialog_content = findViewById(R.id.dialog_content);
        TextView dialog_content_top = findViewById(R.id.dialog_content_top);
        dialog_content_top.setText("楼书分享功能已经挪到微信服务号里");
        dialog_content.setText(Html.fromHtml("搜索并关注<font color='#4B84F9'>【示例服务号】</font>进行查看"));
    }


    public NiuBuildingBookDialog setMessage(String message) {
        TextView dialogTitle = findViewById(R.id.dialog_content);
        // The view is null when no layout has been set, as happens with the one-argument
        // constructor.
        if (dialogTitle != null) {
            dialogTitle.setText(message);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }

    public interface NiuBuildingBookDialogListener {
        void onClick(View v);
    }
}
