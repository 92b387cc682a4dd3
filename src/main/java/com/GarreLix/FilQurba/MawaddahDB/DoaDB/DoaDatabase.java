/*
 * Declares the Room database that holds six entity tables at schema version 3 and hands out one
 * shared instance of it. getInstance builds the database on the first call from a bundled asset
 * file, registers a migration from version 2 to 3 and a creation callback, and returns the cached
 * object on later calls. Callers reach each table's queries through the abstract DAO accessors,
 * which the implementing subclass supplies.
 */
package com.GarreLix.FilQurba.MawaddahDB.DoaDB;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.GarreLix.FilQurba.MawaddahDB.BukuDB.BukuDao;
import com.GarreLix.FilQurba.MawaddahDB.BukuDB.BukuModal;
import com.GarreLix.FilQurba.MawaddahDB.MunajatDB.MunajatDao;
import com.GarreLix.FilQurba.MawaddahDB.MunajatDB.MunajatModal;
import com.GarreLix.FilQurba.MawaddahDB.SolatDB.SolatDao;
import com.GarreLix.FilQurba.MawaddahDB.SolatDB.SolatModal;
import com.GarreLix.FilQurba.MawaddahDB.TaqibDB.TaqibDao;
import com.GarreLix.FilQurba.MawaddahDB.TaqibDB.TaqibModal;
import com.GarreLix.FilQurba.MawaddahDB.ZiarahDB.ZiarahDao;
import com.GarreLix.FilQurba.MawaddahDB.ZiarahDB.ZiarahModal;

@Database(entities = {DoaModal.class, ZiarahModal.class, TaqibModal.class , MunajatModal.class, BukuModal.class, SolatModal.class}, version = 3)
public abstract class DoaDatabase extends RoomDatabase {

    public abstract DoaDao DoaDao();
    public abstract ZiarahDao ZiarahDao();
    public abstract TaqibDao TaqibDao();
    public abstract MunajatDao MunajatDao();
    public abstract BukuDao BukuDao();
    public abstract SolatDao SolatDao();

    // The single shared database; null until the first getInstance call and never reset
    // afterwards.
    private static DoaDatabase instance;

    // Synchronized so that two threads calling this at the same moment cannot both see null and
    // build two databases. The application context is passed so the cached object keeps no
    // reference to the caller's Activity or other short-lived context.
    public static synchronized DoaDatabase getInstance(Context context)
    {
        if (instance == null)
        {
           instance = Room.databaseBuilder(
                   context.getApplicationContext(),
                   DoaDatabase.class,
                   "doa_database")
                   .createFromAsset("databases/doa_database.db")
                   .fallbackToDestructiveMigration()
                   .allowMainThreadQueries()
                   .addMigrations(MIGRATION_2_3)
                   .addCallback(roomCallback)
                   .build();
        }
        return instance;
    }
    // Lets a version 2 file on the device move to version 3 through this path instead of the
    // destructive fallback. Its body runs no SQL, so the tables keep their existing layout.
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database){
        }
    };

    /**
     * If database not exist -> on create same once data to be inserted (populateAsync).
     */
    private static RoomDatabase.Callback roomCallback = new RoomDatabase.Callback() {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
            new PopulateDbAsyncTask(instance).execute();
            Log.d("ONCREATE", "DB CREATED.");
        }
    };

    /**
     * AsyncTask is used so that this task is performed in the background instead of the main (UI) thread.
     */
    private static class PopulateDbAsyncTask extends AsyncTask<Void, Void, Void>{

        PopulateDbAsyncTask(DoaDatabase doaDatabase)
        {
            doaDatabase.DoaDao();
            doaDatabase.ZiarahDao();
            doaDatabase.TaqibDao();
            doaDatabase.MunajatDao();
            doaDatabase.SolatDao();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            instance.DoaDao();
            instance.ZiarahDao();
            instance.TaqibDao();
            instance.MunajatDao();
            instance.SolatDao();
            return null;
        }
    }

}
