/*
 * Runs the app's main screen. A bottom chip bar switches among five tab fragments kept in one
 * container, and bus events can swap that container or open a calendar sheet. The sheet shows
 * today's Gregorian and Umm al-Qura Hijri dates above one list made of weekday readings and
 * Hijri-day events; tapping a Doa or Ziarah reading opens its viewer after a one-shot database
 * lookup. On each start, remote config values are compared with the installed version name to show
 * either an update dialog or an info dialog limited by a stored flag. The update path downloads an
 * APK named after the latest version, checks its package name and signing certificates against the
 * installed app, and hands it to the system installer.
 */
package com.GarreLix.FilQurba.Base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GarreLix.FilQurba.Doa.DoaView;
import com.GarreLix.FilQurba.MawaddahDB.DoaDB.DoaModal;
import com.GarreLix.FilQurba.MawaddahDB.DoaDB.ViewModalDoa;
import com.GarreLix.FilQurba.MawaddahDB.TaqibDB.ViewModalTaqib;
import com.GarreLix.FilQurba.MawaddahDB.ZiarahDB.ViewModalZiarah;
import com.GarreLix.FilQurba.MawaddahDB.ZiarahDB.ZiarahModal;
import com.GarreLix.FilQurba.NavBarFragment.FavouriteFragment;
import com.GarreLix.FilQurba.NavBarFragment.GroupReadPager;
import com.GarreLix.FilQurba.NavBarFragment.HomeFragment;
import com.GarreLix.FilQurba.NavBarFragment.HomeFragmentV2;
import com.GarreLix.FilQurba.NavBarFragment.QiblatFragment;
import com.GarreLix.FilQurba.NavBarFragment.RecommendedRV;
import com.GarreLix.FilQurba.NavBarFragment.RecommendedRV2;
import com.GarreLix.FilQurba.NavBarFragment.SizeFontFragment;
import com.GarreLix.FilQurba.R;
import com.GarreLix.FilQurba.Utility.Provider;
import com.GarreLix.FilQurba.Utility.SingleToast;
import com.GarreLix.FilQurba.Utility.ViewEvent;
import com.GarreLix.FilQurba.Ziarah.ZiarahView;
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.ismaeldivita.chipnavigation.ChipNavigationBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity {


    /**
     * Must equal the literal 1001 passed in checkPermissionStorage, because
     * onRequestPermissionsResult routes that request's answer by this value.
     */
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 1001;
    private String cur_date;
    private String DownloadTitle;
    private long DownloadID;
    private Button devswitch;

    //Recommended_Adpater
    public RecommendedRV adapter1;
    /**
     * Both adapters are rebuilt for each calendar sheet. adapter1 always holds the weekday
     * readings, adapter2 holds the Hijri-day events or stays null when the day has none, and
     * SetCal joins whichever exist.
     */
    public RecommendedRV2 adapter2;
    /**
     * Set by setOnClickRecommended and null until the first calendar sheet opens;
     * ViewModelProvider on this activity returns the same instance for a class each time, so later
     * sheets reuse them.
     */
    ViewModalDoa viewModalDoa;
    ViewModalTaqib viewModalTaqib;
    ViewModalZiarah viewModalZiarah;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;


    private FirebaseAuth mAuth = FirebaseAuth.getInstance();
    private ChipNavigationBar chipNavigationBar;
    private Fragment fragment = null;
    private Date currentTime;

    /**
     * Routes permission answers by request code. 1001 is the read and write storage pair asked for
     * in checkPermissionStorage, and its grant starts checkForUpdate; 1919 is the notification
     * request from onCreate and only shows a toast. Both storage entries must be granted to count,
     * and any other request code is ignored.
     */
    @Override

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case STORAGE_PERMISSION_REQUEST_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted, yay! For Storage Access only!
                    checkForUpdate();

                } else {

                    // permission denied
                    Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Same code that onCreate passes to checkPermission for POST_NOTIFICATIONS.
            case 1919: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(MainActivity.this, "Notification Permission Granted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainActivity.this, "Notification Permission Denied", Toast.LENGTH_SHORT).show();

                }
                break;
            }
        }

    }

    /**
     * Registering here and unregistering in onStop means bus events reach onEvent only between
     * start and stop.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);

        // Runs on every start and ends in checkForUpdate, so the update or info dialog can come up
        // again each time the activity returns to view.
        initFirebaseRemoteConfig();


    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * MAIN thread mode delivers the event on the UI thread, which the fragment transactions and
     * the dialog below need. The message string picks the action, and any other message does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViewEvent viewData) {

        if (viewData.getMessage().equals("signOut")) {
            Log.d("signoutmain", "Sdsd");
            // replace() removes every fragment in the container, including the five added in
            // onCreate, and puts the new one in their place; a tab's chip puts its tab back.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmet_container, new GroupReadPager(), "fragmemtGR").commit();

        } else if (viewData.getMessage().equals("RefreshQiblatFragment")) {
            // The new QiblatFragment is a separate instance from the tab fragments held by the
            // chip listener; it takes the container the same way the signOut case does.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmet_container, new QiblatFragment(), "fragmemtGR").commit();


        } else if (viewData.getMessage().equals("showCal")) {

            // A new sheet and view are built for each showCal event, so the dates, lists and click
            // handler always match the moment the sheet was opened.
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(
                    MainActivity.this, R.style.BottomSheetDialogTheme
            );
            View bottomSheetView = LayoutInflater.from(getApplicationContext())
                    .inflate(
                            R.layout.layout_sheet_bottom,
                            (LinearLayout) findViewById(R.id.container_sheets));

            TextView days = bottomSheetView.findViewById(R.id.dayshijri);
            TextView months = bottomSheetView.findViewById(R.id.monthshijri);
            TextView years = bottomSheetView.findViewById(R.id.yearshijri);
            TextView greg_days = bottomSheetView.findViewById(R.id.gregDays);
            TextView greg_months = bottomSheetView.findViewById(R.id.gregMonths);
            TextView greg_years = bottomSheetView.findViewById(R.id.gregYears);
            RecyclerView simplerv = bottomSheetView.findViewById(R.id.simplerv);
            // RecyclerView lays out no rows without a layout manager, so it is set before SetCal
            // attaches the adapter.
            simplerv.setLayoutManager(new LinearLayoutManager(this));
            simplerv.setEnabled(true);
            // SetCal builds adapter1 and adapter2, so it has to run before setOnClickRecommended,
            // which attaches the click handler to the adapter1 that SetCal leaves behind.
            SetCal(days, months, years, greg_days, greg_months, greg_years, bottomSheetView, simplerv);
            setOnClickRecommended();

            bottomSheetDialog.setContentView(bottomSheetView);
            bottomSheetDialog.show();
        }

    }

    /**
     * Fills the six date fields and builds the list for today. The Gregorian values come from a
     * default-zone Calendar; the Hijri values come from a UmmalquraCalendar for the current
     * instant. The Hijri day and month choose the events, and the weekday chooses the readings.
     * The two lists are chained into one ConcatAdapter with the readings first.
     */
    public void SetCal(TextView days, TextView months, TextView years, TextView greg_days, TextView greg_months, TextView greg_years, View bottomSheetView, RecyclerView simplerv) {
        Calendar calendar = Calendar.getInstance();

        String currentDay = Integer.toString(calendar.get(Calendar.DATE));
        String currentMonth = Integer.toString(calendar.get(Calendar.MONTH));
        String currentYear = Integer.toString(calendar.get(Calendar.YEAR));

        // MMMM spells the month name out in the device's default locale.
        SimpleDateFormat dateFormatMonth = new SimpleDateFormat("MMMM");
        String sMonth = dateFormatMonth.format(calendar.getTime());

        greg_days.setText(currentDay);
        greg_months.setText(sMonth);
        greg_years.setText(currentYear);

        // UmmalquraCalendar is a Calendar whose fields hold the Hijri date for the same instant,
        // so DATE, MONTH and YEAR read from uCal are Hijri values.
        UmmalquraCalendar uCal = new UmmalquraCalendar();

        String currentDay2 = Integer.toString(uCal.get(Calendar.DATE));
        String currentYear2 = Integer.toString(uCal.get(Calendar.YEAR));

        days.setText(currentDay2);


        SimpleDateFormat dateFormatMonth2 = new SimpleDateFormat("", Locale.ENGLISH);
        // setCalendar makes the formatter read its fields from uCal, so MMMM gives the Hijri month
        // name, in English because of the locale passed above.
        dateFormatMonth2.setCalendar(uCal);
        dateFormatMonth2.applyPattern("MMMM");

        months.setText(dateFormatMonth2.format(uCal.getTime()));
        years.setText(currentYear2);

        Calendar c = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which are the keys DailyDataSet
        // uses.
        Integer dayofweek = c.get(Calendar.DAY_OF_WEEK);

        // MONTH is zero-based, so the first Hijri month is 0 and the last is 11, matching the
        // outer keys in MonthlyEventSet; for example, the 21st of the ninth month arrives as (21,
        // 8).
        MonthlyEventSet(uCal.get(Calendar.DATE), uCal.get(Calendar.MONTH));
        DailyDataSet(dayofweek);

        // Concat Adapter
        ConcatAdapter concatAdapter;
        // adapter2 is null on a Hijri day with no events, and then only the weekday readings are
        // shown. adapter1 is always set, because every DAY_OF_WEEK value has a list in
        // DailyDataSet.
        if (adapter2 != null) {
            concatAdapter = new ConcatAdapter(adapter1, adapter2);
        } else {
            concatAdapter = new ConcatAdapter(adapter1);
        }
        simplerv.setAdapter(concatAdapter);


    }

    /**
     * Each click adds an observer that removes itself on its first result, so a tap opens its
     * reading once and later changes to that row open nothing.
     */
    private void setOnClickRecommended() {

        viewModalDoa = new ViewModelProvider(this).get(ViewModalDoa.class);
        viewModalTaqib = new ViewModelProvider(this).get(ViewModalTaqib.class);
        viewModalZiarah = new ViewModelProvider(this).get(ViewModalZiarah.class);


        // The handler goes only on adapter1, so the event rows from adapter2 get no click action
        // here. The row text's first letter picks the table: weekday entries start with 'D' for
        // Doa or 'Z' for Ziarah, and any other first letter does nothing.
        adapter1.setOnClick(new RecommendedRV.ItemClickListener() {
            @Override
            public void onItemClick(String text) {
                if (text.charAt(0) == 'D') {
                    // The lookup uses the full row text, so a weekday entry opens something only
                    // if it equals a stored doa name exactly; a null result opens nothing.
                    LiveData<DoaModal> found = viewModalDoa.findDoaByName(text);
                    found.observe(MainActivity.this, new Observer<DoaModal>() {
                        @Override
                        public void onChanged(DoaModal doaModal) {
                            found.removeObserver(this);
                            if (doaModal != null) {

                                Intent i;
                                // Daily prayers ("Doa Hari ...") open the same viewer as
                                // other doa.
                                if (text.contains("Doa Hari")) {
                                    i = new Intent(MainActivity.this, DoaView.class);
                                } else {
                                    i = new Intent(MainActivity.this, DoaView.class);
                                }


                                // The extras carry the stored name, URL and reciter name of the
                                // found row to the viewer.
                                i.putExtra("DOANAME",doaModal.getDoaname());
                                i.putExtra("DOA_URL",doaModal.getDoa_url());
                                i.putExtra("RECITER_NAME",doaModal.getRecitername());

                                startActivity(i);

                                Log.d("Duplicate", text);
                            }

                        }


                    });
                } else if (text.charAt(0) == 'Z') {
                    // Same one-shot lookup as the Doa branch, run against the Ziarah data by the
                    // full row text.
                    LiveData<ZiarahModal> found = viewModalZiarah.findByZiarahName(text);
                    found.observe(MainActivity.this, new Observer<ZiarahModal>() {
                        @Override
                        public void onChanged(ZiarahModal ziarahModal) {
                            found.removeObserver(this);
                            if (ziarahModal != null) {
                                Intent i = new Intent(MainActivity.this, ZiarahView.class);
                                i.putExtra("ZIARAHNAME",ziarahModal.getZiarahname());
                                i.putExtra("ZIARAH_URL",ziarahModal.getZiarah_url());
                                i.putExtra("RECITER_NAME",ziarahModal.getRecitername());
                                startActivity(i);
                                Log.d("DuplicateZ", text);
                            }

                        }


                    });
                }

            }
        });

    }

    /**
     * Maps each DAY_OF_WEEK value to that day's readings and sets adapter1 to a new RecommendedRV
     * for the matching list. Thursday is the only day without Ziarah Ashura and has Doa Kumayl
     * instead; Tuesday is the only day with three entries. For example, dayofweek 5 gives Doa Hari
     * Khamis and Doa Kumayl.
     */
    private void DailyDataSet(Integer dayofweek) {

        Map<Integer, List<String>> listMap = new HashMap<Integer, List<String>>();
        List<String> sunday = Arrays.asList("Doa Hari Ahad", "Ziarah Ashura");
        List<String> monday = Arrays.asList("Doa Hari Isnin", "Ziarah Ashura");
        List<String> tuesday = Arrays.asList("Doa Hari Selasa", "Doa Tawassul", "Ziarah Ashura");
        List<String> wednesday = Arrays.asList("Doa Hari Rabu", "Ziarah Ashura");
        List<String> thursday = Arrays.asList("Doa Hari Khamis", "Doa Kumayl");
        List<String> friday = Arrays.asList("Doa Hari Jumaat", "Ziarah Ashura");
        List<String> saturday = Arrays.asList("Doa Hari Sabtu", "Ziarah Ashura");

        listMap.put(1, sunday);
        listMap.put(2, monday);
        listMap.put(3, tuesday);
        listMap.put(4, wednesday);
        listMap.put(5, thursday);
        listMap.put(6, friday);
        listMap.put(7, saturday);

        // The loop visits all seven keys and builds the adapter only for the one matching
        // dayofweek; since dayofweek is always 1 to 7, exactly one key matches and adapter1 is
        // replaced.
        for (Integer siti : listMap.keySet()) {

            if (siti == dayofweek) {
                adapter1 = new RecommendedRV(this, listMap.get(dayofweek));
            }
        }


    }

    /**
     * Holds the Hijri commemorations keyed first by zero-based month and then by day of month, and
     * sets adapter2 to a RecommendedRV2 for the list on the given date. For example, (10, 0) finds
     * month 0, day 10 and yields its two entries. (2, 0) finds month 0 but no day 2, so adapter2
     * stays null.
     */
    private void MonthlyEventSet(Integer dayofmonth, Integer month) {

        Map<Integer, Map<Integer, List<String>>> listMap2 = new HashMap<Integer, Map<Integer, List<String>>>();

        // Each month maps a day to the names shown that day. A day may list several events, and a
        // later put with the same day would replace the earlier list.
        Map<Integer, List<String>> Muharram = new HashMap<Integer, List<String>>();
        List<String> Muharram10 = Arrays.asList("Kesyahidan Imam Husayn AS", "Ashura");
        List<String> Muharram25 = Arrays.asList("Kesyahidan Imam Ali Zainal Abidin AS");
        Muharram.put(10, Muharram10);
        Muharram.put(25, Muharram25);


        Map<Integer, List<String>> Safar = new HashMap<Integer, List<String>>();
        List<String> Safar23 = Arrays.asList("Kesyahidan Fatimah binti Asad AS");
        List<String> Safar28 = Arrays.asList("Kesyahidan Imam Hasan AS", "Kesyahidan Nabi Muhammad SAW");
        List<String> Safar7 = Arrays.asList("Hari Kelahiran Imam Musa Al Kazim AS");
        List<String> Safar13 = Arrays.asList("Kesyahidan Sakina bint al-Husayn AS");
        List<String> Safar17 = Arrays.asList("Kesyahidan Imam Ali Ar-Ridha AS");
        List<String> Safar20 = Arrays.asList("Arbain");
        Safar.put(28, Safar28);
        Safar.put(23, Safar23);
        Safar.put(7, Safar7);
        Safar.put(13, Safar13);
        Safar.put(17, Safar17);
        Safar.put(20, Safar20);


        Map<Integer, List<String>> Rabiulawal = new HashMap<Integer, List<String>>();
        List<String> Rabiulawal8 = Arrays.asList("Kesyahidan Imam Hasan Askari AS");
        List<String> Rabiulawal9 = Arrays.asList("Hari Raya Zahra", "Hari Permulaan Imamah Imam Zaman AJTFS");
        List<String> Rabiulawal17 = Arrays.asList("Hari Kelahiran Nabi Muhammad SAW", "Hari Kelahiran Imam Jaafar AS");
        Rabiulawal.put(8, Rabiulawal8);
        Rabiulawal.put(9, Rabiulawal9);
        Rabiulawal.put(17, Rabiulawal17);


        Map<Integer, List<String>> RabiulThani = new HashMap<Integer, List<String>>();
        List<String> RabiulThani8 = Arrays.asList("Kesyahidan Sayyidah Fatimah Az Zahra SA (1)", "Kelahiran Imam Hassan Askari AS");
        List<String> RabiulThani10 = Arrays.asList("Kesyahidan Sayyidah Fatimah al-Ma'sumah SA");
        List<String> RabiulThani12 = Arrays.asList("Kesyahidan Sayyidah Fatimah al-Ma'sumah SA");

        RabiulThani.put(8, RabiulThani8);
        RabiulThani.put(10, RabiulThani10);
        RabiulThani.put(12, RabiulThani12);


        Map<Integer, List<String>> JumArula = new HashMap<Integer, List<String>>();
        List<String> JumArula5 = Arrays.asList("Kelahiran Sayyidah Zaynab AS");
        List<String> JumArula13 = Arrays.asList("Kesyahidan Sayyidah Fatimah Az Zahra SA (2)");
        List<String> JumArula15 = Arrays.asList("Kelahiran Imam Ali Zainal Abidin AS");
        JumArula.put(5, JumArula5);
        JumArula.put(13, JumArula13);
        JumArula.put(15, JumArula15);


        Map<Integer, List<String>> JummadiusSani = new HashMap<Integer, List<String>>();
        List<String> JummadiusSani3 = Arrays.asList("Kesyahidan Sayyidah Fatimah Az Zahra SA (3)");
        List<String> JummadiusSani20 = Arrays.asList("Kelahiran Sayyidah Fatimah Az Zahra SA");
        List<String> JummadiusSani13 = Arrays.asList("Kesyahidan Sayyidah Ummul Banin SA");
        JummadiusSani.put(3, JummadiusSani3);
        JummadiusSani.put(20, JummadiusSani20);
        JummadiusSani.put(13, JummadiusSani13);


        Map<Integer, List<String>> Rajab = new HashMap<Integer, List<String>>();
        List<String> Rajab1 = Arrays.asList("Kelahiran Imam Baqir AS");
        List<String> Rajab3 = Arrays.asList("Kesyahidan Imam Ali Naqi AS");
        List<String> Rajab2 = Arrays.asList("Kelahiran Imam Ali Naqi AS");
        List<String> Rajab5 = Arrays.asList("Kelahiran Imam Ali Naqi AS");
        List<String> RajabFri7 = Arrays.asList("Solat Sunat");
        List<String> Rajab10 = Arrays.asList("Kelahiran Imam Muhammad Al-Jawad AS");
        List<String> Rajab13 = Arrays.asList("Kelahiran Imam Ali AS");
        List<String> Rajab15 = Arrays.asList("Kesyahidan Sayyidah Zainab AS");
        List<String> Rajab25 = Arrays.asList("Kesyahidan Imam Musa Al-Kazim AS");
        List<String> Rajab26 = Arrays.asList("Kesyahidan Hazrat Abu Talib AS");
        List<String> Rajab27 = Arrays.asList("Hari Mab'ats");
        Rajab.put(1, Rajab1);
        Rajab.put(3, Rajab3);
        Rajab.put(2, Rajab2);
        Rajab.put(5, Rajab5);
        Rajab.put(7, RajabFri7);
        Rajab.put(10, Rajab10);
        Rajab.put(13, Rajab13);
        Rajab.put(15, Rajab15);
        Rajab.put(25, Rajab25);
        Rajab.put(26, Rajab26);
        Rajab.put(27, Rajab27);


        Map<Integer, List<String>> Shaaban = new HashMap<Integer, List<String>>();
        List<String> Shaaban3 = Arrays.asList("Kelahiran Imam Husayn AS");
        List<String> Shaaban4 = Arrays.asList("Kelahiran Hazrat Abbas AS");
        List<String> Shaaban5 = Arrays.asList("Kelahiran Imam Ali Zainal Abidin AS");
        List<String> Shaaban15 = Arrays.asList("Kelahiran Imam Mahdi Al-Qaim AJTFS");
        Shaaban.put(3, Shaaban3);
        Shaaban.put(4, Shaaban4);
        Shaaban.put(5, Shaaban5);
        Shaaban.put(15, Shaaban15);


        Map<Integer, List<String>> Ramadhan = new HashMap<Integer, List<String>>();
        List<String> Ramadhan10 = Arrays.asList("Kesyahidan Sayyidah Khadija SA");
        List<String> Ramadhan15 = Arrays.asList("Kelahiran Imam Hassan AS", "Doa Mujeer");
        List<String> Ramadhan13 = Arrays.asList("Doa Mujeer");
        List<String> Ramadhan14 = Arrays.asList("Doa Mujeer");
        List<String> Ramadhan19 = Arrays.asList("Laylatul Qadar");
        List<String> Ramadhan21 = Arrays.asList("Kesyahidan Imam Ali AS", "Laylatul Qadar");
        List<String> Ramadhan23 = Arrays.asList("Laylatul Qadar");
        Ramadhan.put(10, Ramadhan10);
        Ramadhan.put(15, Ramadhan15);
        Ramadhan.put(13, Ramadhan13);
        Ramadhan.put(14, Ramadhan14);
        Ramadhan.put(19, Ramadhan19);
        Ramadhan.put(21, Ramadhan21);
        Ramadhan.put(23, Ramadhan23);


        Map<Integer, List<String>> Shawwal = new HashMap<Integer, List<String>>();
        List<String> Shawwal1 = Arrays.asList("Hari Raya Syawal");
        List<String> Shawwal8 = Arrays.asList("Penghancuran perkuburan Baqi' di Madinah");
        List<String> Shawwal15 = Arrays.asList("Kematian Shah Abdul Azim");
        List<String> Shawwal25 = Arrays.asList("Kesyahidan Imam Jaafar AS");
        List<String> Shawwal23 = Arrays.asList("Kesyahidan Hazrat Hamzah AS");
        List<String> Shawwal29 = Arrays.asList("Kelahiran Hazrat Abu Talib AS");
        Shawwal.put(1, Shawwal1);
        Shawwal.put(8, Shawwal8);
        Shawwal.put(15, Shawwal15);
        Shawwal.put(23, Shawwal23);
        Shawwal.put(25, Shawwal25);
        Shawwal.put(29, Shawwal29);


        Map<Integer, List<String>> ZulQaad = new HashMap<Integer, List<String>>();
        List<String> Zulqaad1 = Arrays.asList("Kelahiran Sayyidah Fatimah Ma'sumah SA");
        List<String> Zulqaad11 = Arrays.asList("Kelahiran Imam Ali Ridha AS");
        List<String> Zulqaad25 = Arrays.asList("Dahwul Ard");
        List<String> Zulqaad23 = Arrays.asList("Kesyahidan Imam Ali Ridha AS");
        List<String> Zulqaad29 = Arrays.asList("Kesyahidan Imam Jawad AS");
        ZulQaad.put(1, Zulqaad1);
        ZulQaad.put(11, Zulqaad11);
        ZulQaad.put(25, Zulqaad25);
        ZulQaad.put(23, Zulqaad23);
        ZulQaad.put(29, Zulqaad29);


        Map<Integer, List<String>> ZulHijjah = new HashMap<Integer, List<String>>();
        List<String> Zulhijjah7 = Arrays.asList("Kesyahidan Imam Baqir AS");
        List<String> Zulhijjah8 = Arrays.asList("Malam Arafah");
        List<String> Zulhijjah9 = Arrays.asList("Hari Arafah");
        List<String> Zulhijjah10 = Arrays.asList("Hari Raya Aidil Adha");
        List<String> Zulhijjah15 = Arrays.asList("Kelahiran Imam Ali al-Hadi AS");
        List<String> Zulhijjah18 = Arrays.asList("Hari Raya Ghadir");
        List<String> Zulhijjah24 = Arrays.asList("Hari Raya Mubahila");
        List<String> Zulhijjah27 = Arrays.asList("Kelahiran Imam Ali al-Hadi AS");
        ZulHijjah.put(7, Zulhijjah7);
        ZulHijjah.put(8, Zulhijjah8);
        ZulHijjah.put(9, Zulhijjah9);
        ZulHijjah.put(10, Zulhijjah10);
        ZulHijjah.put(15, Zulhijjah15);
        ZulHijjah.put(27, Zulhijjah27);
        ZulHijjah.put(18, Zulhijjah18);
        ZulHijjah.put(24, Zulhijjah24);


        // Outer keys follow the zero-based Calendar.MONTH of UmmalquraCalendar; shifting them by
        // one would show every month's events in the neighbouring month.
        listMap2.put(0, Muharram); // Muharram
        listMap2.put(1, Safar); // Safar
        listMap2.put(2, Rabiulawal); //Rabiul
        listMap2.put(3, RabiulThani); //R AKHIR
        listMap2.put(4, JumArula); //Jummadil
        listMap2.put(5, JummadiusSani); //Jummadil AKHIR
        listMap2.put(6, Rajab); //Rajab
        listMap2.put(7, Shaaban); //Shaaban
        listMap2.put(8, Ramadhan); //Ramadhan
        listMap2.put(9, Shawwal); //Shawwal
        listMap2.put(10, ZulQaad); //ZulQaad
        listMap2.put(11, ZulHijjah); //ZulHijjah


        // Cleared first because adapter2 is kept between sheets; without this, an earlier day's
        // events would still show on a day that has none.
        adapter2 = null;
        for (Map.Entry<Integer, Map<Integer, List<String>>> monthly : listMap2.entrySet()) {

            Integer key = monthly.getKey();
            Map<Integer, List<String>> value = monthly.getValue();

            // Objects.equals compares the boxed month numbers by value, and only the matching
            // month's day map is searched.
            if (Objects.equals(key, month)) {
                Log.d("MONTH=INTEGER", key + " = " + month);
                Log.d("KEYSET", value.keySet().toString());
                if (value.containsKey(dayofmonth)) {
                    List<String> TodayEvents = value.get(dayofmonth);
                    Log.d("listmap.getday", TodayEvents.toString());
                    adapter2 = new RecommendedRV2(this, TodayEvents);

                } else {
                    Log.d("listmap.getday", "No event today.");

                }

            }
        }

    }

    /**
     * Order matters here: the layout is set before any view lookup, the tab fragments are
     * committed before the chip listener can switch between them, and the permission requests come
     * last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        currentTime = Calendar.getInstance().getTime();
        Log.d("currentDate", String.valueOf(currentTime));


        // Hides the navigation bar and lays content out behind the system bars; with
        // IMMERSIVE_STICKY, a swipe shows the bars for a while without clearing these flags.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);


        /*
        START OF BOTTOM NAVIGATION SETUP
         */
        chipNavigationBar = findViewById(R.id.bottom_navigation);
        // The home chip is marked before any listener is attached below, so this first selection
        // triggers no fragment switch.
        chipNavigationBar.setItemSelected(R.id.nav_home, true);
        Fragment fragment1 = new HomeFragmentV2();
        Fragment fragment2 = new SizeFontFragment();
        Fragment fragment3 = new FavouriteFragment();
        Fragment fragment4 = new QiblatFragment();
        Fragment fragment5 = new HomeFragment();//Library temp


        // One transaction puts home in the container with replace, which clears anything already
        // there, and adds the other four hidden. Because all five stay added, a tab switch only
        // hides and shows, and each fragment keeps its state. The tags name the fragments in the
        // fragment manager.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmet_container, fragment1, "HOME")
                .add(R.id.fragmet_container, fragment2, "SIZE")
                .add(R.id.fragmet_container, fragment3, "FAV")
                .add(R.id.fragmet_container, fragment4, "QIBLAT")
                .add(R.id.fragmet_container, fragment5, "LIBRARY")
                .hide(fragment2)
                .hide(fragment3)
                .hide(fragment4)
                .hide(fragment5)
                .commit();
        // A one-element array lets the anonymous listener update which fragment is shown; it
        // starts as home to match the transaction above.
        final Fragment[] active = {fragment1};

        chipNavigationBar.setOnItemSelectedListener(new ChipNavigationBar.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int id) {
                Fragment selectedFragment = null;
                // Each chip id maps to its fixed fragment instance; an unknown id returns without
                // any transaction.
                switch (id) {
                    case R.id.nav_home:
                        selectedFragment = fragment1;
                        break;
                    case R.id.fontsize:
                        selectedFragment = fragment2;
                        break;

                    case R.id.terdahulu:
                        selectedFragment = fragment3;
                        break;
                    case R.id.qiblat:
                        selectedFragment = fragment4;
                        break;
                    case R.id.library:
                        selectedFragment = fragment5;
                        break;
                    default:
                        return;
                }

                // Re-selecting the current tab commits no transaction. After group reading's
                // replace() has removed the tabs, the chosen one takes the container back.
                if (selectedFragment != null && selectedFragment != active[0]) {

                    // The hide-and-show path needs the chosen fragment still attached; once a bus
                    // event has replaced the container it is not, and replace is used instead.
                    if (selectedFragment.isAdded()) {
                        getSupportFragmentManager().beginTransaction()
                                .hide(active[0])
                                .show(selectedFragment)
                                .commit();
                    } else {
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragmet_container, selectedFragment).commit();
                    }
                    active[0] = selectedFragment;
                }
            }
        });


        // Code 1919 routes the answer to the notification case in onRequestPermissionsResult; when
        // the permission is already held, nothing is requested.
        checkPermission(Manifest.permission.POST_NOTIFICATIONS, 1919);

        // Storage Permission

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

            // onStart has not run yet on a new instance, so mFirebaseRemoteConfig is still null
            // and checkForUpdate returns at once here. When permission is missing, the request
            // goes out instead, and its grant later calls checkForUpdate from
            // onRequestPermissionsResult.
            if (checkPermissionStorage()) {
                checkForUpdate();

            } else {
                Toast.makeText(this, "Allow storage access.", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * No fragment back stack entries are added in this class, so super finishes the activity. The
     * home screen intent then takes the user to the launcher, with NEW_TASK so it starts outside
     * this task.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent a = new Intent(Intent.ACTION_MAIN);
        a.addCategory(Intent.CATEGORY_HOME);
        a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(a);
    }

    /**
     * Returns true when no request is needed: below Android 8.0 it returns true without checking,
     * and otherwise when read and write are both granted. If either is missing, it requests both
     * and returns false, and the answer arrives later in onRequestPermissionsResult under 1001.
     */
    private boolean checkPermissionStorage() {

        // Function to check and request permission

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != (PackageManager.PERMISSION_GRANTED) ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != (PackageManager.PERMISSION_GRANTED)) {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                return false;
            } else {
                return true;
            }


        }

        return true;
    }

    /**
     * -1 is PackageManager.PERMISSION_DENIED, so a request is made only when the permission is not
     * held, and its answer comes back with the given requestCode.
     */
    public void checkPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(MainActivity.this, permission) == -1) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        } else {
            Log.d("PERMISSION", "Permission already granted");

        }
    }

    /**
     * Shows the installed version name and the remote latest_version in a dialog. Update! starts
     * DownloadFromStorage, and OK! just closes it. It reads mFirebaseRemoteConfig, so
     * initFirebaseRemoteConfig must have run first. If the package info lookup fails, the
     * exception is logged and no dialog appears.
     */
    public void UpdateDialog() {
        Calendar calendar = Calendar.getInstance();
        cur_date = new SimpleDateFormat("dd/MMM/yyyy").format(calendar.getTime());


        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String appversion = packageInfo.versionName;


            SharedPreferences pref = getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
            boolean firstrun = pref.getBoolean("firstrun", true);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            ImageView showInfo = new ImageView(this);
            showInfo.setImageResource(R.mipmap.icontemporary2_round);

            builder
                    .setIcon(R.mipmap.icontemporary2_round)
                    .setTitle("Info")
                    .setMessage("Assalamualaikum! Terima kasih kerana menggunakan aplikasi ini. Aplikasi ini masih dalam pembangunan, jadi sesetengah teks masih tidak sempurna. \n\n" +
                            "Kod Versi: " + appversion +
                            "\nLatest Version: " + mFirebaseRemoteConfig.getString("latest_version") +
                            "\n\nCara Update!\n" +
                            "1.Tekan butang update, dan teruskan dengan download apk file baru.\n" +
                            "2. Tekan allow unknown source jika ada. Kemudian install.")
                    .setNegativeButton("OK!", null)
                    .setPositiveButton("Update!", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            DownloadFromStorage();
                            Log.d("DOWNLOADID", String.valueOf(DownloadID));


                        }
                    });
            // Not cancelable, so back presses and outside taps leave the dialog open until a
            // button is pressed.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();

        } catch (Exception e) {
            Log.e("e", e.getMessage());
        }
    }


    /**
     * Tries the market scheme first, which a store app handles; if no app handles it,
     * ActivityNotFoundException falls back to the store's web page for the same package.
     */
    public void openPlayStore() {
        String packageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+packageName)));
        }
    }

    /**
     * Info dialog for installs already at or above latest_version, showing ver_desc with the
     * version names. It appears only while the firstrun preference is true, which is its default
     * when never written. The positive button stores false, while OK! leaves the flag, so the
     * dialog comes back on the next check.
     */
    public void LatestDialog(String ver_desc) {

        Calendar calendar = Calendar.getInstance();
        cur_date = new SimpleDateFormat("dd/MMM/yyyy").format(calendar.getTime());
        currentTime = Calendar.getInstance().getTime();

        SharedPreferences pref = getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        boolean firstrun = pref.getBoolean("firstrun", true);


        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String appversion = packageInfo.versionName;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            ImageView showInfo = new ImageView(this);

            showInfo.setImageResource(R.mipmap.icontemporary2_round);

            builder
                    .setIcon(R.mipmap.icontemporary2_round)
                    .setTitle("Info")
                    .setMessage("Assalamualaikum! Terima kasih kerana menggunakan aplikasi ini. Aplikasi ini masih dalam pembangunan, jadi sesetengah teks masih tidak sempurna. \n\n"
                            + ver_desc + "\n"
                            + "Build Date : " + "Thu Feb 1 20:18:35 GMT+08:00 2024"
                            + "\nKod Versi: " + appversion +
                            "\nLatest Version: " + mFirebaseRemoteConfig.getString("latest_version"))
                    .setNegativeButton("OK!", null)
                    .setPositiveButton("Dont show me again!", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // apply writes in the background, but the in-memory preferences update
                            // at once, so the next getBoolean in this process already sees false.
                            SharedPreferences.Editor pref = getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit();
                            pref.putBoolean("firstrun", false);
                            pref.apply();

                        }
                    });
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            // The dialog is built in every case but shown only while firstrun is true.
            if (firstrun) {
            dialog.show();
            }

        } catch (Exception e) {
            Log.d("e", e.getMessage());
        }
    }

    /**
     * Assigns mFirebaseRemoteConfig, which checkForUpdate, UpdateDialog, LatestDialog and
     * DownloadFromStorage all read, so none of them can do their work before the first onStart.
     */
    private void initFirebaseRemoteConfig() {

        FirebaseApp.initializeApp(this);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        Task<Boolean> mFirebaseRemoteConfig2 = FirebaseRemoteConfig.getInstance().activate();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        // A minimum fetch interval of 0 lets each fetchAndActivate contact the server instead of
        // reusing values fetched shortly before.
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // In-app defaults from R.xml.remote_config_default are what getString returns until a
        // fetch has been activated. The check waits until they are set, not for fetchAndActivate,
        // so fetched values only apply on a later start.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_default)
                .addOnCompleteListener(task -> checkForUpdate());

        // The fetch outcome is only logged; values it activates apply to reads made after it
        // completes.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            Boolean success = task.getResult();

                            String min_ver = mFirebaseRemoteConfig.getString("min_version");
                            String latest_ver = mFirebaseRemoteConfig.getString("latest_version");
                            Log.d("latest_ver", latest_ver);
                            Log.d("min_ver", min_ver);
                            Log.d("TAG", "Config params updated:" + success);

                        } else {
                            Log.d("TAG", "Config params updated: false");
                        }
                    }
                });

    }

    /**
     * Returns a negative, zero or positive int as a is lower than, equal to or higher than b. The
     * shorter string is padded with zeros, so "1.2" equals "1.2.0", and "2.0" against "1.9.9" is
     * positive from the first part. A part that is not an integer, including the empty part in
     * "1..2", makes parseInt throw NumberFormatException to the caller.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i]) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    /**
     * Chooses between the update and info dialogs using remote config and the installed version
     * name. Nothing is shown if appversion, min_version or latest_version is empty; min_version is
     * only checked for being present. Errors, such as a failed package lookup or a non-numeric
     * version part, are logged and end the check.
     */
    private void checkForUpdate() {
        // Remote config is only set up in onStart
        if (mFirebaseRemoteConfig == null) {
            return;
        }
        String min_ver = mFirebaseRemoteConfig.getString("min_version");
        String latest_ver = mFirebaseRemoteConfig.getString("latest_version");

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String appversion = packageInfo.versionName;


            // Passed to LatestDialog as the description line; an empty value only leaves that line
            // blank.
            String ver_desc = mFirebaseRemoteConfig.getString("latest_ver_desc");

            if (!TextUtils.isEmpty(appversion) && !TextUtils.isEmpty(min_ver) && !TextUtils.isEmpty(latest_ver)) {

                // Versions are compared part by part, each dot-separated part read as an int and
                // a missing part counted as 0. For example, "1.2.9" is lower than "1.2.10". A
                // value that still holds non-digits makes parseInt throw into the catch.
                // The installed version is lower, so the update dialog is shown. An equal or
                // higher version gets the info dialog instead, which is itself limited by the
                // firstrun flag.
                if (compareVersions(appversion, latest_ver) < 0) {
                    Log.d("UpdateCheck", "Update required : " + appversion + " < " + latest_ver);
                    UpdateDialog();
                } else {
                    LatestDialog(ver_desc);
                }
            }

        } catch (Exception e) {
            Log.e("checkupdateException", e.getMessage());
        }

    }


    /**
     * Downloads releases/<latest_version>.apk from the default storage bucket to the same file
     * name in the app's releases external-files folder. A spinner shows the percentage while it
     * runs. On success the file goes to openFile; on failure the spinner closes and the error
     * message is shown as a toast.
     */
    private void DownloadFromStorage() {
        final ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("Downloading");
        StorageReference storageReference;
        // Get any file from firebase storage
        storageReference = FirebaseStorage.getInstance().getReference();
        // Read once, so the remote path, the local file and the name later passed to openFile all
        // use the same version string.
        String latest_ver2 = mFirebaseRemoteConfig.getString("latest_version");
        progressDialog.show();

        // Create directory if not exists
        File folder = new File(getExternalFilesDir("releases").getAbsolutePath());
        Log.d("filebaru", folder.getAbsolutePath());
        if (!folder.exists()) {
            folder.mkdir();


        }
        try {
            // The local name is the version string plus .apk, the same name openFile rebuilds in
            // the same folder.
            final File localFile = new File(folder.getAbsolutePath() + "/" + latest_ver2 + ".apk");
            Log.d("Download Path", localFile.getAbsolutePath());
            StorageReference storageRef2 = storageReference.child("releases").child(latest_ver2 + ".apk");
            Log.d("releases", storageRef2.toString());
            storageRef2.getFile(localFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                    // The spinner closes before the existence check, so a success with no file on
                    // disk ends without a toast or install.
                    progressDialog.cancel();
                    if (localFile.exists()) {
                        SingleToast.show(MainActivity.this, "Downloaded", Toast.LENGTH_SHORT);
                        Log.d("Download Path : LOCAL FILE EXIST", localFile.getAbsolutePath());

                        openFile(latest_ver2 + ".apk");


                    }
                }
            }).addOnProgressListener(new OnProgressListener<FileDownloadTask.TaskSnapshot>() {
                @Override
                public void onProgress(@NonNull FileDownloadTask.TaskSnapshot snapshot) {
                    // Percentage is bytes so far over the total; for example, 3 MB of 12 MB gives
                    // 25.0, shown as 25 after the int cast.
                    double progress = (100.0 * snapshot.getBytesTransferred()) / snapshot.getTotalByteCount();
                    progressDialog.setMessage("Downloaded " + (int) progress + " %...");


                }
            }).addOnFailureListener(new OnFailureListener() {

                @Override
                public void onFailure(@NonNull Exception e) {
                    progressDialog.cancel();
                    SingleToast.show(MainActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT);
                }
            });
        } catch (Exception e) {
            Log.e("e", e.getMessage());
        }
    }

    /**
     * Resolves filename in the releases folder that DownloadFromStorage writes to and rejects a
     * file whose package or signatures do not match this app. Otherwise it asks the system to
     * install the file. The content URI with FLAG_GRANT_READ_URI_PERMISSION lets the installer,
     * which runs outside this app, read the file, and the package-archive MIME type routes the
     * intent to it.
     */
    protected void openFile(String filename) {
        File file = new File(getExternalFilesDir("releases"), filename);
        if (file.exists()) {
            Log.d("fileeeeEXIST", file.getAbsolutePath().toString());
            // The check runs before any intent is built, so a file with another package name or
            // other certificates never reaches the installer from here.
            if (!isSignedLikeInstalledApp(file)) {
                Log.e("FileError", "Package does not match installed app: " + file.getAbsolutePath());
                return;
            }
            Uri path;

            try {
                path = Provider.getUriForFile(MainActivity.this, "com.GarreLix.FilQurba.fileprovider", file);
                Log.d("uridata", path.getPath().toString());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(path, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    // A missing installer activity is caught and logged, and the downloaded file
                    // stays where it is.
                    startActivity(intent);
                } catch (Exception e) {
                    Log.d("exceptioninstall", e.getMessage());
                }
            } catch (Exception e) {
                Log.e("eURIDATA", e.getMessage());
            }

        } else {
            Log.e("FileError", "File does not exist at: " + file.getAbsolutePath());
        }


    }

    /**
     * True only when the archive parses, declares this app's package name, and carries the same
     * set of signing certificates as the installed app. Using sets makes order irrelevant: archive
     * {A} against installed {A} passes, but {A, B} against {A} fails. A null or empty signature
     * array, or any exception while reading, counts as a mismatch.
     */
    private boolean isSignedLikeInstalledApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] archiveSigs = archive.signatures;
            Signature[] installedSigs = installed.signatures;
            if (archiveSigs == null || installedSigs == null || archiveSigs.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archiveSigs)).equals(new HashSet<>(Arrays.asList(installedSigs)));
        } catch (Exception e) {
            Log.e("signatureCheck", String.valueOf(e.getMessage()));
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
