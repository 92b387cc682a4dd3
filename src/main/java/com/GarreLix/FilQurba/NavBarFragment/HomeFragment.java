/*
 * Builds the app's home screen, which does four jobs. It shows category cards that open list
 * screens, and a search box that queries the local doa database and opens the picked entry in a
 * viewer chosen from its name. It also offers a Firebase email login that turns on a developer
 * mode, and an upload action that copies the SQLite database files to Firebase Storage. The
 * developer mode is held in three places that the login, logout and resume paths keep in step: the
 * signed-in Firebase user, the DEVELOPER preference and the visibility of the update button.
 * onCreateView must run before onResume, because onResume uses the views and the preference editor
 * it assigns.
 */
package com.GarreLix.FilQurba.NavBarFragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GarreLix.FilQurba.Doa.DoaView;
import com.GarreLix.FilQurba.Hilal.HilalActivity;
import com.GarreLix.FilQurba.Listing.listbuku;
import com.GarreLix.FilQurba.Listing.listdoa;
import com.GarreLix.FilQurba.Listing.listdoaharian;
import com.GarreLix.FilQurba.Listing.listmunajat;
import com.GarreLix.FilQurba.Listing.listsolat;
import com.GarreLix.FilQurba.Listing.listtaqibsolat;
import com.GarreLix.FilQurba.Listing.listziarah;
import com.GarreLix.FilQurba.MawaddahDB.DoaDB.DoaDatabase;
import com.GarreLix.FilQurba.MawaddahDB.DoaDB.DoaModal;
import com.GarreLix.FilQurba.MawaddahDB.DoaDB.ViewModalDoa;
import com.GarreLix.FilQurba.MawaddahDB.TaqibDB.ViewModalTaqib;
import com.GarreLix.FilQurba.MawaddahDB.ZiarahDB.ViewModalZiarah;
import com.GarreLix.FilQurba.Munajat.MunajatView;
import com.GarreLix.FilQurba.R;
import com.GarreLix.FilQurba.Solat.solatayat;
import com.GarreLix.FilQurba.Solat.solatghufaylah;
import com.GarreLix.FilQurba.Solat.solatkamilah;
import com.GarreLix.FilQurba.Solat.solatmayat;
import com.GarreLix.FilQurba.Solat.solatmohonbantuanfatima;
import com.GarreLix.FilQurba.Solat.solattahajjud;
import com.GarreLix.FilQurba.TaqibatSolat.TaqibView;
import com.GarreLix.FilQurba.Utility.SearchAdapter;
import com.GarreLix.FilQurba.Utility.SingleToast;
import com.GarreLix.FilQurba.Utility.UserModel;
import com.GarreLix.FilQurba.Utility.ViewEvent;
import com.GarreLix.FilQurba.Ziarah.ZiarahView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements View.OnClickListener itself so one onClick method can serve all eight category cards,
 * told apart by view id.
 */
public class HomeFragment extends Fragment implements View.OnClickListener{
    List<UserModel> userModelList = new ArrayList<>();
    TextView days,months,years,gregDays,gregMonths,gregYears;
    CheckBox devswitch;
    ArrayList<String> recitationname = new ArrayList<>();
    RecyclerView simplerv,recyclerView;
    SearchView editText;
    SharedPreferences prefs1;
    SharedPreferences.Editor editor;
    RecommendedRV adapter1;
    RecommendedRV2 adapter2;
    FloatingActionButton cardView,logindev;
    SearchAdapter searchAdapter;
    /**
     * Written as "On" on login or resume with a signed-in user and as "Off" on logout; this class
     * never reads it.
     */
    String checker;
    Button update;
    Boolean devcheck;
    FirebaseStorage storage;
    FirebaseAuth mAuth;
    StorageReference storageReference;
    ViewModalDoa viewModalDoa;
    ViewModalTaqib viewModalTaqib;
    ViewModalZiarah viewModalZiarah;
    /**
     * Holds the LiveData of the latest search so the next search can detach its observers before
     * replacing it.
     */
    LiveData<List<DoaModal>> searchLiveData;

