/*
 * Shows the description page opened from the ziarahkhamis list, in immersive full screen, where
 * both floating buttons close the page. A ScrollView listener shows or hides the bottom button
 * depending on the vertical scroll offset.
 */
package com.GarreLix.FilQurba.Ziarah;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.GarreLix.FilQurba.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ziarahkhamisdesc extends AppCompatActivity {
    FloatingActionButton backbutton2;
    FloatingActionButton backbutton3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ziarahkhamisdesc);

        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);


        backbutton2 = findViewById(R.id.backbutton2);
        // Kept as a field so that the scroll listener can check and toggle it.
        backbutton3 = findViewById(R.id.backbuttonbottom);


        backbutton2.setOnClickListener(new View.OnClickListener() {
            @Override//code for backbutton
            public void onClick(View view) {
                finish();
            }
        });

        backbutton3.setOnClickListener(new View.OnClickListener() {
            @Override//code for backbutton
            public void onClick(View view) {
                finish();
            }
        });

        final ScrollView mainscroller = findViewById(R.id.scrollviewdoa);
        mainscroller.setOnScrollChangeListener(new View.OnScrollChangeListener() {//this listener hides the bottom back button near the top and shows it further down
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Logs each scroll change at debug level with its previous and current offsets.
                Log.d("ScrollView", "scrollX_" + scrollX + "_scrollY_" + scrollY + "_oldScrollX_" + oldScrollX + "_oldScrollY_" + oldScrollY);
                // scrollY is in pixels. At 50 a shown bottom button hides, at 400 it shows, and at
                // exactly 320 nothing changes.
                if (scrollY < 320 && backbutton3.isShown()) {
                    backbutton3.hide();
                } else if (scrollY > 320) {
                    backbutton3.show();

                }
            }
        });
    }
}
