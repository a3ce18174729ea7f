/*
 * Runs the basic identity-check page: the user fills three fields and submits them through
 * RenZhengPresenter, with the first field chosen from a popup list whose code is kept in minzuCode
 * and sent in place of that field's text. The presenter answers through the View callbacks.
 * startFaceUnique starts the verify SDK's face scan and, on success, calls changeLevel with the
 * user info loaded at submit. updateUserInfo then either asks for a new face-scan URL or closes
 * the page. The progress wheel spins while a request runs and is stopped by the message callbacks.
 * RxBus links this page to the rest of the app: a "killchuji" event closes it, and closing it
 * posts "homedialog".
 */
package com.eldero.android.product.alirenzheng;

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

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.product.R;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.product.appproject.qiyebangding.Pop2Adapter;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.utils.RxBus;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the View of RenZhengContract for RenZhengPresenter and as the single click listener
 * shared by the input fields and both buttons.
 */
public class ChujiRenZhengPassActivity extends BaseActivity<RenZhengPresenter> implements RenZhengContract.View, View.OnClickListener {


    /**
     * The views below are filled by ChujiRenZhengPassActivity_ViewBinding from these layout ids;
     * note bt_gat_waiji is bound to R.id.bt_waiji.
     */
    @BindView(R.id.im_top_back)
    ImageView im_top_back;
    @BindView(R.id.tv_chuji_pass)
    TextView tv_chuji_pass;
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
    @BindView(R.id.bt_waiji)
    Button bt_gat_waiji;

    /**
     * Shown and spun before each request; showEmptyView, toastMessage and showMessage (other than
     * on its success text) hide and stop it.
     */
    @BindView(R.id.progressbar)
    ProgressWheel progressbar;

    /**
     * Set from UserModel on each submit and in updateUserInfo; the success branch of
     * startFaceUnique reads its login name, user id, card id and real name, so a submit must come
     * before that callback.
     */
    private UserInfoBean userInfoBean;

    @Override
    public void setPresenter() {
        // Each call builds a fresh presenter and replaces any earlier one.
        presenter = new RenZhengPresenter();
    }


    @Override
    public void showEmptyView() {
        // Only hides and stops the wheel; no empty-state view is shown.
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
    }


    @Override
    public void toastMessage(String msg) {
        // The msg argument is not displayed; the method only hides and stops the wheel.
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
    }

