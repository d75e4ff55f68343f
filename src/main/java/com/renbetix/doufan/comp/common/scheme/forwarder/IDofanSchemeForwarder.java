/*
 * Contract for handlers that report whether they accept a Uri and then forward it from an Activity
 * along with a query string.
 */
package com.renbetix.doufan.comp.common.scheme.forwarder;

import android.app.Activity;
import android.net.Uri;

public interface IDofanSchemeForwarder {
    public boolean canForward(Uri uri);
    public boolean forward(Activity activity, Uri uri, String queryString);
}
