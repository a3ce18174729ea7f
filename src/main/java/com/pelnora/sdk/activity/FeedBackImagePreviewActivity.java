/*
 * Reuses the picker's preview-with-delete screen as a read-only viewer by hiding its delete button
 * after the parent builds the layout, if the layout contains one.
 */
package com.pelnora.sdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pelnora.sdk.R;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

public class FeedBackImagePreviewActivity extends ImagePreviewDelActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView viewById = (ImageView) this.findViewById(R.id.btn_del);
        if (viewById != null) {
            viewById.setVisibility(View.GONE);
        }
    }

}
