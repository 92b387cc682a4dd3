/*
 * Wraps the book DAO taken from the shared DoaDatabase instance. Single and bulk inserts, updates
 * and deletes each start a new AsyncTask so they leave the calling thread. Reads return LiveData
 * straight from the DAO. The all-books LiveData is fetched once here and handed to every caller,
 * while setAllBookmarked calls the DAO directly.
 */
package com.GarreLix.FilQurba.MawaddahDB.BukuDB;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.GarreLix.FilQurba.MawaddahDB.DoaDB.DoaDatabase;

import java.util.List;

public class BukuRepository {
    private BukuDao dao;
    private LiveData<List<BukuModal>> alldoa;

    public BukuRepository(Application application){
        DoaDatabase database = DoaDatabase.getInstance(application);
        dao = database.BukuDao();
        // Fetched once, so every getAllCourses call returns this same LiveData instance.
        alldoa = dao.getAllCourses();
    }

    public void insert(BukuModal model){
        // AsyncTask.execute uses a serial executor, so writes queued from here run one after
        // another in call order.
        new InsertCourseAsyncTask(dao).execute(model);
    }

    public void insertAllCourses(){
        new InsertAllCoursesAsyncTask(dao).execute();
    }

    public void update(BukuModal model){
        new UpdateCourseAsyncTask(dao).execute(model);
    }

    public void delete(BukuModal model){
        new DeleteCourseAsyncTask(dao).execute(model);
    }

    public void deleteAllCourses(){
        new DeleteAllCoursesAsyncTask(dao).execute();
    }

    public LiveData<List<BukuModal>> getAllCourses(){
        return alldoa;
    }

    /**
     * Unlike getAllCourses, each call returns a fresh LiveData from the DAO.
     */
    public LiveData<BukuModal> findbyBukuName(String id){
        return dao.findbyBukuName(id);
    }

    public LiveData<List<BukuModal>> GetAllBookmarked(Boolean Y){
        return dao.getAllBookmarked(Y);
    }

    public LiveData<Boolean> bookmarked(){
        return dao.bookmarked();
    }

    public void setAllBookmarked(boolean N) {
        // Unlike the other writes, this is not wrapped in an AsyncTask, so it runs on whatever
        // thread calls it.
        dao.update(N);
    }

    /**
     * Static, so a queued task keeps only the DAO and no reference to the repository.
     */
    private static class InsertCourseAsyncTask extends AsyncTask<BukuModal, Void, Void>{
        private BukuDao dao;

        private InsertCourseAsyncTask(BukuDao dao){
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(BukuModal... model) {
            // Only the first argument is used; execute with no model would throw
            // ArrayIndexOutOfBoundsException.
            dao.insert(model[0]);
            return null;
        }
    }

    private static class InsertAllCoursesAsyncTask extends AsyncTask<Void, Void, Void>{
        private BukuDao dao;

        private InsertAllCoursesAsyncTask(BukuDao dao){
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            dao.insertAll();
            return null;
        }
    }

    private static class UpdateCourseAsyncTask extends AsyncTask<BukuModal, Void, Void>{
        private BukuDao dao;

        private UpdateCourseAsyncTask(BukuDao dao){
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(BukuModal... model) {
            dao.update(model[0]);
            return null;
        }
    }

    private static class DeleteCourseAsyncTask extends AsyncTask<BukuModal, Void, Void>{
        private BukuDao dao;

        private DeleteCourseAsyncTask(BukuDao dao){
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(BukuModal... model) {
            dao.delete(model[0]);
            return null;
        }
    }

    private static class DeleteAllCoursesAsyncTask extends AsyncTask<Void, Void, Void>{
        private BukuDao dao;

        private DeleteAllCoursesAsyncTask(BukuDao dao){
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... model) {
            dao.deleteAllCourses();
            return null;
        }
    }
}
