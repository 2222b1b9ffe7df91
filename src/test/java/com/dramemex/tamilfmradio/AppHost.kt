package com.dramemex.tamilfmradio

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.media.session.MediaSession
import android.os.Looper
import android.os.Process
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.MediaBrowserServiceCompat
import com.bumptech.glide.Glide
import com.dramemex.tamilfmradio.helpers.ChannelManager
import com.dramemex.tamilfmradio.helpers.room.AppDatabase
import com.dramemex.tamilfmradio.modal.Channel
import com.dramemex.tamilfmradio.services.PlayerService
import com.google.android.exoplayer2.ExoPlayer
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.Collections
import java.util.concurrent.Executors

/**
 * What the Android host does and Robolectric does not: binding PlayerService, and delivering a
 * media controller's transport calls to the session.
 */
object AppHost {
    /** The service built by the last start, whose player the test's end releases. */
    var service: PlayerService? = null

    /**
     * Builds the service, bridges its session token's controller calls to the session's callback
     * stub (as the system's session record does), and answers binds to the service with its binder.
     */
    fun startPlayerService(app: Application): PlayerService {
        // Created only, not started; its onCreate builds the session.
        val service = Robolectric.buildService(PlayerService::class.java).create().get()
        // The session is private to the service, so it is read by field name.
        val session: MediaSessionCompat = ReflectionHelpers.getField(service, "mediaSession")
        val token = session.sessionToken.token as MediaSession.Token
        // Controllers call the token's binder; the original is kept for every call the bridge does
        // not reroute.
        val original: Any = ReflectionHelpers.getField(token, "mBinder")
        // The session's own callback binder, which would be called with each controller command.
        val callbackStub: Any = ReflectionHelpers.getField(session.mediaSession, "mCbStub")
        val controllerType = Class.forName("android.media.session.ISessionController")
        // A controller call x(pkg, a) goes to the stub's onX(pkg, pid, uid, a): same name with
        // "on" and a capital, and two more parameters.
        val bridge = Proxy.newProxyInstance(controllerType.classLoader, arrayOf(controllerType)) { _, method, args ->
            val callback = callbackStub.javaClass.methods.firstOrNull {
                it.name == "on" + method.name.replaceFirstChar(Char::uppercaseChar) &&
                    it.parameterCount == method.parameterCount + 2
            }
            // Only calls with a matching stub method and a String first argument, the caller's
            // package, are rerouted.
            if (callback != null && args?.firstOrNull() is String) {
                // The caller is this process, so its own pid and uid are passed.
                callback.invoke(callbackStub, args[0], Process.myPid(), Process.myUid(), *args.drop(1).toTypedArray())
            } else {
                method.invoke(original, *(args ?: emptyArray()))
            }
        }
        // Replaced in place, so every controller built from this token afterwards calls the
        // bridge.
        ReflectionHelpers.setField(token, "mBinder", bridge)
        val component = ComponentName(app, PlayerService::class.java)
        // Robolectric binds nothing by itself: bindService with the browser intent for this
        // component now gets the service's own binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(component), component,
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        // Kept so the test's end can release the player.
        this.service = service
        return service
    }

    /** Runs the main looper, moving the clock on as it goes, until the condition holds. */
    fun idleUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        // The deadline is on the wall clock, not the looper's clock.
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Each round moves the main looper's clock 10 ms and runs what is due, so posted
            // delays elapse; the sleep gives background threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            // Checked after the condition, so a condition met on the last round still passes;
            // otherwise an IllegalStateException ends the wait.
            check(System.currentTimeMillis() < deadline) { "timed out waiting" }
            Thread.sleep(10)
        }
    }
}

/** Runs a block off the main thread, where Room allows queries. */
fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

/**
 * Serves on 127.0.0.1, for any path, an hour of silent WAV written as the client reads it, as a
 * live stream is; records the paths asked for.
 */
