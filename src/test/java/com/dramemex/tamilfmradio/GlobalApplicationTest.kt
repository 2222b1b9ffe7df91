/*
 * Tests application start-up. Start-up loads stations from the JSON data file into Room, and a
 * data file that cannot be read leaves the stored stations in place. Notifications are subscribed
 * by default only on the first start. The two models keep every field across a Parcel round trip.
 * The data file is chosen through the firestore.data system property, which the Firestore query
 * reads on each get, so withDataFile swaps it only for the duration of its block.
 */
package com.dramemex.tamilfmradio

import android.os.Parcel
import android.os.Parcelable
import com.dramemex.tamilfmradio.application.GlobalApplication
import com.dramemex.tamilfmradio.modal.Channel
import com.dramemex.tamilfmradio.modal.FavChannel
import com.dramemex.tamilfmradio.preferences.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowLog

class GlobalApplicationTest : AppTest() {

    @Test
    fun startLeavesActiveStationsOfTheLanguageInPriorityOrder() {
        // stations.json also has an inactive Tamil station and an active Hindi one.
        assertEquals(listOf("beta", "epsilon", "alpha"), storedChannels().map { it.station_id })
        assertEquals("Epsilon Radio", storedChannels()[1].station_name)
    }

    @Test
    fun unreadableDataFileKeepsStoredStations() {
        withDataFile("/nonexistent/stations.json") {
            (app as GlobalApplication).loadChannels(app, "Tamil")
            // Loading is asynchronous, so the test waits for the failure to be logged under "FB
            // Failed" before checking that the stored stations were not replaced.
            AppHost.idleUntil { ShadowLog.getLogsForTag("FB Failed").isNotEmpty() }
        }
        assertEquals(listOf("beta", "epsilon", "alpha"), storedChannels().map { it.station_id })
    }

    @Test
    fun notificationsAreSubscribedByDefaultOnTheFirstStartOnly() {
        val preferences = AppPreferences.INSTANCE
        assertTrue(preferences.isNotificationSubscribed)

        preferences.setNotificationSubscribed(false)
        // Stopping Koin lets the second onCreate start the dependency container again, since Koin
        // refuses a second start while one is running.
        stopKoin()
        withDataFile("/nonexistent/stations.json") {
            app.onCreate()
            AppHost.idleUntil { ShadowLog.getLogsForTag("FB Failed").isNotEmpty() }
        }
        assertFalse(preferences.isNotificationSubscribed)
    }

    @Test
    fun parcelsKeepEveryField() {
        val channel = Channel(7, "alpha", "Tamil", "logo", "Alpha Radio", "stream", 3, true, true)
        assertEquals(channel, roundTrip(channel, Channel.CREATOR))
        assertEquals(FavChannel(4, "alpha"), roundTrip(FavChannel(4, "alpha"), FavChannel.CREATOR))
        // A favourite with no sequence_id must come back with a null sequence_id.
        assertNull(roundTrip(FavChannel(null, "beta"), FavChannel.CREATOR).sequence_id)
    }

    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        // Rewinds to the start so the creator reads exactly what writeToParcel wrote.
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    private fun withDataFile(path: String, block: () -> Unit) {
        val previous = System.getProperty("firestore.data")
        System.setProperty("firestore.data", path)
        try {
            block()
        } finally {
            // Runs in finally, so the previous data file is restored even when the block throws.
            System.setProperty("firestore.data", previous)
        }
    }
}
