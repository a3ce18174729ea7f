package com.eldero.android.product.component.banshiold.content.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 办事页用的对话框(material 风格的调用方式)，以系统 AlertDialog 显示：标题、内容或等待转圈、
 * 单选列表(确定时回调选中项)、自定义视图，以及确定/取消/中间三个按钮(点后回调 ButtonCallback 并关闭)。
 */
public class MaterialDialog extends AlertDialog {

    private final Builder builder;
    private int selectedIndex;

    private MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        this.selectedIndex = builder.selectedIndex;
        setTitle(builder.title);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        if (builder.progress) {
            LinearLayout layout = new LinearLayout(builder.context);
            layout.setPadding(48, 48, 48, 48);
            layout.addView(new ProgressBar(builder.context));
            TextView text = new TextView(builder.context);
            text.setText(builder.content);
            text.setPadding(32, 0, 0, 0);
            layout.addView(text);
            setView(layout);
        } else if (builder.items != null) {
            ListView list = new ListView(builder.context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<>(builder.context, android.R.layout.simple_list_item_single_choice, builder.items));
            if (selectedIndex >= 0 && selectedIndex < builder.items.length) {
                list.setItemChecked(selectedIndex, true);
            }
            list.setOnItemClickListener((parent, view, position, id) -> selectedIndex = position);
            setView(list);
        } else if (builder.customView != null) {
            if (builder.wrapInScrollView) {
                ScrollView scroll = new ScrollView(builder.context);
                scroll.addView(builder.customView);
                setView(scroll);
            } else {
                setView(builder.customView);
            }
        } else {
            setMessage(builder.content);
        }
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (dialog, which) -> onPositive());
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (dialog, which) -> {
                if (builder.callback != null) {
                    builder.callback.onNegative(this);
                }
            });
        }
        if (builder.neutralText != null) {
            setButton(BUTTON_NEUTRAL, builder.neutralText, (dialog, which) -> {
                if (builder.callback != null) {
                    builder.callback.onNeutral(this);
                }
            });
        }
    }

    private void onPositive() {
        if (builder.singleChoiceCallback != null && builder.items != null
                && selectedIndex >= 0 && selectedIndex < builder.items.length) {
            builder.singleChoiceCallback.onSelection(this, null, selectedIndex, builder.items[selectedIndex]);
        }
        if (builder.callback != null) {
            builder.callback.onPositive(this);
        }
    }

    @Override
    public void show() {
        super.show();
        if (builder.negativeColor != 0 && getButton(BUTTON_NEGATIVE) != null) {
            getButton(BUTTON_NEGATIVE).setTextColor(builder.negativeColor);
        }
        if (builder.neutralColor != 0 && getButton(BUTTON_NEUTRAL) != null) {
            getButton(BUTTON_NEUTRAL).setTextColor(builder.neutralColor);
        }
    }

    public interface ListCallbackSingleChoice {
        /**
         * 确定时回调选中项；返回 true 表示接受该选择
         */
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public abstract static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }

        public void onNeutral(MaterialDialog dialog) {
        }
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private boolean progress;
        private boolean canceledOnTouchOutside = true;
        private View customView;
        private boolean wrapInScrollView;
        private CharSequence[] items;
        private int selectedIndex = -1;
        private ListCallbackSingleChoice singleChoiceCallback;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private CharSequence neutralText;
        private int negativeColor;
        private int neutralColor;
        private ButtonCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 系统对话框随应用主题显示
         */
        public Builder theme(Theme theme) {
            return this;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        /**
         * 显示等待转圈(不定进度)
         */
        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            return this;
        }

        public Builder progressIndeterminateStyle(boolean horizontal) {
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.singleChoiceCallback = callback;
            return this;
        }

        /**
         * 单选按钮随系统主题着色
         */
        public Builder widgetColorRes(int colorRes) {
            return this;
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder neutralText(CharSequence text) {
            this.neutralText = text;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder neutralColor(int color) {
            this.neutralColor = color;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
