/*
 * Shows the ID card success screen and announces the outcome on the default EventBus when the
 * screen closes.
 */
package com.pelnora.sdk.activity;

import android.os.Bundle;
import android.view.View;

import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.IdcardSuccess;

import org.greenrobot.eventbus.EventBus;

public class IdcardSucessActivity extends BaseActivity {


    private void postState() {
        IdcardSuccess success = new IdcardSuccess();
        success.isSuccess = true;
        EventBus.getDefault().post(success);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_sucess);

        findViewById(R.id.btn_result).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Posting from onDestroy rather than from the button sends the IdcardSuccess event however
        // the screen ends, whether by the button, back navigation or the system destroying it.
        postState();
        super.onDestroy();
    }
}
