/*
 * Hands each Glide configuration hook to the single MstGlideModule made in the constructor and
 * reports no excluded modules. It also supplies a factory, so each RequestManager Glide builds is
 * a GlideRequests. Options and component registration therefore take effect only through
 * MstGlideModule.
 */
package com.bumptech.glide;

import app.glide.wrapper.GlideRequests;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.lanlelio.library.android.imageloader.glide.MstGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide's annotation processor writes for the app's @GlideModule: Glide finds it by
 * name when it starts, lets MstGlideModule apply its options and components, and builds the
 * app's GlideRequests for Glide.with(...).
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final MstGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MstGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    /**
     * Whether Glide also reads modules declared in the manifest is left to MstGlideModule.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no annotated library module is skipped.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // Invoked whenever the RequestManagerRetriever needs a manager for a lifecycle.
                // Returning GlideRequests gives app code its typed request methods.
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
