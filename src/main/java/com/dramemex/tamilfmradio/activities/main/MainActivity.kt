/*
 * Builds the main screen in onCreate: toolbar and drawer toggle, drawer actions, a three-column
 * station grid, and taps on the mini player. Two LiveData sources keep it current afterwards.
 * Room's channel list is sorted by ChannelPriorityComparator on each change. The session's
 * playback state redraws the mini player from ChannelManager's current station. The play button
 * reads the latest playback state to choose between pause and play.
 */
package com.dramemex.tamilfmradio.activities.main

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.dramemex.tamilfm.R
import com.dramemex.tamilfmradio.activities.player.PlayerActivity
import com.dramemex.tamilfmradio.application.ChannelPriorityComparator
import com.dramemex.tamilfmradio.databinding.BaseMainActivityBinding
import com.dramemex.tamilfmradio.helpers.ChannelManager
import com.dramemex.tamilfmradio.helpers.GridSpacingItemDecoration
import com.dramemex.tamilfmradio.helpers.ImageViewKt
import com.dramemex.tamilfmradio.helpers.room.AppDatabase
import com.dramemex.tamilfmradio.modal.Channel
import media.playback.MediaSessionConnection
import org.koin.android.ext.android.inject

/**
 * The station grid with the mini player below it and the drawer with Favourites and Exit.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: BaseMainActivityBinding
    private val mediaSessionConnection: MediaSessionConnection by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        // The toolbar becomes the action bar before the toggle is attached to it.
        setSupportActionBar(binding.toolbarBinding.toolbar)
        val toggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, binding.toolbarBinding.toolbar,
            R.string.open_drawer, R.string.close_drawer
        )
        binding.drawerLayout.addDrawerListener(toggle)
        // syncState sets the toggle's icon to match whether the drawer is open, which can be the
        // case after a restore.
        toggle.syncState()
        binding.mainNavView.setNavigationItemSelectedListener { item ->
            binding.drawerLayout.closeDrawers()
            when (item.itemId) {
                // The fragment is added over the whole content view, not in place of the grid.
                // Being on the back stack, it is removed by Back, which shows the grid again.
                R.id.nav_favourites -> supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, FavoriteFragment())
                    .addToBackStack(null)
                    .commit()
                // NEW_TASK with CLEAR_TASK ends every activity in the task before CloseActivity
                // starts.
                R.id.nav_exit -> startActivity(
                    Intent(this, CloseActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
            }
            // Returning true marks the selected item as handled.
            true
        }

        val adapter = ChannelAdapter(mediaSessionConnection)
        with(binding.miniPlayerBinding) {
            // The grid and its spacing decoration share SPAN_COUNT, so the gaps line up with the
            // three columns.
            mainRecycler.layoutManager = GridLayoutManager(this@MainActivity, SPAN_COUNT)
            mainRecycler.addItemDecoration(
                GridSpacingItemDecoration(SPAN_COUNT, resources.getDimensionPixelSize(R.dimen.grid_spacing), true)
            )
            mainRecycler.adapter = adapter
            miniPlayerView.setOnClickListener { startActivity(PlayerActivity.newIntent(this@MainActivity)) }
            playButton.setOnClickListener {
                // Buffering counts as playing, so a tap while a station is loading pauses it.
                if (isPlaying(mediaSessionConnection.playbackState.value)) {
                    mediaSessionConnection.transportControls.pause()
                } else {
                    mediaSessionConnection.transportControls.play()
                }
            }
        }

        // Each database change replaces the whole grid list with a freshly sorted copy. Observing
        // with the activity as owner ends updates when it is destroyed.
        AppDatabase.companion.getDatabase(this).channelDao().getAllChannels().observe(this) { channels ->
            adapter.channels = channels.sortedWith(ChannelPriorityComparator<Channel>())
        }
        // Every playback-state change, including the first posted after the session connects,
        // redraws the mini player.
        mediaSessionConnection.playbackState.observe(this) { updateMiniPlayer(it) }
    }

    /**
     * Hidden until the session has a station, then shows ChannelManager's current one.
     */
    private fun updateMiniPlayer(playbackState: PlaybackStateCompat?) {
        // getOrNull gives null for an empty list or an out-of-range index. For example, index 0 of
        // the empty list present before any station is tapped gives null.
        val channel = ChannelManager.INSTANCE.channels.getOrNull(ChannelManager.INSTANCE.currentIndex)
        with(binding.miniPlayerBinding) {
            // It is hidden while there is no state yet, while the session reports STATE_NONE, or
            // while ChannelManager has no current station.
            if (playbackState == null || playbackState.state == PlaybackStateCompat.STATE_NONE || channel == null) {
                miniPlayerView.visibility = View.GONE
                return
            }
            miniPlayerView.visibility = View.VISIBLE
            channelName.text = channel.station_name
            ImageViewKt.setImageUrl(coverImg, channel.station_logo_url)
            // The button shows pause while playing or buffering and play otherwise; the level
            // meter follows the same choice.
            if (isPlaying(playbackState)) {
                playButton.setImageResource(R.drawable.ic_pause)
                vuMeterView.resume(true)
            } else {
                playButton.setImageResource(R.drawable.ic_play)
                vuMeterView.stop(true)
            }
        }
    }

    /**
     * Null, or any state other than playing or buffering, counts as not playing.
     */
    private fun isPlaying(playbackState: PlaybackStateCompat?): Boolean =
        playbackState?.state == PlaybackStateCompat.STATE_PLAYING ||
            playbackState?.state == PlaybackStateCompat.STATE_BUFFERING

    companion object {
        private const val SPAN_COUNT = 3
    }
}
