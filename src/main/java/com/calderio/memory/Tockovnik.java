/*
 * Lists saved scores and refreshes the per-size records. It reads Tockovnik/tocke.txt from
 * external storage, the file Vpisna appends to, and shows each line under a header. For each line
 * it takes the size from the first three characters and the score from the last word. A score
 * above the stored record for that size is written to the matching Rekord key, which Igra and
 * Konec later display.
 */
package com.calderio.memory;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class Tockovnik extends Activity {

    TextView tv;
    SharedPreferences nastavitve;
    Button btn;
    int rekord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tockovnik);
        nastavitve = getSharedPreferences("moje_nastavitve", 0);
        btn = (Button) findViewById(R.id.btn_nazaj);
        BufferedReader br = null;
        rekord = 0;
        tv = (TextView) findViewById(R.id.textTocke);
        File root = new File(Environment.getExternalStorageDirectory(), "Tockovnik");

        File file = new File(root, "tocke.txt");
        // Without the file there is nothing to list or update.
        if (file.exists()) {

            // A read error ends the loop without a message; lines already appended stay on screen
            // and records already committed stay saved.
            try {
                br = new BufferedReader(new FileReader(file));
                String line = null;
                SharedPreferences.Editor editor = nastavitve.edit();
                tv.setText("Size Name Time Score\n");
                while ((line = br.readLine()) != null) {
                    tv.append(line + "\n");
                    // Taking the text after the last space finds the score even when the name
                    // contains spaces, and Float.parseFloat trims the leading space: "4x3 Player
                    // 1:05 320" gives 320.
                    String temp = line.substring(line.lastIndexOf(" "), line.length());

                    try {
                        float r = Float.parseFloat(temp);

                        rekord = (int) r;
                    } catch (NumberFormatException nfe) {
                    }

                    // The first three characters are the size, e.g. "4x3", which selects Rekord6.
                    temp = line.substring(0, 3);
                    // Each check compares against the committed value, so over several lines for
                    // one size the highest score ends up stored.
                    if (temp.equals("2x2") && nastavitve.getInt("Rekord1", 0) < rekord) {

                        editor.putInt("Rekord1", rekord);
                        editor.commit();
                    }
                    if (temp.equals("2x3") && nastavitve.getInt("Rekord2", 0) < rekord) {

                        editor.putInt("Rekord2", rekord);
                        editor.commit();
                    }
                    if (temp.equals("3x2") && nastavitve.getInt("Rekord3", 0) < rekord) {

                        editor.putInt("Rekord3", rekord);
                        editor.commit();
                    }
                    if (temp.equals("5x4") && nastavitve.getInt("Rekord4", 0) < rekord) {

                        editor.putInt("Rekord4", rekord);
                        editor.commit();
                    }
                    if (temp.equals("4x2") && nastavitve.getInt("Rekord5", 0) < rekord) {

                        editor.putInt("Rekord5", rekord);
                        editor.commit();
                    }
                    if (temp.equals("4x3") && nastavitve.getInt("Rekord6", 0) < rekord) {

                        editor.putInt("Rekord6", rekord);
                        editor.commit();
                    }
                    if (temp.equals("4x4") && nastavitve.getInt("Rekord7", 0) < rekord) {
                        editor.putInt("Rekord7", rekord);
                        editor.commit();
                    }
                    if (temp.equals("6x4") && nastavitve.getInt("Rekord8", 0) < rekord) {
                        editor.putInt("Rekord8", rekord);
                        editor.commit();
                    }

                }
                br.close();
            } catch (IOException e) {
            }
        } else {
            tv.setText("No score !!!");
        }

    }

    /**
     * Finishes this screen and opens a new MainActivity.
     */
    public void zapri(View v) {
        finish();
        startActivityForResult((new Intent(this, MainActivity.class)), 0);
    }

}
