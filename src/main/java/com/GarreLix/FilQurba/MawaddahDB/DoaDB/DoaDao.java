package com.GarreLix.FilQurba.MawaddahDB.DoaDB;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * This Interface responsible for executing SQL queries on the database.
 *  Basic/Default Query. (eg. Insert, Update, Delete)
 *  Advanced Custom Query. (eg. LiveData with List<DoaModal> for single table row/column select).
 *  Advanced Custom Query. (eg. Boolean LiveData for single table row/column select).
 */
@Dao
public interface DoaDao{
    /**
     * REPLACE means inserting a row whose doaname (the primary key) already exists deletes the old
     * row and writes the new one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(DoaModal... doaModals);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DoaModal doaModal);

    @Update
    void update(DoaModal doaModal);

    @Delete
    void delete(DoaModal doaModal);

    @Query("DELETE FROM doa_table")
    void deleteAllCourses();

    //Note that: LiveData notifies its observer once the table changes.

    @Query("SELECT * FROM doa_table ORDER BY CASE WHEN :sort = 1 THEN doaname END ASC, CASE WHEN :sort = 0 THEN doaname END DESC")
    LiveData<List<DoaModal>> getALL(Boolean sort);

    @Query("SELECT * FROM doa_table WHERE isBookmarked =:boolean_value ORDER BY doaname ASC")
    LiveData<List<DoaModal>> getAllBookmarked(Boolean boolean_value);

    @Query("SELECT * FROM doa_table")
    LiveData<List<DoaModal>> getAllCourses();

    /**
     * The same value is matched against both columns. LIKE matches the whole text, so callers must
     * add '%' wildcards themselves to find a substring.
     */
    @Query("SELECT * FROM doa_table WHERE doadesc LIKE :value OR doaname LIKE :value ORDER BY doaname ASC")
    LiveData<List<DoaModal>> search(String value);

    /**
     * No WHERE clause, so this sets isBookmarked on every row in doa_table.
     */
    @Query("UPDATE doa_table SET isBookmarked = :bookmarked")
    void update(boolean bookmarked);

    /**
     * doaname is the primary key, so at most one row matches. The LiveData emits null when none
     * does.
     */
    @Query("SELECT * FROM doa_table WHERE doaname=:name")
    LiveData<DoaModal> findDoaByName(String name);

      @Query("SELECT isBookmarked FROM doa_table")
    LiveData<Boolean> bookmarked();

    @Query("SELECT * FROM doa_table WHERE doaname LIKE 'Doa Harian%' OR doaname LIKE 'Doa Harian%' ORDER BY doaname ASC LIMIT 5")
    LiveData<List<DoaModal>> getAllDoaHarian();
}
