/*
 * Checks MainActivity's bottom navigation and its double-back exit, starting from mainIntent(0)
 * with NFC enabled.
 */
package com.norvotia.fbnfcaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.norvotia.fbnfcaction.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The main screen's bottom navigation and exit. */
public class MainScreenTest extends AppTestBase {

    @Test
    public void bottomBarSwitchesPagesThatKeepTheirViews() {
        enableNfc();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent(0)).setup().get();
        ViewGroup frame = main.findViewById(R.id.frame_layout);
        // The parameter page is built at start and is the frame's only child.
        assertEquals(1, frame.getChildCount());
        View params = frame.getChildAt(0);
        assertTrue(params.findViewById(R.id.radio_call).isShown());

        clickNavigation(main, 0);
        // Pages are added to the frame in the order they are first opened, so the real-time page
        // is child 1 and the me page child 2.
        View realtime = frame.getChildAt(1);
        assertTrue(realtime.findViewById(R.id.recyclerView_realtime_data).isShown());
        assertFalse(params.isShown());

        clickNavigation(main, 2);
        View me = frame.getChildAt(2);
        assertTrue(me.findViewById(R.id.btn_firmware_update).isShown());

        clickNavigation(main, 1);
        // Returning to the parameter page adds no child: the same view is shown again, and the
        // other two stay attached but hidden.
        assertEquals(3, frame.getChildCount());
        assertSame(params, frame.getChildAt(0));
        assertTrue(params.isShown());
        assertFalse(realtime.isShown());
        assertFalse(me.isShown());
        // Navigation item 1 is the parameter page.
        assertTrue(((ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(1).isSelected());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        enableNfc();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, mainIntent(0)).setup();
        MainActivity main = controller.get();
        main.onBackPressed();
        // The first press only shows the toast; the second, with no time passing in between,
        // finishes the activity.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        controller.destroy();
    }
}
