/*
 * Lists taqib entries from the database and opens TaqibView with the tapped entry's name, URL and
 * reciter; bookmark toggles are saved back through the view model. The "DEVELOPER" flag from the
 * default shared preferences controls both the add button, which launches AddTaqib, and
 * swipe-to-delete on the rows. The flag is read once in onCreate, so a change to it only takes
 * effect when the activity is recreated. LiveData from ViewModalTaqib feeds both the adapter and a
 * cached list, and the offset of a NestedScrollView toggles a bottom back button.
 */
package com.GarreLix.FilQurba.Listing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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

import com.GarreLix.FilQurba.FavMethod.AppPreferences;
import com.GarreLix.FilQurba.FavMethod.Doa;
import com.GarreLix.FilQurba.FavMethod.PreferenceManager;
import com.GarreLix.FilQurba.MawaddahDB.TaqibDB.AddTaqib;
import com.GarreLix.FilQurba.MawaddahDB.TaqibDB.TaqibListingAdapter;
import com.GarreLix.FilQurba.MawaddahDB.TaqibDB.TaqibModal;
import com.GarreLix.FilQurba.MawaddahDB.TaqibDB.ViewModalTaqib;
import com.GarreLix.FilQurba.R;
import com.GarreLix.FilQurba.TaqibatSolat.TaqibView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class listtaqibsolat extends AppCompatActivity {

    private RecyclerView recyclerView;
    TaqibListingAdapter adapter;
    FloatingActionButton backbutton2,backbutton3, devadd;
    ViewModalTaqib viewModalTaqib;
    /**
     * Holds the most recent non-null list from the observer, replaced on each emission.
     */
    List<TaqibModal> ListTaqibfromDB;
    TaqibModal getModal;
    Boolean checker, getDevcheck, devcheck;
    Doa doa;
    AlertDialog dialog;
    AppPreferences appPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_listtaqibsolat);

        recyclerView = findViewById(R.id.recycler_view);

        // This is a separate preference file, "MyPref", opened with MODE_PRIVATE. The
        // developer flag below comes from the default preferences, not from this file.
        appPreferences = new AppPreferences(new PreferenceManager(getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE)));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false); // if you want user to wait for some process to finish,
        builder.setView(R.layout.loading_ui);
        dialog = builder.create();

        // The class name is fully qualified because the app's own PreferenceManager is imported
        // here; this reads the default shared preferences, where "DEVELOPER" is false when unset.
        SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
        getDevcheck = prefs.getBoolean("DEVELOPER", false);

        devadd = findViewById(R.id.devadd);

        if (getDevcheck) {
            devadd.setEnabled(true);
            devadd.setVisibility(View.VISIBLE);
        }
        else {
            devadd.setVisibility(View.GONE);
            devadd.setEnabled(false);
        }

        viewModalTaqib = new ViewModelProvider(this).get(ViewModalTaqib.class);

        // The listener is attached whatever the flag says, but when developer mode is off the
        // button is disabled and GONE, so it can never receive the click.
        devadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goaddtaqiblist = new Intent(listtaqibsolat.this, AddTaqib.class);
                startActivity(goaddtaqiblist);
            }
        });

        // Nested scrolling is off so the enclosing NestedScrollView does the scrolling, and with
        // no item animator, adapter updates appear without change animations.
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setItemAnimator(null);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new TaqibListingAdapter();

        recyclerView.setAdapter(adapter);

        // Runs on the main thread while the activity is at least started; a null list is ignored
        // and the adapter keeps its current contents.
        viewModalTaqib.getAllTaqib().observe(this, new Observer<List<TaqibModal>>() {
            @Override
            public void onChanged(List<TaqibModal> TaqibModal) {
                if (TaqibModal != null) {

                    ListTaqibfromDB = TaqibModal;
                    adapter.updateList(TaqibModal);
                }
            }
        });

        // Swipe-to-delete exists only in developer mode. The drag flags are 0 and the swipe flags
        // are LEFT|RIGHT, so rows can be swiped away in either direction but never dragged, which
        // is why onMove simply returns false.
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
                    // Deletes, through the view model, the item the adapter holds at the swiped
                    // row's position, then shows a short confirmation toast.
                    viewModalTaqib.delete(adapter.getitem(viewHolder.getAdapterPosition()));
                    Toast.makeText(listtaqibsolat.this, "Taqib deleted", Toast.LENGTH_SHORT).show();
                }
            }).attachToRecyclerView(recyclerView);
        }

        adapter.setOnItemClickListener(new TaqibListingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TaqibModal taqibmodal) {
                // Passes TaqibView three extras keyed TAQIBNAME, TAQIB_URL and RECITER_NAME; the
                // receiving screen has to read these exact keys.
                Intent gotoTaqibView = new Intent(listtaqibsolat.this, TaqibView.class);
                gotoTaqibView.putExtra("TAQIBNAME", taqibmodal.getTaqibname());
                gotoTaqibView.putExtra("TAQIB_URL", taqibmodal.getTaqib_url());
                gotoTaqibView.putExtra("RECITER_NAME", taqibmodal.getRecitername());
                startActivity(gotoTaqibView);
            }
        });

        adapter.setOnBookmarkedListener(new TaqibListingAdapter.OnBookmarkedListener() {

            @Override
            public void onBookmarkedListener(TaqibModal taqibmodal, CheckBox checkBox) {
                // Copies the checkbox state into the model and saves it with update, so the stored
                // bookmark matches what the user sees.
                if(checkBox.isChecked()) {
                    taqibmodal.setBookmarked(true);
                }
                else {
                    taqibmodal.setBookmarked(false);
                }

                viewModalTaqib.update(taqibmodal);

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

                // The bottom back button appears once scrollY goes past 320 and hides below it:
                // 500 shows it and 50 hides it, while exactly 320 matches neither branch and
                // leaves it unchanged.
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
