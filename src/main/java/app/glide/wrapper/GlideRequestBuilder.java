package app.glide.wrapper;

import app.common.h_2;
import app.common.j;
import app.common.l;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.util.ArrayList;

/**
 * Builder whose overrides cast the parent's result back to this type so chained calls keep it.
 * Each cast fails if the parent returns an object of another class.
 */
public class GlideRequestBuilder<TranscodeType> extends j implements Cloneable {

    public GlideRequestBuilder(@NonNull Glide glide, @NonNull l requestManager,
                               @NonNull Class transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    public BaseRequestOptions B() {
        // The parent's return value is ignored, and this builder is returned.
        super.B();
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions C() {
        return (GlideRequestBuilder) super.C();
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions D() {
        return (GlideRequestBuilder) super.D();
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions E() {
        return (GlideRequestBuilder) super.E();
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float value) {
        return (GlideRequestBuilder) super.sizeMultiplier(value);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions b(boolean value) {
        return (GlideRequestBuilder) super.b(value);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions override(int width, int height) {
        return (GlideRequestBuilder) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions a(@DrawableRes int resId) {
        return (GlideRequestBuilder) super.a(resId);
    }

    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // Callers below rely on the parent's clone being a GlideRequestBuilder.
        return (GlideRequestBuilder) super.clone();
    }

    // Sets the transition options on this builder or on a clone of it.
    @CheckResult
    @NonNull
    @Override
    public j a(@NonNull TransitionOptions transitionOptions) {
        j<TranscodeType> builder;
        // With auto-clone on, the change goes to a copy and this builder keeps its old transition.
        if (isAutoCloneEnabled()) {
            builder = clone().a(transitionOptions);
        } else {
            h_2.a(transitionOptions, "Argument must not be null");
            E = transitionOptions;
            K = false;
            builder = (j) selfOrThrowIfLocked();
        }
        return (GlideRequestBuilder) builder;
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions a(boolean value) {
        return (GlideRequestBuilder) super.a(value);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions signature(@NonNull Key signature) {
        return (GlideRequestBuilder) super.signature(signature);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions set(@NonNull Option option, @NonNull Object value) {
        return (GlideRequestBuilder) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions decode(@NonNull Class classType) {
        return (GlideRequestBuilder) super.decode(classType);
    }

    // Adds the listener to the ones already set, on this builder or on a clone of it.
    @CheckResult
    @NonNull
    @Override
    public j a(@Nullable RequestListener requestListener) {
        j<TranscodeType> builder;
        if (isAutoCloneEnabled()) {
            // The listener goes into a copy, and this builder's list is left unchanged.
            builder = clone().a(requestListener);
        } else {
            // A null listener adds nothing, but the builder is still returned.
            if (requestListener != null) {
                // The list is created on the first listener and each later call appends, so
                // earlier listeners are kept in order.
                if (G == null) {
                    G = new ArrayList<>();
                }
                G.add(requestListener);
            }
            builder = (j) selfOrThrowIfLocked();
        }
        return (GlideRequestBuilder) builder;
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder) super.downsample(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions a(@NonNull Transformation transformation) {
        return (GlideRequestBuilder) super.a(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public j apply(@NonNull BaseRequestOptions requestOptions) {
        return (GlideRequestBuilder) super.apply(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public j a(@Nullable Object object) {
        return (GlideRequestBuilder) b(object);
    }

    @CheckResult
    @NonNull
    @Override
    public j a(@Nullable String string) {
        return (GlideRequestBuilder) b(string);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions a(@NonNull Transformation[] transformations) {
        // Several transformations are combined into one, a single one is applied directly, and an
        // empty array changes nothing but still goes through selfOrThrowIfLocked(). A null array
        // throws NullPointerException at the length check.
        return (GlideRequestBuilder) ((BaseRequestOptions)
                (transformations.length > 1
                        ? a(new a.c.a.c.b_2(transformations), true)
                        : (transformations.length == 1
                        ? a(transformations[0])
                        : selfOrThrowIfLocked())));
    }

}
