package com.GarreLix.FilQurba.MawaddahDB.SolatDB;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.GarreLix.FilQurba.MawaddahDB.DoaDB.DoaDatabase;

import java.util.List;

/**
 * Repository for the Solat table. Writes go through one-shot AsyncTasks so they run off the
 * calling thread. Reads return LiveData from the DAO.
 */
public class SolatRepository {
    private SolatDao dao;
    private LiveData<List<SolatModal>> allsolat;

    // creating a constructor for our variables
    // and passing the variables to it.
    public SolatRepository(Application application) {
        // The Solat DAO comes from DoaDatabase, so Solat data lives in the same Room database as
        // the Doa data.
        dao = DoaDatabase.getInstance(application).SolatDao();
        // This is fetched once here, so every caller of getAllCourses shares this one LiveData.
        allsolat = dao.getAllCourses();
    }

    // creating a method to insert the data to our database.
    public void insert(SolatModal model) {
        // A new task is built for each call because an AsyncTask instance can be executed only
        // once.
        new InsertCourseAsyncTask(dao).execute(model);
    }

    public void insertAllCourses() {
        new InsertAllCoursesAsyncTask(dao).execute();
    }

    // creating a method to update data in database.
    public void update(SolatModal model) {
        new UpdateCourseAsyncTask(dao).execute(model);
    }

    // creating a method to delete the data in our database.
    public void delete(SolatModal model) {
        new DeleteCourseAsyncTask(dao).execute(model);
    }

    public void deleteAllCourses() {
        new DeleteAllCoursesAsyncTask(dao).execute();
    }

    public LiveData<List<SolatModal>> getAllCourses() {
        return allsolat;
    }

    public LiveData<SolatModal> findbySolatName(String name) {return dao.findbySolatName(name);
    }
    public LiveData<List<SolatModal>> GetAllBookmarked(Boolean bookmark) {return dao.getAllBookmarked(bookmark);
    }
    public LiveData<Boolean> bookmarked() {return dao.bookmarked();
    }
    public void setAllBookmarked(boolean isBookmarked) {
        // This calls the DAO directly on the caller's thread, not through an AsyncTask like the
        // other writes.
        dao.update(isBookmarked);
    }

    // we are creating an async task class to perform task in background.
    private static class InsertCourseAsyncTask extends AsyncTask<SolatModal, Void, Void> {
        private SolatDao dao;
        private InsertCourseAsyncTask(SolatDao dao) {
            this.dao = dao;
        }
        @Override
        protected Void doInBackground(SolatModal... model) {
            // below line is use to insert our modal in dao.
            dao.insert(model[0]);
            return null;
        }
    }

    // we are creating an async task class to perform task in background.
    private static class InsertAllCoursesAsyncTask extends AsyncTask<Void, Void, Void> {
        private SolatDao dao;
        private InsertAllCoursesAsyncTask(SolatDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // insertAll takes no arguments, so which rows it inserts is decided entirely by the
            // DAO.
            dao.insertAll();
            return null;
        }
    }

    private static class UpdateCourseAsyncTask extends AsyncTask<SolatModal, Void, Void> {
        private SolatDao dao;
        private UpdateCourseAsyncTask(SolatDao dao) {
            this.dao = dao;
        }
        @Override
        protected Void doInBackground(SolatModal... models) {
            dao.update(models[0]);
            return null;
        }
    }

    private static class DeleteCourseAsyncTask extends AsyncTask<SolatModal, Void, Void> {
        private SolatDao dao;
        private DeleteCourseAsyncTask(SolatDao dao) {
            this.dao = dao;
        }
        @Override
        protected Void doInBackground(SolatModal... models) {
            dao.delete(models[0]);
            return null;
        }
    }

    private static class DeleteAllCoursesAsyncTask extends AsyncTask<Void, Void, Void> {
        private SolatDao dao;
        private DeleteAllCoursesAsyncTask(SolatDao dao) {
            this.dao = dao;
        }
        @Override
        protected Void doInBackground(Void... voids) {
            dao.deleteAllCourses();
            return null;
        }
    }
}
