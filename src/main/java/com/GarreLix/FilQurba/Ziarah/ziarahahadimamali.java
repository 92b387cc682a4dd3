/*
 * Shows one ziarah text as a scrolling list in which each row pairs an Arabic line with its
 * transliteration and translation, read from three parallel string-array resources. A toolbar menu
 * either opens the description screen or toggles an auto-scroll, which a CountDownTimer drives by
 * nudging the list a few pixels on each tick. The shared flag stoprunning and the icon of the
 * menu's first item together show whether a run is active. onCreateOptionsMenu must have stored
 * the menu before the toggle or the timer's finish touches that icon.
 */
package com.GarreLix.FilQurba.Ziarah;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.GarreLix.FilQurba.R;
import com.GarreLix.FilQurba.Utility.Perrow;
import com.GarreLix.FilQurba.Utility.PerrowAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class ziarahahadimamali extends AppCompatActivity {
    ListView listview;
    AppBarLayout appBarLayout;
    private Menu menu;
    final int heightToScroll=3; // pixels scrolled per tick
    final int scrollPeriod=20; // milliseconds between ticks
    boolean flag = true;
    /**
     * One run lasts 3000 ms with a tick every 20 ms, so about 150 ticks of 3 pixels, roughly 450
     * pixels, before onFinish. Each start restarts that full span.
     */
    CountDownTimer countDownTimer = new CountDownTimer(3000, scrollPeriod){

        @Override
        public void onTick(long millisUntilFinished) {
            listview.scrollListBy(heightToScroll);
        }

        @Override
        public void onFinish() {
            // Clearing the flag lets the next toggle start a fresh run instead of taking the
            // cancel branch.
            stoprunning = false;
            // Index 0 is taken as the play/pause item of the inflated menu; its icon returns to
            // play when the run ends on its own.
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_baseline_play_circle_filled_24_white));
        }
    };
    /**
     * True from the moment a run is started until the toggle cancels it or the run finishes.
     */
    boolean stoprunning = false;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.arrow :  Intent open = new Intent(this, ziarahahadimamalidesc.class);
                startActivity(open);
                break;
            // The pause icon is set at once, but the toggle itself runs later from the posted
            // runnable. So when the toggle stops a run, its play icon replaces this one.
            case R.id.scrollermenu: scrollMyListViewToBottom();
                menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_baseline_pause_circle_filled_24));
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.arrowupanddown, menu);
        // Kept so the timer callbacks and the toggle can swap the icon later; it is null until the
        // system builds the menu.
        this.menu = menu;
        return true;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ziarahahadimamali);


    Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Ziarah Ahad (Imam Ali AS)");

        toolbar.setTitleTextAppearance(getApplicationContext(), R.style.CollapsedAppBar);



        View decorView = getWindow().getDecorView();
        // Hides the navigation bar and lays the content out behind the system bars. The sticky
        // flag lets a swipe show the bars briefly without clearing these flags.
        int uiOptions =View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        decorView.setSystemUiVisibility(uiOptions);

    String[] list;

    list= getResources().getStringArray(R.array.ziarahsundayimamaliarabic);
    String[] transliterationlist= getResources().getStringArray(R.array.ziarahsundayimamalitransliteration);
    String[] translationlist= getResources().getStringArray(R.array.ziarahsundayimamalitranslation);

    listview= findViewById(R.id.listView1);


        FloatingActionButton fab = findViewById(R.id.backbutton);

        fab.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    });

    // build one row per line from the arabic, transliteration and translation arrays
    ArrayList<Perrow> items = new ArrayList<>();
        // The Arabic array sets the row count, so the other two arrays need at least as many
        // entries or indexing throws. An empty Arabic array leaves the list empty.
        for (int i = 0; i < list.length; i++) {
        items.add(new Perrow(list[i],transliterationlist[i],translationlist[i]));
    }


    PerrowAdapter adapter = new PerrowAdapter(getApplicationContext(),R.layout.list_row, items,R.font.arabicnew);

        listview.setAdapter(adapter);
    // Masking uiMode keeps only the night bits, which pick a dark or light header; when the mode
    // is undefined, no header is added.
    int nightModeFlags = getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightModeFlags) {
        case Configuration.UI_MODE_NIGHT_YES:
            View header =  getLayoutInflater().inflate(R.layout.headerlistview_night, null, false);
            // Passing false makes the header not selectable, and it sits above the first text row.
            listview.addHeaderView(header, null, false);
            break;

        case Configuration.UI_MODE_NIGHT_NO:
            View footerView =   getLayoutInflater().inflate(R.layout.headerlistview, null, false);
            listview.addHeaderView(footerView, null, false);
            break;


        case Configuration.UI_MODE_NIGHT_UNDEFINED:
            break;
    }

    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops pending ticks from scrolling the list after the activity is torn
        // down.
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void scrollMyListViewToBottom() {
        listview.post(new Runnable() {
            @Override
            public void run() {
                // A toggle while no run is active starts one. A toggle during a run cancels it,
                // clears the flag and restores the play icon.
                if(!stoprunning){

                    stoprunning = true;
                    countDownTimer.start();

                } else {
                    countDownTimer.cancel();
                    stoprunning = false;
                    menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_baseline_play_circle_filled_24_white));
                }

            }
        });
    }



}
