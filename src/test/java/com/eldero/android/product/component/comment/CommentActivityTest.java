/*
 * Drives the comment screen against the local test server. A user is signed in and saved first,
 * and the activity is started through its own launch helper. The test then works through the
 * adapter behind the list's header wrapper: it likes the first comment and posts a new one through
 * the input dialog. Each step polls adapter state because the server calls finish asynchronously.
 * The final checks rely on the list being reloaded with the newest comment first.
 */
package com.eldero.android.product.component.comment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.testsupport.TestServer;
import com.pelnora.sdk.Waits;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: the article's comment button lists its comments; a signed-in user likes one and posts one. */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    @BeforeClass
    public static void server() {
        // Started once per class before any test, so every request the screens make here has a
        // server to answer.
        TestServer.start();
    }

    /**
     * Depth-first search that returns the first view of the given type, checking the view itself
     * before its children; returns null when no such view exists. The dialog's first EditText and
     * first Button found this way are the ones used below.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void commentsListLikeAndPost() throws Exception {
        UserModel users = new UserModel();
        // The comment screen acts for a saved user, so the signed-in answer is stored before the
        // activity starts.
        users.saveUser(users.parseUserInfo(TestServer.signIn().toString(), "1", null));

        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class,
                Waits.started(host -> CommentActivity.launch(host, "a202", "col-zc", "1"))).setup().get();
        ListView list = activity.findViewById(R.id.comment_list);
        // The list carries header views, so its adapter is a HeaderViewListAdapter and the comment
        // adapter sits inside it.
        CommentListAdapter adapter = (CommentListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        Waits.until(() -> adapter.getCommentList().size() > 0);
        // Recorded so that the post below can be detected as exactly one more entry.
        int comments = adapter.getCommentList().size();

        // like the newest comment: its count goes up by one
        int likes = Integer.parseInt(adapter.getCommentList().get(0).getGoodnum());
        // The row is built from position 0, the same item whose like count was just read, and only
        // its like control is clicked.
        adapter.getView(0, null, list).findViewById(R.id.comment_item_parise).performClick();
        Waits.until(() -> String.valueOf(likes + 1).equals(adapter.getCommentList().get(0).getGoodnum()));

        // write a comment: it is posted under the signed-in user and the list reloads with it first
        activity.findViewById(R.id.comment_write_linear).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // The padded text is expected back trimmed in the assertion below.
        find(input.getWindow().getDecorView(), EditText.class).setText("  很实用  ");
        find(input.getWindow().getDecorView(), Button.class).performClick();
        Waits.until(() -> adapter.getCommentList().size() == comments + 1);
        // After the reload the new comment is at index 0, which moves the liked one to index 1.
        assertEquals("很实用", adapter.getCommentList().get(0).getContext());
        assertEquals("张三", adapter.getCommentList().get(0).getName());
        // the reloaded list still shows the comment liked from this device as liked
        assertEquals("true", adapter.getCommentList().get(1).getIsgood());
    }
}
