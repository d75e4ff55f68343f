package app.glide.wrapper;

import android.widget.ImageView;

/**
 * GlideImageLoader under the name the views use: new ImageLoader(view).load(url).display(), or
 * ImageLoader.with(view).load(url).display(), or setUrl(url) then load()
 */
public class ImageLoader extends GlideImageLoader {

    public ImageLoader(ImageView target) {
        super(target);
    }

    public static ImageLoader with(ImageView target) {
        return new ImageLoader(target);
    }

    @Override
    public ImageLoader load(String path) {
        super.load(path);
        return this;
    }

    public ImageLoader setUrl(String url) {
        return load(url);
    }

    /**
     * 显示已设置的地址
     */
    public void load() {
        display();
    }
}
