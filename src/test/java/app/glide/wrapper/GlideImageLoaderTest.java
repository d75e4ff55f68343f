/*
 * Exercises GlideImageLoader against the HTTP server that BackendRule runs, and the cache setup in
 * SslGlideModuleDelegate. The display test asks for an image, then keeps idling the main looper
 * until the view holds a TransitionDrawable. It then checks the size of the bitmap in that
 * drawable's last layer against the view's width. The cache test builds a context whose external
 * cache directory is null. It passes as long as applyOptions returns without throwing.
 */
package app.glide.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.widget.ImageView;

import backend.BackendRule;

import com.bumptech.glide.GlideBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import glide.ssl.SslGlideModuleDelegate;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlideImageLoaderTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void showsTheImageTheStandInServes() throws Exception {
        // The activity is fully set up and the view is its content, so the view has a laid-out
        // width for the size check below.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view);

        new GlideImageLoader(view).load(backend.server.baseUrl() + "static/kefu/qrcode.png").display();

        // Glide fetches and decodes on its own threads and hands the result to the main thread.
        long end = System.currentTimeMillis() + 10000;
        // Idles the main looper every 10 ms for at most 10 seconds. Polling is needed because the
        // result comes back from Glide's own threads. If time runs out, the assertTrue below fails
        // rather than the test hanging.
        while (!(view.getDrawable() instanceof TransitionDrawable) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(view.getDrawable() instanceof TransitionDrawable);
        // The 300 ms fade ends on the loaded image.
        Drawable image = ((TransitionDrawable) view.getDrawable()).getDrawable(1);
        assertTrue(image instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image).getBitmap();
        // The served 96 x 96 picture is fitted to the view's width and stays square.
        assertEquals(view.getWidth(), bitmap.getWidth());
        // The bitmap's width equals the view width and its height equals its width. Both together
        // show the decoded image was scaled to fit, not left at its served size.
        assertEquals(bitmap.getWidth(), bitmap.getHeight());
    }

    @Test
    public void cacheIsSetUpWhileExternalStorageIsUnavailable() {
        // Returning null from getExternalCacheDir reproduces a device with no external storage.
        // The test has no assertions, so any exception thrown by applyOptions is the failure.
        ContextWrapper noExternalStorage = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public File getExternalCacheDir() {
                return null;
            }
        };
        new SslGlideModuleDelegate().applyOptions(noExternalStorage, new GlideBuilder());
    }
}
