package com.dramemex.tamilfmradio

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.dramemex.tamilfm.R
import com.dramemex.tamilfmradio.activities.main.ChannelAdapter
import com.dramemex.tamilfmradio.activities.main.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * Starts the app in Robolectric, its host here, as Android would, on the data file named on the
 * command line: GlobalApplication starts and loads the stations, MainActivity is launched and shown.
 * Prints the station names on screen and saves target/app-start.png. Not a test: the README's start
 * command runs it through main.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // Must come before the activity, whose connection binds as soon as it is built.
        AppHost.startPlayerService(RuntimeEnvironment.getApplication())
        // setup runs create, start and resume, so the window is laid out before it is drawn.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.main_recycler)
        // runCatching: on a timeout the run still prints and saves whatever is on screen.
        runCatching { AppHost.idleUntil(10_000) { recycler.childCount > 0 } }
        // Logos load in the background: run the app two more seconds.
        runCatching { AppHost.idleUntil(2_000) { false } }

        println("Stations on screen:")
        // Only rows that have been laid out have child views, so stations beyond the screen are
        // not printed.
        for (i in 0 until recycler.childCount) {
            val holder = recycler.getChildViewHolder(recycler.getChildAt(i)) as ChannelAdapter.ViewHolder
            println("  " + holder.binding.stationName.text)
        }
        val window = activity.window.decorView
        // Drawn at the laid-out window size.
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        // The path is relative to the working directory.
        val png = File("target/app-start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window saved to $png")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // single() requires exactly one argument and throws otherwise.
            System.setProperty("firestore.data", File(args.single()).absolutePath)
            val result = JUnitCore.runClasses(AppStart::class.java)
            result.failures.forEach { println(it.trace) }
            // Exit code 0 when the run succeeds, 1 otherwise.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
