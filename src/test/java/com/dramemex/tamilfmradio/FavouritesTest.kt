/*
 * Robolectric tests of the favourites screen. Each test starts the player service, builds
 * MainActivity and opens the favourites entry of the navigation drawer, then waits for the list to
 * settle. One test seeds two favourites through the Room DAO off the main thread and checks the
 * names shown; the other seeds none and checks the empty container.
 */
package com.dramemex.tamilfmradio

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dramemex.tamilfm.R
import com.dramemex.tamilfmradio.activities.main.ChannelAdapter
import com.dramemex.tamilfmradio.activities.main.MainActivity
import com.dramemex.tamilfmradio.modal.FavChannel
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class FavouritesTest : AppTest() {

    private fun openFavourites(): MainActivity {
        AppHost.startPlayerService(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<NavigationView>(R.id.main_nav_view).menu.performIdentifierAction(R.id.nav_favourites, 0)
        return activity
    }

    @Test
    fun listsTheFavouriteStations() {
        background {
            database.favChannelDao().insert(FavChannel(null, "alpha"))
            database.favChannelDao().insert(FavChannel(null, "beta"))
        }
        val activity = openFavourites()
        // Opening the favourites view and loading the rows both happen asynchronously, so the
        // recycler can be null at first, hence the safe call; reading view holders before both
        // rows are laid out would give null.
        AppHost.idleUntil { activity.findViewById<RecyclerView>(R.id.favorite_recycler)?.childCount == 2 }
        val recycler = activity.findViewById<RecyclerView>(R.id.favorite_recycler)

        val names = (0 until 2).map {
            (recycler.findViewHolderForAdapterPosition(it) as ChannelAdapter.ViewHolder).binding.stationName.text.toString()
        }
        // Alpha was inserted first, yet Beta is expected first, and the rows show display names
        // rather than the stored station ids.
        assertEquals(listOf("Beta Radio", "Alpha Radio"), names)
    }

    @Test
    fun showsTheEmptyContainerWithoutFavourites() {
        val activity = openFavourites()
        AppHost.idleUntil { activity.findViewById<View>(R.id.emptyContainer)?.visibility == View.VISIBLE }
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.favorite_recycler).adapter!!.itemCount)
    }
}
