/*
 * Lets the user pick an area from the local city table and saves it under the "_sb" preference
 * keys. initView wires the back button. initData loads every city from CityModel, keeps the
 * entries tied to area code "3700", and shows them in two grids. A tap on either grid posts a
 * "changeArea" bus event. The subscriber registered at the end of initData turns that event into
 * saved preferences, a "changesb" event and finish(), so both grids share one save path.
 */
package com.eldero.android.product.sdzw.citychange.activity;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.sdzw.citychange.adapter.LocationAdapter2;
import com.eldero.android.product.sdzw.citychange.entity.CityBean;
import com.eldero.android.product.sdzw.citychange.mvp.CityModel;
import com.eldero.android.complat.widget.MyGridView;
import com.eldero.android.utils.RxBus;
import com.eldero.android.utils.RxEventMsg;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class JsCityChangeSbActivity extends BaseActivity {

    public static int cityPos = 0;
    @BindView(R.id.tv_current_location)
    TextView tv_current_location;
    @BindView(R.id.ll_current_location)
    LinearLayout ll_current_location;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.grid_location)
    MyGridView grid_location1;
    @BindView(R.id.grid_location2)
    MyGridView grid_location2;
    @BindView(R.id.top_back_rl)
    RelativeLayout top_back_rl;
    private CityModel cityModel;
    private ArrayList<CityBean> provinceList = new ArrayList<>();
    private ArrayList<CityBean> parCityList = new ArrayList<>();
    private ArrayList<CityBean> childList = new ArrayList<>();
    private List<CityBean> allCityList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.city_change;
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), false);
        top_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    @SuppressLint("CheckResult")
    protected void initData() {
        //初始化本地数据库
        cityModel = new CityModel();

        //查询全部城市数据
        allCityList = cityModel.getAllCity();

        //处理省市逻辑
        for (int i = 0; allCityList != null && i < allCityList.size(); i++) {
            CityBean cityBean = allCityList.get(i);
            // Only the entry at index 0 can reach the province grid. For example, with allCityList
            // = [A(code 3700), B(parent 3700), C(parent 3701)], provinceList gets A, parCityList
            // gets B and C is dropped. If the first entry does not match, the first grid stays
            // empty.
            if ("3700".equals(cityBean.getAreacode()) || "3700".equals(cityBean.getPareacode())) {
                if (i == 0) {
                    provinceList.add(cityBean);
                } else {
                    parCityList.add(cityBean);
                }
            }
        }

        // Each adapter is built on the filtered list itself, so the positions handed to the click
        // listeners below index provinceList and parCityList directly.
        LocationAdapter2 provinceAdapter = new LocationAdapter2(provinceList, this);
        LocationAdapter2 cityAdapter = new LocationAdapter2(parCityList, this);
        grid_location1.setAdapter(provinceAdapter);
        grid_location2.setAdapter(cityAdapter);
        grid_location1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap posts the bean instead of saving it here, which sends both grids through
                // the single subscriber below.
                RxBus.getInstace().post("changeArea", provinceList.get(position));
            }
        });
        grid_location2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When DoubleClickUtils.isDoubleClick() reports true, the tap returns before
                // posting, so no second "changeArea" event is sent for it.
                if (DoubleClickUtils.isDoubleClick()) {//双击不处理逻辑
                    return;
                }
                RxBus.getInstace().post("changeArea", parCityList.get(position));
            }
        });


        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed. The
        // payload is cast to CityBean, so every "changeArea" post must carry a CityBean or null.
        RxBus.getInstace().toObservable("changeArea").compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(msg -> {
            CityBean cityBean = (CityBean) ((RxEventMsg) msg).getContent();
            if (cityBean != null) {
                // A null bean is ignored. Otherwise the area code, the parent code and iid (turned
                // into text by concatenation) are written before "changesb" is posted and the
                // screen closes.
                SPUtils.init().putString("citycode_sb", cityBean.getAreacode());
                SPUtils.init().putString("pareacode_sb", cityBean.getPareacode());
                SPUtils.init().putString("subjectid_sb", cityBean.getIid() + "");
                RxBus.getInstace().post("changesb", "");
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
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
