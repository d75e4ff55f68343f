/*
 * App-level Glide module whose configuration comes at runtime from the static delegate. Glide's
 * annotation processor picks up the @GlideModule class, and Glide calls applyOptions and
 * registerComponents when it initializes. The delegate therefore has to be assigned before Glide
 * is first used. With no delegate, Glide keeps its defaults.
 */
package com.zenderex.library.android.imageloader.glide;

import lib.common.core.ImageOptionsBuilder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MonsterGlideModule extends AppGlideModule {

  public interface Delegate {

    void applyOptions(@NonNull Context context, @NonNull ImageOptionsBuilder builder);

    void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);

  }

  public static Delegate delegate;

  @Override
  public boolean isManifestParsingEnabled() {
    // Turns off Glide's lookup of modules declared in the manifest.
    return false;
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull ImageOptionsBuilder builder) {
    if (delegate != null) {
      delegate.applyOptions(context, builder);
    }
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    if (delegate != null) {
      delegate.registerComponents(context, glide, registry);
    }
  }
}
