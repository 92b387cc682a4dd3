/*
 * Shows the name and detailed description of one doa, found by the name passed in the launching
 * Intent under "Nama_Doa". The text views are filled from a LiveData query, so they refresh
 * whenever the stored record changes while the screen is open. The screen runs immersive with
 * navigation hidden, and two floating buttons close it; the lower one appears only after the user
 * has scrolled far enough down.
 */
package com.GarreLix.FilQurba.Doa;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.GarreLix.FilQurba.MawaddahDB.DoaDB.DoaModal;
import com.GarreLix.FilQurba.MawaddahDB.DoaDB.ViewModalDoa;
import com.GarreLix.FilQurba.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DoaDescView extends AppCompatActivity {


    TextView doaNAMETV, doaDESCTV;
    FloatingActionButton backbutton2,backbutton3;
    ViewModalDoa viewModalDoa;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doadescview_layout);
        String DoaDescName = getIntent().getStringExtra("Nama_Doa");
        doaNAMETV = findViewById(R.id.doaNAMETV);
        doaDESCTV = findViewById(R.id.doaDESCTV);
        viewModalDoa = new ViewModelProvider(this).get(ViewModalDoa.class);
       // onChanged fires on each change of the stored record, not just once, and reads the record
       // without a null check.
       viewModalDoa.findDoaByName(DoaDescName).observe(this, new Observer<DoaModal>() {
            @Override
            public void onChanged(DoaModal doaModal) {
               doaNAMETV.setText(doaModal.getDoaname());
               doaDESCTV.setText(doaModal.getDoa_desc_detail());
            }
        });

        // Sticky immersive mode keeps the navigation bar hidden and lets the layout draw behind
        // it; a swipe shows the bar only for a moment.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            |View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN  );

        backbutton2 = findViewById(R.id.backbutton2);
        backbutton3 = findViewById(R. id. backbuttonbottom);
        backbutton2.setOnClickListener(view -> finish());
        backbutton3.setOnClickListener(view -> finish());


        ScrollView scrollView = findViewById(R.id.scrollviewdoa);
        scrollView.setOnScrollChangeListener((view, scrollX, scrollY,oldScrollX, oldScrollY) -> {
                Log.d("ScrollView","scrollX_"+scrollX+"_scrollY_" +scrollY+"_oldScrollX_"+oldScrollX+"_oldScrollY_" +oldScrollY);
                // The lower back button is hidden near the top and shown past 320 pixels: scrollY
                // 100 hides it, 400 shows it, and exactly 320 leaves it as it was.
                if (scrollY < 320 && backbutton3.isShown()){
                    backbutton3.hide();

                }else if (scrollY > 320){
                    backbutton3.show();
                }
            });

    }

}
