/*
 * Gives UI code a lifecycle-aware way into SolatModal storage by passing every call to one
 * SolatRepository built in the constructor. Writes go through the repository, and most of them run
 * there on AsyncTask background threads. Reads return LiveData queries, and the full list is taken
 * once at construction and kept in allSolat.
 */
package com.GarreLix.FilQurba.MawaddahDB.SolatDB;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

// this class is publicly extending a view
// model to perform the update operations.
public class ViewModalSolat extends AndroidViewModel {

    private SolatRepository repository;

    private LiveData<List<SolatModal>> allSolat;

    public ViewModalSolat(@NonNull Application application) {
        super(application);
        repository = new SolatRepository(application);
        allSolat = repository.getAllCourses();
    }

    public void insert(SolatModal model) {
        repository.insert(model);
    }
    public void insertALL(SolatModal modal) {
        repository.insertAllCourses();
    }

    public void update(SolatModal model) {
        repository.update(model);
    }

    public void delete(SolatModal model) {
        repository.delete(model);
    }

    public void deleteAllSolat() {
        repository.deleteAllCourses();
    }

    /**
     * Returns the same cached LiveData on every call, so all observers share one query.
     */
    public LiveData<List<SolatModal>> getAllSolat() {return allSolat;}

    /**
     * Each call asks the repository for a fresh LiveData query.
     */
    public LiveData<List<SolatModal>> getAllBookmarked(Boolean bookmark) {return repository.GetAllBookmarked(bookmark);}

    public LiveData<Boolean> bookmarked(){return repository.bookmarked();}
    /**
     * Unlike the other writes, this reaches the DAO's update on the calling thread rather than
     * through an AsyncTask.
     */
    public void setAllBookmarked(boolean isBookmarked) {

        repository.setAllBookmarked(isBookmarked);
    }
    public LiveData<SolatModal> findbySolatName(String name){return repository.findbySolatName(name);}
}
