/*
 * Shows a single grid item in a vlayout DelegateAdapter and lets the user change what the grid
 * lists through two pairs of tab views. Two flags, flag1 and flag2, are the shared state.
 * onBindViewHolder picks the grid's adapter and column count from them. The click listeners it
 * installs change a flag, recolor the tab views and set a new adapter on the grid. notifydate and
 * notifyjg only replace the stored list references, and the new lists reach the screen at the next
 * bind or tab click. notifyjg also passes its list to the current adapter2 while flag2 is 1.
 */
package com.eldero.android.product.component.column.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.widget.MyGridView;
import com.eldero.android.product.R;
import com.eldero.android.product.component.banshiold.content.adapter.HomeGridAdapter;
import com.eldero.android.product.component.banshiold.content.adapter.MoreServiceAdapter2;
import com.eldero.android.product.component.banshiold.content.entity.MoreServiceJGEntity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.sdzw.sdbanshi.HomeGridEntity;

import java.util.ArrayList;
import java.util.List;

public class ColumnBanshiBumenAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Activity mactivity;
    private Context mcontext;
    protected LayoutHelper mLayoutHelper;
    private boolean isTitleShow = true;
    private String title;
    protected OnItemClickListener mOnItemClickListener = null;
    private HomeGridAdapter grAdapter;
    private List<HomeGridEntity> grlist = new ArrayList<>();
    private List<HomeGridEntity> frlist = new ArrayList<>();
    /**
     * jglist is not set by the constructor, so it stays empty until notifyjg is called.
     */
    private List<MoreServiceJGEntity> jglist = new ArrayList<>();
    // flag1: 0 = personal tab, 1 = legal-person tab; flag2: 0 = theme view, 1 = department view
    private int flag1 = 0;
    private int flag2 = 0;


    /**
     * notifyjg uses this to reach the grid adapter shown in the second view. It stays null until a
     * bind runs with flag2 at 1 or tv_bumen is clicked.
     */
    private MoreServiceAdapter2 adapter2;

    /**
     * The lists are stored by reference, so whatever they hold when the grid is next rebuilt is
     * what the new HomeGridAdapter receives.
     */
    public ColumnBanshiBumenAdapter(Activity activity, Context context, LayoutHelper layoutHelper, String title, List<HomeGridEntity> grlist, List<HomeGridEntity> frlist) {
        this.mactivity = activity;
        this.mcontext = context;
        mLayoutHelper = layoutHelper;
        this.title = title;
        this.frlist = frlist;
        this.grlist = grlist;
    }


    /**
     * Only the references change here and no notify call is made. The grid keeps its current
     * adapter until a bind or a tab click builds a new HomeGridAdapter from these lists.
     */
    public void notifydate(List<HomeGridEntity> grlist, List<HomeGridEntity> frlist) {
        this.frlist = frlist;
        this.grlist = grlist;
    }

    /**
     * If flag2 is 1, the list is also passed to the live adapter2. Otherwise it is only stored and
     * used when adapter2 is next created.
     */
    public void notifyjg(List<MoreServiceJGEntity> itemlist) {
        this.jglist = itemlist;
        if (flag2 == 1 && adapter2 != null) {
            adapter2.notifydate(itemlist);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.column_banshi_item, viewGroup, false);
        return new TitleHolder(itemView);

    }

    /**
     * Each bind restores the grid from flag1 and flag2: jglist with 2 columns when flag2 is 1,
     * otherwise frlist or grlist with 4 columns. The listeners
     * capture this holder, so they act on the views from the latest bind.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        if (flag2 == 1) {
            adapter2 = new MoreServiceAdapter2(mactivity, jglist, mactivity);
            ((TitleHolder) holder).gridview.setAdapter(adapter2);
            ((TitleHolder) holder).gridview.setNumColumns(2);
        } else {
            // For example, flag1 = 1 and flag2 = 0 give a 4-column grid over frlist, while flag1 =
            // 0 gives grlist.
            grAdapter = new HomeGridAdapter(mactivity, flag1 == 1 ? frlist : grlist, mcontext);
            ((TitleHolder) holder).gridview.setAdapter(grAdapter);
            ((TitleHolder) holder).gridview.setNumColumns(4);
        }
        ((TitleHolder) holder).rl_faren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before the grid check so that a later rebind keeps this tab.
                // When flag2 is 1, only the flag and the tab colors change, and the 2-column grid
                // stays as it is.
                flag1 = 1;
                ((TitleHolder) holder).v_2.setBackgroundResource(R.color.app_theme_color);
                ((TitleHolder) holder).v_1.setBackgroundResource(R.color.transparent);


                if (flag2 == 0) {

                    grAdapter = new HomeGridAdapter(mactivity, frlist, mcontext);
                    ((TitleHolder) holder).gridview.setAdapter(grAdapter);
                    ((TitleHolder) holder).gridview.setNumColumns(4);
                }
            }
        });
        ((TitleHolder) holder).rl_geren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag1 = 0;
                ((TitleHolder) holder).v_1.setBackgroundResource(R.color.app_theme_color);
                ((TitleHolder) holder).v_2.setBackgroundResource(R.color.transparent);

                if (flag2 == 0) {
                    grAdapter = new HomeGridAdapter(mactivity, grlist, mcontext);
                    ((TitleHolder) holder).gridview.setAdapter(grAdapter);
                    ((TitleHolder) holder).gridview.setNumColumns(4);
                }
            }
        });
        ((TitleHolder) holder).tv_bumen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the two tabs above, this handler rebuilds the grid without checking
                // flag1, since the second view shows jglist whatever flag1 is. flag1 is left as it
                // was, so returning through tv_zhuti restores the same list choice.
                flag2 = 1;
                ((TitleHolder) holder).tv_zhuti.setBackgroundResource(R.color.white);
                ((TitleHolder) holder).tv_bumen.setBackgroundResource(R.color.color2);
                // Reassigning adapter2 keeps notifyjg pointed at the adapter now on screen.
                adapter2 = new MoreServiceAdapter2(mactivity, jglist, mactivity);
                ((TitleHolder) holder).gridview.setAdapter(adapter2);
                ((TitleHolder) holder).gridview.setNumColumns(2);

            }
        });
        ((TitleHolder) holder).tv_zhuti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag2 = 0;
                ((TitleHolder) holder).tv_zhuti.setBackgroundResource(R.color.color2);
                ((TitleHolder) holder).tv_bumen.setBackgroundResource(R.color.white);

                // flag2 was set to 0 just above, so both inner checks pass and the grid is always
                // rebuilt: from grlist when flag1 is 0 and from frlist otherwise.
                if (flag1 == 0) {
                    if (flag2 == 0) {
                        grAdapter = new HomeGridAdapter(mactivity, grlist, mcontext);
                        ((TitleHolder) holder).gridview.setAdapter(grAdapter);
                        ((TitleHolder) holder).gridview.setNumColumns(4);
                    }
                } else {
                    if (flag2 == 0) {
                        grAdapter = new HomeGridAdapter(mactivity, frlist, mcontext);
                        ((TitleHolder) holder).gridview.setAdapter(grAdapter);
                        ((TitleHolder) holder).gridview.setNumColumns(4);
                    }
                }

            }
        });

    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // This returns the helper given to the constructor, so the caller decides how vlayout
        // places the single item.
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // There is always exactly one item, and onBindViewHolder never reads position.
        return 1;
    }


    /**
     * Holds the tab views and the grid from column_banshi_item.
     * ColumnBanshiBumenAdapter$TitleHolder_ViewBinding fills these fields when ButterKnife.bind
     * runs in the constructor.
     */
    class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_parent)
        RelativeLayout parent;
        @BindView(R.id.tv_zhuti)
        TextView tv_zhuti;
        @BindView(R.id.tv_bumen)
        TextView tv_bumen;
        @BindView(R.id.rl_geren)
        RelativeLayout rl_geren;
        @BindView(R.id.v_1)
        View v_1;
        @BindView(R.id.rl_faren)
        RelativeLayout rl_faren;
        @BindView(R.id.v_2)
        View v_2;
        @BindView(R.id.gridview)
        MyGridView gridview;

        public TitleHolder(View view) {
            super(view);
            // Binding here in the constructor means onBindViewHolder can use gridview and the tab
            // views right after onCreateViewHolder returns.
            ButterKnife.bind(this, view);
        }

        public void setData(String title) {

        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ResourceBean bean, String str);
    }
}
