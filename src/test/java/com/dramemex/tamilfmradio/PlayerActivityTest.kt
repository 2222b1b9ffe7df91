/*
 * Robolectric tests of the player screen against a running player service. Before each test the
 * service plays the first of two stations from a local WavServer. PlayerActivity is built only
 * once the session reports playing and the server has had a request, and the test then waits for
 * its title to show that station. The tests cover the play icon, next, pause and resume, taps made
 * before the session connects, and the favourite toggle that writes to Room.
 */
package com.dramemex.tamilfmradio

import android.graphics.drawable.Drawable
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.dramemex.tamilfm.R
import com.dramemex.tamilfmradio.activities.player.PlayerActivity
import com.dramemex.tamilfmradio.helpers.ChannelManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class PlayerActivityTest : AppTest() {

    /**
     * Each test instance gets its own server, and stopServer closes it after the test.
     */
    private val server = WavServer()
    private lateinit var controller: MediaControllerCompat
    private lateinit var activity: PlayerActivity

    /**
     * Icons are identified by the drawable resource id that Robolectric's shadow recorded when the
     * drawable was loaded.
     */
    private fun resourceOf(drawable: Drawable?) = shadowOf(drawable).createdFromResId

    private fun playIcon() = resourceOf(activity.binding.playerBinding.playImage.drawable)

    private fun favouriteIcon() = resourceOf(activity.binding.toolbarBinding.toolbar.menu.findItem(R.id.action_fav_fm).icon)

    @Before
    fun openPlayerOnTheFirstOfTwoPlayingStations() {
        controller = MediaControllerCompat(app, AppHost.startPlayerService(app).sessionToken!!)
        ChannelManager.INSTANCE.setChannels(listOf(channel("one", "One FM", server.url("one")), channel("two", "Two FM", server.url("two"))))
        controller.transportControls.playFromMediaId("one", null)
        AppHost.idleUntil { isPlaying(controller.playbackState) && server.requests.isNotEmpty() }
        activity = Robolectric.buildActivity(PlayerActivity::class.java).setup().get()
        AppHost.idleUntil { activity.title == "One FM" }
    }

    @After
    fun stopServer() = server.close()

    @Test
    fun showsTheCurrentStationAndFollowsNext() {
        // The session is already playing, so the button shows the pause icon.
        assertEquals(R.drawable.ic_pause, playIcon())

        activity.binding.playerBinding.nextImage.performClick()
        AppHost.idleUntil { activity.title == "Two FM" }
        assertEquals(1, ChannelManager.INSTANCE.currentIndex)
    }

    @Test
    fun controlsTappedBeforeTheSessionConnectsAreIgnored() {
        // Built without setup and clicked before the looper is idled, so all three taps land
        // before the session connects. Afterwards the index is still 0 and playback continues,
        // showing that none of the taps took effect.
        val early = Robolectric.buildActivity(PlayerActivity::class.java).create().start().resume().get()
        with(early.binding.playerBinding) { playImage.performClick(); nextImage.performClick(); prevImage.performClick() }

        AppHost.idleUntil { early.title == "One FM" }
        assertEquals(0, ChannelManager.INSTANCE.currentIndex)
        assertEquals(true, isPlaying(controller.playbackState))
    }

    @Test
    fun playButtonPausesAndResumesTheSession() {
        activity.binding.playerBinding.playImage.performClick()
        // The session state changes first and the icon follows later, so each is awaited
        // separately.
        AppHost.idleUntil { controller.playbackState.state == PlaybackStateCompat.STATE_PAUSED }
        AppHost.idleUntil { playIcon() == R.drawable.ic_play }

        activity.binding.playerBinding.playImage.performClick()
        AppHost.idleUntil { isPlaying(controller.playbackState) }
        AppHost.idleUntil { playIcon() == R.drawable.ic_pause }
    }

    @Test
    fun favouriteTogglePressedTwiceAddsThenRemovesTheStation() {
        val favourites = database.favChannelDao()

        // The first toggle adds the current station "one" and the second removes it. Each step is
        // checked by the toolbar icon, the Room row and the latest toast.
        activity.binding.toolbarBinding.toolbar.menu.performIdentifierAction(R.id.action_fav_fm, 0)
        AppHost.idleUntil { favouriteIcon() == R.drawable.ic_favorite_selected }
        // The DAO is queried off the main thread through background, which hands back the block's
        // value.
        assertEquals("one", background { favourites.getByStationId("one") }?.station_id)
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast())

        activity.binding.toolbarBinding.toolbar.menu.performIdentifierAction(R.id.action_fav_fm, 0)
        AppHost.idleUntil { favouriteIcon() == R.drawable.ic_favorite_white }
        assertNull(background { favourites.getByStationId("one") })
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast())
    }
}
