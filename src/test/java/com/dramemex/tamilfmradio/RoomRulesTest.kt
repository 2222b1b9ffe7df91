/*
 * Checks the Room DAO rules the app relies on. Favourites are found and deleted by station id,
 * channel insertion replaces the row with the same station id, and clear removes every channel.
 */
package com.dramemex.tamilfmradio

import com.dramemex.tamilfmradio.modal.FavChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RoomRulesTest : AppTest() {

    @Test
    fun favouritesAreFoundAndDeletedByStation() {
        val favourites = database.favChannelDao()
        background {
            favourites.insert(FavChannel(null, "alpha"))
            favourites.insert(FavChannel(null, "alpha"))
            favourites.insert(FavChannel(null, "beta"))
        }
        assertNull(background { favourites.getByStationId("gamma") })

        // Alpha was inserted twice, and one call removes both rows: afterwards no alpha is found
        // and only beta remains.
        background { favourites.deleteByStationId("alpha") }

        assertNull(background { favourites.getByStationId("alpha") })
        assertEquals(listOf("beta"), background { favourites.getAll() }.map { it.station_id })
    }

    @Test
    fun channelInsertReplacesByStationIdAndClearEmpties() {
        val channels = database.channelDao()
        // Reinserting an existing station id keeps the count at STARTUP_STATIONS and overwrites
        // the name and priority rather than adding a row.
        background { channels.insert(listOf(channel("alpha", "Renamed Alpha", priority = 9))) }

        val stored = storedChannels()
        assertEquals(STARTUP_STATIONS, stored.size)
        assertEquals("Renamed Alpha" to 9, stored.single { it.station_id == "alpha" }.let { it.station_name to it.ListPriority })

        background { channels.clear() }
        assertEquals(0, storedChannels().size)
    }
}
