package app.glide.wrapper;

import android.widget.ImageView;

/**
 * GlideImageLoader under the name the views use: new ImageLoader(view).load(url).display()
 */
public class ImageLoader extends GlideImageLoader {

    public ImageLoader(ImageView target) {
        super(target);
    }
}
