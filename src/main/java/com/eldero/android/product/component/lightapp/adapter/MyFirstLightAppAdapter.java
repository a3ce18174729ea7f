/*
 * Supplies a vlayout section that holds exactly one row, showing a ResourceBean's light apps in a
 * grid. onCreateViewHolder inflates first_lightapp into a TitleHolder, and onBindViewHolder hands
 * it the adapter's current resourceBean. The bean's applayout picks the grid adapter, and an empty
 * app list shows the 'none' label. notify replaces the whole bean, while notify2 and notify3
 * replace only its app list, so those two need a bean set beforehand; each one then rebinds the
 * row. Grid clicks are forwarded to the registered OnItemClickListener.
 */
package com.eldero.android.product.component.lightapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.widget.MyGridView;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.fuwumore.GovServiceGridViewAdapter2;
import com.eldero.android.product.appproject.fuwumore.GovServiceGridViewAdapter4;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

public class MyFirstLightAppAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * SingleLayoutHelper lays out a single item, which matches getItemCount returning 1.
     */
    protected LayoutHelper mLayoutHelper = new SingleLayoutHelper();
    private Activity mactivity;
    private Context context;
    private boolean isTitleShow = true;

    private ResourceBean resourceBean;


    public MyFirstLightAppAdapter(Activity mactivity, Context context, ResourceBean resourceBean) {
        this.mactivity = mactivity;
        this.context = context;
        this.resourceBean = resourceBean;
    }

    public void notify(ResourceBean resourceBean) {
        this.resourceBean = resourceBean;
        notifyDataSetChanged();
    }

    /**
     * Changes the current bean in place through setApps, so any other holder of that bean also
     * sees the new list.
     */
    public void notify2(List<LightAppBean> apps) {
        resourceBean.setApps(apps);
        notifyDataSetChanged();
    }

    public void notify3(List<LightAppBean> bestapps) {
        resourceBean.setApps(bestapps);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.first_lightapp, viewGroup, false);
        return new TitleHolder(view);
    }

    /**
     * Every bind casts to TitleHolder, which holds because onCreateViewHolder builds no other
     * holder type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ((TitleHolder) holder).setData(resourceBean);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public interface OnItemClickListener {
        void onItemClick(ResourceBean resourceBean, int position);
    }

    /**
     * Null until setOnItemClickListener is called, and clicks are ignored while it is null.
     */
    protected OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hb_hot_app)
        MyGridView myGridView;
        @BindView(R.id.rl_parent)
        RelativeLayout parent;
        @BindView(R.id.tv_none)
        TextView tv_none;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(ResourceBean resourceBean) {
            // An empty list shows tv_none, but the grid still gets an adapter, just with no items.
            if (resourceBean.getApps().size() == 0) {
                tv_none.setVisibility(View.VISIBLE);
            } else {
                tv_none.setVisibility(View.GONE);
            }
            // Applayout '2' selects GovServiceGridViewAdapter4, and any other value, null
            // included, selects GovServiceGridViewAdapter2. A new grid adapter is built on every
            // bind.
            if ("2".equals(resourceBean.getApplayout())) {
                GovServiceGridViewAdapter4 govServiceGridViewAdapter = new GovServiceGridViewAdapter4(resourceBean.getApps(), context);
                myGridView.setAdapter(govServiceGridViewAdapter);
            } else {
                GovServiceGridViewAdapter2 govServiceGridViewAdapter = new GovServiceGridViewAdapter2(resourceBean.getApps(), context);
                myGridView.setAdapter(govServiceGridViewAdapter);
            }

            myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // The check reads the adapter's resourceBean at click time, not the bean
                    // passed to setData, and skips the callback when that bean has no apps. The
                    // position passed on is the grid position.
                    if (mOnItemClickListener != null && MyFirstLightAppAdapter.this.resourceBean.getApps().size() > 0) {
                        mOnItemClickListener.onItemClick(MyFirstLightAppAdapter.this.resourceBean, position);
                    }
                }
            });

        }
    }
}
