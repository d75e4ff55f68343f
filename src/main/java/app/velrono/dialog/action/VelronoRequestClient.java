/*
 * Request client for this flow: a FavoriteLoader built from the given context, adding nothing.
 */
package app.velrono.dialog.action;

import android.content.Context;

import app.cytelio.callback.FavoriteLoader;

public class VelronoRequestClient extends FavoriteLoader {
    public VelronoRequestClient(Context context) {
        super(context);
    }
}
