package com.dramemex.tamilfmradio.viewmodel;

import androidx.lifecycle.z;

import com.google.android.exoplayer2.upstream.i_2;

import h.t.d.g_2;
import media.playback.MediaSessionConnection;
import media.playback.PlaybackPreparer;

public final class PlayerViewModel extends z {
	private final i_2.a_2 dataSourceFactory;

	/**
	 * Only the data source factory is kept; the other two arguments are null-checked and then
	 * dropped.
	 */
	public PlayerViewModel(i_2.a_2 dataSourceFactory, MediaSessionConnection mediaSessionConnection,
						   PlaybackPreparer playbackPreparer) {
		super();
		g_2.c(dataSourceFactory, "dataSourceFactory");
		g_2.c(mediaSessionConnection, "mediaSessionConnection");
		g_2.c(playbackPreparer, "playbackPreparer");
		this.dataSourceFactory = dataSourceFactory;
	}
}
