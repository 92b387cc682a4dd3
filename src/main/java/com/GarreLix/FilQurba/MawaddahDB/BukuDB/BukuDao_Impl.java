/*
 * Implements BukuDao over a RoomDatabase. Each write method runs in its own transaction, through a
 * prepared insertion, deletion or update adapter or through a shared statement. Each read method
 * returns LiveData whose query runs again whenever buku_table changes. Entities map to seven
 * columns in a fixed order. The Perrow list is stored as JSON text through Converters, and the
 * Boolean flag is stored as 1, 0 or NULL. The adapters and statements are built once in the
 * constructor and reused on every call, and all of them share the one database handle passed in.
 */
package com.GarreLix.FilQurba.MawaddahDB.BukuDB;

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
public final class BukuDao_Impl implements BukuDao {
  // Database handle shared by every adapter, statement and query; all transactions and LiveData
  // invalidation tracking go through it.
  private final RoomDatabase __db;

  // Used by insert; its INSERT OR IGNORE skips rows that conflict with an existing key.
  private final EntityInsertionAdapter<BukuModal> __insertionAdapterOfBukuModal;

  // Used by insertAll; its INSERT OR ABORT makes a conflicting row throw, which rolls back the
  // whole batch.
  private final EntityInsertionAdapter<BukuModal> __insertionAdapterOfBukuModal_1;

  // Deletes by bukuname alone; the other fields of the passed entity play no part.
  private final EntityDeletionOrUpdateAdapter<BukuModal> __deletionAdapterOfBukuModal;

  // Rewrites all seven columns of the row whose bukuname matches the entity's.
  private final EntityDeletionOrUpdateAdapter<BukuModal> __updateAdapterOfBukuModal;

  // Compiled once and handed out through acquire and release, so repeated calls of update(boolean)
  // reuse the same statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Uses the same acquire and release reuse for deleteAllCourses.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCourses;

