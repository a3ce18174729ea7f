/*
 * Asks CardPresenter for categories in initData and builds the tabs in showCates. Each category
 * whose parent id is the literal "1139" becomes a tab, titled with its resource name and backed by
 * a CardListFragment for its resource id. The adapter is attached and linked to the TabLayout
 * before custom tab views replace the default tab content.
 */
package com.eldero.android.product.card.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.card.contract.CardContract;
import com.eldero.android.product.card.presenter.CardPresenter;
import com.eldero.android.product.component.BaseFragmentPagerAdapter;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.ArrayList;
import java.util.List;

public class CardActivity extends BaseActivity<CardPresenter> implements CardContract.View {
    @BindView(R.id.card_column_tl)
    TabLayout columnTl;
    @BindView(R.id.card_list_vp)
    ViewPager cardListVp;
    @BindView(R.id.im_top_back)
    ImageView im_top_back;
    private BaseFragmentPagerAdapter mPagerAdapter;

    @Override
    protected void initView() {
        im_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        presenter.requestCates();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.card_activity;
    }

    @Override
    public void showCates(List<ResourceBean> cates) {
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> list = new ArrayList<>();
        List<String> resourceIdList = new ArrayList<>();
        List<ResourceBean> secondList = new ArrayList<>();

        for (ResourceBean bean : cates) {
            String parid = bean.getParid();
            // Comparing from the literal side means a null parid fails the test and does not
            // throw.
            if ("1139".equals(parid)) {
                list.add(bean.getResourceName());
                resourceIdList.add(bean.getResourceId());
            } else {
                secondList.add(bean);
            }
        }

        // Fragments are created in the same order as the titles in list, so tab i shows fragment i
        // under title i.
        for (String resourceId : resourceIdList) {
            fragmentList.add(CardListFragment.newInstance(resourceId));
        }
        mPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), this, fragmentList, list);
        cardListVp.setAdapter(mPagerAdapter);
        columnTl.setupWithViewPager(cardListVp);
        // Custom views are set after setupWithViewPager because that call rebuilds every tab from
        // the adapter and would drop any views set earlier.
        setCustomView();
    }

    private void setCustomView() {
        // getTabAt can return null, so each tab is checked before its custom view, taken from the
        // pager adapter's getTabView, is set.
        for (int i = 0; i < columnTl.getTabCount(); i++) {
            TabLayout.Tab tab = columnTl.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mPagerAdapter.getTabView(i));
            }
        }
    }

    @Override
    public void setPresenter() {
        presenter = new CardPresenter();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String toastStr) {

    }
}
