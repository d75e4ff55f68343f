package glide.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Passes every check to the verifier that was the default when this object was built.
 */
public class PlatformHostnameVerifier implements HostnameVerifier {
    // Verifier that was the default before this instance got installed as the default
    private final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * The delegate is accepted but not stored.
     */
    public PlatformHostnameVerifier(SslGlideModuleDelegate delegate) {

    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Construct this object before installing it; otherwise it would wrap and call itself.
        return platformVerifier.verify(hostname, session);
    }

}
