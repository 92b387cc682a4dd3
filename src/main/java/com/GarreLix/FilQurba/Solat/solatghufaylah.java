/*
 * Builds a prayer page from string-array resources. Four groups of three parallel arrays (Arabic,
 * transliteration, translation) are zipped into Perrow rows and shown in ExpandableHeightListViews
 * inside a NestedScrollView. The layout and the intro header are chosen by night mode. The toolbar
 * arrow opens SolatDescView with SOLATNAME. The scroller item toggles a CountDownTimer through the
 * stoprunning flag and the posted runnable. The menu must exist before any of these read item 0.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class solatghufaylah extends AppCompatActivity {


    ExpandableHeightListView listview,listview2,listview3,listview4,listview5,listview6,listview7,listview8;
    AppBarLayout appBarLayout;
    NestedScrollView nestedScrollView;
    private Menu menu;
    final int heightToScroll = 3;
    final int scrollPeriod = 20;
    boolean flag = true;
    public  String SOLATNAME;
    /**
     * Scrolls 3 px every 20 ms for 3 s. That is 3000 / 20 = 150 ticks, about 450 px. onFinish
     * clears the flag and restores the play icon.
     */
    CountDownTimer countDownTimer = new CountDownTimer(3000, 20) {
        public void onTick(long millisUntilFinished) {
            nestedScrollView.scrollBy(0, 3);
        }
        public void onFinish() {
            stoprunning = false;
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_baseline_play_circle_filled_24_white));
        }
    };
    /**
     * True while the timer runs. The posted toggle reads it to choose between starting and
     * cancelling.
     */
    boolean stoprunning =  false;

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.arrow) {
            Intent intent = new Intent(solatghufaylah.this,SolatDescView.class);
            intent.putExtra("Nama_Solat",SOLATNAME);
            startActivity(intent);
        }
        // This check is separate from the arrow check, so each menu id is handled by its own test.
        if(id == R.id.scrollermenu){
            scrollMyListViewToBottom();
            // The toggle is posted and runs after this line. When it stops the scroll, it replaces
            // this pause icon with the play icon.
            menu.getItem(0).setIcon(ContextCompat.getDrawable(this,R.drawable.ic_baseline_pause_circle_filled_24));

        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.arrowupanddown, menu);
        // Kept so the timer callbacks and the toggle can change the icon of item 0.
        this.menu = menu;
        return true;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the "SOLATNAME" extra and forwarded as "Nama_Solat" to the description screen.
        SOLATNAME = getIntent().getStringExtra("SOLATNAME");




        // The content view has to be set before the findViewById calls below, or they find
        // nothing.
        ContentDarkOrDay(R.layout.activity_solatghufaylah,R.layout.solatghufaylah_night);

        listview = findViewById(R.id.listView1);
        listview2 = findViewById(R.id.listView2);
        listview3 = findViewById(R.id.listView3);
        listview4 = findViewById(R.id.listView4);
        listview5 = findViewById(R.id.listView5);
        listview6 = findViewById(R.id.listView6);
        listview7 = findViewById(R.id.listView7);
        listview8 = findViewById(R.id.listView8);
        // Both header variants are inflated, but only the one matching the night-mode bits is
        // attached.
        View HeaderMakaneview = getLayoutInflater().inflate(R.layout.headersolat,null);
        View HeaderMakaneview_night = getLayoutInflater().inflate(R.layout.headersolat_night,null);
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                //for dark mode
                TextView textView_night = HeaderMakaneview_night.findViewById(R.id.topheadertext);
                textView_night.setText(R.string.solatghufaylahintro);
                // The false argument makes the header row not selectable. It sits above the Perrow
                // rows of the first list only.
                listview.addHeaderView(HeaderMakaneview_night,null,false);
                break;

            case Configuration.UI_MODE_NIGHT_NO:
                //for light mode
                TextView textView = HeaderMakaneview.findViewById(R.id.topheadertext);
                textView.setText(R.string.solatghufaylahintro);
                listview.addHeaderView(HeaderMakaneview,null,false);
                break;
        }

        // The NestedScrollView that the timer scrolls.
        nestedScrollView = findViewById(R.id.nested);
        LinearLayout linearearrr = findViewById(R.id.linearrr);
        // Clips the children to the outline of this layout's background.
        linearearrr.setClipToOutline(true);
        Toolbar tolbar = findViewById(R.id.toolbar);
        setSupportActionBar(tolbar);
        getSupportActionBar().setTitle("Solat Ghufaylah");
        tolbar.setTitleTextAppearance(getApplicationContext(),R.style.CollapsedAppBar);



        // Hides the navigation bar and lays content out full screen. The sticky flag lets a swipe
        // reveal the bars only briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        // Each group is three parallel arrays matched by index. The loops below run to the Arabic
        // array's length. The other two arrays need at least that many entries. Example: 5 Arabic
        // lines and 4 translations throw ArrayIndexOutOfBoundsException at index 4. Extra
        // transliteration or translation entries are ignored.
        String[] Mbrw = getResources().getStringArray(R.array.solatghufaylahpart1arabic);
        String[] Tras = getResources().getStringArray(R.array.solatghufaylahpart1transliteration);
        String[] trans = getResources().getStringArray(R.array.solatghufaylahpart1translation);
        String[] arabicsolatghuf2 = getResources().getStringArray(R.array.solatghufaylahpart2arabic);
        String[] latinsolatghufaylah2 = getResources().getStringArray(R.array.solatghufaylahpart2transliteration);
        String[] translationsolatghufaylah2 = getResources().getStringArray(R.array.solatghufaylahpart2translation);

        String[] arabicqunutsolatghuf = getResources().getStringArray(R.array.qunutsolatghufaylaharabic);
        String[] latinqunutsolatghuf = getResources().getStringArray(R.array.qunutsolatghufaylahtransliteration);
        String[] translationqunutsolatghuf =getResources().getStringArray(R.array.qunutsolatghufaylahtranslation);


        String[] arabicqunutsolgatshufaylah2 = getResources().getStringArray(R.array.qunutsolatqhufaylah2arabic);
        String[] latinqunutsolatghufaylah2 =  getResources().getStringArray(R.array.qunutsolatghufaylah2transliteration);
        String[] transqunutsolatghufaylah2 =    getResources().getStringArray(R.array.qunutsolatghufaylah2translation);

        FloatingActionButton backbutton = findViewById(R.id.backbutton);
        backbutton.setOnClickListener(view -> {
            finish();
        });
        // Row i joins the Arabic, transliteration and translation strings at index i into one
        // Perrow.
        ArrayList<Perrow> projsolatghu = new ArrayList<>();
        for(int i=0;i<Mbrw.length;i++)
            projsolatghu.add(new Perrow(Mbrw[i],Tras[i],trans[i]));
        ArrayList<Perrow> projsolatghu2 = new ArrayList<>();
        for(int a=0;a<arabicsolatghuf2.length;a++)
            projsolatghu2.add(new Perrow(arabicsolatghuf2[a],latinsolatghufaylah2[a],translationsolatghufaylah2[a]));

        ArrayList<Perrow> projqunut = new ArrayList<>();
        for(int i=0;i<arabicqunutsolatghuf.length;i++)
            projqunut.add(new Perrow(arabicqunutsolatghuf[i],latinqunutsolatghuf[i],translationqunutsolatghuf[i]));

        ArrayList<Perrow> projqunutsolatghufaylah2 = new ArrayList<>();
        for(int i=0;i<arabicqunutsolgatshufaylah2.length;i++)
            projqunutsolatghufaylah2.add(new Perrow(arabicqunutsolgatshufaylah2[i],latinqunutsolatghufaylah2[i],transqunutsolatghufaylah2[i]));


        // Each list gets its own PerrowAdapter with the application context, the list_row layout
        // and the arabicnew font.
        listview.setAdapter(new PerrowAdapter(this.getApplicationContext(), R.layout.list_row, projsolatghu, R.font.arabicnew));
        listview.setExpanded(true);

        listview2.setAdapter(new PerrowAdapter(this.getApplicationContext(), R.layout.list_row, projsolatghu2, R.font.arabicnew));
        listview2.setExpanded(true);

        listview3.setAdapter(new PerrowAdapter(this.getApplicationContext(), R.layout.list_row, projqunut, R.font.arabicnew));
        listview3.setExpanded(true);

        listview4.setAdapter(new PerrowAdapter(this.getApplicationContext(), R.layout.list_row, projqunutsolatghufaylah2, R.font.arabicnew));
        listview4.setExpanded(true);
    }



    @Override
    protected void onDestroy() {
        // Cancels any running timer, so no more ticks scroll a view of a destroyed activity.
        countDownTimer.cancel();
        super.onDestroy();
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
                }else {
                    countDownTimer.cancel();
                    stoprunning = false;
                    menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_baseline_play_circle_filled_24_white));
                }
            }
        });
    }
    /**
     * Picks the layout by the night-mode bits of uiMode. The Integer arguments are unboxed for
     * setContentView, so a null argument would throw NullPointerException when it is used.
     */
    public void ContentDarkOrDay(Integer day, Integer night){
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                //for dark mode
                setContentView(night);
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                setContentView(day);
                //for light mode
                break;
        }
    }
}
