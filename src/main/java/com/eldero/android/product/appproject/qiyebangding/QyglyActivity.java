/*
 * Collects an administrator's enterprise details in nine fields and submits them through
 * QiyePresenter.submitqyfr. initView fills the person's name and ID number from the stored user
 * profile in masked form, while name and cardid keep the raw values. initData asks for the
 * bound-enterprise list, and showQygl copies the first entry's enterprise name and credit code
 * into et_tt2 and et_tt5. Four fields open a drop-down picker, and two of them also record a
 * numeric code. The spinner runs from submit until submitsuccess, showMoreError or a toastMessage
 * without the no-data text stops it.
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

/*
* 企业管理--管理员
* */
public class QyglyActivity extends BaseActivity<QiyePresenter> implements View.OnClickListener, QiyeContract.View {
    @BindView(R.id.im_top_back)
    ImageView im_top_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_tt1)
    EditText et_tt1;
    @BindView(R.id.et_tt2)
    EditText et_tt2;
    @BindView(R.id.et_tt3)
    EditText et_tt3;
    @BindView(R.id.et_tt4)
    EditText et_tt4;
    @BindView(R.id.et_tt5)
    EditText et_tt5;
    @BindView(R.id.et_tt6)
    EditText et_tt6;
    @BindView(R.id.et_tt7)
    EditText et_tt7;
    @BindView(R.id.et_tt8)
    EditText et_tt8;
    @BindView(R.id.et_tt9)
    EditText et_tt9;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.progressbar)
    ProgressWheel progressbar;
    protected List<LightAppBean> mInfos = new ArrayList<LightAppBean>();
    protected List<ServiceListEntity> mZhiNan = new ArrayList<ServiceListEntity>();
    protected List<QyglEntity> mqyglEntities = new ArrayList<QyglEntity>();

    private QyglAdapter qyglAdapter;
    //    办事主体类别
    private String corTypeCode;
    //    证件类型
    private String cardTypeCode;
    private String termCode;
    private String name;
    private String cardid;
    /**
     * Read once in initView and sent with every submission.
     */
    private String uuid;

    @Override
    public void setPresenter() {
        presenter = new QiyePresenter();
    }

    @Override
    public void showQysqgl(List<QysqglEntity> qysqglEntities) {

    }

    @Override
    public void showQyxx(QyxxEntity qyxxEntity) {

    }

    /**
     * Reads only element 0, so the delivered list must hold at least one entry.
     */
    @Override
    public void showQygl(List<QyglEntity> qyglEntities) {
        mqyglEntities = qyglEntities;
        et_tt2.setText(qyglEntities.get(0).getCorname());
        et_tt5.setText(qyglEntities.get(0).getCreditcode());
    }

    @Override
    public void submitsuccess() {
        // Reports success and closes the screen; the spinner is not stopped because the activity
        // finishes.
        ToastUtils.showShort("提交成功");
        finish();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showRefreshError() {

    }

    @Override
    public void showMoreError() {
        // Handled as the submit failure path: stops the spinner and toasts 提交失败 (submit failed).
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        ToastUtils.showShort("提交失败");
    }

    @Override
    public void showZhinanError() {

    }

    @Override
    public void toastMessage(String str) {
        // A message containing 暂无数据 (no data) is ignored and leaves the spinner as it is; any
        // other message stops it and is toasted.
        if (str.contains("暂无数据")) {
            return;
        } else {
            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
            ToastUtils.showShort(str);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.qyglylayout;
    }

    @Override
    protected void initView() {
        UserModel userModel = new UserModel();
        UserInfoBean userInfo = userModel.getUserInfo();
        if (!"".equals(userInfo.getRealname())) {
            // 匿名用户 (anonymous user) is shown unmasked, and any other non-empty name is shown
            // through changeName; name keeps the raw value in both cases.
            if ("匿名用户".equals(userInfo.getRealname())) {
                name = userInfo.getRealname();
                et_tt6.setText(userInfo.getRealname());
            } else {
                name = userInfo.getRealname();
                et_tt6.setText(changeName(userInfo.getRealname()));
            }
        } else {
            // With no stored name the field is enabled, name stays "" and the typed text gets
            // submitted.
            name = "";
            et_tt6.setEnabled(true);
        }

        // A stored card number is shown through changeCardid while cardid keeps it raw; an empty
        // one leaves et_tt8 enabled for typing.
        if (!"".equals(userInfo.getCardid())) {
            cardid=userInfo.getCardid();
            et_tt8.setText(changeCardid(userInfo.getCardid()));
        } else {
            cardid="";
            et_tt8.setEnabled(true);
        }
        im_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title.setText("管理员");
        qyglAdapter = new QyglAdapter(this, mqyglEntities);

        // Only et_tt3, et_tt4, et_tt7 and et_tt9 get click handlers, and each one opens a picker
        // from onClick.
        et_tt3.setOnClickListener(this);
        et_tt4.setOnClickListener(this);

        et_tt7.setOnClickListener(this);
        et_tt9.setOnClickListener(this);

        uuid = new UserModel().getUserInfo().getUuid();

        bt_submit.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        UserModel userModel = new UserModel();
        UserInfoBean userInfo = userModel.getUserInfo();
        // The list request here serves only to fill the enterprise name and credit code through
        // showQygl.
        presenter.requestqygl(userInfo.getUuid());
    }

    @Override
    protected void onResume() {
        // Unlike QyglActivity, resuming reloads nothing.
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // A fresh option list is built on each click and handed to the popup, which keeps the
        // reference for item lookups.
        List<String> mlist = new ArrayList<>();
        switch (v.getId()) {
            case R.id.bt_submit:
                if (!"".equals(et_tt1.getText().toString()) &&
                        !"".equals(et_tt2.getText().toString()) &&
                        !"".equals(et_tt3.getText().toString()) &&
                        !"".equals(et_tt4.getText().toString()) &&
                        !"".equals(et_tt5.getText().toString()) &&
                        !"".equals(et_tt6.getText().toString()) &&
                        !"".equals(et_tt7.getText().toString()) &&
                        !"".equals(et_tt8.getText().toString()) &&
                        !"".equals(et_tt9.getText().toString())) {
                    // Sends name and cardid from initView, not the masked field text, or the typed
                    // text when no stored value exists. corTypeCode and cardTypeCode
                    // are picker codes, while et_tt4 and et_tt9 send their text. All nine fields
                    // must be non-empty first.
                    String submitName = "".equals(name) ? et_tt6.getText().toString() : name;
                    String submitCardid = "".equals(cardid) ? et_tt8.getText().toString() : cardid;
                    // The first argument is always "1"; the spinner starts only after the request
                    // has been issued.
                    presenter.submitqyfr("1", et_tt2.getText().toString(), corTypeCode, et_tt4.getText().toString(), et_tt5.getText().toString(), submitName, cardTypeCode, submitCardid, et_tt9.getText().toString(), uuid);
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.spin();

                } else {
                    ToastUtils.showShort("提交信息不能为空");
                }

                break;
            case R.id.et_tt3:
                mlist.clear();
                // Index order maps to corTypeCode 1 to 4, so 事业单位 (public institution), at index
                // 3, sends "4".
                mlist.add("法人");
                mlist.add("个体工商户");
                mlist.add("社会组织/团体");
                mlist.add("事业单位");
                // The popup takes the field's current width, and the last argument tells
                // showPopwindow which field opened it.
                showPopwindow(et_tt3, et_tt3.getWidth(), mlist, 3);
                break;
            case R.id.et_tt4:
                mlist.clear();
                mlist.add("统一信用代码");
                mlist.add("组织机构代码");
                showPopwindow(et_tt4, et_tt4.getWidth(), mlist, 4);
                break;
            case R.id.et_tt7:
                mlist.clear();
                // Position here also becomes cardTypeCode, so "护照" sends "2".
                mlist.add("身份证");
                mlist.add("护照");
                mlist.add("港澳通行证");
                showPopwindow(et_tt7, et_tt7.getWidth(), mlist, 7);
                break;
            case R.id.et_tt9:
                mlist.clear();
                mlist.add("一个月");
                mlist.add("两个月");
                mlist.add("三个月");
                showPopwindow(et_tt9, et_tt9.getWidth(), mlist, 9);
                break;


        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Builds a focusable drop-down as wide as the given field and lists mlist in it; postion
     * decides which code field, if any, the picked index updates.
     */
    public void showPopwindow(final EditText editText, int width, final List<String> mlist, final int postion) {
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow, null, false);
        ListView popwindow_list = (ListView) view.findViewById(R.id.popwindow_list);
        final PopupWindow popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, even a fully transparent one, is what lets outside touches
        // dismiss the popup on older Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Anchored below editText, shifted 10 px right and 20 px down.
        popupWindow.showAsDropDown(editText, 10, 20);
        PopAdapter adapter = new PopAdapter(this, mlist);
        popwindow_list.setAdapter(adapter);

        popwindow_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked text is written into the field first, so the nine-field check on
                // submit sees it; tags 4 and 9 store nothing else.
                editText.setText(mlist.get(position));
                popupWindow.dismiss();
                switch (postion) {
                    case 3:
                        // Codes are 1-based: index 0 gives "1".
                        corTypeCode = String.valueOf(position + 1);
                        break;
                    case 7:
                        cardTypeCode = String.valueOf(position+1);
                        break;

                }
            }
        });
    }

    /*
    * 隐藏姓名的处理方法
    * */
    public String changeName(String realName) {
        String test = realName.substring(0, 1);
        if (!"*".equals(test)){
            realName = "*" + realName.substring(1);
        }
        return realName;
    }

    /*
    * 隐藏身份证的处理方法
    * */
    public String changeCardid(String cardid){
        // Keeps the first four and last four characters around a fixed ****, so "ABCD12345678WXYZ"
        // becomes "ABCD****WXYZ". The input needs at least four characters, and with fewer than
        // eight the two ends overlap: "ABCDEF" gives "ABCD****CDEF".
        cardid=cardid.substring(0, 4) +"****"+
                cardid.substring(cardid.length()-4,cardid.length());
        return cardid;
    }
}
