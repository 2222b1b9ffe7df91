package com.dramemex.tamilfmradio.helpers;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.j_2;
import com.bumptech.glide.k_2;
import com.bumptech.glide.load.h_2;
import com.bumptech.glide.load.q.d.m;

/**
 * Request builder whose chained calls return this type.
 */
public class AppRequestBuilder<TranscodeType> extends j_2<TranscodeType> implements Cloneable {

	AppRequestBuilder(com.bumptech.glide.c_2 glide, k_2 requestManager, Class<TranscodeType> clazz, Context context) {
		super(glide, requestManager, clazz, context);
	}

	/**
	 * The parent's return is ignored and this itself is returned, so the listener applies to this
	 * builder.
	 */
	@Override
	public AppRequestBuilder<TranscodeType> m0(com.bumptech.glide.r.g_2<TranscodeType> requestListener) {
		super.m0(requestListener);
		return this;
	}

	@Override
	public AppRequestBuilder<TranscodeType> b(com.bumptech.glide.r.a_2<?> o) {
		return (AppRequestBuilder<TranscodeType>) super.b(o);
	}

	/**
	 * A renamed entry point to the parent's e(), returning this subtype.
	 */
	public AppRequestBuilder<TranscodeType> dontTransition() {
		return (AppRequestBuilder<TranscodeType>) super.e();
	}

	/**
	 * A renamed entry point to the parent's f(), returning this subtype.
	 */
	public AppRequestBuilder<TranscodeType> dontAnimate() {
		return (AppRequestBuilder<TranscodeType>) super.f();
	}

	@Override
	public AppRequestBuilder<TranscodeType> clone() {
		return (AppRequestBuilder<TranscodeType>) super.clone();
	}

	@Override
	public AppRequestBuilder<TranscodeType> h(Class<?> aClass) {
		return (AppRequestBuilder<TranscodeType>) super.h(aClass);
	}

	@Override
	public AppRequestBuilder<TranscodeType> i(com.bumptech.glide.load.o.j_2 strategy) {
		return (AppRequestBuilder<TranscodeType>) super.i(strategy);
	}

	@Override
	public AppRequestBuilder<TranscodeType> j(m strategy) {
		return (AppRequestBuilder<TranscodeType>) super.j(strategy);
	}

	/**
	 * A renamed entry point to the parent's A0, which takes a listener.
	 */
	public AppRequestBuilder<TranscodeType> addRequestListener(com.bumptech.glide.r.g_2<TranscodeType> listener) {
		return (AppRequestBuilder<TranscodeType>) super.A0(listener);
	}

	/**
	 * Returns this, not the parent's value, so the model is set on this builder.
	 */
	@Override
	public AppRequestBuilder<TranscodeType> B0(Object model) {
		super.B0(model);
		return this;
	}

	/**
	 * Returns this, not the parent's value, so the string model is set on this builder.
	 */
	@Override
	public AppRequestBuilder<TranscodeType> C0(String model) {
		super.C0(model);
		return this;
	}

	@Override
	public AppRequestBuilder<TranscodeType> P() {
		return (AppRequestBuilder<TranscodeType>) super.P();
	}

	@Override
	public AppRequestBuilder<TranscodeType> Q() {
		return (AppRequestBuilder<TranscodeType>) super.Q();
	}

	@Override
	public AppRequestBuilder<TranscodeType> R() {
		return (AppRequestBuilder<TranscodeType>) super.R();
	}

	@Override
	public AppRequestBuilder<TranscodeType> U(int width, int height) {
		return (AppRequestBuilder<TranscodeType>) super.U(width, height);
	}

	@Override
	public AppRequestBuilder<TranscodeType> V(int resourceId) {
		return (AppRequestBuilder<TranscodeType>) super.V(resourceId);
	}

	@Override
	public AppRequestBuilder<TranscodeType> W(com.bumptech.glide.g_2 priority) {
		return (AppRequestBuilder<TranscodeType>) super.W(priority);
	}

	@Override
	public <Y> AppRequestBuilder<TranscodeType> a0(h_2<Y> option, Y value) {
		return (AppRequestBuilder<TranscodeType>) super.a0(option, value);
	}

	@Override
	public AppRequestBuilder<TranscodeType> b0(com.bumptech.glide.load.g_2 strategy) {
		return (AppRequestBuilder<TranscodeType>) super.b0(strategy);
	}

	@Override
	public AppRequestBuilder<TranscodeType> c0(float sizeMultiplier) {
		return (AppRequestBuilder<TranscodeType>) super.c0(sizeMultiplier);
	}

	@Override
	public AppRequestBuilder<TranscodeType> d0(boolean isCacheable) {
		return (AppRequestBuilder<TranscodeType>) super.d0(isCacheable);
	}

	@Override
	public AppRequestBuilder<TranscodeType> g0(com.bumptech.glide.load.m<Bitmap> transformation) {
		return (AppRequestBuilder<TranscodeType>) super.g0(transformation);
	}

	@Override
	public AppRequestBuilder<TranscodeType> l0(boolean isTransformationAllowed) {
		return (AppRequestBuilder<TranscodeType>) super.l0(isTransformationAllowed);
	}
}
