/*
 * Shows one ServiceItem that start passes in the Intent under "ENTITY": serial number, item name,
 * project name, apply name, receive date and a status label, in six text views. loadData reads the
 * extra and fills the views; without the extra, the views keep their layout contents.
 * getStatusName turns the two-digit project state code into its display label. The side button
 * opens the same fixed web page as the list screen and has a fast-double-click guard.
 */
package com.eldero.android.product.appproject.sdzwfw.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.sdzwfw.mine.entity.ServiceItem;
import com.eldero.android.product.appproject.sdzwfw.webview.SmartLuWebviewActivity;

public class MineDoThingContentActivity extends BaseActivity {

    @BindView(R.id.top_toolbar)
    JmTopBar top_toolbar;
    @BindView(R.id.txt_01)
    TextView txt_01;
    @BindView(R.id.txt_02)
    TextView txt_02;
    @BindView(R.id.txt_03)
    TextView txt_03;
    @BindView(R.id.txt_04)
    TextView txt_04;
    @BindView(R.id.txt_05)
    TextView txt_05;
    @BindView(R.id.txt_06)
    TextView txt_06;
    @BindView(R.id.asBtn_debug)
    AttachSideButton attachSideButton;

    @Override
    protected int getLayoutId() {
        return R.layout.sd_activity_dothing_content;
    }

    @Override
    protected void loadData() {
        // Read with getSerializableExtra under the same "ENTITY" key that start writes.
        ServiceItem item = (ServiceItem) getIntent().getSerializableExtra("ENTITY");
        if (item!=null){
            txt_01.setText(item.getSerialNo());
            txt_02.setText(item.getItemName());
            txt_03.setText(item.getProjectName());
            txt_04.setText(item.getApplyName());
            // Keeps only the first 10 characters; a shorter or missing receive time is shown
            // as it is.
            String receiveTime = item.getReceiveTime();
            txt_05.setText(receiveTime != null && receiveTime.length() > 10 ? receiveTime.substring(0,10) : receiveTime);
            // getStatusName calls equals on the state, so a null project state throws here.
            txt_06.setText(getStatusName(item.getProjectState()));

        }
    }

    @Override
    protected void initView() {
        top_toolbar.setOnLeftClickListener(this::onBackPressed);
        attachSideButton.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            SmartLuWebviewActivity.start(this,"https://gateway.example/api-gateway/robot-web-server/index.do?tpl=YOUR_TPL_ID&webid=YOUR_WEB_ID","");
        });
    }

    @Override
    public void createPresenter() {

    }
    /**
     * "01":草稿
     "02":收件
     "03":预受理
     "04":预受理退回
     "05":受理
     "06":补齐补正
     "07":不予受理
     "08":在办
     "09":挂起
     "10":办结
     "11":转报办结
     "12":作废办结
     "13":退件
     "14":撤回
     "15":不予许可
     */
    public String getStatusName(String status){
        // An unknown code leaves the label empty: "10" gives "办结", while "16" or "1" gives "". A
        // null status throws NullPointerException at the first equals.
        String value="";
        if (status.equals("01")){
            value="草稿";
        }else if (status.equals("02")){
            value="收件";
        }else if (status.equals("03")){
            value="预受理";
        }else if (status.equals("04")){
            value="预受理退回";
        }else if (status.equals("05")){
            value="受理";
        }else if (status.equals("06")){
            value="补齐补正";
        }else if (status.equals("07")){
            value="不予受理";
        }else if (status.equals("08")){
            value="在办";
        }else if (status.equals("09")){
            value="挂起";
        }else if (status.equals("10")){
            value="办结";
        }else if (status.equals("11")){
            value="转报办结";
        }else if (status.equals("12")){
            value="作废办结";
        }else if (status.equals("13")){
            value="退件";
        }else if (status.equals("14")){
            value="撤回";
        }else if (status.equals("15")){
            value="不予许可";
        }
        return value;
    }

    /**
     * Attaches the item under "ENTITY", the key that loadData reads.
     */
    public static void start(Activity context, ServiceItem item) {
        Intent intent = new Intent(context, MineDoThingContentActivity.class);
        intent.putExtra("ENTITY",item);
        context.startActivity(intent);
    }
}
