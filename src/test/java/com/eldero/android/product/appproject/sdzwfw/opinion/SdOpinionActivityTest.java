/*
 * Tests the feedback screen's picture and submit flow. A signed-in user taps the first picture
 * slot and chooses the album in the popup. The test answers the picker Intent with one LocalMedia
 * pointing at a small file in the cache directory, and the count label must then read "1/4". The
 * text is entered and submitted, and the test polls the feedback endpoint until the text appears
 * under the user's login name with type "1".
 */
package com.eldero.android.product.appproject.sdzwfw.opinion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.Screens;
import com.eldero.android.testsupport.TestServer;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Job 14: feedback with a picture from the album, sent as the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class SdOpinionActivityTest {

    @After
    public void tearDown() throws Exception {
        Screens.forgetLastClick();
    }

    @Before
    public void setUp() throws Exception {
        Screens.ready();
        // the upload goes through xUtils, which the Application initialises
        x.Ext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void feedbackWithAPictureIsSubmitted() throws Exception {
        Screens.signIn();
        SdOpinionActivity opinion = Robolectric.buildActivity(SdOpinionActivity.class,
                Screens.started(SdOpinionActivity::start)).setup().get();
        RecyclerView pictures = opinion.findViewById(R.id.infolist);
        // The RecyclerView gets no layout pass in this test unless it is measured and laid out by
        // hand; without that, findViewHolderForAdapterPosition(0) returns null.
        pictures.measure(0, 0);
        pictures.layout(0, 0, 480, 200);
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The album choice lives in a popup window, so its content view is taken from the latest
        // popup the application shadow recorded.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        // The request Intent is kept so receiveResult can send the result back to the request that
        // started the picker.
        Intent picker = shadowOf(opinion).getNextStartedActivityForResult().intent;

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "opinion.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        LocalMedia media = new LocalMedia();
        // Only the file's path goes into the LocalMedia; the file exists so the upload has
        // something to read.
        media.setPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picked list travels under "extra_result_media" with RESULT_OK, the form in which the
        // screen reads the album result.
        shadowOf(opinion).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));
        // The label shows the number of pictures picked over four, so one picked picture gives
        // "1/4".
        assertEquals("1/4", ((TextView) opinion.findViewById(R.id.tv_count_pic)).getText().toString());

        ((EditText) opinion.findViewById(R.id.et_opinion)).setText("希望增加夜间办理时段");
        Screens.pause();
        opinion.findViewById(R.id.im_submit).performClick();
        // Each poll filters the feedback list by the signed-in user's login name and type "1"
        // until it holds the submitted text.
        Screens.until(() -> TestServer.post("http://feedback.example/sdappcs/interfaces/feedback/uploadfeed.do",
                "loginname", "张三", "type", "1").contains("希望增加夜间办理时段"));
    }
}
