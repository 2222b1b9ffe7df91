/*
 * Keeps the channel list and the selected position in static fields, so every caller shares one
 * state through INSTANCE and steps the position with wraparound.
 */
package com.dramemex.tamilfmradio.helpers;

import com.dramemex.tamilfmradio.modal.Channel;

import java.util.List;

public final class ChannelManager {
	private static int currentIndex;

	private static List<Channel> channels = kotlin.collections.CollectionsKt.emptyList();

	public static final ChannelManager INSTANCE = new ChannelManager();

	private ChannelManager() {
	}

	public final int getCurrentIndex() {
		return currentIndex;
	}

	public final List<Channel> getChannels() {
		return channels;
	}

	public final void nextChannel() {
		// With 3 channels, index 2 wraps to 0 and index 1 goes to 2.
		currentIndex = currentIndex >= channels.size() - 1 ? 0 : currentIndex + 1;
	}

	public final void previousChannel() {
		// With 3 channels, index 0 wraps to 2.
		currentIndex = currentIndex == 0 ? channels.size() - 1 : currentIndex - 1;
	}

	public final void setCurrentIndex(int currentIndex) {
		ChannelManager.currentIndex = currentIndex;
	}

	/**
	 * currentIndex is left as it was.
	 */
	public final void setChannels(List<Channel> list) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "list");
		channels = list;
	}
}
