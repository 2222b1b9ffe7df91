package com.dramemex.tamilfmradio.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Request manager that hands out {@link AppRequestBuilder} instances.
 */
public class AppRequestManager extends RequestManager {

	public AppRequestManager(com.bumptech.glide.Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
		super(glide, lifecycle, treeNode, context);
	}

	/**
	 * Every options object stored here is an AppRequestOptions, whether passed in directly or
	 * wrapped.
	 */
	@Override
	protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
		// Wrap foreign options so later calls keep the app's options type
		if (!(options instanceof AppRequestOptions)) {
			options = new AppRequestOptions().apply(options);
		}
		super.setRequestOptions(options);
	}

	@Override
	public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceType) {
		// Builds AppRequestBuilder instead of the base type so every load path returns the
		// subtype.
		return new AppRequestBuilder<>(glide, this, resourceType, context);
	}

	@Override
	public AppRequestBuilder<Bitmap> asBitmap() {
		return (AppRequestBuilder<Bitmap>) super.asBitmap();
	}

	@Override
	public AppRequestBuilder<Drawable> asDrawable() {
		return (AppRequestBuilder<Drawable>) super.asDrawable();
	}

	/**
	 * Loads the Drawable at the given url.
	 */
	public AppRequestBuilder<Drawable> loadUrl(String url) {
		// The cast holds because builders come from as(), which always creates AppRequestBuilder.
		return (AppRequestBuilder<Drawable>) super.load(url);
	}

}
