/*
 * Carries out the FavChannelDao operations on fav_channels as blocking calls on the caller's
 * thread. Queries bind their argument into a pooled RoomSQLiteQuery, map rows to FavChannel, and
 * release the query in finally. The delete reuses one shared statement and the insert reuses one
 * adapter, each inside a transaction.
 */
package com.dramemex.tamilfmradio.helpers.room;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dramemex.tamilfmradio.modal.FavChannel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavChannelDaoImpl implements FavChannelDao {
  private final RoomDatabase db;

  // INSERT OR REPLACE adapter. A null sequence_id binds NULL, which makes SQLite assign a new
  // autoincrement key, while a stored sequence_id overwrites that row. Example: inserting (null,
  // "x") twice gives two rows with distinct keys.
  private final EntityInsertionAdapter<FavChannel> insertionAdapter;

  // Shared compiled DELETE by station_id; deleteByStationId acquires and releases it per call.
  private final SharedSQLiteStatement deleteByStationIdStatement;

  public FavChannelDaoImpl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<FavChannel>(db) {
      @Override
      @Nullable
      public String createQuery() {
        return "INSERT OR REPLACE INTO `fav_channels`(`sequence_id`,`station_id`) VALUES (?,?)";
      }

      @Override
      public void bind(@Nullable final SupportSQLiteStatement stmt, @Nullable final FavChannel value) {
        if (value.getSequence_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getSequence_id());
        }
        if (value.getStation_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStation_id());
        }
      }
    };
    new SharedSQLiteStatement(db) {
      @Override
      @Nullable
      public String createQuery() {
        return "DELETE FROM fav_channels";
      }
    };
    this.deleteByStationIdStatement = new SharedSQLiteStatement(db) {
      @Override
      @Nullable
      public String createQuery() {
        return "DELETE FROM fav_channels where station_id = ?";
      }
    };
  }

  @Override
  public List<FavChannel> getAll() {
    final String _sql = "SELECT * FROM fav_channels";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfSequenceId = _cursor.getColumnIndexOrThrow("sequence_id");
      final int _cursorIndexOfStationId = _cursor.getColumnIndexOrThrow("station_id");
      final List<FavChannel> _result = new ArrayList<FavChannel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavChannel _item;
        final Integer _tmpSequence_id;
        // sequence_id is nullable in the schema, so NULL maps to a null Integer instead of the 0
        // that getInt would give.
        if (_cursor.isNull(_cursorIndexOfSequenceId)) {
          _tmpSequence_id = null;
        } else {
          _tmpSequence_id = _cursor.getInt(_cursorIndexOfSequenceId);
        }
        final String _tmpStation_id;
        _tmpStation_id = _cursor.getString(_cursorIndexOfStationId);
        _item = new FavChannel(_tmpSequence_id,_tmpStation_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FavChannel getByStationId(final String stationId) {
    final String _sql = "SELECT * FROM fav_channels WHERE station_id =? LIMIT 1 ";
    // One bind slot, for stationId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null stationId binds NULL, and station_id = NULL is never true in SQL, so the lookup
    // returns null.
    if (stationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stationId);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfSequenceId = _cursor.getColumnIndexOrThrow("sequence_id");
      final int _cursorIndexOfStationId = _cursor.getColumnIndexOrThrow("station_id");
      final FavChannel _result;
      // Only the first row is read; no match yields null.
      if(_cursor.moveToFirst()) {
        final Integer _tmpSequence_id;
        if (_cursor.isNull(_cursorIndexOfSequenceId)) {
          _tmpSequence_id = null;
        } else {
          _tmpSequence_id = _cursor.getInt(_cursorIndexOfSequenceId);
        }
        final String _tmpStation_id;
        _tmpStation_id = _cursor.getString(_cursorIndexOfStationId);
        _result = new FavChannel(_tmpSequence_id,_tmpStation_id);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByStationId(final String stationId) {
    // Acquired before the transaction and released after endTransaction in finally, so the
    // statement is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = deleteByStationIdStatement.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null stationId deletes nothing, for the same reason the lookup finds nothing.
      if (stationId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, stationId);
      }
      // Removes every row with this station_id, not just one, since station_id is not unique.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteByStationIdStatement.release(_stmt);
    }
  }

  @Override
  public void insert(final FavChannel favChannel) {
    // The single-row write commits in its own transaction, so invalidation observers refresh once
    // it ends.
    db.beginTransaction();
    try {
      insertionAdapter.insert(favChannel);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
