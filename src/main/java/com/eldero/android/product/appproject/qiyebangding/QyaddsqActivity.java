/*
 * Form screen for adding an authorized user to one enterprise. corId and roll come from the
 * launching Intent; the role and duration fields are filled from drop-down popups, two more are
 * typed, and the submit button sends them through QiyePresenter.addUser. Results come back through
 * toastMessage and showMoreError, which stop the progress wheel and close the screen on the exact
 * success text or on any transport failure.
 */
package com.eldero.android.product.appproject.qiyebangding;

import android.graphics.Color;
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
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;

import java.util.ArrayList;
import java.util.List;

public class QyaddsqActivity extends BaseActivity<QiyePresenter> implements View.OnClickListener, QiyeContract.View{

    @BindView(R.id.im_top_back)
    ImageView im_top_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.progressbar)
    ProgressWheel progressbar;
    @BindView(R.id.emptyview)
    ImageView emptyview;
    @BindView(R.id.info_nodata_tv)
    TextView info_nodata_tv;
    @BindView(R.id.et_tt1)
    EditText et_tt1;
    @BindView(R.id.et_tt2)
    EditText et_tt2;
    @BindView(R.id.et_tt5)
    EditText et_tt5;
    @BindView(R.id.et_tt9)
    EditText et_tt9;
    @BindView(R.id.bt_submit)
    Button bt_submit;

    /**
     * Current user's uuid, read once in initView and sent with addUser.
     */
    private String uuid;
    private String corId;
    /**
     * Set only by a choice in the et_tt1 popup, to "1" or "0"; stays null until such a choice is
     * made.
     */
    private String role;
    /**
     * Intent value that decides what the et_tt1 popup offers: "1" gives both roles, "2" gives only
     * the second, and any other value opens no popup.
     */
    private String roll;
    /**
     * Set from the et_tt9 popup as its position plus one.
     */
    private String months;


    @Override
    protected int getContentViewId() {
        return  R.layout.qyaddsqlayout;
    }

    @Override
    public void setPresenter() {
        presenter = new QiyePresenter();
    }

    @Override
    protected void initView() {
        // Both extras are null when the launching Intent does not carry them.
        corId = getIntent().getStringExtra("corId");
        roll  = getIntent().getStringExtra("roll");
        im_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_tt1 .setOnClickListener(this);
        et_tt2 .setOnClickListener(this);
        et_tt5 .setOnClickListener(this);
        et_tt9 .setOnClickListener(this);
        UserModel userModel = new UserModel();
        uuid = userModel.getUserInfo().getUuid();
        bt_submit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        UserModel userModel = new UserModel();
        UserInfoBean userInfo = userModel.getUserInfo();
        presenter.requestqygl(userInfo.getUuid());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showQygl(List<QyglEntity> qyglEntityList) {

    }

    @Override
    public void showQyxx(QyxxEntity qyxxEntity) {
    }

    @Override
    public void showQysqgl(List<QysqglEntity> qysqglEntityList) {

    }

    @Override
    public void showZhinanError() {

    }

    @Override
    public void showRefreshError() {

    }

    /**
     * Every presenter failure without a reply body ends here: the wheel stops, the fixed
     * add-failure text shows, and the screen closes.
     */
    @Override
    public void showMoreError() {
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        ToastUtils.showShort("添加失败");
        finish();
    }

    @Override
    public void toastMessage(String msg) {

        // Only the exact success text closes the screen; any other text, such as a server msg,
        // stops the wheel and keeps the form open for another try.
        if("添加成功".equals(msg)){
            ToastUtils.showShort(msg);
            finish();
        }else{
            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
            ToastUtils.showShort(msg);
        }


    }

    @Override
    public void submitsuccess() {
        finish();
    }

    @Override
    public void onClick(View v) {
        List<String> shuju = new ArrayList<>();
        switch (v.getId()){
            case R.id.bt_submit:
                // All four fields must hold text. et_tt1 is only checked; the value sent is role
                // from its popup. name comes from et_tt2, cardId from et_tt5, and the duration
                // from et_tt9's displayed text.
                if(!"".equals(et_tt1.getText().toString())&&
                        !"".equals(et_tt2.getText().toString())&&
                        !"".equals(et_tt5.getText().toString())&&
                        !"".equals(et_tt9.getText().toString())){
                    presenter.addUser(corId,role,et_tt2.getText().toString(),et_tt5.getText().toString(),et_tt9.getText().toString(),uuid);
                    // The wheel starts after the request is sent and is stopped by toastMessage or
                    // showMoreError.
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.spin();
                }else{
                    ToastUtils.showShort("提交信息不能为空");
                }
                break;
            case R.id.et_tt1:
                shuju.clear();
                // roll "1" offers both roles, "2" offers only the second, and any other value
                // leaves et_tt1 without a popup.
                if("1".equals(roll)){
                    shuju.add("管理员");
                    shuju.add("经办人");
                    showPopwindow(et_tt1, et_tt1.getWidth(),shuju,1);
                }else{
                    if("2".equals(roll)){
                        shuju.add("经办人");
                        showPopwindow(et_tt1, et_tt1.getWidth(),shuju,1);
                    }
                }
                break;
            case R.id.et_tt9:
                shuju.clear();
                shuju.add("一个月");
                shuju.add("两个月");
                shuju.add("三个月");
                // Flag 9 routes the choice to months in the item listener.
                showPopwindow(et_tt9, et_tt9.getWidth(),shuju,9);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * 下拉框
     * @param anchor
     * @param width
     * @param list
     */
    public void showPopwindow(EditText anchor, int width, List<String> list, int flag) {

        // Builds the popup from a list layout; its width matches the anchor's current width, and
        // it drops down 10 px right and 20 px below the anchor.
        View pop = LayoutInflater.from(this).inflate(R.layout.popwindow, null, false);
        ListView listView = (ListView) pop.findViewById(R.id.popwindow_list);
        // Focusable, and given a transparent background drawable so a touch outside the popup can
        // dismiss it.
        final PopupWindow popWindow = new PopupWindow(pop, width,ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        /**设置外部触摸区域是否可以点击，点击后是否可以关闭*/
        popWindow.setOutsideTouchable(true);
        popWindow.setTouchable(true);
        popWindow.showAsDropDown(anchor, 10, 20);

        listView.setAdapter(new PopAdapter(this, list));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Writes the chosen text into the anchor and closes the popup; flag then picks the
                // field to update.
                anchor.setText(list.get(position));
                popWindow.dismiss();
                switch (flag){
                    case 1:
                        // Maps the role text to its code: the first option gives "1" and the
                        // second gives "0".
                        if("管理员".equals(list.get(position))){
                            role = "1";
                        }else {
                            if("经办人".equals(list.get(position))){
                                role = "0";
                            }
                        }
                        break;
                    case 9:
                        // Position is zero-based, so the third entry (position 2) stores "3".
                        months = String.valueOf(position+1);
                        break;
                }
            }
        });
    }

}
