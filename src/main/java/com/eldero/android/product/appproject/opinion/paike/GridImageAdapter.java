/*
 * Adapts an older setter and listener API onto PicAdapter. Each setter forwards to the matching
 * PicAdapter setter, and each listener interface is passed on as a method reference, so this class
 * keeps no state of its own.
 */
package com.eldero.android.product.appproject.opinion.paike;

import android.app.Activity;
import android.view.View;

import com.eldero.android.product.appproject.sdzwfw.opinion.PicAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 已选图片的九宫格（证件照片等）：即意见反馈的 PicAdapter，以这一版调用方的名称使用；
 * OnItemClickListener2 在一张图片被删除后收到剩下的图片数
 */
public class GridImageAdapter extends PicAdapter {

    public GridImageAdapter(Activity activity, onAddPicClickListener listener) {
        // The method reference is bound here, so a null listener throws NullPointerException at
        // construction rather than on a later click.
        super(activity, listener::onAddPicClick);
    }

    public void setList(List<LocalMedia> list) {
        setPicList(list);
    }

    public void setSelectMax(int selectMax) {
        setMaxPicCount(selectMax);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        setItemClickListener(listener::onItemClick);
    }

    public void setOnItemClickListener2(OnItemClickListener2 listener) {
        setPicCountListener(listener::onItemClick);
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position, View v);
    }
}
