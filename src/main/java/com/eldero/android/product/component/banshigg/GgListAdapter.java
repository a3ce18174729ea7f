/*
 * Binds each GgEntity of a caller-supplied list to one row view built from sd_item_gglist, filling
 * four text fields, a result text and a result icon. The adapter keeps the caller's list
 * reference, so getCount, getItem and getView all read whatever that list holds at the time of the
 * call.
 */
package com.eldero.android.product.component.banshigg;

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

public class GgListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Replaced by the constructor argument, which must not be null, since getCount calls size() on
     * it.
     */
    private ArrayList<GgEntity> homeList = new ArrayList<>();

    public GgListAdapter(ArrayList<GgEntity> homeList, Context context) {
        this.homeList = homeList;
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
        GgEntity banshioldChaxunEntity = homeList.get(position);
        // A recycled row keeps its earlier contents, so every field below is set again on each
        // call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sd_item_gglist, null);
        }

        TextView tv_name = convertView.findViewById(R.id.tv_name);
        TextView tv_applicant = convertView.findViewById(R.id.tv_applicant);
        TextView tv_sbh = convertView.findViewById(R.id.tv_sbh);
        TextView tv_time = convertView.findViewById(R.id.tv_time);
        TextView tv_result = convertView.findViewById(R.id.tv_result);
        ImageView img_result = convertView.findViewById(R.id.img_result);

        tv_name.setText(banshioldChaxunEntity.getProjectname());
        tv_applicant.setText(banshioldChaxunEntity.getApplicant());
        tv_sbh.setText(banshioldChaxunEntity.getProjid());
        tv_time.setText(banshioldChaxunEntity.getOccurtimestr());
        String doneresult = banshioldChaxunEntity.getDoneresult();
        // Null becomes an empty string, so the text view shows blank and the icon check below
        // falls to its else branch.
        if (TextUtils.isEmpty(doneresult)) {
            doneresult = "";
        }
        tv_result.setText(doneresult);
        // Only an exact match with this literal picks sd_gg_item_zyxk; any other value, including
        // the empty string, picks sd_gg_item_byxk.
        if ("准予许可".equals(doneresult)) {
            img_result.setImageResource(R.drawable.sd_gg_item_zyxk);
        } else {
            img_result.setImageResource(R.drawable.sd_gg_item_byxk);
        }

        return convertView;
    }

}
