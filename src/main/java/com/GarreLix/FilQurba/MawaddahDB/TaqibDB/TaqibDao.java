/*
 * Room DAO for the taqib_listings table. Its read queries return LiveData, which Room re-emits
 * whenever the table changes. The other methods insert, update or delete rows and return nothing.
 */
package com.GarreLix.FilQurba.MawaddahDB.TaqibDB;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface TaqibDao {
    @Query("SELECT * FROM taqib_listings")
    LiveData<List<TaqibModal>> getAllTaqib();


    @Query("SELECT * FROM taqib_listings WHERE recitername IN (:regionIds)")
    LiveData<List<TaqibModal>> getAllBookmarked(Boolean regionIds);

    @Query("UPDATE taqib_listings SET recitername = :isChecked")
    void update(boolean isChecked);

    @Query("SELECT recitername FROM taqib_listings")
    LiveData<Boolean> bookmarked();

    /**
     * When no row has this name, the LiveData emits null.
     */
    @Query("SELECT * FROM taqib_listings WHERE taqibname = :taqibName")
    LiveData<TaqibModal> findbyTaqibName(String taqibName);

    /**
     * Room matches the row by the entity's primary key, so the object passed in should be one
     * loaded from the table.
     */
    @Update
    void update(TaqibModal taqibModal);

    @Insert
    void insertAll(TaqibModal ... taqibModals);

    @Insert
    void insert(TaqibModal taqibModal);

    @Delete
    void delete(TaqibModal taqibModal);

    @Query("DELETE FROM taqib_listings")
     void deleteAllCourses();
}
