/*
 * Shows a two-column area picker and saves the chosen site. initData takes the area list from
 * CityModel's cache or requests it, then calls showCity. showCity puts entries whose own or parent
 * code is "3700" in the left column. It fills the right column with the area that matches the
 * saved "citycode" plus related entries. A tap on the left refills the right column, and a tap on
 * the right stores the choice in BaseConfig and preferences, posts "changecity" and closes.
 */
package com.eldero.android.product.sdzw.citychange;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.sdzw.citychange.adapter.LocationAdapter;
import com.eldero.android.product.sdzw.citychange.entity.CityBean;
import com.eldero.android.product.sdzw.citychange.mvp.CityModel;
import com.eldero.android.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

public class SdCityChangeActivity extends BaseActivity {
    @BindView(R.id.top_back_rl)
    RelativeLayout top_back_rl;
    @BindView(R.id.city_change_list1)
    ListView city_change_list1;
    @BindView(R.id.city_change_list2)
    ListView city_change_list2;

    private CityModel cityModel;
    private List<CityBean> allCityList = new ArrayList<>();
    /**
     * Holds every entry whose area code or parent code equals "3700" exactly, which is the
     * province itself and its direct children.
     */
    private ArrayList<CityBean> parCityList = new ArrayList<>();

    /**
     * Backs the right-hand adapter; it is cleared and refilled in place, then passed back through
     * update.
     */
    private ArrayList<CityBean> childList = new ArrayList<>();

    /**
     * Saved area code used to preselect the right column; defaults to "3700" when nothing is
     * stored.
     */
    private String nowCityCode = "";

    private CityBean nowCityBean;

    @Override
    protected int getContentViewId() {
        return R.layout.sd_city_change;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), true);
        top_back_rl.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void initData() {
        nowCityCode = SPUtils.init().getString("citycode", "3700");
        cityModel = new CityModel();
        allCityList = cityModel.getAllCity();
        if (allCityList != null && allCityList.size() > 0) {
            showCity();
        } else {
            // The lambda parameter shadows the field, hence SdCityChangeActivity.this; the field
            // is then replaced by the received list.
            cityModel.requestCity(allCityList -> {
                SdCityChangeActivity.this.allCityList.clear();
                SdCityChangeActivity.this.allCityList = allCityList;
                showCity();
            });
        }
    }


    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    private void showCity() {

        if (allCityList == null || allCityList.size() == 0) {
            return;
        }
        for (int i = 0; allCityList != null && i < allCityList.size(); i++) {
            CityBean cityBean = allCityList.get(i);
            JLog.d("bean.getAreacode()==" + cityBean.getAreacode());
            if ("3700".equals(cityBean.getAreacode()) || "3700".equals(cityBean.getPareacode())) {
                parCityList.add(cityBean);
            }
            // Matching uses contains, not equals, and the last hit in list order wins: a saved
            // "3701" matches both "3701" and "370102".
            if (cityBean.getAreacode().contains(nowCityCode)) {
                nowCityBean = cityBean;
            }
        }
        // With no province-level entries both lists stay empty and no click listeners are set.
        if (parCityList == null || parCityList.size() == 0) {
            return;
        }

        // Four cases: no match or a province code shows just the first left entry; a direct child
        // of "3700" shows itself plus its children; anything deeper shows its parent plus its
        // siblings.
        if (nowCityBean == null) {
            childList.clear();
            childList.add(parCityList.get(0));

        } else if (nowCityBean.getAreacode().contains("3700")) {
            childList.clear();
            childList.add(parCityList.get(0));

        } else if (nowCityBean.getPareacode().contains("3700")) {
            childList.clear();
            childList.add(nowCityBean);
            for (int i1 = 0; allCityList != null && i1 < allCityList.size(); i1++) {
                if (nowCityBean.getAreacode().equals(allCityList.get(i1).getPareacode())) {
                    childList.add(allCityList.get(i1));
                }
            }

        } else {
            // Example: nowCityBean "370102" with parent "3701" finds left entry "3701", and the
            // right list becomes "3701" followed by every entry whose parent code is "3701".
            // Because contains is used, each matching parent clears and rebuilds the list, so the
            // last match wins.
            for (int i = 0; i < parCityList.size(); i++) {
                if (nowCityBean.getPareacode().contains(parCityList.get(i).getAreacode())) {
                    childList.clear();
                    childList.add(parCityList.get(i));
                    for (int i1 = 0; allCityList != null && i1 < allCityList.size(); i1++) {
                        if (nowCityBean.getPareacode().equals(allCityList.get(i1).getPareacode())) {
                            childList.add(allCityList.get(i1));
                        }
                    }
                }
            }
        }

        // Left adapter over the top-level entries and right adapter over childList, with a grey
        // background color passed to the right one.
        LocationAdapter adapter1 = new LocationAdapter(parCityList, true, this);
        adapter1.setChildrenList(false);
        LocationAdapter adapter2 = new LocationAdapter(childList, false, this, "#F5F5F5");
        adapter2.setChildrenList(true);


        city_change_list1.setAdapter(adapter1);
        city_change_list2.setAdapter(adapter2);
        city_change_list1.setDividerHeight(0);
        city_change_list2.setDividerHeight(0);

        city_change_list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item clicks already arrive on the main thread, so this Runnable runs at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        childList.clear();
                        CityBean cityBean = parCityList.get(position);
                        adapter1.setCityBean(cityBean);
                        // A left entry whose name contains 省本级 puts only the first left entry into
                        // the right column instead of the tapped one and its children.
                        if (parCityList.get(position).getName().contains("省本级")) {
                            childList.add(parCityList.get(0));
                            adapter2.update(childList);
                        } else {
                            childList.add(cityBean);
                            for (int i1 = 0; allCityList != null && i1 < allCityList.size(); i1++) {
                                if (cityBean.getAreacode().equals(allCityList.get(i1).getPareacode())) {
                                    childList.add(allCityList.get(i1));
                                }
                            }
                            adapter2.update(childList);

                        }


                    }
                });

            }
        });

        city_change_list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes childList directly because the right adapter displays that
                // list.
                CityBean cityBean = childList.get(position);
                // The numeric iid becomes a string by concatenation with an empty string.
                BaseConfig.SITEID = cityBean.getIid() + "";
                BaseConfig.SDCITYCODE = cityBean.getAreacode();
                SPUtils.init().putString("sitid", BaseConfig.SITEID);
                SPUtils.init().putString("sitename", cityBean.getName());
                SPUtils.init().putString("citycode", BaseConfig.SDCITYCODE);
                SPUtils.init().putString("pareacode", cityBean.getPareacode());

                // 搜索用的区域信息
                SPUtils.init().putString("sitidsearch", BaseConfig.SITEID);
                SPUtils.init().putString("sitenamesearch", cityBean.getName());
                SPUtils.init().putString("citycodesearch", BaseConfig.SDCITYCODE);
                SPUtils.init().putString("pareacodesearch", cityBean.getPareacode());
                // The event carries only the name; the id and codes are set on BaseConfig and put
                // into preferences before the post.
                RxBus.getInstace().post("changecity", cityBean.getName());
                SPUtils.init().putString("citycode2", BaseConfig.SDCITYCODE);
                finish();

            }
        });

    }
}
