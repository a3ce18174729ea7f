/*
 * Exercises the message centre for a signed-in user. It waits for the user-message page's list to
 * fill, then deletes the newest message through its row's delete control. It waits for the
 * reloaded list to be one shorter, then for the system-notice page's list to fill. Both pages are
 * fragments, so their lists are looked up through the fragment manager each time rather than held.
 */
package com.eldero.android.product.component.message;

import static org.junit.Assert.assertNotEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.message.fragment.MessageSystemFragment;
import com.eldero.android.product.component.message.fragment.MessageUserFragment;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.testsupport.TestServer;
import com.pelnora.sdk.Waits;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 11: the bell opens the message centre: the user's messages (one deleted) and the system notices. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /**
     * Returns the message list of the first fragment of the given class that has a view, or null
     * while that page has no view yet; callers poll until it is non-null.
     */
    private static RecyclerView list(MessageActivity activity, Class<? extends Fragment> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(R.id.message_rv);
            }
        }
        return null;
    }

    @Test
    public void myMessagesAndSystemNotices() throws Exception {
        UserModel users = new UserModel();
        users.saveUser(users.parseUserInfo(TestServer.signIn().toString(), "1", null));

        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class,
                Waits.started(host -> MessageActivity.start(host, 2))).setup().get();
        Waits.until(() -> list(activity, MessageUserFragment.class) != null
                && list(activity, MessageUserFragment.class).getAdapter().getItemCount() > 0);
        MessageListAdapter mine = (MessageListAdapter) list(activity, MessageUserFragment.class).getAdapter();
        int count = mine.getItemCount();
        // The newest message's id, kept to show afterwards that the deleted message is no longer
        // first.
        String newest = mine.getMessages().get(0).getMsgId();

        // delete the newest: the server drops it and the list reloads without it
        RecyclerView rv = list(activity, MessageUserFragment.class);
        // A RecyclerView creates view holders only once it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.message_delete).performClick();
        Waits.until(() -> mine.getItemCount() == count - 1);
        assertNotEquals(newest, mine.getMessages().get(0).getMsgId());

        // The system page loads by itself, and the test passes only once its list also has items.
        Waits.until(() -> list(activity, MessageSystemFragment.class) != null
                && list(activity, MessageSystemFragment.class).getAdapter().getItemCount() > 0);
    }
}
