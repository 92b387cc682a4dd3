/*
 * Shows the name and detail text of one Ziarah, found by the name passed in the launching intent's
 * "Nama_Ziarah" extra. The record is observed through the view model, so the text follows later
 * changes to it. The screen runs in immersive full-screen mode, and two floating buttons close it.
 * The bottom button is hidden near the top of the scroll view and shown once the user scrolls
 * further down.
 */
package com.GarreLix.FilQurba.Ziarah;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.GarreLix.FilQurba.MawaddahDB.ZiarahDB.ViewModalZiarah;
import com.GarreLix.FilQurba.MawaddahDB.ZiarahDB.ZiarahModal;
import com.GarreLix.FilQurba.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ZiarahDescView extends AppCompatActivity {

    TextView ziarahNAMETV;
    TextView ziarahDESCTV;
    FloatingActionButton backbutton2, backbutton3;

    ViewModalZiarah viewModalZiarah;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ziarah_desc_view);
        Intent intent = getIntent();
        String ZiarahName = intent.getStringExtra("Nama_Ziarah");
        ziarahNAMETV = findViewById(R.id.ziarahNAMETV);
        ziarahDESCTV = findViewById(R.id.ziarahDESCTV);


        viewModalZiarah = new ViewModelProvider(this).get(ViewModalZiarah.class);
        // observe ties the updates to this activity's lifecycle, so the callback stops firing once
        // the activity is destroyed.
        viewModalZiarah.findByZiarahName(ZiarahName).observe(this, new Observer<ZiarahModal>() {
            @Override
            public void onChanged(ZiarahModal ziarahModal) {
                ziarahNAMETV.setText(ziarahModal.getZiarahname());
                ziarahDESCTV.setText(ziarahModal.getZiarah_desc_detail());
            }
        });

        // Lays content out behind the system bars and hides the navigation bar. The sticky
        // immersive flag lets a swipe reveal the bars briefly before they hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        backbutton2 = findViewById(R.id.backbutton2);
        backbutton3 = findViewById(R.id.backbuttonbottom);


        backbutton2.setOnClickListener(new View.OnClickListener() {
            // Both back buttons only finish this activity, returning to whichever screen launched
            // it.
            public final void onClick(View v) {
                ZiarahDescView.this.finish();
            }
        });

        backbutton3.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                ZiarahDescView.this.finish();
            }
        });

        ScrollView scrollView = findViewById(R.id.scrollviewdoa);
        // show the bottom back button only once the user has scrolled past the header
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            public final void onScrollChange(View scroll1, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.d("ScrollView", "scrollX_" + scrollX + "_scrollY_" + scrollY + "_oldScrollX_" + oldScrollX + "_oldScrollY_" + oldScrollY);
                // scrollY is in pixels: below 320 the bottom button is hidden if it is showing,
                // and above 320 it is shown. At exactly 320 neither branch runs, so the button
                // keeps its state. For example, scrolling from 400 to 100 hides it, and scrolling
                // from 100 to 330 shows it.
                if (scrollY < 320 && backbutton3.isShown()) {
                    backbutton3.hide();
                } else if (scrollY > 320) backbutton3.show();
            }
        });
    }
}
