/*
 * Passes the ziarah screens' reads and writes straight to a ZiarahRepository built from the
 * application. The full-list LiveData is fetched once in the constructor, and that same instance
 * is returned by every getAllZiarah call. Name and bookmark lookups go to the repository on each
 * call.
 */
package com.GarreLix.FilQurba.MawaddahDB.ZiarahDB;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class ViewModalZiarah extends AndroidViewModel {
    private ZiarahRepository repository;
    private LiveData<List<ZiarahModal>> allZiarah;

    public ViewModalZiarah(@NonNull Application application) {
        super(application);
        repository = new ZiarahRepository(application);
        allZiarah = repository.getAllziarah();
    }



    public void insert(ZiarahModal model) {
        repository.insert(model);
    }
    public void insertALL(ZiarahModal modal){repository.insertAllCourses();}

    public void update(ZiarahModal model) {
        repository.update(model);
    }

    public void setAllBookmarked(boolean value){repository.setAllBookmarked(value);}

    public void delete(ZiarahModal model) {
        repository.delete(model);
    }

    public void deleteAllDoa() {
        repository.deleteAllCourses();
    }

    public LiveData<List<ZiarahModal>> getAllZiarah() {
        return allZiarah;
    }

    /**
     * Both editors use this to load the row they change. The result is a LiveData, so callers
     * observe it rather than reading a value at once.
     */
    public LiveData<ZiarahModal> findByZiarahName(String dbzname) {
        return repository.findbyZiarahName(dbzname);
    }

    public LiveData<List<ZiarahModal>> getAllBookmarkedTrue(Boolean value) {
        return repository.getAllBookmarkedziarah(value);
    }
}
