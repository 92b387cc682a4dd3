/*
 * Gives the UI one TaqibRepository built from the Application, so it outlives configuration
 * changes. The all-taqib LiveData is fetched once at construction and the same instance is
 * returned to every observer. Every other method forwards straight to the repository, and its
 * writes run as the repository schedules them.
 */
package com.GarreLix.FilQurba.MawaddahDB.TaqibDB;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class ViewModalTaqib extends AndroidViewModel {

    private TaqibRepository repository;
    private LiveData<List<TaqibModal>> allTaqib;

    public ViewModalTaqib(@NonNull Application application) {
        super(application);
        repository = new TaqibRepository(application);
        allTaqib = repository.getAlltaqib();
    }

    public void insert(TaqibModal modal){
        repository.insert(modal);
    }

    public void insertALL(TaqibModal modal){
        repository.insertAllCourses();
    }

    public void update(TaqibModal modal){
        repository.update(modal);
    }

    public void delete(TaqibModal modal){
        repository.delete(modal);
    }

    public void deleteAllDoa(){
        repository.deleteAllCourses();
    }

    public LiveData<List<TaqibModal>> getAllTaqib(){
        return allTaqib;
    }

    public LiveData<TaqibModal> findbyTaqibName(String name){
        return repository.findTaqibByName(name);
    }
    /**
     * Forwards the flag to the DAO query, so passing false is as valid as passing true.
     */
    public LiveData<List<TaqibModal>> getAllBookmarked(Boolean isBookmarked){
        return repository.GetAllBookmarked(isBookmarked);
    }

    /**
     * Runs on the caller's thread, because the repository calls the DAO directly.
     */
    public void setAllBookmarked(boolean b) {
        repository.setAllBookmarked(b);
    }
}
