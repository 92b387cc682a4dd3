package com.GarreLix.FilQurba.MawaddahDB.ZiarahDB;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.GarreLix.FilQurba.MawaddahDB.DoaDB.DoaDatabase;

import java.util.List;

/**
 * Wraps ZiarahDao from the shared DoaDatabase. Most writes run in an AsyncTask off the main
 * thread.
 */
public class ZiarahRepository {

    private ZiarahDao dao;
    private LiveData<List<ZiarahModal>> allziarah;

    // we are creating a constructor for our variable
    // and we are getting all the data from our dao.
    public ZiarahRepository(Application application) {
        DoaDatabase database = DoaDatabase.getInstance(application);
        dao = database.ZiarahDao();
        // Fetched once; Room re-emits this LiveData whenever ziarah_table changes.
        allziarah = dao.getAllZiarah();
    }

    // creating a method to insert the data to our database.
    public void insert(ZiarahModal model) {
        // AsyncTask.execute runs tasks serially, so writes apply in call order.
        new InsertCourseAsyncTask(dao).execute(model);
    }

    public void insertAllCourses() {
        new InsertAllCoursesAsyncTask(dao).execute();
    }

    // creating a method to update data in database.
    public void update(ZiarahModal model) {
        new UpdateCourseAsyncTask(dao).execute(model);
    }

    // creating a method to delete the data in our database.
    public void delete(ZiarahModal model) {
        new DeleteCourseAsyncTask(dao).execute(model);
    }

    // below is the method to delete all the courses.
    public void deleteAllCourses() {
        new DeleteAllCoursesAsyncTask(dao).execute();
    }

    // below method is to get all the courses in our list.
    public LiveData<List<ZiarahModal>> getAllziarah() {
        return allziarah;
    }


    public LiveData<ZiarahModal> findbyZiarahName(String names) {
        // Room runs LiveData queries in the background, so this returns at once with an empty
        // value until the query finishes.
        return dao.findByZiarahName(names);
    }

    public LiveData<List<ZiarahModal>> getAllBookmarkedziarah(Boolean isBookmarked) {
        return dao.getAllBookmarked(isBookmarked);
    }

    public void setAllBookmarked(boolean isChecked) {
        // Calls the dao directly, so it runs on whichever thread calls this method.
        dao.update(isChecked);
    }


    // we are creating an async task class to perform task in background.
    private static class InsertCourseAsyncTask extends AsyncTask<ZiarahModal, Void, Void> {
        private ZiarahDao dao;

        private InsertCourseAsyncTask(ZiarahDao dao) {
            this.dao = dao;
        }

        /**
         * Only the first argument is used; any others are ignored.
         */
        @Override
        protected Void doInBackground(ZiarahModal... model) {
            // below line is use to insert our modal in dao.
            dao.insert(model[0]);
            return null;
        }
    }

    private static class InsertAllCoursesAsyncTask extends AsyncTask<Void, Void, Void> {
        private ZiarahDao dao;

        private InsertAllCoursesAsyncTask(ZiarahDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // below line is use to insert our modal in dao.
            dao.insertAll();
            return null;
        }
    }

    private static class UpdateCourseAsyncTask extends AsyncTask<ZiarahModal, Void, Void> {
        private ZiarahDao dao;

        private UpdateCourseAsyncTask(ZiarahDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(ZiarahModal... models) {
            // below line is use to update
            // our modal in dao.
            dao.update(models[0]);
            return null;
        }
    }

    private static class DeleteCourseAsyncTask extends AsyncTask<ZiarahModal, Void, Void> {
        private ZiarahDao dao;

        private DeleteCourseAsyncTask(ZiarahDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(ZiarahModal... models) {
            // BELOW LINE IS TO DELETE
            // THE DATA IN OUR DAO.
            dao.delete(models[0]);
            return null;
        }
    }

    private static class DeleteAllCoursesAsyncTask extends AsyncTask<Void, Void, Void> {
        private ZiarahDao dao;

        private DeleteAllCoursesAsyncTask(ZiarahDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // on below line calling method
            // to delete all courses.
            dao.deleteAllCourses();
            return null;
        }
    }


}
