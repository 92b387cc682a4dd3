/*
 * Declares the Room operations on solat_table: single and batch inserts, delete and update by
 * solatname, a reset of the bookmark flag on every row, and queries that return LiveData, which
 * reruns when the table changes.
 */
package com.GarreLix.FilQurba.MawaddahDB.SolatDB;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface SolatDao {

    /**
     * IGNORE makes inserting a row whose solatname already exists do nothing, while insertAll uses
     * ABORT and fails instead.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(SolatModal modal);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(SolatModal... modal);

    @Delete
    void delete(SolatModal modal);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(SolatModal modal);

    @Query("UPDATE solat_table SET isBookmarked = :isBookmarked")
    void update(boolean isBookmarked);


    @Query("DELETE FROM solat_table")
    void deleteAllCourses();

    @Query("SELECT * FROM solat_table")
    LiveData<List<SolatModal>> getAllCourses();

    @Query("SELECT * FROM solat_table WHERE solatname = :solatname")
    LiveData<SolatModal> findbySolatName(String solatname);

    @Query("SELECT * FROM solat_table WHERE isBookmarked = :bookmarked")
    LiveData<List<SolatModal>> getAllBookmarked(Boolean bookmarked);

    /**
     * Reads solat_table. Only its first row is turned into the value.
     */
    @Query("SELECT isBookmarked FROM solat_table")
    LiveData<Boolean> bookmarked();

}