    @Override
    protected void initView() {
        //监听全局广播Rxbus，收到后则关闭页面
        RxBus.getInstace().toObservable("killchuji")
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(msg -> {
                    finish();
                });
        // The back icon and tv_chuji_pass both just close the page, which also sends the
        // "homedialog" post from onDestroy.
        im_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_chuji_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // All clicks go to onClick below; it has cases only for et_tt1, bt_submit and bt_waiji, so
        // taps on et_tt2 and et_tt3 reach the default branch and do nothing.
        et_tt1.setOnClickListener(this);
        et_tt1.setOnClickListener(this);
        et_tt2.setOnClickListener(this);
        et_tt3.setOnClickListener(this);
        bt_gat_waiji.setOnClickListener(this);
        bt_submit.setOnClickListener(this);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.chujirenpasszheng;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The argument is ignored; this page reads user info from UserModel instead.
     */
    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {
    }


    /**
     * The field is reloaded from UserModel, but the level test and the URL request use the
     * argument passed in.
     */
    @Override
    public void updateUserInfo(UserInfoBean userInfoBean) {
        ToastUtils.showShort("更新成功");
        this.userInfoBean = new UserModel().getUserInfo();
        // authlevel must be an integer string, or parseInt throws NumberFormatException. For
        // example, "2" is below 3 and asks for a new face-scan URL with the argument's real name
        // and card id, while "3" or more closes the page.
        if (Integer.parseInt(userInfoBean.getAuthlevel()) < 3) {
            presenter.requestSaoLianUrl(userInfoBean.getRealname(), userInfoBean.getCardid());
        } else {
            finish();
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
        // Only the exact text 认证成功 leaves the wheel spinning and adds a second toast about the
        // level update; any other message hides the wheel.
        if ("认证成功".equals(message)) {
            ToastUtils.showShort("正在更新用户等级");
        } else {
            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
        }
    }

    @Override
    public void showProgress() {
        ToastUtils.showShort("正在更新用户等级");
        progressbar.setVisibility(View.VISIBLE);
        progressbar.spin();
    }

    @Override
    public void startFaceUnique(String url, String certifyId) {
        // The SDK gets a fastjson object with the url and certifyId; the same certifyId is passed
        // to changeLevel after a successful scan.
        JSONObject params = new JSONObject();
        params.put("url", url);
        params.put("certifyId", certifyId);
        ServiceFactory.build().startService(this, params, new ICallback() {
            @Override
            public void onResponse(Map<String, String> result) {
                // The status must be non-null, since a switch on a null String throws
                // NullPointerException. Every status except 9000 closes the page after its toast.
                // The listed codes only pick the message, and any unlisted code shows the generic
                // 扫脸异常.
                switch (result.get("resultStatus")) {
                    //正常结束
                    case "9000":
                        ToastUtils.showShort("正在更新用户等级");
                        progressbar.setVisibility(View.VISIBLE);
                        progressbar.spin();
                        // Uses userInfoBean as set by the last submit or updateUserInfo, not the
                        // data passed to this method.
                        presenter.changeLevel(userInfoBean.getLoginname(), userInfoBean.getUserid(), userInfoBean.getCardid(), userInfoBean.getRealname(), certifyId);
                        break;
                    //用户中途取消
                    case "6001":
                        ToastUtils.showShort("您已取消扫脸");
                        finish();
                        break;
                    //系统错误
                    case "4000":
                        ToastUtils.showShort("系统异常");
                        finish();
                        break;
                    //网络连接出错
                    case "6002":
                        ToastUtils.showShort("网络异常");
                        finish();
                        break;
                    default:
                        ToastUtils.showShort("扫脸异常");
                        finish();
                        break;
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // The user info is read again from UserModel on every submit, so the uuid sent is
                // the one stored now.
                userInfoBean = new UserModel().getUserInfo();
                //提交
                if (!"".equals(et_tt1.getText().toString().trim()) && !"".equals(et_tt2.getText().toString().trim()) && !"".equals(et_tt3.getText().toString().trim())) {
                    // The first value sent is minzuCode, the code from the popup ("01" if nothing
                    // was picked), not et_tt1's text; et_tt1 only has to be non-blank to pass the
                    // check.
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.spin();
                    // The emptiness check above runs on the trimmed text, so input made only of
                    // spaces does not reach this call.
                    presenter.submitchuji(minzuCode, et_tt2.getText().toString().trim(), et_tt3.getText().toString().trim(), userInfoBean.getUuid());
                } else {
                    ToastUtils.showShort("提交信息不能为空");
                }
                break;
            // Opens a bottom sheet of six other document types. Each choice opens
            // ChujiRenZhengOtherActivity with an index string "1" to "6", the document name and a
            // code string, and this page stays open underneath.
            case R.id.bt_waiji:
                //外国证件认证
                new JmBottomSheetDialog.Builder(this)
                        .addItems(new String[]{"大陆护照", "港澳居民往来内地通行证", "往来港澳通行证", "台湾居民往来内地通行证", "往来台湾通行证", "外国人永久居留身份证"})
                        .setItemClickListener((item, position) -> {
                            // position follows the order of the items array, so adding or moving
                            // an item means changing both the array and this switch together.
                            switch (position) {
                                case 0:
                                    ChujiRenZhengOtherActivity.intentActivity(ChujiRenZhengPassActivity.this, "1", "大陆护照", "414");
                                    break;
                                case 1:
                                    ChujiRenZhengOtherActivity.intentActivity(ChujiRenZhengPassActivity.this, "2", "港澳居民往来内地通行证", "516");
                                    break;
                                case 2:
                                    ChujiRenZhengOtherActivity.intentActivity(ChujiRenZhengPassActivity.this, "3", "往来港澳通行证", "513");
                                    break;
                                case 3:
                                    ChujiRenZhengOtherActivity.intentActivity(ChujiRenZhengPassActivity.this, "4", "台湾居民往来内地通行证", "511");
                                    break;
                                case 4:
                                    ChujiRenZhengOtherActivity.intentActivity(ChujiRenZhengPassActivity.this, "5", "往来台湾通行证", "517");
                                    break;
                                case 5:
                                    ChujiRenZhengOtherActivity.intentActivity(ChujiRenZhengPassActivity.this, "6", "外国人永久居留身份证", "553");
                                    break;
                            }
                        }).create().show();

                break;
            case R.id.et_tt1:
                // The popup is as wide as the field, and the list is parsed again on each click.
                // Passing 1 makes a pick also update minzuCode.
                showPopwindow(et_tt1, et_tt1.getWidth(), initmingzu(), 1);
                break;
            default:
                break;
        }
    }

    /**
     * Holds the value of the last popup pick for et_tt1. It starts at "01" so that a submit
     * without a pick still sends a code; for example, picking the third row, 回族, sets it to "03".
     */
    private String minzuCode = "01";

    /**
     * Builds the picker list from 56 name/value pairs. The first entry's value matches the default
     * of minzuCode. A new list is returned on each call.
     */
    public List<MinzuBean> initmingzu() {
        List<MinzuBean> list = new ArrayList<>();
        String str = "[ {\n" +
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
                "                \"value\": \"46\"\n" +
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
        // Gson keeps the array order, so index 0 holds value "01" and index 55 holds "56", and the
        // popup rows show in that order.
        list = JSONToObject(str);
        return list;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic List<MinzuBean> type, which a plain class
     * literal would lose to erasure. MinzuBean needs name and value properties that match the JSON
     * keys, and malformed text makes Gson throw JsonSyntaxException.
     */
    public static List<MinzuBean> JSONToObject(String infos) {
        //通过Gson转为对象
        List<MinzuBean> listObj = new Gson().fromJson(infos, new TypeToken<List<MinzuBean>>() {
        }.getType());
        return listObj;
    }

    /**
     * Shows a dropdown under con, shifted 10 px right and 20 px down, and lists the entries
     * through Pop2Adapter. A tap writes the entry's name into con and closes the popup. Only when
     * pos is 1 does it also store the entry's value in minzuCode; any other pos fills the field
     * and leaves the code unchanged.
     */
    public void showPopwindow(EditText con, int conWidth, List<MinzuBean> list, int pos) {
        View mPop = LayoutInflater.from(this).inflate(R.layout.popwindow, null, false);
        ListView mList = mPop.findViewById(R.id.popwindow_list);
        // The last argument makes the popup focusable, so it takes touches and the back key while
        // open.
        PopupWindow pop = new PopupWindow(mPop, conWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable together with setOutsideTouchable lets a touch outside
        // the popup dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setOutsideTouchable(true);
        pop.setTouchable(true);
        pop.showAsDropDown(con, 10, 20);
        Pop2Adapter popAdapter = new Pop2Adapter(ChujiRenZhengPassActivity.this, list);
        mList.setAdapter(popAdapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list given to the adapter, so the name and value come
                // from the tapped row.
                con.setText(list.get(position).getName());
                pop.dismiss();
                if (pos == 1) {
                    minzuCode = list.get(position).getValue();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The "homedialog" post is sent on every close, whether by the back icon, the pass text, a
        // scan result or the "killchuji" event.
        super.onDestroy();
        //关闭页面发送rxbus打开首页弹框广播
        RxBus.getInstace().post("homedialog", null);
    }
}
