/*
 * Gives Glide's RequestOptions chain methods a return type of AppRequestOptions so chained option
 * calls keep the app's type. AppRequestManager.setRequestOptions wraps any other RequestOptions
 * into this class through apply. Each override calls the parent and then casts or returns this,
 * which holds because the parent returns this instance or a clone, and cloning keeps the runtime
 * class.
 */
package com.dramemex.tamilfmradio.helpers;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls return this type.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

	@Override
	public AppRequestOptions override(int width, int height) {
		return (AppRequestOptions) super.override(width, height);
	}

	@Override
	public AppRequestOptions placeholder(int resourceId) {
		return (AppRequestOptions) super.placeholder(resourceId);
	}

	@Override
	public AppRequestOptions priority(com.bumptech.glide.Priority priority) {
		return (AppRequestOptions) super.priority(priority);
	}

	@Override
	public <Y> AppRequestOptions set(com.bumptech.glide.load.Option<Y> option, Y value) {
		return (AppRequestOptions) super.set(option, value);
	}

	@Override
	public AppRequestOptions signature(com.bumptech.glide.load.Key signature) {
		return (AppRequestOptions) super.signature(signature);
	}

	@Override
	public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
		return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
	}

	@Override
	public AppRequestOptions skipMemoryCache(boolean skip) {
		return (AppRequestOptions) super.skipMemoryCache(skip);
	}

	@Override
	public AppRequestOptions transform(Transformation<Bitmap> transformation) {
		return (AppRequestOptions) super.transform(transformation);
	}

	@Override
	public AppRequestOptions useAnimationPool(boolean flag) {
		return (AppRequestOptions) super.useAnimationPool(flag);
	}

	/**
	 * Copies each value set in other onto these options; values that other leaves unset are kept.
	 */
	@Override
	public AppRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> other) {
		return (AppRequestOptions) super.apply(other);
	}

	/**
	 * Locks these options so that later changes are made on a fresh clone instead of on this
	 * instance.
	 */
	@Override
	public AppRequestOptions autoClone() {
		return (AppRequestOptions) super.autoClone();
	}

	/**
	 * The copy is unlocked, so it can be changed even when this instance is locked.
	 */
	@Override
	public AppRequestOptions clone() {
		return (AppRequestOptions) super.clone();
	}

	@Override
	public AppRequestOptions decode(Class<?> clazz) {
		return (AppRequestOptions) super.decode(clazz);
	}

	@Override
	public AppRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
		return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
	}

	@Override
	public AppRequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
		return (AppRequestOptions) super.downsample(downsampleStrategy);
	}

	/**
	 * After locking, further changes throw; the parent returns this instance, so no cast is
	 * needed.
	 */
	@Override
	public AppRequestOptions lock() {
		super.lock();
		return this;
	}

	@Override
	public AppRequestOptions optionalCenterCrop() {
		return (AppRequestOptions) super.optionalCenterCrop();
	}

	@Override
	public AppRequestOptions optionalCenterInside() {
		return (AppRequestOptions) super.optionalCenterInside();
	}

	@Override
	public AppRequestOptions optionalFitCenter() {
		return (AppRequestOptions) super.optionalFitCenter();
	}
}
