/*
 * Supplies a single vlayout row that hosts a TabLayout over a ViewPager, with one tab and one
 * ZixunInfoListNewFragment page per ResourceBean in the list. The constructor stores the list, the
 * host fragment, a FragmentManager and a base pager height. notify swaps the list and triggers a
 * rebind, and binding calls TitleHolder.setData. setData rebuilds the outer fragmentList and
 * titleList and, while the host fragment is added, installs a ColumnScrollAdapter and styles the
 * tabs. Page fragments can grow the pager through their load-more callback, and selecting a page
 * resets it to the base height.
 */
package com.eldero.android.product.sdzixun;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnScrollAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ColumnZixunAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private boolean isTitleShow = true;
    protected LayoutHelper mLayoutHelper;
    protected OnItemClickListener mOnItemClickListener = null;

    private Activity mactivity;
    private Context mcontext;
    //用于viewpager切换fragement
    private List<Fragment> fragmentList = new ArrayList<>();
    //用于tablayout
    private List<String> titleList=new ArrayList<>();

    /**
     * Bound on every rebind and dereferenced in setData, so it must be non-null whenever the row
     * is bound.
     */
    private List<ResourceBean> mlist;
    private PagerChangeListener pagerChangeListener;
    private SdZixunFragment fragment;
    private FragmentManager fm;
    /**
     * Base pager height in pixels, applied when the tabs are set up and on each page change; it is
     * also the basis of the load-more growth formula.
     */
    private int height;

    public ColumnZixunAdapter(SdZixunFragment fragment, FragmentManager fm, Activity activity, Context mcontext, LayoutHelper layoutHelper, List<ResourceBean> list,int height) {
        this.fragment=fragment;
        this.fm=fm;
        this.mactivity = activity;
        this.mcontext = mcontext;
        this.mLayoutHelper = layoutHelper;
        this.mlist = list;
        this.height=height;
    }

    /**
     * Stores the new list reference and asks the RecyclerView to rebind, which runs setData again
     * with it.
     */
    public void notify(List<ResourceBean> mlist) {
        this.mlist = mlist;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mview = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_zixun_item, parent, false);
        TitleHolder holder = new TitleHolder(mview);
        return holder;
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates TitleHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TitleHolder) holder).setData(mlist);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // The whole list is shown as tabs inside this one row, not as separate rows.
        return 1;
    }

    /**
     * Non-static so it can fill the adapter's fragmentList and titleList and read height, fm and
     * mactivity.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_parent)
        RelativeLayout parent;
        @BindView(R.id.column_tl)
        TabLayout columnTl;
        @BindView(R.id.vp_zixun)
        ViewPager columnVp;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void setData(List<ResourceBean> mlist) {
            Log.d("adapterzong",""+mlist.size());
            // Clearing first keeps repeated binds, for example after notify, from appending
            // duplicate tabs and pages.
            titleList.clear();
            fragmentList.clear();
            for (ResourceBean resourceBean : mlist) {
                ZixunInfoListNewFragment zixunInfoListNewFragment = ZixunInfoListNewFragment.newInstance(resourceBean.getResourceId(), resourceBean.getCommonType(), resourceBean.getIssearch());
                zixunInfoListNewFragment.setLoadMoreListener(new ZixunInfoListNewFragment.LoadMoreListener() {
                    @Override
                    public void loadmore(int flag,int height,int rows) {
                        ViewGroup.LayoutParams params = columnVp.getLayoutParams();
                        // The new height is the fragment-reported height plus (base height minus
                        // 10dp) times rows divided by 6, in integer arithmetic. Example: reported
                        // 500, base 300, 10dp = 30px, rows 4 gives 500 + 270*4/6 = 680.
                        if (flag>=3){
                            params.height = (height+(ColumnZixunAdapter.this.height-DensityUtils.dp2px(10))*rows/6);
                        }else{
                            params.height=(height+(ColumnZixunAdapter.this.height-DensityUtils.dp2px(10))*rows/6);
                        }
                        columnVp.setLayoutParams(params);
                    }
                });
                titleList.add(resourceBean.getResourceName());
                fragmentList.add(zixunInfoListNewFragment);
            }
            // Pager setup needs the host fragment attached; when it is not, the lists are rebuilt
            // but the pager keeps its previous adapter.
            if (fragment.isAdded()){
               Log.d("adapter1",""+titleList.size());
               Log.d("adapter2",""+fragmentList.size());
                // Drops listeners from earlier binds so each page change is handled once.
                columnVp.clearOnPageChangeListeners();
                ColumnScrollAdapter columnScrollAdapter=new ColumnScrollAdapter(fm,mcontext,fragmentList,titleList);
                columnVp.setAdapter(columnScrollAdapter);
                // setupWithViewPager builds the tabs from the pager adapter, so it must follow
                // setAdapter.
                columnTl.setupWithViewPager(columnVp);
                columnTl.setTabGravity(TabLayout.GRAVITY_CENTER);
                columnTl.setTabMode(TabLayout.MODE_FIXED);
                columnTl.setSelectedTabIndicatorColor(mactivity.getResources().getColor(R.color.app_theme_color));
                columnTl.setSelectedTabIndicatorHeight(DensityUtils.dp2px(1.5f));
                columnTl.setTabTextColors(mactivity.getResources().getColor(R.color.list_title_color),mactivity.getResources().getColor(R.color.app_theme_color));
                setTabWidth(columnTl,20);
                ViewGroup.LayoutParams params = columnVp.getLayoutParams();
                // Starts at the base height; load-more callbacks may enlarge it later.
                params.height = height;
                columnVp.setLayoutParams(params);
                columnVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        ViewGroup.LayoutParams params = columnVp.getLayoutParams();
                        // Resets to the base height so growth made for one page does not carry
                        // over to the next.
                        params.height = height;
                        columnVp.setLayoutParams(params);
                        // position indexes the same fragmentList given to the pager adapter;
                        // onResume is called directly so the newly selected page can refresh.
                        if (fragmentList.get(position)!=null){
                            fragmentList.get(position).onResume();
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Callback taking a resource bean and a name, stored by setOnItemClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(ResourceBean bean, String name);
    }

    public void setPagerChangeListener(PagerChangeListener listener) {
        this.pagerChangeListener = listener;
    }


    /**
     * Callback taking an int flag, stored by setPagerChangeListener.
     */
    public interface PagerChangeListener {
        void pagerChange(int flag);
    }

    //设置tablayout tab的长度
    public void setTabWidth(final TabLayout tabLayout, final int padding) {
        tabLayout.post(new Runnable() {//在列表初始化的时候必须post，否则有的tab宽度显示不正常
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    // Each child of the strip is one tab view, and each pass rewrites that tab's
                    // margins from its text width.
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        //因为我想要让tab长度充满parent满屏显示,所以宽度需要动态计算
                        int width = 0;
                        width = mTextView.getWidth();
                        if (width == 0) {
                            // measure(0, 0) passes UNSPECIFIED specs, giving the text's natural
                            // width when it has not been laid out yet.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        mTextView.setTextSize(16);
                        //设置tab左右间距,注意这里不能使用Padding,因为源码中线的宽度是根据 tabView的宽度来设置的
                       int realWidth=ScreenUtils.getScreenWidth()/mTabStrip.getChildCount();
                        //设置tabLayout点击策划效果的范围
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
                        // Splits the spare room of an equal share of the screen. Example: screen
                        // 1080 and 3 tabs give realWidth 360; a 120px text leaves 240, so the left
                        // margin is 100 and the right margin is 80. A text wider than its share
                        // makes both margins negative.
                        params.leftMargin = (realWidth-width)*5/12;
                        params.rightMargin = (realWidth-width)/3;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
