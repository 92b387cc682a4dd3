/*
 * Shows a prayer's text as eight stacked lists inside one scroll view, each row built from
 * index-aligned Arabic, transliteration and translation string arrays wrapped in Perrow objects
 * and rendered by PerrowAdapter. The light or dark layout and header are chosen from the
 * night-mode bit of the current configuration. The toolbar menu either opens SolatDescView with
 * the prayer name or toggles an auto-scroll driven by a CountDownTimer. The auto-scroll state
 * lives in stoprunning and is shared by the posted toggle Runnable and the timer's onFinish. The
 * menu reference is captured in onCreateOptionsMenu and is used later to swap the play and pause
 * icons.
 */
package com.GarreLix.FilQurba.Solat;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.GarreLix.FilQurba.R;
import com.GarreLix.FilQurba.Utility.ExpandableHeightListView;
import com.GarreLix.FilQurba.Utility.Perrow;
import com.GarreLix.FilQurba.Utility.PerrowAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class solattahajjud extends AppCompatActivity {

    /**
     * Read from the "SOLATNAME" intent extra in onCreate and passed on to SolatDescView under the
     * key "Nama_Solat"; getStringExtra returns null when the extra is absent, and that null is
     * forwarded.
     */
    public String SOLATNAME;
    NestedScrollView nestedScrollView;
    AppBarLayout appBarLayout;
    ExpandableHeightListView listview,listview2,listview3,listview4,listview5,listview6,listview7,listview8;
    /**
     * Saved by onCreateOptionsMenu; item 0 has its icon swapped between play and pause by the
     * scroll toggle and by the timer's onFinish.
     */
    private Menu menu;

    /**
     * Together with scrollPeriod and the 3000 ms timer length, one run gives roughly 3000 / 20 =
     * 150 ticks of 3 px, about 450 px of scrolling.
     */
    final int heightToScroll = 3; // change the value to scroll more or less
    final int scrollPeriod = 20; // change the value to make it slow or fast
    boolean flag = true;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.arrow) {
            Intent intent = new Intent(this, SolatDescView.class);
            intent.putExtra("Nama_Solat", SOLATNAME);
            startActivity(intent);
        }else if (id == R.id.scrollermenu){
            // The toggle is posted, so it runs after the pause icon below is set; when the toggle
            // stops a running scroll, the Runnable's play icon then replaces that pause icon.
            scrollMyListViewToBottom();
            menu.getItem(0).setIcon(ContextCompat.getDrawable(solattahajjud.this, R.drawable.ic_baseline_pause_circle_filled_24));
        }

        // Both handled ids still fall through to the superclass, so the return value comes from
        // AppCompatActivity.
        return super.onOptionsItemSelected(item);
    }

    /**
     * A single timer instance is created with the activity; each toggle restarts it with start()
     * or stops it with cancel(), rather than creating a new one.
     */
    CountDownTimer countDownTimer = new CountDownTimer(3000, scrollPeriod) {
        // 3000 = 3 seconds (change to make it longer)

        public void onTick(long millisUntilFinished) {
            // Scrolls the outer NestedScrollView, not the individual lists, so all eight parts
            // move as one page.
            nestedScrollView.scrollBy(0, heightToScroll);
        }

        public void onFinish() {
            // Clearing the flag when the run ends naturally makes the next menu press start a new
            // run instead of cancelling.
            stoprunning = false;
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_baseline_play_circle_filled_24_white));
        }
    };
    /**
     * Toggled only inside the posted Runnable and onFinish, on the UI thread.
     */
    boolean stoprunning = false;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        solattahajjud.this.getMenuInflater().inflate(R.menu.arrowupanddown, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, because those views exist only in whichever
        // layout is set here.
        ContentDarkOrDay(R.layout.activity_solattahajjud, R.layout.solattahajjud_night);
        SOLATNAME = getIntent().getStringExtra("SOLATNAME");

        listview = findViewById(R.id.listView1);
        listview2 = findViewById(R.id.listView2);
        listview3 = findViewById(R.id.listView3);
        listview4 = findViewById(R.id.listView4);
        listview5 = findViewById(R.id.listView5);
        listview6 = findViewById(R.id.listView6);
        listview7 = findViewById(R.id.listView7);
        listview8 = findViewById(R.id.listView8);

        // Both header variants are inflated, but only the one matching the night bit is added, as
        // a non-selectable header above the first list's rows.
        View header = getLayoutInflater().inflate(R.layout.headersolat, null);
        View headernight = getLayoutInflater().inflate(R.layout.headersolat_night, null);
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                listview.addHeaderView(header, null, false);
                // Night mode is not active, we're using the light theme
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                listview.addHeaderView(headernight, null, false);
                // Night mode is active, we're using dark theme
                break;
        }
        nestedScrollView = findViewById(R.id.nested);
        LinearLayout linearLayout = findViewById(R.id.linearrr);
        // Clips child drawing to the layout's outline, so content respects the shape of its
        // background.
        linearLayout.setClipToOutline(true);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Solat Tahajjud");
        toolbar.setTitleTextAppearance(getApplicationContext(), R.style.CollapsedAppBar);
        // Sticky immersive flags hide the navigation bar and lay content out full-screen behind
        // the system bars.
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN  | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // The arrays come in threes per part (Arabic, transliteration, translation), and the row
        // at index i of a part takes element i from each of its three arrays.
        String[] quranitems = getResources().getStringArray(R.array.part1solattahajjudarabic);
        String[] quranitems2 = getResources().getStringArray(R.array.part1solattahajjudtransliteration);
        String[] quranitems3 = getResources().getStringArray(R.array.part1solattahajjudtranslation);
        String[] quranitems4 = getResources().getStringArray(R.array.part2solattahajjudarabic);
        String[] quranitems5 = getResources().getStringArray(R.array.part2solattahajjudtransliteration);
        String[] quranitems6 = getResources().getStringArray(R.array.part2solattahajjudtranslation);
        String[] quranitems7 = getResources().getStringArray(R.array.part3solattahajjudarabic);
        String[] quranitems8 = getResources().getStringArray(R.array.part3solattahajjudtransliteration);
        String[] quranitems9 = getResources().getStringArray(R.array.part3solattahajjudtranslation);
        String[] quranitems10 = getResources().getStringArray(R.array.part4solattahajjudarabic);
        String[] quranitems11 = getResources().getStringArray(R.array.part4solattahajjudtransliteration);
        String[] quranitems12 = getResources().getStringArray(R.array.part4solattahajjudtranslation);
        String[] quranitems13 = getResources().getStringArray(R.array.part5solattahajjudarabic);
        String[] quranitems14 = getResources().getStringArray(R.array.part5solattahajjudtransliteration);
        String[] quranitems15 = getResources().getStringArray(R.array.part5solattahajjudtranslation);
        String[] quranitems16 = getResources().getStringArray(R.array.part6solattahajjudarabic);
        String[] quranitems17 = getResources().getStringArray(R.array.part6solattahajjudtransliteration);
        String[] quranitems18 = getResources().getStringArray(R.array.part6solattahajjudtranslation);
        String[] quranitems19 = getResources().getStringArray(R.array.part7solattahajjudarabic);
        String[] quranitems20 = getResources().getStringArray(R.array.part7solattahajjudtransliteration);
        String[] quranitems21 = getResources().getStringArray(R.array.part7solattahajjudtranslation);
        String[] quranitems22 = getResources().getStringArray(R.array.part8solattahajjudarabic);
        String[] quranitems23 = getResources().getStringArray(R.array.part8solattahajjudtransliteration);
        String[] quranitems24 = getResources().getStringArray(R.array.part8solattahajjudtranslation);

        FloatingActionButton backbutton = findViewById(R.id.backbutton);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // The loop length comes from the Arabic array only, so the transliteration and translation
        // arrays must have at least as many entries. For example, five Arabic entries need indices
        // 0 to 4 in the other two arrays as well, or an ArrayIndexOutOfBoundsException is thrown.
        ArrayList<Perrow> perrowArrayList = new ArrayList<>();
        for (int i = 0; i < quranitems.length; i++) {
            perrowArrayList.add(new Perrow(quranitems[i], quranitems2[i], quranitems3[i]));
        }
        ArrayList<Perrow> perrowArrayList2 = new ArrayList<>();
        for (int i = 0; i < quranitems4.length; i++) {
            perrowArrayList2.add(new Perrow(quranitems4[i], quranitems5[i], quranitems6[i]));
        }
        ArrayList<Perrow> perrowArrayList3 = new ArrayList<>();
        for (int i = 0; i < quranitems7.length; i++) {
            perrowArrayList3.add(new Perrow(quranitems7[i], quranitems8[i], quranitems9[i]));
        }
        ArrayList<Perrow> perrowArrayList4 = new ArrayList<>();
        for (int i = 0; i < quranitems10.length; i++) {
            perrowArrayList4.add(new Perrow(quranitems10[i], quranitems11[i], quranitems12[i]));
        }
        ArrayList<Perrow> perrowArrayList5 = new ArrayList<>();
        for (int i = 0; i < quranitems13.length; i++) {
            perrowArrayList5.add(new Perrow(quranitems13[i], quranitems14[i], quranitems15[i]));
        }
        ArrayList<Perrow> perrowArrayList6 = new ArrayList<>();
        for (int i = 0; i < quranitems16.length; i++) {
            perrowArrayList6.add(new Perrow(quranitems16[i], quranitems17[i], quranitems18[i]));
        }
        ArrayList<Perrow> perrowArrayList7 = new ArrayList<>();
        for (int i = 0; i < quranitems19.length; i++) {
            perrowArrayList7.add(new Perrow(quranitems19[i], quranitems20[i], quranitems21[i]));
        }
        ArrayList<Perrow> perrowArrayList8 = new ArrayList<>();
        for (int i = 0; i < quranitems22.length; i++) {
            perrowArrayList8.add(new Perrow(quranitems22[i], quranitems23[i], quranitems24[i]));
        }


        // Every adapter gets the same row layout and the arabicnew font resource; only the data
        // list differs between parts.
        PerrowAdapter perrowAdapter = new PerrowAdapter(getApplicationContext(),
                R.layout.list_row, perrowArrayList,R.font.arabicnew);
        listview.setAdapter(perrowAdapter);
        listview.setExpanded(true);

        PerrowAdapter perrowAdapter2 = new PerrowAdapter(getApplicationContext(),
                R.layout.list_row, perrowArrayList2,R.font.arabicnew);
        listview2.setAdapter(perrowAdapter2);
        listview2.setExpanded(true);

        PerrowAdapter perrowAdapter3 = new PerrowAdapter(getApplicationContext(),
                R.layout.list_row, perrowArrayList3,R.font.arabicnew);
        listview3.setAdapter(perrowAdapter3);
        listview3.setExpanded(true);

        PerrowAdapter perrowAdapter4 = new PerrowAdapter(getApplicationContext(),
                R.layout.list_row, perrowArrayList4,R.font.arabicnew);
        listview4.setAdapter(perrowAdapter4);
        listview4.setExpanded(true);

        PerrowAdapter perrowAdapter5 = new PerrowAdapter(getApplicationContext(),
                R.layout.list_row, perrowArrayList5,R.font.arabicnew);
        listview5.setAdapter(perrowAdapter5);
        listview5.setExpanded(true);

        PerrowAdapter perrowAdapter6 = new PerrowAdapter(getApplicationContext(),
                R.layout.list_row, perrowArrayList6,R.font.arabicnew);
        listview6.setAdapter(perrowAdapter6);
        listview6.setExpanded(true);

        PerrowAdapter perrowAdapter7 = new PerrowAdapter(getApplicationContext(),
                R.layout.list_row, perrowArrayList7,R.font.arabicnew);
        listview7.setAdapter(perrowAdapter7);
        listview7.setExpanded(true);

        PerrowAdapter perrowAdapter8 = new PerrowAdapter(getApplicationContext(),
                R.layout.list_row, perrowArrayList8,R.font.arabicnew);
        listview8.setAdapter(perrowAdapter8);
        listview8.setExpanded(true);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from calling scrollBy after the activity is torn down.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * The Runnable is posted to nestedScrollView so the flag check and the timer start or cancel
     * run on the UI thread, queued after the current menu handling.
     */
    private void scrollMyListViewToBottom() {
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {

                // When idle, the toggle marks the scroll as running and starts the timer from the
                // full 3 seconds. When already running, it cancels the timer and restores the play
                // icon that the menu handler had just replaced with pause.
                if (!stoprunning) {
                    stoprunning = true;
                    countDownTimer.start();
                }  else {
                    countDownTimer.cancel();
                    stoprunning = false;
                    menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_baseline_play_circle_filled_24_white));
                }
            }
        });
    }


    /**
     * Chooses between the two layout resources from the night-mode bits of uiMode. Content is set
     * only when that value is exactly UI_MODE_NIGHT_NO or UI_MODE_NIGHT_YES.
     */
    public void ContentDarkOrDay(Integer day, Integer night) {
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                // Night mode is not active, we're using the light theme
                setContentView(day);
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // Night mode is active, we're using dark theme
                setContentView(night);
                break;
        }

    }
}
