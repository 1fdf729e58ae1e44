/*
 * Lets the player choose the board size with radio buttons and passes it to Igra through shared
 * preferences.
 */
package com.calderio.memory;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class Nastavitve extends Activity {
    RadioButton rb;
    RadioGroup rg;
    SharedPreferences nastavitve;
    int selectedId, st, vr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_nastavitve);
        rg = (RadioGroup) findViewById(R.id.radioGroup1);
        rb = (RadioButton) findViewById(R.id.rbtn2x2);
        // A default choice keeps a button checked, so zazeni has a selection to read.
        rb.setChecked(true);

    }

    /**
     * Reads the size from the checked button's label: character 0 gives the rows and character 2
     * the columns, so "4x3" stores vrstice 4 and stolpci 3. This needs labels of the form digit,
     * separator, digit. The screen is finished before Igra starts, so Back from the game does not
     * return here.
     */
    public void zazeni(View v) {
        int selectedId = rg.getCheckedRadioButtonId();
        rb = (RadioButton) findViewById(selectedId);
        nastavitve = getSharedPreferences("moje_nastavitve", 0);
        SharedPreferences.Editor editor = nastavitve.edit();

        editor.putInt("vrstice", Integer.parseInt(Character.toString(rb.getText().charAt(0))));
        editor.putInt("stolpci", Integer.parseInt(Character.toString(rb.getText().charAt(2))));
        editor.commit();
        finish();
        startActivityForResult((new Intent(this, Igra.class)), 0);
    }

}
