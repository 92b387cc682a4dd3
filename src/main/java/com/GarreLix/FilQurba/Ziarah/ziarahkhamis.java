/*
 * Shows the ziarah text as a scrolling list whose rows pair Arabic with transliteration and
 * translation, and offers a menu to open a description page or toggle timed auto-scrolling.
 * onCreate reads three string arrays side by side into Perrow rows for PerrowAdapter and adds a
 * header that fits the theme. The auto-scroll state in stoprunning and countDownTimer is shared by
 * the menu handler, the toggle posted by scrollMyListViewToBottom and onFinish. All three set
 * icons on the menu saved in onCreateOptionsMenu, so that call must come first.
 */
package com.GarreLix.FilQurba.Ziarah;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.GarreLix.FilQurba.R;
import com.GarreLix.FilQurba.Utility.Perrow;
import com.GarreLix.FilQurba.Utility.PerrowAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class ziarahkhamis extends AppCompatActivity {
    ListView listview;
    AppBarLayout appBarLayout;
    /**
     * Pixels moved per tick. A 3000 ms run at 20 ms per tick gives up to about 150 ticks, so
     * roughly 450 px per run.
     */
    final int heightToScroll=3;
    /**
     * Milliseconds between ticks of countDownTimer.
     */
    final int scrollPeriod=20;
    private Menu menu;
    boolean flag=true;

    /**
     * Runs for 3000 ms and then ends itself through onFinish. Starting it again restarts the full
     * duration.
     */
    CountDownTimer countDownTimer = new CountDownTimer(3000, scrollPeriod) {// used to set repeated scroll on listview
        public void onTick(long millisUntilFinished) {// on each tick scroll the listview by heightToScroll value
            listview.scrollListBy(heightToScroll);
        }

        // When the timer runs out, stoprunning is reset and the icon goes back to play, so the
        // next toggle starts scrolling again.
        public void onFinish() {
            stoprunning = false;
            (menu.getItem(0)).setIcon(ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_baseline_play_circle_filled_24_white));
        }
    };
    /**
     * True during a run. Only the posted toggle and onFinish write it, both on the UI thread.
     */
    boolean stoprunning=false;//boolean flag used to toggle the auto-scroll

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.arrow:{//go to description page
                startActivity(new Intent(this, ziarahkhamisdesc.class));
            }
            break;

            // Pause is shown immediately, but the posted toggle runs after this returns. When it
            // ends a run, it sets play afterwards, so the icon shows the resulting state.
            case R.id.scrollermenu:{
                scrollMyListViewToBottom();//toggle scrolling
                (menu.getItem(0)).setIcon(ContextCompat.getDrawable(this,R.drawable.ic_baseline_pause_circle_filled_24));
            }
            break;
        }

        // Both cases continue to the superclass and return its value, not true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {// creates the AppbarMenu
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.arrowupanddown, menu);
        // Held so that the timer and the toggle can reach item 0 later. It stays null until this
        // runs.
        this.menu=menu;
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ziarahkhamis);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Ziarah Khamis");
        myToolbar.setTitleTextAppearance(getApplicationContext(), R.style.CollapsedAppBar);

        // The navigation bar is hidden in sticky immersive mode, and the content is laid out full
        // screen behind the system bars.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);


        // Read as parallel columns: index i of all three arrays builds row i.
        final String[] arabicarray = getResources().getStringArray(R.array.thursdayziaraharabic);
        final String[] transliterationarray = getResources().getStringArray(R.array.thursdayziarahtransliteration);
        final String[] translationarray = getResources().getStringArray(R.array.thursdayziarahtranslation);
     listview = findViewById(R.id.listView1);

        FloatingActionButton backbutton = findViewById(R.id.backbutton);
        backbutton.setOnClickListener(new View.OnClickListener() {//backbutton code
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        ArrayList<Perrow> linereader = new ArrayList<Perrow>();

        // Only the Arabic array's length bounds the loop. Shorter companion arrays throw
        // ArrayIndexOutOfBoundsException, and extra entries in them are skipped.
        for (int i = 0; i < arabicarray.length; i++) {
            Perrow s = new Perrow(arabicarray[i],transliterationarray[i],translationarray[i]);
            linereader.add(s);
        }

        PerrowAdapter adapter = new PerrowAdapter(getApplicationContext(), R.layout.list_row, linereader, R.font.arabicnew);

        listview.setAdapter (adapter);

        Context t = getApplicationContext();

        // Retrieve the night mode bits from the application configuration
        int mode = t.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        switch (mode) {
            // Night mode is active, we're using dark theme
            case Configuration.UI_MODE_NIGHT_YES:
                // The header is added as not selectable, so it is not an item click. Being at
                // position 0, it shifts ListView positions one past adapter indices.
                listview.addHeaderView(getLayoutInflater().inflate(R.layout.headerlistview_night,null),null,false);
                break;

            // Night mode is not active, we're using the light theme
            case Configuration.UI_MODE_NIGHT_NO:
                listview.addHeaderView(getLayoutInflater().inflate(R.layout.headerlistview,null),null,false);
                break;

        }

    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super so that no tick scrolls the list or touches the menu
        // after the activity ends.
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void scrollMyListViewToBottom() {
        // Posting makes the toggle run after the current menu callback, that is, after the pause
        // icon has been set.
        listview.post(new Runnable() {
            @Override
            public void run() {// used to toggle scrolling using one menu item
                // When idle, set the flag and start a full 3000 ms run. When running, cancel,
                // clear the flag and set play here, because cancel means onFinish will not run.
                if (!stoprunning) {
                    stoprunning = true;
                    countDownTimer.start();
                } else {
                    countDownTimer.cancel();
                    stoprunning = false;
                    (menu.getItem(0)).setIcon(ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_baseline_play_circle_filled_24_white));

                }
            }
        });
    }
}
