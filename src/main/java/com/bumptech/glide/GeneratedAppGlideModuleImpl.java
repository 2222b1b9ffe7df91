/*
 * Sends each of Glide's setup calls to one MainGlideModule, created once with this object.
 * Options, component registration and the manifest-parsing choice therefore all come from that
 * module. No module classes are excluded, and Glide builds its request managers through the
 * factory below.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.dramemex.tamilfmradio.helpers.AppRequestManager;
import com.dramemex.tamilfmradio.helpers.MainGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The module Glide's annotation processor would generate, which Glide loads by name: it wraps
 * {@link MainGlideModule} and makes every request manager an {@link AppRequestManager}.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MainGlideModule appGlideModule;

    /**
     * Glide constructs this class by reflection with a Context, so the constructor has to accept
     * one; the body does not use it.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MainGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module that Glide finds elsewhere is skipped.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Each build passes the Glide instance, lifecycle, tree node and context it receives to
        // AppRequestManager unchanged.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                    @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                return new AppRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
