/*
 * View model that stores the data-source factory it is given; the constructor checks all three
 * arguments for null through Kotlin's parameter checks and throws before storing anything.
 */
package com.dramemex.tamilfmradio.viewmodel;

import androidx.lifecycle.ViewModel;

import com.google.android.exoplayer2.upstream.DataSource;

import kotlin.jvm.internal.Intrinsics;
import media.playback.MediaSessionConnection;
import media.playback.PlaybackPreparer;

public final class PlayerViewModel extends ViewModel {
	private final DataSource.Factory dataSourceFactory;

	public PlayerViewModel(DataSource.Factory dataSourceFactory, MediaSessionConnection mediaSessionConnection,
						   PlaybackPreparer playbackPreparer) {
		// The checks run in argument order, so the first null argument is the one reported.
		Intrinsics.checkNotNullParameter(dataSourceFactory, "dataSourceFactory");
		Intrinsics.checkNotNullParameter(mediaSessionConnection, "mediaSessionConnection");
		Intrinsics.checkNotNullParameter(playbackPreparer, "playbackPreparer");
		this.dataSourceFactory = dataSourceFactory;
	}
}
