/*
 * Displays one prayer page, picking a day or night layout from the current night-mode bits. The
 * toolbar arrow opens SolatDescView with SOLATNAME. The scroller item toggles timed auto-scrolling
 * of the NestedScrollView. The countDownTimer, the stoprunning flag and the stored menu are shared
 * by the menu handler, the posted toggle and onFinish. onCreateOptionsMenu must have run before
 * any of them reads menu.getItem(0).
 */
package com.GarreLix.FilQurba.Solat;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.GarreLix.FilQurba.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class solatayat extends AppCompatActivity {
    AppBarLayout appBarLayout;
    /**
     * Read from the "SOLATNAME" extra and forwarded as "Nama_Solat" to the description screen.
     */
    public  String SOLATNAME;
    TextView sumber;
    RelativeLayout fakeheader;
    private Menu menu;
    NestedScrollView nestedScrollView;
    /**
     * Scrolls 3 px every 20 ms for 30 s. That is 30000 / 20 = 1500 ticks, about 4500 px in total.
     * onFinish resets the toggle and restores the play icon.
     */
    CountDownTimer countDownTimer = new CountDownTimer(30000, 20) {
        public void onTick(long millisUntilFinished) {
            nestedScrollView.scrollBy(0, 3);
        }
        public void onFinish() {
            stoprunning = false;
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_baseline_play_circle_filled_24_white));
        }
    };
    /**
     * True while the timer is scrolling. The posted toggle reads it to decide whether to start or
     * cancel.
     */
    boolean stoprunning = false;

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.arrow) {
            Intent intent = new Intent(solatayat.this,SolatDescView.class);
            intent.putExtra("Nama_Solat",SOLATNAME);
            startActivity(intent);
        }
        // This check is separate from the arrow check, so each menu id is handled by its own test.
        if(id == R.id.scrollermenu){
            scrollMyListViewToBottom();
            // The toggle is posted and runs after this line. When it stops the scroll, it sets the
            // play icon, replacing this pause icon. When it starts the scroll, the pause icon
            // stays.
            menu.getItem(0).setIcon(ContextCompat.getDrawable(this,R.drawable.ic_baseline_pause_circle_filled_24));
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.arrowupanddown, menu);
        // Kept so the timer callbacks and the toggle can swap the icon of item 0.
        this.menu = menu;
        return true;
    }
    @Override
    protected void onDestroy() {
        // Cancels any running timer, so no more ticks scroll a view of a destroyed activity.
        countDownTimer.cancel();
        super.onDestroy();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fakeheader = findViewById(R.id.fakeheader);
        sumber = findViewById(R.id.sumber);
        SOLATNAME = getIntent().getStringExtra("SOLATNAME");


        // Only the night-mode bits of uiMode are compared. Each layout must hold every id looked
        // up below.
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                //for dark mode
                setContentView(R.layout.solatayat_night);
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                setContentView(R.layout.activity_solatayat);
                //for light mode
                break;
        }


        nestedScrollView = findViewById(R.id.nested);
        LinearLayout linearearrr = findViewById(R.id.linearrr);
        // Clips the children to the outline of this layout's background.
        linearearrr.setClipToOutline(true);
        Toolbar tolbar = findViewById(R.id.toolbar);
        setSupportActionBar(tolbar);
        getSupportActionBar().setTitle("Solat Ayat");
        tolbar.setTitleTextAppearance(getApplicationContext(),R.style.CollapsedAppBar);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        FloatingActionButton backbutton = findViewById(R.id.backbutton);

        backbutton.setOnClickListener(view -> {
            finish();
        });

    }

    private void scrollMyListViewToBottom() {
        // Runs the toggle on the scroll view's message queue, after the current menu event is
        // done.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                if (stoprunning == false) {
                    stoprunning = true;
                    countDownTimer.start();
                } else {
                    countDownTimer.cancel();
                    stoprunning = false;
                    menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_baseline_play_circle_filled_24_white));
                }
            }
        });
    }
}
