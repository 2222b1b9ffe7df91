/*
 * Subclasses AppGlideModule without overrides, so Glide's default settings apply.
 */
package com.dramemex.tamilfmradio.helpers;

public final class MainGlideModule extends com.bumptech.glide.module.AppGlideModule {
	// no op
}
