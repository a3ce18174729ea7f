/*
 * Attaches one touch listener to every tab view of a TabLayout and tags each view with its tab
 * index, so the shared listener can tell which tab was touched. The tab views are read through
 * reflection on the Tab class's private mView field.
 */
package com.pelnora.sdk.util;

import android.support.design.widget.TabLayout;
import android.view.View;

import java.lang.reflect.Field;

public class TabLayoutAddOnClickHelper {

    public static void AddOnClick(TabLayout tl, View.OnTouchListener ocl) {
        for (int i = 0; i < tl.getTabCount(); i++) {
            View tabView = getTabView(tl, i);
            if (tabView != null) {
                tabView.setTag(i);
                tabView.setOnTouchListener(ocl);
            }
        }
    }

    private static View getTabView(TabLayout tabLayout, int position) {
        TabLayout.Tab tabAt = tabLayout.getTabAt(position);
        if (tabAt == null) {
            return null;
        }
        Field viewField = null;
        try {
            // Reflection ties this lookup to the support library's internal field name.
            viewField = TabLayout.Tab.class.getDeclaredField("mView");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        viewField.setAccessible(true);
        View view = null;
        try {
            view = (View) viewField.get(tabAt);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return view;
    }
}
