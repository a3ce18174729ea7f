/*
 * A form screen that collects nine fields and submits them through QiyePresenter.submitqyfr.
 * initView fills the name and card-id fields from the stored user info, showing masked text but
 * keeping the unmasked values in fields. initData asks the presenter for a list, and showQygl
 * copies the first entry into et_tt2 and et_tt5. Tapping et_tt3, et_tt4, et_tt7 or et_tt9 opens a
 * dropdown popup; the et_tt3 and et_tt7 popups also record a numeric code. Submit checks that no
 * field is empty, starts the progress wheel and sends the request; the presenter's callbacks
 * toastMessage, showMoreError or submitsuccess then stop the wheel.
 */
package com.eldero.android.product.appproject.qiyebangding;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.product.component.banshiold.content.entity.ServiceListEntity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;

import java.util.ArrayList;
import java.util.List;

public class QyjbrActivity extends BaseActivity<QiyePresenter> implements View.OnClickListener, QiyeContract.View {
    @BindView(R.id.im_top_back)
    ImageView im_top_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_tt1)
    EditText et_tt1;
    @BindView(R.id.et_tt2)
    EditText et_tt2;
    @BindView(R.id.et_tt5)
    EditText et_tt5;
    @BindView(R.id.et_tt8)
    EditText et_tt8;
    @BindView(R.id.et_tt3)
    EditText et_tt3;
    @BindView(R.id.et_tt4)
    EditText et_tt4;
    @BindView(R.id.et_tt6)
    EditText et_tt6;
    @BindView(R.id.et_tt7)
    EditText et_tt7;
    @BindView(R.id.et_tt9)
    EditText et_tt9;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.progressbar)
    ProgressWheel progressbar;
    private QyglAdapter qyglAdapter;
    /**
     * The user's uuid, read in initView and passed as the last argument to submitqyfr.
     */
    private String uuid;
    /**
     * name and cardid hold the unmasked values from user info. They are "" when user info has
     * none, and in that case submit sends the typed field text instead.
     */
    private String name;
    private String cardid;
    /**
     * corTypeCode and cardTypeCode hold the 1-based index picked in the et_tt3 and et_tt7 popups. They stay null
     * until an item is picked there.
     */
    private String corTypeCode;
    private String cardTypeCode;
    private String termCode;
    protected List<LightAppBean> mInfos = new ArrayList<>();
    protected List<ServiceListEntity> mZhiNan = new ArrayList<>();
    /**
     * Replaced by the list passed to showQygl once the presenter responds.
     */
    protected List<QyglEntity> mqyglEntities = new ArrayList<>();

    @Override
    public void setPresenter() {
        presenter = new QiyePresenter();
    }

    @Override
    public void toastMessage(String msg) {
        // A message that contains "暂无数据" shows no toast and leaves the progress wheel as it is;
        // any other message stops the wheel and is shown.
        if (msg.contains("暂无数据")){

        }else {
            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showRefreshError() {

    }

    @Override
    public void showZhinanError() {

    }

    @Override
    public void showQygl(List<QyglEntity> entities) {
        // Only entry 0 is read, so the list must have at least one element; get(0) on an empty
        // list throws IndexOutOfBoundsException.
        mqyglEntities = entities;
        et_tt2.setText(entities.get(0).getCorname());
        et_tt5.setText(entities.get(0).getCreditcode());
    }

    @Override
    public void showQyxx(QyxxEntity entity) {

    }

    @Override
    public void showQysqgl(List<QysqglEntity> entities) {

    }

    @Override
    public void showMoreError() {
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        ToastUtils.showShort("提交失败");
    }

    @Override
    public void submitsuccess() {
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        ToastUtils.showShort("提交成功");
        // On success the screen closes, so the form is not left open after a completed submit.
        this.finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.qyjbrlayout;
    }

    @Override
    protected void initView() {
        UserInfoBean userInfo = new UserModel().getUserInfo();

        // An empty real name leaves name as "" and makes et_tt6 editable. "匿名用户" is shown as it
        // is. Any other name is masked through changeName, while name keeps the original.
        if (!"".equals(userInfo.getRealname())){
            if ("匿名用户".equals(userInfo.getRealname())){
                name = userInfo.getRealname();
                et_tt6.setText(userInfo.getRealname());
            }else {
                name = userInfo.getRealname();
                et_tt6.setText(changeName(userInfo.getRealname()));
            }
        }else {
            name = "";
            et_tt6.setEnabled(true);
        }
        if (!"".equals(userInfo.getCardid())){
            cardid = userInfo.getCardid();
            // The field shows only the masked form. For example, "110101199001011234" becomes
            // "1101****1234", while cardid keeps the full value for submitqyfr.
            et_tt8.setText(changeCardid(userInfo.getCardid()));
        }else {
            cardid = "";
            // With no stored card id the field is made editable, and submit later reads what was
            // typed, because cardid is "".
            et_tt8.setEnabled(true);
        }
        im_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QyjbrActivity.this.finish();
            }
        });
        tv_title.setText("经办人");
        qyglAdapter = new QyglAdapter(this, mqyglEntities);
        et_tt3.setOnClickListener(this);
        et_tt4.setOnClickListener(this);
        et_tt7.setOnClickListener(this);
        // et_tt1 gets no listener and is typed into directly; the other four fields open popups
        // through onClick.
        et_tt9.setOnClickListener(this);

        uuid = new UserModel().getUserInfo().getUuid();
        bt_submit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        UserInfoBean userInfo = new UserModel().getUserInfo();
        // The response arrives through showQygl, or through the error and toast callbacks.
        presenter.requestqygl(userInfo.getUuid());
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View view) {
        List<String> popDatas = new ArrayList<>();
        switch (view.getId()){
            case R.id.et_tt3://主体类型
                popDatas.clear();
                popDatas.add("法人");
                popDatas.add("个体工商户");
                popDatas.add("社会组织/团体");
                popDatas.add("事业单位");
                // The last argument tells showPopwindow which field is being filled. Only 3 and 7
                // store a code; for 4 and 9 the picked text itself is what gets submitted.
                showPopwindow(et_tt3,et_tt3.getWidth(),popDatas,3);
                break;
            case R.id.et_tt4:
                popDatas.clear();
                popDatas.add("统一信用代码");
                popDatas.add("组织机构代码");
                showPopwindow(et_tt4,et_tt4.getWidth(),popDatas,4);
                break;
            case R.id.et_tt7://证件类型
                popDatas.clear();
                popDatas.add("身份证");
                popDatas.add("护照");
                popDatas.add("港澳通行证");
                showPopwindow(et_tt7,et_tt7.getWidth(),popDatas,7);
                break;
            case R.id.et_tt9://权力有效期
                popDatas.clear();
                popDatas.add("一个月");
                popDatas.add("两个月");
                popDatas.add("三个月");
                showPopwindow(et_tt9,et_tt9.getWidth(),popDatas,9);
                break;
            case R.id.bt_submit://提交
                // Only emptiness is checked. For et_tt6 and et_tt8 this tests the displayed text,
                // which may be the masked form, while the values sent are the unmasked ones.
                if ("".equals(et_tt1.getText().toString())||"".equals(et_tt2.getText().toString())||"".equals(et_tt3.getText().toString())||
                        "".equals(et_tt4.getText().toString())||"".equals(et_tt5.getText().toString())||
                        "".equals(et_tt6.getText().toString())||"".equals(et_tt7.getText().toString())||
                        "".equals(et_tt8.getText().toString())||"".equals(et_tt9.getText().toString())) {
                    ToastUtils.showShort("提交信息不能为空");
                }else {
                    // Argument order must match submitqyfr. Name and card id are the unmasked
                    // values, and corTypeCode and cardTypeCode are the picked codes. The wheel is stopped by
                    // toastMessage, showMoreError or submitsuccess.
                    presenter.submitqyfr("0",et_tt2.getText().toString(),corTypeCode,et_tt4.getText().toString(),et_tt5.getText().toString(),
                            "".equals(name)?et_tt6.getText().toString():name,cardTypeCode,
                            "".equals(cardid)?et_tt8.getText().toString():cardid,et_tt9.getText().toString(),uuid);
                    // The wheel starts after the request is issued and keeps spinning until one of
                    // the presenter callbacks stops it.
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.spin();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    /**
     * Builds a focusable popup as wide as the anchor field and lists the given strings in it. It
     * is placed 10 pixels right of and 20 pixels below the anchor, and the transparent background
     * together with setOutsideTouchable lets a tap outside close it. The picked item's text goes
     * into the anchor field, and postion picks which code field, if any, is updated.
     */
    public void showPopwindow(final EditText view, int width, final List<String> list, final int postion){
        View viewPop = LayoutInflater.from(this).inflate(R.layout.popwindow,null,false);
        ListView listView = (ListView) viewPop.findViewById(R.id.popwindow_list);
        final PopupWindow window = new PopupWindow(viewPop,width, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.showAsDropDown(view,10,20);

        // The adapter is set after the window is shown; the list fills in once it has an adapter.
        PopAdapter popAdapter = new PopAdapter(QyjbrActivity.this,list);
        listView.setAdapter(popAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int i, long l) {
                // i is 0-based and the stored code is i+1. Picking "个体工商户" (i=1) sets corTypeCode to "2".
                view.setText(list.get(i));
                window.dismiss();
                switch (postion){
                    case 3:
                        corTypeCode = String.valueOf(i+1);
                        break;
                    case 7:
                        cardTypeCode = String.valueOf(i+1);
                        break;
                }
            }
        });
    }

    /**
     * Replaces the first character with "*" unless it already is one; for example "张三" becomes
     * "*三". The string needs at least one character, since substring(0,1) throws on "".
     */
    public String changeName(String name){
        String s = name.substring(0,1);
        if ("*".equals(s)){
            return name;
        }else {
            name = "*" + name.substring(1);
        }
        return name;
    }

    /**
     * Keeps the first four and last four characters with "****" between them. The input must have
     * at least four characters; with fewer than eight the two parts overlap, so "12345" gives
     * "1234****2345".
     */
    public String changeCardid(String cardid){
        String s1 = cardid.substring(0,4);
        int i = cardid.length();
        String s2 = cardid.substring(i-4,i);
        return s1+"****"+s2;
    }
}
