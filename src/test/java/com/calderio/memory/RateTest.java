/*
 * Tests the rate dialog opened from the main menu. A helper clicks Rate, grabs the latest dialog
 * and checks that its picture and both texts are visible. The two tests then press accept or
 * cancel and check which intent, if any, was started and that the dialog closed.
 */
package com.calderio.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main menu's Rate button opens dialogbox.lib's dialog. */
@RunWith(RobolectricTestRunner.class)
public class RateTest {

    /**
     * Shared by both tests: clicks Rate, takes the most recent dialog, and asserts that it is open
     * with its three content views shown.
     */
    private Dialog odpri(Activity a) {
        MainActivityTest.gumb(a, "Rate").performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The ids come from the library's R class because the dialog layout belongs to
        // dialogbox.lib.
        for (int id : new int[]{dialogbox.lib.R.id.dialogbox_idpicture, dialogbox.lib.R.id.dialogbox_description,
                dialogbox.lib.R.id.dialogbox_descriptionLower}) {
            assertTrue(d.findViewById(id).isShown());
        }
        return d;
    }

    @Test
    public void sprejmiOdpreTrgovino() {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog d = odpri(a);
        d.findViewById(dialogbox.lib.R.id.btn_confirmdialog_accept).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // The id in the store link is this app's package name.
        assertEquals("market://details?id=com.calderio.memory", i.getDataString());
        assertFalse(d.isShowing());
    }

    @Test
    public void prekliciSamoZapre() {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog d = odpri(a);
        d.findViewById(dialogbox.lib.R.id.btn_confirmdialog_cancel).performClick();
        // Null means the cancel button started no activity at all.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(d.isShowing());
    }
}
