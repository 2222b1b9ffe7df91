package com.dramemex.tamilfmradio.helpers;

import android.graphics.Bitmap;

import com.bumptech.glide.load.m;
import com.bumptech.glide.load.o.j_2;
import com.bumptech.glide.r.h_2;

/**
 * Request options whose chained calls return this type.
 */
public final class AppRequestOptions extends h_2 implements Cloneable {

	@Override
	public AppRequestOptions U(int width, int height) {
		return (AppRequestOptions) super.U(width, height);
	}

	@Override
	public AppRequestOptions V(int resourceId) {
		return (AppRequestOptions) super.V(resourceId);
	}

	@Override
	public AppRequestOptions W(com.bumptech.glide.g_2 priority) {
		return (AppRequestOptions) super.W(priority);
	}

	@Override
	public <Y> AppRequestOptions a0(com.bumptech.glide.load.h_2<Y> option, Y value) {
		return (AppRequestOptions) super.a0(option, value);
	}

	@Override
	public AppRequestOptions b0(com.bumptech.glide.load.g_2 decodeFormat) {
		return (AppRequestOptions) super.b0(decodeFormat);
	}

	@Override
	public AppRequestOptions c0(float sizeMultiplier) {
		return (AppRequestOptions) super.c0(sizeMultiplier);
	}

	@Override
	public AppRequestOptions d0(boolean isCacheable) {
		return (AppRequestOptions) super.d0(isCacheable);
	}

	@Override
	public AppRequestOptions g0(m<Bitmap> transformation) {
		return (AppRequestOptions) super.g0(transformation);
	}

	@Override
	public AppRequestOptions l0(boolean isTransformationAllowed) {
		return (AppRequestOptions) super.l0(isTransformationAllowed);
	}

	@Override
	public AppRequestOptions b(com.bumptech.glide.r.a_2<?> other) {
		return (AppRequestOptions) super.b(other);
	}

	@Override
	public AppRequestOptions c() {
		return (AppRequestOptions) super.c();
	}

	@Override
	public AppRequestOptions clone() {
		return (AppRequestOptions) super.clone();
	}

	@Override
	public AppRequestOptions h(Class<?> clazz) {
		return (AppRequestOptions) super.h(clazz);
	}

	@Override
	public AppRequestOptions i(j_2 diskCacheStrategy) {
		return (AppRequestOptions) super.i(diskCacheStrategy);
	}

	@Override
	public AppRequestOptions j(com.bumptech.glide.load.q.d.m downsampleStrategy) {
		return (AppRequestOptions) super.j(downsampleStrategy);
	}

	/**
	 * Unlike the others, this returns this itself rather than casting the parent's return value.
	 */
	@Override
	public AppRequestOptions O() {
		super.O();
		return this;
	}

	@Override
	public AppRequestOptions P() {
		return (AppRequestOptions) super.P();
	}

	@Override
	public AppRequestOptions Q() {
		return (AppRequestOptions) super.Q();
	}

	@Override
	public AppRequestOptions R() {
		return (AppRequestOptions) super.R();
	}
}
