/*
 * Glide application module that forwards component registration and builder options to a static
 * delegate, so the app can configure Glide without subclassing the module. Parsing of modules
 * declared in the manifest is turned off. When no delegate is set, Glide runs with its defaults.
 */
package com.lanlelio.library.android.imageloader.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MstGlideModule extends AppGlideModule {

    /**
     * Must be assigned before Glide first initializes, because Glide calls both hooks during
     * initialization and they skip configuration while this is null.
     */
    public static Delegate delegate;

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context,
                                   @NonNull Glide glide,
                                   @NonNull Registry registry) {
        if (delegate != null) {
            delegate.registerComponents(context, glide, registry);
        }
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        if (delegate != null) {
            delegate.applyOptions(context, builder);
        }
    }

    public interface Delegate {

        void registerComponents(@NonNull Context context,
                                @NonNull Glide glide,
                                @NonNull Registry registry);

        void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);

    }

}
