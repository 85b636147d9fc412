/*
 * Dialog built entirely in code: a white vertical panel with three numbered steps and a confirm
 * text that closes it. It is built only through createDialog, and an outside tap also closes it.
 */
package com.dorletro.sbanoffice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Guide dialog for the features that moved to the WeChat service account: it shows how to follow
 * the account and closes on its button or an outside tap.
 */
public class GifNiuBuildingBookDialog extends Dialog {

    /**
     * Private, so createDialog is the only way to get an instance.
     */
    private GifNiuBuildingBookDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp of padding; at density 3 that is 60 px.
        int padding = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView steps = new TextView(context);
        steps.setTextSize(15);
        steps.setLineSpacing(0, 1.4f);
        // Html.fromHtml turns the br tags into line breaks and colours the bracketed name with the
        // font tag.
        steps.setText(Html.fromHtml("1. 打开微信，搜索<font color='#4B84F9'>【牛大师数据】</font><br/>"
                + "2. 关注服务号<br/>3. 在服务号菜单中查看客户线索与楼书分享"));
        root.addView(steps);

        TextView confirm = new TextView(context);
        confirm.setText("我知道了");
        confirm.setTextSize(16);
        confirm.setTextColor(Color.parseColor("#4B84F9"));
        confirm.setGravity(Gravity.CENTER);
        // Top padding only, so the same 20 dp gap separates the confirm text from the steps.
        confirm.setPadding(0, padding, 0, 0);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(confirm);
        setContentView(root);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Returns a new dialog on each call; the caller still has to show it.
     */
    public static GifNiuBuildingBookDialog createDialog(Context context) {
        return new GifNiuBuildingBookDialog(context);
    }
}
