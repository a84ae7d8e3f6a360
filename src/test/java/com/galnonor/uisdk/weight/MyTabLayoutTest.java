/*
 * Builds MyTabLayout directly on the Application context themed with AppTheme, adds two tabs and
 * measures it with EXACTLY specs of 1080 by 2000. An exact height of 2000 must not become the
 * measured height; the layout has to measure below it, treating the height as an upper bound.
 */
package com.galnonor.uisdk.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.R;

/** The build's resource step and class path: a design-library view of the first commit, themed by the app's own style. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyTabLayoutTest {

    @Test
    public void exactHeightIsMeasuredAsUpperBound() {
        MyTabLayout tabs = new MyTabLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        tabs.addTab(tabs.newTab().setText("首页"));
        tabs.addTab(tabs.newTab().setText("我的"));
        tabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        assertEquals(2, tabs.getTabCount());
        // Under an EXACTLY spec a plain view measures to the given 2000, so a smaller result shows
        // the layout measured its own height.
        assertTrue(tabs.getMeasuredHeight() < 2000);
    }
}
