package com.GarreLix.FilQurba.MawaddahDB.DoaDB;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Wraps DoaDao. Writes run in AsyncTasks off the calling thread, and reads return LiveData.
 */
public class DoaRepository {

    // below line is the create a variable
    // for dao and list for all courses.
    private DoaDao dao;
    private LiveData<List<DoaModal>> alldoa;

    // creating a constructor for our variables
    // and passing the variables to it.
    public DoaRepository(Application application) {
        DoaDatabase database = DoaDatabase.getInstance(application);
        dao = database.DoaDao();
        // Fetched once. getAllCourses returns this same LiveData instance on every call.
        alldoa = dao.getAllCourses();
    }

    // creating a method to insert the data to our database.
    public void insert(DoaModal model) {
        // Returns at once; the insert completes later on a background thread.
        new InsertCourseAsyncTask(dao).execute(model);
    }

    public void insertAllCourses() {
        new InsertAllCoursesAsyncTask(dao).execute();
    }


    // creating a method to update data in database.
    public void update(DoaModal model) {
        new UpdateCourseAsyncTask(dao).execute(model);
    }

    // creating a method to delete the data in our database.
    public void delete(DoaModal model) {
        new DeleteCourseAsyncTask(dao).execute(model);
    }

    // below is the method to delete all the courses.
    public void deleteAllCourses() {
        new DeleteAllCoursesAsyncTask(dao).execute();
    }

    // below method is to read all the courses.
    public LiveData<List<DoaModal>> getAllCourses() {
        return alldoa;
    }
    /**
     * Unlike getAllCourses, this and the lookups below ask the dao again on each call.
     */
    public LiveData<List<DoaModal>> getDoaHarian() {
        return dao.getAllDoaHarian();}

    public LiveData<DoaModal> findDoaByName(String doaname){
        return dao.findDoaByName(doaname);
    }
    public LiveData<List<DoaModal>> GetAllBookmarked(Boolean bookmarked) {
        return dao.getAllBookmarked(bookmarked);}

    public LiveData<Boolean> bookmarked() {
        return dao.bookmarked();    }
    public LiveData<List<DoaModal>>GETALL(Boolean bookmarked){
        return dao.getALL(bookmarked);
    }
    /**
     * Unlike the other writes, this calls the dao on the caller's thread with no background task.
     */
    public void setAllBookmarked(boolean bookmarked){
        dao.update(bookmarked);
    }
    // we are creating an async task class to perform task in background.
    private static class InsertCourseAsyncTask extends AsyncTask<DoaModal, Void, Void> {
        private DoaDao dao;

        private InsertCourseAsyncTask(DoaDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(DoaModal... doaModels) {
            // below line is use to insert our modal in dao.
            dao.insert(doaModels[0]);
            return null;
        }
    }

    private static class InsertAllCoursesAsyncTask extends AsyncTask<Void, Void, Void> {
        private DoaDao dao;

        private InsertAllCoursesAsyncTask(DoaDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... nothing) {
            // below line is use to insert all entries through dao.
            dao.insertAll();
            return null;
        }
    }

    // we are creating an async task class to perform task in background.
    private static class UpdateCourseAsyncTask extends AsyncTask<DoaModal, Void, Void> {
        private DoaDao dao;

        private UpdateCourseAsyncTask(DoaDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(DoaModal... doaModels) {
            // below line is use to update
            // our modal in dao.
            dao.update(doaModels[0]);
            return null;
        }
    }

    // we are creating an async task class to perform task in background.
    private static class DeleteCourseAsyncTask extends AsyncTask<DoaModal, Void, Void> {
        private DoaDao dao;

        private DeleteCourseAsyncTask(DoaDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(DoaModal... doaModels) {
            // below line is use to delete our modal in dao.
            dao.delete(doaModels[0]);
            return null;
        }
    }

    // we are creating an async task class to perform task in background.
    private static class DeleteAllCoursesAsyncTask extends AsyncTask<Void, Void, Void> {
        private DoaDao dao;

        private DeleteAllCoursesAsyncTask(DoaDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // on below line calling method to delete all courses.
            dao.deleteAllCourses();
            return null;
        }
    }
}
