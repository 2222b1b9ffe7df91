/*
 * Returns the request manager Glide ties to the context's or fragment's lifecycle, cast to
 * AppRequestManager; the cast throws ClassCastException unless Glide builds AppRequestManager.
 */
package com.dramemex.tamilfmradio.helpers;

import android.content.Context;

/**
 * Obtains Glide request managers typed as {@link AppRequestManager}.
 */
public final class GlideProvider {

	public static AppRequestManager getGlide(Context context) {
		return (AppRequestManager) com.bumptech.glide.Glide.with(context);
	}

	public static AppRequestManager getGlideForFragment(androidx.fragment.app.Fragment fragment) {
		return (AppRequestManager) com.bumptech.glide.Glide.with(fragment);
	}
}
