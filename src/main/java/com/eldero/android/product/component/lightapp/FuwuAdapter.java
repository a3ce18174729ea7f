/*
 * Shows a list of resources as one titled grid block inside a vlayout DelegateAdapter. The caller
 * builds it with an activity, a context and a title, then feeds the list through notify. Each bind
 * sets the title in fake bold and attaches a fresh grid adapter over that list. Tapping a grid
 * cell opens a web page for that resource, with site and resource ids as query parameters, and
 * then calls the optional click listener.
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
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.fuwumore.GovServiceGridViewAdapter3;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.complat.widget.MyGridView;

import java.util.List;

public class FuwuAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until notify is first called, and bound as-is into the grid on every bind.
     */
    private List<ResourceBean> resourceBeans;
    private Context context;
    private Activity mactivity;
    protected LayoutHelper mLayoutHelper = new SingleLayoutHelper();
    private String name;
    private boolean isTitleShow = true;
    protected OnItemClickListener mOnItemClickListener = null;

    public FuwuAdapter(Activity mactivity, Context context,String name) {
        this.mactivity = mactivity;
        this.context = context;
        this.name=name;
    }

    /**
     * Replaces the whole list and redraws. The list is kept by reference, so later changes to it
     * show up at the next bind.
     */
    public void notify(List<ResourceBean> resourceBeans) {
        this.resourceBeans = resourceBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.fuwu, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TitleHolder) holder).setData(resourceBeans);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.rl_parent)
        RelativeLayout parent;
        @BindView(R.id.fw_grid)
        MyGridView myGridView;
        public TitleHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
        public void setData(List<ResourceBean> resourceBeans){
            // The title comes from the name given to the constructor, not from the resources.
            tv_title.setText(name);
            tv_title.getPaint().setFakeBoldText(true);
            // A new grid adapter is built on every bind, so the grid always reflects the list
            // passed to this call.
            GovServiceGridViewAdapter3  govServiceGridViewAdapter3=new GovServiceGridViewAdapter3(resourceBeans,context);
            myGridView.setAdapter(govServiceGridViewAdapter3);

            myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The url appends the site id stored under key sitid, or BaseConfig.SITEID
                    // when none is stored, and then the resource id. For example, lightapp url U,
                    // site S and resource 12 give U?siteid=S&resourceid=12. It reads the list
                    // captured by this bind, which is the list that was current when the holder
                    // was last bound.
                    String url=resourceBeans.get(position).getLightappurl()+"?siteid="+ SPUtils.init().getString("sitid",BaseConfig.SITEID)+"&resourceid="+resourceBeans.get(position).getResourceId();
                    AppWebviewActivity.intentActivity(
                            mactivity, url, resourceBeans.get(position).getResourceName(), "0", "", "",resourceBeans.get(position).getResourceName(), "", "",
                            resourceBeans.get(position).getCateimgUrl(), "", "");
                    // The external listener runs after the page is launched and receives the
                    // tapped bean with its grid position.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(resourceBeans.get(position), position);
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
        // The whole list is drawn as a single block, so there is exactly one item.
        return 1;
    }


}
