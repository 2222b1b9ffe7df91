/*
 * On creation it opens an active media session and publishes the session's token for browser
 * clients. A MediaSessionConnector then drives the shared ExoPlayer from the session's commands.
 * PlaybackPreparer handles prepare and play-from requests such as playFromMediaId, and a queue
 * navigator handles skips. A skip moves ChannelManager's index and then seeks the player to the
 * same index, so the player's window order has to match ChannelManager's list.
 */
package com.dramemex.tamilfmradio.services

import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.MediaBrowserServiceCompat
import com.dramemex.tamilfmradio.helpers.ChannelManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import media.playback.PlaybackPreparer
import org.koin.android.ext.android.inject

/**
 * Holds the media session: the Koin player and preparer are connected to it, and skipping moves
 * through ChannelManager's stations.
 */
class PlayerService : MediaBrowserServiceCompat() {

    private val exoPlayer: ExoPlayer by inject()
    private val playbackPreparer: PlaybackPreparer by inject()

    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaSessionConnector: MediaSessionConnector

    override fun onCreate() {
        super.onCreate()
        mediaSession = MediaSessionCompat(this, TAG).apply { isActive = true }
        // Publishing the token lets MediaBrowserCompat clients, such as MediaSessionConnection,
        // connect and build controllers for this session.
        sessionToken = mediaSession.sessionToken
        mediaSessionConnector = MediaSessionConnector(mediaSession).apply {
            setPlayer(exoPlayer)
            setPlaybackPreparer(playbackPreparer)
            setQueueNavigator(ChannelQueueNavigator())
        }
    }

    override fun onDestroy() {
        // Detaching the player first stops the connector from pushing state into a session that is
        // about to be released.
        mediaSessionConnector.setPlayer(null)
        mediaSession.release()
        super.onDestroy()
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot =
        BrowserRoot(ROOT_ID, null)

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        // Every parent has no children, so browsing lists nothing.
        result.sendResult(mutableListOf())
    }

    /**
     * Next and previous wrap around ChannelManager's list, then play the station at its index,
     * which is the same window of the player's queue.
     */
    private class ChannelQueueNavigator : MediaSessionConnector.QueueNavigator {
        /**
         * Only next and previous are offered; choosing a queue item does nothing.
         */
        override fun getSupportedQueueNavigatorActions(player: Player): Long =
            PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS

        override fun onSkipToNext(player: Player) {
            ChannelManager.INSTANCE.nextChannel()
            playCurrentChannel(player)
        }

        override fun onSkipToPrevious(player: Player) {
            ChannelManager.INSTANCE.previousChannel()
            playCurrentChannel(player)
        }

        private fun playCurrentChannel(player: Player) {
            // Window index equals list index. For example, a skip from the last of three stations
            // wraps to index 0 and seeks to window 0. C.TIME_UNSET uses that window's default
            // position instead of a fixed time.
            player.seekTo(ChannelManager.INSTANCE.currentIndex, C.TIME_UNSET)
            // Playback starts once the new window is ready, even after a pause.
            player.playWhenReady = true
        }

        override fun onTimelineChanged(player: Player) {}

        /**
         * Reports no active queue item.
         */
        override fun getActiveQueueItemId(player: Player?): Long = MediaSessionCompat.QueueItem.UNKNOWN_ID.toLong()

        override fun onSkipToQueueItem(player: Player, id: Long) {}

        /**
         * False reports the command as not handled, so the connector can pass it on.
         */
        override fun onCommand(player: Player, command: String, extras: Bundle?, cb: ResultReceiver?): Boolean = false
    }

    companion object {
        /**
         * The class's simple name tags the media session.
         */
        private val TAG: String = PlayerService::class.java.simpleName
        private const val ROOT_ID = "root"
    }
}
