/*
 * Room DAO for ziarah rows. Reads return LiveData that Room re-runs and re-emits when the queried
 * table changes, and writes return nothing.
 */
package com.GarreLix.FilQurba.MawaddahDB.ZiarahDB;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ZiarahDao {

    /**
     * A row whose primary key already exists is skipped without error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(ZiarahModal model);

    @Insert
    void insertAll(ZiarahModal... modals);

    /**
     * Rows are matched by primary key, so the modal passed in must carry its stored id.
     */
    @Update()
    void update(ZiarahModal model);

    @Query("SELECT isBookmarked FROM ziarah_table WHERE isBookmarked = :val")
    LiveData<Boolean> bookmarked(boolean val);

    /**
     * The query has no WHERE clause, so every row gets the value.
     */
    @Query("UPDATE ziarah_table SET isBookmarked = :value")
    void update(boolean value);

    @Delete
    void delete(ZiarahModal model);

    @Query("DELETE FROM ziarahpraying_table")
    void deleteAllCourses();

    @Query("SELECT * FROM ziarahpraying_table order by id")
    LiveData<List<ZiarahModal>> getAllZiarah();

    /**
     * Delivers null when no row has the name, and the first row when several share it.
     */
    @Query("SELECT * FROM ziarahpraying_table WHERE name=:zname")
    LiveData<ZiarahModal> findByZiarahName(String zname);

    @Query("SELECT * FROM ziarahpraying_table WHERE bookmarked =:value ORDER BY id")
    LiveData<List<ZiarahModal>> getAllBookmarked(Boolean value);

}
