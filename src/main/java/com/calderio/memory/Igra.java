/*
 * Runs one round of a sound-matching memory game on a grid whose rows and columns come from shared
 * preferences. onCreate reads the size and the record, then nastavi builds the rows and
 * nastavi_gumb builds the buttons. Each button's sound index is stored in seznam under the
 * button's id, so that sounds come in pairs. A click reveals the button, plays its sound through
 * predvajaj, starts the clock on the first click and passes the id to primerka, which hands pairs
 * of picks to primerjaj. Finding the last pair saves the time and score and opens Konec.
 */
package com.calderio.memory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class Igra extends Activity {
    Button btn;
    /**
     * rand is the candidate sound index and stevec counts the buttons built and gives the next id.
     * n and m are the first and second pick, s is the picks held and konec the pairs found. tocke
     * is the score, min and sec the clock, vr and st the rows and columns, and polovica the pairs
     * needed.
     */
    int rand, rand2, stevec, m, n, konec, s, tocke, min, sec,vr,st,polovica;
    /**
     * Sound index per button, indexed by button id, so seznam.get(id) gives a clicked button's
     * sound.
     */
    ArrayList<Integer> seznam;
    Random r;
    TableRow tr;
    TextView tv;
    String temp, cas;
    LinearLayout ln;
    boolean zacni;
    Timer t;
    TableLayout table_layout;
    SharedPreferences nastavitve;
    MediaPlayer mp;
    Runnable updateTimerThread;
    ArrayList<Integer> uporabljeni;
    int zcas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_igra);
        nastavitve = getSharedPreferences("moje_nastavitve", 0);
        st = nastavitve.getInt("stolpci", 0);
        vr = nastavitve.getInt("vrstice", 0);
        table_layout = (TableLayout) findViewById(R.id.table_layout);
        rand = 0;
        stevec = 0;
        zacni = true;
        tocke = 0;
        sec = 1;
        tv = (TextView) findViewById(R.id.textTimeLive);
        tv.setText("0:00");
        cas=tv.getText().toString();
        tv = (TextView) findViewById(R.id.textScoreLive);
        tv.setText("0");
        tv = (TextView) findViewById(R.id.textRecordLive);
        // Default record; the checks below replace it with the key for this size, e.g. 4 rows and
        // 3 columns read Rekord6, the same size-to-key map Konec and Tockovnik use.
        tv.setText(""+nastavitve.getInt("Rekord", 0));
        ln = (LinearLayout) findViewById(R.id.layout_drugi);
        min = 0;
        sec = 0;
        // Pairs needed to finish: 4 by 3 gives 12/2 = 6; with a zero size polovica stays 0.
        if(st>0 && vr>0){
            polovica=(vr*st)/2;
        }
        if (vr == 2 && st == 2) {
            tv.setText("" + nastavitve.getInt("Rekord1", 0));
        }
        if (vr == 2 && st == 3) {
            tv.setText("" + nastavitve.getInt("Rekord2", 0));
        }
        if (vr == 3 && st == 2) {
            tv.setText("" + nastavitve.getInt("Rekord3", 0));
        }
        if (vr == 4 && st == 2) {
            tv.setText("" + nastavitve.getInt("Rekord5", 0));
        }
        if (vr == 4 && st == 3) {
            tv.setText("" + nastavitve.getInt("Rekord6", 0));
        }
        if (vr == 4 && st == 4) {
            tv.setText("" + nastavitve.getInt("Rekord7", 0));
        }
        if (vr == 5 && st == 4) {
            tv.setText("" + nastavitve.getInt("Rekord4", 0));
        }
        if (vr == 6 && st == 4) {
            tv.setText("" + nastavitve.getInt("Rekord8", 0));
        }
        n = 0;
        m = 0;
        s = 0;
        konec = 0;
        r = new Random();
        seznam = new ArrayList<>();
        uporabljeni=new ArrayList<>();
        nastavi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The clock and the last sound end with the screen, also when it is left before the end.
        if (t != null) {
            t.cancel();
        }
        if (mp != null) {
            mp.release();
        }
    }

    /**
     * Each row is added to the table before its buttons, because nastavi_gumb adds to whatever row
     * the tr field holds.
     */
    public void nastavi() {
        for (int i = 0; i < vr; i++) {
            tr = new TableRow(this);
            table_layout.addView(tr);
            table_layout.setWeightSum(vr);
            for (int j = 0; j < st; j++) {
                nastavi_gumb();
            }
        }
    }

    /**
     * Creates one button with id stevec, adds it to the current row and picks its sound index with
     * a retry loop that forces pairs. Below the halfway point any index used fewer than twice is
     * accepted. From the half on, an index seen once is taken to close its pair, and a fresh index
     * is allowed only when all placed buttons are already paired. Example on 2x2 (polovica 2):
     * buttons 0 and 1 get 5 and 7, so button 2 must be 5 or 7 and button 3 the other.
     */
    public void nastavi_gumb() {
        boolean ok = true;
        btn = new Button(this);
        btn.setId(stevec);
        btn.setBackgroundResource(R.drawable.gumb_zakrit);
        btn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                btn = (Button) findViewById(v.getId());
                btn.setBackgroundResource(R.drawable.gumb_isci);
                predvajaj(v.getId());
                primerka(v.getId());
                // Runs after primerka, which may point tv at the score label; the timer writes
                // through this shared field, so it is set back to the time label before the next
                // tick.
                tv = (TextView) findViewById(R.id.textTimeLive);
                if (zacni) {
                    zacni = false;
                    min = 0;
                    t = new Timer();
                    // First tick after one second, then every second; ticks come on a timer
                    // thread, so the label update is posted to the UI thread.
                    t.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // sec starts at 0, so the first tick shows 0:00; sec 5 shows
                                    // 0:05 and 60 rolls over to 1:00. cas keeps the same text for
                                    // saving at the end.
                                    if (sec == 60) {
                                        min++;
                                        sec = 0;
                                    }
                                    if (sec < 10) {

                                        tv.setText(min + ":0" + sec);
                                        cas=(min + ":0" + sec);
                                    } else {

                                        tv.setText(min + ":" + sec);
                                        cas=(min + ":" + sec);
                                    }
                                    sec++;
                                }
                            });
                        }
                    }, 1000, 1000);
                }

            }

        });

        tr.addView(btn);
        tr.setWeightSum(st);
        LinearLayout.LayoutParams layoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        tr.setLayoutParams(layoutParams);
        // nextInt(18) gives 0 to 17, one value per case in predvajaj.
        rand = r.nextInt(18);
        while (ok) {
            if (preveriNepare() < 2 && stevec < polovica) {
                ok = false;
            } else if (preveriNepare() == 1 && stevec >= polovica) {
                ok = false;
            } else if (preveriPare() * 2 == stevec && stevec >= polovica && preveriNepare() < 1) {
                ok = false;
            } else {
                rand = r.nextInt(18);
            }
        }
        // stevec equals the list size here, so this appends and keeps the list index equal to the
        // button id.
        seznam.add(stevec, rand);
        stevec++;
    }

    public int preveriNepare() {
        //preveri stevilo nepar
        int j, c = 0;
        for (j = 0; j < seznam.size(); j++) {
            if (rand == seznam.get(j)) {
                c++;
            }
        }
        return c;
    }

    /**
     * Counts index pairs i<j with equal values; since the rules above place each value at most
     * twice, this is the number of completed pairs.
     */
    public int preveriPare() {
        //preveri stevilo parov
        int i, j, c = 0;
        for (j = 0; j < seznam.size(); j++) {
            for (i = j + 1; i < seznam.size(); i++) {
                if (seznam.get(i) == seznam.get(j)) {
                    c++;
                }

            }
        }
        return c;
    }

    /**
     * Releases the previous player so only one sound plays at a time, then maps the sound index to
     * its raw resource and starts it.
     */
    public void predvajaj(int i) {
        if (mp != null) {
            mp.release();
        }
        int h = seznam.get(i), sound = 0;
        switch (h) {
            case 0:
                sound = R.raw.kavni_avtomat;
                break;
            case 1:
                sound = R.raw.mikser;
                break;
            case 2:
                sound = R.raw.odpirac;
                break;
            case 3:
                sound = R.raw.palicni_mikser;
                break;
            case 4:
                sound = R.raw.sesalec;
                break;
            case 5:
                sound = R.raw.steklo;
                break;
            case 6:
                sound = R.raw.telefon_stari;
                break;
            case 7:
                sound = R.raw.telefon_zvoni;
                break;
            case 8:
                sound = R.raw.telefon;
                break;
            case 9:
                sound = R.raw.tus_kabina;
                break;
            case 10:
                sound = R.raw.ura_navijanje;
                break;
            case 11:
                sound = R.raw.ura_zvoni;
                break;
            case 12:
                sound = R.raw.vrata_cvilijo;
                break;
            case 13:
                sound = R.raw.vrata_zapiranje;
                break;
            case 14:
                sound = R.raw.vrata;
                break;
            case 15:
                sound = R.raw.wc;
                break;
            case 16:
                sound = R.raw.pozarni_alarm;
                break;
            case 17:
                sound = R.raw.ura;
                break;
        }
        mp = MediaPlayer.create(this, sound);
        mp.start();
    }

    /**
     * A first click stores n and a click on a different button stores m and triggers primerjaj; a
     * repeat click on n changes nothing here. After the comparison m is shown revealed and becomes
     * the new first pick, with s back at 1.
     */
    public void primerka(int id) {
        if (s == 0) {
            n = id;
            s++;

        }

        if (s == 1 && n != id) {
            m = id;
            s++;

        }
        if (s == 2) {
            primerjaj(n, m);
            btn = (Button) findViewById(m);
            btn.setBackgroundResource(R.drawable.gumb_isci);
            s = 1;
            n = m;


        }
    }

    /**
     * A match adds 100 minus elapsed seconds, which both branches compute: 0:12 adds 88 and 1:30
     * adds 10, while past 100 seconds the score drops. Both buttons are then hidden and disabled;
     * a mismatch turns both face down.
     */
    public void primerjaj(int prvi, int drugi) {

         if (seznam.get(prvi).equals(seznam.get(drugi))) {
		  
		  if (min > 0) {
                tocke = tocke + (100 - (min * 60 + sec));
            } else {
                tocke = tocke + (100 - sec);
            }
            tv = (TextView) findViewById(R.id.textScoreLive);
            tv.setText("" + tocke);
          	btn = (Button) findViewById(prvi);
            btn.setEnabled(false);
            btn.setVisibility(View.INVISIBLE);
            btn = (Button) findViewById(drugi);
            btn.setEnabled(false);
            btn.setVisibility(View.INVISIBLE);
            konec++;
            mp.stop();
          // Last pair: store the time text and score for Konec and Vpisna, stop the clock and
          // sound, and replace this screen with Konec.
          if (konec == polovica) {
                nastavitve = getSharedPreferences("moje_nastavitve", 0);
                SharedPreferences.Editor editor = nastavitve.edit();
                editor.putString("skupni_cas", cas);
                editor.putInt("Tocke", tocke);
                editor.commit();
                t.cancel();
                mp.stop();
                finish();
                startActivityForResult((new Intent(this, Konec.class)), 0);
            }
        } else {
            btn = (Button) findViewById(prvi);
            btn.setBackgroundResource(R.drawable.gumb_zakrit);
            btn = (Button) findViewById(drugi);
            btn.setBackgroundResource(R.drawable.gumb_zakrit);
        }
    }
}
