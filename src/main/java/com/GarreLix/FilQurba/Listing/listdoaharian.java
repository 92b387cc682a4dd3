/*
 * Fills its RecyclerView only from the observed LiveData, which is inside a NestedScrollView that
 * handles all scrolling. A bookmark tap mutates the tapped model and writes it back through the
 * same view model, so the next emission carries the new state. The DEVELOPER preference is read
 * into a field, but onCreate adds no developer-only controls here. Two back buttons both finish
 * the activity, and the lower one is shown or hidden by scroll position.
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GarreLix.FilQurba.Doa.DoaView;
import com.GarreLix.FilQurba.FavMethod.Doa;
import com.GarreLix.FilQurba.MawaddahDB.DoaDB.DoaModal;
import com.GarreLix.FilQurba.MawaddahDB.DoaDB.ListingAdapter;
import com.GarreLix.FilQurba.MawaddahDB.DoaDB.ViewModalDoa;
import com.GarreLix.FilQurba.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

/**
 * Lists the daily doa set from ViewModalDoa.getAllDoaHarian(). Tapping a row opens DoaView,
 * and a bookmark toggle is saved at once. This list has no add button and no swipe-to-delete.
 */
public class listdoaharian extends AppCompatActivity {
    ViewModalDoa viewModalDoa;
    Doa doa;
    List<DoaModal> ListDoafromDB;
    ListingAdapter adapter;
    DoaModal getModal;
    /**
     * Developer flag read from the default SharedPreferences in onCreate, defaulting to false when
     * the key is absent.
     */
    Boolean getDevcheck;
    Boolean checker,devcheck;
    FloatingActionButton backbutton2,backbutton3,devadd;
    AlertDialog dialog;
    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listdoaharian);
        recyclerView = findViewById(R.id.recycler_view);
        // Both shared-element transitions are 200 ms ChangeBounds; only the return one
        // decelerates.
        getWindow().setSharedElementEnterTransition(enterTransition());
        getWindow().setSharedElementReturnTransition(returnTransition());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The loading dialog cannot be dismissed by back press or outside tap once it is showing.
        builder.setCancelable(false);
        builder.setView(R.layout.loading_ui);
        dialog = builder.create();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        getDevcheck = pref.getBoolean("DEVELOPER",false);

        // Activity-scoped provider, so the same ViewModalDoa and its LiveData survive
        // configuration changes.
        viewModalDoa = new ViewModelProvider(this).get(ViewModalDoa.class);

        recyclerView.setHasFixedSize(false);
        // Nested scrolling is turned off because the enclosing NestedScrollView does the scrolling
        // that the listener below watches.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListingAdapter();
        // Without an item animator, updated lists replace the old rows with no change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        // Tied to this activity's lifecycle; each non-null list replaces the adapter contents, and
        // a null emission only logs.
        viewModalDoa.getAllDoaHarian().observe(this, new Observer<List<DoaModal>>(){
            @Override
            public void onChanged(List<DoaModal> doaModals) {
                if (doaModals != null) {
                    ListDoafromDB = doaModals;
                    adapter.updateList(doaModals);
                    Log.d("LISTDOA", "NOT NULL");
                } else {
                    Log.d("LISTDOA", "NULL");
                }
            }
        });

        adapter.setOnItemClickListener(new ListingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DoaModal doamodal, View view) {
                // DoaView receives name, URL and reciter under these string keys, and it must read
                // them under the same names.
                Intent intent = new Intent(listdoaharian.this, DoaView.class);
                intent.putExtra("DOANAME", doamodal.getDoaname());
                intent.putExtra("DOA_URL", doamodal.getDoa_url());
                intent.putExtra("RECITER_NAME", doamodal.getRecitername());
                startActivity(intent);
            }
        });

        adapter.setOnBookmarkedListener(new ListingAdapter.OnBookmarkedListener() {
            @Override
            public void onBookmarkedListener(DoaModal doamodal, CheckBox checkBox) {
                // The checkbox's state after the tap is copied onto the model, checked as true and
                // unchecked as false, before update persists it.
                if (checkBox.isChecked() == true){
                    doamodal.setBookmarked(true);
                } else {
                    doamodal.setBookmarked(false);
                }
                viewModalDoa.update(doamodal);
            }
        });

        getWindow().getDecorView().setSystemUiVisibility(8);
        backbutton2=findViewById(R.id.backbutton2);
        backbutton3=findViewById(R.id.backbuttonbottom);

        // Top and bottom back buttons both just finish this activity.
        backbutton2.setOnClickListener( v -> {
            finish();
        });
        backbutton3.setOnClickListener( v -> {
            finish();
        });
        NestedScrollView nestedScrollView;
        nestedScrollView = findViewById(R.id.scrollviewdoa);
        // The bottom back button is only shown once the list is scrolled past the top area
        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.d("ScrollView", "scrollX_"+scrollX+"_scrollY_"+scrollY+"_oldScrollX_"+oldScrollX+"_oldScrollY_"+oldScrollY);
                // Worked example: scrollY 100 hides a visible bottom button, and 400 shows it. At
                // exactly 320 neither branch runs, so it stays as it was.
                if (scrollY < 320 && backbutton3.isShown()) {
                    backbutton3.hide();
                    return;
                }
                if (scrollY > 320) {
                    backbutton3.show();
                    return;
                }
            }
        });
    }

    /**
     * 200 ms bounds change with the default interpolator for the entering shared element.
     */
    private Transition enterTransition() {
        ChangeBounds bounds = new ChangeBounds();
        bounds.setDuration(200);
        return bounds;
    }
    /**
     * 200 ms bounds change that decelerates, for the return transition.
     */
    private Transition returnTransition() {
        ChangeBounds bounds = new ChangeBounds();
        bounds.setInterpolator(new DecelerateInterpolator());
        bounds.setDuration(200);
        return bounds;
    }
}
