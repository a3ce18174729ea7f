/*
 * Fills a list or grid with one cell per LightAppBean. Each cell shows the app's name, icon,
 * department, star rating, an auth-level label and an optional new-or-hot badge. Cells are reused
 * through a ViewHolder stored in the view's tag, so every bind sets each field again, including
 * blank or hidden states. A tap opens JSAppDetailActivity, but only for apps that have an id;
 * otherwise it shows a short toast. notifyRefresh replaces the list and redraws.
 */
package com.eldero.android.product.component.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.JSAppDetailActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.List;

public class HomeLocaloAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with its argument, so a null list makes getCount
     * throw.
     */
    private List<LightAppBean> hotColumns = new ArrayList<>();

    private Activity mactivity;
    private int mWidth;

    public HomeLocaloAdapter(List<LightAppBean> hotColumns, Activity mactivity, int mWidth) {
        this.hotColumns = hotColumns;
        this.mactivity = mactivity;
        this.mWidth = mWidth;
    }

    /**
     * Keeps the caller's list by reference and rebuilds the visible cells from it.
     */
    public void notifyRefresh(List<LightAppBean> hotColumns) {
        this.hotColumns = hotColumns;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return hotColumns.size();
    }

    @Override
    public Object getItem(int position) {
        return hotColumns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LightAppBean data = hotColumns.get(position);
        ViewHolder viewHolder = null;
        View view = null;

        // A cell is inflated once and its child views are cached in the holder. Later binds reuse
        // them through getTag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mactivity).inflate(R.layout.light_two_left, null);
            viewHolder.titleTv = (TextView) view.findViewById(R.id.tv_light_app);
            viewHolder.mImageView = (ImageView) view.findViewById(R.id.im_light_app);
            viewHolder.tv_belong = (TextView) view.findViewById(R.id.tv_belong);
            viewHolder.rate = (SimpleRatingBar)view.findViewById(R.id.rate);
            viewHolder.im_right_top = (ImageView) view.findViewById(R.id.im_right_top);
            viewHolder.tv_authlevel = (TextView)view.findViewById(R.id.tv_authlevel);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        viewHolder.titleTv.setText(data.getAppname());
        String path = data.getIconpath();
        // An empty or null department sets the text to "" so a reused cell does not keep the
        // previous app's department.
        if (data.getServerDepartment() != null && !"".equals(data.getServerDepartment())) {
            viewHolder.tv_belong.setText(data.getServerDepartment());
        } else {
            viewHolder.tv_belong.setText("");
        }
        // The level is parsed as a float, so "3.5" gives three and a half stars. Text that is not
        // a number makes Float.parseFloat throw NumberFormatException. An empty or null level sets
        // the rating to zero.
        if (data.getRecommendLevel() != null && !"".equals(data.getRecommendLevel())) {
            viewHolder.rate.setRating(Float.parseFloat(data.getRecommendLevel()));
        } else {
            viewHolder.rate.setRating(0f);
        }
        // A null applevel is treated like an unknown code. Codes "0" to "3"
        // map to four labels, and any other code blanks the label.
        switch (data.getApplevel() == null ? "" : data.getApplevel()){
            case "0":
                viewHolder.tv_authlevel.setText("注册用户");
                break;
            case "1":
                viewHolder.tv_authlevel.setText("初级认证");
                break;
            case "2":
                viewHolder.tv_authlevel.setText("中级认证");
                break;
            case "3":
                viewHolder.tv_authlevel.setText("高级认证");
                break;
            default:
                viewHolder.tv_authlevel.setText("");
        }
        // The same placeholder drawable is shown while loading and on failure, and cross-fade is
        // turned off.
        new LoaderUtils.Builder()
                .load(path)
                .into(viewHolder.mImageView)
                .placeholder(R.drawable.lightapp_placeholder_icon)
                .error(R.drawable.lightapp_placeholder_icon)
                .hasCrossFade(false)
                .show();
        // New wins over hot: with both flags "1", only the new badge is shown. GONE hides the
        // badge and frees its space on reused cells.
        if ("1".equals(data.getIsNew())) {
            viewHolder.im_right_top.setVisibility(View.VISIBLE);
            viewHolder.im_right_top.setBackgroundResource(R.drawable.newpic);
        } else if ("1".equals(data.getIsHot())) {
            viewHolder.im_right_top.setVisibility(View.VISIBLE);
            viewHolder.im_right_top.setBackgroundResource(R.drawable.hot);
        } else {
            viewHolder.im_right_top.setVisibility(View.GONE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id, name, recommend level and app level are passed on as raw strings. An
                // empty or null id stops the launch and shows the toast instead.
                if(data.getAppid() != null && !"".equals(data.getAppid())){
                    JSAppDetailActivity.intent(mactivity,data.getAppid(),data.getAppname(),data.getRecommendLevel(),data.getApplevel());
                }else{
                    ToastUtils.showShort("当前应用没有标识符，无法进入");
                }
            }
        });

        return view;
    }

    class ViewHolder {
        TextView titleTv;
        ImageView mImageView;
        TextView tv_belong;
        SimpleRatingBar rate;
        ImageView im_right_top;
        TextView tv_authlevel;
    }
}
