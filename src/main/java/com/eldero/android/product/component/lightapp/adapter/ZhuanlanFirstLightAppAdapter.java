/*
 * Supplies a vlayout DelegateAdapter with one section that shows a single ResourceBean as a grid
 * of light apps. Every position reports HOT_TYPE, so onCreateViewHolder inflates first_lightapp
 * and getHolder returns a TitleHolder, whose setData chooses between the special-column grid and
 * the hot grid from the shared type string. The notify methods replace or change the shared
 * resourceBean and redraw the item. Grid taps are forwarded through the listener set with
 * setOnItemClickListener, which is read only at click time, so it can be set before or after
 * binding.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.widget.MyGridView;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.fuwumore.GovServiceGridViewAdapter2;
import com.eldero.android.product.appproject.fuwumore.GovServiceGridViewAdapter4;
import com.eldero.android.product.appproject.fuwumore.SpecialColumnAdapter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

public class ZhuanlanFirstLightAppAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * SingleLayoutHelper lays out the one item on its own; onCreateLayoutHelper hands back this
     * same instance.
     */
    protected LayoutHelper mLayoutHelper = new SingleLayoutHelper();
    private Context context;
    private ResourceBean resourceBean;
    private boolean isTitleShow = true;
    /**
     * Only the exact string "1" switches TitleHolder to the special-column grid; any other value,
     * including null, shows the hot grid.
     */
    private String type;//0是热点，1是专题
    private Activity mactivity;

    /**
     * View type codes tested in getHolder; getItemViewType returns HOT_TYPE for every position.
     */
    private final int HOT_TYPE=0,ZHUANLAN_TYPE=1;

    //给列表项设置监听器
    protected OnItemClickListener mOnItemClickListener = null;

    /**
     * mactivity goes to SpecialColumnAdapter and context to the hot-grid adapters; resourceBean
     * must be non-null by the time the item binds, because setData reads it directly.
     */
    public ZhuanlanFirstLightAppAdapter(Activity mactivity, Context context, ResourceBean resourceBean, String type) {
        this.mactivity = mactivity;
        this.context = context;
        this.resourceBean = resourceBean;
        this.type=type;
    }

    /**
     * Swaps in a new bean and redraws the single item, keeping the current type.
     */
    public void notify(ResourceBean resourceBean) {
        this.resourceBean = resourceBean;
        notifyDataSetChanged();
    }
    public void notify(ResourceBean resourceBean, String type) {
        this.resourceBean = resourceBean;
        this.type=type;
        notifyDataSetChanged();
    }
    /**
     * notify2 and notify3 both write the list into the current resourceBean in place, so that bean
     * must already be set and anyone else holding it sees the new apps too.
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
        // The layout id ignores viewType, and attachToRoot is false so that the RecyclerView adds
        // the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return getHolder(view,viewType);
    }
    //Activity中点击每个子项时回调
    public interface OnItemClickListener {
        void onItemClick(ResourceBean resourceBean, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Because every position is HOT_TYPE, each holder created for this adapter is a
        // TitleHolder.
        return HOT_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
           // Both holder kinds read the shared resourceBean; position is not used since there is
           // only one item.
           if (holder instanceof TitleHolder) {
               ((TitleHolder) holder).setData(resourceBean);
           } else if (holder instanceof ZhuanlanHolder) {
               ((ZhuanlanHolder) holder).setData(resourceBean);
           }
    }

    @Override
    public int getItemCount() {
        // The whole grid lives inside this one item; apps are cells of the inner grid, not rows of
        // the RecyclerView.
        return 1;
    }

    public int getLayoutId(int viewType) {
        return R.layout.first_lightapp;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    //实例化ViewHolder
    public RecyclerView.ViewHolder getHolder(View view,int viewType) {
        // Unknown view types fall back to TitleHolder.
        if (viewType==HOT_TYPE){
            return new TitleHolder(view);
        }else if (viewType==ZHUANLAN_TYPE){
            return new ZhuanlanHolder(view);
        }
        return new TitleHolder(view);
    }

    //提供set方法
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    class ZhuanlanHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageView)
        ImageView im_bg;
        @BindView(R.id.im_icon)
        ImageView im_icon;
        @BindView(R.id.tv_title_zhuanlan)
        TextView tv_title_zhuanlan;
        @BindView(R.id.tv_name)
        TextView tv_name;
        public ZhuanlanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both images load from the same getCateimgUrl value, one into the background and one into
         * the icon, each showing the same placeholder while loading and on error.
         */
        public void setData(ResourceBean data) {
            tv_title_zhuanlan.setText(data.getResourceName());
            tv_name.setText(data.getSpec());
            new LoaderUtils.Builder().load(data.getCateimgUrl())
                    .into(im_bg)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .hasCrossFade(false).show();
            new LoaderUtils.Builder().load(data.getCateimgUrl())
                    .into(im_icon)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .hasCrossFade(false).show();
        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.hb_hot_app)
        MyGridView myGridView;
        @BindView(R.id.rl_parent)
        RelativeLayout parent;
        @BindView(R.id.tv_none)
        TextView tv_none;
        @BindView(R.id.rl_zhaunlan)
        RelativeLayout rl_zhaunlan;
        @BindView(R.id.zl_gridview)
        MyGridView zl_gridview;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(ResourceBean data) {
            // Special-column mode hides the hot section, shows the special grid and builds a new
            // SpecialColumnAdapter on every bind; no click listener is attached in this branch.
            if("1".equals(type)){
                parent.setVisibility(View.GONE);
                rl_zhaunlan.setVisibility(View.VISIBLE);
                SpecialColumnAdapter zhuanlanAdapter=new SpecialColumnAdapter(data.getApps(),mactivity);
                zl_gridview.setAdapter(zhuanlanAdapter);
            }else {
                parent.setVisibility(View.VISIBLE);
                rl_zhaunlan.setVisibility(View.GONE);
                // getApps must be non-null here; an empty list shows tv_none above an empty grid.
                if(data.getApps().size()==0) {
                    tv_none.setVisibility(View.VISIBLE);
                }
                else {
                    tv_none.setVisibility(View.GONE);
                }
                // Applayout "2" selects GovServiceGridViewAdapter4 over the full list; any other
                // value uses GovServiceGridViewAdapter2.
                if("2".equals(data.getApplayout())){
                    GovServiceGridViewAdapter4 gridViewAdapter = new GovServiceGridViewAdapter4(data.getApps(), context);
                    myGridView.setAdapter(gridViewAdapter);
                }else {
                    List<LightAppBean> apps = data.getApps();
                    // Only a resource whose name contains this text is capped and gets its own
                    // empty message. With 10 apps, the first 7 are copied and one bare
                    // LightAppBean with the "more" label is appended, giving 8 cells; with 7 or
                    // fewer apps the list passes through unchanged.
                    if(data.getResourceName().contains("热点应用")) {
                        tv_none.setText("暂无热点应用");
                        if(apps.size() > 7) {
                            // copy so the "more" entry is not inserted into the bean's own list
                            apps = new ArrayList<>(apps.subList(0, 7));
                            LightAppBean appBean = new LightAppBean();
                            appBean.setAppname("更多");
                            apps.add(appBean);
                        }
                        GovServiceGridViewAdapter2 gridViewAdapter = new GovServiceGridViewAdapter2(apps, context);
                        myGridView.setAdapter(gridViewAdapter);
                    }
                    else {
                        GovServiceGridViewAdapter2 gridViewAdapter = new GovServiceGridViewAdapter2(apps, context);
                        myGridView.setAdapter(gridViewAdapter);
                    }
                }
                // The listener is replaced on every bind and reads the adapter's resourceBean
                // field at click time rather than data. Position is the grid cell index, so in the
                // capped hot grid index 7 is the appended "more" cell.
                myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (mOnItemClickListener != null) {
                            // Clicks do nothing while no listener is set or the bean currently has
                            // no apps.
                            if (resourceBean.getApps().size()>0){
                                mOnItemClickListener.onItemClick(resourceBean,position);
                            }
                        }
                    }
                });
            }
        }
    }

}
