/*
 * Lists credential types grouped under 13 department tabs and links the tabs to a RecyclerView
 * with one row per department. Selecting a tab scrolls the list. Scrolling the list after a touch
 * moves the tab indicator, and the isRecyclerScroll flag keeps the two from driving each other.
 * EventBus events continue the flow. An EliName event records the chosen card, requests camera
 * permission and, if permission is already granted, calls the external listener's checkFace with a
 * credential tagged "ccc". An ElicenseEventBean of type "ccc", or a successful result for request
 * code 102, opens QrCodeActivity with that card name. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.pelnora.sdk.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.pelnora.sdk.R;
import com.pelnora.sdk.adapter.MoreElicesensNewAdapter;
import com.pelnora.sdk.bean.CredentialBean;
import com.pelnora.sdk.bean.ELicenseBean;
import com.pelnora.sdk.bean.ELicenseListBean;
import com.pelnora.sdk.bean.EliName;
import com.pelnora.sdk.bean.ElicenseEventBean;
import com.pelnora.sdk.util.ElicensesUtils;
import com.pelnora.sdk.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MoreElicenseActivity extends BaseActivity {


    private RecyclerView mRecyclerView;
    private MoreElicesensNewAdapter mAdapter;
    private LinearLayoutManager mManager;
    /**
     * True after a touch on the list and false after a tab selection; list scrolls move the tab
     * indicator only while it is true.
     */
    private boolean isRecyclerScroll;
    /**
     * Last first-visible row, kept so the tab indicator is updated only when that row changes.
     */
    private int lastPos;
    /**
     * Recorded together with canScroll when moveToPosition must scroll to a row below the visible
     * range.
     */
    private int scrollToPosition;
    private boolean canScroll;

    /**
     * Each title becomes both a tab and one list row, so tab index i and row position i refer to
     * the same department.
     */
    String[] dataTitle = {"公安", "民政", "人社", "交通", "卫生健康", "住房和城乡建设",
            "农业农村", "财政", "司法", "教育", "文化和旅游", "广电", "国家市场监督管理总局"};
    /**
     * dataNames fills the row for title index 0, and each dataNamesK fills the row for title index
     * K-1.
     */
    String[] dataNames= {"机动车驾驶证", "驾驶证", "居住证",
            "护照", "居民户口薄", "往来港澳通行证", "往来台湾通行证", "外国人永久居留身份证"};
    String[] dataNames2= {"结婚证", "离婚证", "残疾人证"};
    String[] dataNames3= {"社会保障卡"};
    String[] dataNames4= {"船舶营业运输证", "道路运输经营许可证", "海洋渔业职务船员证书"};
    String[] dataNames5= {"社保卡", "驾驶证", "行驶证", "电动车防盗信息", "户口簿", "电子健康卡", "电动车防盗信息"};
    String[] dataNames6= {"一级建造师职业资格证书", "安全生产许可证", "施工许可证"};
    String[] dataNames7= {"捕捞许可证", "水域滩涂养殖证", "拖拉机和联合收割机驾驶证"};
    String[] dataNames8= {"会计从业资格证书"};
    String[] dataNames9= {"律师执业证"};
    String[] dataNames10= {"教师资格证书"};
    String[] dataNames11= {"娱乐经营许可证"};
    String[] dataNames12= {"新闻记者证"};
    String[] dataNames13= {"营业执照"};

    /**
     * Passed to the adapter before initData fills it.
     */
    List<ELicenseListBean> mListData = new ArrayList<>();

    String[] permissions = {
            Manifest.permission.CAMERA,
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_more_elicense);
        // Registered before any event can arrive; unregistered in onDestroy.
        EventBus.getDefault().register(this);

        TabLayout tabLayout = findViewById(R.id.tablayout);
        for (int i = 0; i < dataTitle.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(dataTitle[i]));
        }
        tabLayout.requestLayout();
        mRecyclerView = findViewById(R.id.recyclerview);

        mAdapter = new MoreElicesensNewAdapter(mListData);
        mManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(mManager);

        // Fills mListData before the adapter is attached to the RecyclerView.
        initData();

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN marks the following scroll as user-driven; returning false lets the
                // RecyclerView still handle the touch.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isRecyclerScroll = true;
                }
                return false;
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isRecyclerScroll) {
                    // Because each department is one row, the first visible position is also its
                    // tab index; scrolling row 3 to the top highlights tab 3, "交通".
                    int position = mManager.findFirstVisibleItemPosition();
                    if (lastPos != position) {
                        // setScrollPosition moves the indicator without selecting the tab, so
                        // onTabSelected does not fire and start another scroll.
                        tabLayout.setScrollPosition(position, 0, true);
                    }
                    lastPos = position;
                }

            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int top = tab.getPosition();
                // Cleared first, so the scroll started below cannot move the tabs back while it
                // runs.
                isRecyclerScroll = false;
                moveToPosition(mManager, mRecyclerView, top);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Builds one ELicenseListBean per title, and the i==k branch picks that title's name array.
     * For example, i=4 ("卫生健康") gets the seven names of dataNames5. Every index from 0 to 12 has a
     * branch, so every row gets a list.
     */
    private void initData() {
        for (int i = 0; i < dataTitle.length; i++) {
            ELicenseListBean bean = new ELicenseListBean();
            bean.moudleName = dataTitle[i];
            if(i==0){
                List<ELicenseBean> list = new ArrayList<>();
                for (int j = 0; j < dataNames.length; j++) {
                    ELicenseBean bean1 = new ELicenseBean();
                    bean1.name=dataNames[j];
                    list.add(bean1);
                }
                bean.list=list;
            }
            if(i==1){
                List<ELicenseBean> list = new ArrayList<>();
                for (int j = 0; j < dataNames2.length; j++) {
                    ELicenseBean bean1 = new ELicenseBean();
                    bean1.name=dataNames2[j];
                    list.add(bean1);
                }
                bean.list=list;
            }
            if(i==2){
                List<ELicenseBean> list = new ArrayList<>();
                for (int j = 0; j < dataNames3.length; j++) {
                    ELicenseBean bean1 = new ELicenseBean();
                    bean1.name=dataNames3[j];
                    list.add(bean1);
                }
                bean.list=list;
            }
            if(i==3){
                List<ELicenseBean> list = new ArrayList<>();
                for (int j = 0; j < dataNames4.length; j++) {
                    ELicenseBean bean1 = new ELicenseBean();
                    bean1.name=dataNames4[j];
                    list.add(bean1);
                }
                bean.list=list;
            }
            if(i==4){
                List<ELicenseBean> list = new ArrayList<>();
                for (int j = 0; j < dataNames5.length; j++) {
                    ELicenseBean bean1 = new ELicenseBean();
                    bean1.name=dataNames5[j];
                    list.add(bean1);
                }
                bean.list=list;
            }
            if(i==5){
                List<ELicenseBean> list = new ArrayList<>();
                for (int j = 0; j < dataNames6.length; j++) {
                    ELicenseBean bean1 = new ELicenseBean();
                    bean1.name=dataNames6[j];
                    list.add(bean1);
                }
                bean.list=list;
            }
            if(i==6){
                List<ELicenseBean> list = new ArrayList<>();
                for (int j = 0; j < dataNames7.length; j++) {
                    ELicenseBean bean1 = new ELicenseBean();
                    bean1.name=dataNames7[j];
                    list.add(bean1);
                }
                bean.list=list;
            }
            if(i==7){
                List<ELicenseBean> list = new ArrayList<>();
                for (int j = 0; j < dataNames8.length; j++) {
                    ELicenseBean bean1 = new ELicenseBean();
                    bean1.name=dataNames8[j];
                    list.add(bean1);
                }
                bean.list=list;
            }
            if(i==8){
                List<ELicenseBean> list = new ArrayList<>();
                for (int j = 0; j < dataNames9.length; j++) {
                    ELicenseBean bean1 = new ELicenseBean();
                    bean1.name=dataNames9[j];
                    list.add(bean1);
                }
                bean.list=list;
            }
            if(i==9){
                List<ELicenseBean> list = new ArrayList<>();
                for (int j = 0; j < dataNames10.length; j++) {
                    ELicenseBean bean1 = new ELicenseBean();
                    bean1.name=dataNames10[j];
                    list.add(bean1);
                }
                bean.list=list;
            }
            if(i==10){
                List<ELicenseBean> list = new ArrayList<>();
                for (int j = 0; j < dataNames11.length; j++) {
                    ELicenseBean bean1 = new ELicenseBean();
                    bean1.name=dataNames11[j];
                    list.add(bean1);
                }
                bean.list=list;
            }
            if(i==11){
                List<ELicenseBean> list = new ArrayList<>();
                for (int j = 0; j < dataNames12.length; j++) {
                    ELicenseBean bean1 = new ELicenseBean();
                    bean1.name=dataNames12[j];
                    list.add(bean1);
                }
                bean.list=list;
            }
            if(i==12){
                List<ELicenseBean> list = new ArrayList<>();
                for (int j = 0; j < dataNames13.length; j++) {
                    ELicenseBean bean1 = new ELicenseBean();
                    bean1.name=dataNames13[j];
                    list.add(bean1);
                }
                bean.list=list;
            }
            mListData.add(bean);
        }
        LogUtil.i("adcc", mListData.toString());
        // Refreshes the adapter after mListData has been filled.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Chooses a scroll by where row n lies. With rows 2 to 5 visible, n=1 uses
     * smoothScrollToPosition to bring it in from above. n=4 scrolls by the top offset of child 2,
     * which puts row 4 at the top. n=8 only scrolls until row 8 becomes visible and records the
     * target.
     */
    public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // Child views are indexed from the first visible row, so n minus firstItem selects row
            // n's view.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            mRecyclerView.smoothScrollToPosition(n);
            scrollToPosition = n;
            canScroll = true;
        }
    }


    /**
     * Request code that onActivityResult checks before reading the returned bundle.
     */
    private final int PAGE_INTO_LIVENESS = 102;
    public void requestAppPermissions() {

        // Asks for the CAMERA permission with request code 100.
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(permissions)
                .request();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("sdfs","aaaaaa");
        // Handles only the 102 request when it returns RESULT_OK, and returns early when there is
        // no result intent.
        if (requestCode == PAGE_INTO_LIVENESS && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }

            Bundle b = data.getBundleExtra("result");
            // The "success" flag in the "result" bundle decides whether QrCodeActivity opens for
            // the card recorded by idCardSuccess.
            if (b.getBoolean("success")) {
                final byte[] srcImgArr = b.getByteArray("imageBytes");
                startActivity(new Intent(this, QrCodeActivity.class).putExtra("cardname", cardName));
            }
        }
    }


    /**
     * Set by idCardSuccess and read whenever QrCodeActivity is opened.
     */
    public String cardName ;
    @Subscribe
    public void idCardSuccess(EliName name) {
        cardName=name.typeNmae;
        requestAppPermissions();
        // Checked right after the request is made, so checkFace runs in this call only if camera
        // access was already granted.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED){
            if(ElicensesUtils.mListener!=null){
                CredentialBean credential = new CredentialBean();
                credential.typeName = cardName;
                // "ccc" is the same value idCardTypeHome matches against the event type before it
                // opens QrCodeActivity.
                credential.tag = "ccc";
                ElicensesUtils.mListener.checkFace(credential, this);
            }
        }
    }

    @Subscribe
    public void idCardTypeHome(ElicenseEventBean bean) {
        // Acts only on events whose type is "ccc", matching the tag set on the credential in
        // idCardSuccess.
        if (bean.type.equals("ccc")) {
            Intent intent = new Intent(this, QrCodeActivity.class);
            intent.putExtra("cardname", cardName);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no events reach the activity once it is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
