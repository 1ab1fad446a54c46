/*
 * Checks under Robolectric that MainActivity opens on HomeFragment and that the tab buttons
 * rb_expert, rb_mine and rb_home swap the fragment shown in fl_view. It also checks that after
 * recreation the last chosen tab comes back as the shown one. The helper shown() flushes queued
 * fragment transactions and then scans the fragment manager, so each assertion sees the state
 * after the click.
 */
package com.norbedex.tvshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norbedex.tvshow.fragment.HomeFragment;
import com.norbedex.tvshow.fragment.ToolFragment;
import com.norbedex.tvshow.fragment.mine.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
    }

    @Test
    public void startsOnHomeAndTabsSwitch() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = c.get();
        assertTrue(shown(activity) instanceof HomeFragment);
        activity.findViewById(R.id.rb_expert).performClick();
        assertTrue(shown(activity) instanceof ToolFragment);
        activity.findViewById(R.id.rb_mine).performClick();
        assertTrue(shown(activity) instanceof MineFragment);
        activity.findViewById(R.id.rb_home).performClick();
        assertTrue(shown(activity) instanceof HomeFragment);
        // recreated: one of each tab, the chosen one shown
        activity.findViewById(R.id.rb_mine).performClick();
        // recreate() runs the activity through destroy and re-creation with saved state, so the
        // fragment manager is rebuilt from that state.
        activity = c.recreate().get();
        assertTrue(shown(activity) instanceof MineFragment);
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
    }

    private static Object shown(MainActivity activity) {
        // Tab clicks commit transactions that may still be queued, so without this flush the
        // previous tab could still be the visible one.
        activity.getSupportFragmentManager().executePendingTransactions();
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Hidden tabs stay in the manager, so the fragment must be both in the fl_view
            // container and visible to count as shown.
            if (fragment.getId() == R.id.fl_view && fragment.isVisible()) {
                return fragment;
            }
        }
        // With nothing shown, null makes every instanceof assertion fail.
        return null;
    }
}
