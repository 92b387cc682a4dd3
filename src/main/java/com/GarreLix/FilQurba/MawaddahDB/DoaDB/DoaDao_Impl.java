/*
 * Implements DoaDao for the doa_table on Room: adapters turn a DoaModal into bound SQLite
 * parameters for writes, and each query turns cursor rows back into DoaModal objects. The
 * constructor builds every adapter and shared statement once against the given RoomDatabase. Each
 * write method then runs inside a database transaction that commits only if its statement returns
 * without throwing. Read methods return LiveData whose Callable reruns the query whenever Room's
 * invalidation tracker reports a change to a listed table. Booleans are stored as 1, 0 or NULL,
 * and the Perrow list is stored as a string produced and parsed by Converters.
 */
package com.GarreLix.FilQurba.MawaddahDB.DoaDB;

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

@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class DoaDao_Impl implements DoaDao {
  // Database that every adapter and query runs against; it also owns the transactions and the
  // invalidation tracker behind the LiveData results.
  private final RoomDatabase __db;

  // Insert adapter with INSERT OR IGNORE, used by insert, so a row that breaks a table constraint
  // is skipped without an exception.
  private final EntityInsertionAdapter<DoaModal> __insertionAdapterOfDoaModal;

  // Same column bindings as the adapter above, but with INSERT OR ABORT; used by insertAll, where
  // a conflict throws instead of being skipped.
  private final EntityInsertionAdapter<DoaModal> __insertionAdapterOfDoaModal_1;

  // Delete adapter that matches rows only by doaname, so the other fields of the passed object
  // play no part.
  private final EntityDeletionOrUpdateAdapter<DoaModal> __deletionAdapterOfDoaModal;

  // Update adapter that rewrites all seven columns of the row whose doaname equals the object's
  // doaname.
  private final EntityDeletionOrUpdateAdapter<DoaModal> __updateAdapterOfDoaModal;

  // Reusable compiled statement with no WHERE clause, so one call sets isBookmarked on every row
  // of the table.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Reusable compiled statement that removes every row of doa_table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCourses;

  // Builds each statement holder once; Room compiles their SQL only when they are first acquired
  // or used, not here.
  public DoaDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDoaModal = new EntityInsertionAdapter<DoaModal>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders 1 to 7 follow the column list order, and each bind index below must match
        // that order.
        return "INSERT OR IGNORE INTO `doa_table` (`doaname`,`doa_arraylist`,`doadesc`,`isBookmarked`,`doa_url`,`recitername`,`doa_desc_detail`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final DoaModal value) {
        // A null field binds SQL NULL, because bindString does not accept a null value; the same
        // pattern repeats for every text column.
        if (value.getDoaname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDoaname());
        }
        // The Perrow list is stored in a single text column as the string Converters.fromArrayList
        // returns; a null result becomes NULL.
        final String _tmp = Converters.fromArrayList(value.getDoa_arraylist());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getDoadesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDoadesc());
        }
        // A three-state Boolean maps to an integer column: true binds 1, false binds 0, and null
        // binds NULL, so unset stays distinct from false.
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
        if (value.getDoa_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDoa_url());
        }
        if (value.getRecitername() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRecitername());
        }
        if (value.getDoa_desc_detail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDoa_desc_detail());
        }
      }
    };
    // Binding order and null handling match the first insert adapter exactly; only the conflict
    // clause differs, so a column change must be made in both bind methods.
    this.__insertionAdapterOfDoaModal_1 = new EntityInsertionAdapter<DoaModal>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `doa_table` (`doaname`,`doa_arraylist`,`doadesc`,`isBookmarked`,`doa_url`,`recitername`,`doa_desc_detail`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final DoaModal value) {
        if (value.getDoaname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDoaname());
        }
        final String _tmp = Converters.fromArrayList(value.getDoa_arraylist());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getDoadesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDoadesc());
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
        if (value.getDoa_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDoa_url());
        }
        if (value.getRecitername() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRecitername());
        }
        if (value.getDoa_desc_detail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDoa_desc_detail());
        }
      }
    };
    this.__deletionAdapterOfDoaModal = new EntityDeletionOrUpdateAdapter<DoaModal>(__db) {
      @Override
      protected String createQuery() {
        // Only the key is bound, so deleting an object whose doaname matches no row simply affects
        // zero rows.
        return "DELETE FROM `doa_table` WHERE `doaname` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final DoaModal value) {
        if (value.getDoaname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDoaname());
        }
      }
    };
    this.__updateAdapterOfDoaModal = new EntityDeletionOrUpdateAdapter<DoaModal>(__db) {
      @Override
      protected String createQuery() {
        // Parameters 1 to 7 fill the SET clause and parameter 8 fills the WHERE clause; both use
        // the object's doaname.
        return "UPDATE OR ABORT `doa_table` SET `doaname` = ?,`doa_arraylist` = ?,`doadesc` = ?,`isBookmarked` = ?,`doa_url` = ?,`recitername` = ?,`doa_desc_detail` = ? WHERE `doaname` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final DoaModal value) {
        if (value.getDoaname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDoaname());
        }
        final String _tmp = Converters.fromArrayList(value.getDoa_arraylist());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getDoadesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDoadesc());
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
        if (value.getDoa_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDoa_url());
        }
        if (value.getRecitername() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRecitername());
        }
        if (value.getDoa_desc_detail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDoa_desc_detail());
        }
        // Because the WHERE value is the same doaname that is written back, an update can never
        // rename a row: changing a name to "B" updates the row already named "B", or none.
        if (value.getDoaname() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDoaname());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is the new flag value; with no WHERE clause it applies to every
        // row at once.
        final String _query = "UPDATE doa_table SET isBookmarked = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCourses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM doa_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DoaModal doaModal) {
    // Throws if this thread is inside a suspending (coroutine) transaction, where a blocking call
    // on this thread would be unsafe.
    __db.assertNotSuspendingTransaction();
    // The transaction commits only if setTransactionSuccessful runs; an exception skips it, and
    // endTransaction in finally then rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDoaModal.insert(doaModal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final DoaModal... doaModals) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Example: for insertAll(a, b), if b violates a constraint, OR ABORT throws, the transaction
      // is not marked successful, and a's row is rolled back as well.
      __insertionAdapterOfDoaModal_1.insert(doaModals);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DoaModal doaModal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletion reports an affected-row count, but it is not returned here; a name with no
      // matching row is not an error.
      __deletionAdapterOfDoaModal.handle(doaModal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DoaModal doaModal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An object whose doaname matches no row updates nothing and raises nothing; OR ABORT only
      // matters if the new values break a constraint.
      __updateAdapterOfDoaModal.handle(doaModal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets isBookmarked to the given value on every row; for example, update(false) clears all
  // bookmarks in doa_table.
  @Override
  public void update(final boolean bookmarked) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one if another caller holds it,
    // so each acquire must be paired with release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // The value is bound on every call because the statement is reused and may still hold the
    // previous caller's binding.
    _stmt.bindLong(_argIndex, bookmarked ? 1 : 0);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release sits in the outer finally so the statement returns to the holder even when the
      // transaction throws.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void deleteAllCourses() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release pattern as update(boolean), with nothing to bind.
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
  public LiveData<List<DoaModal>> getAllCourses() {
    // Returns every row whose name does not contain "Doa Hari" (LIKE is case-insensitive for ASCII
    // in SQLite); rows with a NULL doaname give NULL in the test and appear in neither this list
    // nor getAllDoaHarian.
    final String _sql = "SELECT * FROM doa_table WHERE NOT doaname LIKE '%Doa Hari%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData reruns call() whenever doa_table is invalidated; false means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"doa_table"}, false, new Callable<List<DoaModal>>() {
      @Override
      public List<DoaModal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run; a missing column throws rather
          // than reading the wrong field.
          final int _cursorIndexOfDoaname = CursorUtil.getColumnIndexOrThrow(_cursor, "doaname");
          final int _cursorIndexOfDoaArraylist = CursorUtil.getColumnIndexOrThrow(_cursor, "doa_arraylist");
          final int _cursorIndexOfDoadesc = CursorUtil.getColumnIndexOrThrow(_cursor, "doadesc");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfDoaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "doa_url");
          final int _cursorIndexOfRecitername = CursorUtil.getColumnIndexOrThrow(_cursor, "recitername");
          final int _cursorIndexOfDoaDescDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "doa_desc_detail");
          // The list is presized to the row count, so the loop only appends and never has to grow
          // it.
          final List<DoaModal> _result = new ArrayList<DoaModal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DoaModal _item;
            final String _tmpDoaname;
            if (_cursor.isNull(_cursorIndexOfDoaname)) {
              _tmpDoaname = null;
            } else {
              _tmpDoaname = _cursor.getString(_cursorIndexOfDoaname);
            }
            final ArrayList<Perrow> _tmpDoa_arraylist;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDoaArraylist)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDoaArraylist);
            }
            _tmpDoa_arraylist = Converters.fromString(_tmp);
            final String _tmpDoadesc;
            if (_cursor.isNull(_cursorIndexOfDoadesc)) {
              _tmpDoadesc = null;
            } else {
              _tmpDoadesc = _cursor.getString(_cursorIndexOfDoadesc);
            }
            final Boolean _tmpBookmarked;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            // Any non-zero integer reads as true, so a stored 2 becomes true and 0 becomes false;
            // NULL stays null.
            _tmpBookmarked = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpDoa_url;
            if (_cursor.isNull(_cursorIndexOfDoaUrl)) {
              _tmpDoa_url = null;
            } else {
              _tmpDoa_url = _cursor.getString(_cursorIndexOfDoaUrl);
            }
            final String _tmpRecitername;
            if (_cursor.isNull(_cursorIndexOfRecitername)) {
              _tmpRecitername = null;
            } else {
              _tmpRecitername = _cursor.getString(_cursorIndexOfRecitername);
            }
            final String _tmpDoa_desc_detail;
            if (_cursor.isNull(_cursorIndexOfDoaDescDetail)) {
              _tmpDoa_desc_detail = null;
            } else {
              _tmpDoa_desc_detail = _cursor.getString(_cursorIndexOfDoaDescDetail);
            }
            // The constructor arguments follow the table's column order, the same order the bind
            // methods use.
            _item = new DoaModal(_tmpDoaname,_tmpDoa_arraylist,_tmpDoadesc,_tmpBookmarked,_tmpDoa_url,_tmpRecitername,_tmpDoa_desc_detail);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally so a conversion error does not leave it open.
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
  public LiveData<List<DoaModal>> getAllDoaHarian() {
    // Exact complement of getAllCourses: the rows whose doaname contains "Doa Hari".
    final String _sql = "SELECT * FROM doa_table WHERE doaname LIKE '%Doa Hari%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"doa_table"}, false, new Callable<List<DoaModal>>() {
      @Override
      public List<DoaModal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDoaname = CursorUtil.getColumnIndexOrThrow(_cursor, "doaname");
          final int _cursorIndexOfDoaArraylist = CursorUtil.getColumnIndexOrThrow(_cursor, "doa_arraylist");
          final int _cursorIndexOfDoadesc = CursorUtil.getColumnIndexOrThrow(_cursor, "doadesc");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfDoaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "doa_url");
          final int _cursorIndexOfRecitername = CursorUtil.getColumnIndexOrThrow(_cursor, "recitername");
          final int _cursorIndexOfDoaDescDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "doa_desc_detail");
          final List<DoaModal> _result = new ArrayList<DoaModal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DoaModal _item;
            final String _tmpDoaname;
            if (_cursor.isNull(_cursorIndexOfDoaname)) {
              _tmpDoaname = null;
            } else {
              _tmpDoaname = _cursor.getString(_cursorIndexOfDoaname);
            }
            final ArrayList<Perrow> _tmpDoa_arraylist;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDoaArraylist)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDoaArraylist);
            }
            _tmpDoa_arraylist = Converters.fromString(_tmp);
            final String _tmpDoadesc;
            if (_cursor.isNull(_cursorIndexOfDoadesc)) {
              _tmpDoadesc = null;
            } else {
              _tmpDoadesc = _cursor.getString(_cursorIndexOfDoadesc);
            }
            final Boolean _tmpBookmarked;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            _tmpBookmarked = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpDoa_url;
            if (_cursor.isNull(_cursorIndexOfDoaUrl)) {
              _tmpDoa_url = null;
            } else {
              _tmpDoa_url = _cursor.getString(_cursorIndexOfDoaUrl);
            }
            final String _tmpRecitername;
            if (_cursor.isNull(_cursorIndexOfRecitername)) {
              _tmpRecitername = null;
            } else {
              _tmpRecitername = _cursor.getString(_cursorIndexOfRecitername);
            }
            final String _tmpDoa_desc_detail;
            if (_cursor.isNull(_cursorIndexOfDoaDescDetail)) {
              _tmpDoa_desc_detail = null;
            } else {
              _tmpDoa_desc_detail = _cursor.getString(_cursorIndexOfDoaDescDetail);
            }
            _item = new DoaModal(_tmpDoaname,_tmpDoa_arraylist,_tmpDoadesc,_tmpBookmarked,_tmpDoa_url,_tmpRecitername,_tmpDoa_desc_detail);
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
  public LiveData<DoaModal> findDoaByName(final String doaname) {
    final String _sql = "SELECT * FROM doa_table WHERE doaname = ?";
    // The one placeholder is bound once when the LiveData is created and reused on every rerun.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null binds NULL, and "doaname = NULL" is never true in SQL, so a null name always yields a
    // null result.
    if (doaname == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, doaname);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"doa_table"}, false, new Callable<DoaModal>() {
      @Override
      public DoaModal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDoaname = CursorUtil.getColumnIndexOrThrow(_cursor, "doaname");
          final int _cursorIndexOfDoaArraylist = CursorUtil.getColumnIndexOrThrow(_cursor, "doa_arraylist");
          final int _cursorIndexOfDoadesc = CursorUtil.getColumnIndexOrThrow(_cursor, "doadesc");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfDoaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "doa_url");
          final int _cursorIndexOfRecitername = CursorUtil.getColumnIndexOrThrow(_cursor, "recitername");
          final int _cursorIndexOfDoaDescDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "doa_desc_detail");
          final DoaModal _result;
          // Only the first matching row is read; if several rows share a name, the rest are
          // ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpDoaname;
            if (_cursor.isNull(_cursorIndexOfDoaname)) {
              _tmpDoaname = null;
            } else {
              _tmpDoaname = _cursor.getString(_cursorIndexOfDoaname);
            }
            final ArrayList<Perrow> _tmpDoa_arraylist;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDoaArraylist)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDoaArraylist);
            }
            _tmpDoa_arraylist = Converters.fromString(_tmp);
            final String _tmpDoadesc;
            if (_cursor.isNull(_cursorIndexOfDoadesc)) {
              _tmpDoadesc = null;
            } else {
              _tmpDoadesc = _cursor.getString(_cursorIndexOfDoadesc);
            }
            final Boolean _tmpBookmarked;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            _tmpBookmarked = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpDoa_url;
            if (_cursor.isNull(_cursorIndexOfDoaUrl)) {
              _tmpDoa_url = null;
            } else {
              _tmpDoa_url = _cursor.getString(_cursorIndexOfDoaUrl);
            }
            final String _tmpRecitername;
            if (_cursor.isNull(_cursorIndexOfRecitername)) {
              _tmpRecitername = null;
            } else {
              _tmpRecitername = _cursor.getString(_cursorIndexOfRecitername);
            }
            final String _tmpDoa_desc_detail;
            if (_cursor.isNull(_cursorIndexOfDoaDescDetail)) {
              _tmpDoa_desc_detail = null;
            } else {
              _tmpDoa_desc_detail = _cursor.getString(_cursorIndexOfDoaDescDetail);
            }
            _result = new DoaModal(_tmpDoaname,_tmpDoa_arraylist,_tmpDoadesc,_tmpBookmarked,_tmpDoa_url,_tmpRecitername,_tmpDoa_desc_detail);
          } else {
            // No matching row gives null, so observers must handle a null DoaModal.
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
  public LiveData<List<DoaModal>> getAllBookmarked(final Boolean isBookmarked) {
    final String _sql = "SELECT * FROM doa_table WHERE isBookmarked = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp;
    // Same Boolean mapping as the writes: true binds 1 and false binds 0; a null argument binds
    // NULL and matches no row, giving an empty list.
    if (isBookmarked == null) {
      _tmp = null;
    } else {
      _tmp = isBookmarked ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"doa_table"}, false, new Callable<List<DoaModal>>() {
      @Override
      public List<DoaModal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDoaname = CursorUtil.getColumnIndexOrThrow(_cursor, "doaname");
          final int _cursorIndexOfDoaArraylist = CursorUtil.getColumnIndexOrThrow(_cursor, "doa_arraylist");
          final int _cursorIndexOfDoadesc = CursorUtil.getColumnIndexOrThrow(_cursor, "doadesc");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfDoaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "doa_url");
          final int _cursorIndexOfRecitername = CursorUtil.getColumnIndexOrThrow(_cursor, "recitername");
          final int _cursorIndexOfDoaDescDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "doa_desc_detail");
          final List<DoaModal> _result = new ArrayList<DoaModal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DoaModal _item;
            final String _tmpDoaname;
            if (_cursor.isNull(_cursorIndexOfDoaname)) {
              _tmpDoaname = null;
            } else {
              _tmpDoaname = _cursor.getString(_cursorIndexOfDoaname);
            }
            final ArrayList<Perrow> _tmpDoa_arraylist;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDoaArraylist)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDoaArraylist);
            }
            _tmpDoa_arraylist = Converters.fromString(_tmp_1);
            final String _tmpDoadesc;
            if (_cursor.isNull(_cursorIndexOfDoadesc)) {
              _tmpDoadesc = null;
            } else {
              _tmpDoadesc = _cursor.getString(_cursorIndexOfDoadesc);
            }
            final Boolean _tmpBookmarked;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            _tmpBookmarked = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpDoa_url;
            if (_cursor.isNull(_cursorIndexOfDoaUrl)) {
              _tmpDoa_url = null;
            } else {
              _tmpDoa_url = _cursor.getString(_cursorIndexOfDoaUrl);
            }
            final String _tmpRecitername;
            if (_cursor.isNull(_cursorIndexOfRecitername)) {
              _tmpRecitername = null;
            } else {
              _tmpRecitername = _cursor.getString(_cursorIndexOfRecitername);
            }
            final String _tmpDoa_desc_detail;
            if (_cursor.isNull(_cursorIndexOfDoaDescDetail)) {
              _tmpDoa_desc_detail = null;
            } else {
              _tmpDoa_desc_detail = _cursor.getString(_cursorIndexOfDoaDescDetail);
            }
            _item = new DoaModal(_tmpDoaname,_tmpDoa_arraylist,_tmpDoadesc,_tmpBookmarked,_tmpDoa_url,_tmpRecitername,_tmpDoa_desc_detail);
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
  public LiveData<List<DoaModal>> getALL(final Boolean isBookmarked) {
    // Each doa row is paired with every ziarah_table row whose isBookmarked equals the argument.
    // Example: 3 doa rows and 2 matching ziarah rows give 6 result rows.
    final String _sql = "SELECT doaname, ziarahname FROM doa_table INNER JOIN ziarah_table ON ziarah_table.isBookmarked = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp;
    if (isBookmarked == null) {
      _tmp = null;
    } else {
      _tmp = isBookmarked ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Both tables are observed because a change to either one changes the joined result.
    return __db.getInvalidationTracker().createLiveData(new String[]{"doa_table","ziarah_table"}, false, new Callable<List<DoaModal>>() {
      @Override
      public List<DoaModal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DoaModal> _result = new ArrayList<DoaModal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DoaModal _item;
            final String _tmpDoaname;
            // Only column 0 (doaname) is read, by position; the ziarahname column is not used.
            if (_cursor.isNull(0)) {
              _tmpDoaname = null;
            } else {
              _tmpDoaname = _cursor.getString(0);
            }
            // Every field except the name is left null in these objects.
            _item = new DoaModal(_tmpDoaname,null,null,null,null,null,null);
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
    // With no ORDER BY or WHERE, the value comes from whichever row SQLite returns first.
    final String _sql = "SELECT isBookmarked FROM doa_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"doa_table"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            // An empty table, or a NULL in the first row, gives null rather than false.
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
  public LiveData<List<DoaModal>> search(final String string) {
    // Five name searches are chained; each builds the pattern '%' || arg || '%', so an empty
    // string matches every non-null name. The solat branch fills the list, url and reciter
    // positions with NULL. SQLite applies compound operators left to right, so the later UNION
    // steps also drop duplicate rows from the results combined before them.
    final String _sql = "SELECT * FROM doa_table WHERE doaname LIKE '%' || ? || '%' union all SELECT * FROM ziarah_table WHERE ziarahname LIKE '%' || ? || '%' union SELECT * FROM taqib_table WHERE taqibname LIKE '%' || ? || '%'  union SELECT * FROM munajat_table WHERE munajatname LIKE '%' || ? || '%' union SELECT solatname, Null as Col1, solatdesc, isBookmarked, Null as Col4, Null as Col5, solat_desc_detail FROM solat_table WHERE solatname LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Each of the five placeholders needs its own binding, so the same search string is bound at
    // indexes 1 through 5; a null string makes every pattern NULL and nothing matches.
    int _argIndex = 1;
    if (string == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, string);
    }
    _argIndex = 2;
    if (string == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, string);
    }
    _argIndex = 3;
    if (string == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, string);
    }
    _argIndex = 4;
    if (string == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, string);
    }
    _argIndex = 5;
    if (string == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, string);
    }
    // All five searched tables are observed so that a change in any of them reruns the search.
    return __db.getInvalidationTracker().createLiveData(new String[]{"doa_table","ziarah_table","taqib_table","munajat_table","solat_table"}, false, new Callable<List<DoaModal>>() {
      @Override
      public List<DoaModal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // In a compound SELECT the result columns take the names of the first SELECT, so the
          // doa_table names are found for rows from every table.
          final int _cursorIndexOfDoaname = CursorUtil.getColumnIndexOrThrow(_cursor, "doaname");
          final int _cursorIndexOfDoaArraylist = CursorUtil.getColumnIndexOrThrow(_cursor, "doa_arraylist");
          final int _cursorIndexOfDoadesc = CursorUtil.getColumnIndexOrThrow(_cursor, "doadesc");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfDoaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "doa_url");
          final int _cursorIndexOfRecitername = CursorUtil.getColumnIndexOrThrow(_cursor, "recitername");
          final int _cursorIndexOfDoaDescDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "doa_desc_detail");
          final List<DoaModal> _result = new ArrayList<DoaModal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DoaModal _item;
            final String _tmpDoaname;
            if (_cursor.isNull(_cursorIndexOfDoaname)) {
              _tmpDoaname = null;
            } else {
              _tmpDoaname = _cursor.getString(_cursorIndexOfDoaname);
            }
            final ArrayList<Perrow> _tmpDoa_arraylist;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDoaArraylist)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDoaArraylist);
            }
            _tmpDoa_arraylist = Converters.fromString(_tmp);
            final String _tmpDoadesc;
            if (_cursor.isNull(_cursorIndexOfDoadesc)) {
              _tmpDoadesc = null;
            } else {
              _tmpDoadesc = _cursor.getString(_cursorIndexOfDoadesc);
            }
            final Boolean _tmpBookmarked;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            _tmpBookmarked = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpDoa_url;
            if (_cursor.isNull(_cursorIndexOfDoaUrl)) {
              _tmpDoa_url = null;
            } else {
              _tmpDoa_url = _cursor.getString(_cursorIndexOfDoaUrl);
            }
            final String _tmpRecitername;
            if (_cursor.isNull(_cursorIndexOfRecitername)) {
              _tmpRecitername = null;
            } else {
              _tmpRecitername = _cursor.getString(_cursorIndexOfRecitername);
            }
            final String _tmpDoa_desc_detail;
            if (_cursor.isNull(_cursorIndexOfDoaDescDetail)) {
              _tmpDoa_desc_detail = null;
            } else {
              _tmpDoa_desc_detail = _cursor.getString(_cursorIndexOfDoaDescDetail);
            }
            _item = new DoaModal(_tmpDoaname,_tmpDoa_arraylist,_tmpDoadesc,_tmpBookmarked,_tmpDoa_url,_tmpRecitername,_tmpDoa_desc_detail);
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

  // Returns an immutable empty list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
