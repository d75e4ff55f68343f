/*
 * Gives empty onStart and onFailure bodies, so subclasses need only implement onSuccess with the
 * result.
 */
package com.lanlelio.library.android.structure.mvc.intfc.runnable;

import app.mvp.model.MessageHolder;

public abstract class MstSimpleRunnable<RESULT> implements MstRunnable<RESULT> {
    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(MessageHolder message) {

    }
}
