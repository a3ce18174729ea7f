/*
 * Screen for choosing a district. start() packs the city, its code and a result event name into
 * the intent. initData() puts that city first, then adds every BaseConfig.cityList entry whose
 * parent code equals the city's area code, and shows them in a grid. Tapping an item posts the
 * chosen CityBean on RxBus under that event name and closes the screen.
 */
package com.eldero.android.product.sdzw.zhh.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.sdzw.citychange.entity.CityBean;
import com.eldero.android.product.sdzw.zhh.adapter.AreaGridAdapter;
import com.eldero.android.utils.RxBus;

import java.util.ArrayList;

/**
 * 选区县：列出所选城市（第一项，表示全市）及其下属区县，点选后把所选 CityBean 交回打开本页的选城市页
 * （JsCityChangeActivity2 收 "changeArea2"，其余收 "changeArea"）并关闭
 */
public class AreaChangeActivity extends BaseActivity {

    private static final String CITY = "city";
    private static final String CITY_CODE = "citycode";
    private static final String EVENT = "event";

    public static void start(Activity activity, CityBean city, String citycode) {
        Intent intent = new Intent(activity, AreaChangeActivity.class);
        intent.putExtra(CITY, city);
        intent.putExtra(CITY_CODE, citycode);
        // The event name depends on the caller's type, so only a JsCityChangeActivity2 caller gets
        // "changeArea2".
        intent.putExtra(EVENT, activity instanceof JsCityChangeActivity2 ? "changeArea2" : "changeArea");
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.area_change;
    }

    @Override
    protected void initData() {
        CityBean city = (CityBean) getIntent().getSerializableExtra(CITY);
        String citycode = getIntent().getStringExtra(CITY_CODE);
        String event = getIntent().getStringExtra(EVENT);
        final ArrayList<CityBean> areaList = new ArrayList<>();
        // The city stays at position 0, so grid positions map straight onto areaList. When
        // cityList is null, only the city is shown.
        areaList.add(city);
        for (int i = 0; BaseConfig.cityList != null && i < BaseConfig.cityList.size(); i++) {
            if (city.getAreacode().equals(BaseConfig.cityList.get(i).getPareacode())) {
                areaList.add(BaseConfig.cityList.get(i));
            }
        }
        findViewById(R.id.top_back_rl).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.top_title_txt)).setText(city.getName());
        GridView grid_area = findViewById(R.id.grid_area);
        // Without a city code, the adapter gets "3700".
        grid_area.setAdapter(new AreaGridAdapter(areaList, this, citycode == null ? "3700" : citycode));
        grid_area.setOnItemClickListener((parent, view, position, id) -> {
            RxBus.getInstace().post(event, areaList.get(position));
            finish();
        });
    }
}
