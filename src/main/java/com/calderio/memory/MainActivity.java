/*
 * Start menu with click handlers that open board selection (Nastavitve), the score list
 * (Tockovnik) or the library's rate call, and one that ends the app.
 */
package com.calderio.memory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import dialogbox.lib.Utilities;

public class MainActivity extends Activity {

    SharedPreferences nastavitve;
    int rekord;
    Context mContex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        mContex = this;
    }

    public void novaIgra(View v) {
        Intent intent = new Intent(this, Nastavitve.class);
        startActivity(intent);

    }

    /**
     * finish closes this screen, then System.exit(0) ends the whole process, so no screen of the
     * app stays behind.
     */
    public void izhod(View v) {
        finish();
        System.exit(0);
    }

    public void tocke(View v) {
        Intent intent = new Intent(this, Tockovnik.class);
        startActivity(intent);
    }

    public void rate(View view) {
        Utilities.rateMe(mContex);
    }
}
