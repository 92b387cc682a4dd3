/*
 * AndroidViewModel that builds its own BukuRepository and passes each call on to it. Because a
 * ViewModel outlives configuration changes, the repository and the cached all-books LiveData
 * outlive them as well.
 */
package com.GarreLix.FilQurba.MawaddahDB.BukuDB;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class ViewModalBuku extends AndroidViewModel {
    private BukuRepository repository;
    /**
     * Taken once from the repository, so observers across rotations share one LiveData.
     */
    private LiveData<List<BukuModal>> allCourses;


    public ViewModalBuku(@NonNull Application application) {
        super(application);
        repository = new BukuRepository(application);
        allCourses = repository.getAllCourses();
    }

    public void insert(BukuModal model){
        repository.insert(model);
    }

    /**
     * The argument is ignored; this triggers the repository's bulk insert with no input.
     */
    public void insertALL(BukuModal modal){
        repository.insertAllCourses();
    }

    public void update(BukuModal model){
        repository.update(model);
    }

    public void delete(BukuModal model){
        repository.delete(model);
    }

    public void deleteAllDoa(){
        repository.deleteAllCourses();
    }

    public LiveData<List<BukuModal>> getallBuku(){
        return allCourses;
    }

    public LiveData<List<BukuModal>> getAllBookmarked(Boolean Y){
        return repository.GetAllBookmarked(Y);
    }

    public LiveData<Boolean> bookmarked(){
        return repository.bookmarked();
    }

    public void setAllBookmarked(boolean N) {
        // Goes straight to a DAO call without a background task, so it runs on the caller's
        // thread.
        repository.setAllBookmarked(N);
    }

    public LiveData<BukuModal> findbyBukuName(String bukuname){ return repository.findbyBukuName(bukuname); }
}
