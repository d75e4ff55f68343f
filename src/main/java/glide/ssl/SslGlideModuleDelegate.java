package glide.ssl;

import com.bumptech.glide.GlideBuilder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.lanlelio.library.android.imageloader.glide.MstGlideModule;

import java.io.File;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class SslGlideModuleDelegate implements MstGlideModule.Delegate {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    }

    /**
     * Installs process-wide HTTPS defaults, then gives the image loader its disk cache.
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // If any step here throws, later steps are skipped and the disk cache is still configured.
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Default trust managers: server certificates are checked against the system CA store
            sslContext.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            // The verifier captures the current default before this call replaces it.
            HttpsURLConnection.setDefaultHostnameVerifier(new PlatformHostnameVerifier(this));
        } catch (Exception e) {
        }

        // The cache lives in the app's external cache dir (or the internal cache dir when that is unavailable), in a "glide_image" folder.
        File externalCacheDir = context.getExternalCacheDir();
        String cacheDir = (externalCacheDir != null ? externalCacheDir : context.getCacheDir()).getAbsolutePath();
        // 10 MB disk cache
        builder.setDiskCache(new DiskLruCacheFactory(cacheDir, "glide_image",
                10485760L));
    }
}
