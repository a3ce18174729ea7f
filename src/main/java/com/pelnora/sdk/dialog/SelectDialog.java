/*
 * Bottom-sheet style dialog built in code: a list of names over a "取消" row. Tapping a name closes
 * the dialog and passes the tap to the listener with the name's index as position; "取消" only
 * closes it.
 */
package com.pelnora.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 底部选择框：列出 names，点一项交给 SelectDialogListener 并关闭，“取消”只关闭。
 */
public class SelectDialog extends Dialog {

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * listener must not be null, because a tap calls it without a check.
     */
    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Dismissed before the listener runs, so the listener can open another dialog without
            // this one in the way.
            dismiss();
            listener.onItemClick(parent, view, position, id);
        });
        root.addView(listView);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        // 30 pixels of top and bottom padding give the cancel row its height.
        cancel.setPadding(0, 30, 0, 30);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The window settings come after setContentView; gravity BOTTOM and full width make it sit
        // along the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
