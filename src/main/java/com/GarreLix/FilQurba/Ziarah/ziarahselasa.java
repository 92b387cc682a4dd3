/*
 * Shows a scrolling list of rows, each combining an Arabic line with its transliteration and
 * translation, read from three parallel string-array resources and drawn by PerrowAdapter beneath
 * a header selected by night mode. A toolbar item opens the matching description screen, and
 * another toggles an auto-scroll run in which a CountDownTimer moves the list a few pixels on each
 * tick. The stoprunning flag, the timer and the icon of menu item 0 form shared state. Because the
 * timer's finish callback and the toggle runnable both change that icon, the options menu has to
 * be created before any toggle.
 */
package com.GarreLix.FilQurba.Ziarah;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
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
import java.util.List;

public class ziarahselasa extends AppCompatActivity {
    ListView listview;

    private Menu menu;
    final int heightToScroll = 3, scrollPeriod = 20;

    boolean flag = true;

    AppBarLayout appBarLayout;

    /**
     * Lasts 3000 ms with a tick every 20 ms, so about 150 ticks of 3 px scroll the list roughly
     * 450 px before the run ends by itself.
     */
    CountDownTimer countDownTimer = new CountDownTimer(3000, 20) {
        public void onTick(long millisUntilFinished) {
            listview.scrollListBy(heightToScroll);
        }

        public void onFinish() {
            stoprunning = false;
            // When a run ends by itself, this restores the play icon, and the next press then
            // starts a fresh run instead of cancelling.
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_baseline_play_circle_filled_24_white));
        }
    };
    /**
     * Set true when a run starts and false when it is cancelled or finishes. The posted runnable
     * and onFinish change it.
     */
    boolean stoprunning = false;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.arrow) {
            Intent intent = new Intent(this, ziarahselasadesc.class);
            startActivity(intent);
        } else if (id == R.id.scrollermenu) {
            // The toggle runs later because it is posted. When it stops a run, its play icon
            // replaces the pause icon set on the next line.
            scrollMyListViewToBottom();
            menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_baseline_pause_circle_filled_24));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu_menu) {
        // Inflate your menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.arrowupanddown, menu_menu);
        // Kept for the timer and the toggle runnable, which both read item 0; it remains null
        // until the options menu is created.
        menu = menu_menu;
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ziarahselasa);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Ziarah Selasa");
        toolbar.setTitleTextAppearance(getApplicationContext(), R.style.CollapsedAppBar);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN                    //hide status bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        Resources res = getResources();
        String[] doa_arabic = res.getStringArray(R.array.tuesdayziaraharabic);
        String[] doa_transliteration = res.getStringArray(R.array.tuesdayziarahtransliteration);
        String[] doa_translation = res.getStringArray(R.array.tuesdayziarahtranslation);

        listview = findViewById(R.id.listView1);
        FloatingActionButton backbutton = (findViewById(R.id.backbutton));
        backbutton.setOnClickListener(v -> {
            finish();
        });

        ArrayList<Perrow> rowItems = new ArrayList<Perrow>();
        // The row count is taken from the Arabic array, so the transliteration and translation
        // arrays need at least that many entries or the indexing throws.
        for (int i = 0; i < doa_arabic.length; i++) {
            Perrow item = new Perrow(doa_arabic[i], doa_transliteration[i], doa_translation[i]);
            rowItems.add(item);
        }

        PerrowAdapter adapter = new PerrowAdapter(getApplicationContext(), R.layout.list_row, rowItems, R.font.arabicnew);

        listview.setAdapter(adapter);

        // Masking keeps only the night bits of uiMode, so the switch tests those bits alone.
        int nightModeFlags = getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // A night mode that is neither yes nor no, such as undefined, matches no case, and the
        // list gets no header.
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                // The false flag makes the header unselectable; it comes before the adapter rows
                // in the list.
                listview.addHeaderView(getLayoutInflater().inflate(R.layout.headerlistview_night, null), null, false);

                break;

            case Configuration.UI_MODE_NIGHT_NO:
                listview.addHeaderView(getLayoutInflater().inflate(R.layout.headerlistview, null), null, false);

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from scrolling the list after the screen is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    // Toggles the auto-scroll timer on and off
    private void scrollMyListViewToBottom() {
        // Posting to the list's queue runs the toggle on the UI thread after the current menu
        // callback has finished.
        listview.post(new Runnable() {
            @Override
            public void run() {
                // A stopped timer is started. A running one is cancelled and its icon is reset
                // here, because cancel does not call onFinish.
                if (!stoprunning) {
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
