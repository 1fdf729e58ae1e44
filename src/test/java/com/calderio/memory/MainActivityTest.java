/*
 * Static helpers shared by the other test classes, plus a test of the main menu. The helpers find
 * a button by its text, open the app's preferences file, and report which activity another
 * activity started. The menu test checks that all four buttons are visible and that New game and
 * Scores open the settings and score screens.
 */
package com.calderio.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher opens the main menu; its buttons lead to the other screens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The search starts at the content root, so only views inside the activity's own layout are
     * scanned.
     */
    static Button gumb(Activity a, String napis) {
        ViewGroup vg = (ViewGroup) a.findViewById(android.R.id.content);
        return najdi(vg, napis);
    }

    /**
     * Depth-first search in child order that returns the first Button whose text equals napis
     * exactly, or null if none is found.
     */
    private static Button najdi(ViewGroup vg, String napis) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View v = vg.getChildAt(i);
            if (v instanceof Button && napis.equals(((Button) v).getText().toString())) {
                return (Button) v;
            }
            if (v instanceof ViewGroup) {
                Button b = najdi((ViewGroup) v, napis);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * Opens the private preferences file moje_nastavitve of the test application. Tests seed it
     * before starting activities and read it afterwards.
     */
    static SharedPreferences nastavitve() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("moje_nastavitve", Context.MODE_PRIVATE);
    }

    /**
     * Takes the next started intent off a's recorded queue and loads its component class, so
     * consecutive calls report successive starts.
     */
    static Class<?> zagnana(Activity a) {
        try {
            return Class.forName(shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void menuOdpreNovoIgroInTocke() {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String napis : new String[]{"New game", "Scores", "Rate", "Exit"}) {
            assertTrue(napis, gumb(a, napis).isShown());
        }
        // Each click is checked right after it, since zagnana consumes one started intent.
        gumb(a, "New game").performClick();
        assertEquals(Nastavitve.class, zagnana(a));
        gumb(a, "Scores").performClick();
        assertEquals(Tockovnik.class, zagnana(a));
    }
}
