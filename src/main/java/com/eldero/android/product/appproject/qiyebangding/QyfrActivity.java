/*
 * Collects a legal-representative binding application and submits it through QiyePresenter.
 * initView fills the holder-name and id-card fields from the stored user in masked form, while the
 * unmasked values are kept in name and cardid. initData asks the presenter for the user's
 * enterprise list, so that showQygl can prefill the company name and credit code. Tapping the
 * type, id-type and period fields opens a dropdown from showPopwindow, which writes the choice
 * into the field and, for company and id types, stores a numeric code. The submit click validates
 * and sends everything, and the presenter replies through toastMessage, showMoreError and
 * submitsuccess.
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

public class QyfrActivity extends BaseActivity<QiyePresenter> implements View.OnClickListener,QiyeContract.View {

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

    /**
     * Unmasked holder name from the user profile, or empty when none is stored; submit prefers it
     * over et_tt6's text, which shows a masked copy.
     */
    private String name;
    /**
     * Unmasked id number, chosen over et_tt8's text by the same rule as name.
     */
    private String cardid;
    private String uuid;

    protected List<LightAppBean> mInfos = new ArrayList<>();
    protected List<ServiceListEntity> mZhiNan = new ArrayList<>();
    protected List<QyglEntity> mqyglEntities = new ArrayList<>();
    private QyglAdapter qyglAdapter;

    /**
     * This and cardTypeCode are set only by popup picks on et_tt3 and et_tt7, as the one-based row
     * index; each stays null until a pick is made.
     */
    private String corTypeCode;
    private String cardTypeCode;
    private String termCode;



    @Override
    public void setPresenter() {
        presenter = new QiyePresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.qyfrlayout;
    }


    @Override
    protected void initView() {

        UserInfoBean mUserInfo = new UserModel().getUserInfo();
        // An empty real name enables et_tt6 so the user can type it; a non-empty one is shown
        // masked by changeName, except the anonymous placeholder, which is shown as is.
        if(!"".equals(mUserInfo.getRealname())){
            if("匿名用户".equals(mUserInfo.getRealname())){
                name= mUserInfo.getRealname();
                et_tt6.setText(mUserInfo.getRealname());
            }else{
                name= mUserInfo.getRealname();
                et_tt6.setText(changeName(mUserInfo.getRealname()));
            }
        }else{
            name = "";
            et_tt6.setEnabled(true);
        }

        if(!"".equals(mUserInfo.getCardid())){
            cardid= mUserInfo.getCardid();
            // Shows the first four and last four characters around ****, while cardid keeps the
            // full value for submission.
            et_tt8.setText(changeCardid(mUserInfo.getCardid()));
        }else{
            cardid = "";
            et_tt8.setEnabled(true);
        }

        im_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_title.setText("法定代表人");
        qyglAdapter = new QyglAdapter(this,mqyglEntities);



        //点击事件
        et_tt3.setOnClickListener(this);
        et_tt4.setOnClickListener(this);
        et_tt7.setOnClickListener(this);
        et_tt9.setOnClickListener(this);

        uuid=new UserModel().getUserInfo().getUuid();

        bt_submit.setOnClickListener(this);



    }

    @Override
    protected void initData() {
        UserInfoBean mUserInfo = new UserModel().getUserInfo();
        presenter.requestqygl(mUserInfo.getUuid());
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        List<String> tString = new ArrayList<>();
        switch (view.getId()){
            case R.id.bt_submit:
                // All nine fields must be non-empty; submit sends name and cardid, or the typed text
                // of et_tt6 and et_tt8 when those are empty.
                if(!"".equals(et_tt1.getText().toString())&&!"".equals(et_tt2.getText().toString())&&!"".equals(et_tt3.getText().toString())&&!"".equals(et_tt4.getText().toString())
                        &&!"".equals(et_tt5.getText().toString())&&!"".equals(et_tt6.getText().toString())&&!"".equals(et_tt7.getText().toString())
                        &&!"".equals(et_tt8.getText().toString())&&!"".equals(et_tt9.getText().toString())){
                    // The third argument comes from the last et_tt3 popup pick and the seventh
                    // from the last et_tt7 pick, not from the text in those fields.
                    presenter.submitqyfr("2",et_tt2.getText().toString(),corTypeCode,et_tt4.getText().toString(),et_tt5.getText().toString(),"".equals(name)?et_tt6.getText().toString():name,cardTypeCode,"".equals(cardid)?et_tt8.getText().toString():cardid,et_tt9.getText().toString(),uuid);
                    // The spinner keeps running until toastMessage with a message lacking 暂无数据 or
                    // showMoreError stops it, or submitsuccess closes the screen.
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.spin();
                }else{
                    ToastUtils.showShort("提交信息不能为空");
                }
                break;
            case R.id.et_tt3:
                tString.clear();
                tString.add("法人");
                tString.add("个体工商户");
                tString.add("社会组织/团体");
                tString.add("事业单位");
                // The last argument tells showPopwindow which field opened it; only 3 and 7 store
                // a code.
                showPopwindow(et_tt3,et_tt3.getWidth(),tString,3);
                break;
            case R.id.et_tt4:
                tString.clear();
                tString.add("统一信用代码");
                tString.add("组织机构代码");
                showPopwindow(et_tt4,et_tt4.getWidth(),tString,4);
                break;


            case R.id.et_tt7:
                tString.clear();
                tString.add("身份证");
                tString.add("护照");
                tString.add("港澳通行证");
                showPopwindow(et_tt7,et_tt7.getWidth(),tString,7);
                break;

            case R.id.et_tt9:
                tString.clear();
                tString.add("一个月");
                tString.add("两个月");
                tString.add("三个月");
                showPopwindow(et_tt9,et_tt9.getWidth(),tString,9);
                break;

        }
    }

    public void  onBackPressed() {
        super.onBackPressed();
        finish();
    }




    @Override
    public void toastMessage(String msg) {
        // Messages containing 暂无数据 are ignored and the spinner is left as it is; any other message
        // stops it and is shown as a toast.
        if(msg.contains("暂无数据")){

        }else{
            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void showQysqgl(List<QysqglEntity> qysqglEntities) {

    }

    @Override
    public void showQyxx(QyxxEntity qyxxEntity) {

    }

    @Override
    public void showQygl(List<QyglEntity> qyglEntities) {
        mqyglEntities = qyglEntities;
        // Prefills from the first enterprise only; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        et_tt2.setText(qyglEntities.get(0).getCorname());
        et_tt5.setText(qyglEntities.get(0).getCreditcode());
    }

    @Override
    public void showRefreshError() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showZhinanError() {

    }

    @Override
    public void showMoreError() {
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        ToastUtils.showShort("提交失败");
    }

    @Override
    public void submitsuccess() {
        // The activity finishes without stopping the spinner, which goes away with the screen.
        ToastUtils.showShort("提交成功");
        finish();
    }


    /**
     *pop
     * 1.设置位置
     * 2.找到list布局
     * 3.适配器引入
     * 4.点击效果
     * 5.关闭pop
     *
     * @param width
     */
    public void showPopwindow(EditText edittext, int width, List<String> nString, int posi){
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow,null,false);
        ListView popwindowList = (ListView) contentView.findViewById(R.id.popwindow_list);
        // The width matches the anchor field, and the final true makes the popup focusable so it
        // takes touches and the back key.
        PopupWindow popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A fully transparent background adds no visible frame, yet gives PopupWindow the
        // background drawable that older Android releases need before outside touches can dismiss
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);//区域外可点击
        popupWindow.setTouchable(true);
        // Opens 10 px right of and 20 px below the field's lower-left corner.
        popupWindow.showAsDropDown(edittext, 10, 20);

        PopAdapter popAdapter = new PopAdapter(this,nString);
        popwindowList.setAdapter(popAdapter);

        popwindowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                edittext.setText(nString.get(position));
                popupWindow.dismiss();
                switch (posi){
                    case 3:
                        // Stores the one-based row: picking 个体工商户 at position 1 gives corTypeCode
                        // "2".
                        corTypeCode = String.valueOf(position+1);
                        break;

                    case 7:
                        // Same scheme: 护照 at position 1 gives cardTypeCode "2"; picks for fields 4
                        // and 9 only change their text.
                        cardTypeCode = String.valueOf(position+1);
                        break;

                }
            }
        });

    }

    /**
     * 处理姓名
     */
    public String changeName(String realna){
        // Replaces the first character with *, unless it already is one; for example "张三" becomes
        // "*三". initView calls this only for non-empty names, since an empty one would make
        // substring throw.
        String l = realna.substring(0,1);
        if("*".equals(l)){
           return realna;
        }else{
            String m = "*" + realna.substring(1);
            return m;
        }

    }

    public String changeCardid(String cardid){
        // Keeps the first and last four characters, so "123456789012345678" becomes
        // "1234****5678". The id needs at least four characters, or substring throws.
        return cardid.substring(0,4)+"****"+cardid.substring(cardid.length()-4,cardid.length());

    }
}
