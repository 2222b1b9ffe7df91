package media.playback

import android.media.session.PlaybackState
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.util.Log
import com.dramemex.tamilfmradio.helpers.ChannelManager
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.Player

/**
 * Prepares the player for the media session: a prepare request by media ID
 * queues all channels and starts playback at the current channel.
 */
class PlaybackPreparer constructor(
    private val exoPlayer: ExoPlayer,
    private val dataSourceFactory: DataSource.Factory,
) : MediaSessionConnector.PlaybackPreparer {
    private val TAG: String = PlaybackPreparer::class.java.simpleName
    /**
     * Only these two flags are reported, so the session is expected to route only media ID prepare
     * and play requests here; prepare from URI and search only log or do nothing.
     */
    private val mSupportedPrepareActions = (PlaybackState.ACTION_PREPARE_FROM_MEDIA_ID
        or PlaybackState.ACTION_PLAY_FROM_MEDIA_ID)

    /**
     * Called when a custom command is sent to the media session. Only logs it.
     *
     * @param player            The [Player] instance associated with the session.
     * @param command           The custom command.
     * @param extras            Optional parameters for the command or null.
     * @param cb                A result receiver to which a result may be sent by the command.
     * @return False, the command is never handled.
     */
    override fun onCommand(
        player: Player,
        command: String,
        extras: Bundle?, cb: ResultReceiver?,
    ): Boolean {
        Log.d(
            TAG, "onCommand() called with: player = $player" +
                    ", command = $command, extras = $extras, cb = $cb"
        )
        // Returning false tells the connector the command was not handled.
        return false
    }

    /**
     * Called when a search query is sent to the media session.
     *
     * @param query The search query.
     * @param extras Optional extras about the query.
     */
    override fun onPrepareFromSearch(
        query: String,
        playWhenReady: Boolean,
        extras: Bundle?,
    ) {
        // not required
    }

    /**
     * Called when a prepare request is received. Only logs it.
     *
     * @param playWhenReady Whether playback should start once prepared.
     */
    override fun onPrepare(playWhenReady: Boolean) {
        Log.d(
            TAG, "onPrepare() called with: playWhenReady = $playWhenReady"
        )
    }

    /**
     * Returns the prepare actions supported by this preparer:
     * ([PlaybackState.ACTION_PREPARE_FROM_MEDIA_ID])
     * and ([PlaybackState.ACTION_PLAY_FROM_MEDIA_ID]).
     *
     * @return The set of supported actions.
     */
    override fun getSupportedPrepareActions(): Long {
        return mSupportedPrepareActions
    }

    /**
     * Called when a request is received to prepare a media item by its media ID.
     * The ID is not used: all channels are queued and playback starts at the current channel.
     *
     * @param mediaId The requested media ID.
     * @param playWhenReady Whether playback should start once prepared.
     * @param extras Optional extras that can include extra information about the request.
     */
    override fun onPrepareFromMediaId(
        mediaId: String,
        playWhenReady: Boolean,
        extras: Bundle?,
    ) {
        Log.d(
            TAG, "onPrepareFromMediaId() called with: mediaId = $mediaId" +
                    ", playWhenReady = $playWhenReady, extras = $extras"
        )

        // Stop playback while the playlist is rebuilt
        exoPlayer.setPlayWhenReady(false)

        // The channel list is read without a copy, so the size logged here can differ from the
        // list mapped below if the list changes in between.
        Log.d(TAG, "Current Playing channels ${ChannelManager.INSTANCE.channels.size}")

        // Create an array of media sources
        val mediaSources = ChannelManager.INSTANCE.channels.map { channel ->
            createMediaSource(channel.station_streaming_url)
        }.toTypedArray()

        // Create a concatenated media source
        val mediaSource = ConcatenatingMediaSource(*mediaSources)

        // Prepare the player with the concatenated source
        exoPlayer.prepare(mediaSource)

        // Seek to the current channel, no start position
        exoPlayer.seekTo(ChannelManager.INSTANCE.currentIndex, C.TIME_UNSET)

        // Start Playback
        exoPlayer.setPlayWhenReady(true)
    }

    /**
     * Called when a URI is requested to be prepared. Only logs it.
     *
     * @param uri           The requested URI.
     * @param playWhenReady Whether playback should start once prepared.
     * @param extras        Optional extras that can include extra information about the request.
     */
    override fun onPrepareFromUri(
        uri: Uri,
        playWhenReady: Boolean,
        extras: Bundle?,
    ) {
        Log.d(
            TAG, "onPrepareFromUri() called with: uri = $uri" +
                    ", playWhenReady = $playWhenReady, extras = $extras"
        )
    }

    /**
     * Builds a media source for [url], choosing DASH, SmoothStreaming, HLS or progressive
     * from the URI or [overrideExtension].
     */
    fun createMediaSource(url: String, overrideExtension: String? = null): MediaSource {
        // Uri.parse does not validate its input; a malformed URL only fails once the player loads
        // it.
        val uri = Uri.parse(url)
        // The URL string is set as the tag of each source's media item, which lets the current
        // window's stream be identified later.
        val mediaItem = MediaItem.Builder().setUri(uri).setTag(url).build()

        // The branches follow ExoPlayer's content type constants: DASH, SmoothStreaming, HLS,
        // then other (progressive); any other value (RTSP) throws, so a new type needs its own
        // branch here.
        return when (val type = Util.inferContentType(uri, overrideExtension)) {
            C.CONTENT_TYPE_DASH -> { // DASH
                DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            }
            C.CONTENT_TYPE_SS -> { // SmoothStreaming
                SsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            }
            C.CONTENT_TYPE_HLS -> { // HLS
                HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            }
            C.CONTENT_TYPE_OTHER -> { // progressive
                // The progressive factory is built the same way as the adaptive ones so all four
                // kinds carry the same tag.
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            }
            else -> throw IllegalStateException("Unsupported type $type")
        }
    }
}
