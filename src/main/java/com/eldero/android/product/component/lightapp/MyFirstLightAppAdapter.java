/*
 * Shows one resource's light apps as a single grid block in a vlayout DelegateAdapter, with an
 * empty-state label when it has none. The bean given at construction is bound on each pass. notify
 * swaps the whole bean, while notify2 and notify3 swap only its app list, and each is followed by
 * a full redraw. The grid's cell adapter depends on the bean's applayout value. Taps are reported
 * to the optional listener as the bean plus the tapped position, and navigation is left to the
 * caller.
 */
package com.eldero.android.product.component.lightapp;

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
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.fuwumore.GovServiceGridViewAdapter2;
import com.eldero.android.product.appproject.fuwumore.GovServiceGridViewAdapter4;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.complat.widget.MyGridView;

import java.util.List;

public class MyFirstLightAppAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Activity mactivity;
    protected LayoutHelper mLayoutHelper = new SingleLayoutHelper();
    /**
     * Must be non-null with a non-null app list before binding, since setData reads
     * getApps().size() directly.
     */
    private ResourceBean resourceBean;
    private boolean isTitleShow = true;
    protected OnItemClickListener mOnItemClickListener = null;


    public MyFirstLightAppAdapter(Activity mactivity, Context context,ResourceBean resourceBean) {
        this.mactivity = mactivity;
        this.context = context;
        this.resourceBean=resourceBean;
    }

    public void notify(ResourceBean resourceBean) {
        this.resourceBean = resourceBean;
        notifyDataSetChanged();
    }
    /**
     * Changes the current bean in place rather than replacing it, so any caller holding that bean
     * sees the new apps too. notify3 does the same.
     */
    public void notify2(List<LightAppBean> lightAppBeans) {
        resourceBean.setApps(lightAppBeans);
        notifyDataSetChanged();
    }
    public void notify3(List<LightAppBean> lightAppBeans) {
        resourceBean.setApps(lightAppBeans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, so the RecyclerView adds the view itself.
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.firstlightapp, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
       ((TitleHolder) holder).setData(resourceBean);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_parent)
        RelativeLayout parent;
        @BindView(R.id.hb_hot_app)  MyGridView myGridView;
        @BindView(R.id.tv_none)
        TextView tv_none;
        public TitleHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
        public void setData(ResourceBean resourceBean){
            // An empty app list shows the none label and a non-empty list hides it, so a recycled
            // holder does not keep a stale label.
            if(resourceBean.getApps().size()==0){
                tv_none.setVisibility(View.VISIBLE);
            }else {
                tv_none.setVisibility(View.GONE);
            }

            // Layout "2" picks GovServiceGridViewAdapter4. Any other value, null included, falls
            // back to GovServiceGridViewAdapter2.
            if("2".equals(resourceBean.getApplayout())){
                GovServiceGridViewAdapter4 myAdapter=new GovServiceGridViewAdapter4(resourceBean.getApps(),context);
                myGridView.setAdapter(myAdapter);
            }else {
                GovServiceGridViewAdapter2 myAdapter=new GovServiceGridViewAdapter2(resourceBean.getApps(),context);
                myGridView.setAdapter(myAdapter);
            }

            myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the adapter's current bean, not the one passed to setData, and ignores
                    // taps while its app list is empty.
                    if (mOnItemClickListener != null && MyFirstLightAppAdapter.this.resourceBean.getApps().size() > 0) {
                        mOnItemClickListener.onItemClick(MyFirstLightAppAdapter.this.resourceBean, position);
                    }
                }
            });
        }

    }


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ResourceBean resourceBean,  int position);
    }

    @Override
    public int getItemCount() {
        // The whole resource is one block, so the only position bound is 0.
        return 1;
    }
}
