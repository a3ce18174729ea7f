/*
 * Shows a fixed list of certificate cards and, when a card is tapped, either starts a signing flow
 * for the social security card or opens a web page. initView asks the presenter for the user,
 * fills the shared list, wires the back button and row clicks, and then attaches the adapter. The
 * presenter hands the user back through setUserInfo, which stores it in entity. The click handler
 * reads entity at tap time, so taps made before a user arrives only show a login toast. For a type
 * "0" card with a non-empty card id and real name, SignUtil.sign produces a string that is
 * appended to the SDK's main URL and passed to EsscSDK.startSdk.
 */
package com.eldero.android.product.appproject.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.minetab.MessageEntity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.SignUtil;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.util.ArrayList;
import java.util.List;

public class CertificateActivity extends BaseActivity<SdMinePresenter> implements SdMineContract.View {
    /**
     * The adapter receives this same instance, so what initlist puts here is what the rows show,
     * and the click position i indexes it directly.
     */
    private List<CertificateEntity> list = new ArrayList<CertificateEntity>();
    private ListView listView;
    private ImageView im_top_back;
    private CertificateListAdapter adapter;
    /**
     * Stays null until setUserInfo runs; the click handler treats null as not logged in.
     */
    private UserInfoBean entity=null;
    /**
     * Replaced on every initView. The result string it receives is ignored.
     */
    private ESSCCallBack esscCallBack;
    @Override
    public void setPresenter() {
        presenter = new SdMinePresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.certificate_layout;
    }

    @Override
    protected void initView() {
        // Until the presenter answers through setUserInfo, entity keeps its current value.
        presenter.queryUserInfo();
        // Must run before the adapter is built, so the first layout already has both cards.
        initlist();
        esscCallBack = new ESSCCallBack() {
            @Override
            public void onESSCResult(String s) {

            }
        };
        im_top_back = (ImageView) findViewById(R.id.im_top_back);
        im_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listView = ( ListView)findViewById(R.id.zhengjainlist);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (entity==null){
                    ToastUtils.showShort("请登录后再进行绑定");
                }else {
                    if ("0".equals(list.get(i).getType())){
                        // An empty card id or real name makes the tap do nothing, with no message.
                        if (!"".equals(entity.getCardid())&&!"".equals(entity.getRealname())){
                            // Only the card id and real name are supplied; the six remaining
                            // arguments are passed as empty strings.
                            SignUtil.sign(entity.getCardid(), entity.getRealname(), "", "", "", "", "", "", new SignUtil.CallBackNet() {
                                @Override
                                public void onSuccess(String str) {
                                    BaseConfig.requestCountNew();
                                    // The launch URL is the main URL, then "?", then the signed
                                    // string; for example, main URL "base" and string "k=v" give
                                    // "base?k=v".
                                    EsscSDK.getInstance().startSdk(CertificateActivity.this, Biap.getInstance().getMainUrl()+"?"+str, esscCallBack);
                                }

                                @Override
                                public void onFail(String str) {
                                    // The failure text from SignUtil is shown to the user
                                    // unchanged.
                                    ToastUtils.showShort(str);
                                }
                            });
                        }
                    }
                    // Type "1" opens a fixed web page through WebviewActivity instead of the SDK.
                    if ("1".equals(list.get(i).getType())){
                        WebviewActivity.intentActivity(CertificateActivity.this,"http://app.example/jmopen/webapp/html5/sdcardbag/index.html","","0","0");
                    }
                }
            }
        });
        adapter =new CertificateListAdapter(this,list);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Clearing first keeps repeated calls from adding the two cards twice. The list ends as [type
     * "0", type "3"], and a tap on the type "3" card matches neither branch in the click handler.
     */
    private void initlist(){
        list.clear();

        CertificateEntity shebaoka=new CertificateEntity();
        shebaoka.setBelong("山东省人力资源社会保障厅");
        shebaoka.setName("社会保障卡");
        shebaoka.setShuoming("·社保查询 ·社保咨询");
        shebaoka.setType("0");
        list.add(shebaoka);

        CertificateEntity jiazhao=new CertificateEntity();
        jiazhao.setBelong("山东省公安厅");
        jiazhao.setName("机动车驾驶证电子信息");
        jiazhao.setShuoming("驾驶证信息展示");
        jiazhao.setType("3");
        list.add(jiazhao);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void getHotCardResource(List<ResourceBean> hotcardResource) {

    }

    @Override
    public void getConfigCardsUrl(List<LightAppBean> configCardsUrl) {

    }

    @Override
    public void showCollectionList(List<LightAppBean> lightAppBeans) {

    }

    @Override
    public void showMessage(List<MessageEntity> beanList) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void setUserInfo(UserInfoBean entity) {
        // The stored value is read later by the row click handler.
        this.entity=entity;
    }
}
