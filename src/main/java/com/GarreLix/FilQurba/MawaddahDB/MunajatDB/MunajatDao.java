package com.GarreLix.FilQurba.MawaddahDB.MunajatDB;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Dao is Database Access Object.
 * This interface class is use to call multiple methods to perform respective database actions.
 */
@Dao
public interface MunajatDao {

    // below method is use to add data to database.
    @Insert
    void insert(MunajatModal model);

    // below method is use to update the data in our database.
    @Update
    void update(MunajatModal model);

    // below line is use to delete a specific course in our database.
    @Delete
    void delete(MunajatModal model);

    // on below line we are making query to delete all courses from our database.
    @Query("DELETE FROM mawaddah_munajat_table")
    void deleteAllCourses();

    // below line is to read all the courses from our database.
    // in this we are ordering our courses in descending order
    // by their id.
    @Query("SELECT * FROM mawaddah_munajat_table ORDER BY MunajatID DESC")
    LiveData<List<MunajatModal>> getAllCourses();

    /**
     * Emits null when no row has this name; if several match, only the first returned row is
     * delivered.
     */
    @Query("SELECT * FROM mawaddah_munajat_table where MunajatName =:munajatName")
     LiveData<MunajatModal> findbyMunajatName(String munajatName);

    /**
     * Rows whose primary key already exists are overwritten instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
     void insertAll(MunajatModal... munajatModals);

    /**
     * No WHERE clause: sets the flag on every row in the table.
     */
    @Query("UPDATE mawaddah_munajat_table SET bookmarked = :bookmarked")
     void update(boolean bookmarked);

    /**
     * Room binds the Boolean as 1 or 0 to match the stored column.
     */
    @Query("SELECT * FROM mawaddah_munajat_table where bookmarked =:bookmarked")
     LiveData<List<MunajatModal>> getAllBookmarked(Boolean bookmarked);

    /**
     * Selects the column from all rows, but only one Boolean is delivered, taken from the first
     * returned row; null when the table is empty.
     */
    @Query("SELECT bookmarked from mawaddah_munajat_table")
     LiveData<Boolean> bookmarked();
}
