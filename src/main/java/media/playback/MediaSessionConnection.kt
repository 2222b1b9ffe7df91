package media.playback

import android.content.ComponentName
import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.MutableLiveData

/**
 * Connects a media browser to the service that holds the media session, then gives its callers
 * the session's transport controls and playback state. The controls can be used once connected.
 */
class MediaSessionConnection(context: Context, serviceComponent: ComponentName) {

    /**
     * Null until connected, and whenever the session reports no state.
     */
    val playbackState = MutableLiveData<PlaybackStateCompat?>()

    private lateinit var mediaController: MediaControllerCompat

    /**
     * Reading this before onConnected throws, because the lateinit controller is not yet set.
     */
    val transportControls: MediaControllerCompat.TransportControls
        get() = mediaController.transportControls

    private val controllerCallback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            // postValue, since the callback may run off the main thread; if several are posted
            // before the main thread runs, only the last is delivered.
            playbackState.postValue(state)
        }
    }

    /**
     * connect() runs in the initializer, so building this object starts binding the service.
     */
    private val mediaBrowser: MediaBrowserCompat = MediaBrowserCompat(
        context, serviceComponent,
        object : MediaBrowserCompat.ConnectionCallback() {
            override fun onConnected() {
                // Built from the token the browser received on connecting.
                mediaController = MediaControllerCompat(context, mediaBrowser.sessionToken).apply {
                    registerCallback(controllerCallback)
                }
                // The callback only reports later changes, so the current state is posted once
                // here.
                playbackState.postValue(mediaController.playbackState)
            }
        },
        null
    ).apply { connect() }
}
