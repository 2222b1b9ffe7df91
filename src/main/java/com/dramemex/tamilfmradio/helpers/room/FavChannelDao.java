/*
 * Room DAO for fav_channels: it lists all favourites, looks up or deletes rows by station id, and
 * inserts one row, replacing the stored row on a key conflict.
 */
package com.dramemex.tamilfmradio.helpers.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dramemex.tamilfmradio.modal.FavChannel;

import java.util.List;

@Dao
public interface FavChannelDao {

    @Query("SELECT * FROM fav_channels")
    List<FavChannel> getAll();

    /**
     * Returns null when no row matches. If the station appears more than once, LIMIT 1 returns
     * just one of its rows.
     */
    @Query("SELECT * FROM fav_channels WHERE station_id =:stationId LIMIT 1")
    FavChannel getByStationId(String stationId);

    @Query("DELETE FROM fav_channels where station_id = :stationId")
    void deleteByStationId(String stationId);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FavChannel favChannel);
}
