package com.pelnora.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldero.android.testsupport.TestServer;
import com.pelnora.sdk.R;
import com.pelnora.sdk.Waits;
import com.pelnora.sdk.adapter.ElicensesNewAdapter;
import com.pelnora.sdk.bean.CredentialBean;
import com.pelnora.sdk.bean.ElListBean;
import com.pelnora.sdk.bean.RefreshHomeBean;
import com.pelnora.sdk.fragment.MyCommonFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;

/** Job 16: "allCard" opens my licences; add one by region, reorder by drag, remove one. */
@RunWith(RobolectricTestRunner.class)
public class ElicensesActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
        // From here Rx io work runs on the calling thread; the hook is static, so after() resets
        // it once the class is done.
        Waits.inline();
    }

    @AfterClass
    public static void after() {
        RxJavaHooks.reset();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row not laid out, so callers first wait
     * for that row.
     */
    private static View child(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String names(ElicensesNewAdapter adapter) {
        // Every name gets a trailing comma, so two licences read "居民身份证,机动车驾驶证,".
        StringBuilder s = new StringBuilder();
        for (CredentialBean b : adapter.getData()) {
            s.append(b.typeName).append(',');
        }
        return s.toString();
    }

    @Test
    public void myLicencesListAddReorderRemove() throws Exception {
        String ticket = TestServer.signIn().getString("ticket");
        // The Intent comes from the screen's own static starter, so the ticket travels under
        // whatever extra that starter uses.
        ElicensesActivity a = Robolectric.buildActivity(ElicensesActivity.class,
                Waits.started(host -> ElicensesActivity.start(host, ticket))).setup().get();
        RecyclerView list = a.findViewById(R.id.elicenses_recyclerview);
        Waits.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        ElicensesNewAdapter adapter = (ElicensesNewAdapter) list.getAdapter();
        assertEquals("居民身份证,机动车驾驶证,", names(adapter));

        // drag the second licence to the top: the new order is kept by the server
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        // The three calls stand for one drag of row 1 onto row 0; RefreshHomeBean is posted next,
        // and the wait passes only once the names come back swapped.
        adapter.onItemDragStart(second);
        adapter.onItemDragMoving(second, list.findViewHolderForAdapterPosition(0));
        adapter.onItemDragEnd(second);
        EventBus.getDefault().post(new RefreshHomeBean());
        Waits.until(() -> names(adapter).equals("机动车驾驶证,居民身份证,"));

        // add: the bottom bar opens AddSubActivity; pick 社会保障 on the left, add 社会保障卡 on the right
        a.findViewById(R.id.rl_sl).performClick();
        Intent addIntent = shadowOf(a).getNextStartedActivity();
        ActivityController<AddSubActivity> add = Robolectric.buildActivity(AddSubActivity.class, addIntent).setup();
        RecyclerView left = add.get().findViewById(R.id.rv_sort);
        RecyclerView right = add.get().findViewById(R.id.rv_sort_detail);
        // The left list must hold all five categories before position 2 is tapped, or its holder
        // may not exist yet.
        Waits.until(() -> left.getAdapter() != null && left.getAdapter().getItemCount() == 5);
        left.findViewHolderForAdapterPosition(2).itemView.performClick();
        Waits.until(() -> right.findViewHolderForAdapterPosition(0) != null);
        ElListBean.CertificateListBean card = ((com.pelnora.sdk.adapter.RightDetailapter) right.getAdapter()).getData().get(0);
        assertEquals("社会保障卡", card.typeName);
        child(right, 0, R.id.iv_add).performClick();
        // The add request's answer shows on the bean itself, as subscribeFlag turning to 1.
        Waits.until(() -> card.subscribeFlag == 1);
        // The add screen is torn down before the main list is expected to grow from 2 to 3.
        add.pause().stop().destroy();
        Waits.until(() -> adapter.getItemCount() == 3);

        // remove the first licence
        child(list, 0, R.id.tv_delete).performClick();
        // After the drag, position 0 was 机动车驾驶证, so 居民身份证 and the new 社会保障卡 remain.
        Waits.until(() -> adapter.getItemCount() == 2);
        assertEquals("居民身份证,社会保障卡,", names(adapter));

        // the common tab lists the licences usable across provinces
        a.findViewById(R.id.ll_common).performClick();
        // The common tab lives in the platform fragment manager under MyCommonFragment.TAG, and
        // its view exists only after a wait.
        Waits.until(() -> a.getFragmentManager().findFragmentByTag(MyCommonFragment.TAG).getView() != null);
        RecyclerView common = a.getFragmentManager().findFragmentByTag(MyCommonFragment.TAG).getView()
                .findViewById(R.id.elicenses_recyclerview);
        Waits.until(() -> common.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aTabTappedAfterAnExpiredTicketDoesNotCrash() throws Exception {
        ElicensesActivity a = Robolectric.buildActivity(ElicensesActivity.class,
                Waits.started(host -> ElicensesActivity.start(host, "expired"))).setup().get();
        // The wait ends only once ll_content is gone, so the tab tap below comes after the failed
        // load.
        Waits.until(() -> a.findViewById(R.id.ll_content).getVisibility() == View.GONE);
        a.findViewById(R.id.ll_common).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The test passes if the tap throws nothing and no common fragment was added.
        assertNull(a.getFragmentManager().findFragmentByTag(MyCommonFragment.TAG));
    }
}
