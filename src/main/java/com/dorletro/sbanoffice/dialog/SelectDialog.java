/*
 * Bottom sheet built in code: a centred list of names, an 8 dp grey gap and a cancel row, all
 * inside a full-width window pinned to the bottom. Tapping a name dismisses the sheet and passes
 * the tap on to the listener. Cancel and outside taps only dismiss.
 */
package com.dorletro.sbanoffice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Bottom sheet listing the given names with a cancel entry below. A tap on a name closes the sheet
 * and reports the name's position to the listener.
 */
public class SelectDialog extends Dialog {

    /**
     * The theme decides the window's look; names supplies the rows in order.
     */
    public SelectDialog(Context context, int theme, final SelectDialogListener listener, List<String> names) {
        super(context, theme);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));

        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        // The anonymous subclass only centres the text of the platform's single-line row.
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before notifying, so the sheet is already closing when the listener
                // runs; with a null listener a tap just closes it.
                dismiss();
                if (listener != null) {
                    // position is the index into names, so the caller maps it back to its own
                    // list.
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
        // The list wraps its content, so the sheet is only as tall as its rows and the cancel row.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextSize(16);
        cancel.setBackgroundColor(Color.WHITE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The cancel row is 48 dp high, and the 8 dp top margin shows the grey root background as
        // a gap above it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density));
        lp.topMargin = (int) (8 * density);
        root.addView(cancel, lp);
        setContentView(root);

        Window window = getWindow();
        // Bottom gravity and full width give the sheet shape; the null check skips this if the
        // dialog has no window.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // An outside tap dismisses without calling the listener, just as cancel does.
        setCanceledOnTouchOutside(true);
    }

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
