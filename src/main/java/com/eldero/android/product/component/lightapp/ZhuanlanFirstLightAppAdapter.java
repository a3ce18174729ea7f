/*
 * Shows one resource as a single vlayout block in one of two modes, chosen by a type string. Type
 * "1" shows the resource's apps in a column grid, and any other type shows a hot-app grid with an
 * empty label. The hot-app grid uses applayout to pick its cell adapter, and a resource whose name
 * contains the hot-app marker is cut to seven apps plus a more entry. Callers construct it with a
 * bean and a type and refresh it through the notify methods. Grid taps reach the listener only in
 * hot-app mode, as the bean and the tapped position.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.fuwumore.GovServiceGridViewAdapter2;
import com.eldero.android.product.appproject.fuwumore.GovServiceGridViewAdapter4;
import com.eldero.android.product.appproject.fuwumore.SpecialColumnAdapter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.complat.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ZhuanlanFirstLightAppAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Activity mactivity;
    /**
     * View type codes read by getHolder. getItemViewType returns HOT_TYPE for every position, so
     * as written only TitleHolder is created.
     */
    private final int HOT_TYPE=0;
    private final int ZHUANLAN_TYPE=1;
    protected LayoutHelper mLayoutHelper = new SingleLayoutHelper();
    private ResourceBean resourceBean;
    private boolean isTitleShow = true;
    protected OnItemClickListener mOnItemClickListener = null;
    /**
     * "1" selects the column mode in TitleHolder.setData, and any other value, null included,
     * selects the hot-app grid.
     */
    private String type;


    public ZhuanlanFirstLightAppAdapter(Activity mactivity, Context context,ResourceBean resourceBean,String type) {
        this.mactivity = mactivity;
        this.context = context;
        this.resourceBean=resourceBean;
        this.type=type;
    }

    public void notify(ResourceBean resourceBean) {
        this.resourceBean = resourceBean;
        notifyDataSetChanged();
    }

    /**
     * Swaps the bean and the mode together, so the next bind sees a matching pair.
     */
    public void notify(ResourceBean resourceBean,String type) {
        this.resourceBean = resourceBean;
        this.type=type;
        notifyDataSetChanged();
    }

    /**
     * Replaces only the app list of the current bean in place, so the bean must already be set.
     * notify3 behaves the same.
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
        // getLayoutId returns firstlightapp for every view type.
        View view  = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return getHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class, and both holders read the same bean field.
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).setData(resourceBean);
        } else  if (holder instanceof ZhuanlanHolder) {
            ((ZhuanlanHolder) holder).setData(resourceBean);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    class ZhuanlanHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_title_zhuanlan) TextView tv_title_zhuanlan;
        @BindView(R.id.im_icon) ImageView im_icon;
        @BindView(R.id.imageView) ImageView im_bg;
        @BindView(R.id.tv_name) TextView tv_name;
        public ZhuanlanHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        /**
         * Sets the column name and spec text, then loads the category image url into both the
         * background and the icon. The placeholder shows while loading and on failure, and
         * cross-fade is off.
         */
        public void setData(ResourceBean resourceBean){
                tv_title_zhuanlan.setText(resourceBean.getResourceName());
                tv_name.setText(resourceBean.getSpec());
                new LoaderUtils.Builder().load(resourceBean.getCateimgUrl())
                        .into(im_bg).placeholder(R.drawable.lightapp_placeholder_icon)
                        .error(R.drawable.lightapp_placeholder_icon).hasCrossFade(false).show();
                new LoaderUtils.Builder().load(resourceBean.getCateimgUrl())
                        .into(im_icon).placeholder(R.drawable.lightapp_placeholder_icon)
                        .error(R.drawable.lightapp_placeholder_icon).hasCrossFade(false).show();
        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_parent)
        RelativeLayout parent;
        @BindView(R.id.hb_hot_app)  MyGridView myGridView;
        @BindView(R.id.tv_none)
        TextView tv_none;
        @BindView(R.id.rl_zhaunlan)  RelativeLayout rl_zhaunlan;
        @BindView(R.id.zl_gridview)  MyGridView zl_gridview;
        public TitleHolder(View  view) {
            super(view);
            ButterKnife.bind(this,view);
        }
        public void setData(ResourceBean resourceBean){
            // Column mode hides the hot-app block and hands the apps to SpecialColumnAdapter with the
            // activity. No item click listener is set in this branch.
            if("1".equals(type)){
                // Both containers are set explicitly on each bind, so a recycled holder that
                // switches mode shows only one of them.
                parent.setVisibility(View.GONE);
                rl_zhaunlan.setVisibility(View.VISIBLE);
                SpecialColumnAdapter myAdapter=new SpecialColumnAdapter(resourceBean.getApps(),mactivity);
                zl_gridview.setAdapter(myAdapter);
            }else {
                parent.setVisibility(View.VISIBLE);
                rl_zhaunlan.setVisibility(View.GONE);
                // The empty state is judged on the full app list, before any trimming below.
                if(resourceBean.getApps().size()==0){
                    tv_none.setVisibility(View.VISIBLE);
                }else {
                    tv_none.setVisibility(View.GONE);
                }

                // Layout "2" uses GovServiceGridViewAdapter4 with no trimming, and other layouts
                // go through the hot-app check.
                if("2".equals(resourceBean.getApplayout())){
                    GovServiceGridViewAdapter4 myAdapter=new GovServiceGridViewAdapter4(resourceBean.getApps(),context);
                    myGridView.setAdapter(myAdapter);
                }else {
                    List<LightAppBean> lightAppBeans=resourceBean.getApps();
                    // This branch needs a non-null resource name, as contains is called on it
                    // directly.
                    if(resourceBean.getResourceName().contains("热点应用")){
                        // Show at most seven hot apps followed by a "more" entry
                        if(lightAppBeans.size()>7){
                            // The trimmed list is a fresh copy, so the bean's own list is left
                            // intact. For example, 10 apps become apps 0 to 6 plus the added
                            // entry, 8 cells in all, while exactly 7 apps stay as they are with no
                            // extra entry.
                            lightAppBeans=new ArrayList<LightAppBean>(lightAppBeans.subList(0,7));
                            LightAppBean bean=new LightAppBean();
                            bean.setAppname("更多");
                            lightAppBeans.add(bean);
                        }
                        GovServiceGridViewAdapter2 myAdapter=new GovServiceGridViewAdapter2(lightAppBeans,context);
                        myGridView.setAdapter(myAdapter);
                    }else {
                        GovServiceGridViewAdapter2 myAdapter=new GovServiceGridViewAdapter2(lightAppBeans,context);
                        myGridView.setAdapter(myAdapter);
                    }
                }

                // Tap positions count displayed cells, so after trimming, position 7 is the added
                // entry while getApps still holds the eighth real app at index 7.
                myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reads the adapter's current bean and ignores taps while its app list is
                        // empty.
                        if (mOnItemClickListener != null && ZhuanlanFirstLightAppAdapter.this.resourceBean.getApps().size() > 0) {
                            mOnItemClickListener.onItemClick(ZhuanlanFirstLightAppAdapter.this.resourceBean, position);
                        }
                    }
                });
            }

        }

    }


    /**
     * Unknown view types fall back to TitleHolder.
     */
    public RecyclerView.ViewHolder getHolder(View view,int viewType) {
        if (viewType == HOT_TYPE) {
            return new TitleHolder(view);
        } else  if (viewType == ZHUANLAN_TYPE) {
            return new ZhuanlanHolder(view);
        } else {
            return new TitleHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // The whole resource renders as a single item.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return HOT_TYPE;
    }

    public int getLayoutId(int viewType) {
            return R.layout.firstlightapp;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ResourceBean resourceBean,  int position);
    }
}
