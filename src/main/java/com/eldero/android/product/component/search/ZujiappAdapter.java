/*
 * Feeds a list of LightAppBeanRead records into rows that show the name, the server department and
 * an icon loaded from the record's icon path. notifyRefresh replaces the data and notifyMore
 * appends to it, and each then calls notifyDataSetChanged. Deleting is left to the owner: a tap on
 * a row's delete image reports the position through the optional OnItemClickListener, and the
 * adapter itself never removes anything.
 */
package com.eldero.android.product.component.search;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBeanRead;

import java.util.ArrayList;
import java.util.List;

public class ZujiappAdapter extends BaseAdapter {


    /**
     * Same list object the caller passed in; notifyMore and getList act on it directly.
     */
    protected List<LightAppBeanRead> mInfos = new ArrayList<>();//本次列表数据
    protected OnItemClickListener mOnItemClickListener = null;

    private Activity mactivity;

    public ZujiappAdapter(Activity activity, List<LightAppBeanRead> list) {
        this.mactivity = activity;
        this.mInfos = list;
    }

    /**
     * 下拉刷新更新后台数据到适配器
     *
     * @param list 从后台获取的新数据列表
     */
    public void notifyRefresh(List<LightAppBeanRead> list) {
        this.mInfos = list;
        this.notifyDataSetChanged();
    }


    /**
     * 上拉加载更多将本次数据添加到前一次的列表中
     *
     * @param list 本次从后台获取的数据列表
     */
    public void notifyMore(List<LightAppBeanRead> list) {
        // Appends to the current list, so mInfos must not be null at this point.
        mInfos.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        if (mInfos == null || mInfos.size() < 0) {
            return 0;
        } else {
            return mInfos.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return mInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A new zuji_app row is inflated for every position; convertView is not reused.
        View view = LayoutInflater.from(mactivity).inflate(R.layout.zuji_app, parent, false);
        ImageView icon = (ImageView) view.findViewById(R.id.im_light_app);
        TextView appname = (TextView) view.findViewById(R.id.tv_app_name);
        TextView tv_belong = (TextView) view.findViewById(R.id.tv_belong);
        ImageView delete = (ImageView) view.findViewById(R.id.im_delete);
        appname.setText(mInfos.get(position).getAppname());
        String url = mInfos.get(position).getIconpath();
        tv_belong.setText(mInfos.get(position).getServerDepartment());


        // The same placeholder drawable is shown while loading and when loading fails; cross-fade
        // is off, so the image appears without fading in.
        new LoaderUtils.Builder().load(url).into(icon).
                placeholder(R.drawable.lightapp_placeholder_icon).
                error(R.drawable.lightapp_placeholder_icon).
                hasCrossFade(false).show();

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on delete do nothing; the position passed is the one
                // this row was built for.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(position);
            }
        });


        return view;
    }

    public List<LightAppBeanRead> getList() {
        return mInfos;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Implemented by the owner to act on a delete tap at the given list position.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
