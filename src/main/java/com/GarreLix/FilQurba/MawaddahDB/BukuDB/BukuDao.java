/*
 * Declares the Room access methods for buku_table: single and batch inserts, entity delete and
 * update, a bulk reset of the bookmark flag, a full wipe, and LiveData reads of all rows, of one
 * row by bukuname, of rows by bookmark flag and of one bookmark value.
 */
package com.GarreLix.FilQurba.MawaddahDB.BukuDB;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface BukuDao {
    /**
     * A row whose key already exists is skipped without an error, unlike insertAll, where a
     * conflict throws.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(BukuModal model);

    @Insert
    public void insertAll(BukuModal... users);

    @Delete
    public void delete(BukuModal user);

    @Update
    public void update(BukuModal users);

    /**
     * The query has no WHERE clause, so every row in the table gets the same flag.
     */
    @Query("UPDATE buku_table SET isBookmarked = :bookmarkingitem")
    public void update(boolean bookmarkingitem);

    @Query("DELETE FROM buku_table")
    void deleteAllCourses();

    // below line is to read all the courses from our Room database.
    @Query("SELECT * FROM buku_table")
    LiveData<List<BukuModal>> getAllCourses();

    @Query("SELECT * FROM buku_table WHERE bukuname = :bukuname")
    public LiveData<BukuModal> findbyBukuName(String bukuname);



    @Query("SELECT * FROM buku_table WHERE isBookmarked = :bookmarked")
    public LiveData<List<BukuModal>> getAllBookmarked(Boolean bookmarked);

    @Query("SELECT isBookmarked FROM buku_table")
    public LiveData<Boolean> bookmarked();
}
