/*
 * Tests the name entry screen Vpisna and the score list Tockovnik against the file tocke.txt in
 * external storage. Entering a name appends one line with size, name, time and score taken from
 * preferences, while an empty name only shows a toast. Tockovnik shows a header followed by the
 * file's lines, or a placeholder when the file is absent. It also raises per-size records in
 * preferences.
 */
package com.calderio.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/** A name saves the score line, and the score list shows it and raises the records. */
@RunWith(RobolectricTestRunner.class)
public class TockeTest {

    /**
     * The tests read, write and delete this file directly to check what the screens stored or
     * show.
     */
    private final File datoteka = new File(new File(Environment.getExternalStorageDirectory(), "Tockovnik"), "tocke.txt");

    /**
     * Types ime and clicks the enter button. A non-empty name must open Tockovnik; for an empty
     * one no started activity is checked.
     */
    private void vpisi(String ime) {
        Activity a = Robolectric.buildActivity(Vpisna.class).setup().get();
        ((EditText) a.findViewById(R.id.edit_vnos)).setText(ime);
        a.findViewById(R.id.btn_vpisi).performClick();
        if (!ime.isEmpty()) {
            assertEquals(Tockovnik.class, MainActivityTest.zagnana(a));
        }
    }

    @Test
    public void vpisnaDopiseVrstico() throws IOException {
        MainActivityTest.nastavitve().edit().putInt("vrstice", 2).putInt("stolpci", 2)
                .putString("skupni_cas", "0:05").putInt("Tocke", 190).commit();
        // An empty name shows only a toast, and the file is not created.
        vpisi("");
        assertEquals("Please, enter your name!!", ShadowToast.getTextOfLatestToast());
        assertFalse(datoteka.exists());
        vpisi("Ana");
        // Entering the same name twice leaves two identical lines, so each entry is appended
        // rather than overwriting the file.
        vpisi("Ana");
        assertEquals(Arrays.asList("2x2 Ana 0:05 190", "2x2 Ana 0:05 190"), Files.readAllLines(datoteka.toPath()));
    }

    @Test
    public void tockovnikBrezDatoteke() {
        // Deleting the file first forces the no-file branch whatever earlier tests left behind.
        datoteka.delete();
        Activity a = Robolectric.buildActivity(Tockovnik.class).setup().get();
        assertEquals("No score !!!", ((TextView) a.findViewById(R.id.textTocke)).getText().toString());
        a.findViewById(R.id.btn_nazaj).performClick();
        assertEquals(MainActivity.class, MainActivityTest.zagnana(a));
    }

    @Test
    public void tockovnikDvigneRekorde() throws IOException {
        String vrstice = "2x2 Ana 0:05 150\n2x2 Bo 0:04 190\n2x2 Cene 0:07 120\n4x3 Ana 1:10 400\n4x2 Ana 0:30 100\n";
        datoteka.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(datoteka)) {
            w.write(vrstice);
        }
        // Rekord6 at 300 is below the 4x3 line's 400 and must rise. Rekord5 at 500 is above the
        // 4x2 line's 100 and must stay.
        MainActivityTest.nastavitve().edit().putInt("Rekord6", 300).putInt("Rekord5", 500).commit();
        Activity a = Robolectric.buildActivity(Tockovnik.class).setup().get();
        assertEquals("Size Name Time Score\n" + vrstice, ((TextView) a.findViewById(R.id.textTocke)).getText().toString());
        // Rekord1 takes the best 2x2 score, 190, over 150 and 120.
        assertEquals(190, MainActivityTest.nastavitve().getInt("Rekord1", 0));
        assertEquals(400, MainActivityTest.nastavitve().getInt("Rekord6", 0));
        assertEquals(500, MainActivityTest.nastavitve().getInt("Rekord5", 0));
    }
}
