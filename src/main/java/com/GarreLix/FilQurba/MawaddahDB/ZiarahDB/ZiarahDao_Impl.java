/*
 * Persists and queries ziarah records in the SQLite table ziarah_table through a RoomDatabase,
 * turning each ZiarahModal into seven column values and back. Write methods run their statement
 * inside a database transaction that commits only when the statement finishes without throwing.
 * They reuse adapters or shared statements built once in the constructor. Read methods bind their
 * arguments up front and return LiveData that re-runs the query when ziarah_table changes,
 * rebuilding each model from a cursor. The Perrow list is stored as one text column through
 * Converters, and the nullable bookmark flag as the integers 1, 0 or NULL.
 */
package com.GarreLix.FilQurba.MawaddahDB.ZiarahDB;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.GarreLix.FilQurba.MawaddahDB.Converters;
import com.GarreLix.FilQurba.Utility.Perrow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ZiarahDao_Impl implements ZiarahDao {
  // Database that every adapter, shared statement and query here runs against; it supplies the
  // transactions and the invalidation tracker that drives the LiveData results.
  private final RoomDatabase __db;

  // Insert adapter used by insert; its conflict clause skips a clashing row instead of failing.
  private final EntityInsertionAdapter<ZiarahModal> __insertionAdapterOfZiarahModal;

  // Insert adapter used by insertAll; same columns and binding as the one above, but a clashing
  // row aborts the statement with an exception.
  private final EntityInsertionAdapter<ZiarahModal> __insertionAdapterOfZiarahModal_1;

  // Deletes rows whose ziarahname equals the model's name; no other field takes part in matching.
  private final EntityDeletionOrUpdateAdapter<ZiarahModal> __deletionAdapterOfZiarahModal;

  // Rewrites all seven columns of the row found by the model's current ziarahname.
  private final EntityDeletionOrUpdateAdapter<ZiarahModal> __updateAdapterOfZiarahModal;

  // Reusable statement that writes one bookmark value into every row, since its SQL has no WHERE
  // clause.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Reusable statement that empties ziarah_table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCourses;

  // Builds every write adapter and shared statement once, so each DAO call reuses them instead of
  // preparing its SQL again; all of them hold the same database.
  public ZiarahDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZiarahModal = new EntityInsertionAdapter<ZiarahModal>(__db) {
      @Override
      protected String createQuery() {
        // The column list order fixes the placeholder positions 1 to 7 that bind below must
        // follow; OR IGNORE means a row breaking a constraint, such as a duplicate unique value,
        // is dropped silently and the call still succeeds.
        return "INSERT OR IGNORE INTO `ziarah_table` (`ziarahname`,`ziarah_arraylist`,`ziarahdesc`,`isBookmarked`,`ziarah_url`,`recitername`,`ziarah_desc_detail`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ZiarahModal value) {
        // Each nullable getter is checked first because a null must be written with bindNull;
        // bindString rejects null.
        if (value.getZiarahname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getZiarahname());
        }
        final String _tmp;
        // The Perrow list is flattened to one string by Converters.fromArrayList; if that yields
        // null, the column gets NULL rather than text.
        _tmp = Converters.fromArrayList(value.getZiarah_arraylist());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getZiarahdesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getZiarahdesc());
        }
        // The Boolean flag keeps three states in the column: true becomes 1, false becomes 0 and
        // null becomes NULL, so an unset flag stays distinct from false.
        final Integer _tmp_1;
        if (value.getBookmarked() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getBookmarked() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.getZiarah_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getZiarah_url());
        }
        if (value.getRecitername() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRecitername());
        }
        if (value.getZiarah_desc_detail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getZiarah_desc_detail());
        }
      }
    };
    this.__insertionAdapterOfZiarahModal_1 = new EntityInsertionAdapter<ZiarahModal>(__db) {
      @Override
      protected String createQuery() {
        // Same column order as the OR IGNORE adapter, but a constraint clash makes SQLite abort
        // the statement and the insert call throw.
        return "INSERT OR ABORT INTO `ziarah_table` (`ziarahname`,`ziarah_arraylist`,`ziarahdesc`,`isBookmarked`,`ziarah_url`,`recitername`,`ziarah_desc_detail`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ZiarahModal value) {
        // Binding matches the first insertion adapter position for position, so a change to the
        // columns must be made in both.
        if (value.getZiarahname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getZiarahname());
        }
        final String _tmp;
        _tmp = Converters.fromArrayList(value.getZiarah_arraylist());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getZiarahdesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getZiarahdesc());
        }
        final Integer _tmp_1;
        if (value.getBookmarked() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getBookmarked() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.getZiarah_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getZiarah_url());
        }
        if (value.getRecitername() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRecitername());
        }
        if (value.getZiarah_desc_detail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getZiarah_desc_detail());
        }
      }
    };
    this.__deletionAdapterOfZiarahModal = new EntityDeletionOrUpdateAdapter<ZiarahModal>(__db) {
      @Override
      protected String createQuery() {
        // Only the name is bound, so every row with that ziarahname goes; a model with a null name
        // binds NULL, which equals nothing in SQL, so nothing is deleted.
        return "DELETE FROM `ziarah_table` WHERE `ziarahname` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ZiarahModal value) {
        if (value.getZiarahname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getZiarahname());
        }
      }
    };
    this.__updateAdapterOfZiarahModal = new EntityDeletionOrUpdateAdapter<ZiarahModal>(__db) {
      @Override
      protected String createQuery() {
        // Eight placeholders: 1 to 7 are the new column values and 8 is the name in the WHERE
        // clause; OR ABORT makes a constraint clash throw and leaves the row unchanged.
        return "UPDATE OR ABORT `ziarah_table` SET `ziarahname` = ?,`ziarah_arraylist` = ?,`ziarahdesc` = ?,`isBookmarked` = ?,`ziarah_url` = ?,`recitername` = ?,`ziarah_desc_detail` = ? WHERE `ziarahname` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ZiarahModal value) {
        // Positions 1 to 7 bind exactly as in the insert adapters.
        if (value.getZiarahname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getZiarahname());
        }
        final String _tmp;
        _tmp = Converters.fromArrayList(value.getZiarah_arraylist());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getZiarahdesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getZiarahdesc());
        }
        final Integer _tmp_1;
        if (value.getBookmarked() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getBookmarked() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.getZiarah_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getZiarah_url());
        }
        if (value.getRecitername() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRecitername());
        }
        if (value.getZiarah_desc_detail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getZiarah_desc_detail());
        }
        // The WHERE value comes from the same getter as position 1, so the row matched is the one
        // already holding the model's current name; e.g. a model renamed from A to B updates a row
        // named B and leaves A untouched.
        if (value.getZiarahname() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getZiarahname());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: the one bound value lands in every row of the table.
        final String _query = "UPDATE ziarah_table SET isBookmarked = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCourses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in one statement.
        final String _query = "DELETE FROM ziarah_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ZiarahModal modal) {
    // Refuses to run when the caller is inside a suspending transaction, since this method opens
    // its own blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the OR IGNORE insert; a clashing row is skipped without an exception.
      __insertionAdapterOfZiarahModal.insert(modal);
      // Marks the transaction to commit; if insert threw, this is skipped and endTransaction rolls
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final ZiarahModal... modal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All models go in one transaction with OR ABORT, so if any one clashes the exception skips
      // setTransactionSuccessful and endTransaction rolls back the rows this call already
      // inserted; an empty array inserts nothing and commits.
      __insertionAdapterOfZiarahModal_1.insert(modal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ZiarahModal modal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the model's name and executes the delete; a name matching no row changes
      // nothing and raises no error.
      __deletionAdapterOfZiarahModal.handle(modal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ZiarahModal modal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so a model whose name matches no row
      // updates nothing without any signal to the caller.
      __updateAdapterOfZiarahModal.handle(modal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final boolean isBookmarked) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; the release in the outer finally hands it back so later
    // calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // Example: update(true) binds 1, so after the commit every row reads back as bookmarked;
    // update(false) binds 0 and clears them all.
    _stmt.bindLong(_argIndex, isBookmarked ? 1 : 0);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release sits outside the transaction's finally so the statement returns to the shared slot
      // even when executing or committing throws.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void deleteAllCourses() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release order as update(boolean), with nothing to bind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCourses.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deleting every row is a write to ziarah_table, so the LiveData queries below re-run and
        // observers then see empty results.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllCourses.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ZiarahModal>> getAllZiarah() {
    final String _sql = "SELECT * FROM ziarah_table";
    // The statement is taken from the shared pool once and kept for the LiveData's lifetime,
    // because the query may run many times; it goes back to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only ziarah_table: any write to that table makes the callable run again on a
    // background thread while the LiveData is active; false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ziarah_table"}, false, new Callable<List<ZiarahModal>>() {
      @Override
      public List<ZiarahModal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, and a missing column throws
          // instead of reading the wrong index.
          final int _cursorIndexOfZiarahname = CursorUtil.getColumnIndexOrThrow(_cursor, "ziarahname");
          final int _cursorIndexOfZiarahArraylist = CursorUtil.getColumnIndexOrThrow(_cursor, "ziarah_arraylist");
          final int _cursorIndexOfZiarahdesc = CursorUtil.getColumnIndexOrThrow(_cursor, "ziarahdesc");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfZiarahUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ziarah_url");
          final int _cursorIndexOfRecitername = CursorUtil.getColumnIndexOrThrow(_cursor, "recitername");
          final int _cursorIndexOfZiarahDescDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "ziarah_desc_detail");
          // Sized from the row count; an empty table gives an empty list, never null.
          final List<ZiarahModal> _result = new ArrayList<ZiarahModal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ZiarahModal _item;
            final String _tmpZiarahname;
            if (_cursor.isNull(_cursorIndexOfZiarahname)) {
              _tmpZiarahname = null;
            } else {
              _tmpZiarahname = _cursor.getString(_cursorIndexOfZiarahname);
            }
            final ArrayList<Perrow> _tmpZiarah_arraylist;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfZiarahArraylist)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfZiarahArraylist);
            }
            // Converters.fromString rebuilds the Perrow list from the stored text, and receives
            // null when the column is NULL.
            _tmpZiarah_arraylist = Converters.fromString(_tmp);
            final String _tmpZiarahdesc;
            if (_cursor.isNull(_cursorIndexOfZiarahdesc)) {
              _tmpZiarahdesc = null;
            } else {
              _tmpZiarahdesc = _cursor.getString(_cursorIndexOfZiarahdesc);
            }
            final Boolean _tmpBookmarked;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            // Reverses the write mapping: NULL stays null, 0 is false and any other integer is
            // true, so a stored 2 also reads as true.
            _tmpBookmarked = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpZiarah_url;
            if (_cursor.isNull(_cursorIndexOfZiarahUrl)) {
              _tmpZiarah_url = null;
            } else {
              _tmpZiarah_url = _cursor.getString(_cursorIndexOfZiarahUrl);
            }
            final String _tmpRecitername;
            if (_cursor.isNull(_cursorIndexOfRecitername)) {
              _tmpRecitername = null;
            } else {
              _tmpRecitername = _cursor.getString(_cursorIndexOfRecitername);
            }
            final String _tmpZiarah_desc_detail;
            if (_cursor.isNull(_cursorIndexOfZiarahDescDetail)) {
              _tmpZiarah_desc_detail = null;
            } else {
              _tmpZiarah_desc_detail = _cursor.getString(_cursorIndexOfZiarahDescDetail);
            }
            // Values go to the constructor in the same order as the table columns used when
            // writing.
            _item = new ZiarahModal(_tmpZiarahname,_tmpZiarah_arraylist,_tmpZiarahdesc,_tmpBookmarked,_tmpZiarah_url,_tmpRecitername,_tmpZiarah_desc_detail);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or converter throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once the callable is garbage-collected, that is after the
        // LiveData no longer holds it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<ZiarahModal> findByZiarahName(final String name) {
    final String _sql = "SELECT * FROM ziarah_table WHERE ziarahname = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and since NULL equals nothing in SQL, the query finds no row and the
    // LiveData emits null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"ziarah_table"}, false, new Callable<ZiarahModal>() {
      @Override
      public ZiarahModal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfZiarahname = CursorUtil.getColumnIndexOrThrow(_cursor, "ziarahname");
          final int _cursorIndexOfZiarahArraylist = CursorUtil.getColumnIndexOrThrow(_cursor, "ziarah_arraylist");
          final int _cursorIndexOfZiarahdesc = CursorUtil.getColumnIndexOrThrow(_cursor, "ziarahdesc");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfZiarahUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ziarah_url");
          final int _cursorIndexOfRecitername = CursorUtil.getColumnIndexOrThrow(_cursor, "recitername");
          final int _cursorIndexOfZiarahDescDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "ziarah_desc_detail");
          final ZiarahModal _result;
          // Only the first row is read; if several rows share the name the rest are ignored, and
          // no row at all yields null.
          if(_cursor.moveToFirst()) {
            final String _tmpZiarahname;
            if (_cursor.isNull(_cursorIndexOfZiarahname)) {
              _tmpZiarahname = null;
            } else {
              _tmpZiarahname = _cursor.getString(_cursorIndexOfZiarahname);
            }
            final ArrayList<Perrow> _tmpZiarah_arraylist;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfZiarahArraylist)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfZiarahArraylist);
            }
            _tmpZiarah_arraylist = Converters.fromString(_tmp);
            final String _tmpZiarahdesc;
            if (_cursor.isNull(_cursorIndexOfZiarahdesc)) {
              _tmpZiarahdesc = null;
            } else {
              _tmpZiarahdesc = _cursor.getString(_cursorIndexOfZiarahdesc);
            }
            final Boolean _tmpBookmarked;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            _tmpBookmarked = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpZiarah_url;
            if (_cursor.isNull(_cursorIndexOfZiarahUrl)) {
              _tmpZiarah_url = null;
            } else {
              _tmpZiarah_url = _cursor.getString(_cursorIndexOfZiarahUrl);
            }
            final String _tmpRecitername;
            if (_cursor.isNull(_cursorIndexOfRecitername)) {
              _tmpRecitername = null;
            } else {
              _tmpRecitername = _cursor.getString(_cursorIndexOfRecitername);
            }
            final String _tmpZiarah_desc_detail;
            if (_cursor.isNull(_cursorIndexOfZiarahDescDetail)) {
              _tmpZiarah_desc_detail = null;
            } else {
              _tmpZiarah_desc_detail = _cursor.getString(_cursorIndexOfZiarahDescDetail);
            }
            _result = new ZiarahModal(_tmpZiarahname,_tmpZiarah_arraylist,_tmpZiarahdesc,_tmpBookmarked,_tmpZiarah_url,_tmpRecitername,_tmpZiarah_desc_detail);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ZiarahModal>> getAllBookmarked(final Boolean Bookmarked) {
    final String _sql = "SELECT * FROM ziarah_table WHERE isBookmarked = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp;
    // A null argument binds NULL, which matches no row, so getAllBookmarked(null) emits an empty
    // list; rows whose flag is NULL are likewise never returned for true or false.
    if (Bookmarked == null) {
      _tmp = null;
    } else {
      _tmp = Bookmarked ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"ziarah_table"}, false, new Callable<List<ZiarahModal>>() {
      @Override
      public List<ZiarahModal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfZiarahname = CursorUtil.getColumnIndexOrThrow(_cursor, "ziarahname");
          final int _cursorIndexOfZiarahArraylist = CursorUtil.getColumnIndexOrThrow(_cursor, "ziarah_arraylist");
          final int _cursorIndexOfZiarahdesc = CursorUtil.getColumnIndexOrThrow(_cursor, "ziarahdesc");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfZiarahUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ziarah_url");
          final int _cursorIndexOfRecitername = CursorUtil.getColumnIndexOrThrow(_cursor, "recitername");
          final int _cursorIndexOfZiarahDescDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "ziarah_desc_detail");
          final List<ZiarahModal> _result = new ArrayList<ZiarahModal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ZiarahModal _item;
            final String _tmpZiarahname;
            if (_cursor.isNull(_cursorIndexOfZiarahname)) {
              _tmpZiarahname = null;
            } else {
              _tmpZiarahname = _cursor.getString(_cursorIndexOfZiarahname);
            }
            final ArrayList<Perrow> _tmpZiarah_arraylist;
            // Named _tmp_1 here because _tmp already holds the bound argument in the enclosing
            // method.
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfZiarahArraylist)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfZiarahArraylist);
            }
            _tmpZiarah_arraylist = Converters.fromString(_tmp_1);
            final String _tmpZiarahdesc;
            if (_cursor.isNull(_cursorIndexOfZiarahdesc)) {
              _tmpZiarahdesc = null;
            } else {
              _tmpZiarahdesc = _cursor.getString(_cursorIndexOfZiarahdesc);
            }
            final Boolean _tmpBookmarked;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            _tmpBookmarked = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpZiarah_url;
            if (_cursor.isNull(_cursorIndexOfZiarahUrl)) {
              _tmpZiarah_url = null;
            } else {
              _tmpZiarah_url = _cursor.getString(_cursorIndexOfZiarahUrl);
            }
            final String _tmpRecitername;
            if (_cursor.isNull(_cursorIndexOfRecitername)) {
              _tmpRecitername = null;
            } else {
              _tmpRecitername = _cursor.getString(_cursorIndexOfRecitername);
            }
            final String _tmpZiarah_desc_detail;
            if (_cursor.isNull(_cursorIndexOfZiarahDescDetail)) {
              _tmpZiarah_desc_detail = null;
            } else {
              _tmpZiarah_desc_detail = _cursor.getString(_cursorIndexOfZiarahDescDetail);
            }
            _item = new ZiarahModal(_tmpZiarahname,_tmpZiarah_arraylist,_tmpZiarahdesc,_tmpBookmarked,_tmpZiarah_url,_tmpRecitername,_tmpZiarah_desc_detail);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Boolean> bookmarked(final boolean Bookmarked) {
    // Selects only the flag column, which the cursor then reads at index 0.
    final String _sql = "SELECT isBookmarked FROM ziarah_table WHERE isBookmarked = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, Bookmarked ? 1 : 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ziarah_table"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // Any matching row holds exactly the bound 1 or 0, so the result equals the argument
          // when at least one row matches and is null when none does; e.g. bookmarked(false) over
          // flags 1, 0, NULL emits false, while bookmarked(true) over 0, NULL emits null.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because every converter call here goes straight to Converters by class name, so nothing
  // has to be supplied when the database is built.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
