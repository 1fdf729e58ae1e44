/*
 * Robolectric tests of the game screen Igra. Each test writes the row and column count to shared
 * preferences, starts the activity, and clicks cards found by their index id. The helper par finds
 * a card's partner in the shuffled list igra.seznam, so tests can play matching and non-matching
 * cards without knowing the deal. Igra's timer t is cancelled after each game so its ticks do not
 * outlive the test.
 */
package com.calderio.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Collections;

/** The grid size is chosen, the cards are dealt and played to the last pair. */
@RunWith(RobolectricTestRunner.class)
public class IgraTest {

    private Igra igra;
    private ActivityController<Igra> kontroler;

    @Before
    public void zvoki() {
        // Every MediaPlayer data source gets empty media info, so the shadow player accepts
        // whatever sounds the game loads.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void ustaviUro() {
        // The guard is needed because a test that never calls igraj leaves igra null.
        if (igra != null && igra.t != null) {
            igra.t.cancel();
        }
    }

    /**
     * Preferences are committed before the activity is built, so the grid it lays out has vr rows
     * and st columns.
     */
    private void igraj(int vr, int st) {
        MainActivityTest.nastavitve().edit().putInt("vrstice", vr).putInt("stolpci", st).commit();
        kontroler = Robolectric.buildActivity(Igra.class).setup();
        igra = kontroler.get();
    }

    /**
     * Returns the resource the card's background was created from, for example gumb_isci for a
     * turned card and gumb_zakrit for a covered one.
     */
    private int slika(int id) {
        return shadowOf(igra.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * Linear search for another index holding the same value as card id. Each value appears
     * exactly twice, so the first hit is the partner. An unpaired card fails the test.
     */
    private int par(int id) {
        for (int i = 0; i < igra.seznam.size(); i++) {
            if (i != id && igra.seznam.get(i).equals(igra.seznam.get(id))) {
                return i;
            }
        }
        throw new AssertionError("no pair for card " + id);
    }

    @Test
    public void nastavitveShraniVelikost() {
        Activity a = Robolectric.buildActivity(Nastavitve.class).setup().get();
        RadioGroup rg = (RadioGroup) a.findViewById(R.id.radioGroup1);
        for (int i = 0; i < rg.getChildCount(); i++) {
            RadioButton rb = (RadioButton) rg.getChildAt(i);
            if (rb.getText().toString().equals("4x3")) {
                rb.performClick();
            }
        }
        MainActivityTest.gumb(a, "Start").performClick();
        assertEquals(4, MainActivityTest.nastavitve().getInt("vrstice", 0));
        assertEquals(3, MainActivityTest.nastavitve().getInt("stolpci", 0));
        assertEquals(Igra.class, MainActivityTest.zagnana(a));
    }

    @Test
    public void deljenjeZaVsakoVelikost() {
        int[][] velikosti = {{2, 2}, {2, 3}, {3, 2}, {4, 2}, {4, 3}, {4, 4}, {5, 4}, {6, 4}};
        for (int[] v : velikosti) {
            igraj(v[0], v[1]);
            assertEquals(v[0] * v[1], igra.seznam.size());
            // Each dealt value must occur exactly twice, so the deck is made only of pairs.
            for (int h : igra.seznam) {
                assertEquals(2, Collections.frequency(igra.seznam, h));
            }
            TableLayout tl = (TableLayout) igra.findViewById(R.id.table_layout);
            int indeks = 0;
            // Card views must carry ids 0, 1, 2, … in row-major order, which is what
            // findViewById(index) in the other tests depends on.
            for (int i = 0; i < tl.getChildCount(); i++) {
                ViewGroup vrsta = (ViewGroup) tl.getChildAt(i);
                for (int j = 0; j < vrsta.getChildCount(); j++) {
                    assertEquals(indeks++, vrsta.getChildAt(j).getId());
                }
            }
            // Cancels this game's timer before the next igraj replaces igra.
            ustaviUro();
        }
    }

    @Test
    public void igraDoZadnjegaPara() {
        igraj(2, 2);
        // a is card 0 and a2 its partner. b is card 1, unless card 1 is a's partner, in which case
        // it is 2, so b never matches a. For example, a deal of 5,7,5,7 gives a2=2, b=1, b2=3.
        int a = 0, a2 = par(0), b = a2 == 1 ? 2 : 1, b2 = par(b);
        igra.findViewById(a).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(igra.mp).getState());
        assertEquals(R.drawable.gumb_isci, slika(a));

        // A second, non-matching card covers the first again and leaves itself turned.
        igra.findViewById(b).performClick();
        assertEquals(R.drawable.gumb_zakrit, slika(a));
        assertEquals(R.drawable.gumb_isci, slika(b));

        // Matching b hides both cards and leaves a positive live score.
        igra.findViewById(b2).performClick();
        assertEquals(View.INVISIBLE, igra.findViewById(b).getVisibility());
        assertEquals(View.INVISIBLE, igra.findViewById(b2).getVisibility());
        int tocke = Integer.parseInt(((TextView) igra.findViewById(R.id.textScoreLive)).getText().toString());
        assertTrue(tocke > 0);

        // Clearing the last pair ends the game. The stored Tocke must exceed the earlier live
        // score, the shown time is saved as skupni_cas, and Konec is started.
        igra.findViewById(a).performClick();
        igra.findViewById(a2).performClick();
        assertTrue(MainActivityTest.nastavitve().getInt("Tocke", 0) > tocke);
        assertEquals(((TextView) igra.findViewById(R.id.textTimeLive)).getText().toString(),
                MainActivityTest.nastavitve().getString("skupni_cas", null));
        assertEquals(Konec.class, MainActivityTest.zagnana(igra));
    }

    @Test
    public void tockePadajoSCasom() {
        igraj(2, 2);
        igra.findViewById(0).performClick();
        // The clock is set to 2:00 before the match, which makes the score for that pair come out
        // as -20.
        igra.min = 2;
        igra.sec = 0;
        igra.findViewById(par(0)).performClick();
        assertEquals("-20", ((TextView) igra.findViewById(R.id.textScoreLive)).getText().toString());
    }

    @Test
    public void uraSeUstaviObIzhodu() throws InterruptedException {
        igraj(2, 2);
        igra.findViewById(0).performClick();
        // Destroying the activity must stop the clock. After waiting past a second and running
        // pending main-looper tasks, sec is still 0.
        kontroler.pause().stop().destroy();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, igra.sec);
    }
}
