package com.dramemex.tamilfmradio.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.k_2;
import com.bumptech.glide.o.h_2;
import com.bumptech.glide.o.m;

/**
 * Request manager that hands out {@link AppRequestBuilder} instances.
 */
public class AppRequestManager extends k_2 {

	public AppRequestManager(com.bumptech.glide.c_2 glide, h_2 lifecycle, m treeNode, Context context) {
		super(glide, lifecycle, treeNode, context);
	}

	/**
	 * Every options object stored here is an AppRequestOptions, whether passed in directly or
	 * wrapped.
	 */
	@Override
	protected void u(com.bumptech.glide.r.h_2 options) {
		// Wrap foreign options so later calls keep the app's options type
		if (!(options instanceof AppRequestOptions)) {
			options = new AppRequestOptions().b(options);
		}
		super.u(options);
	}

	@Override
	public <ResourceType> AppRequestBuilder<ResourceType> a(Class<ResourceType> resourceType) {
		// Builds AppRequestBuilder instead of the base type so every load path returns the
		// subtype.
		return new AppRequestBuilder<>(f, this, resourceType, g);
	}

	@Override
	public AppRequestBuilder<Bitmap> e() {
		return (AppRequestBuilder<Bitmap>) super.e();
	}

	@Override
	public AppRequestBuilder<Drawable> g() {
		return (AppRequestBuilder<Drawable>) super.g();
	}

	/**
	 * Loads the Drawable at the given url.
	 */
	public AppRequestBuilder<Drawable> loadUrl(String url) {
		// The cast holds because builders come from a(), which always creates AppRequestBuilder.
		return (AppRequestBuilder<Drawable>) super.p(url);
	}

}
