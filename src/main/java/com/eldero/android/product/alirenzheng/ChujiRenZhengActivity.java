/*
 * Form screen that collects three inputs and sends them through RenZhengPresenter. et_tt1 is
 * filled by picking a row from a popup list built from embedded JSON, and the pick stores that
 * row's code in minzuCode; et_tt2 and et_tt3 are typed. On submit, all three fields must be
 * non-empty and et_tt3 must pass StringUtils.isIDCard; then the progress wheel starts and
 * presenter.submitchuji runs with the current user's uuid. The presenter's callbacks either stop
 * the wheel or, in updateUserInfo, return result code 2 and close the screen.
 */
package com.eldero.android.product.alirenzheng;

import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.product.appproject.qiyebangding.Pop2Adapter;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

public class ChujiRenZhengActivity extends BaseActivity<RenZhengPresenter> implements RenZhengContract.View, View.OnClickListener {
    @BindView(R.id.im_top_back)
    ImageView im_top_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_1)
    RelativeLayout rl_1;
    @BindView(R.id.et_tt1)
    EditText et_tt1;
    @BindView(R.id.et_tt2)
    EditText et_tt2;
    @BindView(R.id.et_tt3)
    EditText et_tt3;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.progressbar)
    ProgressWheel progressbar;
    private UserInfoBean userInfoBean;
    /**
     * Starts as "01", the first list entry's code, so a submit with no pick sends "01". Only a row
     * click in a popup opened with position 1 changes it; text typed into et_tt1 does not.
     */
    private String minzuCode = "01";

    @Override
    public void setPresenter() {
        // The submit path reaches submitchuji through the inherited presenter field that is set
        // here.
        presenter = new RenZhengPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showEmptyView() {
        // Ends the loading state started by submit or showProgress.
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
    }

    @Override
    public void toastMessage(String tip) {
        // Only ends the loading state; the tip string is not displayed here.
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.chujirenzheng;
    }

    @Override
    protected void initView() {
        // The back icon closes the screen without setting a result, unlike updateUserInfo.
        im_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All three fields and the button share onClick, but only et_tt1 and bt_submit have cases
        // there. Clicks on et_tt2 and et_tt3 just reach the field as usual.
        et_tt1.setOnClickListener(this);
        et_tt1.setOnClickListener(this);
        et_tt2.setOnClickListener(this);
        et_tt3.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        // Default Back behaviour finishes the screen without a result, which also leads to the
        // RxBus post in onDestroy.
        super.onBackPressed();

    }


    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {

    }

    @Override
    public void updateUserInfo(UserInfoBean userInfoBean) {
        ToastUtils.showShort("更新成功");
        // A caller that used startActivityForResult receives result code 2, with the extra
        // "success" set to "success". finish then leads to the RxBus post in onDestroy.
        Intent intent = new Intent();
        intent.putExtra("success", "success");
        setResult(2, intent);
        finish();


    }

    @Override
    public void startFaceUnique(String url, String certifyId) {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
        // Only this exact text keeps the wheel spinning and shows a second toast about the
        // user-level update that follows. Every other message ends loading.
        if ("认证成功".equals(message)) {
            ToastUtils.showShort("正在更新用户等级");
        } else {
            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
        }
    }

    @Override
    public void showProgress() {
        // Starts the same wheel that submit starts; showMessage, toastMessage or showEmptyView
        // stops it.
        ToastUtils.showShort("正在更新用户等级");
        progressbar.setVisibility(View.VISIBLE);
        progressbar.spin();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_tt1:
                // Passes the field's current pixel width so the popup matches it, a fresh list
                // from initmingzu, and position 1, the only value that lets a pick update
                // minzuCode.
                showPopwindow(et_tt1, et_tt1.getWidth(), initmingzu(), 1);
                break;
            case R.id.bt_submit:
                // The user is read fresh on each submit. This local hides the userInfoBean field,
                // and its uuid is the last argument to submitchuji.
                UserInfoBean userInfoBean = new UserModel().getUserInfo();
                // Each field is trimmed before the empty check, so a field holding only spaces
                // counts as empty and gets the empty-input toast.
                if (!"".equals(et_tt1.getText().toString().trim()) && !"".equals(et_tt2.getText().toString().trim()) && !"".equals(et_tt3.getText().toString().trim())) {
                    // The ID check sees et_tt3 untrimmed, while the trimmed text is what gets
                    // submitted.
                    if (StringUtils.isIDCard(et_tt3.getText().toString())) {
                        progressbar.setVisibility(View.VISIBLE);
                        progressbar.spin();
                        // minzuCode is trimmed because one embedded value carries a trailing
                        // space: picking the row whose value is "46 " submits "46". The arguments
                        // go in order: code, et_tt2 text, et_tt3 text, uuid.
                        presenter.submitchuji(minzuCode.trim(), et_tt2.getText().toString().trim(), et_tt3.getText().toString().trim(), userInfoBean.getUuid());
                    } else {
                        ToastUtils.showShort("请输入正确的身份证号码");
                    }
                } else {
                    ToastUtils.showShort("提交信息不能为空");

                }
                break;

        }
    }

    /**
     * Builds a new list on every call from the embedded JSON. Each entry has a display name and a
     * string value code; the code is what minzuCode takes when that row is picked.
     */
    public List<MinzuBean> initmingzu() {
        List<MinzuBean> list = new ArrayList<>();
        // The entries run in order with two-digit string values "01" to "56". So list index i
        // holds value i+1, zero-padded: index 0 is "01", and index 45 is "46 " with its trailing
        // space.
        String json = "[ {\n" +
                "        \"name\": \"汉族\",\n" +
                "                \"value\": \"01\"\n" +
                "    }, {\n" +
                "        \"name\": \"蒙古族\",\n" +
                "                \"value\": \"02\"\n" +
                "    }, {\n" +
                "        \"name\": \"回族\",\n" +
                "                \"value\": \"03\"\n" +
                "    }, {\n" +
                "        \"name\": \"藏族\",\n" +
                "                \"value\": \"04\"\n" +
                "    }, {\n" +
                "        \"name\": \"维吾尔族\",\n" +
                "                \"value\": \"05\"\n" +
                "    }, {\n" +
                "        \"name\": \"苗族\",\n" +
                "                \"value\": \"06\"\n" +
                "    }, {\n" +
                "        \"name\": \"彝族\",\n" +
                "                \"value\": \"07\"\n" +
                "    }, {\n" +
                "        \"name\": \"壮族\",\n" +
                "                \"value\": \"08\"\n" +
                "    }, {\n" +
                "        \"name\": \"布依族\",\n" +
                "                \"value\": \"09\"\n" +
                "    }, {\n" +
                "        \"name\": \"朝鲜族\",\n" +
                "                \"value\": \"10\"\n" +
                "    }, {\n" +
                "        \"name\": \"满族\",\n" +
                "                \"value\": \"11\"\n" +
                "    }, {\n" +
                "        \"name\": \"侗族\",\n" +
                "                \"value\": \"12\"\n" +
                "    }, {\n" +
                "        \"name\": \"瑶族\",\n" +
                "                \"value\": \"13\"\n" +
                "    }, {\n" +
                "        \"name\": \"白族\",\n" +
                "                \"value\": \"14\"\n" +
                "    }, {\n" +
                "        \"name\": \"土家族\",\n" +
                "                \"value\": \"15\"\n" +
                "    }, {\n" +
                "        \"name\": \"哈尼族\",\n" +
                "                \"value\": \"16\"\n" +
                "    }, {\n" +
                "        \"name\": \"哈萨克族\",\n" +
                "                \"value\": \"17\"\n" +
                "    }, {\n" +
                "        \"name\": \"傣族\",\n" +
                "                \"value\": \"18\"\n" +
                "    }, {\n" +
                "        \"name\": \"黎族\",\n" +
                "                \"value\": \"19\"\n" +
                "    }, {\n" +
                "        \"name\": \"傈僳族\",\n" +
                "                \"value\": \"20\"\n" +
                "    }, {\n" +
                "        \"name\": \"佤族\",\n" +
                "                \"value\": \"21\"\n" +
                "    }, {\n" +
                "        \"name\": \"畲族\",\n" +
                "                \"value\": \"22\"\n" +
                "    }, {\n" +
                "        \"name\": \"高山族\",\n" +
                "                \"value\": \"23\"\n" +
                "    }, {\n" +
                "        \"name\": \"拉祜族\",\n" +
                "                \"value\": \"24\"\n" +
                "    }, {\n" +
                "        \"name\": \"水族\",\n" +
                "                \"value\": \"25\"\n" +
                "    }, {\n" +
                "        \"name\": \"东乡族\",\n" +
                "                \"value\": \"26\"\n" +
                "    }, {\n" +
                "        \"name\": \"纳西族\",\n" +
                "                \"value\": \"27\"\n" +
                "    }, {\n" +
                "        \"name\": \"景颇族\",\n" +
                "                \"value\": \"28\"\n" +
                "    }, {\n" +
                "        \"name\": \"柯尔克孜族\",\n" +
                "                \"value\": \"29\"\n" +
                "    }, {\n" +
                "        \"name\": \"土族\",\n" +
                "                \"value\": \"30\"\n" +
                "    }, {\n" +
                "        \"name\": \"达斡尔族\",\n" +
                "                \"value\": \"31\"\n" +
                "    }, {\n" +
                "        \"name\": \"仫佬族\",\n" +
                "                \"value\": \"32\"\n" +
                "    }, {\n" +
                "        \"name\": \"羌族\",\n" +
                "                \"value\": \"33\"\n" +
                "    }, {\n" +
                "        \"name\": \"布朗族\",\n" +
                "                \"value\": \"34\"\n" +
                "    }, {\n" +
                "        \"name\": \"撒拉族\",\n" +
                "                \"value\": \"35\"\n" +
                "    }, {\n" +
                "        \"name\": \"毛南族\",\n" +
                "                \"value\": \"36\"\n" +
                "    }, {\n" +
                "        \"name\": \"仡佬族\",\n" +
                "                \"value\": \"37\"\n" +
                "    }, {\n" +
                "        \"name\": \"锡伯族\",\n" +
                "                \"value\": \"38\"\n" +
                "    }, {\n" +
                "        \"name\": \"阿昌族\",\n" +
                "                \"value\": \"39\"\n" +
                "    }, {\n" +
                "        \"name\": \"普米族\",\n" +
                "                \"value\": \"40\"\n" +
                "    }, {\n" +
                "        \"name\": \"塔吉克族\",\n" +
                "                \"value\": \"41\"\n" +
                "    }, {\n" +
                "        \"name\": \"怒族\",\n" +
                "                \"value\": \"42\"\n" +
                "    }, {\n" +
                "        \"name\": \"乌孜别克族\",\n" +
                "                \"value\": \"43\"\n" +
                "    }, {\n" +
                "        \"name\": \"俄罗斯族\",\n" +
                "                \"value\": \"44\"\n" +
                "    }, {\n" +
                "        \"name\": \"鄂温克族\",\n" +
                "                \"value\": \"45\"\n" +
                "    }, {\n" +
                "        \"name\": \"德昂族\",\n" +
                "                \"value\": \"46 \"\n" +
                "    }, {\n" +
                "        \"name\": \"保安族\",\n" +
                "                \"value\": \"47\"\n" +
                "    }, {\n" +
                "        \"name\": \"裕固族\",\n" +
                "                \"value\": \"48\"\n" +
                "    }, {\n" +
                "        \"name\": \"京族\",\n" +
                "                \"value\": \"49\"\n" +
                "    }, {\n" +
                "        \"name\": \"塔塔尔族\",\n" +
                "                \"value\": \"50\"\n" +
                "    }, {\n" +
                "        \"name\": \"独龙族\",\n" +
                "                \"value\": \"51\"\n" +
                "    }, {\n" +
                "        \"name\": \"鄂伦春族\",\n" +
                "                \"value\": \"52\"\n" +
                "    }, {\n" +
                "        \"name\": \"赫哲族\",\n" +
                "                \"value\": \"53\"\n" +
                "    }, {\n" +
                "        \"name\": \"门巴族\",\n" +
                "                \"value\": \"54\"\n" +
                "    }, {\n" +
                "        \"name\": \"珞巴族\",\n" +
                "                \"value\": \"55\"\n" +
                "    }, {\n" +
                "        \"name\": \"基诺族\",\n" +
                "                \"value\": \"56\"\n" +
                "    }]";
        // Replaces the empty list made above with a newly parsed one, so each call, and so each
        // popup, gets its own objects.
        list = JSONToObject(json);

        return list;

    }

    /**
     * 解析对象
     */
    public static List<MinzuBean> JSONToObject(String jsonString) {
        // The anonymous TypeToken subclass keeps the element type MinzuBean at runtime, which a
        // plain List.class cannot express, so Gson builds MinzuBean objects rather than generic
        // maps.
        Gson gson = new Gson();
        List<MinzuBean> items = gson.fromJson(jsonString,
                new TypeToken<List<MinzuBean>>() {
                }.getType());
        return items;

    }

    /**
     * Shows a dropdown under the anchor, as wide as the given width. The last constructor argument
     * makes it focusable, so the list gets touches and Back dismisses it. Only position 1 writes
     * minzuCode.
     */
    public void showPopwindow(final EditText edit, int width, final List<MinzuBean> list, final int position) {
        // Inflated without a parent, so the PopupWindow's own width and wrap-content height decide
        // the size.
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow, null, false);
        ListView listview = (ListView) view.findViewById(R.id.popwindow_list);
        final PopupWindow window = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With a background set and outside touch enabled, a tap outside the popup dismisses it.
        window.setBackgroundDrawable(new ColorDrawable(0));//设置透明背景
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        // Shown 10 px right of and 20 px below the anchor's bottom-left corner, before the adapter
        // is attached; the list fills in once the adapter is set.
        window.showAsDropDown(edit, 10, 20);
        Pop2Adapter adapter = new Pop2Adapter(this, list);
        listview.setAdapter(adapter);
        // The listener captures edit, list, window and position, so each popup updates only its
        // own anchor and list.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking row i writes its name into the anchor, closes the popup and, for
                // position 1, stores its value: row 2 sets minzuCode to "03".
                edit.setText(list.get(i).getName());
                window.dismiss();
                if (position == 1) {
                    minzuCode = list.get(i).getValue();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts the "homedialog" event with a null payload whenever this screen is destroyed,
        // whether by the back icon, the Back key or a successful update.
        RxBus.getInstace().post("homedialog", null);

    }


}
