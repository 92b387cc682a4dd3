/*
 * Shows the title and detailed description of one munajat, looked up by the name passed in the
 * "Nama_Munajat" intent extra. The record arrives through a LiveData observer from
 * ViewModalMunajat, so both text views are refilled whenever it changes. The screen runs in
 * immersive full-screen mode. Both floating buttons close it, and the bottom one appears only once
 * the scroll view has moved far enough down.
 */
package com.GarreLix.FilQurba.Munajat;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.GarreLix.FilQurba.MawaddahDB.MunajatDB.MunajatModal;
import com.GarreLix.FilQurba.MawaddahDB.MunajatDB.ViewModalMunajat;
import com.GarreLix.FilQurba.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class munajattaibindesc extends AppCompatActivity {
    ViewModalMunajat viewModalMunajat;
    TextView munajattitle;
    TextView munajatdesc;
    FloatingActionButton backbutton2,backbutton3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_munajattaibindesc);
        String taibname = getIntent().getStringExtra("Nama_Munajat");
        munajattitle = findViewById(R.id.munajattitle);
        munajatdesc = findViewById(R.id.munajatdesc);
        viewModalMunajat =new ViewModelProvider(this).get(ViewModalMunajat.class);
        // Observed with this activity as lifecycle owner, so updates stop when it is destroyed;
        // each emitted record overwrites both text views.
        viewModalMunajat.findByMunajatName(taibname).observe(this, new Observer<MunajatModal>() {
            @Override
            public void onChanged(MunajatModal munajatModal) {
                    munajattitle.setText(munajatModal.getMunajatname());
                    munajatdesc.setText(munajatModal.getMunajat_desc_detail());
            }
        });
        // Lays content out behind the status and navigation bars and hides the navigation bar;
        // sticky immersive lets a swipe show the bars for a short time.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        backbutton2 = findViewById(R.id.backbutton2);
        backbutton3 = findViewById(R.id.backbuttonbottom);

        backbutton2.setOnClickListener(new View.OnClickListener() {//define a new listener
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backbutton3.setOnClickListener(new View.OnClickListener() {//define a new listener
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ScrollView scrollView = findViewById(R.id.scrollviewdoa);
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollx, int scrolly, int oldscrollX, int oldScrollY) {
                Log.d("ScrollView","scrollX_"+ scrollx + "_scrollY_" + scrolly+ "_oldScrollX_"+ oldscrollX + "_oldScrollY_"+ oldScrollY);
                //hide backbutton3 bila banyak atas
                if (scrolly < 320 && backbutton3.isShown()) {
                    backbutton3.hide();
                } else if (scrolly > 320) {
                    backbutton3.show();
                }
            }
        });

    }
}
