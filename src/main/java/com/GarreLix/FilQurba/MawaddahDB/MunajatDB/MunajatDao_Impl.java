/*
 * Implements MunajatDao on a Room database, mapping MunajatModal objects to and from rows of
 * munajat_table. The constructor builds one reusable statement helper per write operation. Each
 * write method runs its statement inside a transaction that commits only if the statement finishes
 * without throwing. Read methods return LiveData that Room re-queries whenever munajat_table is
 * reported as changed, building each MunajatModal column by column. Both directions pass the
 * bookmark flag through an integer and the Perrow list through Converters, so reads undo exactly
 * what writes stored.
 */
package com.GarreLix.FilQurba.MawaddahDB.MunajatDB;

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
 * Keeps no state besides the database handle and the statement helpers built once in the
 * constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MunajatDao_Impl implements MunajatDao {
  private final RoomDatabase __db;

  // Used by insert(). A conflicting row is skipped rather than raising an error.
  private final EntityInsertionAdapter<MunajatModal> __insertionAdapterOfMunajatModal;

  // Used by insertAll(). It binds the same columns as the field above but with OR ABORT, so a
  // constraint conflict throws.
  private final EntityInsertionAdapter<MunajatModal> __insertionAdapterOfMunajatModal_1;

  // Deletes by munajatname alone; the other fields of the passed object are never read.
  private final EntityDeletionOrUpdateAdapter<MunajatModal> __deletionAdapterOfMunajatModal;

  // Rewrites all seven columns of the row whose munajatname equals the object's own name.
  private final EntityDeletionOrUpdateAdapter<MunajatModal> __updateAdapterOfMunajatModal;

  // Statement behind update(boolean). It has no WHERE clause, so it sets isBookmarked on every row
  // of the table.
  private final SharedSQLiteStatement __updateAdapterOfMunajatModal_1;

  // Statement behind deleteAllCourses(). It removes every row of munajat_table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCourses;

  // Only the SQL text and binding logic are set up here; each helper calls its createQuery when it
  // needs a compiled statement.
  public MunajatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMunajatModal = new EntityInsertionAdapter<MunajatModal>(__db) {
      @Override
      protected String createQuery() {
        // The seven placeholders are filled by position in bind() below, so this column order and
        // bind indices 1 to 7 must stay in step.
        return "INSERT OR IGNORE INTO `munajat_table` (`munajatname`,`munajat_arraylist`,`munajatdesc`,`isBookmarked`,`munajat_url`,`recitername`,`munajat_desc_detail`) VALUES (?,?,?,?,?,?,?)";
      }

      // Each nullable field is bound with bindNull when absent, so the row keeps a real NULL
      // instead of null being passed to bindString.
      @Override
      protected void bind(SupportSQLiteStatement stmt, MunajatModal value) {
        if (value.getMunajatname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMunajatname());
        }
        // Converters turns the Perrow list into one string. If that call returns null, the column
        // is stored as NULL.
        final String _tmp = Converters.fromArrayList(value.getMunajat_arraylist());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getMunajatdesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMunajatdesc());
        }
        // The Boolean is stored as an integer: true becomes 1, false becomes 0, and a null flag
        // stays NULL, so all three states survive a round trip.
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
        if (value.getMunajat_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMunajat_url());
        }
        if (value.getRecitername() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRecitername());
        }
        if (value.getMunajat_desc_detail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMunajat_desc_detail());
        }
      }
    };
    // Binding is identical to the OR IGNORE adapter; only the conflict clause differs.
    this.__insertionAdapterOfMunajatModal_1 = new EntityInsertionAdapter<MunajatModal>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a conflict throw, which leaves insertAll's transaction unmarked, so every
        // row of that call is rolled back.
        return "INSERT OR ABORT INTO `munajat_table` (`munajatname`,`munajat_arraylist`,`munajatdesc`,`isBookmarked`,`munajat_url`,`recitername`,`munajat_desc_detail`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MunajatModal value) {
        if (value.getMunajatname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMunajatname());
        }
        final String _tmp = Converters.fromArrayList(value.getMunajat_arraylist());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getMunajatdesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMunajatdesc());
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
        if (value.getMunajat_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMunajat_url());
        }
        if (value.getRecitername() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRecitername());
        }
        if (value.getMunajat_desc_detail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMunajat_desc_detail());
        }
      }
    };
    this.__deletionAdapterOfMunajatModal = new EntityDeletionOrUpdateAdapter<MunajatModal>(__db) {
      @Override
      protected String createQuery() {
        // Matching uses SQL equality. An object whose name is null binds NULL, and because NULL =
        // NULL is not true in SQLite, nothing is deleted.
        return "DELETE FROM `munajat_table` WHERE `munajatname` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MunajatModal value) {
        if (value.getMunajatname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMunajatname());
        }
      }
    };
    this.__updateAdapterOfMunajatModal = new EntityDeletionOrUpdateAdapter<MunajatModal>(__db) {
      @Override
      protected String createQuery() {
        // The name is both set and matched, so this cannot rename a row. The new name is also the
        // one searched for, and an object whose name is not in the table updates nothing.
        return "UPDATE OR ABORT `munajat_table` SET `munajatname` = ?,`munajat_arraylist` = ?,`munajatdesc` = ?,`isBookmarked` = ?,`munajat_url` = ?,`recitername` = ?,`munajat_desc_detail` = ? WHERE `munajatname` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MunajatModal value) {
        if (value.getMunajatname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMunajatname());
        }
        final String _tmp = Converters.fromArrayList(value.getMunajat_arraylist());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getMunajatdesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMunajatdesc());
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
        if (value.getMunajat_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMunajat_url());
        }
        if (value.getRecitername() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRecitername());
        }
        if (value.getMunajat_desc_detail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMunajat_desc_detail());
        }
        // Parameter 8 is the WHERE key and repeats the same name already bound to parameter 1.
        if (value.getMunajatname() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMunajatname());
        }
      }
    };
    this.__updateAdapterOfMunajatModal_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: update(true) binds 1 here and flags every row as bookmarked; update(false)
        // binds 0 and clears the flag on all of them.
        final String _query = "UPDATE munajat_table SET isBookmarked = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCourses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM munajat_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MunajatModal modal) {
    // Room throws here if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction is ended in finally. If setTransactionSuccessful is not reached because the
    // adapter threw, endTransaction rolls the work back.
    __db.beginTransaction();
    try {
      // With OR IGNORE, a conflicting row leaves the table unchanged and no exception reaches the
      // caller.
      __insertionAdapterOfMunajatModal.insert(modal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final MunajatModal... modal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows of the varargs array are inserted inside one transaction. An empty array inserts
      // nothing and still commits.
      __insertionAdapterOfMunajatModal_1.insert(modal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MunajatModal modal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which this method discards, so callers cannot
      // tell whether any row matched.
      __deletionAdapterOfMunajatModal.handle(modal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MunajatModal modal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Zero matching rows is not an error here; the affected-row count from handle is discarded.
      __updateAdapterOfMunajatModal.handle(modal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final boolean checked) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and returned in the outer finally, so it
    // goes back for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __updateAdapterOfMunajatModal_1.acquire();
    int _argIndex = 1;
    // The flag is encoded the same way as in the entity adapters: 1 for true, 0 for false.
    final int _tmp = checked ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __updateAdapterOfMunajatModal_1.release(_stmt);
    }
  }

  @Override
  public void deleteAllCourses() {
    __db.assertNotSuspendingTransaction();
    // There are no parameters to bind; the statement deletes every row regardless of its content.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCourses.acquire();
    try {
      __db.beginTransaction();
      try {
        // The delete runs inside a transaction and is rolled back if it throws before
        // setTransactionSuccessful.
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
  public LiveData<List<MunajatModal>> getAllCourses() {
    final String _sql = "SELECT * FROM munajat_table";
    // The query object is acquired once and reused by every re-run of the Callable. Its release is
    // left to finalize below, because the LiveData may query again at any later time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the Callable on its query executor whenever munajat_table is invalidated while
    // the LiveData is observed. The false argument means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"munajat_table"}, false, new Callable<List<MunajatModal>>() {
      @Override
      public List<MunajatModal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up once per run, before the row loop. A missing column
          // throws instead of yielding -1.
          final int _cursorIndexOfMunajatname = CursorUtil.getColumnIndexOrThrow(_cursor, "munajatname");
          final int _cursorIndexOfMunajatArraylist = CursorUtil.getColumnIndexOrThrow(_cursor, "munajat_arraylist");
          final int _cursorIndexOfMunajatdesc = CursorUtil.getColumnIndexOrThrow(_cursor, "munajatdesc");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfMunajatUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "munajat_url");
          final int _cursorIndexOfRecitername = CursorUtil.getColumnIndexOrThrow(_cursor, "recitername");
          final int _cursorIndexOfMunajatDescDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "munajat_desc_detail");
          // getCount sizes the list up front. An empty table yields an empty list, never null.
          final List<MunajatModal> _result = new ArrayList<MunajatModal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MunajatModal _item;
            final String _tmpMunajatname;
            if (_cursor.isNull(_cursorIndexOfMunajatname)) {
              _tmpMunajatname = null;
            } else {
              _tmpMunajatname = _cursor.getString(_cursorIndexOfMunajatname);
            }
            final ArrayList<Perrow> _tmpMunajat_arraylist;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMunajatArraylist)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMunajatArraylist);
            }
            // Converters.fromString receives null when the column is NULL, and whatever it returns
            // for that case becomes the model's list.
            _tmpMunajat_arraylist = Converters.fromString(_tmp);
            final String _tmpMunajatdesc;
            if (_cursor.isNull(_cursorIndexOfMunajatdesc)) {
              _tmpMunajatdesc = null;
            } else {
              _tmpMunajatdesc = _cursor.getString(_cursorIndexOfMunajatdesc);
            }
            final Boolean _tmpBookmarked;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp_1 = null;
            } else {
              // Any non-zero integer reads back as true. For example, a stored 1 or 2 both give
              // true, 0 gives false, and NULL gives null.
              _tmp_1 = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            if (_tmp_1 == null) {
              _tmpBookmarked = null;
            } else {
              _tmpBookmarked = _tmp_1 != 0;
            }
            final String _tmpMunajat_url;
            if (_cursor.isNull(_cursorIndexOfMunajatUrl)) {
              _tmpMunajat_url = null;
            } else {
              _tmpMunajat_url = _cursor.getString(_cursorIndexOfMunajatUrl);
            }
            final String _tmpRecitername;
            if (_cursor.isNull(_cursorIndexOfRecitername)) {
              _tmpRecitername = null;
            } else {
              _tmpRecitername = _cursor.getString(_cursorIndexOfRecitername);
            }
            final String _tmpMunajat_desc_detail;
            if (_cursor.isNull(_cursorIndexOfMunajatDescDetail)) {
              _tmpMunajat_desc_detail = null;
            } else {
              _tmpMunajat_desc_detail = _cursor.getString(_cursorIndexOfMunajatDescDetail);
            }
            // The argument order must match the MunajatModal constructor's parameters. All seven
            // are passed even when null.
            _item = new MunajatModal(_tmpMunajatname,_tmpMunajat_arraylist,_tmpMunajatdesc,_tmpBookmarked,_tmpMunajat_url,_tmpRecitername,_tmpMunajat_desc_detail);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a conversion throws partway through the
          // rows.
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
  public LiveData<MunajatModal> findbyMunajatName(final String name) {
    final String _sql = "SELECT * FROM munajat_table WHERE munajatname = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and munajatname = NULL never matches, so the LiveData then emits
    // null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Because the whole table is observed, the LiveData follows this row across changes. It emits
    // null after the row is deleted and a model again if the row is reinserted.
    return __db.getInvalidationTracker().createLiveData(new String[]{"munajat_table"}, false, new Callable<MunajatModal>() {
      @Override
      public MunajatModal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMunajatname = CursorUtil.getColumnIndexOrThrow(_cursor, "munajatname");
          final int _cursorIndexOfMunajatArraylist = CursorUtil.getColumnIndexOrThrow(_cursor, "munajat_arraylist");
          final int _cursorIndexOfMunajatdesc = CursorUtil.getColumnIndexOrThrow(_cursor, "munajatdesc");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfMunajatUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "munajat_url");
          final int _cursorIndexOfRecitername = CursorUtil.getColumnIndexOrThrow(_cursor, "recitername");
          final int _cursorIndexOfMunajatDescDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "munajat_desc_detail");
          final MunajatModal _result;
          // Only the first matching row is read. If no row has this name, the result is null
          // rather than an exception.
          if(_cursor.moveToFirst()) {
            final String _tmpMunajatname;
            if (_cursor.isNull(_cursorIndexOfMunajatname)) {
              _tmpMunajatname = null;
            } else {
              _tmpMunajatname = _cursor.getString(_cursorIndexOfMunajatname);
            }
            final ArrayList<Perrow> _tmpMunajat_arraylist;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMunajatArraylist)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMunajatArraylist);
            }
            _tmpMunajat_arraylist = Converters.fromString(_tmp);
            final String _tmpMunajatdesc;
            if (_cursor.isNull(_cursorIndexOfMunajatdesc)) {
              _tmpMunajatdesc = null;
            } else {
              _tmpMunajatdesc = _cursor.getString(_cursorIndexOfMunajatdesc);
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
            final String _tmpMunajat_url;
            if (_cursor.isNull(_cursorIndexOfMunajatUrl)) {
              _tmpMunajat_url = null;
            } else {
              _tmpMunajat_url = _cursor.getString(_cursorIndexOfMunajatUrl);
            }
            final String _tmpRecitername;
            if (_cursor.isNull(_cursorIndexOfRecitername)) {
              _tmpRecitername = null;
            } else {
              _tmpRecitername = _cursor.getString(_cursorIndexOfRecitername);
            }
            final String _tmpMunajat_desc_detail;
            if (_cursor.isNull(_cursorIndexOfMunajatDescDetail)) {
              _tmpMunajat_desc_detail = null;
            } else {
              _tmpMunajat_desc_detail = _cursor.getString(_cursorIndexOfMunajatDescDetail);
            }
            _result = new MunajatModal(_tmpMunajatname,_tmpMunajat_arraylist,_tmpMunajatdesc,_tmpBookmarked,_tmpMunajat_url,_tmpRecitername,_tmpMunajat_desc_detail);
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
  public LiveData<List<MunajatModal>> getAllBookmarked(final Boolean checked) {
    final String _sql = "SELECT * FROM munajat_table WHERE isBookmarked = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp;
    // A null argument binds NULL, and isBookmarked = NULL matches no row. The list then comes back
    // empty; it does not hold the rows whose flag is NULL.
    if (checked == null) {
      _tmp = null;
    } else {
      // Example: getAllBookmarked(true) binds 1 and returns rows stored with 1. A row stored with
      // another non-zero value would read back as true but would not match this query.
      _tmp = checked ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Any write to munajat_table, including writes to rows outside this filter, triggers a fresh
    // query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"munajat_table"}, false, new Callable<List<MunajatModal>>() {
      @Override
      public List<MunajatModal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMunajatname = CursorUtil.getColumnIndexOrThrow(_cursor, "munajatname");
          final int _cursorIndexOfMunajatArraylist = CursorUtil.getColumnIndexOrThrow(_cursor, "munajat_arraylist");
          final int _cursorIndexOfMunajatdesc = CursorUtil.getColumnIndexOrThrow(_cursor, "munajatdesc");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfMunajatUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "munajat_url");
          final int _cursorIndexOfRecitername = CursorUtil.getColumnIndexOrThrow(_cursor, "recitername");
          final int _cursorIndexOfMunajatDescDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "munajat_desc_detail");
          final List<MunajatModal> _result = new ArrayList<MunajatModal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MunajatModal _item;
            final String _tmpMunajatname;
            if (_cursor.isNull(_cursorIndexOfMunajatname)) {
              _tmpMunajatname = null;
            } else {
              _tmpMunajatname = _cursor.getString(_cursorIndexOfMunajatname);
            }
            final ArrayList<Perrow> _tmpMunajat_arraylist;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMunajatArraylist)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMunajatArraylist);
            }
            _tmpMunajat_arraylist = Converters.fromString(_tmp_1);
            final String _tmpMunajatdesc;
            if (_cursor.isNull(_cursorIndexOfMunajatdesc)) {
              _tmpMunajatdesc = null;
            } else {
              _tmpMunajatdesc = _cursor.getString(_cursorIndexOfMunajatdesc);
            }
            final Boolean _tmpBookmarked;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            if (_tmp_2 == null) {
              _tmpBookmarked = null;
            } else {
              _tmpBookmarked = _tmp_2 != 0;
            }
            final String _tmpMunajat_url;
            if (_cursor.isNull(_cursorIndexOfMunajatUrl)) {
              _tmpMunajat_url = null;
            } else {
              _tmpMunajat_url = _cursor.getString(_cursorIndexOfMunajatUrl);
            }
            final String _tmpRecitername;
            if (_cursor.isNull(_cursorIndexOfRecitername)) {
              _tmpRecitername = null;
            } else {
              _tmpRecitername = _cursor.getString(_cursorIndexOfRecitername);
            }
            final String _tmpMunajat_desc_detail;
            if (_cursor.isNull(_cursorIndexOfMunajatDescDetail)) {
              _tmpMunajat_desc_detail = null;
            } else {
              _tmpMunajat_desc_detail = _cursor.getString(_cursorIndexOfMunajatDescDetail);
            }
            _item = new MunajatModal(_tmpMunajatname,_tmpMunajat_arraylist,_tmpMunajatdesc,_tmpBookmarked,_tmpMunajat_url,_tmpRecitername,_tmpMunajat_desc_detail);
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
    // There is no WHERE or ORDER BY, so the value comes from whichever row SQLite returns first,
    // not from any particular entry.
    final String _sql = "SELECT isBookmarked FROM munajat_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"munajat_table"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // An empty table and a NULL flag both produce null; otherwise 0 maps to false and any
          // other integer maps to true.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // The query selects a single column, so index 0 is isBookmarked.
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

  // Reports no type converters that must be supplied from outside; Converters is called only
  // through its static methods in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
