package app.glide.wrapper;

import app.common.e_2;
import app.common.h_2;
import a.c.a.i.f_2;
import a.c.a.i.m;
import app.common.j;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;

public class GlideImageLoader {

    public j<Drawable> requestBuilder;
    public ImageView target;

    public GlideImageLoader(ImageView target) {
        // A Drawable builder tied to the view through Glide.with. It is made once, so later load
        // and placeholder calls all act on this same builder.
        this.requestBuilder = Glide.with(target).c();
        this.target = target;
    }

    public GlideImageLoader load(String path) {
        if (requestBuilder != null) {
            requestBuilder.a(path);
        }
        return this;
    }
    
    public GlideImageLoader placeholder(int placeholder) {
        if (requestBuilder != null) {
            requestBuilder.a(placeholder);
        }
        return this;
    }

    public void display() {
        ImageView target = this.target;

        if (requestBuilder != null) {
            // 300 ms cross-fade
            a.c.a.c.d.c.c_2 options = (a.c.a.c.d.c.c_2) new a.c.a.c.d.c.c_2().a(
                    new a.c.a.g.b.a_2(300, false));
            // Set again on every display call.
            requestBuilder.a(options);

            ViewGroup.LayoutParams layoutParams = target == null ? null : target.getLayoutParams();
            // Only positive sizes are used. MATCH_PARENT and WRAP_CONTENT are negative and 0 means
            // no size, so for example a width of 200 with a height of 0 sets no override.
            if (layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0) {
                requestBuilder.override(layoutParams.width, layoutParams.height);
            }
        }

        if (requestBuilder != null && target != null) {
            m.a();
            h_2.a(target, "Argument must not be null");

            j rb = requestBuilder;
            BaseRequestOptions<?> defaultOptions = rb;
            // Pick options from the view's scale type
            if (!rb.z() && rb.x() && target.getScaleType() != null) {
                switch (target.getScaleType()) {
                    case CENTER_CROP:
                        defaultOptions = rb.clone().C();
                        break;
                    case CENTER_INSIDE:
                        defaultOptions = rb.clone().D();
                        break;
                    case FIT_CENTER:
                    case FIT_START:
                    case FIT_END:
                        defaultOptions = rb.clone().E();
                        break;
                    case FIT_XY:
                        defaultOptions = rb.clone().D();
                        break;
                    default:
                }
            }

            e_2 glideContext = rb.D;
            rb.a(glideContext.d.a(target, rb.C), null, defaultOptions, f_2.a());
        }
    }
}
