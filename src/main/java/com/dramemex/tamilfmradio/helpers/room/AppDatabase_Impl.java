/*
 * Implements AppDatabase at schema version 3 over the tables channels and fav_channels.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops and validates those
 * tables, then passes it to the open-helper factory from the builder configuration. The
 * invalidation tracker watches both tables, so observers of either are refreshed after writes. DAO
 * instances are created on first request and cached for the life of this database object.
 */
package com.dramemex.tamilfmradio.helpers.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile FavChannelDao _favChannelDao;

  private volatile ChannelDao _channelDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // Version 3 is the schema version; the two strings passed after the delegate are the identity
    // hashes that RoomOpenHelper checks against room_master_table when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // channels is keyed by station_id alone, so a second row with the same station_id
        // conflicts with the first, and every column rejects NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`sequence_id` INTEGER NOT NULL, `station_id` TEXT NOT NULL, `station_language` TEXT NOT NULL, `station_logo_url` TEXT NOT NULL, `station_name` TEXT NOT NULL, `station_streaming_url` TEXT NOT NULL, `ListPriority` INTEGER NOT NULL, `StationIsActive` INTEGER NOT NULL, `is_favourite` INTEGER NOT NULL, PRIMARY KEY(`station_id`))");
        // fav_channels uses an autoincrement key and puts no uniqueness on station_id, so the same
        // station can be stored more than once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fav_channels` (`sequence_id` INTEGER PRIMARY KEY AUTOINCREMENT, `station_id` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row for this id, so creating the tables again
        // overwrites the stored hash instead of adding a row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a5f9357db07f0470301e0c938ab32134\")");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // room_master_table is not dropped here; its row is overwritten when createAllTables runs
        // again.
        _db.execSQL("DROP TABLE IF EXISTS `channels`");
        _db.execSQL("DROP TABLE IF EXISTS `fav_channels`");
      }

      @Override
      protected void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        // Callbacks registered on the builder run in registration order, after the tables exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // The database must be stored before internalInitInvalidationTracker so later Room work sees the
        // opened connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(@NonNull final SupportSQLiteDatabase _db) {
        // Expected shape of channels: each entry gives name, type, NOT NULL flag and primary-key
        // position, where 0 means not part of the key and station_id alone has position 1.
        final HashMap<String, TableInfo.Column> _columnsChannels = new HashMap<String, TableInfo.Column>(9);
        _columnsChannels.put("sequence_id", new TableInfo.Column("sequence_id", "INTEGER", true, 0));
        _columnsChannels.put("station_id", new TableInfo.Column("station_id", "TEXT", true, 1));
        _columnsChannels.put("station_language", new TableInfo.Column("station_language", "TEXT", true, 0));
        _columnsChannels.put("station_logo_url", new TableInfo.Column("station_logo_url", "TEXT", true, 0));
        _columnsChannels.put("station_name", new TableInfo.Column("station_name", "TEXT", true, 0));
        _columnsChannels.put("station_streaming_url", new TableInfo.Column("station_streaming_url", "TEXT", true, 0));
        _columnsChannels.put("ListPriority", new TableInfo.Column("ListPriority", "INTEGER", true, 0));
        _columnsChannels.put("StationIsActive", new TableInfo.Column("StationIsActive", "INTEGER", true, 0));
        _columnsChannels.put("is_favourite", new TableInfo.Column("is_favourite", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannels = new TableInfo("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
        // Reads the live schema; any difference in columns, keys or indices fails the open with
        // IllegalStateException instead of running against a mismatched table.
        final TableInfo _existingChannels = TableInfo.read(_db, "channels");
        if (!_infoChannels.equals(_existingChannels)) {
          throw new IllegalStateException("Migration didn't properly handle channels(com.dramemex.tamilfmradio.modal.Channel).\n"
                  + " Expected:\n" + _infoChannels + "\n"
                  + " Found:\n" + _existingChannels);
        }
        final HashMap<String, TableInfo.Column> _columnsFavChannels = new HashMap<String, TableInfo.Column>(2);
        // sequence_id is nullable and holds key position 1, matching the INTEGER PRIMARY KEY
        // AUTOINCREMENT column.
        _columnsFavChannels.put("sequence_id", new TableInfo.Column("sequence_id", "INTEGER", false, 1));
        _columnsFavChannels.put("station_id", new TableInfo.Column("station_id", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavChannels = new TableInfo("fav_channels", _columnsFavChannels, _foreignKeysFavChannels, _indicesFavChannels);
        final TableInfo _existingFavChannels = TableInfo.read(_db, "fav_channels");
        if (!_infoFavChannels.equals(_existingFavChannels)) {
          throw new IllegalStateException("Migration didn't properly handle fav_channels(com.dramemex.tamilfmradio.modal.FavChannel).\n"
                  + " Expected:\n" + _infoFavChannels + "\n"
                  + " Found:\n" + _existingFavChannels);
        }
      }
    }, "a5f9357db07f0470301e0c938ab32134", "1645fd18c485f38d83984e2eb8779d29");
    // The file name and the factory come from the builder configuration, so the name is the one
    // AppDatabase passes to Room.databaseBuilder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Only tables listed here can be observed through the invalidation tracker.
    return new InvalidationTracker(this, "channels","fav_channels");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless main-thread queries were allowed on the builder, because the
    // deletes and VACUUM below touch the disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `channels`");
      _db.execSQL("DELETE FROM `fav_channels`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves logged pages into the main file.
      // VACUUM cannot run inside a transaction, so it is skipped when a caller still holds an
      // outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FavChannelDao favChannelDao() {
    // Fast path reads the volatile field without locking; the locked re-check means concurrent
    // first callers all get the same FavChannelDaoImpl.
    if (_favChannelDao != null) {
      return _favChannelDao;
    } else {
      synchronized(this) {
        if(_favChannelDao == null) {
          _favChannelDao = new FavChannelDaoImpl(this);
        }
        return _favChannelDao;
      }
    }
  }

  @Override
  public ChannelDao channelDao() {
    // Same lazy creation as favChannelDao, locking on this database object.
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDaoImpl(this);
        }
        return _channelDao;
      }
    }
  }
}
