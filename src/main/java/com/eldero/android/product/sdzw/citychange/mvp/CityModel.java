/*
 * Loads the list of sites over HTTP and stores it in the local database, so the last good list can
 * be returned whenever the network or the parse fails. requestCity delivers results through
 * DataCallBack. A successful parse calls the callback and then replaces the stored rows through
 * saveCity. A failed request or a parse error sends getAllCity's stored rows instead.
 */
package com.eldero.android.product.sdzw.citychange.mvp;

import com.google.gson.Gson;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.sdzw.citychange.entity.CityBean;
import com.eldero.android.product.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CityModel {

    /**
     * Fetches every site by sending an empty areacode, parses each array element into a CityBean,
     * then hands the list to the callback. On a failed request or a parse error the callback
     * receives the cities last saved in the database instead.
     */
    public void requestCity(DataCallBack callBack) {
        HttpUtils.get("http://app.example/sdappcs/interfaces/getSiteByAreacode.do").addParam("areacode","").execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                // Set just before the callback so that an exception thrown later, in the callback
                // or in saveCity, does not also deliver the stored list a second time.
                boolean delivered = false;
                try {
                    ArrayList<CityBean> list = new ArrayList<>();
                    Gson gson = new Gson();
                    JSONArray jsonArray = new JSONArray(t);
                    for (int i = 0;i < jsonArray.length(); i++){
                        // Each element is read back as its JSON text and mapped on its own, so one
                        // CityBean is added per array element, in array order.
                        CityBean cityBean = gson.fromJson(jsonArray.optString(i), CityBean.class);
                        list.add(cityBean);
                    }
                    delivered = true;
                    callBack.getCitys(list);
                    // Runs only after the caller has the fresh list, so a database error here is
                    // caught below but skipped by the delivered check.
                    saveCity(list);
                } catch (Exception e){
                    e.printStackTrace();
                    if (!delivered) {
                        callBack.getCitys(getAllCity());
                    }
                }

            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                callBack.getCitys(getAllCity());
            }
        });
    }

    /**
     * 保存城市列表（先清空再写入）
     */
    private void saveCity(List<CityBean> cityBeans){
        // Every stored row is removed first, so after a save the table holds exactly the latest
        // downloaded list.
        DbUtils.getInstance().city().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        DbUtils.getInstance().city().insertInTx(cityBeans);
    }

    /**
     * Reads every stored city row; this is the fallback source in both failure paths of
     * requestCity.
     */
    public List<CityBean> getAllCity(){
        List<CityBean> cityBeans = DbUtils.getInstance().city().queryBuilder().build().list();
        return cityBeans;
    }

    public interface DataCallBack{
        void getCitys(List<CityBean> cityBeans);
    }
}
