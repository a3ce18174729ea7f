/*
 * Consultation form screen. initView prefills name and mobile from the stored user and wires the
 * listeners. The department row opens a single-choice dialog fed by the presenter, and the item
 * row opens ConsultationItemSearchActivity and reads its result back. The submit button validates
 * the fields before calling the presenter. namearray, codearray, selection, departmentcode and
 * deptname are shared between the dialog, the search screen and submission. Submission shows a
 * progress dialog that submitsuccess or toastMessage dismisses; on success the form either closes
 * or is cleared, depending on cosultForBmItem.
 */
package com.eldero.android.product.appproject.consultation;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseConsultationActivity;
import com.eldero.android.complat.utils.Bar2Utils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.complat.widget.ProgressWheel;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.Validator;

import java.util.ArrayList;

public class ConsultationActivity extends BaseConsultationActivity<ConsultationPresenter> implements ConsultationContract.View {

    private View root;

    private ProgressWheel progressbar;

    private RelativeLayout rl_nologin;
    private RelativeLayout top_back_rl;
    private ScrollView scroll_form;
    private TextView tv_login;

    private EditText et_name;
    private EditText et_mobile;
    private EditText et_email;

    private TextView tv_dept;
    private TextView tv_itemname;
    private EditText et_title;
    private EditText et_content;
    private Button btn_submit;
    private TableRow tabrow_dept;
    private TableRow tabrow_itemname;

    private UserModel model;
    private UserInfoBean user;

    /**
     * Parallel arrays of department names and codes from the presenter, cached so later taps
     * reopen the dialog without another request; index i of one matches index i of the other.
     */
    private String[] namearray;
    private String[] codearray;
    private String departmentcode = "";
    private String deptname = "";

    /**
     * When true, the department and item rows ignore taps and a successful submission closes the
     * screen instead of clearing the form.
     */
    private boolean cosultForBmItem = false;

    /**
     * itemcode is set only from the search screen's result and is sent with the submission;
     * submitClear resets it.
     */
    private String itemcode = "";
    private String itemname = "";
    private String orgcode = "";
    private String orgname = "";
    private String name;
    private String phone;

    /**
     * Progress dialog shown during submission, kept as a field so the result callbacks can dismiss
     * it.
     */
    private MaterialDialog builder;

