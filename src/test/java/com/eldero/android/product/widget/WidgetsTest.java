/*
 * Builds each custom widget inside a resumed Robolectric activity, drives it by touch, click or
 * main-looper time, and checks what it shows and which callbacks fire. The delete-field test needs
 * focus and a layout before its icon can be tapped. The two banners are timed by idling the main
 * looper for a set span against the delay each is given.
 */
package com.eldero.android.product.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eldero.android.product.widget.mzbanner.MZBannerView;
import com.eldero.android.product.widget.mzbanner.holder.MZViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * setup runs the activity through resume, so a view set as its content is attached and can
     * take focus.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The delete icon shows only for a focused field with text; a tap on it clears the text and tells the listener. */
    @Test
    public void editTextWithDeleteClearsItsText() {
        EditTextWithDelete edit = new EditTextWithDelete(activity);
        activity.setContentView(edit);
        boolean[] deleted = {false};
        edit.setOnDeleteListener(() -> deleted[0] = true);
        edit.setText("济南");
        // Index 2 of the compound drawables is the right-hand one; the field has text but no focus
        // yet, so it stays empty.
        assertNull(edit.getCompoundDrawables()[2]);
        edit.requestFocus();
        edit.setText("济南市");
        assertNotNull(edit.getCompoundDrawables()[2]);
        edit.layout(0, 0, 400, 80);
        long t = SystemClock.uptimeMillis();
        // With a 400-wide layout, an ACTION_UP just left of the right padding counts as a tap on
        // the icon.
        float x = 400 - edit.getPaddingRight() - 1;
        edit.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 40, 0));
        assertEquals("", edit.getText().toString());
        assertEquals(true, deleted[0]);
        // With the text gone the icon hides again, though the field still has focus.
        assertNull(edit.getCompoundDrawables()[2]);
    }

    /** Each page is made by its own holder and bound to its item; auto play turns the pages and, without looping, stops at the last. */
    @Test
    public void mzBannerPagesItsItems() {
        MZBannerView<String> banner = new MZBannerView<>(activity);
        activity.setContentView(banner);
        List<String> bound = new ArrayList<>();
        List<Integer> selected = new ArrayList<>();
        banner.setDelayedTime(1000);
        banner.setCanLoop(false);
        // The factory lambda makes a new holder per page, so each holder's view field refers to
        // one page only.
        banner.setPages(Arrays.asList("a.png", "b.png", "c.png"), () -> new MZViewHolder<String>() {
            TextView view;

            @Override
            public View createView(Context context) {
                return view = new TextView(context);
            }

            @Override
            public void onBind(Context context, int position, String data) {
                view.setText(data);
                bound.add(position + ":" + data);
            }
        });
        banner.addPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        banner.start();
        // All three pages are bound, in position order, before any time passes.
        assertEquals(Arrays.asList("0:a.png", "1:b.png", "2:c.png"), bound);
        // Five seconds at a 1000 ms delay would allow five turns, but without looping only pages 1
        // and 2 are selected and the banner stops at the last.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(Arrays.asList(1, 2), selected);
    }

    /** In tap-to-load mode a tap on the footer starts loading the next page. */
    @Test
    public void singleLayoutListLoadsMoreOnFooterTap() {
        SingleLayoutListView list = new SingleLayoutListView(activity);
        activity.setContentView(list);
        int[] loads = {0};
        list.setCanLoadMore(true);
        list.setOnLoadListener(() -> loads[0]++);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("一", "二")));
        // The test takes the last position of the adapter the list returns, after the two items,
        // as the footer.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.performClick();
        assertEquals(1, loads[0]);
    }

    /** The policy banner shows the subtext of the page in view. */
    @Test
    public void policyBannerShowsThePageSubtext() {
        MyBannerZc banner = new MyBannerZc(activity);
        activity.setContentView(banner);
        banner.setImageLoader(new com.eldero.android.product.utils.GlideImageLoader());
        banner.setImages(Arrays.asList("http://img.example/1.png", "http://img.example/2.png"));
        banner.setSubtext(Arrays.asList("省政府办公厅", "省发展改革委"));
        banner.setDelayTime(1000);
        banner.start();
        // The subtext view is taken as the banner's last child.
        TextView subtext = (TextView) banner.getChildAt(banner.getChildCount() - 1);
        assertEquals("省政府办公厅", subtext.getText().toString());
        // One 1000 ms delay turns to the second image and so to the second subtext.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("省发展改革委", subtext.getText().toString());
    }
}
