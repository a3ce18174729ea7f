/*
 * Maps the scanned ID card fields received from the previous screen onto a submit bean, and sends
 * that bean for identity authentication when the bottom button is tapped.
 */
package com.pelnora.sdk.activity;

import android.os.Bundle;
import android.view.View;

import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.IdCardBean;
import com.pelnora.sdk.bean.IdCardSubmitBean;
import com.pelnora.sdk.bean.LWBean;
import com.pelnora.sdk.listener.HttpSuccessListener;
import com.pelnora.sdk.net.RequestManager;

public class IdCardBindStep2Activity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_bind_step2);

        // Requires an idcardbean extra, as put by IdcardStep1Activity.submit; without it bean is
        // null and the field reads below throw.
        IdCardBean bean = getIntent().getParcelableExtra("idcardbean");

        // Field names differ between the two beans, e.g. birthday goes to bornDate, ethnicity to
        // nation and validUntil to untilDate; the three image fields are sent as empty strings.
        final IdCardSubmitBean bean1 = new IdCardSubmitBean();
        bean1.address = bean.address;
        bean1.bornDate = bean.birthday;
        bean1.issueDate = bean.issuingDate;
        bean1.sex = bean.sex;
        bean1.nation = bean.ethnicity;
        bean1.idCard = bean.idNo;
        bean1.issuingUtil = bean.issuingAuthority;
        bean1.name = bean.realName;
        bean1.untilDate = bean.validUntil;
        bean1.faceImg = "";
        bean1.reverse = "";
        bean1.obverse = "";
        bean1.openId = "111";


        // Each tap sends the same bean, built once in onCreate.
        findViewById(R.id.bottom_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestManager.instance().idCardAuth(bean1, new HttpSuccessListener<LWBean<Object>>() {
                    @Override
                    public void onSuccess(LWBean<Object> lwBean) {

                    }
                });
            }
        });
    }
}
