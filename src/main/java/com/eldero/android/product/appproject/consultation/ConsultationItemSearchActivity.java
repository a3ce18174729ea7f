/*
 * Lets the user search consultation items by keyword, within one department or across all of them,
 * and returns the picked item to the caller. actionIntent starts this screen for a result, passing
 * the current department code, name and dialog selection. initView reads those extras, shows the
 * department label and runs a first search with an empty keyword. Each keyword edit and each
 * department choice sends a new search through the presenter, and its searchresult or
 * showEmptyView callback refills or clears the data list behind the adapter. The department list
 * is fetched on the first tap of tv_change, cached in namearray and codearray, and reused by later
 * dialogs.
 */
package com.eldero.android.product.appproject.consultation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseConsultationActivity;
import com.eldero.android.complat.utils.Bar2Utils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.eldero.android.product.sdzw.zhh.view.BorderTextView;
import com.eldero.android.product.utils.KeyBoardUtils;
import com.eldero.android.product.utils.OtherUtil;
import com.eldero.android.product.widget.EditTextWithDelete;

import java.util.ArrayList;

/**
 * 咨询事项搜索界面
 */
public class ConsultationItemSearchActivity extends BaseConsultationActivity<ConsultationPresenter> implements ConsultationContract.View {

    /**
     * Code sent with every search. Choosing the all-departments row in the dialog sets it to that
     * row's empty code.
     */
    private String departmentcode = "";//部门code
    private String deptname = "";

    private EditTextWithDelete search_keyword_edittext;
    private TextView tv_confirm;
    private BorderTextView bordertv_deptname;
    private TextView tv_change;
    private ListView listview;
    private ConsultationItemSearchAdapter adapter;
    /**
     * Rows shown by the list. searchresult clears and refills this list in place and then notifies
     * the adapter.
     */
    private ArrayList<ConsultationItemSearchEntity> data = new ArrayList<>();

