/*
 * Wraps one Glide drawable request aimed at an ImageView. The constructor builds the request from
 * the view, and load and placeholder pass their values to the builder and return the loader for
 * chaining. display adds a cross-fade and an explicit size, then hands the request to the view.
 * Three public fields point to the same builder, so a change made through any of them reaches the
 * request that display starts.
 */
package app.glide.wrapper;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class GlideImageLoader {

    public RequestBuilder<Drawable> requestBuilder;
    /**
     * The same builder, for callers that add transformations before display.
     */
    public BaseRequestOptions<?> requestOptions;
    /**
     * Same object as requestBuilder and requestOptions; inside display, the local named options is
     * a different object and hides this field.
     */
    public BaseRequestOptions<?> options;
    public ImageView target;

    public GlideImageLoader(ImageView target) {
        this.requestBuilder = Glide.with(target).asDrawable();
        this.requestOptions = requestBuilder;
        this.options = requestBuilder;
        this.target = target;
    }

    public GlideImageLoader load(String path) {
        if (requestBuilder != null) {
            requestBuilder.load(path);
        }
        return this;
    }
    
    public GlideImageLoader placeholder(int placeholder) {
        if (requestBuilder != null) {
            requestBuilder.placeholder(placeholder);
        }
        return this;
    }

    public void display() {
        ImageView target = this.target;

        if (requestBuilder != null) {
            // 300 ms cross-fade
            DrawableTransitionOptions options = new DrawableTransitionOptions().crossFade(
                    new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build());
            // With cross-fade disabled, the previous drawable, such as the placeholder, stays
            // opaque while the new one fades in over it.
            requestBuilder.transition(options);

            ViewGroup.LayoutParams layoutParams = target == null ? null : target.getLayoutParams();
            // Only explicit pixel sizes are used: MATCH_PARENT and WRAP_CONTENT are negative and 0
            // is skipped. Params of 200 by 100 give override(200, 100), while a wrap-content view
            // gets no override here.
            if (layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0) {
                requestBuilder.override(layoutParams.width, layoutParams.height);
            }
        }

        if (requestBuilder != null && target != null) {
            // RequestBuilder.into(ImageView) also picks default options from the view's scale
            // type when no transformation is set.
            requestBuilder.into(target);
        }
    }
}
