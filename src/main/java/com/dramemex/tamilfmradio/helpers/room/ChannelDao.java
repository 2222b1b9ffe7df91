/*
 * Room DAO for the channels table: it reads every row as observable LiveData or as a blocking
 * list, writes a list of rows, and deletes all rows.
 */
package com.dramemex.tamilfmradio.helpers.room;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dramemex.tamilfmradio.modal.Channel;

import java.util.List;

@Dao
public interface
ChannelDao {

    @Query("SELECT * FROM channels")
    LiveData<List<Channel>> getAllChannels();

    @Query("SELECT * FROM channels")
    List<Channel> getAllChannelsSync();


    /**
     * A channel whose station_id is already stored replaces the existing row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Channel> channels);

    @Query("DELETE FROM channels")
    void clear();

}
