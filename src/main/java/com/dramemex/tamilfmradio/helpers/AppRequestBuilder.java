/*
 * Narrows the return type of Glide's RequestBuilder chain so each option call returns
 * AppRequestBuilder, which lets AppRequestManager.loadUrl and ImageViewKt keep chaining app-typed
 * calls without casts of their own. Each override calls the parent and then either returns this or
 * casts the parent's result. The casts hold because the parent returns either this builder or,
 * with auto-clone on, a clone of it, and Object.clone keeps the runtime class. Instances come from
 * the package-private constructor, which AppRequestManager.as calls for every resource type.
 */
package com.dramemex.tamilfmradio.helpers;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Request builder whose chained calls return this type.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

	/**
	 * Package-private, so builders are only created inside this package; AppRequestManager.as
	 * passes itself as the manager that will track the request.
	 */
	AppRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager, Class<TranscodeType> clazz, Context context) {
		super(glide, requestManager, clazz, context);
	}

	/**
	 * Replaces any listeners already set with this one, unlike addRequestListener, which appends.
	 */
	@Override
	public AppRequestBuilder<TranscodeType> listener(com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
		super.listener(requestListener);
		return this;
	}

	/**
	 * Merges the values set in o into this builder's options; values that o leaves unset are kept.
	 */
	@Override
	public AppRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions<?> o) {
		return (AppRequestBuilder<TranscodeType>) super.apply(o);
	}

	@Override
	public AppRequestBuilder<TranscodeType> dontTransform() {
		return (AppRequestBuilder<TranscodeType>) super.dontTransform();
	}

	@Override
	public AppRequestBuilder<TranscodeType> dontAnimate() {
		return (AppRequestBuilder<TranscodeType>) super.dontAnimate();
	}

	/**
	 * Copies the builder, options included, so the copy can be changed without touching the
	 * original.
	 */
	@Override
	public AppRequestBuilder<TranscodeType> clone() {
		return (AppRequestBuilder<TranscodeType>) super.clone();
	}

	@Override
	public AppRequestBuilder<TranscodeType> decode(Class<?> aClass) {
		return (AppRequestBuilder<TranscodeType>) super.decode(aClass);
	}

	@Override
	public AppRequestBuilder<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
		return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
	}

	@Override
	public AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
		return (AppRequestBuilder<TranscodeType>) super.downsample(strategy);
	}

	/**
	 * A renamed entry point to the parent's addListener, which takes a listener.
	 */
	public AppRequestBuilder<TranscodeType> addRequestListener(com.bumptech.glide.request.RequestListener<TranscodeType> listener) {
		// Appends to the listeners already set, so several listeners can watch one load.
		return (AppRequestBuilder<TranscodeType>) super.addListener(listener);
	}

	/**
	 * The parent returns this same builder, so returning this directly needs no cast.
	 */
	@Override
	public AppRequestBuilder<TranscodeType> load(Object model) {
		super.load(model);
		return this;
	}

	@Override
	public AppRequestBuilder<TranscodeType> load(String model) {
		super.load(model);
		return this;
	}

	@Override
	public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
		return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
	}

	@Override
	public AppRequestBuilder<TranscodeType> optionalCenterInside() {
		return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
	}

	@Override
	public AppRequestBuilder<TranscodeType> optionalFitCenter() {
		return (AppRequestBuilder<TranscodeType>) super.optionalFitCenter();
	}

	/**
	 * Width and height are in pixels and fix the load size instead of measuring the target view.
	 */
	@Override
	public AppRequestBuilder<TranscodeType> override(int width, int height) {
		return (AppRequestBuilder<TranscodeType>) super.override(width, height);
	}

	@Override
	public AppRequestBuilder<TranscodeType> placeholder(int resourceId) {
		return (AppRequestBuilder<TranscodeType>) super.placeholder(resourceId);
	}

	@Override
	public AppRequestBuilder<TranscodeType> priority(com.bumptech.glide.Priority priority) {
		return (AppRequestBuilder<TranscodeType>) super.priority(priority);
	}

	@Override
	public <Y> AppRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
		return (AppRequestBuilder<TranscodeType>) super.set(option, value);
	}

	@Override
	public AppRequestBuilder<TranscodeType> signature(com.bumptech.glide.load.Key signature) {
		return (AppRequestBuilder<TranscodeType>) super.signature(signature);
	}

	/**
	 * Glide accepts only values from 0 to 1 and throws IllegalArgumentException otherwise; 0.5
	 * loads at half the target size.
	 */
	@Override
	public AppRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
		return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
	}

	@Override
	public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
		return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
	}

	@Override
	public AppRequestBuilder<TranscodeType> transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
		return (AppRequestBuilder<TranscodeType>) super.transform(transformation);
	}

	@Override
	public AppRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
		return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
	}
}
