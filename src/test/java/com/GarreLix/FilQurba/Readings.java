package com.GarreLix.FilQurba;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.GarreLix.FilQurba.MawaddahDB.DoaDB.DoaDatabase;
import com.GarreLix.FilQurba.MawaddahDB.DoaDB.DoaModal;
import com.GarreLix.FilQurba.MawaddahDB.MunajatDB.MunajatModal;
import com.GarreLix.FilQurba.MawaddahDB.TaqibDB.TaqibModal;
import com.GarreLix.FilQurba.MawaddahDB.ZiarahDB.ZiarahModal;
import com.GarreLix.FilQurba.Utility.FontSettings.FontArraylist;
import com.GarreLix.FilQurba.Utility.Perrow;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the readings tests share: a fresh database, data made here, waiting for Room, and user gestures. */
final class Readings {

    static final String URL = "http://localhost:8089/audio/doa.wav";

    private Readings() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Robolectric keeps statics between tests. Before a test and after it: the database instance is opened again
     * from the asset on this test's application (a screen's view model can otherwise open it on an earlier test's),
     * so no test sees another's rows, and the chosen font is dropped. The stored audio URL plays for 8 s on
     * Robolectric's MediaPlayer.
     */
    static void fresh() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(8000, 0));
        Field field = DoaDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        DoaDatabase old = (DoaDatabase) field.get(null);
        if (old != null) {
            old.close();
        }
        field.set(null, null);
        app().deleteDatabase("doa_database");
        DoaDatabase.getInstance(app());
        FontArraylist.getInstance().ClearList();
    }

    static DoaDatabase db() {
        return DoaDatabase.getInstance(app());
    }

    static int count(String sql, Object... args) {
        try (Cursor cursor = db().getOpenHelper().getReadableDatabase().query(sql, args)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /** A reading of n rows, with the stored audio URL, in the table of its kind. */
    static void insert(String table, String name, int n) {
        ArrayList<Perrow> rows = rows(name, n);
        String desc = "Keterangan " + name;
        switch (table) {
            case "doa_table":
                db().DoaDao().insert(new DoaModal(name, rows, "Bacaan ujian", false, URL, "Qari Ujian", desc));
                break;
            case "ziarah_table":
                db().ZiarahDao().insert(new ZiarahModal(name, rows, "Bacaan ujian", false, URL, "Qari Ujian", desc));
                break;
            case "taqib_table":
                db().TaqibDao().insert(new TaqibModal(name, rows, "Bacaan ujian", false, URL, "Qari Ujian", desc));
                break;
            default:
                db().MunajatDao().insert(new MunajatModal(name, rows, "Bacaan ujian", false, URL, "Qari Ujian", desc));
        }
    }

    static void developer(boolean on) {
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("DEVELOPER", on).commit();
    }

    static ArrayList<Perrow> rows(String tag, int n) {
        ArrayList<Perrow> rows = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            rows.add(new Perrow("عربي " + tag + " " + i, "Rumi " + tag + " " + i, "Maksud " + tag + " " + i));
        }
        return rows;
    }

    /** Lets the main looper and Room's background threads run until done holds. */
    static void until(String what, BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * Half a second for the writes a list starts by itself: binding a ticked row ticks its box, whose listener saves
     * the row again. A tap before they land can be undone by the list they refresh.
     */
    static void settle() {
        for (int i = 0; i < 25; i++) {
            idle(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle(50);
        return controller;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return start(type, intent).get();
    }

    /** Opens the activity that the last started intent names, with that intent. */
    @SuppressWarnings("unchecked")
    static ActivityController<Activity> follow(Intent intent) throws ClassNotFoundException {
        return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    static Intent started() {
        return shadowOf(app()).getNextStartedActivity();
    }

    static String startedClass() {
        Intent intent = started();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /**
     * A text file the user picks, named by the app's own FileProvider. Its content is handed over as a registered
     * stream: closing a provider's file descriptor needs java.io opened to Robolectric, which Java 17 refuses.
     */
    static Uri textFile(String name, String text) throws Exception {
        TestEnv.clearFileProviderCache();
        File dir = new File(app().getExternalFilesDir(null), "releases");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
        Uri uri = FileProvider.getUriForFile(app(), app().getPackageName() + ".fileprovider", file);
        shadowOf(app().getContentResolver()).registerInputStream(uri, new FileInputStream(file));
        return uri;
    }

    /** Taps the button and answers the file picker it opens with the file. */
    static void pick(Activity activity, int button, Uri file) {
        activity.findViewById(button).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
        idle(10);
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        until("row " + position + " laid out", () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The position of the row whose text view textId shows text. */
    static int at(RecyclerView rows, int textId, String text) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (((TextView) row(rows, i).findViewById(textId)).getText().toString().equals(text)) {
                return i;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    /** A finger drags the row sideways across most of the list. */
    static void swipe(RecyclerView list, int position) {
        View item = row(list, position);
        float y = item.getTop() + item.getHeight() / 2f;
        float x = list.getWidth() * 0.1f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE,
                    x + list.getWidth() * 0.08f * step, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP,
                x + list.getWidth() * 0.8f, y, 0));
        idle(1000);
    }
}
