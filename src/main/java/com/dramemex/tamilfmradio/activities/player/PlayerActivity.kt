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
import com.dramemex.tamilfmradio.activities.player.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class PlayerActivity : AppCompatActivity() {

    private lateinit var mediaBrowser: MediaBrowserCompat
    private lateinit var mediaController: MediaControllerCompat

    private lateinit var menu: Menu

    private var currentIndex = 0
    private var channels: List<Channel> = listOf()
    lateinit var binding: BasePlayerControlsBinding
    private var database: AppDatabase? = null
    var isFavorite = false

    /**
     * Copies the shared channel list and index before the first updatePlaybackState, because that
     * method reads channels[currentIndex] directly.
     */
    private fun bindSessionToken(mediaSessionToken: MediaSessionCompat.Token) {

        mediaController = MediaControllerCompat(this, mediaSessionToken).also { controller ->
            controller.d(controllerCallback)
            val playbackState = controller.a()

            currentIndex = ChannelManager.currentIndex
            channels = ChannelManager.channels
            // Makes onCreateOptionsMenu run again now that channels is filled, so the favourite
            // icon can be looked up for the current station.
            invalidateOptionsMenu()

            updatePlaybackState(playbackState)
        }
    }

    /**
     * Only currentIndex is re-read here, not the channel list, so this relies on
     * ChannelManager.channels not changing while the activity is bound. A null state throws at the
     * !! below.
     */
    private val controllerCallback = object : MediaControllerCompat.Callback() {

        override fun onPlaybackStateChanged(playbackState: PlaybackStateCompat?) {

            currentIndex = ChannelManager.currentIndex
            invalidateOptionsMenu()
            updatePlaybackState(playbackState!!)
        }
    }

    /**
     * Runs from onCreate and again from every onResume, so the first launch requests two ads. Each
     * loaded ad replaces whatever the container already shows.
     */
    private fun loadAd2() {
        val builder = AdLoader.Builder(this, getString(R.string.prod_ad_id))

        builder.forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
            override fun onUnifiedNativeAdLoaded(nativeAd: UnifiedNativeAd) {
                Log.d(TAG, "loadAd() called")
                // The ad layout's root must be a UnifiedNativeAdView, or the cast below throws.
                val inflate = layoutInflater.inflate(R.layout.layout_ad, null, false)
                populateAdView(nativeAd, inflate as UnifiedNativeAdView)
                val frameLayout = binding.playerLayout.adLayoutContainer
                frameLayout.removeAllViews()
                frameLayout.addView(inflate)
            }
        })

        builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                Log.d(TAG, "onAdFailedToLoad() called with: p0 = $errorCode")
            }
        })

        builder.a().a(AdRequest.Builder().d())
    }

    /**
     * Every asset view must be assigned before setNativeAd is called. Optional assets that come
     * back null have their view hidden rather than left empty. The headline is the only asset set
     * with no null check.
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

        adView.headlineView.asTextView().text = nativeAd.d()

        if (nativeAd.b() == null) {
            adView.bodyView.hide()
        } else {
            adView.bodyView.asTextView().text = nativeAd.b()
        }

        if (nativeAd.c() == null) {
            adView.callToActionView.hide()
        } else {
            adView.callToActionView.asTextView().text = nativeAd.c()
        }

        if (nativeAd.e() == null) {
            adView.iconView.hide()
        } else {
            adView.iconView.asView<ImageView>().setImageDrawable(nativeAd.e().a())
        }

        if (nativeAd.g() == null) {
            adView.priceView.hide()
        } else {
            adView.priceView.asTextView().text = nativeAd.g()
        }

        if (nativeAd.h() == null) {
            adView.starRatingView.hide()
        } else {
            adView.starRatingView.asView<RatingBar>().rating = nativeAd.h().toFloat()
        }

        if (nativeAd.i() == null) {
            adView.storeView.hide()
        } else {
            adView.storeView.asTextView().text = nativeAd.i()
        }

        if (nativeAd.a() == null) {
            adView.advertiserView.hide()
        } else {
            adView.advertiserView.asTextView().text = nativeAd.a()
        }

        // Called last, once every asset view has been assigned and filled.
        adView.setNativeAd(nativeAd)
    }

    /**
     * A new rotation is built on every state change. It turns 360 degrees about the image centre
     * every 4000 ms and repeats without end.
     */
    private fun updatePlaybackState(playbackState: PlaybackStateCompat) {
        val rotate = RotateAnimation(
            0F, 360F, RotateAnimation.RELATIVE_TO_SELF,
            0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.duration = 4000
        rotate.repeatCount = Animation.INFINITE
        rotate.interpolator = LinearInterpolator()
        binding.playerLayout.playerArtworkImage.animation = rotate

        // Throws if channels is empty or currentIndex is outside its range. Callers reach this
        // only after channels has been copied from ChannelManager.
        channels[currentIndex].let { channel ->
            title = channel.station_name
            GlideProvider.getGlide(this).B(channel.station_logo_url).V(
                R.mipmap.ic_launcher
            )
                .L0()
                .y0(binding.playerLayout.playerArtworkImage)
        }

            // States not listed below leave the button, indicator and animation as they were.
            when (playbackState.k()) {

                PlaybackStateCompat.STATE_STOPPED,
                PlaybackStateCompat.STATE_ERROR -> {
                    with(binding.playerLayout) {
                        playerPlayButton.setImageResource(R.drawable.ic_play)
                        playbackIndicator.g(true)
                        // Stopped, error and paused all zero the duration instead of cancelling
                        // the rotation.
                        rotate.duration = 0
                    }
                }

                PlaybackStateCompat.STATE_PAUSED -> {
                    with(binding.playerLayout) {
                        playerPlayButton.setImageResource(R.drawable.ic_play)
                        playbackIndicator.g(true)
                        rotate.duration = 0
                    }
                }

                PlaybackStateCompat.STATE_PLAYING,
                PlaybackStateCompat.STATE_BUFFERING-> {
                    with(binding.playerLayout) {
                        playerPlayButton.setImageResource(R.drawable.ic_pause)
                        playbackIndicator.f(true)
                        rotate.start()
                    }
                }
            }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_player)

        database = AppDatabase.getDatabase(this)

        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.playerLayout.playerPlayButton.setOnClickListener {
            // Buffering counts as playing, so pressing the button while a stream is buffering
            // takes the same branch as pressing it during playback.
            val isPlaying = mediaController.a().k().let {
                it == PlaybackStateCompat.STATE_PLAYING || it == PlaybackStateCompat.STATE_BUFFERING
            }
            if (isPlaying) {
                mediaController.c().a()
            } else {
                mediaController.c().b()
            }
        }

        binding.playerLayout.playerNextButton.setOnClickListener {
            mediaController.c().d()
        }

        binding.playerLayout.playerPreviousButton.setOnClickListener {
            mediaController.c().e()
        }

        // The first ad request is made here, before the media browser has connected.
        loadAd2()

        // Initialize MediaBrowser for the PlayerService; it connects in onResume
        mediaBrowser = MediaBrowserCompat(
            this,
            ComponentName(this, PlayerService::class.java),
            object : MediaBrowserCompat.ConnectionCallback() {
                // Channel data and playback state become available only after this connection
                // succeeds.
                override fun a() {
                    super.a()
                    bindSessionToken(mediaBrowser.c())
                }
            },
            null // optional Bundle
        )
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        menuInflater.inflate(R.menu.menu_player, menu)

        menu?.let {
            this.menu = it
        }

        // The menu can be built before the service connects, while channels is still empty. In
        // that case the default favourite icon is kept.
        if (channels.isNotEmpty()) {
            val channel = channels[currentIndex]

            doAsync {
                val favChannel = database?.favChannelDao()?.getByStationId(channel.station_id)
                print("Fav Channel $favChannel")
                // Only a found favourite changes state here. A station that isn't a favourite
                // keeps the current isFavorite value and icon.
                val isFavorite = null != favChannel

                uiThread {
                    if (isFavorite) {
                        this@PlayerActivity.isFavorite = true
                        // Assumes the favourite action is the first item in menu_player.
                        menu?.getItem(0)?.icon =
                            ContextCompat.getDrawable(this@PlayerActivity, R.drawable.ic_favorite_selected)
                    } }
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            R.id.action_fav_fm -> {
                // The lookup and the insert or delete run off the main thread. isFavorite is
                // written there and then read in uiThread to pick the icon and message. If
                // database is null, the previous isFavorite value decides both.
                doAsync {
                    database?.let { database ->
                        val channel = channels[currentIndex]
                        val channelDao = database.favChannelDao()!!


                        // Toggles the favourite: an existing row for this station is deleted, and
                        // a missing one is inserted.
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

            android.R.id.home -> {
                onBackPressed()
                true
            }


            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "On Pause called")
        // Pause can happen before onCreate finishes its setup or before the controller is bound,
        // so each of these is guarded.
        if (::mediaBrowser.isInitialized) {
            mediaBrowser.b()
        }
        if (::mediaController.isInitialized) {
            mediaController.f(controllerCallback)
        }
    }

    override fun onResume() {
        super.onResume()

        // Called on every resume to pair with the onPause call. The connection callback then
        // rebinds the controller, which also refreshes the channel and playback state.
        mediaBrowser.a()
        invalidateOptionsMenu()
        Log.d(TAG, "On Resume called")
        loadAd2()
    }

    companion object {
        val TAG: String = PlayerActivity::class.java.simpleName

        /**
         * Carries no extras. The player reads the station from ChannelManager, not from the
         * intent.
         */
        fun newIntent(context: Context): Intent =
            Intent(context, PlayerActivity::class.java)
    }
}
