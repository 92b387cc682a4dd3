package com.GarreLix.FilQurba.MawaddahDB.DoaDB;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * This class is our view model class and
 * is use to create an instance of our repository class
 * and we will make all our CRUD operations in this class.
 */
public class ViewModalDoa extends AndroidViewModel {
    // creating a new variable for course repository.
    private DoaRepository repository;

    // below line is to create a variable for live
    // data where all the courses are present.
    private LiveData<List<DoaModal>> allCourses;

    // constructor for our view modal.
    public ViewModalDoa(@NonNull Application application) {
        super(application);
        repository = new DoaRepository(application);
        // Fetched once here; getAllDoa returns this same LiveData for the view model's lifetime.
        allCourses = repository.getAllCourses();
    }

    // below method is use to insert the data to our repository.
    public void insert(DoaModal model) {
        repository.insert(model);
    }


    public void insertALL(DoaModal model) {
        repository.insertAllCourses();
    }

    // below line is to update data in our repository.
    public void update(DoaModal model) {
        repository.update(model);
    }

    // below line is to delete the data in our repository.
    public void delete(DoaModal model) {
        repository.delete(model);
    }

    // below method is to delete all the courses in our list.
    public void deleteAllDoa() {
        repository.deleteAllCourses();
    }

    // below method is to get all the courses in our list.
    public LiveData<List<DoaModal>> getAllDoa() {
        return allCourses;
    }

    /**
     * Unlike getAllDoa, this asks the repository again on every call.
     */
    public LiveData<List<DoaModal>> getAllDoaHarian() {
        return repository.getDoaHarian();
    }

    /**
     * Each call goes back to the repository with the given flag; results are not cached here.
     */
    public LiveData<List<DoaModal>> getAllBookmarked(Boolean bookmarked) {
        return repository.GetAllBookmarked(bookmarked);
    }

    public LiveData<Boolean> bookmarked() {
        return repository.bookmarked();
    }

    public LiveData<List<DoaModal>> GETALL(boolean name) {
        return repository.GETALL(name);
    }

    /**
     * Delegates to the repository with one flag for all entries rather than per item.
     */
    public void setAllBookmarked(boolean bookmarked) {
        repository.setAllBookmarked(bookmarked);
    }

    public LiveData<DoaModal> findDoaByName(String doaName) {
        return repository.findDoaByName(doaName);
    }
}
