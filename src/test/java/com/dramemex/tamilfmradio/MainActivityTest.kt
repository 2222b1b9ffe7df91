/*
 * Robolectric tests of the main screen: the station grid, tapping a station, the exit entry of the
 * drawer and the spacing GridSpacingItemDecoration gives grid cells. launch starts the player
 * service before building MainActivity, and shownNames waits until the grid holds STARTUP_STATIONS
 * rows before reading each view holder's station name.
 */
package com.dramemex.tamilfmradio

import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dramemex.tamilfm.R
import com.dramemex.tamilfmradio.activities.main.ChannelAdapter
import com.dramemex.tamilfmradio.activities.main.CloseActivity
import com.dramemex.tamilfmradio.activities.main.MainActivity
import com.dramemex.tamilfmradio.activities.player.PlayerActivity
import com.dramemex.tamilfmradio.helpers.ChannelManager
import com.dramemex.tamilfmradio.helpers.GridSpacingItemDecoration
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class MainActivityTest : AppTest() {

    private fun launch(): MainActivity {
        AppHost.startPlayerService(app)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun shownNames(recycler: RecyclerView): List<String> {
        AppHost.idleUntil { recycler.childCount == STARTUP_STATIONS }
        return (0 until recycler.childCount).map {
            (recycler.findViewHolderForAdapterPosition(it) as ChannelAdapter.ViewHolder).binding.stationName.text.toString()
        }
    }

    @Test
    fun gridShowsStoredStationsInPriorityOrder() {
        val recycler = launch().findViewById<RecyclerView>(R.id.main_recycler)
        assertEquals(listOf("Beta Radio", "Epsilon Radio", "Alpha Radio"), shownNames(recycler))
    }

    @Test
    fun tappingAStationPlaysItAndOpensThePlayer() {
        val activity = launch()
        val recycler = activity.findViewById<RecyclerView>(R.id.main_recycler)
        AppHost.idleUntil { recycler.childCount == STARTUP_STATIONS }

        // Position 1 holds Epsilon Radio in the grid's order (Beta, Epsilon, Alpha), so this tap
        // should set the current index to 1 and prepare media id epsilon.
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The preparer's log entry shows that the play request reached it; the test waits for that
        // entry before asserting on it.
        AppHost.idleUntil { ShadowLog.getLogsForTag("PlaybackPreparer").isNotEmpty() }

        assertEquals(1, ChannelManager.INSTANCE.currentIndex)
        assertTrue(ShadowLog.getLogsForTag("PlaybackPreparer")[0].msg.contains("mediaId = epsilon"))
        assertEquals(PlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun exitStartsCloseActivityWhichFinishesAtOnce() {
        val activity = launch()
        activity.findViewById<NavigationView>(R.id.main_nav_view).menu.performIdentifierAction(R.id.nav_exit, 0)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CloseActivity::class.java.name, started.component!!.className)
        // CLEAR_TASK is checked with a bit mask because the intent may carry other flags too.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // Creating CloseActivity from the started intent is already enough for it to be finishing.
        assertTrue(Robolectric.buildActivity(CloseActivity::class.java, started).create().get().isFinishing)
    }

    @Test
    fun gridSpacingSplitsTheGapBetweenColumns() {
        var position = 0
        // getChildAdapterPosition returns whatever slot the test last set, so the decoration can
        // be asked about any grid position without an adapter or laid-out children.
        val parent = object : RecyclerView(app) {
            override fun getChildAdapterPosition(child: View) = position
        }
        // Sets the slot, then lets a new decoration with 3 columns and 12-pixel spacing fill a
        // fresh Rect.
        fun offsets(includeEdge: Boolean, at: Int) = Rect().also {
            position = at
            GridSpacingItemDecoration(3, 12, includeEdge).getItemOffsets(it, View(app), parent, RecyclerView.State())
        }
        // Middle column of the first row, then of the second row.
        assertEquals(Rect(8, 12, 8, 12), offsets(includeEdge = true, at = 1))
        // With edges, four 12-pixel gaps over three cells give 16 per cell, split 8 and 8, plus 12
        // above and below. Without edges, two gaps give 8 per cell, split 4 and 4. The first row
        // gets no top offset, while position 4, the middle of row two, gets 12 above it.
        assertEquals(Rect(4, 0, 4, 0), offsets(includeEdge = false, at = 1))
        assertEquals(Rect(4, 12, 4, 0), offsets(includeEdge = false, at = 4))
    }
}
