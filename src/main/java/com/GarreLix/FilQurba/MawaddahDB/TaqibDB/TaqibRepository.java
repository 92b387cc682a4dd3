/*
 * Gives access to taqib records through TaqibDao from the shared DoaDatabase instance. Reads
 * return the DAO's LiveData directly, and the list of all records is fetched once in the
 * constructor and reused. Insert, insert-all, update, delete and delete-all each run on a new
 * AsyncTask, so the caller does not wait and gets no result or completion signal. setAllBookmarked
 * instead calls the DAO on the caller's thread.
 */
package com.GarreLix.FilQurba.MawaddahDB.TaqibDB;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.GarreLix.FilQurba.MawaddahDB.DoaDB.DoaDatabase;

import java.util.List;

public class TaqibRepository {

    private TaqibDao dao;
    /**
     * Created once, so every getAlltaqib caller observes the same LiveData instance.
     */
    private LiveData<List<TaqibModal>> alltaqib;

    public TaqibRepository(Application application){
        DoaDatabase db = DoaDatabase.getInstance(application);
        dao = db.TaqibDao();
        alltaqib = dao.getAllTaqib();
    }

    public void insert(TaqibModal modal){
        // A fresh task is created per call because an AsyncTask instance can only be executed
        // once. With plain execute(), tasks run one at a time in the order they were submitted.
        new TaqibRepository.InsertCourseAsyncTask(dao).execute(modal);
    }

    public void insertAllCourses(){
        new TaqibRepository.InsertAllCoursesAsyncTask(dao).execute();
    }

    public void update(TaqibModal modal){
        new TaqibRepository.UpdateCourseAsyncTask(dao).execute(modal);
    }

    public void delete(TaqibModal modal){
        new TaqibRepository.DeleteCourseAsyncTask(dao).execute(modal);
    }

    public void deleteAllCourses(){
        new TaqibRepository.DeleteAllCoursesAsyncTask(dao).execute();
    }

    public LiveData<List<TaqibModal>> getAlltaqib(){
        return alltaqib;
    }

    public LiveData<TaqibModal> findTaqibByName(String name){
        return dao.findbyTaqibName(name);
    }

    public LiveData<List<TaqibModal>> GetAllBookmarked(Boolean bookmarked){
        return dao.getAllBookmarked(bookmarked);
    }

    /**
     * Runs dao.update(boolean) directly on the calling thread, without a task.
     */
    public void setAllBookmarked(boolean isBookmarked){
        dao.update(isBookmarked);
    }

    private static class InsertCourseAsyncTask extends AsyncTask<TaqibModal,Void,Void> {
        private TaqibDao dao;

        private InsertCourseAsyncTask(TaqibDao dao){
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(TaqibModal... model) {
            // Only the first argument is used. The public methods always pass exactly one.
            dao.insert(model[0]);
            return null;
        }
    }

    private static class InsertAllCoursesAsyncTask extends AsyncTask<Void,Void,Void> {
        private TaqibDao dao;

        private InsertAllCoursesAsyncTask(TaqibDao dao){
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            dao.insertAll();
            return null;
        }
    }

    private static class UpdateCourseAsyncTask extends AsyncTask<TaqibModal,Void,Void> {
        private TaqibDao dao;

        private UpdateCourseAsyncTask(TaqibDao dao){
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(TaqibModal... models) {
            dao.update(models[0]);
            return null;
        }
    }

    private static class DeleteCourseAsyncTask extends AsyncTask<TaqibModal,Void,Void> {
        private TaqibDao dao;

        private DeleteCourseAsyncTask(TaqibDao dao){
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(TaqibModal... models) {
            dao.delete(models[0]);
            return null;
        }
    }

    private static class DeleteAllCoursesAsyncTask extends AsyncTask<Void,Void,Void> {
        private TaqibDao dao;

        private DeleteAllCoursesAsyncTask(TaqibDao dao){
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            dao.deleteAllCourses();
            return null;
        }
    }

}
