/*
 * Shows the prayer list from the database in a RecyclerView and opens a dedicated screen for the
 * entry the user taps. The view model's LiveData pushes each new list into the adapter. Two
 * adapter callbacks handle taps and bookmark toggles, and a toggle is written back through the
 * same view model. A "DEVELOPER" flag in the default shared preferences decides whether the devadd
 * button is shown, and the offset of the enclosing NestedScrollView hides or shows a bottom back
 * button.
 */
package com.GarreLix.FilQurba.Listing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GarreLix.FilQurba.FavMethod.Doa;
import com.GarreLix.FilQurba.MawaddahDB.SolatDB.SolatListAdapter;
import com.GarreLix.FilQurba.MawaddahDB.SolatDB.SolatModal;
import com.GarreLix.FilQurba.MawaddahDB.SolatDB.ViewModalSolat;
import com.GarreLix.FilQurba.R;
import com.GarreLix.FilQurba.Solat.solatayat;
import com.GarreLix.FilQurba.Solat.solatghufaylah;
import com.GarreLix.FilQurba.Solat.solatkamilah;
import com.GarreLix.FilQurba.Solat.solatmayat;
import com.GarreLix.FilQurba.Solat.solatmohonbantuanfatima;
import com.GarreLix.FilQurba.Solat.solattahajjud;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class listsolat extends AppCompatActivity {

    Doa doa;
    Boolean checker, getDevcheck, devcheck;
    private RecyclerView recyclerView;
    SolatListAdapter adapter;
    FloatingActionButton backbutton2, backbutton3, devadd;
    ViewModalSolat viewModalSolat;
    /**
     * Holds the latest non-null list from the observer; each emission replaces the reference
     * rather than merging into it.
     */
    List<SolatModal> ListDoafromDB;
    AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_listsolat);

        recyclerView = findViewById(R.id.recycler_view);

        // Shared views animate their size and position with ChangeBounds over 200 ms on entry and
        // on return; the two transitions are built by the helper methods at the end of the class.
        getWindow().setSharedElementEnterTransition(enterTransition());
        getWindow().setSharedElementReturnTransition(returnTransition());

        // The loading dialog is built from the loading_ui layout, and setCancelable(false) means
        // neither a back press nor an outside tap dismisses it once it is shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false); // if you want user to wait for some process to finish,
        builder.setView(R.layout.loading_ui);
        dialog = builder.create();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Returns false when the key was never written, so the add button stays hidden unless the
        // flag was explicitly set.
        getDevcheck = prefs.getBoolean("DEVELOPER", false);

        devadd = findViewById(R.id.devadd);

        // Visibility and enabled state are switched together, and GONE also removes the button
        // from the layout so it takes no space.
        if (getDevcheck) {
            devadd.setEnabled(true);
            devadd.setVisibility(View.VISIBLE);
        }
        else {
            devadd.setVisibility(View.GONE);
            devadd.setEnabled(false);
        }

        // A ViewModelProvider scoped to this activity returns the same ViewModalSolat across
        // configuration changes such as rotation, so the observed LiveData survives them.
        viewModalSolat = new ViewModelProvider(this).get(ViewModalSolat.class);

        recyclerView.setHasFixedSize(false);
        // Nested scrolling is off so the enclosing NestedScrollView handles scroll gestures, and
        // setHasFixedSize(false) lets the list's size change when the data changes.
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 20 off-screen item views that can be reattached without rebinding.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, list updates appear at once without change animations.
        recyclerView.setItemAnimator(null);

        adapter = new SolatListAdapter();

        recyclerView.setAdapter(adapter);

        // Observing with this activity as lifecycle owner delivers onChanged on the main thread
        // only while the activity is at least started, and the observer is removed when the
        // activity is destroyed.
        viewModalSolat.getAllSolat().observe(this, new Observer<List<SolatModal>>() {
            @Override
            public void onChanged(List<SolatModal> SolatModal) {
                // A null emission leaves the adapter showing its previous list and only logs.
                if (SolatModal != null) {
                    ListDoafromDB = SolatModal;

                    adapter.updateList(SolatModal);

                    Log.d("listmunajat", "NOT NULL");
                }
                else {
                    Log.d("listmunajat", "NULL");
                }
            }
        });

        adapter.setOnItemClickListener(new SolatListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SolatModal solatmodal, View view) {

                // Routing uses an exact string match on the stored name, so a name that matches no
                // case does nothing on tap; each screen that opens receives the name under the
                // "SOLATNAME" extra.
                switch(solatmodal.getSolatname()) {

                    case "Solat Ghufaylah":
                        Intent goSolatGhufaylah = new Intent(listsolat.this, solatghufaylah.class);
                        goSolatGhufaylah.putExtra("SOLATNAME", solatmodal.getSolatname());
                        startActivity(goSolatGhufaylah);
                        break;

                    case "Solat Ayat" :
                        Intent gosolatayat = new Intent(listsolat.this, solatayat.class);
                        gosolatayat.putExtra("SOLATNAME", solatmodal.getSolatname());
                        startActivity(gosolatayat);
                        break;

                    // This entry shows a short toast instead of opening a screen.
                    case "Solat Jaafar At-Tayyar" :
                        Toast.makeText(listsolat.this, "Dalam proses penambahan.", Toast.LENGTH_SHORT).show();
                        break;

                    case "Solat Mohon Bantuan" :
                        Intent gosolatmohonbantuan = new Intent(listsolat.this, solatmohonbantuanfatima.class);
                        gosolatmohonbantuan.putExtra("SOLATNAME", solatmodal.getSolatname());
                        startActivity(gosolatmohonbantuan);
                        break;

                    case "Solat Tahajjud" :
                        Intent gosolattahajjud = new Intent(listsolat.this, solattahajjud.class);
                        gosolattahajjud.putExtra("SOLATNAME", solatmodal.getSolatname());
                        startActivity(gosolattahajjud);
                        break;

                    case "Solat Mayat" :
                        Intent gosolatmayat = new Intent(listsolat.this, solatmayat.class);
                        gosolatmayat.putExtra("SOLATNAME", solatmodal.getSolatname());
                        startActivity(gosolatmayat);
                        break;

                    case "Solat Kamilah" :
                        Intent gosolatkamilah = new Intent(listsolat.this, solatkamilah.class);
                        gosolatkamilah.putExtra("SOLATNAME", solatmodal.getSolatname());
                        startActivity(gosolatkamilah);
                        break;

                }
            }
        });

        adapter.setOnBookmarkedListener(new SolatListAdapter.OnBookmarkedListener() {

            @Override
            public void onBookmarkedListener(SolatModal solatmodal, CheckBox checkBox) {
                // Copies the checkbox's current checked state into the model and then saves it
                // through the view model, so the stored flag follows the UI after each toggle.
                if(checkBox.isChecked()) {
                    solatmodal.setBookmarked(true);
                }
                else {
                    solatmodal.setBookmarked(false);
                }

                viewModalSolat.update(solatmodal);
            }
        });

        getWindow().getDecorView().setSystemUiVisibility(8);

        backbutton2 = findViewById(R.id.backbutton2);
        backbutton3 = findViewById(R.id.backbuttonbottom);

        // Both back buttons simply finish this activity.
        backbutton2.setOnClickListener(view -> {
            finish();
        });

        backbutton3.setOnClickListener(view -> {
            finish();
        });

        NestedScrollView nestedSV = findViewById(R.id.scrollviewdoa);


        nestedSV.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                Log.d("ScrollView", "scrollX_"+scrollX+"_scrollY_"+scrollY+"_oldScrollX_"+oldScrollX+"_oldScrollY_"+oldScrollY);

                // A worked example: scrolling to scrollY 400 shows the bottom back button, and
                // scrolling back to 100 hides it if it is visible. At exactly 320 neither branch
                // runs, so the button keeps its current state.
                if (scrollY < 320 && backbutton3.isShown()) {
                    backbutton3.hide();
                    return;
                }
                else if(scrollY > 320) {
                    backbutton3.show();
                    return;
                }
            }
        });
    }

    /**
     * The enter animation is a 200 ms bounds change that uses the default interpolator of
     * ChangeBounds.
     */
    private Transition enterTransition() {

        ChangeBounds bounds = new ChangeBounds();
        bounds.setDuration(200);

        return bounds;
    }

    /**
     * The return animation is the same 200 ms bounds change, but with a decelerate interpolator,
     * so the views slow down as they settle.
     */
    private Transition returnTransition() {

        ChangeBounds bounds = new ChangeBounds();
        bounds.setInterpolator(new DecelerateInterpolator());
        bounds.setDuration(200);

        return bounds;
    }
}
