package com.dramemex.tamilfmradio.helpers;

import android.widget.ImageView;

public final class ImageViewKt {

	/**
	 * Loads an image from the given URL.
	 */
	public static final void setImageUrl(ImageView setImageUrl, String url) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(setImageUrl, "$this$setImageUrl");
		// An IllegalArgumentException from the load chain is swallowed, so the view is just left
		// unchanged.
		try {
			GlideProvider.getGlide(setImageUrl.getContext())
					.loadUrl(url)
					.dontTransition()
					.into(setImageUrl);
		} catch (IllegalArgumentException ignored) {
		}
	}
}
