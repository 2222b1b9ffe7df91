/*
 * Registers four Koin singletons, each built once on first request and then shared by everything
 * that injects it. The player and preparer are injected into PlayerService, and the connection
 * into the activities and fragments.
 */
package com.dramemex.tamilfmradio.di

import android.content.ComponentName
import com.dramemex.tamilfmradio.services.PlayerService
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import media.playback.MediaSessionConnection
import media.playback.PlaybackPreparer
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The player, its data sources, the session's preparer and the connection to the session.
 */
val playbackModule = module {
    single<DataSource.Factory> { DefaultDataSource.Factory(androidContext()) }
    single<ExoPlayer> { ExoPlayer.Builder(androidContext()).build() }
    single { PlaybackPreparer(get(), get()) }
    // Building the connection starts it connecting to PlayerService straight away.
    single { MediaSessionConnection(androidContext(), ComponentName(androidContext(), PlayerService::class.java)) }
}
