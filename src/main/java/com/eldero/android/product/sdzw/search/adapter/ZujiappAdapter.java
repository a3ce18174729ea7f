/*
 * Shows a list of LightAppBeanRead apps with each app's name, its department and an icon loaded
 * from the entry's icon path, and each row has a delete image. The adapter removes nothing itself.
 * A tap on the delete image only passes the row position to the listener given to
 * setOnItemClickListener. The caller changes the list and then calls notifyRefresh or notifyMore
 * to redraw.
 */
package com.eldero.android.product.sdzw.search.adapter;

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

public class ZujiappAdapter extends BaseAdapter{

    private Activity mactivity;
    /**
     * Null until setOnItemClickListener is called, and delete taps made before that are ignored.
     */
    protected OnItemClickListener mOnItemClickListener = null;
    /**
     * The constructor overwrites this with the caller's list by reference, so notifyMore appends
     * to the caller's list.
     */
    protected List<LightAppBeanRead> mInfos = new ArrayList<LightAppBeanRead>();
    public ZujiappAdapter(Activity mactivity,List<LightAppBeanRead> mInfos){
        this.mactivity=mactivity;
        this.mInfos=mInfos;
    }
    public void notifyRefresh(List<LightAppBeanRead> infos) {
        this.mInfos = infos;
        notifyDataSetChanged();
    }

    public void notifyMore(List<LightAppBeanRead> infos) {
        mInfos.addAll(infos);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return (mInfos!= null && mInfos.size() >= 0) ? mInfos.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return mInfos.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mactivity);
        View rootview = inflater.inflate(R.layout.footer_app, parent, false);
        ImageView imglightapp = (ImageView)rootview.findViewById(R.id.im_light_app);
        TextView tvAppName = (TextView)rootview.findViewById(R.id.tv_app_name);
        TextView tvBelong = (TextView)rootview.findViewById(R.id.tv_belong);
        ImageView tvDelete = (ImageView) rootview.findViewById(R.id.im_delete);
        tvAppName.setText(mInfos.get(position).getAppname());
        // itemtypename holds the entry's icon path, which is the image source loaded two lines
        // below.
        String itemtypename = mInfos.get(position).getIconpath();
        tvBelong.setText(mInfos.get(position).getServerDepartment());
        // Asks for the icon to be shown in the image view. The placeholder drawable is used both
        // while waiting and as the error image, and cross-fade is turned off.
        new LoaderUtils.Builder().load(itemtypename).into(imglightapp).placeholder(R.drawable.lightapp_placeholder_icon).error(R.drawable.lightapp_placeholder_icon).hasCrossFade(false).show();
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    // position is the one captured when this row was built, and rows are inflated
                    // fresh on each call, so it matches the row that was tapped.
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        return rootview;
    }
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public List<LightAppBeanRead> getList() {
        return mInfos;
    }

    /**
     * Callback for delete taps; it receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
}
