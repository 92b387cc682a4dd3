/*
 * Lists ziarah entries from the database and opens ZiarahView with the tapped entry's name,
 * reciter and URL; bookmark toggles are written back through ViewModalZiarah. Developer mode, read
 * from the "DEVELOPER" default preference, enables the add button that launches AddZiarah and
 * attaches swipe-to-delete. The add button's click handler is registered only when developer mode
 * is on. LiveData feeds the adapter, and the offset of a NestedScrollView hides or shows a bottom
 * back button.
 */
package com.GarreLix.FilQurba.Listing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GarreLix.FilQurba.MawaddahDB.ZiarahDB.ViewModalZiarah;
import com.GarreLix.FilQurba.MawaddahDB.ZiarahDB.ZiarahListingAdapter;
import com.GarreLix.FilQurba.MawaddahDB.ZiarahDB.ZiarahModal;
import com.GarreLix.FilQurba.R;
import com.GarreLix.FilQurba.Ziarah.AddZiarah;
import com.GarreLix.FilQurba.Ziarah.ZiarahView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class listziarah extends AppCompatActivity {

    private RecyclerView recyclerView;
    ZiarahListingAdapter adapter;
    FloatingActionButton backbutton2,backbutton3, devadd;
    ViewModalZiarah viewModalZiarah;
    /**
     * Holds the latest non-null list delivered by the observer.
     */
    List<ZiarahModal> ListZiarahFromDB;
    ZiarahModal getModal;
    Boolean checker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listziarah);

        recyclerView = findViewById(R.id.recycler_view);
        // The RecyclerView is configured before the adapter is attached: nested scrolling is off
        // so the enclosing NestedScrollView handles scrolling, and up to 20 off-screen views are
        // cached for reuse without rebinding.
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        devadd = findViewById(R.id.devadd);
        viewModalZiarah = new ViewModelProvider(this).get(ViewModalZiarah.class);
        adapter = new ZiarahListingAdapter();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to false when unset, and it is read only here in onCreate, so a change takes
        // effect only once the activity is recreated.
        boolean getDevcheck = prefs.getBoolean("DEVELOPER", false);

        if (getDevcheck) {
            devadd.setEnabled(true);
            devadd.setVisibility(View.VISIBLE);

            // The listener is registered only in developer mode; otherwise the button is GONE and
            // disabled, with no listener at all.
            devadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent goaddziaharlist = new Intent(listziarah.this, AddZiarah.class);
                    startActivity(goaddziaharlist);
                }
            });

        }
        else {
            devadd.setVisibility(View.GONE);
            devadd.setEnabled(false);
        }

        // With no item animator, list updates appear without change animations; the adapter is
        // attached right after.
        recyclerView.setItemAnimator(null);

        recyclerView.setAdapter(adapter);

        // Emissions arrive on the main thread while the activity is at least started; a null list
        // is logged and the adapter keeps showing its previous list.
        viewModalZiarah.getAllZiarah().observe(this, new Observer<List<ZiarahModal>>() {
            @Override
            public void onChanged(List<ZiarahModal> ziarahModals) {
                if (ziarahModals != null) {

                    ListZiarahFromDB = ziarahModals;
                    adapter.updateList(ziarahModals);
                }
                else {
                    Log.d("ziarahModals", "NULL IN LISTING");
                }

            }
        });

        // Uses the same gate as the add button: the drag flags are 0, so there is no dragging, and
        // a swipe in either direction deletes the row.
        if (getDevcheck) {
            new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0,
                    ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

                @Override
                public boolean onMove(@NonNull RecyclerView recyclerView,
                                      @NonNull RecyclerView.ViewHolder viewHolder,
                                      @NonNull RecyclerView.ViewHolder target) {
                    return false;
                }

                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                    // Deletes, through the view model, whichever item the adapter holds at the
                    // swiped row's current position, then shows a short toast.
                    viewModalZiarah.delete(adapter.getitem(viewHolder.getAdapterPosition()));
                    Toast.makeText(listziarah.this, "Ziarah deleted", Toast.LENGTH_SHORT).show();
                }
            }).attachToRecyclerView(recyclerView);
        }

        adapter.setOnItemClickListener(new ZiarahListingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ZiarahModal ziarahmodal) {
                // The extras are keyed ZIARAHNAME, RECITER_NAME and ZIARAH_URL, and ZiarahView has
                // to read these same keys.
                Intent gotoZiarhaView = new Intent(listziarah.this, ZiarahView.class);
                gotoZiarhaView.putExtra("ZIARAHNAME", ziarahmodal.getZiarahname());
                gotoZiarhaView.putExtra("RECITER_NAME", ziarahmodal.getRecitername());
                gotoZiarhaView.putExtra("ZIARAH_URL", ziarahmodal.getZiarah_url());
                startActivity(gotoZiarhaView);
            }
        });

        adapter.setOnBookmarkedListener(new ZiarahListingAdapter.OnBookmarkedListener() {

            @Override
            public void onBookmarkedListener(ZiarahModal ziarahmodal, CheckBox checkBox) {
                // Copies the checkbox state into the model and saves it with update, so the stored
                // flag follows each toggle.
                if(checkBox.isChecked()) {
                    ziarahmodal.setBookmarked(true);
                }
                else {
                    ziarahmodal.setBookmarked(false);
                }

                viewModalZiarah.update(ziarahmodal);

            }
        });


        getWindow().getDecorView().setSystemUiVisibility(8);

        backbutton2 = findViewById(R.id.backbutton2);
        backbutton3 = findViewById(R.id.backbuttonbottom);

        // Both back buttons simply finish the activity.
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

                // A worked example: scrollY 400 shows the bottom back button, and 100 hides it if
                // it is visible; at exactly 320 neither branch runs and the button stays as it
                // was.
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
}
