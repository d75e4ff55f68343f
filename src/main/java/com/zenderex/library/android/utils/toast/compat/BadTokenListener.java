package com.zenderex.library.android.utils.toast.compat;

import android.widget.Toast;

import androidx.annotation.NonNull;

/**
 Toast bad token exception callback.
 */
public interface BadTokenListener {
    /**
     * Called with the toast whose display failed with a bad-token error.
     */
    void onBadTokenCaught(@NonNull Toast toast);
}
