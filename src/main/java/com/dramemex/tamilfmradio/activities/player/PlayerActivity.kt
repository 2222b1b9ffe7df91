/*
 * Shows the station that the PlayerService is playing and lets the user play, pause, skip and
 * favorite it, with a native ad in the cover card. A MediaBrowserCompat connects to the service in
 * onResume and disconnects in onPause; each connection builds a new MediaControllerCompat whose
 * callback redraws the screen on every playback state change. The station list and current index
 * are copied from ChannelManager, and each redraw calls invalidateOptionsMenu, which re-runs
 * onCreateOptionsMenu to read the favorite state from the Room database on a background thread.
 * Favorite toggles run on a background thread and update the menu icon and show a toast on the UI
 * thread.
 */
package com.dramemex.tamilfmradio.activities.player

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.dramemex.tamilfm.R
import com.dramemex.tamilfmradio.databinding.BasePlayerControlsBinding
import com.dramemex.tamilfmradio.helpers.ChannelManager
import com.dramemex.tamilfmradio.helpers.GlideProvider
import com.dramemex.tamilfmradio.helpers.room.AppDatabase
import com.dramemex.tamilfmradio.modal.Channel
import com.dramemex.tamilfmradio.modal.FavChannel
import com.dramemex.tamilfmradio.services.PlayerService
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class PlayerActivity : AppCompatActivity() {

    /**
     * Created in onCreate, connected in each onResume and disconnected in each onPause.
     */
    private lateinit var mediaBrowser: MediaBrowserCompat
    /**
     * Assigned only once the browser has connected, so every use outside bindSessionToken first
     * checks isInitialized.
     */
    private lateinit var mediaController: MediaControllerCompat

    /**
     * Set from the menu passed to onCreateOptionsMenu; its first item's icon shows the favorite
     * state.
     */
    private lateinit var menu: Menu

    /**
     * Position in channels, copied from ChannelManager on connect and on every playback state
     * change.
     */
    private var currentIndex = 0
    /**
     * Stays empty until the browser first connects, which is why both favorite paths return early
     * or skip on an empty list.
     */
    private var channels: List<Channel> = listOf()
    lateinit var binding: BasePlayerControlsBinding
    private var database: AppDatabase? = null
    /**
     * Written by the background favorite lookup and toggle, then read on the UI thread to pick the
     * icon and the toast text.
     */
    var isFavorite = false
    /**
     * The ad now in the cover card, kept so it can be destroyed when replaced or when the activity
     * is destroyed.
     */
    private var nativeAd: UnifiedNativeAd? = null

    /**
     * Builds a controller for the service's session, registers the state callback, copies the
     * station data from ChannelManager and draws the current state. A new controller is created on
     * every reconnect, which matches the unregister done in onPause.
     */
    private fun bindSessionToken(mediaSessionToken: MediaSessionCompat.Token) {

        mediaController = MediaControllerCompat(this, mediaSessionToken).also { controller ->
            controller.registerCallback(controllerCallback)
            val playbackState = controller.playbackState

            currentIndex = ChannelManager.INSTANCE.currentIndex
            channels = ChannelManager.INSTANCE.channels
            // Causes onCreateOptionsMenu to run again so the favorite icon is looked up for the
            // station now shown.
            invalidateOptionsMenu()

            // The callback reports only later changes, so the state at connect time is drawn here
            // once.
            updatePlaybackState(playbackState)
        }
    }

    /**
     * Re-reads the index on each state change so the title, artwork and favorite icon follow the
     * ChannelManager index, then redraws.
     */
    private val controllerCallback = object : MediaControllerCompat.Callback() {

        override fun onPlaybackStateChanged(playbackState: PlaybackStateCompat?) {

            currentIndex = ChannelManager.INSTANCE.currentIndex
            invalidateOptionsMenu()
            updatePlaybackState(playbackState!!)
        }
    }

    /**
     * Requests one native ad and shows it in place of the cover card's contents once it loads. It
     * runs from onCreate and again from each onResume, so the first start issues two requests and
     * the later ad replaces the earlier one.
     */
    private fun loadAd() {
        val builder = AdLoader.Builder(this, getString(R.string.prod_ad_id))

        builder.forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
            override fun onUnifiedNativeAdLoaded(nativeAd: UnifiedNativeAd) {
                Log.d(TAG, "loadAd() called")
                // Inflated without a parent because it is added to the cover card only after being
                // filled.
                val adView = layoutInflater.inflate(R.layout.layout_ad, null, false)
                populateAdView(nativeAd, adView as UnifiedNativeAdView)
                val coverCard = binding.playerBinding.coverCard
                // Clears the card so it holds just this ad view.
                coverCard.removeAllViews()
                coverCard.addView(adView)
                // The replaced ad is destroyed; the one shown is destroyed with the activity.
                this@PlayerActivity.nativeAd?.destroy()
                this@PlayerActivity.nativeAd = nativeAd
            }
        })

        // A failed load is only logged; the cover card keeps whatever it already showed.
        builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                Log.d(TAG, "onAdFailedToLoad() called with: errorCode = $errorCode")
            }
        })

        builder.build().loadAd(AdRequest.Builder().build())
    }

    /**
     * Registers each asset view with the ad view by id, fills it from the ad and hides optional
     * assets the ad lacks; setNativeAd comes last, after every view is registered and filled.
     */
    private fun populateAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
        adView.mediaView = adView.findViewById(R.id.adMedia)
        adView.headlineView = adView.findViewById(R.id.adHeadline)
        adView.bodyView = adView.findViewById(R.id.adBody)
        adView.callToActionView = adView.findViewById(R.id.adAction)
        adView.iconView = adView.findViewById(R.id.adIcon)
        adView.priceView = adView.findViewById(R.id.adPrice)
        adView.starRatingView = adView.findViewById(R.id.adRating)
        adView.storeView = adView.findViewById(R.id.adStore)
        adView.advertiserView = adView.findViewById(R.id.adAdvertiser)

        // The headline is always filled; each asset below is set to GONE when null, so an absent
        // field takes no space.
        adView.headlineView.asTextView().text = nativeAd.headline

        if (nativeAd.body == null) {
            adView.bodyView.hide()
        } else {
            adView.bodyView.asTextView().text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView.hide()
        } else {
            adView.callToActionView.asTextView().text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            adView.iconView.hide()
        } else {
            adView.iconView.asView<ImageView>().setImageDrawable(nativeAd.icon.drawable)
        }

        if (nativeAd.price == null) {
            adView.priceView.hide()
        } else {
            adView.priceView.asTextView().text = nativeAd.price
        }

        if (nativeAd.starRating == null) {
            adView.starRatingView.hide()
        } else {
            // The ad's rating is a Double, while RatingBar takes a Float.
            adView.starRatingView.asView<RatingBar>().rating = nativeAd.starRating.toFloat()
        }

        if (nativeAd.store == null) {
            adView.storeView.hide()
        } else {
            adView.storeView.asTextView().text = nativeAd.store
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView.hide()
        } else {
            adView.advertiserView.asTextView().text = nativeAd.advertiser
        }

        adView.setNativeAd(nativeAd)
    }

    /**
     * Redraws title, artwork, play icon, VU meter and the artwork spin for one playback state. A
     * new animation is built on every call and assigned to the artwork, but it is started only in
     * the playing and buffering branch.
     */
    private fun updatePlaybackState(playbackState: PlaybackStateCompat) {
        // One full turn about the image center every 4000 ms, repeating forever; the linear
        // interpolator keeps the speed constant at 360 / 4 = 90 degrees per second.
        val rotate = RotateAnimation(
            0F, 360F, RotateAnimation.RELATIVE_TO_SELF,
            0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.duration = 4000
        rotate.repeatCount = Animation.INFINITE
        rotate.interpolator = LinearInterpolator()
        binding.playerBinding.artworkImage.animation = rotate

        // Expects channels to hold an entry at currentIndex; the title and circle-cropped logo are
        // redrawn on each call, with the launcher icon shown while the logo loads.
        channels[currentIndex].let { channel ->
            title = channel.station_name
            GlideProvider.getGlide(this).load(channel.station_logo_url).placeholder(
                R.mipmap.ic_launcher
            )
                .circleCrop()
                .into(binding.playerBinding.artworkImage)
        }

            // States not listed here, such as connecting or none, leave the icon and meter as they
            // were.
            when (playbackState.state) {

                PlaybackStateCompat.STATE_STOPPED,
                PlaybackStateCompat.STATE_ERROR -> {
                    with(binding.playerBinding) {
                        playImage.setImageResource(R.drawable.ic_play)
                        vuMeterView.stop(true)
                        rotate.duration = 0
                    }
                }

                // Paused is drawn exactly like stopped.
                PlaybackStateCompat.STATE_PAUSED -> {
                    with(binding.playerBinding) {
                        playImage.setImageResource(R.drawable.ic_play)
                        vuMeterView.stop(true)
                        rotate.duration = 0
                    }
                }

                // Buffering is treated as playing, the same rule the play button's toggle uses.
                PlaybackStateCompat.STATE_PLAYING,
                PlaybackStateCompat.STATE_BUFFERING-> {
                    with(binding.playerBinding) {
                        playImage.setImageResource(R.drawable.ic_pause)
                        vuMeterView.resume(true)
                        rotate.start()
                    }
                }
            }

    }

    /**
     * Inflates the layout, opens the database, wires the toolbar and transport buttons, requests
     * an ad and creates the media browser; connecting waits for onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_player)

        database = AppDatabase.companion.getDatabase(this)

        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Taps before the media browser has connected and bound the controller are ignored.
        binding.playerBinding.playImage.setOnClickListener {
            if (!::mediaController.isInitialized) return@setOnClickListener
            // Buffering counts as playing, so a tap while buffering sends pause rather than play.
            val isPlaying = mediaController.playbackState.state.let {
                it == PlaybackStateCompat.STATE_PLAYING || it == PlaybackStateCompat.STATE_BUFFERING
            }
            if (isPlaying) {
                mediaController.transportControls.pause()
            } else {
                mediaController.transportControls.play()
            }
        }

        binding.playerBinding.nextImage.setOnClickListener {
            if (!::mediaController.isInitialized) return@setOnClickListener
            mediaController.transportControls.skipToNext()
        }

        binding.playerBinding.prevImage.setOnClickListener {
            if (!::mediaController.isInitialized) return@setOnClickListener
            mediaController.transportControls.skipToPrevious()
        }

        loadAd()

        // Initialize MediaBrowser for the PlayerService; it connects in onResume
        mediaBrowser = MediaBrowserCompat(
            this,
            ComponentName(this, PlayerService::class.java),
            object : MediaBrowserCompat.ConnectionCallback() {
                // The session token is only available once connected, so the controller is bound
                // here.
                override fun onConnected() {
                    super.onConnected()
                    bindSessionToken(mediaBrowser.sessionToken)
                }
            },
            null // optional Bundle
        )
    }


    /**
     * Inflates the menu and, when a station is known, looks up its favorite row off the UI thread.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        menuInflater.inflate(R.menu.menu_player, menu)

        menu?.let {
            this.menu = it
        }

        if (channels.isNotEmpty()) {
            val channel = channels[currentIndex]

            doAsync {
                val favChannel = database?.favChannelDao()?.getByStationId(channel.station_id)
                print("Fav Channel $favChannel")
                val isFavorite = null != favChannel

                uiThread {
                    // With no row found nothing changes, so the icon stays as inflated and
                    // isFavorite keeps its earlier value.
                    if (isFavorite) {
                        this@PlayerActivity.isFavorite = true
                        menu?.getItem(0)?.icon =
                            ContextCompat.getDrawable(this@PlayerActivity, R.drawable.ic_favorite_selected)
                    } }
            }
        }
        return true
    }

    /**
     * Handles the favorite toggle and the up button; other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            R.id.action_fav_fm -> {
                // Before the service has connected there is no station to save, as in
                // onCreateOptionsMenu.
                if (channels.isEmpty()) return true
                // The lookup and the insert or delete run together on a background thread, then
                // the icon and the toast are set on the UI thread.
                doAsync {
                    database?.let { database ->
                        val channel = channels[currentIndex]
                        val channelDao = database.favChannelDao()!!


                        // An existing row means the station is a favorite, so the tap removes it;
                        // otherwise the tap adds a row for this station id.
                        if(channelDao.getByStationId(channel.station_id) != null) {
                                channelDao.deleteByStationId(channel.station_id)
                            isFavorite = false
                        } else {
                            channelDao.insert(
                                FavChannel(
                                    null, channel.station_id
                                )
                            )


                            isFavorite = true
                        }
                    }
                    // If the database is null nothing is written, and the icon and toast reflect
                    // the unchanged isFavorite.
                    uiThread {
                        val message =
                            when (isFavorite) {
                                true -> {
                                    menu?.getItem(0)?.icon =
                                        ContextCompat.getDrawable(this@PlayerActivity,
                                            R.drawable.ic_favorite_selected)

                                    "Added to favorites"}
                                false -> { menu?.getItem(0)?.icon =
                                    ContextCompat.getDrawable(this@PlayerActivity,
                                        R.drawable.ic_favorite_white)
                                    "Removed from favorites"}
                            }
                        Toast.makeText(this@PlayerActivity, message, Toast.LENGTH_SHORT).show() }
                }
                true
            }

            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }


            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Disconnects the browser and detaches the callback so no redraws arrive while paused; the
     * isInitialized checks cover a pause before setup or connection finished.
     */
    override fun onPause() {
        super.onPause()
        Log.d(TAG, "On Pause called")
        if (::mediaBrowser.isInitialized) {
            mediaBrowser.disconnect()
        }
        if (::mediaController.isInitialized) {
            mediaController.unregisterCallback(controllerCallback)
        }
    }

    /**
     * Reconnects, which leads to onConnected and a fresh controller, then refreshes the menu and
     * requests a new ad.
     */
    override fun onResume() {
        super.onResume()

        mediaBrowser.connect()
        invalidateOptionsMenu()
        Log.d(TAG, "On Resume called")
        loadAd()
    }

    /**
     * Frees the ad still on screen; any earlier ad was destroyed when it was replaced.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        super.onDestroy()
    }

    companion object {
        val TAG: String = PlayerActivity::class.java.simpleName

        /**
         * Carries no extras: the station to show comes from ChannelManager once the service
         * connects.
         */
        fun newIntent(context: Context): Intent =
            Intent(context, PlayerActivity::class.java)
    }
}
