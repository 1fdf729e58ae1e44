/*
 * Saves a finished round to the scores file. onCreate loads the time, size and score from shared
 * preferences and limits the name field to 10 characters. vpisi checks the name, appends one line
 * to Tockovnik/tocke.txt on external storage and opens Tockovnik to show it.
 */
package com.calderio.memory;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

public class Vpisna extends Activity {
    String name, cas, vnos;
    EditText et;
    SharedPreferences nastavitve;
    Button btn;
    int vrstice, stolpci, tocke;
    TextView tw;
    FileOutputStream out;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_vpisna);
        nastavitve = getSharedPreferences("moje_nastavitve", 0);
        cas = nastavitve.getString("skupni_cas", "");

        vrstice = nastavitve.getInt("vrstice", 0);
        stolpci = nastavitve.getInt("stolpci", 0);
        tocke = nastavitve.getInt("Tocke", 0);
        btn = (Button) findViewById(R.id.btn_vpisi);
        et = (EditText) findViewById(R.id.edit_vnos);
        InputFilter filter = new InputFilter.LengthFilter(10);
        et.setFilters(new InputFilter[]{filter});
    }

    public void vpisi(View v) {

        name = et.getText().toString();
        // An empty name only shows a message and keeps the screen open.
        if (name.length() < 1) {
            Toast.makeText(getApplicationContext(), "Please, enter your name!!", Toast.LENGTH_LONG).show();
        } else {
            // Space-separated line format that Tockovnik reads back: size, name, time, score. For
            // example, 4 rows, 3 columns, "Player", "1:05" and 320 give "4x3 Player 1:05 320".
            vnos = vrstice + "x" + stolpci + " " + name + " " + cas + " " + tocke;
            try {
                File file = new File(new File(Environment.getExternalStorageDirectory(), "Tockovnik"), "tocke.txt");

                if (!file.exists()) {
                    // the score folder may not exist yet on the first save
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }

                // true opens the file in append mode, so earlier scores are kept.
                FileWriter textFileWriter = new FileWriter(file, true);
                BufferedWriter out = new BufferedWriter(textFileWriter);
                out.write(vnos + "\n");
                out.close();
                // On success this screen closes before Tockovnik opens; on an IOException the
                // stack trace is printed and Tockovnik opens with this screen still behind it.
                finish();
                startActivityForResult((new Intent(this, Tockovnik.class)), 0);

            } catch (IOException e) {
                e.printStackTrace();
                startActivityForResult((new Intent(this, Tockovnik.class)), 0);
            }
        }
    }

}
