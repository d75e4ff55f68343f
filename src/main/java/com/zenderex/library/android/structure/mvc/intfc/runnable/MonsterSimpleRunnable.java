/*
 * Gives empty onStart and onProgress so subclasses need only implement onSuccess, which stays
 * abstract here.
 */
package com.zenderex.library.android.structure.mvc.intfc.runnable;

import shared.framework.android.base.structure.mvc.runnable.progress.RunnableProgress;

public abstract class MonsterSimpleRunnable<RESULT> implements MonsterRunnable<RESULT> {
    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(RunnableProgress progress) {

    }
}
