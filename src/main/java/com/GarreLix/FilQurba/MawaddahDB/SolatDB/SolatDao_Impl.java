/*
 * Implements SolatDao on a RoomDatabase by turning each method into SQL on solat_table. Write
 * methods bind a SolatModal's four fields to prepared statements and run inside a transaction that
 * commits only if no exception escapes. The Boolean bookmark is stored as 1 or 0, and a null
 * becomes SQL NULL. Query methods acquire one RoomSQLiteQuery per call and wrap the code that
 * reads the cursor in LiveData from the invalidation tracker, so the query runs again whenever
 * solat_table is written. Column indexes are looked up by name on each run rather than assumed.
 */
package com.GarreLix.FilQurba.MawaddahDB.SolatDB;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SolatDao_Impl implements SolatDao {
  // Database that every statement runs against; it also supplies the transactions and the
  // invalidation tracker.
  private final RoomDatabase __db;

  // Used by insert: INSERT OR IGNORE, so a row whose solatname already exists is skipped without
  // an error.
  private final EntityInsertionAdapter<SolatModal> __insertionAdapterOfSolatModal;

  // Used by insertAll: the same binding with INSERT OR ABORT, so a duplicate solatname throws, the
  // transaction is not marked successful and the whole batch is rolled back.
  private final EntityInsertionAdapter<SolatModal> __insertionAdapterOfSolatModal_1;

  // Deletes by solatname only; the other fields of the model passed in play no part.
  private final EntityDeletionOrUpdateAdapter<SolatModal> __deletionAdapterOfSolatModal;

  // Rewrites all four columns of the row whose solatname equals the model's; because the same name
  // is bound to both SET and WHERE, this cannot rename a row.
  private final EntityDeletionOrUpdateAdapter<SolatModal> __updateAdapterOfSolatModal;

  // Shared statement for update(boolean), handed out by acquire and returned by release on each
  // call.
  private final SharedSQLiteStatement __preparedStmtOfUpdate_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCourses;

  // Builds the adapters and shared statements once, and they are reused for the lifetime of this
  // object.
  public SolatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSolatModal = new EntityInsertionAdapter<SolatModal>(__db) {
      @Override
      protected String createQuery() {
        // Placeholder order must match bind below: 1 solatname, 2 solatdesc, 3 isBookmarked, 4
        // solat_desc_detail.
        return "INSERT OR IGNORE INTO `solat_table` (`solatname`,`solatdesc`,`isBookmarked`,`solat_desc_detail`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SolatModal value) {
        if (value.getSolatname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSolatname());
        }
        if (value.getSolatdesc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSolatdesc());
        }
        // The Boolean is stored as an integer: true binds 1, false binds 0, null binds SQL NULL.
        // For example, Boolean.TRUE puts 1 at index 3.
        final Integer _tmp;
        if (value.getBookmarked() == null) {
          _tmp = null;
        } else {
          _tmp = value.getBookmarked() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getSolat_desc_detail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSolat_desc_detail());
        }
      }
    };
    this.__insertionAdapterOfSolatModal_1 = new EntityInsertionAdapter<SolatModal>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `solat_table` (`solatname`,`solatdesc`,`isBookmarked`,`solat_desc_detail`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SolatModal value) {
        if (value.getSolatname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSolatname());
        }
        if (value.getSolatdesc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSolatdesc());
        }
        final Integer _tmp;
        if (value.getBookmarked() == null) {
          _tmp = null;
        } else {
          _tmp = value.getBookmarked() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getSolat_desc_detail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSolat_desc_detail());
        }
      }
    };
    this.__deletionAdapterOfSolatModal = new EntityDeletionOrUpdateAdapter<SolatModal>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `solat_table` WHERE `solatname` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SolatModal value) {
        if (value.getSolatname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSolatname());
        }
      }
    };
    this.__updateAdapterOfSolatModal = new EntityDeletionOrUpdateAdapter<SolatModal>(__db) {
      @Override
      protected String createQuery() {
        // Five placeholders: the first four set the columns, and the fifth, solatname again, picks
        // the row.
        return "UPDATE OR ABORT `solat_table` SET `solatname` = ?,`solatdesc` = ?,`isBookmarked` = ?,`solat_desc_detail` = ? WHERE `solatname` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SolatModal value) {
        if (value.getSolatname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSolatname());
        }
        if (value.getSolatdesc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSolatdesc());
        }
        final Integer _tmp;
        if (value.getBookmarked() == null) {
          _tmp = null;
        } else {
          _tmp = value.getBookmarked() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getSolat_desc_detail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSolat_desc_detail());
        }
        // Binds the key for the WHERE clause; if no row has that name, the update changes nothing
        // and does not throw.
        if (value.getSolatname() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSolatname());
        }
      }
    };
    this.__preparedStmtOfUpdate_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE solat_table SET isBookmarked = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCourses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM solat_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SolatModal modal) {
    // Fails at once if called inside a suspending transaction; otherwise the insert gets a
    // transaction of its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSolatModal.insert(modal);
      // Success is marked only after the insert returns; if it throws, endTransaction rolls the
      // write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final SolatModal... modal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each element in array order within one transaction; an empty array inserts nothing
      // and still commits.
      __insertionAdapterOfSolatModal_1.insert(modal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SolatModal modal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the model's solatname and runs the DELETE; a name with no row deletes
      // nothing.
      __deletionAdapterOfSolatModal.handle(modal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SolatModal modal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSolatModal.handle(modal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final boolean isBookmarked) {
    __db.assertNotSuspendingTransaction();
    // The pooled statement is taken before binding, and the outer finally returns it even if
    // execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate_1.acquire();
    int _argIndex = 1;
    // Binds 1 or 0; the SQL has no WHERE, so every row gets the same value. For example,
    // update(false) clears all bookmarks.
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
      __preparedStmtOfUpdate_1.release(_stmt);
    }
  }

  @Override
  public void deleteAllCourses() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared DELETE statement; the outer finally releases it whether or not the delete
    // succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCourses.acquire();
    try {
      __db.beginTransaction();
      try {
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
  public LiveData<List<SolatModal>> getAllCourses() {
    final String _sql = "SELECT * FROM solat_table";
    // Zero arguments are bound; the Callable below keeps this query alive and releases it in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means each recompute does not open a transaction; the LiveData watches solat_table and
    // calls call() again after each write to it while it has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"solat_table"}, false, new Callable<List<SolatModal>>() {
      @Override
      public List<SolatModal> call() throws Exception {
        // Each recompute gets a fresh cursor, which the finally closes even if reading a column
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSolatName = CursorUtil.getColumnIndexOrThrow(_cursor, "solatname");
          final int _cursorIndexOfSolatdesc = CursorUtil.getColumnIndexOrThrow(_cursor, "solatdesc");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfSolatDescDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "solat_desc_detail");
          // Sized to the row count, so an empty table gives an empty list, never null.
          final List<SolatModal> _result = new ArrayList<SolatModal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SolatModal _item;
            final String _tmpSolatName;
            if (_cursor.isNull(_cursorIndexOfSolatName)) {
              _tmpSolatName = null;
            } else {
              _tmpSolatName = _cursor.getString(_cursorIndexOfSolatName);
            }
            final String _tmpSolatdesc;
            if (_cursor.isNull(_cursorIndexOfSolatdesc)) {
              _tmpSolatdesc = null;
            } else {
              _tmpSolatdesc = _cursor.getString(_cursorIndexOfSolatdesc);
            }
            final Boolean _tmpBookmarked;
            final Integer _tmp;
            // An integer is read back into a Boolean: 0 gives false, any nonzero value such as 2
            // gives true, and NULL gives null.
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            if (_tmp == null) {
              _tmpBookmarked = null;
            } else {
              _tmpBookmarked = _tmp != 0;
            }
            final String _tmpSolat_desc_detail;
            if (_cursor.isNull(_cursorIndexOfSolatDescDetail)) {
              _tmpSolat_desc_detail = null;
            } else {
              _tmpSolat_desc_detail = _cursor.getString(_cursorIndexOfSolatDescDetail);
            }
            // Constructor arguments follow the entity order: name, description, bookmark, detail.
            _item = new SolatModal(_tmpSolatName,_tmpSolatdesc,_tmpBookmarked,_tmpSolat_desc_detail);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the query's bound arguments to the pool only when the Callable is garbage
      // collected, because the same statement serves every recompute.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<SolatModal> findbySolatName(final String solatname) {
    final String _sql = "SELECT * FROM solat_table WHERE solatname = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL; since solatname = NULL is never true in SQL, the LiveData then
    // yields null.
    if (solatname == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, solatname);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"solat_table"}, false, new Callable<SolatModal>() {
      @Override
      public SolatModal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSolatName = CursorUtil.getColumnIndexOrThrow(_cursor, "solatname");
          final int _cursorIndexOfSolatdesc = CursorUtil.getColumnIndexOrThrow(_cursor, "solatdesc");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfSolatDescDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "solat_desc_detail");
          final SolatModal _result;
          // Only the first row is read; solatname is the primary key, so at most one row matches,
          // and no match gives null.
          if(_cursor.moveToFirst()) {
            final String _tmpSolatName;
            if (_cursor.isNull(_cursorIndexOfSolatName)) {
              _tmpSolatName = null;
            } else {
              _tmpSolatName = _cursor.getString(_cursorIndexOfSolatName);
            }
            final String _tmpSolatdesc;
            if (_cursor.isNull(_cursorIndexOfSolatdesc)) {
              _tmpSolatdesc = null;
            } else {
              _tmpSolatdesc = _cursor.getString(_cursorIndexOfSolatdesc);
            }
            final Boolean _tmpBookmarked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            if (_tmp == null) {
              _tmpBookmarked = null;
            } else {
              _tmpBookmarked = _tmp != 0;
            }
            final String _tmpSolat_desc_detail;
            if (_cursor.isNull(_cursorIndexOfSolatDescDetail)) {
              _tmpSolat_desc_detail = null;
            } else {
              _tmpSolat_desc_detail = _cursor.getString(_cursorIndexOfSolatDescDetail);
            }
            _result = new SolatModal(_tmpSolatName,_tmpSolatdesc,_tmpBookmarked,_tmpSolat_desc_detail);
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
  public LiveData<List<SolatModal>> getAllBookmarked(final Boolean bookmarked) {
    final String _sql = "SELECT * FROM solat_table WHERE isBookmarked = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Uses the same 1/0/NULL mapping as the writes; a null argument matches no rows because
    // isBookmarked = NULL is never true, so the result is an empty list.
    final Integer _tmp;
    if (bookmarked == null) {
      _tmp = null;
    } else {
      _tmp = bookmarked ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"solat_table"}, false, new Callable<List<SolatModal>>() {
      @Override
      public List<SolatModal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSolatName = CursorUtil.getColumnIndexOrThrow(_cursor, "solatname");
          final int _cursorIndexOfSolatdesc = CursorUtil.getColumnIndexOrThrow(_cursor, "solatdesc");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfSolatDescDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "solat_desc_detail");
          // The list is rebuilt in full on every change to solat_table, not only when a bookmarked
          // row changes.
          final List<SolatModal> _result = new ArrayList<SolatModal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SolatModal _item;
            final String _tmpSolatName;
            if (_cursor.isNull(_cursorIndexOfSolatName)) {
              _tmpSolatName = null;
            } else {
              _tmpSolatName = _cursor.getString(_cursorIndexOfSolatName);
            }
            final String _tmpSolatdesc;
            if (_cursor.isNull(_cursorIndexOfSolatdesc)) {
              _tmpSolatdesc = null;
            } else {
              _tmpSolatdesc = _cursor.getString(_cursorIndexOfSolatdesc);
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
            final String _tmpSolat_desc_detail;
            if (_cursor.isNull(_cursorIndexOfSolatDescDetail)) {
              _tmpSolat_desc_detail = null;
            } else {
              _tmpSolat_desc_detail = _cursor.getString(_cursorIndexOfSolatDescDetail);
            }
            _item = new SolatModal(_tmpSolatName,_tmpSolatdesc,_tmpBookmarked,_tmpSolat_desc_detail);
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
  public LiveData<Boolean> bookmarked() {
    final String _sql = "SELECT isBookmarked FROM solat_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes solat_table because that is the table the query reads. Writes to other tables do
    // not trigger it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"solat_table"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // An empty table gives null, and so does a NULL in the first row; otherwise nonzero
          // means true.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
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

      // Releases the shared query once nothing references the Callable any more.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list: every column maps directly to a String or a Boolean, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
