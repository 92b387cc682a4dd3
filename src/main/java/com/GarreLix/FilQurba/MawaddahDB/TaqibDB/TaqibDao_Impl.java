/*
 * Maps TaqibModal objects to rows of taqib_table in a Room database and back. Writes go through
 * adapters and shared statements built once in the constructor. Each adapter binds the seven
 * columns in a fixed order, storing the Perrow list as text through Converters and the Boolean
 * bookmark flag as 1, 0 or NULL. Every write runs in its own transaction on the shared
 * RoomDatabase. Reads return LiveData whose callable re-runs the query whenever taqib_table
 * changes, rebuilding each model column by column with the reverse conversions.
 */
package com.GarreLix.FilQurba.MawaddahDB.TaqibDB;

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

/**
 * Implements TaqibDao against a single RoomDatabase; every adapter and shared statement built in
 * the constructor is tied to that same instance, and no method keeps query results of its own.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaqibDao_Impl implements TaqibDao {
  // Database used by every method for transactions, queries and invalidation tracking; all the
  // adapters below are created against it.
  private final RoomDatabase __db;

  // Adapter used by insert; its statement is INSERT OR IGNORE, so a row that breaks a table
  // constraint is skipped without an exception.
  private final EntityInsertionAdapter<TaqibModal> __insertionAdapterOfTaqibModal;

  // Adapter used by insertAll; its statement is INSERT OR ABORT, so a conflicting row throws and
  // the surrounding transaction is rolled back.
  private final EntityInsertionAdapter<TaqibModal> __insertionAdapterOfTaqibModal_1;

  // Deletes the row whose taqibname equals the model's; no other field of the model is consulted.
  private final EntityDeletionOrUpdateAdapter<TaqibModal> __deletionAdapterOfTaqibModal;

  // Rewrites all seven columns of the row matched by the model's taqibname.
  private final EntityDeletionOrUpdateAdapter<TaqibModal> __updateAdapterOfTaqibModal;

  // Reusable statement that sets isBookmarked on every row at once, because its SQL has no WHERE
  // clause.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Reusable statement that empties taqib_table entirely.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCourses;

  // All adapters share the given database; the placeholder positions each bind method fills must
  // match the column order written in its createQuery string.
  public TaqibDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaqibModal = new EntityInsertionAdapter<TaqibModal>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `taqib_table` (`taqibname`,`taqib_arraylist`,`taqibdesc`,`isBookmarked`,`taqib_url`,`recitername`,`taqib_desc_detail`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TaqibModal value) {
        // Positions follow the column list in the SQL: 1 taqibname, 2 taqib_arraylist, 3
        // taqibdesc, 4 isBookmarked, 5 taqib_url, 6 recitername, 7 taqib_desc_detail; each null
        // getter value binds SQL NULL instead of a string.
        if (value.getTaqibname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaqibname());
        }
        // The Perrow list is stored as a single text column; Converters.fromArrayList produces
        // that text, and a null result is stored as NULL.
        final String _tmp = Converters.fromArrayList(value.getTaqib_arraylist());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getTaqibdesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTaqibdesc());
        }
        // The Boolean is stored as an integer: true becomes 1, false becomes 0, and null stays
        // null so the column holds NULL. For example, a model whose getBookmarked() is false binds
        // 0 at position 4.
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
        if (value.getTaqib_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTaqib_url());
        }
        if (value.getRecitername() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRecitername());
        }
        if (value.getTaqib_desc_detail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTaqib_desc_detail());
        }
      }
    };
    this.__insertionAdapterOfTaqibModal_1 = new EntityInsertionAdapter<TaqibModal>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `taqib_table` (`taqibname`,`taqib_arraylist`,`taqibdesc`,`isBookmarked`,`taqib_url`,`recitername`,`taqib_desc_detail`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TaqibModal value) {
        // Same seven-column binding as the ignoring adapter; only the conflict clause in the SQL
        // differs.
        if (value.getTaqibname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaqibname());
        }
        final String _tmp = Converters.fromArrayList(value.getTaqib_arraylist());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getTaqibdesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTaqibdesc());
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
        if (value.getTaqib_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTaqib_url());
        }
        if (value.getRecitername() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRecitername());
        }
        if (value.getTaqib_desc_detail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTaqib_desc_detail());
        }
      }
    };
    this.__deletionAdapterOfTaqibModal = new EntityDeletionOrUpdateAdapter<TaqibModal>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `taqib_table` WHERE `taqibname` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TaqibModal value) {
        // Only the name is bound; a null name binds NULL, and since NULL = NULL is not true in
        // SQL, such a delete matches no row.
        if (value.getTaqibname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaqibname());
        }
      }
    };
    this.__updateAdapterOfTaqibModal = new EntityDeletionOrUpdateAdapter<TaqibModal>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `taqib_table` SET `taqibname` = ?,`taqib_arraylist` = ?,`taqibdesc` = ?,`isBookmarked` = ?,`taqib_url` = ?,`recitername` = ?,`taqib_desc_detail` = ? WHERE `taqibname` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TaqibModal value) {
        // Positions 1 through 7 fill the SET list in the same order the insert adapters use.
        if (value.getTaqibname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaqibname());
        }
        final String _tmp = Converters.fromArrayList(value.getTaqib_arraylist());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getTaqibdesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTaqibdesc());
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
        if (value.getTaqib_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTaqib_url());
        }
        if (value.getRecitername() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRecitername());
        }
        if (value.getTaqib_desc_detail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTaqib_desc_detail());
        }
        // Position 8 is the WHERE key and takes the same getTaqibname value as position 1. The row
        // is therefore found by the model's own current name, and that column is rewritten with
        // the value it already holds. A model whose name is not in the table updates nothing.
        if (value.getTaqibname() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTaqibname());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so the bound value is written to isBookmarked on every row.
        final String _query = "UPDATE taqib_table SET isBookmarked = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCourses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM taqib_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TaqibModal modal) {
    // Room check that this blocking call is not made from inside a suspending transaction; it
    // throws before any work is done.
    __db.assertNotSuspendingTransaction();
    // The row persists only if setTransactionSuccessful runs before endTransaction; an exception
    // skips it and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaqibModal.insert(modal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final TaqibModal... modal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array is inserted in one transaction. If any element conflicts, the ABORT clause
      // throws, setTransactionSuccessful is skipped, and rows already written from the same array
      // are rolled back. An empty array writes nothing.
      __insertionAdapterOfTaqibModal_1.insert(modal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TaqibModal modal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the model's name and runs the delete; a model with no matching row changes
      // nothing and does not throw.
      __deletionAdapterOfTaqibModal.handle(modal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TaqibModal modal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // UPDATE OR ABORT: if the new values break a table constraint, the statement throws and the
      // transaction rolls back.
      __updateAdapterOfTaqibModal.handle(modal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Bulk variant selected by its boolean parameter: it touches no single model but sets the flag
  // for the whole table.
  @Override
  public void update(final boolean bookmark) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, so it must be given back with release; the
    // outer finally does that even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // true is bound as 1 and false as 0, matching how the insert adapters store the flag; for
    // example, update(false) clears the flag on all rows.
    _stmt.bindLong(_argIndex, bookmark ? 1 : 0);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of affected rows, which this method discards.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // Runs the shared DELETE with the same acquire, transaction and release order as the bulk
  // bookmark update.
  @Override
  public void deleteAllCourses() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCourses.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes every row; on an empty table it simply affects zero rows.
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
  public LiveData<List<TaqibModal>> getAllTaqib() {
    final String _sql = "SELECT * FROM taqib_table";
    // The query has no parameters, so zero argument slots are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches only taqib_table; any committed write to that table, including those
    // made in this class, makes Room re-run call and deliver a fresh list. The false argument
    // means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"taqib_table"}, false, new Callable<List<TaqibModal>>() {
      @Override
      public List<TaqibModal> call() throws Exception {
        // call may run many times, once per invalidation, against the same statement; each run
        // opens and closes its own cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name rather than position, so SELECT * keeps working if the
          // column order changes; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfTaqibname = CursorUtil.getColumnIndexOrThrow(_cursor, "taqibname");
          final int _cursorIndexOfTaqibArraylist = CursorUtil.getColumnIndexOrThrow(_cursor, "taqib_arraylist");
          final int _cursorIndexOfTaqibdesc = CursorUtil.getColumnIndexOrThrow(_cursor, "taqibdesc");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfTaqibUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "taqib_url");
          final int _cursorIndexOfRecitername = CursorUtil.getColumnIndexOrThrow(_cursor, "recitername");
          final int _cursorIndexOfTaqibDescDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "taqib_desc_detail");
          // Pre-sized to the row count; an empty table yields an empty list, not null.
          final List<TaqibModal> _result = new ArrayList<TaqibModal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpTaqibname;
            if (_cursor.isNull(_cursorIndexOfTaqibname)) {
              _tmpTaqibname = null;
            } else {
              _tmpTaqibname = _cursor.getString(_cursorIndexOfTaqibname);
            }
            final ArrayList<Perrow> _tmpTaqib_arraylist;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTaqibArraylist)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTaqibArraylist);
            }
            // Converters.fromString receives null when the column is NULL; what it returns in that
            // case is decided there.
            _tmpTaqib_arraylist = Converters.fromString(_tmp);
            final String _tmpTaqibdesc;
            if (_cursor.isNull(_cursorIndexOfTaqibdesc)) {
              _tmpTaqibdesc = null;
            } else {
              _tmpTaqibdesc = _cursor.getString(_cursorIndexOfTaqibdesc);
            }
            final Boolean _tmpBookmarked;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            // Reverse of the insert mapping: NULL gives null, 0 gives false, and any other integer
            // gives true. For example, a stored 2 reads back as true.
            if (_tmp_1 == null) {
              _tmpBookmarked = null;
            } else {
              _tmpBookmarked = _tmp_1 != 0;
            }
            final String _tmpTaqib_url;
            if (_cursor.isNull(_cursorIndexOfTaqibUrl)) {
              _tmpTaqib_url = null;
            } else {
              _tmpTaqib_url = _cursor.getString(_cursorIndexOfTaqibUrl);
            }
            final String _tmpRecitername;
            if (_cursor.isNull(_cursorIndexOfRecitername)) {
              _tmpRecitername = null;
            } else {
              _tmpRecitername = _cursor.getString(_cursorIndexOfRecitername);
            }
            final String _tmpTaqib_desc_detail;
            if (_cursor.isNull(_cursorIndexOfTaqibDescDetail)) {
              _tmpTaqib_desc_detail = null;
            } else {
              _tmpTaqib_desc_detail = _cursor.getString(_cursorIndexOfTaqibDescDetail);
            }
            _result.add(new TaqibModal(_tmpTaqibname,_tmpTaqib_arraylist,_tmpTaqibdesc,_tmpBookmarked,_tmpTaqib_url,_tmpRecitername,_tmpTaqib_desc_detail));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this callable is garbage-collected, because the
        // LiveData may re-run it at any time until then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<TaqibModal> findbyTaqibName(final String taqibname) {
    final String _sql = "SELECT * FROM taqib_table WHERE taqibname = ?";
    // One parameter slot for the name, bound once here; every later re-run of the LiveData reuses
    // this same value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL; because taqibname = NULL never holds in SQL, that LiveData always
    // yields null.
    if (taqibname == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taqibname);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"taqib_table"}, false, new Callable<TaqibModal>() {
      @Override
      public TaqibModal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTaqibname = CursorUtil.getColumnIndexOrThrow(_cursor, "taqibname");
          final int _cursorIndexOfTaqibArraylist = CursorUtil.getColumnIndexOrThrow(_cursor, "taqib_arraylist");
          final int _cursorIndexOfTaqibdesc = CursorUtil.getColumnIndexOrThrow(_cursor, "taqibdesc");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfTaqibUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "taqib_url");
          final int _cursorIndexOfRecitername = CursorUtil.getColumnIndexOrThrow(_cursor, "recitername");
          final int _cursorIndexOfTaqibDescDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "taqib_desc_detail");
          final TaqibModal _result;
          // Only the first matching row is read; if none matches, the LiveData emits null rather
          // than throwing.
          if(_cursor.moveToFirst()) {
            final String _tmpTaqibname;
            if (_cursor.isNull(_cursorIndexOfTaqibname)) {
              _tmpTaqibname = null;
            } else {
              _tmpTaqibname = _cursor.getString(_cursorIndexOfTaqibname);
            }
            final ArrayList<Perrow> _tmpTaqib_arraylist;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTaqibArraylist)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTaqibArraylist);
            }
            _tmpTaqib_arraylist = Converters.fromString(_tmp);
            final String _tmpTaqibdesc;
            if (_cursor.isNull(_cursorIndexOfTaqibdesc)) {
              _tmpTaqibdesc = null;
            } else {
              _tmpTaqibdesc = _cursor.getString(_cursorIndexOfTaqibdesc);
            }
            final Boolean _tmpBookmarked;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            if (_tmp_1 == null) {
              _tmpBookmarked = null;
            } else {
              _tmpBookmarked = _tmp_1 != 0;
            }
            final String _tmpTaqib_url;
            if (_cursor.isNull(_cursorIndexOfTaqibUrl)) {
              _tmpTaqib_url = null;
            } else {
              _tmpTaqib_url = _cursor.getString(_cursorIndexOfTaqibUrl);
            }
            final String _tmpRecitername;
            if (_cursor.isNull(_cursorIndexOfRecitername)) {
              _tmpRecitername = null;
            } else {
              _tmpRecitername = _cursor.getString(_cursorIndexOfRecitername);
            }
            final String _tmpTaqib_desc_detail;
            if (_cursor.isNull(_cursorIndexOfTaqibDescDetail)) {
              _tmpTaqib_desc_detail = null;
            } else {
              _tmpTaqib_desc_detail = _cursor.getString(_cursorIndexOfTaqibDescDetail);
            }
            _result = new TaqibModal(_tmpTaqibname,_tmpTaqib_arraylist,_tmpTaqibdesc,_tmpBookmarked,_tmpTaqib_url,_tmpRecitername,_tmpTaqib_desc_detail);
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
  public LiveData<List<TaqibModal>> getAllBookmarked(final Boolean bookmark) {
    final String _sql = "SELECT * FROM taqib_table WHERE isBookmarked = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp;
    // The argument is converted the same way stored flags are: true to 1, false to 0, null to
    // NULL. Passing null makes the comparison never true, so the list is always empty. Passing
    // false matches only rows holding 0, not rows holding NULL.
    if (bookmark == null) {
      _tmp = null;
    } else {
      _tmp = bookmark ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"taqib_table"}, false, new Callable<List<TaqibModal>>() {
      @Override
      public List<TaqibModal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTaqibname = CursorUtil.getColumnIndexOrThrow(_cursor, "taqibname");
          final int _cursorIndexOfTaqibArraylist = CursorUtil.getColumnIndexOrThrow(_cursor, "taqib_arraylist");
          final int _cursorIndexOfTaqibdesc = CursorUtil.getColumnIndexOrThrow(_cursor, "taqibdesc");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfTaqibUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "taqib_url");
          final int _cursorIndexOfRecitername = CursorUtil.getColumnIndexOrThrow(_cursor, "recitername");
          final int _cursorIndexOfTaqibDescDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "taqib_desc_detail");
          final List<TaqibModal> _result = new ArrayList<TaqibModal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpTaqibname;
            if (_cursor.isNull(_cursorIndexOfTaqibname)) {
              _tmpTaqibname = null;
            } else {
              _tmpTaqibname = _cursor.getString(_cursorIndexOfTaqibname);
            }
            final ArrayList<Perrow> _tmpTaqib_arraylist;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTaqibArraylist)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTaqibArraylist);
            }
            _tmpTaqib_arraylist = Converters.fromString(_tmp);
            final String _tmpTaqibdesc;
            if (_cursor.isNull(_cursorIndexOfTaqibdesc)) {
              _tmpTaqibdesc = null;
            } else {
              _tmpTaqibdesc = _cursor.getString(_cursorIndexOfTaqibdesc);
            }
            final Boolean _tmpBookmarked;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            if (_tmp_1 == null) {
              _tmpBookmarked = null;
            } else {
              _tmpBookmarked = _tmp_1 != 0;
            }
            final String _tmpTaqib_url;
            if (_cursor.isNull(_cursorIndexOfTaqibUrl)) {
              _tmpTaqib_url = null;
            } else {
              _tmpTaqib_url = _cursor.getString(_cursorIndexOfTaqibUrl);
            }
            final String _tmpRecitername;
            if (_cursor.isNull(_cursorIndexOfRecitername)) {
              _tmpRecitername = null;
            } else {
              _tmpRecitername = _cursor.getString(_cursorIndexOfRecitername);
            }
            final String _tmpTaqib_desc_detail;
            if (_cursor.isNull(_cursorIndexOfTaqibDescDetail)) {
              _tmpTaqib_desc_detail = null;
            } else {
              _tmpTaqib_desc_detail = _cursor.getString(_cursorIndexOfTaqibDescDetail);
            }
            _result.add(new TaqibModal(_tmpTaqibname,_tmpTaqib_arraylist,_tmpTaqibdesc,_tmpBookmarked,_tmpTaqib_url,_tmpRecitername,_tmpTaqib_desc_detail));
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
  public LiveData<Boolean> bookmarked() {
    // Reads just the isBookmarked column; with no WHERE or ORDER BY, which row comes first is
    // whatever order SQLite returns.
    final String _sql = "SELECT isBookmarked FROM taqib_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"taqib_table"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // Only that first row is used: an empty table gives null, a NULL flag gives null, and
          // otherwise 0 maps to false and any nonzero value to true.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // Column index 0 is used directly because the SELECT lists a single column.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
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

  // Returns an empty list, so this DAO reports no converter classes that must be supplied to it;
  // Converters is reached here only through static calls.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