    private MaterialDialog md;
    /**
     * Index of the chosen department in namearray, or -1 for none; it preselects the dialog row
     * and is shared with the search screen.
     */
    private int selection = -1;
    private MaterialDialog builder2;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.sd_tab_fragment_zx;
    }

    @Override
    public void toastMessage(String message) {
        // A message here can end a submission, so any open progress dialog is closed first.
        if (builder != null && builder.isShowing()) {
            builder.dismiss();
        }
        ToastUtils.showShort(message);
    }

    @Override
    public void searchresult(ArrayList<ConsultationItemSearchEntity> result) {

    }

    @Override
    public void submitsuccess(String message) {
        if (builder != null && builder.isShowing()) {
            builder.dismiss();
        }
        ToastUtils.showShort(message);
        // When cosultForBmItem is true the screen closes; otherwise the per-consultation fields
        // are cleared while the contact fields stay for the next one.
        if (cosultForBmItem) {
            finish();
        } else {
            submitClear();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void setPresenter() {
        presenter = new ConsultationPresenter();
    }

    @Override
    protected void initView() {
        Bar2Utils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), true);
        progressbar = findViewById(R.id.progressbar);
        rl_nologin = findViewById(R.id.rl_nologin);
        top_back_rl = findViewById(R.id.top_back_rl);
        scroll_form = findViewById(R.id.scroll_form);
        et_name = findViewById(R.id.et_name);
        et_mobile = findViewById(R.id.et_mobile);
        et_email = findViewById(R.id.et_email);
        tv_dept = findViewById(R.id.tv_dept);
        tv_itemname = findViewById(R.id.tv_itemname);
        tabrow_dept = findViewById(R.id.tabrow_dept);
        tabrow_itemname = findViewById(R.id.tabrow_itemname);
        et_title = findViewById(R.id.et_title);
        et_content = findViewById(R.id.et_content);
        btn_submit = findViewById(R.id.btn_submit);
        tv_login = findViewById(R.id.tv_login);

        model = new UserModel();
        user = model.getUserInfo();
        if (user != null) {
            // The real name is preferred, and when it is null or empty the login name is shown
            // instead; only a real name is kept in the name field.
            if (user.getRealname() != null && !"".equals(user.getRealname())) {
                name = user.getRealname();
                et_name.setText(user.getRealname());
            } else {
                et_name.setText(user.getLoginname());
            }
            if (user.getMobile() != null && !"".equals(user.getMobile())) {
                phone = user.getMobile();
                et_mobile.setText(user.getMobile());
            }
        }
        setListener();
    }

    private void setListener() {
        top_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        tabrow_dept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Department lists are requested from the presenter only when none are cached,
                // with type 0. The lists come back through singleChoiceDept.
                if (!cosultForBmItem) {
                    if (namearray == null || namearray.length == 0) {
                        (presenter).requestDeptList(0);
                    } else {
                        singleChoiceDept(namearray, codearray);
                    }
                }
            }
        });
        tabrow_itemname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cosultForBmItem) {
                    // The current department and selection go to the search screen, and request
                    // code 57 must match the check in onActivityResult.
                    Intent intent = new Intent(ConsultationActivity.this, ConsultationItemSearchActivity.class);
                    intent.putExtra("departmentcode", departmentcode);
                    intent.putExtra("deptname", deptname);
                    intent.putExtra("selection", selection);
                    startActivityForResult(intent, 57);
                }
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read from the widgets at tap time; this local name shadows the field
                // of the same name.
                String name = et_name.getText().toString();
                String email = et_email.getText().toString();
                String mobile = et_mobile.getText().toString();
                String dept = tv_dept.getText().toString();
                String itemname = tv_itemname.getText().toString();
                String title = et_title.getText().toString();
                String content = et_content.getText().toString();

                // Checks run in order and stop at the first failure with a toast: name, mobile
                // present, mobile format, then email format only when an email is given. Both
                // branches then require department, item name, title and content of at least 20
                // characters, so content of 19 characters is refused.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("用户姓名不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShort("手机号码不能为空！");
                    return;
                }

                if (!Validator.mobileValidator2(mobile)) {
                    ToastUtils.showShort("手机号码格式不正确！");

                    return;
                }
                if (!TextUtils.isEmpty(email)) {
                    if (!Validator.emailValidator2(ConsultationActivity.this, email)) {
                        ToastUtils.showShort("邮箱格式不正确！");
                        return;
                    }
                    if (TextUtils.isEmpty(dept)) {
                        ToastUtils.showShort("请选择咨询部门！");
                        return;
                    }
                    if (TextUtils.isEmpty(itemname)) {
                        ToastUtils.showShort("请填写事项名称！");
                        return;
                    }
                    if (TextUtils.isEmpty(title)) {
                        ToastUtils.showShort("请输入咨询标题！");
                        return;
                    }
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showShort("请输入咨询内容！");
                        return;
                    }
                    if (content.length() < 20) {
                        ToastUtils.showShort("咨询内容不能少于20个字！");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(dept)) {
                        ToastUtils.showShort("请选择咨询部门！");
                        return;
                    }
                    if (TextUtils.isEmpty(itemname)) {
                        ToastUtils.showShort("请填写事项名称！");
                        return;
                    }
                    if (TextUtils.isEmpty(title)) {
                        ToastUtils.showShort("请输入咨询标题！");
                        return;
                    }
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showShort("请输入咨询内容！");
                        return;
                    }
                    if (content.length() < 20) {
                        ToastUtils.showShort("咨询内容不能少于20个字！");
                        return;
                    }
                }
                // Login is checked after validation, so a logged-out user still sees field errors
                // first.
                if (user == null) {
                    ToastUtils.showShort("请先登录！");
                    return;
                }
                // The progress dialog stays open until submitsuccess or toastMessage dismisses it.
                builder = new MaterialDialog.Builder(ConsultationActivity.this).theme(Theme.LIGHT).content("正在提交，请稍后...").progress(true, 0).progressIndeterminateStyle(false).show();
                // The entered name goes in both the wid and domain arguments, departmentcode is
                // the orgcode argument, and the user's type is the flag.
                presenter.requestZxSubmit(name, itemcode, departmentcode, name, email, mobile, title, content, user.getType(), itemname);
            }
        });
    }

    @Override
    public void singleChoiceDept(String[] namearray, String[] codearray) {
        // The arrays are cached before the dialog opens, so the department row's next tap reuses
        // them.
        this.namearray = namearray;
        this.codearray = codearray;

        // The dialog preselects the saved selection, or the first row when selection is -1.
        new MaterialDialog.Builder(this).theme(Theme.LIGHT).canceledOnTouchOutside(false).title("选择部门").widgetColorRes(R.color.top_bg_color).items(this.namearray).itemsCallbackSingleChoice((selection != -1) ? selection : 0, new MaterialDialog.ListCallbackSingleChoice() {

            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                // Index, code and name are updated together so they keep pointing at the same
                // department; returning true accepts the choice.
                selection = which;
                departmentcode = codearray[which];
                deptname = namearray[which];
                tv_dept.setText(deptname);
                return true;
            }
        }).positiveText(R.string.sure).negativeText(R.string.cancle).negativeColor(Color.parseColor("#444344")).neutralText("删除").neutralColor(Color.parseColor("#EB413D")).callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onNeutral(MaterialDialog dialog) {
                // The neutral button resets the department to its no-selection state of -1 and
                // empty strings.
                selection = -1;
                departmentcode = "";
                deptname = "";
                tv_dept.setText("");
            }
        }).show();
    }

    public interface onLoginOutListener {
        void loginout();
    }

    /**
     * Resets the department and item choices and the title and content; name, mobile, email and
     * selection are left as they were.
     */
    private void submitClear() {
        tv_dept.setText("");
        tv_itemname.setText("");
        et_title.setText("");
        et_content.setText("");
        itemcode = "";
        itemname = "";
        orgcode = "";
        orgname = "";
        departmentcode = "";
        deptname = "";
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code and the search screen's result code must both be 57, and data must be
        // present; otherwise the form is unchanged. The department chosen there replaces any
        // department chosen in the dialog, and a missing selection extra becomes -1.
        if (requestCode == 57 && resultCode == 57 && data != null) {
            tv_itemname.setText(data.getStringExtra("val_itemname"));
            itemname = data.getStringExtra("val_itemname");
            tv_dept.setText(data.getStringExtra("val_orgname"));
            itemcode = data.getStringExtra("val_itemcode");
            departmentcode = data.getStringExtra("val_orgcode");
            selection = data.getIntExtra("val_selection", -1);
            deptname = data.getStringExtra("val_orgname");
        }
    }

}
