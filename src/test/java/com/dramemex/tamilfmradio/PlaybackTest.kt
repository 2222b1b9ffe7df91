/*
 * Drives the player service through a MediaControllerCompat bound to its session token, playing
 * three stations served by a local WavServer. The tests check the ExoPlayer queue, wrap-around
 * skipping and the MediaSource type PlaybackPreparer builds for each URL. startPlaying connects
 * the controller, loads the channels into ChannelManager, picks the current index and only then
 * asks to play. The ExoPlayer is fetched lazily from Koin, after the service has started.
 */
package com.dramemex.tamilfmradio

import android.support.v4.media.session.MediaControllerCompat
import com.dramemex.tamilfmradio.helpers.ChannelManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import media.playback.PlaybackPreparer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

class PlaybackTest : AppTest() {

    private val player: ExoPlayer by lazy { GlobalContext.get().get() }

    private fun startPlaying(server: WavServer, currentIndex: Int): MediaControllerCompat {
        val controller = MediaControllerCompat(app, AppHost.startPlayerService(app).sessionToken!!)
        ChannelManager.INSTANCE.setChannels(listOf("one", "two", "three").map { channel(it, it, server.url(it)) })
        ChannelManager.INSTANCE.setCurrentIndex(currentIndex)
        // The media id is always "two", but the played item follows currentIndex: the first test
        // starts at index 1 and the skip test at index 2 with this same id.
        controller.transportControls.playFromMediaId("two", null)
        AppHost.idleUntil { isPlaying(controller.playbackState) }
        return controller
    }

    @Test
    fun playFromMediaIdQueuesEveryStationAndPlaysTheCurrentOne() {
        WavServer().use { server ->
            startPlaying(server, currentIndex = 1)

            assertEquals(3, player.currentTimeline.windowCount)
            assertEquals(1, player.currentMediaItemIndex)
            assertTrue(player.playWhenReady)
            // A playing state alone does not show that the stream was fetched; this waits for the
            // second station's request to reach the server.
            AppHost.idleUntil { server.requests.contains("/two.wav") }
        }
    }

    @Test
    fun skippingWrapsAroundAtBothEnds() {
        WavServer().use { server ->
            val controls = startPlaying(server, currentIndex = 2).transportControls

            // From the last of three items (index 2), next wraps to 0 and previous from 0 wraps
            // back to 2, and ChannelManager's index follows the player each time.
            controls.skipToNext()
            AppHost.idleUntil { player.currentMediaItemIndex == 0 }
            assertEquals(0, ChannelManager.INSTANCE.currentIndex)

            controls.skipToPrevious()
            AppHost.idleUntil { player.currentMediaItemIndex == 2 }
            assertEquals(2, ChannelManager.INSTANCE.currentIndex)
        }
    }

    @Test
    fun mediaSourceTypeFollowsTheExtension() {
        val preparer: PlaybackPreparer = GlobalContext.get().get()
        val expected = mapOf(
            "http://host/live.mpd" to DashMediaSource::class.java,
            "http://host/live.ism/Manifest" to SsMediaSource::class.java,
            "http://host/live.m3u8" to HlsMediaSource::class.java,
            "http://host/live.mp3" to ProgressiveMediaSource::class.java,
        )
        for ((url, type) in expected) {
            val source = preparer.createMediaSource(url)
            // The URL serves as the assertion message, so a failure names the extension that got
            // the wrong source type.
            assertEquals(url, type, source.javaClass)
            // Each media item is expected to carry its own URL as its tag.
            assertEquals(url, source.mediaItem.localConfiguration!!.tag)
        }
    }
}
