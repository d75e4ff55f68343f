package com.lanlelio.library.android.utils.toast.compat;

import android.widget.Toast;

import androidx.annotation.NonNull;

/**
 * 原生toast坏掉的监听器
 */
public interface BadTokenListener
{
    /**
     * Will be called if the Toast failed to be displayed because
     * of a bad token.
     *
     * @param toast the bad Toast
     */
    void onBadToken( @NonNull Toast toast );
}
