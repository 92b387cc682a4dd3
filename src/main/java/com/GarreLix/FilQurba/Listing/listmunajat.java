/*
 * Shows every munajat from ViewModalMunajat.getallMunajat() in a RecyclerView and keeps it in step
 * with that LiveData. It works the same way as the doa list, but with munajat models, adapter and
 * view model. Deletes and bookmark changes go back through the view model, and the adapter is
 * refilled only by the observer. The DEVELOPER preference, read once in onCreate, decides whether
 * the add button (opening add_munajat) and swipe-to-delete exist. Tapping a row opens MunajatView
 * with the row's name, URL and reciter as extras.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GarreLix.FilQurba.FavMethod.Doa;
import com.GarreLix.FilQurba.MawaddahDB.DoaDB.DoaModal;
import com.GarreLix.FilQurba.MawaddahDB.MunajatDB.MunajatListAdapter;
import com.GarreLix.FilQurba.MawaddahDB.MunajatDB.MunajatModal;
import com.GarreLix.FilQurba.MawaddahDB.MunajatDB.ViewModalMunajat;
import com.GarreLix.FilQurba.Munajat.MunajatView;
import com.GarreLix.FilQurba.Munajat.add_munajat;
import com.GarreLix.FilQurba.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class listmunajat extends AppCompatActivity {
    private RecyclerView recyclerView;
    FloatingActionButton devadd;
    ViewModalMunajat viewModalMunajat;
    Doa doa;
    /**
     * Holds munajat models despite its name. It is the last non-null list from the observer, and a
     * null emission leaves it unchanged.
     */
    List<MunajatModal> ListDoafromDB;
    MunajatListAdapter adapter;
    DoaModal getModal;
    /**
     * Developer flag read once from the default SharedPreferences; it gates both the add button
     * and swipe-to-delete.
     */
    Boolean getDevcheck;
    Boolean checker,devcheck;
    FloatingActionButton backbutton2,backbutton3;
    AlertDialog dialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listmunajat);
        recyclerView = findViewById(R.id.recycler_view);
        // Enter and return shared-element transitions are both 200 ms ChangeBounds, and only the
        // return one decelerates.
        getWindow().setSharedElementEnterTransition(enterTransition());
        getWindow().setSharedElementReturnTransition(returnTransition());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Once shown, this loading dialog cannot be dismissed by back press or outside tap.
        builder.setCancelable(false);
        builder.setView(R.layout.loading_ui);
        dialog = builder.create();

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to false when the key is absent, which hides the developer controls.
        getDevcheck = pref.getBoolean("DEVELOPER",false);

        devadd=findViewById(R.id.devadd);
        // The autoboxed getBoolean result is the shared Boolean.TRUE instance when the flag is on,
        // so this reference comparison holds. Enabled state and visibility are switched together
        // in both branches.
        if (getDevcheck == Boolean.TRUE){
            devadd.setEnabled(true);
            devadd.setVisibility(View.VISIBLE);
        } else {
            devadd.setVisibility(View.GONE);
            devadd.setEnabled(false);
        }
        // Scoped to this activity, so the same ViewModalMunajat and its LiveData survive
        // configuration changes.
        viewModalMunajat = new ViewModelProvider(this).get(ViewModalMunajat.class);

        devadd.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                Intent onclick = new Intent(listmunajat.this, add_munajat.class);
                startActivity(onclick);
            }
        });

        recyclerView.setHasFixedSize(false);
        // The outer NestedScrollView does the scrolling, which is where the scroll listener below
        // is attached.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // No item animator, so list swaps from updateList are not animated.
        recyclerView.setItemAnimator(null);
        adapter = new MunajatListAdapter();
        recyclerView.setAdapter(adapter);

        // Observed with this activity as lifecycle owner; each non-null list replaces the adapter
        // contents, and a null one only logs.
        viewModalMunajat.getallMunajat().observe(this, new Observer<List<MunajatModal>>(){
            @Override
            public void onChanged(List<MunajatModal> munajatModals) {
                if (munajatModals != null) {
                    ListDoafromDB = munajatModals;
                    adapter.updateList(munajatModals);
                    Log.d("listmunajat", "NOT NULL");
                } else {
                    Log.d("listmunajat", "NULL");
                }
            }
        });

        //SWIPE TO DELETE IS HERE!!
        if (getDevcheck == Boolean.TRUE) {
            // Only in developer mode: a swipe in either direction deletes the munajat at the
            // holder's adapter position through the view model. The row vanishes when the observer
            // delivers the shorter list.
            new ItemTouchHelper(
                    new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
                        @Override
                        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                            viewModalMunajat.delete(adapter.getitem(viewHolder.getAdapterPosition()));
                            Toast.makeText(listmunajat.this, "Doa deleted", Toast.LENGTH_SHORT).show();
                        }

                        // Reordering is off: the drag flags are 0 and moves are refused.
                        @Override
                        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                            return false;
                        }

                    }).attachToRecyclerView(recyclerView);
        }
        adapter.setOnItemClickListener(new MunajatListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MunajatModal munajatModal, View view) {
                // MunajatView gets these extras under string keys, and it has to read them under
                // the same names.
                Intent intent = new Intent(listmunajat.this, MunajatView.class);
                intent.putExtra("MUNAJATNAME", munajatModal.getMunajatname());
                intent.putExtra("MUNAJAT_URL", munajatModal.getMunajat_url());
                intent.putExtra("RECITER_NAME", munajatModal.getRecitername());
                startActivity(intent);
            }
        });

        adapter.setOnBookmarkedListener(new MunajatListAdapter.OnBookmarkedListener() {
            @Override
            public void onBookmarkedListener(MunajatModal munajatModal, CheckBox checkBox) {
                // The checkbox state after the tap becomes the stored bookmark flag, and update
                // then persists the mutated model.
                if (checkBox.isChecked() == true){
                    munajatModal.setBookmarked(true);
                } else {
                    munajatModal.setBookmarked(false);
                }
                viewModalMunajat.update(munajatModal);
            }
        });

        getWindow().getDecorView().setSystemUiVisibility(8);
        backbutton2=findViewById(R.id.backbutton2);
        backbutton3=findViewById(R.id.backbuttonbottom);

        // Both back buttons simply finish this activity.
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
                // Worked example: scrollY 100 hides a visible bottom button, and 400 shows it.
                // Exactly 320 matches neither test, so the button keeps its state.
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
     * 200 ms bounds change that slows toward its end, for the return transition.
     */
    private Transition returnTransition() {
        ChangeBounds bounds = new ChangeBounds();
        bounds.setInterpolator(new DecelerateInterpolator());
        bounds.setDuration(200);
        return bounds;
    }
}
