/*
 * Binds a list of ConsultEntity records to rows of sd_item_consultlist for a ListView. getView
 * reuses the recycled row view, looks up its four child views each time, and fills them from the
 * entity at that position. The row shows the reply department, the title, the submit time and an
 * answered marker.
 */
package com.eldero.android.product.appproject.minetab;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.util.ArrayList;

/**
 * 咨询列表适配器
 */
public class ConsultListAdapter extends BaseAdapter {

    private ArrayList<ConsultEntity> homeList = new ArrayList<ConsultEntity>();
    private Context context;//上下文

    /**
     * Keeps the caller's list object itself, so entries the caller adds appear once
     * notifyDataSetChanged is called.
     */
    public ConsultListAdapter(ArrayList<ConsultEntity> list, Context context) {
        this.homeList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return homeList.size();
    }

    @Override
    public Object getItem(int position) {
        return homeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConsultEntity entity = homeList.get(position);
        // A recycled convertView still holds the previous row's text and visibility, which is why
        // each view below is set in both branches.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sd_item_consultlist,
                    null);
        }
        TextView tvDept = (TextView) convertView.findViewById(R.id.tv_dept);// 回复部门
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);// 内容/名称
        TextView tvTime = (TextView) convertView.findViewById(R.id.tv_time);// 时间
        ImageView imgState = (ImageView) convertView.findViewById(R.id.img_state);//状态

        String answerdept = "";
        String isanswer = "";
        if (!TextUtils.isEmpty(entity.getAnswerdept())) {
            answerdept = entity.getAnswerdept();
        }
        if (!TextUtils.isEmpty(entity.getIsanswer())) {
            isanswer = entity.getIsanswer();
        }

        // INVISIBLE rather than GONE keeps the department line's space, so rows with and without a
        // department keep the same height.
        if (TextUtils.isEmpty(entity.getAnswerdept())) {
            tvDept.setVisibility(View.INVISIBLE);
        } else {
            tvDept.setText("办理机构：" + answerdept);
            tvDept.setVisibility(View.VISIBLE);
        }

        tvName.setText(entity.getTitletext());
        tvTime.setText("提交时间：" + entity.getSubmittime());
        // Only "1" shows the state image; empty, "0", "2" and "3" all hide it.
        if("1".equals(isanswer)){
            imgState.setVisibility(View.VISIBLE);
        }else{
            imgState.setVisibility(View.GONE);
        }

        return convertView;
    }
}
