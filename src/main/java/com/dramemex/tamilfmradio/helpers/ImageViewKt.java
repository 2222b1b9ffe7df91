/*
 * Loads a URL into an ImageView through Glide, untransformed.
 */
package com.dramemex.tamilfmradio.helpers;

import android.widget.ImageView;

public final class ImageViewKt {

	/**
	 * Loads an image from the given URL.
	 */
	public static final void setImageUrl(ImageView imageView, String url) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
		// Glide throws IllegalArgumentException, for example for a destroyed activity; catching it
		// skips the load.
		try {
			GlideProvider.getGlide(imageView.getContext())
					.loadUrl(url)
					.dontTransform()
					.into(imageView);
		} catch (IllegalArgumentException ignored) {
		}
	}
}
