/*
 * Prefetches bitmaps with Glide and keeps them in a map keyed by URL. loadBitmap starts an
 * asynchronous load whose BitmapTarget stores the result, and getBitmap reads from the map. A
 * bitmap is present only after its load completes, so getBitmap returns null for a URL that is
 * still loading or was never requested.
 */
package fentetia.album;

import android.content.Context;
import android.graphics.Bitmap;

import app.common.CommonUtils;

import com.bumptech.glide.Glide;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BitmapCache {
    /**
     * Written only by BitmapTarget.onResourceReady, keyed by the exact URL string passed to
     * loadBitmap.
     */
    public Map<String, Bitmap> bitmapCache = new HashMap<>();

    public BitmapCache() {
        super();
    }

    public void loadBitmap(Context context, String url) {
        if (!CommonUtils.isEmpty(((CharSequence) url))) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(new BitmapTarget(this, url));
        }
    }

    public void loadBitmaps(Context context, List<String> urls) {
        // A null context or a null or empty list makes this a no-op. Each non-empty URL starts its
        // own load, so a duplicate URL is loaded twice and the entry that finishes last stays.
        if (context != null) {
            if (!CommonUtils.isCollectionEmpty(((Collection) urls))) {
                int index;
                for (index = 0; index < urls.size(); ++index) {
                    String url = urls.get(index);
                    if (!CommonUtils.isEmpty(((CharSequence) url))) {
                        this.loadBitmap(context, url);
                    }
                }
            }
        }
    }

    public Bitmap getBitmap(String url) {
        Bitmap bitmap;
        // A null or empty url returns null without touching the map.
        if (CommonUtils.isEmpty((CharSequence) url)) {
            bitmap = null;
        } else {
            bitmap = this.bitmapCache.get(url);
        }
        return bitmap;
    }
}
