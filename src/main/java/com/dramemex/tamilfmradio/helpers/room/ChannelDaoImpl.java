/*
 * Carries out the ChannelDao operations on the channels table through a RoomDatabase. Writes use a
 * precompiled INSERT OR REPLACE adapter or a shared DELETE statement, each wrapped in a
 * transaction. Reads run SELECT * and map each cursor row to a Channel, finding column indices by
 * name. getAllChannels puts the same mapping inside ComputableLiveData and registers an
 * invalidation observer on channels, so the query runs again after each committed write to that
 * table.
 */
package com.dramemex.tamilfmradio.helpers.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker.Observer;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dramemex.tamilfmradio.modal.Channel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDaoImpl implements ChannelDao {
  // Owning database; it supplies connections, transactions, the query executor and the
  // invalidation tracker.
  private final RoomDatabase __db;

  // Compiles the insert once and reuses it for every element of a list.
  private final EntityInsertionAdapter<Channel> __insertionAdapterOfChannel;

  // Reusable statement for clear; every acquire must be matched by a release.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ChannelDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binds a Channel to the nine 1-based placeholders in the column order of the INSERT.
    this.__insertionAdapterOfChannel = new EntityInsertionAdapter<Channel>(__db) {
      @Override
      @Nullable
      public String createQuery() {
        return "INSERT OR REPLACE INTO `channels`(`sequence_id`,`station_id`,`station_language`,`station_logo_url`,`station_name`,`station_streaming_url`,`ListPriority`,`StationIsActive`,`is_favourite`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@Nullable final SupportSQLiteStatement stmt, @Nullable final Channel value) {
        // sequence_id and ListPriority bind as longs. A null string binds SQL NULL, which the NOT
        // NULL columns reject with a constraint error that aborts the surrounding insert
        // transaction.
        stmt.bindLong(1, value.getSequence_id());
        if (value.getStation_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStation_id());
        }
        if (value.getStation_language() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStation_language());
        }
        if (value.getStation_logo_url() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStation_logo_url());
        }
        if (value.getStation_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStation_name());
        }
        if (value.getStation_streaming_url() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStation_streaming_url());
        }
        stmt.bindLong(7, value.getListPriority());
        // Booleans are stored as 1 for true and 0 for false.
        final int _tmp = value.getStationIsActive() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1 = value.isFavourite() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
      }
    };
    new EntityDeletionOrUpdateAdapter<Channel>(__db) {
      @Override
      @Nullable
      public String createQuery() {
        return "DELETE FROM `channels` WHERE `station_id` = ?";
      }

      @Override
      public void bind(@Nullable final SupportSQLiteStatement stmt, @Nullable final Channel value) {
        if (value.getStation_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStation_id());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<Channel>(__db) {
      @Override
      @Nullable
      public String createQuery() {
        return "UPDATE OR ABORT `channels` SET `sequence_id` = ?,`station_id` = ?,`station_language` = ?,`station_logo_url` = ?,`station_name` = ?,`station_streaming_url` = ?,`ListPriority` = ?,`StationIsActive` = ?,`is_favourite` = ? WHERE `station_id` = ?";
      }

      @Override
      public void bind(@Nullable final SupportSQLiteStatement stmt, @Nullable final Channel value) {
        stmt.bindLong(1, value.getSequence_id());
        if (value.getStation_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStation_id());
        }
        if (value.getStation_language() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStation_language());
        }
        if (value.getStation_logo_url() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStation_logo_url());
        }
        if (value.getStation_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStation_name());
        }
        if (value.getStation_streaming_url() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStation_streaming_url());
        }
        stmt.bindLong(7, value.getListPriority());
        final int _tmp = value.getStationIsActive() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1 = value.isFavourite() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.getStation_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStation_id());
        }
      }
    };
    // Same SQL as ChannelDao.clear, compiled once and shared between calls.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @Nullable
      public String createQuery() {
        return "DELETE FROM channels";
      }
    };
  }

  @Override
  public LiveData<List<Channel>> getAllChannels() {
    // Fixed SQL with no arguments, so the query is acquired with zero bind slots.
    final String _sql = "SELECT * FROM channels";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute on the database's query executor when the LiveData first
    // becomes active and again after each invalidate.
    return new ComputableLiveData<List<Channel>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<Channel> compute() {
        // The observer is created on the first compute only. The tracker holds it weakly, so this
        // field keeps it alive as long as the LiveData wrapper.
        if (_observer == null) {
          _observer = new Observer("channels") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the LiveData stale so compute runs again and publishes a fresh list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The query is not released after use because compute may run it again; finalize releases
        // it.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indices are looked up by name on each run; a missing column throws
          // IllegalArgumentException.
          final int _cursorIndexOfSequenceId = _cursor.getColumnIndexOrThrow("sequence_id");
          final int _cursorIndexOfStationId = _cursor.getColumnIndexOrThrow("station_id");
          final int _cursorIndexOfStationLanguage = _cursor.getColumnIndexOrThrow("station_language");
          final int _cursorIndexOfStationLogoUrl = _cursor.getColumnIndexOrThrow("station_logo_url");
          final int _cursorIndexOfStationName = _cursor.getColumnIndexOrThrow("station_name");
          final int _cursorIndexOfStationStreamingUrl = _cursor.getColumnIndexOrThrow("station_streaming_url");
          final int _cursorIndexOfListPriority = _cursor.getColumnIndexOrThrow("ListPriority");
          final int _cursorIndexOfStationIsActive = _cursor.getColumnIndexOrThrow("StationIsActive");
          final int _cursorIndexOfIsFavourite = _cursor.getColumnIndexOrThrow("is_favourite");
          // Presized to the row count. An empty table gives an empty list, never null.
          final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Channel _item;
            final int _tmpSequence_id;
            _tmpSequence_id = _cursor.getInt(_cursorIndexOfSequenceId);
            final String _tmpStation_id;
            _tmpStation_id = _cursor.getString(_cursorIndexOfStationId);
            final String _tmpStation_language;
            _tmpStation_language = _cursor.getString(_cursorIndexOfStationLanguage);
            final String _tmpStation_logo_url;
            _tmpStation_logo_url = _cursor.getString(_cursorIndexOfStationLogoUrl);
            final String _tmpStation_name;
            _tmpStation_name = _cursor.getString(_cursorIndexOfStationName);
            final String _tmpStation_streaming_url;
            _tmpStation_streaming_url = _cursor.getString(_cursorIndexOfStationStreamingUrl);
            final int _tmpListPriority;
            _tmpListPriority = _cursor.getInt(_cursorIndexOfListPriority);
            final boolean _tmpStationIsActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStationIsActive);
            // Any nonzero stored integer reads back as true.
            _tmpStationIsActive = _tmp != 0;
            final boolean _tmpIsFavourite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp_1 != 0;
            // Arguments follow the table's column order.
            _item = new Channel(_tmpSequence_id,_tmpStation_id,_tmpStation_language,_tmpStation_logo_url,_tmpStation_name,_tmpStation_streaming_url,_tmpListPriority,_tmpStationIsActive,_tmpIsFavourite);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the reused query to RoomSQLiteQuery's pool once the wrapper is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public void insert(final List<Channel> channels) {
    // The whole list is written in one transaction, so a failure on any row leaves none written,
    // and observers refresh after it ends instead of once per row. Example: inserting A and B,
    // where A's station_id is already stored, replaces A's row and adds B.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannel.insert(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    // Acquired before the transaction and released in finally after endTransaction, so the next
    // caller can reuse the compiled statement even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; an already empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<Channel> getAllChannelsSync() {
    final String _sql = "SELECT * FROM channels";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs on the caller's thread and fails on the main thread unless main-thread queries were
    // allowed.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSequenceId = _cursor.getColumnIndexOrThrow("sequence_id");
      final int _cursorIndexOfStationId = _cursor.getColumnIndexOrThrow("station_id");
      final int _cursorIndexOfStationLanguage = _cursor.getColumnIndexOrThrow("station_language");
      final int _cursorIndexOfStationLogoUrl = _cursor.getColumnIndexOrThrow("station_logo_url");
      final int _cursorIndexOfStationName = _cursor.getColumnIndexOrThrow("station_name");
      final int _cursorIndexOfStationStreamingUrl = _cursor.getColumnIndexOrThrow("station_streaming_url");
      final int _cursorIndexOfListPriority = _cursor.getColumnIndexOrThrow("ListPriority");
      final int _cursorIndexOfStationIsActive = _cursor.getColumnIndexOrThrow("StationIsActive");
      final int _cursorIndexOfIsFavourite = _cursor.getColumnIndexOrThrow("is_favourite");
      // An empty table returns an empty list.
      final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Channel _item;
        final int _tmpSequence_id;
        _tmpSequence_id = _cursor.getInt(_cursorIndexOfSequenceId);
        final String _tmpStation_id;
        _tmpStation_id = _cursor.getString(_cursorIndexOfStationId);
        final String _tmpStation_language;
        _tmpStation_language = _cursor.getString(_cursorIndexOfStationLanguage);
        final String _tmpStation_logo_url;
        _tmpStation_logo_url = _cursor.getString(_cursorIndexOfStationLogoUrl);
        final String _tmpStation_name;
        _tmpStation_name = _cursor.getString(_cursorIndexOfStationName);
        final String _tmpStation_streaming_url;
        _tmpStation_streaming_url = _cursor.getString(_cursorIndexOfStationStreamingUrl);
        final int _tmpListPriority;
        _tmpListPriority = _cursor.getInt(_cursorIndexOfListPriority);
        final boolean _tmpStationIsActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStationIsActive);
        // Nonzero means true, matching how insert stores booleans.
        _tmpStationIsActive = _tmp != 0;
        final boolean _tmpIsFavourite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp_1 != 0;
        _item = new Channel(_tmpSequence_id,_tmpStation_id,_tmpStation_language,_tmpStation_logo_url,_tmpStation_name,_tmpStation_streaming_url,_tmpListPriority,_tmpStationIsActive,_tmpIsFavourite);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike getAllChannels, the query runs only once here, so it goes back to the pool as soon
      // as the cursor closes.
      _statement.release();
    }
  }
}
