/*
 * Lists PDF books from the "buku" folder of Firebase Storage and tracks their downloads. showBooks
 * lists the folder and marks each name present or absent in the app's bukuList folder. It then
 * fills in download URLs and byte sizes from two task batches whose results match the list by
 * index, and only then builds the adapter. A row tap hands that entry and its position to
 * ForegroundService, and progress broadcasts are applied on the main thread to
 * bukuModelFirebaseList and the visible row. onDestroy saves the list to preferences as JSON, then
 * unregisters the receiver and stops the service.
 */
package com.GarreLix.FilQurba.Listing;

import static android.os.Build.VERSION.SDK_INT;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GarreLix.FilQurba.FavMethod.Doa;
import com.GarreLix.FilQurba.MawaddahDB.BukuDB.BukuListAdapter;
import com.GarreLix.FilQurba.MawaddahDB.BukuDB.BukuModal;
import com.GarreLix.FilQurba.MawaddahDB.BukuDB.ViewModalBuku;
import com.GarreLix.FilQurba.MawaddahDB.DoaDB.DoaModal;
import com.GarreLix.FilQurba.R;
import com.GarreLix.FilQurba.Utility.BukuAdapterSimple;
import com.GarreLix.FilQurba.Utility.BukuModelFirebase;
import com.GarreLix.FilQurba.Utility.ForegroundService;
import com.GarreLix.FilQurba.Utility.addbuku;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.ListResult;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class listbuku extends AppCompatActivity implements BukuAdapterSimple.ItemClickListener {
    FirebaseAuth mAuth;

    /**
     * Resolved once, when the class loads, from the shared external storage root plus "/PDF".
     */
    public static final String FOLDER =
            Environment.getExternalStorageDirectory() + "/PDF"; // you can set here any folder
    private MyBroadRequestReceiver receiver;
    BukuAdapterSimple adapterSimple;
    /**
     * Shared by the adapter, the receiver and onDestroy. Entries are replaced by index with new
     * BukuModelFirebase objects rather than changed in place, and showBooks swaps in a fresh list.
     */
    public List<BukuModelFirebase> bukuModelFirebaseList;
    /**
     * Same value as the request code checked in onActivityResult, so both callbacks react to 100.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    FloatingActionButton devadd;
    ViewModalBuku viewModalBuku;
    FirebaseStorage storage;
    StorageReference pdfref, coverRef;
    AlertDialog dialog;
    DoaModal getModal;
    private RecyclerView recyclerView;
    ShimmerFrameLayout shimmer_view_container;
    BukuListAdapter adapter;
    File newfile;
    File newfilecover;
    boolean firstUpdate = true;
    /**
     * Created fresh in showBooks and only logged after the sizes load.
     */
    public LinkedHashMap<String, Map.Entry<String, Boolean>> listBuku;
    List<BukuModal> ListDoafromDB;
    /**
     * Parallel arrays indexed like bukuModelFirebaseList: tasks slot i holds the download URL task
     * and tasksMeta slot i the metadata task for the i-th listed item.
     */
    Task[] tasks;
    Task[] tasksMeta;
    File file1;
    Doa doa;
    Boolean devcheck;
    Boolean getDevcheck;
    FloatingActionButton backbutton2, backbutton3;
    Handler handler;
    Runnable r;

    /**
     * Serializes the whole list with Gson and writes it synchronously with commit under the key
     * "myBuku". If serialization fails, the error is printed and nothing is written.
     */
    public void saveBukuList(List<BukuModelFirebase> bukuModelFirebaseList) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        try {
            String json = gson.toJson(bukuModelFirebaseList);
            editor.putString("myBuku", json);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The list is saved first, then stopService unregisters the receiver and stops the
        // service.
        if (bukuModelFirebaseList != null) {
            saveBukuList(bukuModelFirebaseList);
        }
        stopService();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listbuku);
        mAuth = FirebaseAuth.getInstance();
        // Starts the service as soon as the activity is created, before any book list exists, with
        // empty url, path and name, position 999, checks false and meta 0.
        startService("", "", "", 999, false, 0L);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        shimmer_view_container = findViewById(R.id.shimmer_view_container);
        // Both shared element transitions animate bounds over 200 ms; only the return one uses a
        // decelerating interpolator.
        getWindow().setSharedElementEnterTransition(enterTransition());
        getWindow().setSharedElementReturnTransition(returnTransition());
        storage = FirebaseStorage.getInstance();
        pdfref = storage.getReference().child("buku");
        coverRef = storage.getReference().child("cover");
        // App-specific external files folder. showBooks and the receiver build the bukuList and
        // Cover paths under it, so it must be set before showBooks runs.
        file1 = getExternalFilesDir(null);

        showBooks();
        Log.d("tasl", file1.getAbsolutePath());
        AlertDialog.Builder builder = new AlertDialog.Builder(listbuku.this);
        builder.setCancelable(false);
        builder.setView(R.layout.loading_ui);
        dialog = builder.create();

        SharedPreferences prefsGetDev = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to false when the key has never been written.
        getDevcheck = prefsGetDev.getBoolean("DEVELOPER", false);

        devadd = findViewById(R.id.devadd);
        // The add button is shown and enabled only when Firebase reports a signed-in user; a tap
        // opens addbuku.
        if (mAuth != null) {
            if (mAuth.getCurrentUser() != null) {
                devadd.setEnabled(true);
                devadd.setVisibility(View.VISIBLE);
            } else {
                devadd.setVisibility(View.GONE);
                devadd.setEnabled(false);
            }
        }
        viewModalBuku = new ViewModelProvider(this).get(ViewModalBuku.class);
        devadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(listbuku.this, addbuku.class);
                startActivity(i);
            }
        });

        getWindow().getDecorView().setSystemUiVisibility(View.GONE);

        backbutton2 = findViewById(R.id.backbutton2);

        backbutton3 = findViewById(R.id.backbuttonbottom);

        backbutton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listbuku.this.finish();
            }

        });

        backbutton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listbuku.this.finish();
            }
        });
        NestedScrollView behaviorView = findViewById(R.id.scrollviewdoa);
        behaviorView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.d("ScrollView", "scrollX_" + scrollX + "_scrollY_" + scrollY + "_oldScrollX_" + oldScrollX + "_oldScrollY_" + oldScrollY);
                // Below 320 the bottom back button hides and above 320 it shows. At exactly 320 it
                // keeps its current state.
                if (scrollY < 320 && backbutton3.isShown()) {
                    backbutton3.hide();
                } else if (scrollY > 320) {
                    backbutton3.show();
                }
            }
        });
    }


    public void _onBackButton2Click(final View _view) {
        this.finish();
    }

    public void _onBackButtonBottomClick(final View _view) {
        this.finish();
    }

    /**
     * Makes sure the bukuList and Cover folders exist under file1, resets the map and the list,
     * then starts the asynchronous listing of "buku". The adapter is replaced only after both task
     * batches succeed, so until then any existing adapter still holds the previous list object.
     */
    void showBooks() {
        newfile = new File(file1.getAbsolutePath() + "/bukuList");
        if (!newfile.exists()) {
            newfile.mkdirs();
        }
        newfilecover = new File(file1.getAbsolutePath() + "/Cover");
        if (!newfilecover.exists()) {
            newfilecover.mkdirs();
        }
        listBuku = new LinkedHashMap<>();
        bukuModelFirebaseList = new ArrayList<>();
        pdfref.listAll()
                .addOnSuccessListener(new OnSuccessListener<ListResult>() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onSuccess(ListResult listResult) {
                        // Each listed item adds one entry in listing order, so entry i stays
                        // aligned with tasks[i] and tasksMeta[i].
                        bukuModelFirebaseList.clear();

                        Log.d("result", "listResultsize" + " : " + listResult.getItems().size());
                        tasks = new Task[listResult.getItems().size()];
                        tasksMeta = new Task[listResult.getItems().size()];
                        for (int i = 0; i < listResult.getItems().size(); i++) {
                            String namecoba = listResult.getItems().get(i).getName();
                            StorageReference pdfRef = pdfref.child(namecoba);


                            Task<Uri> downloadUrlTask = pdfRef.getDownloadUrl();
                            Task<StorageMetadata> metadataTask = pdfRef.getMetadata();

                            tasks[i] = downloadUrlTask;
                            tasksMeta[i] = metadataTask;

                            // A book counts as downloaded when a file of the same name exists in
                            // bukuList. Such entries start with checker true and progress 100, the
                            // others with false and 0. URL and cover stay empty and the size stays
                            // 0 until the task batches finish.
                            File fileCheck = new File(file1.getAbsolutePath() + "/" + "bukuList" + "/" + namecoba);
                            if (fileCheck.exists()) {
                                bukuModelFirebaseList.add(new BukuModelFirebase(namecoba, "", true, "", Long.parseLong("00"), 100));
                            } else {
                                bukuModelFirebaseList.add(new BukuModelFirebase(namecoba, "", false, "", Long.parseLong("00"), 0));
                            }


                            pdfRef.getDownloadUrl().addOnCompleteListener(new OnCompleteListener<Uri>() {
                                @Override
                                public void onComplete(@NonNull Task<Uri> task) {
                                    task.isSuccessful();
                                }
                            });

                            pdfRef.getMetadata().addOnCompleteListener(new OnCompleteListener<StorageMetadata>() {
                                @Override
                                public void onComplete(@NonNull com.google.android.gms.tasks.Task<StorageMetadata> task) {
                                    if (task.isSuccessful()) {
                                        task.getResult().getSizeBytes();
                                    }
                                }
                            });
                        }

                        // whenAllSuccess yields results in the order of the tasks array, so result
                        // i is the URL for entry i. If any URL task fails, this listener never
                        // runs and the shimmer keeps going with no adapter set.
                        Tasks.whenAllSuccess(tasks)
                                .addOnSuccessListener(new OnSuccessListener<List<Object>>() {

                                    @RequiresApi(api = Build.VERSION_CODES.N)
                                    @Override
                                    public void onSuccess(List<Object> result) {
                                        if (result != null) {
                                            // When the sizes differ the update is skipped.
                                            // Otherwise each entry is rebuilt with its name,
                                            // checker, cover and progress kept, taking the URL's
                                            // string form.
                                            if (bukuModelFirebaseList.size() == result.size()) {
                                                for (int i = 0; i < result.size(); i++) {
                                                    // Store the download URL for each file
                                                    bukuModelFirebaseList.set(i, new BukuModelFirebase(bukuModelFirebaseList.get(i).getBukuname(), result.get(i).toString(), bukuModelFirebaseList.get(i).getChecker(), bukuModelFirebaseList.get(i).getCoverUri(), Long.parseLong("00"), bukuModelFirebaseList.get(i).getProgress()));
                                                }

                                                // Sizes load only after the URLs, so both batches
                                                // must succeed before the list is shown.
                                                Tasks.whenAllSuccess(tasksMeta)
                                                        .addOnSuccessListener(new OnSuccessListener<List<Object>>() {

                                                            @Override
                                                            public void onSuccess(List<Object> result) {
                                                                if (result != null) {
                                                                    if (result.size() == bukuModelFirebaseList.size()) {

                                                                        for (int i = 0; i < result.size(); i++) {
                                                                            // The cast holds because tasksMeta contains only
                                                                            // getMetadata tasks. getSizeBytes becomes the
                                                                            // entry's metadata value, which onItemClick later
                                                                            // passes to the service as meta.
                                                                            StorageMetadata data = (StorageMetadata) result.get(i);
                                                                            bukuModelFirebaseList.set(i, new BukuModelFirebase(bukuModelFirebaseList.get(i).getBukuname(), bukuModelFirebaseList.get(i).getBukuUri(), bukuModelFirebaseList.get(i).getChecker(), bukuModelFirebaseList.get(i).getCoverUri(), data.getSizeBytes(), bukuModelFirebaseList.get(i).getProgress()));
                                                                        }
                                                                        shimmer_view_container.stopShimmer();
                                                                        shimmer_view_container.setVisibility(View.GONE);
                                                                        // Built from the filled list, with this activity as
                                                                        // both context and click listener; it replaces any
                                                                        // earlier adapter.
                                                                        adapterSimple = new BukuAdapterSimple(listbuku.this, bukuModelFirebaseList, listbuku.this);
                                                                        recyclerView.setAdapter(adapterSimple);
                                                                        Log.d("mapall", listBuku.toString());
                                                                        Log.d("results,", (result.size() + " -> " + bukuModelFirebaseList.size()));
                                                                    }
                                                                }
                                                            }
                                                        });
                                            }
                                        }
                                    }
                                });


                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    // Runs only when listing the folder fails; the shimmer is left running and the
                    // list stays empty.
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Handle any errors
                        Toast.makeText(listbuku.this, "Failed to retrieve books." + e.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only API 30 and above re-checks access. On older versions a result with request code 100
        // does nothing.
        if (requestCode == 100) {
            if (SDK_INT >= Build.VERSION_CODES.R) {
                // When access is granted, the whole list is reloaded through showBooks.
                if (Environment.isExternalStorageManager()) {
                    // perform action when allow permission success
                    showBooks();
                } else {
                    Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the shimmer on every resume, even after loading has hidden the container. All
        // rows are then rebound so that entries changed while paused are shown.
        shimmer_view_container.startShimmer();
        if (adapterSimple != null) {
            adapterSimple.notifyDataSetChanged();
        }
        // The receiver is registered on the first resume only. stopService unregisters the one held in
        // the field.
        if (receiver == null) {
        // Progress broadcasts must carry this exact action string for onReceive to run.
        IntentFilter intentFilter = new IntentFilter("com.GarreLix.FilQurba.Listing.listbuku");
        receiver = new MyBroadRequestReceiver();
        // Registers the receiver for the download progress broadcasts
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the receiver is registered as not exported, so only broadcasts from this
            // app reach it.
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the shimmer while paused; onResume starts it again.
        shimmer_view_container.stopShimmer();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first grant result is read, and an empty array does nothing.
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // perform action when allow permission success
                    showBooks();
                } else {
                    Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String replaceFormat(String input) {
        int length = input.length();
        if (length < 4) {
            return "Error: The provided string is not greater than four characters long.";
        } else {
            return input.substring(0, length - 4) + "";
        }
    }

    private Transition enterTransition() {
        ChangeBounds bounds = new ChangeBounds();
        bounds.setDuration(200);
        return bounds;
    }

    private Transition returnTransition() {
        ChangeBounds bounds = new ChangeBounds();
        bounds.setInterpolator(new DecelerateInterpolator());
        bounds.setDuration(200);
        return bounds;
    }


    /**
     * Packs the row's values into extras named url, path, name, pos, checks and meta, then starts
     * ForegroundService as a foreground service. The receiver reads extras under the same names.
     */
    public void startService(String url, String path, String name, int posss, boolean checkss, long meta) {
        Intent serviceIntent = new Intent(this, ForegroundService.class);
        serviceIntent.putExtra("url", url);
        serviceIntent.putExtra("path", path);
        serviceIntent.putExtra("name", name);
        serviceIntent.putExtra("pos", posss);
        serviceIntent.putExtra("checks", checkss);
        serviceIntent.putExtra("meta", meta);
        ContextCompat.startForegroundService(this, serviceIntent);
    }

    /**
     * Unregisters the receiver created in onResume before stopping the service.
     */
    public void stopService() {
        Intent serviceIntent = new Intent(this, ForegroundService.class);
        unregisterReceiver(receiver);
        stopService(serviceIntent);
    }


    /**
     * As an inner class it reads and replaces the activity's list and adapter directly. Each
     * broadcast carries one book's state plus contentLength and bytesRead.
     */
    public class MyBroadRequestReceiver extends BroadcastReceiver {

        boolean isShown = false;

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceive(Context context, Intent intent) {

            // Get extra data included in the Intent
            String url = intent.getStringExtra("url");
            String path = intent.getStringExtra("path");
            String name = intent.getStringExtra("name");
            // Missing extras fall back to position 0, checks false and zero sizes.
            int pos = intent.getIntExtra("pos", 0);
            Boolean checks = intent.getBooleanExtra("checks", false);
            Long meta = intent.getLongExtra("meta", 0);

            long contentLength = intent.getLongExtra("contentLength", 0);
            long bytesRead = intent.getLongExtra("bytesRead", 0);
            // Broadcasts are dropped until showBooks has filled the list and created the adapter,
            // and also when they carry no name.
            if (bukuModelFirebaseList != null && bukuModelFirebaseList.size() != 0) {
                if (adapterSimple != null) {
                    if (name != null) {

                        File original = new File(String.valueOf(newfile + "/TEMP_DOWNLOADING_" + name));
                        File targetFile = new File(String.valueOf(newfile + "/" + name));
                        File targetFileCover = new File(String.valueOf(newfilecover + "/" + name + ".png"));
                        handler = new Handler(Looper.getMainLooper());
                        Log.d("checkerrrout", checks + " ->" + pos);
                        // Posting to the main looper puts the list change on the same thread that
                        // binds rows.
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                // Integer percent of bytes read: 250 of 1000 bytes gives 25000 /
                                // 1000 = 25. It is stored as the entry's progress before the row
                                // is touched.
                                int progress = Math.toIntExact((100 * bytesRead) / contentLength);
                                // The list entry is replaced on the main thread in the order the
                                // broadcasts came; pos is the adapter position that onItemClick
                                // sent to the service.
                                bukuModelFirebaseList.set(pos, new BukuModelFirebase(name, url, checks, path, meta, progress));
                                // Posted a second time, so the row update runs after tasks already
                                // queued on the main thread.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // While a download runs, only the visible row's widgets
                                        // are touched. Once checks is true the row is rebound from
                                        // the updated entry.
                                        if (!checks) {
                                            Log.d("progressonreceive", String.valueOf(progress));
                                            updateProgress(pos, bytesRead, contentLength, false);
                                        } else {
                                            adapterSimple.notifyItemChanged(pos);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int posss, MaterialButton fravor) {
        String name;
        String url;
        Boolean checks;
        Long meta;
        MaterialButton fravorite;

        name = bukuModelFirebaseList.get(posss).getBukuname();
        url = bukuModelFirebaseList.get(posss).getBukuUri();
        checks = bukuModelFirebaseList.get(posss).getChecker();
        meta = bukuModelFirebaseList.get(posss).getMetadata();
        fravorite = fravor;
        // The tapped button shows Pending... until updateProgress writes a percentage at one of
        // its listed steps.
        fravorite.setText("Pending...");
        File file = getExternalFilesDir(null);
        Log.d("datasetchanged", "oNcLICKADAPTER" + "-" + String.valueOf(posss));
        // Same folder as the field newfile set in showBooks, which the receiver uses to build file
        // paths.
        final File newfile = new File(file.getAbsolutePath() + "/" + "bukuList");
        Log.d("positioninrv", String.valueOf(posss));
        if (bukuModelFirebaseList != null) {
            Log.d("positionnbutton", String.valueOf(posss));
            startService(url, newfile.getAbsolutePath(), name, posss, checks, meta);
        }
    }

    /**
     * Recomputes the integer percent and writes it to the visible row's button and progress bar
     * only at fixed steps. Example: 1,468,007 of 2,097,152 bytes gives 146,800,700 / 2,097,152 =
     * 70, a listed step, so the button reads "70% of 2.00 MB". At 48 only the layout hide and the
     * mode switch happen.
     */
    void updateProgress(int position, long bytesRead, long length, boolean isFinished) {
        long percent = 100 * bytesRead / length;
        int percentAhh = Math.toIntExact(percent);
        boolean decHelp = false;
        BukuAdapterSimple.ViewHolder viewHolderHelp =
                (BukuAdapterSimple.ViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        // The row is not laid out while scrolled off screen
        if (viewHolderHelp == null) {
            return;
        }
        LinearProgressIndicator progressBar = viewHolderHelp.itemView.findViewById(R.id.indicator);
        MaterialButton downloadbtn = viewHolderHelp.itemView.findViewById(R.id.downloadButton);
        LinearLayout afterdownloadlayout = viewHolderHelp.itemView.findViewById(R.id.afterdownloadbtn);

        // Only these percentages update the text and bar. Because the percent is truncated, a step
        // is seen only when a broadcast falls inside its 1% band, so steps can be skipped.
        switch (percentAhh) {
            case 3:
            case 10:
            case 15:
            case 20:
            case 35:
            case 47:
            case 55:
            case 65:
            case 70:
            case 85:
            case 93:
            case 96:
            case 99:
            case 100:
                decHelp = true;
                break;
            default:
                decHelp = false;
                break;
        }
        if (decHelp) {
            downloadbtn.setText(Math.toIntExact(percent) + "% of " + formatFileSize(length));
        }
        // Hidden on every call, whether or not the percent is a step.
        afterdownloadlayout.setVisibility(View.GONE);
        // The bar leaves indeterminate mode on the first call for that row.
        if (progressBar.isIndeterminate()) {
            progressBar.setIndeterminate(false);
            progressBar.show();
        }
        // API 24 and above animate the change; older versions set it directly.
        if (SDK_INT >= Build.VERSION_CODES.N) {
            if (decHelp) {
                progressBar.setProgress(Math.toIntExact(percent), true);
            }
        } else {
            if (decHelp) {
                progressBar.setProgress(Math.toIntExact(percent));
            }
        }
    }

    /**
     * Picks the largest unit whose value is strictly above 1, dividing by 1024 per step and
     * keeping two decimals. Example: 1536 gives "1.50 KB", while exactly 1024 gives "1024.00
     * Bytes" because 1.0 is not above 1.
     */
    public static String formatFileSize(long size) {
        double kb = size / 1024.0;
        double mb = kb / 1024.0;
        double gb = mb / 1024.0;
        double tb = gb / 1024.0;
        // A DecimalFormat built from a pattern uses the default locale's symbols, so the decimal
        // separator can be a comma.
        DecimalFormat dec = new DecimalFormat("0.00");
        if (tb > 1) {
            return dec.format(tb).concat(" TB");
        } else if (gb > 1) {
            return dec.format(gb).concat(" GB");
        } else if (mb > 1) {
            return dec.format(mb).concat(" MB");
        } else if (kb > 1) {
            return dec.format(kb).concat(" KB");
        } else return dec.format((double) size).concat(" Bytes");
    }

    /**
     * Treats an entry as busy when its progress is strictly between 0 and 100, so 0 and 100 both
     * count as settled. If any entry is busy, the list shakes and a toast is shown instead of
     * finishing; otherwise the activity finishes.
     */
    void CheckMethodTemporary() {
        List<Boolean> boole = new ArrayList<Boolean>();
        Boolean checkmax = false;
        for (int i = 0; i < bukuModelFirebaseList.size(); i++) {
            if (bukuModelFirebaseList.get(i).getProgress() < 100 && bukuModelFirebaseList.get(i).getProgress() > 0) {
                boole.add(i, false);
            } else {
                boole.add(i, true);
            }
        }
        Log.d("checkallll", boole.toString());
        // checkmax is false, so contains is true when at least one entry is busy.
        if (boole.contains(checkmax)) {
            animateHorizontalShake(recyclerView, 30);
            Toast.makeText(this, "Tunggu hingga semua download selesai.", Toast.LENGTH_SHORT).show();
        } else {
            finish();
        }
    }

    /**
     * Builds a keyframe array and animates the view's translationX through it over duration
     * milliseconds, with the interpolator spread over the whole run. A null dampingRatio becomes
     * 1/(shakeCount+1), and a null interpolator becomes AccelerateDecelerateInterpolator.
     */
    public void animateHorizontalShake(View view, float shakeIntensity, int shakeCount, Float dampingRatio, long duration, Interpolator interpolator) {
        if (interpolator == null) {
            interpolator = new AccelerateDecelerateInterpolator();
        }
        if (dampingRatio == null) {
            dampingRatio = 1f / (shakeCount + 1);
        }

        List<Float> keyframes = new ArrayList<>();

        for (int i = 0; i < shakeCount; i++) {
            // Add four keyframes per iteration: centre, left, centre, right
            keyframes.add(0f);
            // Amplitude shrinks linearly with each shake: intensity 30 over three shakes with
            // ratio 0.25 gives 30, 22.5 and 15. A product of ratio and i above 1 makes it
            // negative, which swaps left and right.
            float currentIntensity = shakeIntensity * (1 - (dampingRatio * i));
            keyframes.add(-currentIntensity); // Move left
            keyframes.add(0f);
            keyframes.add(currentIntensity); // Move right
        }

        // Final adjustment to ensure we return to the start position
        keyframes.add(0f);

        // Four values per shake plus the closing zero, so three shakes give 13 values.
        float[] keyframesArray = new float[keyframes.size()];
        for (int i = 0; i < keyframes.size(); i++) {
            keyframesArray[i] = keyframes.get(i);
        }

        ValueAnimator animator = ValueAnimator.ofFloat(keyframesArray);
        animator.addUpdateListener(animation -> {
            float offsetX = (float) animation.getAnimatedValue();
            view.setTranslationX(offsetX);
        });
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Three shakes over 1000 ms with default damping. Intensity 30 gives 0, -30, 0, 30, 0, -22.5,
     * 0, 22.5, 0, -15, 0, 15, 0.
     */
    public void animateHorizontalShake(View view, float shakeIntensity) {
        animateHorizontalShake(view, shakeIntensity, 3, null, 1000, new AccelerateDecelerateInterpolator());
    }
}