class WavServer : AutoCloseable {
    // Handlers add on the server's threads while a test reads the list.
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    // Port 0 lets the system pick a free port; a backlog of 0 takes the system default.
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Daemon threads, so a stream still being written does not keep the JVM running.
        executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        createContext("/") { exchange ->
            requests.add(exchange.requestURI.path)
            exchange.responseHeaders.add("Content-Type", "audio/wav")
            // The length is 44 + 57,600,000 = 57,600,044 bytes: the header and an hour of samples.
            exchange.sendResponseHeaders(200, 44L + DATA_BYTES)
            // A client that stops reading ends the write with an IOException, which is expected.
            try {
                exchange.responseBody.use { body ->
                    body.write(HEADER)
                    // 16000 bytes is one second at 8 kHz, 2 bytes per sample: 3600 writes of zero
                    // samples, which are silence.
                    repeat(DATA_BYTES / 16000) { body.write(ByteArray(16000)) }
                }
            } catch (closed: java.io.IOException) {
                // The player stopped reading.
            }
        }
        start()
    }

    // The port is the one the system chose; the name only shapes the path, since every path is
    // served.
    fun url(name: String) = "http://127.0.0.1:${server.address.port}/$name.wav"

    // Stops at once, without waiting for open streams to finish.
    override fun close() = server.stop(0)

    companion object {
        /** One hour of 8 kHz 16-bit mono. */
        private const val DATA_BYTES = 16000 * 3600
        // A 44-byte header; the RIFF size is the file length less 8, so 36 + data.
        private val HEADER: ByteArray = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + DATA_BYTES); put("WAVEfmt ".toByteArray())
            // fmt chunk of 16 bytes: PCM, 1 channel, 8000 Hz, 16000 bytes a second (8000 × 2),
            // 2-byte blocks, 16 bits.
            putInt(16); putShort(1); putShort(1); putInt(8000); putInt(16000); putShort(2); putShort(16)
            put("data".toByteArray()); putInt(DATA_BYTES)
        }.array()
    }
}

/**
 * Base of the app's tests: the real GlobalApplication has started and loaded the test data file's
 * stations; each test leaves no Koin, database or player behind for the next.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Opened on first use, in the running app.
     */
    val database: AppDatabase by lazy { AppDatabase.companion.getDatabase(app) }

    fun storedChannels(): List<Channel> = background { database.channelDao().getAllChannelsSync() }

    fun channel(id: String, name: String, url: String = "", priority: Int = 0) =
        Channel(0, id, "Tamil", "", name, url, priority, true, false)

    /**
     * Playing as the app counts it, buffering included: the host's audio track takes the stream as
     * fast as it loads, so the player keeps going back to buffering.
     */
    fun isPlaying(state: PlaybackStateCompat?) =
        state?.state == PlaybackStateCompat.STATE_PLAYING || state?.state == PlaybackStateCompat.STATE_BUFFERING

    @Before
    fun awaitStartupLoad() {
        // Each test starts only once the startup load has stored its stations; the count is read
        // off the main thread.
        AppHost.idleUntil { storedChannels().size == STARTUP_STATIONS }
    }

    @After
    fun resetProcessState() {
        // Only a test that started the service has a player to release; it is fetched before
        // stopKoin, after which Koin can no longer give it.
        AppHost.service?.let { GlobalContext.get().get<ExoPlayer>().release() }
        AppHost.service = null
        stopKoin()
        // The static instance is cleared so the next test's getDatabase does not find this closed
        // database.
        database.close()
        ReflectionHelpers.setStaticField(AppDatabase::class.java, "instance", null)
        Glide.tearDown()
        // ChannelManager lives for the whole process, so its list and index are reset for the next
        // test.
        ChannelManager.INSTANCE.setChannels(listOf())
        ChannelManager.INSTANCE.setCurrentIndex(0)
    }

    companion object {
        /** The active Tamil stations of src/test/resources/stations.json. */
        const val STARTUP_STATIONS = 3
    }
}
