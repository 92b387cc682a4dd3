/*
 * Implements the database declared in DoaDatabase on top of Room's runtime. createOpenHelper wires
 * a callback that creates, drops, opens and checks the six tables, and createInvalidationTracker
 * lists the same tables so LiveData queries refresh after writes. clearAllTables empties every
 * table in one transaction. Each DAO accessor builds its implementation on first use and caches it
 * in a volatile field. When the database opens, onValidateSchema compares each table on disk with
 * the expected columns and stops at the first mismatch.
 */
package com.GarreLix.FilQurba.MawaddahDB.DoaDB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.GarreLix.FilQurba.MawaddahDB.BukuDB.BukuDao;
import com.GarreLix.FilQurba.MawaddahDB.BukuDB.BukuDao_Impl;
import com.GarreLix.FilQurba.MawaddahDB.MunajatDB.MunajatDao;
import com.GarreLix.FilQurba.MawaddahDB.MunajatDB.MunajatDao_Impl;
import com.GarreLix.FilQurba.MawaddahDB.SolatDB.SolatDao;
import com.GarreLix.FilQurba.MawaddahDB.SolatDB.SolatDao_Impl;
import com.GarreLix.FilQurba.MawaddahDB.TaqibDB.TaqibDao;
import com.GarreLix.FilQurba.MawaddahDB.TaqibDB.TaqibDao_Impl;
import com.GarreLix.FilQurba.MawaddahDB.ZiarahDB.ZiarahDao;
import com.GarreLix.FilQurba.MawaddahDB.ZiarahDB.ZiarahDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DoaDatabase_Impl extends DoaDatabase {
  // Cached DAO for doa_table, null until DoaDao() first runs. It is volatile so a thread that
  // reads it without taking the lock sees a fully constructed object. The five fields below follow
  // the same rule for their tables.
  private volatile DoaDao _doaDao;

  private volatile ZiarahDao _ziarahDao;

  private volatile TaqibDao _taqibDao;

  private volatile MunajatDao _munajatDao;

  private volatile BukuDao _bukuDao;

  private volatile SolatDao _solatDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 3 must match the @Database version. The two strings after the delegate are schema
    // identity hashes that RoomOpenHelper compares with the value stored in room_master_table when
    // the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // doaname is the only key and may not be null, so an insert through DoaDao with REPLACE
        // overwrites the existing row of the same name. isBookmarked is an INTEGER column that may
        // hold null, and the DAO's Boolean values are stored in it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `doa_table` (`doaname` TEXT NOT NULL, `doa_arraylist` TEXT, `doadesc` TEXT, `isBookmarked` INTEGER, `doa_url` TEXT, `recitername` TEXT, `doa_desc_detail` TEXT, PRIMARY KEY(`doaname`))");
        // ziarah_table, taqib_table, munajat_table and buku_table repeat the doa_table layout with
        // their own prefixes, and each uses its own name column as the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ziarah_table` (`ziarahname` TEXT NOT NULL, `ziarah_arraylist` TEXT, `ziarahdesc` TEXT, `isBookmarked` INTEGER, `ziarah_url` TEXT, `recitername` TEXT, `ziarah_desc_detail` TEXT, PRIMARY KEY(`ziarahname`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `taqib_table` (`taqibname` TEXT NOT NULL, `taqib_arraylist` TEXT, `taqibdesc` TEXT, `isBookmarked` INTEGER, `taqib_url` TEXT, `recitername` TEXT, `taqib_desc_detail` TEXT, PRIMARY KEY(`taqibname`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `munajat_table` (`munajatname` TEXT NOT NULL, `munajat_arraylist` TEXT, `munajatdesc` TEXT, `isBookmarked` INTEGER, `munajat_url` TEXT, `recitername` TEXT, `munajat_desc_detail` TEXT, PRIMARY KEY(`munajatname`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `buku_table` (`bukuname` TEXT NOT NULL, `buku_arraylist` TEXT, `bukudesc` TEXT, `isBookmarked` INTEGER, `buku_url` TEXT, `recitername` TEXT, `buku_desc_detail` TEXT, PRIMARY KEY(`bukuname`))");
        // solat_table has only four columns, with no list, url or reciter columns, so its
        // validation below expects four entries.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `solat_table` (`solatname` TEXT NOT NULL, `solatdesc` TEXT, `isBookmarked` INTEGER, `solat_desc_detail` TEXT, PRIMARY KEY(`solatname`))");
        // The master table keeps one row with a fixed id. INSERT OR REPLACE overwrites that row
        // instead of adding a second one, and the stored hash is what RoomOpenHelper checks on
        // later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'beb6bfa5c97eea550263ecfb690f94dc')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when a destructive migration wipes the schema, which the
        // fallbackToDestructiveMigration setting allows when no migration covers a version step.
        // room_master_table is not dropped here.
        _db.execSQL("DROP TABLE IF EXISTS `doa_table`");
        _db.execSQL("DROP TABLE IF EXISTS `ziarah_table`");
        _db.execSQL("DROP TABLE IF EXISTS `taqib_table`");
        _db.execSQL("DROP TABLE IF EXISTS `munajat_table`");
        _db.execSQL("DROP TABLE IF EXISTS `buku_table`");
        _db.execSQL("DROP TABLE IF EXISTS `solat_table`");
        // mCallbacks holds the callbacks added through the builder, such as roomCallback in
        // DoaDatabase, and each one is told that the data was lost.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // This loop is how DoaDatabase.roomCallback's onCreate gets called, after the tables have
        // been created.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored and the invalidation tracker is set up on it first. Only
        // then are the builder callbacks told that the database is open.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before a migration runs. None of the six
        // tables here is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout of doa_table, keyed by column name. Each Column gives the name, the type
        // affinity, whether it is NOT NULL, its position in the primary key and a default value
        // (none here). The key position is 1 for doaname and 0 for any column outside the key.
        final HashMap<String, TableInfo.Column> _columnsDoaTable = new HashMap<String, TableInfo.Column>(7);
        _columnsDoaTable.put("doaname", new TableInfo.Column("doaname", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoaTable.put("doa_arraylist", new TableInfo.Column("doa_arraylist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoaTable.put("doadesc", new TableInfo.Column("doadesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isBookmarked is expected to allow null and to sit outside the key.
        _columnsDoaTable.put("isBookmarked", new TableInfo.Column("isBookmarked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoaTable.put("doa_url", new TableInfo.Column("doa_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoaTable.put("recitername", new TableInfo.Column("recitername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoaTable.put("doa_desc_detail", new TableInfo.Column("doa_desc_detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys and no indices are expected. An index present in the file on disk, for
        // example one in the bundled asset database, makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDoaTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDoaTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDoaTable = new TableInfo("doa_table", _columnsDoaTable, _foreignKeysDoaTable, _indicesDoaTable);
        // Reads the actual columns, keys and indices of the table from SQLite. If the table does
        // not exist, its column map comes back empty and the check below fails.
        final TableInfo _existingDoaTable = TableInfo.read(_db, "doa_table");
        // On the first mismatch the method returns at once with an Expected/Found message naming
        // the table and its entity class, and the later tables are not checked. A false result
        // makes Room refuse to open the database with that message.
        if (! _infoDoaTable.equals(_existingDoaTable)) {
          return new RoomOpenHelper.ValidationResult(false, "doa_table(com.GarreLix.FilQurba.MawaddahDB.DoaDB.DoaModal).\n"
                  + " Expected:\n" + _infoDoaTable + "\n"
                  + " Found:\n" + _existingDoaTable);
        }
        // ziarah_table is checked the same way, with ziarahname as the single key column.
        final HashMap<String, TableInfo.Column> _columnsZiarahTable = new HashMap<String, TableInfo.Column>(7);
        _columnsZiarahTable.put("ziarahname", new TableInfo.Column("ziarahname", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZiarahTable.put("ziarah_arraylist", new TableInfo.Column("ziarah_arraylist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZiarahTable.put("ziarahdesc", new TableInfo.Column("ziarahdesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZiarahTable.put("isBookmarked", new TableInfo.Column("isBookmarked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZiarahTable.put("ziarah_url", new TableInfo.Column("ziarah_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZiarahTable.put("recitername", new TableInfo.Column("recitername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZiarahTable.put("ziarah_desc_detail", new TableInfo.Column("ziarah_desc_detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZiarahTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZiarahTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZiarahTable = new TableInfo("ziarah_table", _columnsZiarahTable, _foreignKeysZiarahTable, _indicesZiarahTable);
        final TableInfo _existingZiarahTable = TableInfo.read(_db, "ziarah_table");
        if (! _infoZiarahTable.equals(_existingZiarahTable)) {
          return new RoomOpenHelper.ValidationResult(false, "ziarah_table(com.GarreLix.FilQurba.MawaddahDB.ZiarahDB.ZiarahModal).\n"
                  + " Expected:\n" + _infoZiarahTable + "\n"
                  + " Found:\n" + _existingZiarahTable);
        }
        // taqib_table uses the same seven-column layout, keyed by taqibname.
        final HashMap<String, TableInfo.Column> _columnsTaqibTable = new HashMap<String, TableInfo.Column>(7);
        _columnsTaqibTable.put("taqibname", new TableInfo.Column("taqibname", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaqibTable.put("taqib_arraylist", new TableInfo.Column("taqib_arraylist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaqibTable.put("taqibdesc", new TableInfo.Column("taqibdesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaqibTable.put("isBookmarked", new TableInfo.Column("isBookmarked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaqibTable.put("taqib_url", new TableInfo.Column("taqib_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaqibTable.put("recitername", new TableInfo.Column("recitername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaqibTable.put("taqib_desc_detail", new TableInfo.Column("taqib_desc_detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaqibTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaqibTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaqibTable = new TableInfo("taqib_table", _columnsTaqibTable, _foreignKeysTaqibTable, _indicesTaqibTable);
        final TableInfo _existingTaqibTable = TableInfo.read(_db, "taqib_table");
        if (! _infoTaqibTable.equals(_existingTaqibTable)) {
          return new RoomOpenHelper.ValidationResult(false, "taqib_table(com.GarreLix.FilQurba.MawaddahDB.TaqibDB.TaqibModal).\n"
                  + " Expected:\n" + _infoTaqibTable + "\n"
                  + " Found:\n" + _existingTaqibTable);
        }
        // munajat_table uses the same layout, keyed by munajatname.
        final HashMap<String, TableInfo.Column> _columnsMunajatTable = new HashMap<String, TableInfo.Column>(7);
        _columnsMunajatTable.put("munajatname", new TableInfo.Column("munajatname", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMunajatTable.put("munajat_arraylist", new TableInfo.Column("munajat_arraylist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMunajatTable.put("munajatdesc", new TableInfo.Column("munajatdesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMunajatTable.put("isBookmarked", new TableInfo.Column("isBookmarked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMunajatTable.put("munajat_url", new TableInfo.Column("munajat_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMunajatTable.put("recitername", new TableInfo.Column("recitername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMunajatTable.put("munajat_desc_detail", new TableInfo.Column("munajat_desc_detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMunajatTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMunajatTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMunajatTable = new TableInfo("munajat_table", _columnsMunajatTable, _foreignKeysMunajatTable, _indicesMunajatTable);
        final TableInfo _existingMunajatTable = TableInfo.read(_db, "munajat_table");
        if (! _infoMunajatTable.equals(_existingMunajatTable)) {
          return new RoomOpenHelper.ValidationResult(false, "munajat_table(com.GarreLix.FilQurba.MawaddahDB.MunajatDB.MunajatModal).\n"
                  + " Expected:\n" + _infoMunajatTable + "\n"
                  + " Found:\n" + _existingMunajatTable);
        }
        // buku_table uses the same layout, keyed by bukuname; it is the last seven-column table
        // checked.
        final HashMap<String, TableInfo.Column> _columnsBukuTable = new HashMap<String, TableInfo.Column>(7);
        _columnsBukuTable.put("bukuname", new TableInfo.Column("bukuname", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBukuTable.put("buku_arraylist", new TableInfo.Column("buku_arraylist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBukuTable.put("bukudesc", new TableInfo.Column("bukudesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBukuTable.put("isBookmarked", new TableInfo.Column("isBookmarked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBukuTable.put("buku_url", new TableInfo.Column("buku_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBukuTable.put("recitername", new TableInfo.Column("recitername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBukuTable.put("buku_desc_detail", new TableInfo.Column("buku_desc_detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBukuTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBukuTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBukuTable = new TableInfo("buku_table", _columnsBukuTable, _foreignKeysBukuTable, _indicesBukuTable);
        final TableInfo _existingBukuTable = TableInfo.read(_db, "buku_table");
        if (! _infoBukuTable.equals(_existingBukuTable)) {
          return new RoomOpenHelper.ValidationResult(false, "buku_table(com.GarreLix.FilQurba.MawaddahDB.BukuDB.BukuModal).\n"
                  + " Expected:\n" + _infoBukuTable + "\n"
                  + " Found:\n" + _existingBukuTable);
        }
        // solat_table is checked against four columns only, matching its CREATE statement above.
        final HashMap<String, TableInfo.Column> _columnsSolatTable = new HashMap<String, TableInfo.Column>(4);
        _columnsSolatTable.put("solatname", new TableInfo.Column("solatname", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSolatTable.put("solatdesc", new TableInfo.Column("solatdesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSolatTable.put("isBookmarked", new TableInfo.Column("isBookmarked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSolatTable.put("solat_desc_detail", new TableInfo.Column("solat_desc_detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSolatTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSolatTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSolatTable = new TableInfo("solat_table", _columnsSolatTable, _foreignKeysSolatTable, _indicesSolatTable);
        final TableInfo _existingSolatTable = TableInfo.read(_db, "solat_table");
        if (! _infoSolatTable.equals(_existingSolatTable)) {
          return new RoomOpenHelper.ValidationResult(false, "solat_table(com.GarreLix.FilQurba.MawaddahDB.SolatDB.SolatModal).\n"
                  + " Expected:\n" + _infoSolatTable + "\n"
                  + " Found:\n" + _existingSolatTable);
        }
        // Reached only when all six tables matched their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "beb6bfa5c97eea550263ecfb690f94dc", "5642ca950a692fa5c7e9a307d4fd5ca6");
    // The file name comes from the builder, which getInstance sets to doa_database. The callback
    // is the RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory also comes from the configuration, so the builder decides the helper type, not
    // this method.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS tables or views. The six names listed are the
    // tables whose writes notify LiveData queries such as those in DoaDao.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "doa_table","ziarah_table","taqib_table","munajat_table","buku_table","solat_table");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main thread queries. getInstance allows
    // them, so this call returns without error.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six DELETE statements share one transaction, so if any of them fails, none of the
      // tables is emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `doa_table`");
      _db.execSQL("DELETE FROM `ziarah_table`");
      _db.execSQL("DELETE FROM `taqib_table`");
      _db.execSQL("DELETE FROM `munajat_table`");
      _db.execSQL("DELETE FROM `buku_table`");
      _db.execSQL("DELETE FROM `solat_table`");
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not it succeeded, then forces a full WAL checkpoint so the
      // deletions reach the main file. VACUUM runs only when no outer transaction is still open,
      // because SQLite refuses VACUUM inside a transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converter classes its implementation asks for. Room uses
    // this map to check that the builder provided those converters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DoaDao.class, DoaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ZiarahDao.class, ZiarahDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaqibDao.class, TaqibDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MunajatDao.class, MunajatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BukuDao.class, BukuDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SolatDao.class, SolatDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, and getAutoMigrations below returns none. Version
    // changes therefore rely on the migrations added through the builder or on the destructive
    // fallback.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  @Override
  public DoaDao DoaDao() {
    // Double-checked creation: the unlocked read is the fast path once the DAO exists. The second
    // check inside the lock stops two threads that both saw null from building two DoaDao_Impl
    // objects, because whichever enters second finds the field already set.
    if (_doaDao != null) {
      return _doaDao;
    } else {
      synchronized(this) {
        if(_doaDao == null) {
          _doaDao = new DoaDao_Impl(this);
        }
        return _doaDao;
      }
    }
  }

  @Override
  public ZiarahDao ZiarahDao() {
    // Same double-checked pattern as DoaDao(), caching one ZiarahDao_Impl.
    if (_ziarahDao != null) {
      return _ziarahDao;
    } else {
      synchronized(this) {
        if(_ziarahDao == null) {
          _ziarahDao = new ZiarahDao_Impl(this);
        }
        return _ziarahDao;
      }
    }
  }

  @Override
  public TaqibDao TaqibDao() {
    // Same double-checked pattern, caching one TaqibDao_Impl.
    if (_taqibDao != null) {
      return _taqibDao;
    } else {
      synchronized(this) {
        if(_taqibDao == null) {
          _taqibDao = new TaqibDao_Impl(this);
        }
        return _taqibDao;
      }
    }
  }

  @Override
  public MunajatDao MunajatDao() {
    // Same double-checked pattern, caching one MunajatDao_Impl.
    if (_munajatDao != null) {
      return _munajatDao;
    } else {
      synchronized(this) {
        if(_munajatDao == null) {
          _munajatDao = new MunajatDao_Impl(this);
        }
        return _munajatDao;
      }
    }
  }

  @Override
  public BukuDao BukuDao() {
    // Same double-checked pattern, caching one BukuDao_Impl.
    if (_bukuDao != null) {
      return _bukuDao;
    } else {
      synchronized(this) {
        if(_bukuDao == null) {
          _bukuDao = new BukuDao_Impl(this);
        }
        return _bukuDao;
      }
    }
  }

  @Override
  public SolatDao SolatDao() {
    // Same double-checked pattern, caching one SolatDao_Impl.
    if (_solatDao != null) {
      return _solatDao;
    } else {
      synchronized(this) {
        if(_solatDao == null) {
          _solatDao = new SolatDao_Impl(this);
        }
        return _solatDao;
      }
    }
  }
}
