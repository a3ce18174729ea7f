/*
 * Opens the licence page for licence "3" with a fresh ticket and checks its QR pager and update
 * time, then builds the QR detail, copy preview and usage record screens from the Intents that
 * page starts. A second test opens licence "2" and expects the empty layout in place of the
 * content; a third opens the record page with no ticket and expects its empty view. The TestServer
 * starts once for the class, and RxJavaHooks are reset after it.
 */
package com.pelnora.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.testsupport.TestServer;
import com.pelnora.sdk.R;
import com.pelnora.sdk.Waits;
import com.pelnora.sdk.bean.RecordBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;

/** Job 17: "useCard" opens a licence; its QR code, its copy image and its usage record. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
        Waits.inline();
    }

    @AfterClass
    public static void after() {
        RxJavaHooks.reset();
    }

    @Test
    public void licenceQrCodeCopyAndRecord() throws Exception {
        String ticket = TestServer.signIn().getString("ticket");
        // Licence "3" is held by the signed-in user; "2", in the next test, is not.
        QrCodeActivity a = Robolectric.buildActivity(QrCodeActivity.class,
                Waits.started(host -> QrCodeActivity.start(host, ticket, "3"))).setup().get();
        ViewPager pager = a.findViewById(R.id.qrcode_viewpager);
        // Content and time are checked only after the pager has an adapter.
        Waits.until(() -> pager.getAdapter() != null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_content).getVisibility());
        // The whole text, label and time, must match the server's value.
        assertEquals("数据更新时间 2024-04-20 09:00:00", ((TextView) a.findViewById(R.id.tv_update_time)).getText().toString());

        a.findViewById(R.id.tv_qr_detail).performClick();
        PrewQrcodeActivity detail = Robolectric.buildActivity(PrewQrcodeActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        Waits.until(() -> ((ViewPager) detail.findViewById(R.id.qrcode_viewpager)).getAdapter() != null);
        ImageView qr = detail.findViewById(R.id.qrcode_image_view);
        // The QR image has its own wait for a drawable, separate from the pager's.
        Waits.until(() -> qr.getDrawable() != null);

        a.findViewById(R.id.tv_fuben).performClick();
        PreviewActivity copy = Robolectric.buildActivity(PreviewActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        Waits.until(() -> ((ViewPager) copy.findViewById(R.id.preview_viewpager)).getAdapter() != null);
        // The download row must show on the copy preview.
        assertEquals(View.VISIBLE, copy.findViewById(R.id.ll_download).getVisibility());

        a.findViewById(R.id.tv_use_record).performClick();
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView rows = record.findViewById(R.id.rv_record);
        // The first record is checked for a creation time and a non-empty organisation name, not
        // for fixed values.
        Waits.until(() -> !((com.pelnora.sdk.adapter.RecordAdapter) rows.getAdapter()).getData().isEmpty());
        RecordBean shown = ((com.pelnora.sdk.adapter.RecordAdapter) rows.getAdapter()).getData().get(0);
        assertNotNull(shown.gmtCreate);
        assertTrue(shown.orgName.length() > 0);
    }

    @Test
    public void aLicenceNotHeldShowsTheEmptyState() throws Exception {
        String ticket = TestServer.signIn().getString("ticket");
        QrCodeActivity a = Robolectric.buildActivity(QrCodeActivity.class,
                Waits.started(host -> QrCodeActivity.start(host, ticket, "2"))).setup().get();
        Waits.until(() -> a.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.ll_content).getVisibility());
    }

    @Test
    public void aLapsedSessionShowsTheRecordsEmptyView() throws Exception {
        // Only the licence id is given, no ticket, so the record request has no session.
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class,
                new Intent().putExtra("cerId", "3")).setup().get();
        RecyclerView rows = record.findViewById(R.id.rv_record);
        // The empty view is then the list's only child.
        Waits.until(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.tv_empty_data) != null);
    }
}
