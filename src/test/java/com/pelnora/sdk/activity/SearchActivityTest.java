/*
 * Opens the subscription page with a fresh ticket, taps add on a licence the user lacks, and
 * expects the server's refusal as the dialog title; it then searches from that page. A keyword
 * matching one licence must be coloured within that licence's name, and a keyword matching none
 * must leave only the empty view with its message.
 */
package com.pelnora.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.testsupport.TestServer;
import com.pelnora.sdk.R;
import com.pelnora.sdk.Waits;
import com.pelnora.sdk.adapter.SearchAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;

/** "subscribeCard" opens AddSubActivity: a licence not held is refused; its search marks the keyword or shows an empty state. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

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
    public void notHeldIsRefusedSearchMarksTheKeywordOrShowsEmpty() throws Exception {
        String ticket = TestServer.signIn().getString("ticket");
        AddSubActivity add = Robolectric.buildActivity(AddSubActivity.class,
                Waits.started(host -> AddSubActivity.start(host, ticket))).setup().get();
        RecyclerView left = add.findViewById(R.id.rv_sort);
        // The left list having an adapter is the sign the page loaded; the right list is used
        // straight after.
        Waits.until(() -> left.getAdapter() != null);
        // a licence the user does not hold is refused with the server's words
        RecyclerView right = add.findViewById(R.id.rv_sort_detail);
        // Row 1 of the right list is the licence not held; its add icon brings up the refusal
        // dialog.
        right.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_add).performClick();
        Waits.until(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("未查询到您名下的居民户口簿信息",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString());

        add.findViewById(R.id.ll_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_search);
        SearchAdapter adapter = (SearchAdapter) list.getAdapter();

        ((EditText) search.findViewById(R.id.search_text)).setText("驾驶");
        Waits.until(() -> adapter.getData().size() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        Spanned name = (Spanned) ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_left)).getText();
        assertEquals("机动车驾驶证", name.toString());
        ForegroundColorSpan mark = name.getSpans(0, name.length(), ForegroundColorSpan.class)[0];
        // The span runs from 3 to 5: 驾驶 follows the three characters 机动车 and is two long.
        assertEquals(3, name.getSpanStart(mark));
        assertEquals(5, name.getSpanEnd(mark));

        ((EditText) search.findViewById(R.id.search_text)).setText("无此证照");
        // Both must hold: no data left, and one child, the empty view.
        Waits.until(() -> adapter.getData().isEmpty() && list.getChildCount() == 1);
        TextView empty = list.getChildAt(0).findViewById(R.id.tv_empty_data);
        assertTrue(empty != null && empty.getText().toString().equals("没有找到您的搜索数据"));
    }
}
