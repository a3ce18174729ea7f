/*
 * Presents a search screen that sends the typed name to RequestManager on each text change and
 * lists the license entries it returns. Tapping an entry sends back its type name, type code and
 * id as result EL_RESULT_SEARCH and closes the screen. Launch extras choose the region sent with
 * each query and whether the detail icon starts a face check. The activity is registered with
 * EventBus from onCreate until onDestroy. During that time an ExitSDK event finishes it, and a
 * SeachAdd event makes onDestroy post a SeachAddRefresh.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnora.sdk.R;
import com.pelnora.sdk.adapter.SearchSingleLicenseAdapter;
import com.pelnora.sdk.bean.CredentialBean;
import com.pelnora.sdk.bean.ElGetBean;
import com.pelnora.sdk.bean.ElSearchBean;
import com.pelnora.sdk.bean.ExitSDK;
import com.pelnora.sdk.bean.LWBean;
import com.pelnora.sdk.bean.SeachAdd;
import com.pelnora.sdk.bean.SeachAddRefresh;
import com.pelnora.sdk.config.LwCode;
import com.pelnora.sdk.listener.ElicensesClickListner;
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

public class SearchAllLicenseActivity extends BaseActivity {

    /**
     * Entry picked in the list; setFinishData reads it to build the result intent.
     */
    private ElSearchBean mElSearchBean;
    /**
     * Result code that setFinishData passes to setResult in place of RESULT_OK.
     */
    public static final int EL_RESULT_SEARCH = 125;
    private LinearLayout mLlDetail;
    private EditText mEditText;
    private SearchSingleLicenseAdapter mAdapter;
    private View mEmptyView;
    /**
     * Set by a SeachAdd event; when true, sendRefreshData posts SeachAddRefresh as the screen is
     * destroyed.
     */
    public boolean isDataChange;
    /**
     * Credential handed to the face check; the detail icon does nothing while this is null or
     * isSubscribe is false.
     */
    private CredentialBean mSearchBean;
    /**
     * Taken from the "serarch_type" extra; false turns the detail icon's click into a no-op.
     */
    private boolean mIsSub;
    private TextView mTvName,mTvAdd,mTvDetail;
    private ImageView mIvDetail;
    private IndeterminateLoadingView mLoadingView;

    /**
     * Delivered only while registered, that is between onCreate and onDestroy.
     */
    @Subscribe
    public void closePage(ExitSDK event) {
        finish();
    }

    /**
     * Only records the change; the notification goes out in onDestroy, so several SeachAdd events
     * still lead to one refresh post.
     */
    @Subscribe
    public void getSearchAddData(SeachAdd event) {
        isDataChange = true;
    }

    /**
     * Sets only "serarch_type", so mIsUseCommon reads false and the stored location code picks the
     * region.
     */
    public static void start(Context activity, boolean serarchType) {
        activity.startActivity(new Intent(activity, SearchAllLicenseActivity.class).putExtra("serarch_type", serarchType));
    }

    /**
     * From "is_use_common"; when true, getData sends a fixed region id and ignores the stored
     * location code.
     */
    private boolean mIsUseCommon;

    /**
     * Sets only "is_use_common", so mIsSub reads false and the detail icon stays inactive.
     */
    public static void startCommon(Context activity, boolean use) {
        activity.startActivity(new Intent(activity, SearchAllLicenseActivity.class).putExtra("is_use_common", use));
    }

    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_license_search);
        // Registration must come before any event can reach closePage or getSearchAddData;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        mIsUseCommon = getIntent().getBooleanExtra("is_use_common",false);
        mIsSub = getIntent().getBooleanExtra("serarch_type", false);
        mRecyclerView = findViewById(R.id.rv_search);
        mEditText = findViewById(R.id.search_text);
        // Inflated once and reused each time setEmptyView clears the list.
        mEmptyView = View.inflate(this, R.layout.view_empty, null);
        TextView text = mEmptyView.findViewById(R.id.tv_empty_data);
        ImageButton clear = findViewById(R.id.search_clear);
        mTvName = findViewById(R.id.tv_name);
        mIvDetail = findViewById(R.id.iv_detial);
        mTvAdd = findViewById(R.id.tv_add);
        mTvDetail = findViewById(R.id.tv_detail);
        mLlDetail = findViewById(R.id.ll_detail);
        mLoadingView = findViewById(R.id.loading);
        text.setText("没有找到您的搜索数据");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchSingleLicenseAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Only attaches the text watcher; nothing is requested until the user types.
        search();
        initListenter();
        // setText("") fires afterTextChanged with an empty key, which getData is never called for,
        // so the list is cleared here by hand.
        clear.setOnClickListener(v -> {
            mEditText.setText("");
            mLlDetail.setVisibility(View.GONE);
            setEmptyView();
        });
        // Acts only when mIsSub is set, the credential is subscribed, camera permission holds at
        // the moment of the check, and ElicensesUtils has a listener set.
        mIvDetail.setOnClickListener(v->{
            if(mIsSub){
                if(mSearchBean!=null&&mSearchBean.isSubscribe){
                    requestAppPermissions();
                    if (PermissionUtil.isCameraPermission(this)){
                        ElicensesClickListner mListener = ElicensesUtils.mListener;
                        if(mListener!=null){
                            mListener.checkFace(mSearchBean, this);
                        }
                    }
                }
            }
        });
        initKeyBord();
    }

    /**
     * Posts to a Handler on the current looper, so focus and the soft keyboard are requested 100
     * ms after onCreate rather than at once.
     */
    private void initKeyBord() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);
    }

    private void initListenter() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ElSearchBean> data = adapter.getData();
                if (data == null) {
                    data = new ArrayList<>();
                }
                if (data.size() >= position) {
                    // The picked entry is stored so setFinishData can build the result from it.
                    mElSearchBean = data.get(position);
                    setFinishData();
                }
            }
        });
    }

    /**
     * Ends the screen with the picked entry. The numeric id is sent as a String, and the result
     * code is EL_RESULT_SEARCH.
     */
    private void setFinishData() {
        Intent intent = new Intent();
        intent.putExtra("type_name", mElSearchBean.typeName);
        intent.putExtra("type_code", mElSearchBean.typeCode);
        intent.putExtra("id", String.valueOf(mElSearchBean.id));
        setResult(EL_RESULT_SEARCH, intent);
        finish();
    }

    /**
     * search
     */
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
                // Every edit that leaves non-empty text sends its own request, and empty text
                // leaves the list as it is. For example, typing "ab" sends one request for "a" and
                // one for "ab", and the list shows whichever response is handled last.
                String key = s.toString();
                if (!TextUtils.isEmpty(key)) {
                    getData(key);
                }
            }
        });
    }

    private void getData(String key){
        ElGetBean bean = new ElGetBean();
        String locationCode = PreferenceHelper.getLocationCode(SearchAllLicenseActivity.this);
        // With the common flag set the region is the fixed "18"; otherwise it is the stored
        // location code, or "1" when none is stored.
        if (mIsUseCommon){
            bean.regionId="18";
        }else {
            bean.regionId = TextUtils.isEmpty(locationCode) ? "1" : locationCode;
        }
        bean.certName = key;
        RequestManager.instance().getMyFeedBackElSearchList(bean, new HttpResponseListener<LWBean<List<ElSearchBean>>>() {
            @Override
            public void onFail(Throwable e) {
                // A failed request shows the empty view and hides the detail panel, the same as an
                // empty result.
                setEmptyView();
                mRecyclerView.setVisibility(View.VISIBLE);
                mLlDetail.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(LWBean<List<ElSearchBean>> o) {
                mLlDetail.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // Code 0 fills or empties the list. A disabled token shows a dialog and leaves the
                // list untouched. Any other code empties the list.
                int code = o.code;
                if (code == 0) {
                    List<ElSearchBean> list = o.data;
                    if (list!=null&&list.size() > 0) {
                        mAdapter.setNewData(list);
                        // The highlight keyword is read from the field as it is now, so it can
                        // differ from the key this response was for if the user kept typing.
                        mAdapter.setKeyWord(mEditText.getText().toString());
                    } else {
                        mAdapter.setNewData(new ArrayList<>());
                        setEmptyView();
                    }
                }else if(code== LwCode.ERR_TOKEN_DISABLED){
                    DialogUtils.showTokenDisabled(SearchAllLicenseActivity.this,o.getMessage());
                }else {
                    setEmptyView();
                }
            }

        });
    }

    /**
     * Empties the adapter and attaches the shared empty view, so the "no data" message shows in
     * the list.
     */
    private void setEmptyView() {
        mAdapter.setNewData(new ArrayList<>());
        mAdapter.setEmptyView(mEmptyView);
    }

    @Override
    protected void onDestroy() {
        // The refresh is posted before unregistering, while the activity is still going through
        // teardown.
        sendRefreshData();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    private void sendRefreshData() {
        if (isDataChange) {
            SeachAddRefresh refresh = new SeachAddRefresh();
            EventBus.getDefault().post(refresh);
        }
    }
}
