/*
 * Confirms a QR-code login. intentAcivity starts the screen with the scanned code in the "qrcode"
 * extra, initView reads that extra and wires the three clickable views, and initData reads the
 * logged-in user's uuid. Confirming encrypts {uuid, qrcode} with AES, URL-encodes the result into
 * the params query of the receive endpoint and sends it through UserModel.WebLogin. The screen
 * closes whether that call succeeds or fails, and cancelling or tapping the top bar also closes
 * it.
 */
package com.eldero.android.product.weblogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.AesUtils;

import org.json.JSONObject;

import java.net.URLEncoder;

public class AccreditLoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView login_yes;
    private TextView login_no;
    /**
     * Empty until initData fills it from the stored user info.
     */
    private String uuid= "";
    /**
     * Taken from the intent extra in initView; null if the extra was not supplied.
     */
    private String qrcode = "";
    private UserModel userModel;
    private RelativeLayout top_rl;

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    protected int getContentViewId() {
        // No layout id is given here; onCreate sets accredit_login itself.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so that view lookups made during the base
        // class's creation find this screen's views.
        setContentView(R.layout.accredit_login);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        qrcode = getIntent().getStringExtra("qrcode");
        top_rl = findViewById(R.id.top_rl);
        login_yes = findViewById(R.id.login_yes);
        login_no = findViewById(R.id.login_no);
        top_rl.setOnClickListener(this);
        login_yes.setOnClickListener(this);
        login_no.setOnClickListener(this);
    }

    @Override
    public void initData() {
        userModel = new UserModel();
        // Needs stored user info, because a null result throws here.
        uuid = userModel.getUserInfo().getUuid();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.top_rl:
                finish();
                break;
            case R.id.login_yes:
                // json is URL-encoded ciphertext only when every step succeeds; if a step throws,
                // the catch lets the request go out with whatever value json held.
                String json = "";
                try {
                    JSONObject params = new JSONObject();
                    params.put("uuid", uuid);
                    params.put("qrcode", qrcode);
                    json = params.toString();
                    String encrypt = AesUtils.encrypt(json, "YOUR_AES_KEY");
                    // URL-encoding in UTF-8 keeps any reserved characters in the ciphertext intact
                    // as a query value.
                    json = URLEncoder.encode(encrypt,"UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String url = "http://zwfw.sd.gov.cn/sdsfjis/qrlogin/receive.do?params="+json;
                GetRequest getRequest = userModel.WebLogin(url);
                // The response is not inspected, since success and failure both just close the
                // screen.
                getRequest.execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        finish();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        finish();
                    }
                });
                break;
            case R.id.login_no:
                finish();
                break;
        }
    }

    /**
     * Starts this screen with the scanned QR content as the "qrcode" extra that initView reads.
     */
    public static void intentAcivity(Activity activity, String qrcode) {
        Intent intent = new Intent(activity,AccreditLoginActivity.class);
        intent.putExtra("qrcode",qrcode);
        activity.startActivity(intent);
    }
}
