/*
 * Shows the result of a finished round from shared preferences: the time and score saved by Igra,
 * and the higher of the stored record for that board size and the new score. One of three images
 * is picked by how far the score falls short of a reference total for the board. Nothing here
 * writes a record. popup leads either to Vpisna to save the score or back to MainActivity.
 */
package com.calderio.memory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import dialogbox.lib.Utilities;

public class Konec extends Activity {
    TextView tv;
    ImageView img;
    SharedPreferences nastavitve;
    int tocke, vsota, vr, st;
    String time;
    /**
     * Kept for the rate call, which takes the activity as its context.
     */
    Context mContex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContex = this;
        setContentView(R.layout.activity_konec);
        nastavitve = getSharedPreferences("moje_nastavitve", 0);
        tv = (TextView) findViewById(R.id.textTimeEnd);
        tocke = nastavitve.getInt("Tocke", 0);
        img = (ImageView) findViewById(R.id.imageView1);
        tv.setText("" + nastavitve.getString("skupni_cas", ""));
        tv = (TextView) findViewById(R.id.textScoreEnd);
        tv.setText("" + tocke);
        tv = (TextView) findViewById(R.id.textRecordEnd);

        // Each size uses the same record key as in Igra; if no size matches, the record label
        // keeps its layout text.
        vr = nastavitve.getInt("vrstice", 0);
        st = nastavitve.getInt("stolpci", 0);
        if (vr == 2 && st == 2) {
            if (nastavitve.getInt("Rekord1", 0) > tocke) {
                tv.setText("" + nastavitve.getInt("Rekord1", 0));
            } else {
                tv.setText("" + tocke);
            }
        }
        if (vr == 2 && st == 3) {
            if (nastavitve.getInt("Rekord2", 0) > tocke) {
                tv.setText("" + nastavitve.getInt("Rekord2", 0));
            } else {
                tv.setText("" + tocke);
            }
        }
        if (vr == 3 && st == 2) {
            if (nastavitve.getInt("Rekord3", 0) > tocke) {
                tv.setText("" + nastavitve.getInt("Rekord3", 0));
            } else {
                tv.setText("" + tocke);
            }
        }
        if (vr == 5 && st == 4) {
            if (nastavitve.getInt("Rekord4", 0) > tocke) {
                tv.setText("" + nastavitve.getInt("Rekord4", 0));
            } else {
                tv.setText("" + tocke);
            }
        }
        if (vr == 4 && st == 2) {
            if (nastavitve.getInt("Rekord5", 0) > tocke) {
                tv.setText("" + nastavitve.getInt("Rekord5", 0));
            } else {
                tv.setText("" + tocke);
            }
        }
        if (vr == 4 && st == 3) {
            if (nastavitve.getInt("Rekord6", 0) > tocke) {
                tv.setText("" + nastavitve.getInt("Rekord6", 0));
            } else {
                tv.setText("" + tocke);
            }
        }
        if (vr == 4 && st == 4) {
            if (nastavitve.getInt("Rekord7", 0) > tocke) {
                tv.setText("" + nastavitve.getInt("Rekord7", 0));
            } else {
                tv.setText("" + tocke);
            }
        }
        if (vr == 6 && st == 4) {
            if (nastavitve.getInt("Rekord8", 0) > tocke) {
                tv.setText("" + nastavitve.getInt("Rekord8", 0));
            } else {
                tv.setText("" + tocke);
            }
        }
        // The reference total is 100 per pair less a margin: boards of 8 or more buttons subtract
        // 100 and split at gaps of 50 and 100, smaller boards subtract 10 and split at 20 and 50.
        // Example: 4x4 gives 16*100/2-100 = 700, so a score of 660 (gap 40) shows g5656. 2x3 gives
        // 300-10 = 290, so 250 (gap 40) shows g5825.
        if (vr * st >= 8) {
            vsota = ((vr * st * 100) / 2) - 100;

            if (vsota - tocke < 50) {
                img.setImageResource(R.drawable.g5656);
            } else if (vsota - tocke >= 50 && vsota - tocke < 100) {
                img.setImageResource(R.drawable.g5825);
            } else {
                img.setImageResource(R.drawable.g5836);
            }
        } else {

            vsota = ((vr * st * 100) / 2) - 10;
            if (vsota - tocke < 20) {
                img.setImageResource(R.drawable.g5656);
            } else if (vsota - tocke >= 20 && vsota - tocke < 50) {
                img.setImageResource(R.drawable.g5825);
            } else {
                img.setImageResource(R.drawable.g5836);
            }
        }

    }

    /**
     * Both answers finish this screen before starting the next one, so it is not left on the back
     * stack.
     */
    public void popup(View v) {
        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        dlg.setMessage("Do you want to save your score ?");

        dlg.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Konec.this.finish();
                Intent i = new Intent(Konec.this.getBaseContext(), Vpisna.class);

                Konec.this.startActivity(i);
            }
        });
        dlg.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Konec.this.finish();
                Intent i = new Intent(Konec.this.getBaseContext(), MainActivity.class);
                Konec.this.startActivity(i);
            }
        });

        dlg.create();
        dlg.show();

    }

    /**
     * Hands this activity to the library's rateMe.
     */
    public void rate2(View view) {

        Utilities.rateMe(mContex);
    }
}
