/*
 * Shows the personal page, with a link to RecordActivity, in a window marked secure.
 */
package com.pelnora.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.pelnora.sdk.R;

public class PersonalActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent apps view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        findViewById(R.id.tv_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonalActivity.this, RecordActivity.class));
            }
        });
    }
}
