package app.glide.wrapper;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Request options whose chained calls keep returning this type.
 */
public final class GlideRequestOptions extends a.c.a.g.b_2 implements Cloneable {
    /**
     * Every override here casts the parent's result to this type, and the cast throws
     * ClassCastException if the parent returns another class.
     */
    @NonNull
    @Override
    public BaseRequestOptions B() {
        // The parent's return value is ignored, and this instance is returned.
        super.B();
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions C() {
        return (GlideRequestOptions) super.C();
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions D() {
        return (GlideRequestOptions) super.D();
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions E() {
        return (GlideRequestOptions) super.E();
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions b(boolean value) {
        return (GlideRequestOptions) super.b(value);
    }

    @CheckResult
    @Override
    public BaseRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions a(@DrawableRes int resId) {
        return (GlideRequestOptions) super.a(resId);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions a(boolean value) {
        return (GlideRequestOptions) super.a(value);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions signature(@NonNull Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions set(@NonNull Option option, @NonNull Object value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions decode(@NonNull Class resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    @Override
    public BaseRequestOptions a(@NonNull Transformation transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    /**
     * Unlike the other overrides, this one declares the narrower type, so callers can chain
     * without a cast.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }

    // Turns on auto-cloning and then locks these options.
    @NonNull
    @Override
    public BaseRequestOptions a() {
        // Throws when t is set and v is not. Once v is set, repeated calls get past this check.
        if (t && !v) {
            throw new IllegalStateException("You cannot auto lock an already locked options object"
                    + ", try clone() first");
        }
        // Set before B() runs, so B() already sees it.
        this.v = true;
        return (GlideRequestOptions) B();
    }

}
