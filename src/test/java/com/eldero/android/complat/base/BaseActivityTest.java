/*
 * Checks that by the end of setup BaseActivity has bound the layout's views and attached the
 * presenter to the activity as both its view and its lifecycle, all before initView runs. It then
 * checks that destroying the activity detaches the presenter and clears the bound views.
 */
package com.eldero.android.complat.base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void bindsViewsAndAttachesPresenterBeforeInitView() {
        // setup runs create, start and resume, so initView has already run by the time the
        // assertions start.
        ActivityController<TestBaseActivity> controller = Robolectric.buildActivity(TestBaseActivity.class).setup();
        TestBaseActivity activity = controller.get();
        assertNotNull(activity.tipTv);
        assertTrue(activity.viewReadyInInitView);
        assertSame(activity, activity.presenter.getView());
        assertSame(activity, activity.presenter.getLifecycle());

        controller.destroy();
        // After destroy, the presenter no longer points at the activity.
        assertNull(activity.presenter.getView());
        assertNull(activity.tipTv);
    }
}
