/*
 * Gives the UI access to Munajat data through a single MunajatRepository built from the
 * application context. As an AndroidViewModel, it and the repository outlive configuration
 * changes. Writes are passed straight to the repository, and reads return LiveData for the UI to
 * observe.
 */
package com.GarreLix.FilQurba.MawaddahDB.MunajatDB;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class ViewModalMunajat extends AndroidViewModel {

    private MunajatRepository repository;

    private LiveData<List<MunajatModal>> allCourses;

    public ViewModalMunajat(@NonNull Application application) {
        super(application);
        repository = new MunajatRepository(application);
        // Cached, so every caller of getallMunajat observes the same LiveData.
        allCourses = repository.getAllCourses();
    }

    public void insert(MunajatModal model){
        repository.insert(model);

    }

    public void insertALL(MunajatModal munajatModal){
        // Starts the repository's bulk insert, which runs in a background task.
        repository.insertAllCourses();
    }

    public void update(MunajatModal modal){
        repository.update(modal);
    }

    public void delete(MunajatModal modal){
        repository.delete(modal);
    }

    public void deleteAllDoa(){
        repository.deleteAllCourses();
    }

    public LiveData<List<MunajatModal>> getallMunajat(){
        return allCourses;
    }

    public LiveData<List<MunajatModal>> getAllBookmarked(Boolean bookmarked){
        // Each call asks the repository again rather than reusing a stored LiveData, so callers
        // should keep and observe the one they get.
        return repository.GetAllBookmarked(bookmarked);
    }

    public LiveData<Boolean> bookmarked(){
        return repository.bookmarked();
    }

    /**
     * Runs on the caller's thread, because the repository calls the DAO directly for this write.
     */
    public void setAllBookmarked(boolean bookmarked){repository.setAllBookmarked(bookmarked);}

    public LiveData<MunajatModal> findByMunajatName(String munajat_name){
        return repository.findbyMunajatName(munajat_name);
    }
}
