/*
 * Subclass of the bottom option dialog whose callbacks go through a second interface with
 * differently named methods. It reuses the parent's argument storage and row building.
 */
package com.caldanor.yidengji.mylibrary.sdk;

/**
 * 选图片的底部选项框（拍照、图库），回调为 OnBottomImageListener 的 ...22 方法
 */
public class BottomDialogImage extends BottomDialog {

    public interface OnBottomImageListener {
        void onConfirm22();

        void ondilogkey22();

        void ondilogdiss22();

        void onItemClick22(int position);
    }

    public static BottomDialogImage newInstance(String title, String cancel, String[] items) {
        // Goes through the parent's with() so the same argument keys are filled on this subclass
        // instance.
        return with(new BottomDialogImage(), title, cancel, items);
    }

    public void setOnBottomImageListener(OnBottomImageListener listener) {
        // Wraps the given listener in an adapter that forwards each callback, with the same
        // position, to its ...22 counterpart. It replaces any listener set earlier, since the
        // parent holds only one.
        setOnBottomDialogListener(new OnBottomDialogListener() {
            @Override
            public void onConfirm() {
                listener.onConfirm22();
            }

            @Override
            public void ondilogkey() {
                listener.ondilogkey22();
            }

            @Override
            public void ondilogdiss() {
                listener.ondilogdiss22();
            }

            @Override
            public void onItemClick(int position) {
                listener.onItemClick22(position);
            }
        });
    }
}
