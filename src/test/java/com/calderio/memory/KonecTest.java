/*
 * Tests of the end screen Konec. Each test seeds shared preferences with the grid size, a total
 * time of 0:05, the score and the stored record Rekord1, then starts the screen. The tests check
 * the shown time, score and record, the picture chosen from how far the score falls short of a
 * size-dependent total, and which screen each answer of the save dialog opens.
 */
package com.calderio.memory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The result screen, and the choice to save the score or not. */
@RunWith(RobolectricTestRunner.class)
public class KonecTest {

    /**
     * All values are committed before setup because Konec reads them while it is created.
     */
    private Activity konec(int vr, int st, int tocke, int rekord) {
        MainActivityTest.nastavitve().edit()
                .putInt("vrstice", vr).putInt("stolpci", st).putString("skupni_cas", "0:05")
                .putInt("Tocke", tocke).putInt("Rekord1", rekord).commit();
        return Robolectric.buildActivity(Konec.class).setup().get();
    }

    private static String besedilo(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int slika(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pokazeCasTockeRekord() {
        Activity a = konec(2, 2, 180, 100);
        assertEquals("0:05", besedilo(a, R.id.textTimeEnd));
        assertEquals("180", besedilo(a, R.id.textScoreEnd));
        // The shown record is the larger of score and Rekord1: 180 beats 100 above, and 250 beats
        // 180 here.
        assertEquals("180", besedilo(a, R.id.textRecordEnd));
        assertEquals("250", besedilo(konec(2, 2, 180, 250), R.id.textRecordEnd));
    }

    @Test
    public void slikaPoRazlikiDoVsote() {
        // under 8 cards vsota is 190 on 2x2; from 8 cards on it is 700 on 4x4
        int[][] primeri = {{2, 2, 180, R.drawable.g5656}, {2, 2, 160, R.drawable.g5825}, {2, 2, 100, R.drawable.g5836},
                {4, 4, 660, R.drawable.g5656}, {4, 4, 620, R.drawable.g5825}, {4, 4, 500, R.drawable.g5836}};
        // On 2x2, scores of 180, 160 and 100 fall short of 190 by 10, 30 and 90 and pick three
        // different pictures. On 4x4, gaps of 40, 80 and 200 below 700 pick the same three. The
        // assertion message names the size and score.
        for (int[] p : primeri) {
            assertEquals(p[0] + "x" + p[1] + " " + p[2], p[3], slika(konec(p[0], p[1], p[2], 0)));
        }
    }

    @Test
    public void shraniDaAliNe() {
        String[] gumbi = {"Yes", "No"};
        Class<?>[] zasloni = {Vpisna.class, MainActivity.class};
        int[] izbire = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE};
        // Each pass starts a fresh Konec. Yes must lead to the name entry screen Vpisna, and No
        // back to the main menu.
        for (int i = 0; i < 2; i++) {
            Activity a = konec(2, 2, 180, 0);
            MainActivityTest.gumb(a, "Save").performClick();
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Do you want to save your score ?", shadowOf(d).getMessage().toString());
            assertEquals(gumbi[i], d.getButton(izbire[i]).getText().toString());
            d.getButton(izbire[i]).performClick();
            // Runs the main looper so the dialog's click handler has finished before the started
            // activity is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(zasloni[i], MainActivityTest.zagnana(a));
        }
    }
}