    /**
     * Turns developer mode on whenever a Firebase user is already signed in, for example after
     * returning from another screen. It never turns the mode off; only the logout branch of the
     * login button does that.
     */
    @Override
    public void onResume() {
        super.onResume();
        // mAuth is assigned in onCreateView, so the null check guards a resume that runs before
        // any view was created.
        if(mAuth != null && mAuth.getCurrentUser() != null){
            logindev.setColorFilter(ContextCompat.getColor(getActivity(), R.color.NEWOlive));
            devswitch.setChecked(true);
            checker = "On";
            // The preference is stored through both apply and commit, so DEVELOPER is saved as
            // true.
            editor.putBoolean("DEVELOPER", true);
            editor.apply();
            editor.commit();
            update.setVisibility(View.VISIBLE);
        }
    }

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Sets up Firebase handles, inflates the layout and wires every control. Until onResume runs,
     * the developer checkbox only mirrors the saved DEVELOPER preference and the update button
     * stays hidden.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        storage = FirebaseStorage.getInstance();
        storageReference = storage.getReference();
        mAuth = FirebaseAuth.getInstance();
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // SYSTEM_UI_FLAG_HIDE_NAVIGATION hides the system navigation bar, which Android shows
        // again once the user touches the screen.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // A single ViewEvent is created here and posted again on every click of the calendar
        // button.
        ViewEvent viewEvent = new ViewEvent("showCal");
        cardView = view.findViewById(R.id.calbutton);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(viewEvent);
            }
        });

        // Group reading opens through the "signOut" event, on which MainActivity shows GroupReadPager.
        view.findViewById(R.id.groupread).setOnClickListener(v -> EventBus.getDefault().post(new ViewEvent("signOut")));

        logindev = view.findViewById(R.id.logindev);

        editText = view.findViewById(R.id.filterEditText);
        // Without a maximum width of Integer.MAX_VALUE, an expanded SearchView keeps its default
        // cap and does not fill the row.
        editText.setMaxWidth(Integer.MAX_VALUE);
        editText.setQueryHint("Cari..");

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(true);
        // Keeps up to 20 off-screen result rows bound, so scrolling back through a short result
        // list does not rebind them.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The results list starts hidden and appears only after a query is submitted.
        recyclerView.setVisibility(View.GONE);

        update = view.findViewById(R.id.updateONLINE);
        // Hidden by default; only the login success path and onResume show it, and only when a
        // Firebase user is present.
        update.setVisibility(View.GONE);

        // Masks uiMode down to its night bits to pick the day or night rounded background. An
        // undefined night mode matches neither case, so the layout's default backgrounds stay.
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                editText.setBackgroundResource(R.drawable.roundedbottomnav);
                recyclerView.setBackgroundResource(R.drawable.roundedbottomnav);
                break;

            case Configuration.UI_MODE_NIGHT_YES:
                editText.setBackgroundResource(R.drawable.roundedbottomnav_night);
                recyclerView.setBackgroundResource(R.drawable.roundedbottomnav_night);
                break;
        }

        devswitch = view.findViewById(R.id.developerswitch);
        prefs1 = PreferenceManager.getDefaultSharedPreferences(getActivity());
        editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();

        // Defaults to false when the key has never been written, so a fresh install starts with
        // the checkbox unchecked.
        boolean developer = prefs1.getBoolean("DEVELOPER",false);
        devswitch.setChecked(developer);

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling getWritableDatabase opens the database file if it is not already open,
                // so the path refers to an existing file.
                String path = DoaDatabase.getInstance(getActivity()).getOpenHelper().getWritableDatabase().getPath();
                // SQLite in write-ahead-log mode keeps recent changes in the -wal and -shm files
                // next to the main file, so all three are sent together to capture the current
                // state.
                String pathshm = path+"-shm";
                String pathwal = path+"-wal";
                Log.d("pathdb",path);
                File database = new File(path);
                File databaseshm = new File(pathshm);
                File databasewal = new File(pathwal);
                UploadToFirebase(database,databaseshm,databasewal);
            }
        });

        // Acts as a toggle. With no signed-in user it opens the login dialog; with a user it signs
        // out and undoes each developer-mode change that login made.
        logindev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mAuth != null){
                    if (mAuth.getCurrentUser() == null){
                        showDialog();
                    } else {
                        // The dark green tint marks the signed-out state, and the olive tint used
                        // elsewhere marks the signed-in state.
                        logindev.setColorFilter(ContextCompat.getColor(getActivity(), R.color.NEWdarkGREEN));
                        mAuth.signOut();
                        devswitch.setChecked(false);
                        checker = "Off";
                        editor.putBoolean("DEVELOPER", false);
                        editor.apply();
                        editor.commit();
                        update.setVisibility(View.GONE);
                        Toast.makeText(getActivity(),"Logout", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Opens the database once as the view is created and logs its path.
        String dbpath = DoaDatabase.getInstance(getActivity()).getOpenHelper().getWritableDatabase().getPath();
        Log.d("pathdb",dbpath);

        // ViewModelProvider is given the host activity, so each ViewModel is scoped to that
        // activity and shared with any other fragment that asks it for the same class.
        viewModalDoa = new ViewModelProvider(getActivity()).get(ViewModalDoa.class);
        viewModalTaqib = new ViewModelProvider(getActivity()).get(ViewModalTaqib.class);
        viewModalZiarah = new ViewModelProvider(getActivity()).get(ViewModalZiarah.class);

        searchAdapter = new SearchAdapter();
        recyclerView.setAdapter(searchAdapter);



        // Searching runs only on submit. Typing alone does not query the database; it can only
        // hide the results once the box is empty.
        editText.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves SearchView to carry out its own default submit handling
                // after the search starts.
                SearchIt(query);
                recyclerView.setVisibility(View.VISIBLE);
                return false;
            }


            @Override
            public boolean onQueryTextChange(String newText) {
                // INVISIBLE hides the results but keeps their layout space, unlike the GONE used
                // after an item is picked.
                if (newText.equals("")){
                    recyclerView.setVisibility(View.INVISIBLE);
                }
                return false;
            }
        });

        // Expands the SearchView when any part of it is tapped, not only its search icon.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setIconified(false);
            }
        });

        // Sends the tapped result to a viewer chosen by the first letter of its name, which is
        // case-sensitive. D goes to DoaView, Z to ZiarahView, T to TaqibView, M to MunajatView and
        // S goes to the prayer switch below. Each viewer gets the name, URL and reciter under its
        // own extra keys. A name beginning with any other character opens nothing.
        searchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DoaModal doaModal, View view) {
                // For example, a name starting with "D" matches this branch; the same name
                // starting with a lowercase "d" matches no branch.
                if(doaModal.getDoaname().charAt(0) == 'D'){
                    Intent intent = new Intent(getActivity(), DoaView.class);
                    intent.putExtra("DOANAME",doaModal.getDoaname());
                    intent.putExtra("DOA_URL",doaModal.getDoa_url());
                    intent.putExtra("RECITER_NAME",doaModal.getRecitername());
                    startActivity(intent);
                } else if (doaModal.getDoaname().charAt(0) == 'Z'){
                    Intent intent = new Intent(getActivity(), ZiarahView.class);
                    intent.putExtra("ZIARAHNAME",doaModal.getDoaname());
                    intent.putExtra("ZIARAH_URL",doaModal.getDoa_url());
                    intent.putExtra("RECITER_NAME",doaModal.getRecitername());
                    startActivity(intent);
                } else if (doaModal.getDoaname().charAt(0) == 'T'){
                    Intent intent = new Intent(getActivity(), TaqibView.class);
                    intent.putExtra("TAQIBNAME",doaModal.getDoaname());
                    intent.putExtra("TAQIB_URL",doaModal.getDoa_url());
                    intent.putExtra("RECITER_NAME",doaModal.getRecitername());
                    startActivity(intent);
                } else if (doaModal.getDoaname().charAt(0) == 'M'){
                    Intent intent = new Intent(getActivity(), MunajatView.class);
                    intent.putExtra("MUNAJATNAME",doaModal.getDoaname());
                    intent.putExtra("MUNAJAT_URL",doaModal.getDoa_url());
                    intent.putExtra("RECITER_NAME",doaModal.getRecitername());
                    startActivity(intent);
                } else if (doaModal.getDoaname().charAt(0) == 'S'){
                    // Names starting with 'S' act only on an exact match with one of
                    // these titles. Any other 'S' name falls through, and the search is still
                    // cleared below.
                    switch (doaModal.getDoaname()){
                        case "Solat Ayat":
                            Intent intentsa = new Intent(getActivity(), solatayat.class);
                            intentsa.putExtra("SOLATNAME", doaModal.getDoaname());
                            startActivity(intentsa);
                            break;

                        case "Solat Kamilah":
                            Intent intents3a = new Intent(getActivity(), solatkamilah.class);
                            intents3a.putExtra("SOLATNAME", doaModal.getDoaname());
                            startActivity(intents3a);
                            break;

                        case "Solat Tahajjud":
                            Intent intentst = new Intent(getActivity(), solattahajjud.class);
                            intentst.putExtra("SOLATNAME", doaModal.getDoaname());
                            startActivity(intentst);
                            break;

                        case "Solat Mayat":
                            Intent intentsm = new Intent(getActivity(), solatmayat.class);
                            intentsm.putExtra("SOLATNAME", doaModal.getDoaname());
                            startActivity(intentsm);
                            break;

                        case "Solat Ghufaylah":
                            Intent intents2g = new Intent(getActivity(), solatghufaylah.class);
                            intents2g.putExtra("SOLATNAME", doaModal.getDoaname());
                            startActivity(intents2g);
                            break;

                        case "Solat Mohon Bantuan":
                            startActivity(new Intent(getActivity(), solatmohonbantuanfatima.class).putExtra("SOLATNAME", doaModal.getDoaname()));
                            break;

                        case "Solat Jaafar At-Tayyar":
                            Toast.makeText(getActivity(), "Dalam proses penambahan.", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }

                // Runs after every branch, so the search is closed and emptied even when no screen
                // was opened.
                recyclerView.setVisibility(View.GONE);
                editText.setQuery("",false);
                editText.setIconified(true);
            }
        });

        CardView doacard = view.findViewById(R.id.doacard);
        doacard.setOnClickListener(this);

        CardView ziarahcard = view.findViewById(R.id.ziarahcard);
        ziarahcard.setOnClickListener(this);

        CardView taqibsolatcard = view.findViewById(R.id.taqibsolatcard);
        taqibsolatcard.setOnClickListener(this);

        CardView munajatcard = view.findViewById(R.id.munajatcard);
        munajatcard.setOnClickListener(this);

        CardView bukucard = view.findViewById(R.id.bukucard);
        bukucard.setOnClickListener(this);

        CardView solatcard = view.findViewById(R.id.solatcard);
        solatcard.setOnClickListener(this);

        CardView doa_harian = view.findViewById(R.id.doa_harian);
        doa_harian.setOnClickListener(this);

        CardView hilalcard = view.findViewById(R.id.hilalcard);
        hilalcard.setOnClickListener(this);

        return view;
    }

    /**
     * Shows a login dialog built from a custom layout with email and password fields. The dialog
     * stays open after a failed attempt so the user can retry, and closes only on cancel or a
     * successful sign-in.
     */
    public void showDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.ask_dev_dialog,null);

        builder.setView(view);

        AlertDialog dialog = builder.create();

        FloatingActionButton cancelBtn = view.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(v -> dialog.dismiss());

        EditText emailET = view.findViewById(R.id.emailET);
        EditText passwordET = view.findViewById(R.id.passwordET);
        MaterialButton submit = view.findViewById(R.id.submitBtnn);

        // Both fields are trimmed first, so input made only of spaces counts as empty and is never
        // sent to Firebase.
        submit.setOnClickListener(v -> {
            String email = emailET.getText().toString().trim();
            String password = passwordET.getText().toString().trim();

            // The sign-in is attempted only when both fields are non-empty after trimming; if
            // either is empty, a toast is shown and nothing else happens.
            if (!email.equals("") && !password.equals("")){
                mAuth.signInWithEmailAndPassword(email, password)
                        .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                // On success this repeats the developer-mode setup from onResume,
                                // so the button tint, checkbox, preference and update button
                                // change at once without waiting for a resume.
                                if (task.isSuccessful()) {
                                    if (mAuth != null) {
                                        Toast.makeText(getActivity(), "Success Login", Toast.LENGTH_SHORT).show();
                                        if(mAuth != null && mAuth.getCurrentUser() != null){
                                            logindev.setColorFilter(ContextCompat.getColor(getActivity(), R.color.NEWOlive));
                                            devswitch.setChecked(true);
                                            checker = "On";
                                            editor.putBoolean("DEVELOPER", true);
                                            editor.apply();
                                            editor.commit();
                                            update.setVisibility(View.VISIBLE);
                                        }
                                        dialog.dismiss();
                                    }
                                } else {
                                    // Shows the exception's text, which includes its class name,
                                    // and leaves the dialog open.
                                    Toast.makeText(getActivity(), task.getException().toString(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            } else {
                Toast.makeText(getActivity(), "Email and password is empty.", Toast.LENGTH_SHORT).show();
            }
        });

        // requestWindowFeature takes effect only before the dialog's content is set up, so it is
        // called before show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a transparent window background, only the inflated layout's own drawing is visible
        // around the form.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
    }

    /**
     * Maps each category card's id to the list screen it opens. A view whose id is not listed is
     * ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.doacard:
                startActivity(new Intent(getActivity(), listdoa.class));
                break;
            case R.id.ziarahcard:
                startActivity(new Intent(getActivity(), listziarah.class));
                break;
            case R.id.taqibsolatcard:
                startActivity(new Intent(getActivity(), listtaqibsolat.class));
                break;
            case R.id.munajatcard:
                startActivity(new Intent(getActivity(), listmunajat.class));
                break;
            case R.id.bukucard:
                startActivity(new Intent(getActivity(), listbuku.class));
                break;
            case R.id.solatcard:
                startActivity(new Intent(getActivity(), listsolat.class));
                break;
            case R.id.doa_harian:
                startActivity(new Intent(getActivity(), listdoaharian.class));
                break;
            case R.id.hilalcard:
                startActivity(new Intent(getActivity(), HilalActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        userModelList.clear();
    }

    /**
     * Removes repeated entries while keeping the order in which each first appears, using
     * UserModel's equals and hashCode. The list passed in is changed in place, and that same list
     * is returned; for example, [a, b, a, c] becomes [a, b, c].
     */
    public static List<UserModel> removeDuplicates(List<UserModel> list)
    {
        Set<UserModel> set = new LinkedHashSet<>();
        // Add the elements to set
        set.addAll(list);
        // Clear the list
        list.clear();
        // add the elements of set
        // with no duplicates to the list
        list.addAll(set);
        // return the list
        return list;
    }

    /**
     * Replaces any earlier search with a new database query and sends each result list it emits to
     * the adapter. Observing with the view's lifecycle owner stops the updates when the fragment's
     * view is destroyed.
     */
    public void SearchIt(String TEXT){
        // Detaching the previous query first stops an older, still-active LiveData from later
        // overwriting the adapter with stale results.
        if (searchLiveData != null){
            searchLiveData.removeObservers(getViewLifecycleOwner());
        }
        // Room's LiveData queries emit again whenever the underlying table changes, so shown
        // results stay current while the query is observed.
        searchLiveData = DoaDatabase.getInstance(getActivity()).DoaDao().search(TEXT);
        searchLiveData.observe(getViewLifecycleOwner(), new Observer<List<DoaModal>>() {
            @Override
            public void onChanged(List<DoaModal> doaModals) {
                // A null emission is ignored, leaving the previous results in the adapter.
                if (doaModals != null){
                    searchAdapter.updateList(doaModals);
                }
            }
        });
    }

    /**
     * Uploads three files one after another: the main database, then the -wal file, then the -shm
     * file. Each upload starts only in the success callback of the one before it, so a failure
     * stops the chain and shows the exception. Each step has its own progress dialog and its own
     * success toast.
     */
    private void UploadToFirebase(File database, File databaseshm, File databasewalL) {

        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE}, 1);

        // If any file reference is null, nothing is uploaded and a "NULL" toast is shown.
        if ( database != null && databaseshm != null && databasewalL !=null) {
            // The timestamp is formatted once, so all three uploads land under one folder named
            // with the fixed prefix and that timestamp.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String currentDateandTime = sdf.format(new Date());

            // Each remote path has the form Database, then the prefixed timestamp folder, then the
            // file name.
            StorageReference reference = storageReference.child("Database")
                    .child("20.4.2-"+currentDateandTime)
                    .child("doa_database");
            StorageReference referencewal = storageReference.child("Database")
                    .child("20.4.2-"+currentDateandTime)
                    .child("doa_database-wal");
            StorageReference referenceshm = storageReference.child("Database")
                    .child("20.4.2-"+currentDateandTime)
                    .child("doa_database-shm");

            // The first progress dialog covers only the main file; it is dismissed before the next
            // upload opens its own dialog.
            ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("Memuat naik database");
            progressDialog.show();
            reference.putFile(Uri.fromFile(database))
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            progressDialog.dismiss();
                            SingleToast.show(getActivity(), "Berjaya memuat naik database!", Toast.LENGTH_SHORT);

                            ProgressDialog progressDialogwal = new ProgressDialog(getActivity());
                            progressDialogwal.setTitle("Memuat naik database-wal");
                            progressDialogwal.show();
                            // The -wal file is uploaded second, and only after the main file has
                            // succeeded.
                            referencewal.putFile(Uri.fromFile(databasewalL))
                                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                                        @Override
                                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                                            progressDialogwal.dismiss();
                                            SingleToast.show(getActivity(), "Berjaya memuat naik database-wal!", Toast.LENGTH_SHORT);

                                            ProgressDialog progressDialogshm = new ProgressDialog(getActivity());
                                            progressDialogshm.setTitle("Memuat naik database-shm");
                                            progressDialogshm.show();
                                            // The -shm file is uploaded last, so a failure here
                                            // leaves the other two files already stored.
                                            referenceshm.putFile(Uri.fromFile(databaseshm))
                                                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                                                        @Override
                                                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                                                            progressDialogshm.dismiss();
                                                            SingleToast.show(getActivity(), "Berjaya memuat naik database-shm!", Toast.LENGTH_SHORT);
                                                        }
                                                    })
                                                    .addOnFailureListener(new OnFailureListener() {
                                                        @Override
                                                        public void onFailure(@NonNull Exception e) {
                                                            progressDialogshm.dismiss();
                                                            SingleToast.show(getActivity(),e.toString(),Toast.LENGTH_SHORT);
                                                        }
                                                    }).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                                                        @Override
                                                        public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                                                            // Converts the byte counts to a percentage. For
                                                            // example, 3,000 of 12,000 bytes gives 25.0, shown
                                                            // as "Uploaded 25%"; the int cast truncates, so 99.9
                                                            // is shown as 99%.
                                                            double v = (100.0 * taskSnapshot.getBytesTransferred())/taskSnapshot.getTotalByteCount();
                                                            progressDialogshm.setMessage("Uploaded "+(int)v+"%");
                                                        }
                                                    });  /////////////////////////////ENDREFSHM
                                        }
                                    })
                                    .addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(@NonNull Exception e) {
                                            progressDialogwal.dismiss();
                                            SingleToast.show(getActivity(),e.toString(),Toast.LENGTH_SHORT);
                                        }
                                    }).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                                        @Override
                                        public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                                            double v = (100.0 * taskSnapshot.getBytesTransferred())/taskSnapshot.getTotalByteCount();
                                            progressDialogwal.setMessage("Uploaded "+(int)v+"%");
                                        }
                                    });   /////////////////////////////ENDREFwal
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        // A failure of the main file ends the chain here, so neither the -wal nor
                        // the -shm file is attempted.
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            progressDialog.dismiss();
                            SingleToast.show(getActivity(),e.toString(),Toast.LENGTH_SHORT);
                        }
                    }).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                            double v = (100.0 * taskSnapshot.getBytesTransferred())/taskSnapshot.getTotalByteCount();
                            progressDialog.setMessage("Uploaded "+(int)v+"%");
                        }
                    }); //////////////////////////ENDREF
        }
        else {
            // Uses SingleToast, as the upload callbacks do, for the message shown when a file
            // reference is null.
            SingleToast.show(getActivity(), "NULL", Toast.LENGTH_SHORT);
        }
    }
}
