/*
 * Searches certificates by name as the user types and lists every match. Each non-empty edit of
 * the search box sends a request carrying the text and a region id. A success is applied only if
 * the box still holds the text it was sent for, and its grouped results are flattened into one
 * list for the adapter. The page listens on the default EventBus for ExitSDK, which closes it, and
 * for SeachAdd, which marks the data as changed so that onDestroy posts a SeachAddRefresh. The
 * keyboard is raised shortly after creation.
 */
package com.pelnora.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnora.sdk.R;
import com.pelnora.sdk.adapter.SearchAdapter;
import com.pelnora.sdk.bean.CredentialBean;
import com.pelnora.sdk.bean.ElGetBean;
import com.pelnora.sdk.bean.ElListBean;
import com.pelnora.sdk.bean.ExitSDK;
import com.pelnora.sdk.bean.LWBean;
import com.pelnora.sdk.bean.SeachAdd;
import com.pelnora.sdk.bean.SeachAddRefresh;
import com.pelnora.sdk.config.LwCode;
import com.pelnora.sdk.listener.HttpResponseListener;
import com.pelnora.sdk.net.RequestManager;
import com.pelnora.sdk.util.ElicensesUtils;
import com.pelnora.sdk.util.PermissionUtil;
import com.pelnora.sdk.util.PreferenceHelper;
import com.pelnora.sdk.widget.DialogUtils;
import com.pelnora.sdk.widget.IndeterminateLoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchActivity extends BaseActivity {


    private SearchAdapter mAdapter;

    private TextView mTvName;

    private TextView mTvDetail;

    private TextView mTvAdd;

    private LinearLayout mLlDetail;

    private RecyclerView mRecyclerView;

    private EditText mEditText;

    private IndeterminateLoadingView mLoadingView;

    private ImageView mIvDetail;

    private CredentialBean mSearchBean;

    private boolean mIsUseCommon;

    /**
     * Set by a SeachAdd event; read once in onDestroy to decide whether to post SeachAddRefresh.
     */
    public boolean isDataChange;

    @Subscribe
    public void closePage(ExitSDK event) {
        finish();
    }

    private View mEmptyView;

    public static final int RESULT_SEARCH = 124;

    /**
     * True only when started through start with isSub true; the detail icon acts only in that
     * case.
     */
    private boolean mIsSub;

    @Subscribe
    public void getSearchAddData(SeachAdd event) {
        isDataChange = true;
    }

    /**
     * Sets only the "serarch_type" extra, so "is_use_common" reads as false; startCommon does the
     * opposite. The key is spelled exactly as onCreate reads it.
     */
    public static void start(Context context, boolean isSub) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("serarch_type", isSub);
        context.startActivity(intent);
    }

    public static void startCommon(Context context, boolean isUseCommon) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("is_use_common", isUseCommon);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        EventBus.getDefault().register(this);
        mIsUseCommon = getIntent().getBooleanExtra("is_use_common", false);
        mIsSub = getIntent().getBooleanExtra("serarch_type", false);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_search);
        mEditText = (EditText) findViewById(R.id.search_text);
        mEmptyView = View.inflate(SearchActivity.this, R.layout.view_empty, null);
        TextView tvEmpty = (TextView) mEmptyView.findViewById(R.id.tv_empty_data);
        ImageButton clear = (ImageButton) findViewById(R.id.search_clear);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mIvDetail = (ImageView) findViewById(R.id.iv_detial);
        mTvAdd = (TextView) findViewById(R.id.tv_add);
        mTvDetail = (TextView) findViewById(R.id.tv_detail);
        mLlDetail = (LinearLayout) findViewById(R.id.ll_detail);
        mLoadingView = (IndeterminateLoadingView) findViewById(R.id.loading);
        tvEmpty.setText("没有找到您的搜索数据");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchAdapter();
        mAdapter.setLoadingView(mLoadingView);
        mRecyclerView.setAdapter(mAdapter);
        // The watcher is attached before any input, so the first typed character already triggers
        // a request.
        search();
        initListenter();
        // Setting the text to empty fires the watcher, which sends no request for empty text; the
        // list is then reset to the empty view and the detail panel hidden.
        clear.setOnClickListener(v -> {
            mEditText.setText("");
            mLlDetail.setVisibility(View.GONE);
            setEmptyView();
        });


        mIvDetail.setOnClickListener(v -> {
            // Acts only for a subscription search with a selected bean that is subscribed.
            // Permissions are requested first and the camera permission is checked right away, so
            // checkFace runs only if that permission is already granted and ElicensesUtils has a
            // listener set.
            if (mIsSub && mSearchBean != null && mSearchBean.isSubscribe) {


                requestAppPermissions();


                if (PermissionUtil.isCameraPermission(this)) {
                    if (ElicensesUtils.mListener != null) {
                        ElicensesUtils.mListener.checkFace(mSearchBean, this);
                    }
                }


            }
        });

        initKeyBord();

    }

    private void getData(String s) {

        ElGetBean elGetBean = new ElGetBean();


        // Region id is "18" when started through startCommon with true; otherwise it is the stored
        // location code, falling back to "1" when none is stored.
        String code = PreferenceHelper.getLocationCode(this);
        if (mIsUseCommon) {
            elGetBean.regionId = "18";
        } else {

            elGetBean.regionId = TextUtils.isEmpty(code) ? "1" : code;
        }

        elGetBean.certName = s;
        RequestManager.instance()
                .getSearch(elGetBean, new HttpResponseListener<LWBean<List<ElListBean>>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        // Failures reset to the empty view and show the list area, whatever text
                        // was sent.
                        setEmptyView();
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mLlDetail.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(LWBean<List<ElListBean>> bean) {
                        // Drops stale responses: if "ab" and then "abc" were typed and the answer
                        // for "ab" arrives last, the box holds "abc", so that answer is ignored.
                        if (!s.equals(mEditText.getText().toString())) {
                            return;
                        }
                        mLlDetail.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);


                        if (bean.code == 0) {


                            if (bean.data != null && bean.data.size() > 0) {

                                List<ElListBean.CertificateListBean> credentialBeans = new ArrayList<>();
                                List<ElListBean> elListBeans = bean.data;


                                // Each group contributes its whole certificateList in group order,
                                // so groups of 3 and 2 give one list of 5.
                                for (ElListBean elListBean : elListBeans) {
                                    credentialBeans.addAll(elListBean.certificateList);
                                }
                                mAdapter.setNewData(credentialBeans);
                                // The keyword is the query that produced these results.
                                mAdapter.setKeyWord(s);
                            } else {
                                mAdapter.setNewData(new ArrayList<>());
                                setEmptyView();
                            }


                        } else if (bean.code == LwCode.ERR_TOKEN_DISABLED) {

                            // A disabled token only shows the dialog; the list keeps whatever it
                            // showed before.
                            DialogUtils.showTokenDisabled(SearchActivity.this, bean.getMessage());

                        } else {


                            setEmptyView();
                        }
                    }
                });

    }


    /**
     * Clears the items before setting the empty view, so old results are not kept alongside it.
     */
    private void setEmptyView() {
        mAdapter.setNewData(new ArrayList<>());
        mAdapter.setEmptyView(mEmptyView);
    }


    private void initListenter() {
    }


    private void search() {

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String text = s.toString();

                // Empty text, such as after the clear button or after deleting every character,
                // sends no request and leaves the list as it was.
                if (!TextUtils.isEmpty(text)) {
                    getData(text);
                }


            }
        });

    }


    @Override
    protected void onDestroy() {

        // Posts the refresh once per destroy, before unregistering, and only if a SeachAdd arrived
        // while this page was open.
        sendRefreshData();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void sendRefreshData() {

        if (isDataChange) {
            SeachAddRefresh event = new SeachAddRefresh();
            EventBus.getDefault().post(event);
        }

    }


    private void initKeyBord() {
        // Handler() binds to the main looper because onCreate runs on the main thread; the 100 ms
        // delay runs the focus and keyboard calls after onCreate returns. Flag 1 is
        // InputMethodManager.SHOW_IMPLICIT.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditText, 1);
            }
        }, 100);
    }


}