  // Only builds the adapters and statements; no SQL runs until a DAO method is called.
  public BukuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBukuModal = new EntityInsertionAdapter<BukuModal>(__db) {
      @Override
      protected String createQuery() {
        // This column order fixes which placeholder index, 1 to 7, each value binds to in bind
        // below.
        return "INSERT OR IGNORE INTO `buku_table` (`bukuname`,`buku_arraylist`,`bukudesc`,`isBookmarked`,`buku_url`,`recitername`,`buku_desc_detail`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BukuModal value) {
        // A null field binds SQL NULL, so a missing value is stored as NULL rather than as a
        // string.
        if (value.getBukuname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBukuname());
        }
        final String _tmp;
        // The Perrow list becomes one JSON string; a null list comes back null and is stored as
        // NULL.
        _tmp = Converters.fromArrayList(value.getBuku_arraylist());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getBukudesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBukudesc());
        }
        final Integer _tmp_1;
        // A Boolean maps to 1 or 0, and null stays null, so the column keeps NULL rather than
        // false. For example, TRUE binds 1 and FALSE binds 0.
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
        if (value.getBuku_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBuku_url());
        }
        if (value.getRecitername() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRecitername());
        }
        if (value.getBuku_desc_detail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBuku_desc_detail());
        }
      }
    };
    this.__insertionAdapterOfBukuModal_1 = new EntityInsertionAdapter<BukuModal>(__db) {
      @Override
      protected String createQuery() {
        // Uses the same seven-column binding as the IGNORE adapter; only the conflict clause
        // differs.
        return "INSERT OR ABORT INTO `buku_table` (`bukuname`,`buku_arraylist`,`bukudesc`,`isBookmarked`,`buku_url`,`recitername`,`buku_desc_detail`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BukuModal value) {
        if (value.getBukuname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBukuname());
        }
        final String _tmp;
        _tmp = Converters.fromArrayList(value.getBuku_arraylist());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getBukudesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBukudesc());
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
        if (value.getBuku_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBuku_url());
        }
        if (value.getRecitername() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRecitername());
        }
        if (value.getBuku_desc_detail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBuku_desc_detail());
        }
      }
    };
    this.__deletionAdapterOfBukuModal = new EntityDeletionOrUpdateAdapter<BukuModal>(__db) {
      @Override
      protected String createQuery() {
        // Matches on bukuname only, the same column the update adapter uses to pick its row.
        return "DELETE FROM `buku_table` WHERE `bukuname` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BukuModal value) {
        // A null name binds NULL, and NULL = NULL is never true in SQL, so nothing is deleted.
        if (value.getBukuname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBukuname());
        }
      }
    };
    this.__updateAdapterOfBukuModal = new EntityDeletionOrUpdateAdapter<BukuModal>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders 1 to 7 set the new values and placeholder 8 picks the row. Both take the
        // entity's own bukuname, so this cannot rename a row, and an unknown name updates nothing.
        return "UPDATE OR ABORT `buku_table` SET `bukuname` = ?,`buku_arraylist` = ?,`bukudesc` = ?,`isBookmarked` = ?,`buku_url` = ?,`recitername` = ?,`buku_desc_detail` = ? WHERE `bukuname` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BukuModal value) {
        if (value.getBukuname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBukuname());
        }
        final String _tmp;
        _tmp = Converters.fromArrayList(value.getBuku_arraylist());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getBukudesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBukudesc());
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
        if (value.getBuku_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBuku_url());
        }
        if (value.getRecitername() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRecitername());
        }
        if (value.getBuku_desc_detail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBuku_desc_detail());
        }
        // This eighth value feeds the WHERE clause; as with delete, a null name matches no row.
        if (value.getBukuname() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBukuname());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Covers all rows, so callers cannot target one book through this statement.
        final String _query = "UPDATE buku_table SET isBookmarked = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCourses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row, but the table itself remains.
        final String _query = "DELETE FROM buku_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(BukuModal model) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The order is begin, mark success, then end in finally. If the adapter throws, success is
    // never marked, and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBukuModal.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(BukuModal... modal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in within this one transaction; a conflict aborts and throws, so none of
      // the batch is kept.
      __insertionAdapterOfBukuModal_1.insert(modal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(BukuModal user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this one entity; a missing row is not an error.
      __deletionAdapterOfBukuModal.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(BukuModal users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Nothing is returned to the caller, so an update that matched no row goes unnoticed.
      __updateAdapterOfBukuModal.handle(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(boolean bookmarkingitem) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in the outer finally, so it goes back
    // for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // For example, true binds 1, so afterwards every row reads back as bookmarked.
    final int _tmp = bookmarkingitem ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    try {
      __db.beginTransaction();
      try {
        // The count of affected rows that this returns is discarded.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void deleteAllCourses() {
    __db.assertNotSuspendingTransaction();
    // There are no arguments to bind; the acquire, execute and release pattern is the same as in
    // update(boolean).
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
  public LiveData<List<BukuModal>> getAllCourses() {
    final String _sql = "SELECT * FROM buku_table";
    // Zero arguments. This pooled query object stays bound for the LiveData's lifetime and is
    // returned to the pool in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes buku_table: while the LiveData is active, any committed write to that table through
    // this database reruns call() on Room's query executor, and the new list is emitted. The false
    // argument means the query runs without an enclosing transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"buku_table"}, false, new Callable<List<BukuModal>>() {
      @Override
      public List<BukuModal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, so the column order of SELECT *
          // does not matter; a missing column throws.
          final int _cursorIndexOfBukuname = CursorUtil.getColumnIndexOrThrow(_cursor, "bukuname");
          final int _cursorIndexOfBukuArraylist = CursorUtil.getColumnIndexOrThrow(_cursor, "buku_arraylist");
          final int _cursorIndexOfBukudesc = CursorUtil.getColumnIndexOrThrow(_cursor, "bukudesc");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfBukuUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "buku_url");
          final int _cursorIndexOfRecitername = CursorUtil.getColumnIndexOrThrow(_cursor, "recitername");
          final int _cursorIndexOfBukuDescDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "buku_desc_detail");
          // Capacity is preset to the row count. An empty table yields an empty list, never null.
          final List<BukuModal> _result = new ArrayList<BukuModal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BukuModal _item;
            final String _tmpBukuname;
            if (_cursor.isNull(_cursorIndexOfBukuname)) {
              _tmpBukuname = null;
            } else {
              _tmpBukuname = _cursor.getString(_cursorIndexOfBukuname);
            }
            final ArrayList<Perrow> _tmpBuku_arraylist;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBukuArraylist)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBukuArraylist);
            }
            // Turns the JSON text back into the Perrow list; a NULL column gives a null list.
            _tmpBuku_arraylist = Converters.fromString(_tmp);
            final String _tmpBukudesc;
            if (_cursor.isNull(_cursorIndexOfBukudesc)) {
              _tmpBukudesc = null;
            } else {
              _tmpBukudesc = _cursor.getString(_cursorIndexOfBukudesc);
            }
            final Boolean _tmpBookmarked;
            final Integer _tmp_1;
            // Any non-zero integer reads as true, 0 reads as false and NULL reads as null.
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
            final String _tmpBuku_url;
            if (_cursor.isNull(_cursorIndexOfBukuUrl)) {
              _tmpBuku_url = null;
            } else {
              _tmpBuku_url = _cursor.getString(_cursorIndexOfBukuUrl);
            }
            final String _tmpRecitername;
            if (_cursor.isNull(_cursorIndexOfRecitername)) {
              _tmpRecitername = null;
            } else {
              _tmpRecitername = _cursor.getString(_cursorIndexOfRecitername);
            }
            final String _tmpBuku_desc_detail;
            if (_cursor.isNull(_cursorIndexOfBukuDescDetail)) {
              _tmpBuku_desc_detail = null;
            } else {
              _tmpBuku_desc_detail = _cursor.getString(_cursorIndexOfBukuDescDetail);
            }
            // The constructor arguments follow the same seven-column order as the insert binding.
            _item = new BukuModal(_tmpBukuname,_tmpBuku_arraylist,_tmpBukudesc,_tmpBookmarked,_tmpBuku_url,_tmpRecitername,_tmpBuku_desc_detail);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes even if a converter throws, so no run leaves a cursor open.
          _cursor.close();
        }
      }

      // Runs when the callable is garbage collected and returns the pooled query. Until then the
      // query is kept bound for reruns.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<BukuModal> findbyBukuName(String bukuname) {
    final String _sql = "SELECT * FROM buku_table WHERE bukuname = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, so the comparison matches nothing and the LiveData emits null.
    if (bukuname == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bukuname);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"buku_table"}, false, new Callable<BukuModal>() {
      @Override
      public BukuModal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBukuname = CursorUtil.getColumnIndexOrThrow(_cursor, "bukuname");
          final int _cursorIndexOfBukuArraylist = CursorUtil.getColumnIndexOrThrow(_cursor, "buku_arraylist");
          final int _cursorIndexOfBukudesc = CursorUtil.getColumnIndexOrThrow(_cursor, "bukudesc");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfBukuUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "buku_url");
          final int _cursorIndexOfRecitername = CursorUtil.getColumnIndexOrThrow(_cursor, "recitername");
          final int _cursorIndexOfBukuDescDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "buku_desc_detail");
          final BukuModal _result;
          // Only the first matching row is read; if several rows share the name, the rest are
          // ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpBukuname;
            if (_cursor.isNull(_cursorIndexOfBukuname)) {
              _tmpBukuname = null;
            } else {
              _tmpBukuname = _cursor.getString(_cursorIndexOfBukuname);
            }
            final ArrayList<Perrow> _tmpBuku_arraylist;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBukuArraylist)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBukuArraylist);
            }
            _tmpBuku_arraylist = Converters.fromString(_tmp);
            final String _tmpBukudesc;
            if (_cursor.isNull(_cursorIndexOfBukudesc)) {
              _tmpBukudesc = null;
            } else {
              _tmpBukudesc = _cursor.getString(_cursorIndexOfBukudesc);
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
            final String _tmpBuku_url;
            if (_cursor.isNull(_cursorIndexOfBukuUrl)) {
              _tmpBuku_url = null;
            } else {
              _tmpBuku_url = _cursor.getString(_cursorIndexOfBukuUrl);
            }
            final String _tmpRecitername;
            if (_cursor.isNull(_cursorIndexOfRecitername)) {
              _tmpRecitername = null;
            } else {
              _tmpRecitername = _cursor.getString(_cursorIndexOfRecitername);
            }
            final String _tmpBuku_desc_detail;
            if (_cursor.isNull(_cursorIndexOfBukuDescDetail)) {
              _tmpBuku_desc_detail = null;
            } else {
              _tmpBuku_desc_detail = _cursor.getString(_cursorIndexOfBukuDescDetail);
            }
            _result = new BukuModal(_tmpBukuname,_tmpBuku_arraylist,_tmpBukudesc,_tmpBookmarked,_tmpBuku_url,_tmpRecitername,_tmpBuku_desc_detail);
          } else {
            // With no match the LiveData emits null, so observers must handle a null BukuModal.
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
  public LiveData<List<BukuModal>> getAllBookmarked(Boolean bookmarked) {
    final String _sql = "SELECT * FROM buku_table WHERE isBookmarked = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp;
    // The Boolean is converted to 1 or 0 as on write, so getAllBookmarked(true) selects rows
    // stored as 1. Null binds NULL, which matches no row, so the list is empty.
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
    // Uses the same invalidation as getAllCourses: the filtered list is recomputed after any
    // change to buku_table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"buku_table"}, false, new Callable<List<BukuModal>>() {
      @Override
      public List<BukuModal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBukuname = CursorUtil.getColumnIndexOrThrow(_cursor, "bukuname");
          final int _cursorIndexOfBukuArraylist = CursorUtil.getColumnIndexOrThrow(_cursor, "buku_arraylist");
          final int _cursorIndexOfBukudesc = CursorUtil.getColumnIndexOrThrow(_cursor, "bukudesc");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfBukuUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "buku_url");
          final int _cursorIndexOfRecitername = CursorUtil.getColumnIndexOrThrow(_cursor, "recitername");
          final int _cursorIndexOfBukuDescDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "buku_desc_detail");
          final List<BukuModal> _result = new ArrayList<BukuModal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BukuModal _item;
            final String _tmpBukuname;
            if (_cursor.isNull(_cursorIndexOfBukuname)) {
              _tmpBukuname = null;
            } else {
              _tmpBukuname = _cursor.getString(_cursorIndexOfBukuname);
            }
            final ArrayList<Perrow> _tmpBuku_arraylist;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBukuArraylist)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBukuArraylist);
            }
            _tmpBuku_arraylist = Converters.fromString(_tmp_1);
            final String _tmpBukudesc;
            if (_cursor.isNull(_cursorIndexOfBukudesc)) {
              _tmpBukudesc = null;
            } else {
              _tmpBukudesc = _cursor.getString(_cursorIndexOfBukudesc);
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
            final String _tmpBuku_url;
            if (_cursor.isNull(_cursorIndexOfBukuUrl)) {
              _tmpBuku_url = null;
            } else {
              _tmpBuku_url = _cursor.getString(_cursorIndexOfBukuUrl);
            }
            final String _tmpRecitername;
            if (_cursor.isNull(_cursorIndexOfRecitername)) {
              _tmpRecitername = null;
            } else {
              _tmpRecitername = _cursor.getString(_cursorIndexOfRecitername);
            }
            final String _tmpBuku_desc_detail;
            if (_cursor.isNull(_cursorIndexOfBukuDescDetail)) {
              _tmpBuku_desc_detail = null;
            } else {
              _tmpBuku_desc_detail = _cursor.getString(_cursorIndexOfBukuDescDetail);
            }
            _item = new BukuModal(_tmpBukuname,_tmpBuku_arraylist,_tmpBukudesc,_tmpBookmarked,_tmpBuku_url,_tmpRecitername,_tmpBuku_desc_detail);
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
    // Selects the flag of every row, but call() reads only the first row returned.
    final String _sql = "SELECT isBookmarked FROM buku_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"buku_table"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // An empty table emits null. For example, with rows stored as 1 and 0, the result is
          // true only if the 1 row comes back first, and with no ORDER BY that order is up to
          // SQLite.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // Index 0 is the only selected column, so no lookup by name is needed.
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

  // Converters is used here only through static calls, so no converter instances are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
