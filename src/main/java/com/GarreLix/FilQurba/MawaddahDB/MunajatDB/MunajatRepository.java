/*
 * Wraps the Munajat DAO from the shared DoaDatabase for use by the view model. Single-row writes
 * and the bulk insert and delete run as AsyncTask background tasks, so these methods return before
 * the database changes. Queries return the DAO's LiveData, which callers observe for results. The
 * LiveData for the full list is fetched once in the constructor and handed to every caller.
 */
package com.GarreLix.FilQurba.MawaddahDB.MunajatDB;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.GarreLix.FilQurba.MawaddahDB.DoaDB.DoaDatabase;

import java.util.List;

public class MunajatRepository {

    private MunajatDao dao;
    private LiveData<List<MunajatModal>> alldoa;

    public MunajatRepository(Application application){
        DoaDatabase database = DoaDatabase.getInstance(application);
        dao = database.MunajatDao();
        // Fetched once and reused, so all observers of getAllCourses share one query.
        alldoa = dao.getAllCourses();
    }

    public void insert(MunajatModal modal){
        new InsertCourseAsyncTask(dao).execute(modal);
    }


    public void insertAllCourses(){
        new InsertAllCoursesAsyncTask(dao).execute();
    }

    public void update(MunajatModal modal){
        new UpdateCourseAsyncTask(dao).execute(modal);
    }

    public void delete(MunajatModal modal){
        new DeleteCourseAsyncTask(dao).execute(modal);
    }

    public void deleteAllCourses(){
        new DeleteAllCoursesAsyncTask(dao).execute();
    }

    public LiveData<List<MunajatModal>> getAllCourses() { return alldoa; }

    public LiveData<MunajatModal> findbyMunajatName(String munajatname){

        // Each call asks the DAO for a new LiveData for the given name instead of using a cached
        // one.
        return dao.findbyMunajatName(munajatname);
    }

    public LiveData<List<MunajatModal>> GetAllBookmarked(Boolean bookmarked){
        return dao.getAllBookmarked(bookmarked);
    }


    public LiveData<Boolean> bookmarked(){
        return dao.bookmarked();
    }

    /**
     * Unlike the other writes, this calls the DAO on the caller's thread rather than in an
     * AsyncTask.
     */
    public void setAllBookmarked(boolean bookmarked){dao.update(bookmarked);}


    /**
     * The task classes are static and take the DAO directly, so they keep no reference to the
     * repository.
     */
    private static class InsertCourseAsyncTask extends AsyncTask<MunajatModal, Void, Void>{

        private MunajatDao dao;

        private InsertCourseAsyncTask(MunajatDao dao){
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(MunajatModal... model) {

            // Only the first argument is used; insert always passes exactly one modal.
            dao.insert(model[0]);
            return null;
        }
    }

    private static class InsertAllCoursesAsyncTask extends AsyncTask<Void, Void, Void>{
        private MunajatDao dao;
        private InsertAllCoursesAsyncTask(MunajatDao dao){
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            dao.insertAll();
            return null;
        }
    }

    private static class UpdateCourseAsyncTask extends AsyncTask<MunajatModal, Void, Void>{

        private MunajatDao dao;

        private UpdateCourseAsyncTask(MunajatDao dao){
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(MunajatModal... models) {
            // Uses only the first modal, matching the single argument that update passes.
            dao.update(models[0]);
            return null;
        }
    }

    private static class DeleteCourseAsyncTask extends AsyncTask<MunajatModal, Void, Void>{

        private MunajatDao dao;

        private DeleteCourseAsyncTask(MunajatDao dao){
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(MunajatModal... models) {
            // Uses only the first modal, matching the single argument that delete passes.
            dao.delete(models[0]);
            return null;
        }
    }

    private static class DeleteAllCoursesAsyncTask extends AsyncTask<Void, Void, Void>{

        private MunajatDao dao;

        private DeleteAllCoursesAsyncTask(MunajatDao dao){
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            dao.deleteAllCourses();
            return null;
        }
    }
}