    /**
     * Progress dialog shown only while the department list is being fetched. The result, toast and
     * empty callbacks each dismiss it if it is still showing.
     */
    private MaterialDialog builder;
    /**
     * Department names and codes from the last fetch, kept in matching order. Row 0 is the
     * all-departments entry, whose code is empty.
     */
    private String[] namearray;
    private String[] codearray;
    /**
     * Index into the department list without the all-departments row, or -1 for all departments.
     * The dialog checks row selection+1, so -1 checks row 0 and 2 checks row 3.
     */
    private int selection = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.sd_activity_zxitem_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bar2Utils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.app_theme_color), false);

        initView();
        setListener();
    }

    /**
     * 存放点击事件
     */
    private void setListener() {
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While no list is cached, a tap fetches it and shows the progress dialog. The
                // presenter then calls singleChoiceDept, which caches the arrays, so later taps
                // open the dialog at once.
                if (namearray == null || namearray.length == 0) {
                    builder = new MaterialDialog.Builder(ConsultationItemSearchActivity.this)
                            .theme(Theme.LIGHT)
                            .content("正在获取部门列表...")
                            .progress(true, 0)
                            .progressIndeterminateStyle(false)
                            .show();
                    presenter.requestDeptList(1);
                    return;
                }
                singleChoiceDept(namearray, codearray);
            }
        });

        search_keyword_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches again after every edit, keeping the current department. Because the
                // keyword is trimmed, typing only spaces repeats the previous query.
                presenter.requestZxItemSearch(departmentcode, s.toString().trim());
            }
        });


        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult returns a canceled result to the caller.
                KeyBoardUtils.closeKeybord(ConsultationItemSearchActivity.this);
                finish();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KeyBoardUtils.closeKeybord(ConsultationItemSearchActivity.this);
                Intent intent = new Intent();
                // Sends back the chosen item and its owning department under result code 57, the
                // same number actionIntent uses as its request code.
                intent.putExtra("val_itemname",data.get(position).getName());
                intent.putExtra("val_itemcode",data.get(position).getCode());
                intent.putExtra("val_orgname",data.get(position).getOrgname());
                intent.putExtra("val_orgcode",data.get(position).getOrgcode());
                //补充事项搜索之前正在搜索的部门选项
                intent.putExtra("val_selection",selection);
                setResult(57, intent);
                new OtherUtil().closeSoftInput(ConsultationItemSearchActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        search_keyword_edittext = (EditTextWithDelete) findViewById(R.id.search_keyword_edittext);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        bordertv_deptname = (BorderTextView) findViewById(R.id.bordertv_deptname);
        tv_change = (TextView) findViewById(R.id.tv_change);
        listview = (ListView) findViewById(R.id.listview);

        // These extras come from actionIntent. A missing deptname counts as empty, so the label
        // below shows all departments.
        departmentcode = getIntent().getStringExtra("departmentcode");
        deptname = getIntent().getStringExtra("deptname");
        //正在搜索的部门选项
        selection = getIntent().getIntExtra("selection",-1);

        if (TextUtils.isEmpty(deptname)) {
            bordertv_deptname.setBorderColor(Color.parseColor("#4F4F4F"));
            bordertv_deptname.setText("所有部门");
        } else {
            bordertv_deptname.setBorderColor(Color.parseColor("#EB413D"));
            bordertv_deptname.setText(deptname);
        }

        adapter = new ConsultationItemSearchAdapter(data, this);
        listview.setAdapter(adapter);

        // Lists the starting department's items before the user types anything.
        presenter.requestZxItemSearch(departmentcode, "");
    }


    /**
     * 重写回退键的点击事件
     */
    @Override
    public void onBackPressed() {
        // Back returns the typed text as the item name with an empty item code, under result code
        // 1. A picked item uses result code 57 instead.
        Intent intent = new Intent();
        intent.putExtra("val_itemname",search_keyword_edittext.getText().toString());
        intent.putExtra("val_itemcode","");
        // The all-departments label is sent back as an empty organisation name.
        intent.putExtra("val_orgname","所有部门".equals(deptname) ? "" : deptname);
        intent.putExtra("val_orgcode",departmentcode);
        //补充事项搜索之前正在搜索的部门选项
        intent.putExtra("val_selection",selection);
        setResult(1, intent);
        finish();
    }

    /**
     * The request code 57 matches the result code that an item click sets.
     */
    public static void actionIntent(Activity activity, String code, String name, int selection) {
        Intent intent = new Intent(activity, ConsultationItemSearchActivity.class);
        intent.putExtra("departmentcode", code);
        intent.putExtra("deptname", name);
        intent.putExtra("selection", selection);
        activity.startActivityForResult(intent, 57);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter() {
        presenter = new ConsultationPresenter();
    }

    /**
     * 显示空页面
     */
    @Override
    public void showEmptyView() {
        // The progress dialog shows only while the department list loads, so an empty or failed
        // department list just closes it. An empty or failed search clears the results shown before.
        if (builder != null && builder.isShowing()) {
            builder.dismiss();
        } else {
            data.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Toast消息提示
     *
     * @param msg
     */
    @Override
    public void toastMessage(String msg) {
        if (builder != null && builder.isShowing()) {
            builder.dismiss();
        }
        ToastUtils.showShort(msg);
    }

    /**
     * 提交成功回调
     *
     * @param msg
     */
    @Override
    public void submitsuccess(String msg) {

    }

    /**
     * 部门单选弹框
     *
     * @param namearray
     * @param codearray
     */
    @Override
    public void singleChoiceDept(String[] namearray, String[] codearray) {
        // Closes the loading dialog, caches the arrays for later taps, then opens a single-choice
        // list with row selection+1 checked.
        if (builder != null && builder.isShowing()) {
            builder.dismiss();
        }
        this.namearray = namearray;
        this.codearray = codearray;
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .canceledOnTouchOutside(false)
                .title("选择搜索范围")
                .widgetColorRes(R.color.app_theme_color)
                .items(this.namearray)
                .itemsCallbackSingleChoice(selection+1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Maps the dialog row back to selection: row 0 gives -1 and row 4 gives 3.
                        // The code, name, border colour and label then follow the chosen row, and
                        // the search runs again with the current trimmed keyword.
                        selection = which == 0 ? -1 : which - 1;
                        departmentcode = codearray[which];
                        deptname = namearray[which];
                        if (which == 0) {
                            bordertv_deptname.setBorderColor(Color.parseColor("#4F4F4F"));
                        } else {
                            bordertv_deptname.setBorderColor(Color.parseColor("#EB413D"));
                        }
                        bordertv_deptname.setText(namearray[which]);
                        presenter.requestZxItemSearch(departmentcode, search_keyword_edittext.getText().toString().trim());
                        return true;
                    }
                })
                .positiveText(R.string.sure)
                .negativeText(R.string.cancle)
                .negativeColor(Color.parseColor("#444344"))
                .show();
    }

    /**
     * 搜索结果回调
     *
     * @param bean
     */
    @Override
    public void searchresult(ArrayList<ConsultationItemSearchEntity> bean) {
        if (builder != null && builder.isShowing()) {
            builder.dismiss();
        }
        // Replaces the shown results with the new batch as a whole.
        data.clear();
        data.addAll(bean);
        adapter.notifyDataSetChanged();
    }


}
