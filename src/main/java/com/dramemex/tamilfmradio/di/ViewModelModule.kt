package com.dramemex.tamilfmradio.di

import com.dramemex.tamilfmradio.viewmodel.PlaybackViewModel
import com.dramemex.tamilfmradio.viewmodel.PlayerViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The view models, built from what the playback module holds.
 */
val viewModelModule = module {
    // Each get() is resolved by the parameter's type from the Koin graph.
    viewModel { PlaybackViewModel(get(), get(), get()) }
    viewModel { PlayerViewModel(get(), get(), get()) }
}
