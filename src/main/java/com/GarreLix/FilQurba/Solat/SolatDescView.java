/*
 * Shows the name and detailed description of one prayer, looked up by the "Nama_Solat" extra
 * through ViewModalSolat. The observer fills both TextViews each time the query emits. Two buttons
 * close the activity. The bottom one appears or hides depending on how far the page is scrolled.
 */
package com.GarreLix.FilQurba.Solat;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.GarreLix.FilQurba.MawaddahDB.SolatDB.SolatModal;
import com.GarreLix.FilQurba.MawaddahDB.SolatDB.ViewModalSolat;
import com.GarreLix.FilQurba.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SolatDescView extends AppCompatActivity {
    TextView solatNameTV,solatDescTV;
    ViewModalSolat viewModalSolat;
    FloatingActionButton backbutton2,backbutton3;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solatayatdesc);
        String solatName = getIntent().getStringExtra("Nama_Solat");
        solatNameTV = findViewById(R.id.solatNameTV);
        solatDescTV = findViewById(R.id.solatNameDesctv);
        viewModalSolat = new ViewModelProvider(this).get(ViewModalSolat.class);
        // The observer is bound to this activity's lifecycle. It stops receiving emissions once
        // the activity is destroyed.
        viewModalSolat.findbySolatName(solatName).observe(this, new Observer<SolatModal>() {
            @Override
            public void onChanged(SolatModal solatModal) {
                solatNameTV.setText(solatModal.getSolatname());
                solatDescTV.setText(solatModal.getSolat_desc_detail());

            }
        });
        // Hides the navigation bar and lays content out full screen. The sticky flag lets a swipe
        // reveal the bars only briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        backbutton2 = findViewById(R.id.backbutton2);
        backbutton3 = findViewById(R.id.backbuttonbottom);
        backbutton2.setOnClickListener(view -> {
            finish();
        });
        backbutton3.setOnClickListener(view -> {
            finish();
        });

        ScrollView scrollView = findViewById(R.id.scrollviewdoa);
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.d("ScrollView","scrollX_"+scrollX+"_scrollY_"+scrollY+"_oldScrollX_"+oldScrollX+"_oldScrollY_"+oldScrollY);
                // Below 320 px the bottom button hides, and only if it is showing. Above 320 px it
                // shows. At exactly 320 neither branch runs, so it keeps its state. Example:
                // scrollY 100 hides it and 400 shows it.
                if (scrollY <320){
                    if(backbutton3.isShown()) {
                        backbutton3.hide();
                        return;
                    }
                }
                if (scrollY > 320){
                    backbutton3.show();
                }
            }
        });
    }
}
