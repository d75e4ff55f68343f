/*
 * Callbacks for a task producing a result: on start, on each progress report, and on success.
 */
package com.zenderex.library.android.structure.mvc.intfc.runnable;

import shared.framework.android.base.structure.mvc.runnable.progress.RunnableProgress;

public interface MonsterRunnable<RESULT> {
    void onStart();

    void onProgress(RunnableProgress progress);

    void onSuccess(RESULT result);
}
