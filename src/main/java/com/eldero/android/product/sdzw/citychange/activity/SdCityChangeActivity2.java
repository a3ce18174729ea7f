/*
 * Presents a two-column area chooser: the left list shows the "3700" region entries and the right
 * list shows the sub-areas of the highlighted one. initData reads the last pick from "citycode2"
 * to choose the starting right-hand list. It then wires the left list to rebuild childList and the
 * right list to post "changeArea2". The subscriber to that event saves the search preferences,
 * posts "changecity2" with the bean, records the new "citycode2" and closes. The saved "citycode2"
 * becomes the starting point the next time this screen opens.
 */
package com.eldero.android.product.sdzw.citychange.activity;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.sdzw.citychange.adapter.LocationSearchAdapter;
import com.eldero.android.product.sdzw.citychange.entity.CityBean;
import com.eldero.android.product.sdzw.citychange.mvp.CityModel;
import com.eldero.android.utils.RxBus;
import com.eldero.android.utils.RxEventMsg;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择
 */
public class SdCityChangeActivity2 extends BaseActivity {

    @BindView(R.id.top_back_rl)
    RelativeLayout top_back_rl;
    @BindView(R.id.city_change_list1)
    ListView city_change_list1;
    @BindView(R.id.city_change_list2)
    ListView city_change_list2;
    private CityModel cityModel;
    private ArrayList<CityBean> parCityList = new ArrayList<>();
    private ArrayList<CityBean> childList = new ArrayList<>();
    private List<CityBean> allCityList = new ArrayList<>();
    private CityBean nowCityBean;

    @Override
    protected int getContentViewId() {
        return R.layout.sd_city_change;
    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white),true);
        top_back_rl.setOnClickListener(view -> finish());
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initData() {
        //初始化本地数据库
        cityModel = new CityModel();
        //查询全部城市数据
        allCityList = cityModel.getAllCity();
        //处理省市逻辑
        String cityCode =  SPUtils.init().getString("citycode2","3700");
        // A single pass fills parCityList and picks nowCityBean. Because the area code is matched
        // by contains() and the loop does not stop, the last row whose code contains cityCode
        // wins.
        for (int i = 0; allCityList != null && i < allCityList.size(); i++) {
            CityBean cityBean = allCityList.get(i);
            //添加省本级及地市数据
            if ("3700".equals(cityBean.getAreacode()) || "3700".equals(cityBean.getPareacode())) {
                parCityList.add(cityBean);
            }
            //获取当前选中的地区
            if (cityBean.getAreacode().contains(cityCode)) {
                nowCityBean = cityBean;
            }
        }

        //根据当前选择的地市,取出对应的子集
        if (nowCityBean == null) {
            childList.clear();
            for (int i = 0; i < parCityList.size(); i++) {
                childList.add(parCityList.get(i));
            }
        } else {
            // If the region row itself is selected, only parCityList.get(0) is shown. That entry
            // exists here, because a row coded "3700" was also added to parCityList.
            if (nowCityBean.getAreacode().equals("3700")){
                childList.clear();
                childList.add(parCityList.get(0));
            } else {
                // If the selection's parent contains "3700", it is a city. The list becomes that
                // city followed by every row whose parent code equals its area code; for example,
                // city 3701 with children 370101 and 370102 gives [3701, 370101, 370102].
                if (nowCityBean.getPareacode().contains("3700")){
                    childList.clear();
                    childList.add(nowCityBean);
                    for (int i = 0; allCityList != null && i < allCityList.size(); i++) {
                        if (nowCityBean.getAreacode().equals(allCityList.get(i).getPareacode())){
                            childList.add(allCityList.get(i));
                        }
                    }
                } else {
                    // If the selection is a sub-area, the city whose code appears inside its
                    // parent code heads the list, followed by every row sharing that parent, which
                    // includes the selection. Each matching city clears the list first, so the
                    // last match decides the result.
                    for (int j = 0; j < parCityList.size(); j++) {
                        if (nowCityBean.getPareacode().contains(parCityList.get(j).getAreacode())){
                            childList.clear();
                            childList.add(parCityList.get(j));
                            for (int i = 0; allCityList != null && i < allCityList.size(); i++) {
                                if (nowCityBean.getPareacode().equals(allCityList.get(i).getPareacode())){
                                    childList.add(allCityList.get(i));
                                }
                            }
                        }
                    }
                }
            }
        }

        LocationSearchAdapter adapter1 = new LocationSearchAdapter(parCityList, true, this);
        // childList is the list the right-hand adapter is built on. The click handler below clears
        // and refills this same instance before calling update().
        LocationSearchAdapter adapter2 = new LocationSearchAdapter(childList, false, this,"#F5F5F5");
        city_change_list1.setAdapter(adapter1);
        city_change_list2.setAdapter(adapter2);
        city_change_list1.setDividerHeight(0);
        city_change_list2.setDividerHeight(0);
        city_change_list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A left-list tap rebuilds the right list from scratch and marks the
                        // tapped row in adapter1 through setCityBean.
                        childList.clear();
                        CityBean currentCityBean = parCityList.get(i);
                        adapter1.setCityBean(currentCityBean);
                        // A row whose name contains "省本级" gets a one-item child list,
                        // parCityList.get(0). Any other row gets itself followed by its direct
                        // children.
                        if (parCityList.get(i).getName().contains("省本级")){
                            childList.add(parCityList.get(0));
                            adapter2.update(childList);
                        } else {
                            childList.add(currentCityBean);
                            for (int j = 0; allCityList != null && j < allCityList.size(); j++) {
                                if (currentCityBean.getAreacode().equals(allCityList.get(j).getPareacode())){
                                    childList.add(allCityList.get(j));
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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes childList as last rebuilt, which is the list currently
                // shown in the right-hand column.
                RxBus.getInstace().post("changeArea2", childList.get(i));
            }
        });
        // The subscription is disposed at DESTROY. A null payload does nothing, and a non-null one
        // is cast to CityBean.
        RxBus.getInstace().toObservable("changeArea2").compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(msg -> {
            CityBean cityBean = (CityBean) ((RxEventMsg) msg).getContent();
            if (cityBean != null) {
                SPUtils.init().putString("sitidsearch", String.valueOf(cityBean.getIid()));
                SPUtils.init().putString("citycodesearch", cityBean.getAreacode());
                SPUtils.init().putString("pareacodesearch", cityBean.getPareacode());
                SPUtils.init().putString("sitenamesearch", cityBean.getName());
                RxBus.getInstace().post("changecity2", cityBean);
                // "citycode2" is written after "changecity2" is posted. initData reads this key to
                // restore the selection on the next visit.
                SPUtils.init().putString("citycode2", cityBean.getAreacode());
                finish();
            }
        });
    }


    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }
}
