/*
 * Walks the feedback screens under Robolectric against the TestServer, from the licences home page
 * to the list, a new feedback with one picked picture, and that feedback's detail. Robolectric
 * records started activities without running them, so each next screen is built from the Intent
 * the previous one started, and picker answers go back through receiveResult. Two short tests
 * check that a page with no ticket closes once its dialog is confirmed, and that the ID card
 * camera gives the camera app a content URI.
 */
package com.pelnora.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.testsupport.TestServer;
import com.lzy.imagepicker.bean.ImageItem;
import com.pelnora.sdk.R;
import com.pelnora.sdk.Waits;
import com.pelnora.sdk.adapter.FeedBackListAdapter;
import com.pelnora.sdk.widget.idcardcamera.camera.UserIDCardCameraActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import rx.plugins.RxJavaHooks;

/** Job 18: from my licences' feedback icon: the list, a new feedback with a picture, one read back; the ID card camera. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackListActivityTest {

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
    public void sendListAndReadFeedback() throws Exception {
        // A fresh sign-in gives the ticket that the start methods pass on.
        String ticket = TestServer.signIn().getString("ticket");
        // Waits.started gives the Intent that ElicensesActivity.start builds, extras included.
        ElicensesActivity home = Robolectric.buildActivity(ElicensesActivity.class,
                Waits.started(host -> ElicensesActivity.start(host, ticket))).setup().get();
        Waits.until(() -> home.findViewById(R.id.elicenses_recyclerview) != null);
        home.findViewById(R.id.iv_feedback).performClick();
        FeedBackListActivity a = Robolectric.buildActivity(FeedBackListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = a.findViewById(R.id.elicenses_recyclerview);
        // One feedback is listed before sending; a count of 2 after sending is what shows the new
        // one arrived.
        Waits.until(() -> list.getAdapter().getItemCount() == 1);

        a.findViewById(R.id.rl_sl).performClick();
        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        form.findViewById(R.id.tv_select_location_info).performClick();
        // The location picker is not run; the city name and code come back with LOACATION_RESULT.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), LocationActivity.LOACATION_RESULT,
                new Intent().putExtra("location_name", "济南市").putExtra("location_num", "370100"));
        form.findViewById(R.id.tv_select_license_info).performClick();
        // 125 goes in as the result code, with the licence type's name, code and id as extras.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), 125,
                new Intent().putExtra("type_name", "机动车驾驶证").putExtra("type_code", "jsz").putExtra("id", "3"));
        TagFlowLayout tags = form.findViewById(R.id.tag_layout);
        // The tags fill in later, so the first is tapped only once there is one.
        Waits.until(() -> tags.getChildCount() > 0);
        tags.getChildAt(0).performClick();
        ((TextView) form.findViewById(R.id.et_content)).setText("驾驶证照片不清晰");
        // the add tile, then 相册: the picker hands back one picture
        ((RecyclerView) form.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The choices sit in a ListView, the first child of the first child of the latest dialog's
        // content frame.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) sheet.getChildAt(0)).performItemClick(null, 1, 1);
        ImageItem picture = new ImageItem();
        // The picture points at a real temp file of three bytes.
        picture.path = File.createTempFile("feedback", ".jpg").getPath();
        try (FileOutputStream out = new FileOutputStream(picture.path)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(picture);
        // 1004 goes in as the result code, with the picked items under extra_result_items.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), 1004,
                new Intent().putExtra("extra_result_items", picked));
        form.findViewById(R.id.btn_upload).performClick();
        // Sending ends with the form finishing; only then is the list checked for the second
        // feedback.
        Waits.until(form::isFinishing);
        Waits.until(() -> list.getAdapter().getItemCount() == 2);

        FeedBackListAdapter adapter = (FeedBackListAdapter) list.getAdapter();
        // Which of the two rows holds the sent feedback is not fixed, so it is found by its text.
        int mine = adapter.getData().get(0).describe.equals("驾驶证照片不清晰") ? 0 : 1;
        list.findViewHolderForAdapterPosition(mine).itemView.findViewById(R.id.rl_list).performClick();
        FeedBackDetailActivity detail = Robolectric.buildActivity(FeedBackDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        TextView type = detail.findViewById(R.id.tv_qa_type_info);
        Waits.until(() -> type.getText().length() > 0);
        assertEquals("驾驶证照片不清晰", ((TextView) detail.findViewById(R.id.tv_extra_desc_info)).getText().toString());
        assertEquals("未回复", ((TextView) detail.findViewById(R.id.tv_qa_type_status)).getText().toString());
        RecyclerView pictures = detail.findViewById(R.id.recyclerView);
        assertEquals(1, pictures.getAdapter().getItemCount());
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(FeedBackImagePreviewActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredSessionClosesTheSdkPage() throws Exception {
        // No Intent means no ticket; the page must raise a dialog whose positive button finishes
        // it.
        FeedBackListActivity a = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        Waits.until(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Waits.until(a::isFinishing);
    }

    @After
    public void forgetFileProviderRoots() throws Exception {
        // FileProvider keeps the roots it read in a static; the next test class has other files dirs
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, hence reflection; clearing the map after every test makes the next
        // FileProvider use read its roots again.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void theIdCardCameraGivesTheCameraAppAContentUri() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        // No camera app exists here, so one is registered for IMAGE_CAPTURE; implicit intents
        // match only filters with the default category.
        pm.addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(camera, capture);
        UserIDCardCameraActivity a = Robolectric.buildActivity(UserIDCardCameraActivity.class,
                new Intent().putExtra("take_type", 1)).setup().get();
        Uri output = shadowOf(a).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera app must get a content URI, since on recent Android a file URI in an Intent
        // throws FileUriExposedException.
        assertEquals("content", output.getScheme());
    }
}
