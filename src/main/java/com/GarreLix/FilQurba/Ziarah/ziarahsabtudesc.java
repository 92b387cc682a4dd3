/*
 * Shows a fixed description inside a scroll view with two buttons that each close the screen: one
 * at the top, and one at the bottom that shows only after the reader has scrolled down. Each
 * scroll change is logged and decides the bottom button's visibility.
 */
package com.GarreLix.FilQurba.Ziarah;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.GarreLix.FilQurba.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ziarahsabtudesc extends AppCompatActivity {
    FloatingActionButton backbutton2;
    FloatingActionButton backbutton3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ziarahsabtudesc);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN                    //hide status bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // Both buttons call finish, so they end this screen in the same way.
        backbutton2 = findViewById(R.id.backbutton2);
        backbutton3 = findViewById(R.id.backbuttonbottom);
        backbutton2.setOnClickListener(v -> {
            finish();
        });
        backbutton3.setOnClickListener(v -> {
            finish();
        });

        ScrollView scrollview = findViewById(R.id.scrollviewdoa);
        // Bottom back button is only shown once scrolled past 320px
        scrollview.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Logs the current and previous offsets on every scroll change, so it fires as often
            // as scroll events arrive.
            Log.d("ScrollView", "scrollX_" + scrollX + "_scrollY_" + scrollY + "_oldScrollX_" + oldScrollX + "_oldScrollY_" + oldScrollY);
            // A scrollY of exactly 320 matches neither branch, so the button keeps its state; for
            // example, scrolling from 400 back to 320 leaves it shown.
            if (scrollY < 320 && backbutton3.isShown()) {
                backbutton3.hide();
            } else if (scrollY > 320) {
                backbutton3.show();
            }
        });


    }
}
