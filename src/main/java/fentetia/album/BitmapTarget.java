/*
 * Glide target that ties each asynchronous load to the URL it was started for. When the bitmap is
 * ready, it stores the bitmap in the owning BitmapCache's map under that URL.
 */
package fentetia.album;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class BitmapTarget extends SimpleTarget {
    public final BitmapCache owner;
    public final String key;

    public BitmapTarget(BitmapCache owner, String key) {
        super();
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        // Overwrites any earlier bitmap for the same key.
        this.owner.bitmapCache.put(this.key, bitmap);
    }
}
