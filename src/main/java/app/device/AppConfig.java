package app.device;

/**
 * App-wide settings handed to the SDKs at start.
 */
public class AppConfig {

    // Statistics app key; the sources hold none, and the statistics stand-in needs none.
    public static String appKey = "";

}
