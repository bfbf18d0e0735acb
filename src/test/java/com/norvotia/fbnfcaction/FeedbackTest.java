/*
 * Starts the feedback screen through the shared test base and presses submit twice: first with
 * Robolectric's default connectivity, which counts as online, then after the shadow connectivity
 * manager is given no active network.
 */
package com.norvotia.fbnfcaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.norvotia.fbnfcaction.activity.FeedbackActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Feedback is acknowledged only while the phone is online. */
public class FeedbackTest extends AppTestBase {

    @Test
    public void submitIsAcknowledgedOnlyOnline() {
        Context app = RuntimeEnvironment.getApplication();
        FeedbackActivity activity = this.<FeedbackActivity>start(new Intent(app, FeedbackActivity.class)).get();
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(app.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());

        // Clears the first toast so the null check below sees only what the second press produced;
        // offline, the press must show no toast at all.
        ShadowToast.reset();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btn_submit).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
