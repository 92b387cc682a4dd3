/*
 * Presents the description of this ziarah in a scroll view, with the navigation bar hidden through
 * immersive flags. Two floating buttons each finish the activity. The bottom button is hidden near
 * the top and appears after the content scrolls beyond 320 pixels.
 */
package com.GarreLix.FilQurba.Ziarah;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.GarreLix.FilQurba.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ziarahahadsayidahfatimahdesc extends AppCompatActivity {
    FloatingActionButton backbutton2,backbutton3;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ziarahahadsayidahfatimahdesc);


        View decorView = getWindow().getDecorView();
        int uiOptions =View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        decorView.setSystemUiVisibility(uiOptions);

        backbutton2 = findViewById(R.id.backbutton2);
        backbutton3 = findViewById(R.id.backbuttonbottom);

        // Either button ends the activity, going back to the activity beneath it in the task.
        backbutton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        backbutton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        ScrollView scrollView = findViewById(R.id.scrollviewdoa);

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                Log.d("ScrollView","scrollX_"+scrollX+"_scrollY_"+scrollY+"_oldScrollX_"+oldScrollX+"_oldScrollY_"+oldScrollY);

                // Traced: scrollY 50 hides the bottom button if it is shown, and 600 shows it. At
                // exactly 320 neither branch runs, so the button stays as it was. Every change is
                // logged for debugging.
                if(scrollY < 320 && backbutton3.isShown()){
                    backbutton3.hide();
                }  else if(scrollY > 320){
                    backbutton3.show();
                }
            }
        });

    }

}
