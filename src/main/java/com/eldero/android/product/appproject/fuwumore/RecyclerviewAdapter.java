/*
 * Shows a vertical list of ResourceBean sections, each with a title and an embedded grid of that
 * section's LightAppBean entries, followed by one blank row. getItemCount adds one to the data
 * size, getItemViewType marks that extra final position, and getLayoutId and getHolder turn the
 * type into a layout and a holder class. Tapping a grid cell opens JSAppDetailActivity for the app
 * at that row and cell, or shows a toast when the app has no id.
 */
package com.eldero.android.product.appproject.fuwumore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.MyGridView;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.JSAppDetailActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;

public class RecyclerviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for section rows; TWO_TYPE marks the blank trailing row.
     */
    private final int ONE_TYPE = 1;
    private final int TWO_TYPE = 2;
    private Activity context;
    private ArrayList<ResourceBean> data;

    public RecyclerviewAdapter(Activity context, ArrayList<ResourceBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the parent's layout params apply
        // while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        RecyclerView.ViewHolder holder = getHolder(view, viewType);
        return holder;
    }

    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        if (viewType == ONE_TYPE) {
            return new MyViewHolder(view);
        }
        return new WhiteHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Only section rows are bound; the blank WhiteHolder row carries no data.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            // Each bind makes every section view visible, whatever state the recycled holder was
            // in.
            myHolder.view.setVisibility(View.VISIBLE);
            myHolder.line.setVisibility(View.VISIBLE);
            myHolder.mygridview.setVisibility(View.VISIBLE);
            myHolder.name.setVisibility(View.VISIBLE);
            myHolder.name.setText(data.get(position).getResourceName());

            // A new grid adapter is built on every bind from the section's app list, which it
            // holds by reference.
            GovServiceGridViewAdapter adapter = new GovServiceGridViewAdapter(data.get(position).getApps(), context);
            myHolder.mygridview.setAdapter(adapter);
            myHolder.mygridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {

                    // position is the section row captured at bind time and position1 the tapped
                    // cell; an app id that is null or empty stops navigation with a short toast.
                    if (data.get(position).getApps().get(position1).getAppid() == null || "".equals(data.get(position).getApps().get(position1).getAppid())) {
                        ToastUtils.showShort("当前应用没有标识符，无法进入");
                    } else {
                        // Passes the app's id, name, recommend level and app level to
                        // JSAppDetailActivity.intent, using the adapter's Activity as context.
                        JSAppDetailActivity.intent(context, data.get(position).getApps().get(position1).getAppid(), data.get(position).getApps().get(position1).getAppname(),
                                data.get(position).getApps().get(position1).getRecommendLevel(), data.get(position).getApps().get(position1).getApplevel());
                    }

                }
            });

            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击每一行item的响应事件
                    Log.e("这里是点击每一行item的响应事件", "");
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the blank row: with 3 sections the count is 4, and an empty list
        // shows only the blank row.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to data.size() is the blank row; with 3 sections that is
        // position 3, and positions 0 to 2 are sections.
        if (position == data.size()) {
            return TWO_TYPE;
        }
        return ONE_TYPE;
    }

    /**
     * Maps a view type to its layout, with every type other than ONE_TYPE falling back to the
     * blank layout.
     */
    public int getLayoutId(int type) {
        if (type == ONE_TYPE) {
            return R.layout.item_recyclerview;
        }
        return R.layout.white;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_parent;
        private View view;
        private TextView name;
        private MyGridView mygridview;
        private View line;

        /**
         * Looks up the row's views once, so later binds reuse them.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            rl_parent = itemView.findViewById(R.id.rl_parent);
            view = itemView.findViewById(R.id.view_tab);
            name = itemView.findViewById(R.id.tv_tabname);
            mygridview = itemView.findViewById(R.id.mygridview);
            line = itemView.findViewById(R.id.line);
        }
    }

    public class WhiteHolder extends RecyclerView.ViewHolder {
        public WhiteHolder(View itemView) {
            super(itemView);
        }
    }
}
