/*
 * Shows a prayer description inside a ScrollView, with two floating buttons that both close the
 * activity. A scroll listener logs each position change and shows or hides the bottom button
 * depending on how far the view has been scrolled.
 */
package com.GarreLix.FilQurba.Solat;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.GarreLix.FilQurba.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class solattahajjuddesc extends AppCompatActivity {

    FloatingActionButton backbutton2, backbutton3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solattahajjuddesc);
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN  | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        backbutton2 = findViewById(R.id.backbutton2);
        backbutton3 = findViewById(R.id.backbuttonbottom);

        backbutton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        backbutton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        ScrollView scrollView = findViewById(R.id.scrollviewdoa);

        // Fires on every scroll change, so the log line below is written once per scroll step.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.d("ScrollView", "scrollX_"+scrollX +"_scrollY_"+ scrollY + "_oldScrollX_"+ oldScrollX + "_oldScrollY_"+ oldScrollY);
                // 320 px is the threshold. For example, at scrollY 100 a visible button is hidden,
                // and at scrollY 400 it is shown. At exactly 320 neither branch runs, so the
                // button keeps its current state.
                if (scrollY < 320 && backbutton3.isShown()) backbutton3.hide();
                else if (scrollY > 320) backbutton3.show();
            }
        });
    }
}
