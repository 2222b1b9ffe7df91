/*
 * Sets up the favourites screen with a station-row adapter, then loads its data on a background
 * thread. The favourite rows give a set of station ids, and the full stored channel list is
 * filtered to those ids and sorted by ChannelPriorityComparator. On the UI thread, the adapter
 * gets the result and the empty-text container's visibility is set.
 */
package com.dramemex.tamilfmradio.activities.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.dramemex.tamilfm.R
import com.dramemex.tamilfmradio.application.ChannelPriorityComparator
import com.dramemex.tamilfmradio.databinding.BaseFavoriteBinding
import com.dramemex.tamilfmradio.helpers.room.AppDatabase
import com.dramemex.tamilfmradio.modal.Channel
import media.playback.MediaSessionConnection
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.koin.android.ext.android.inject

/**
 * The stored stations that are favourites, as station rows; an empty list shows the empty text.
 */
class FavoriteFragment : Fragment() {

    private val mediaSessionConnection: MediaSessionConnection by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: BaseFavoriteBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorite, container, false)
        // The toolbar comes from the included toolbar binding, not from the activity's action bar.
        binding.toolbarBinding.toolbar.setTitle(R.string.favourites)
        val adapter = ChannelAdapter(mediaSessionConnection)
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = adapter

        val database = AppDatabase.companion.getDatabase(inflater.context)
        // Both Room queries are synchronous, so they run inside doAsync. Only the adapter and view
        // changes go to uiThread.
        doAsync {
            // The set gives a fast membership test and merges duplicate favourite rows. Example:
            // favourites A, A with stored channels A, B, C gives [A].
            val favouriteIds = database.favChannelDao().getAll().map { it.station_id }.toSet()
            val favourites = database.channelDao().getAllChannelsSync()
                .filter { it.station_id in favouriteIds }
                .sortedWith(ChannelPriorityComparator<Channel>())
            uiThread {
                adapter.channels = favourites
                // Set together with the list, so the empty text never shows beside rows.
                binding.container.visibility = if (favourites.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        return binding.root
    }
}
