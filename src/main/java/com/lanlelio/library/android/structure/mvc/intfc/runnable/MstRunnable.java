/*
 * Declares task callbacks: a start notice, a failure carrying a MessageHolder, and a typed success
 * result.
 */
package com.lanlelio.library.android.structure.mvc.intfc.runnable;

import app.mvp.model.MessageHolder;

public interface MstRunnable<RESULT> {
    void onStart();
    void onFailure(MessageHolder message);
    void onSuccess(RESULT result);
}
