/*
 * Stand-in for the Taobao trade SDK, which is not served: task executors: NORMAL is one background thread, UI the main thread.
 */
package com.alibaba.baichuan.trade.common.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorManager {
    private static Executor normal;
    private static Executor ui;

    public static synchronized Executor getTaskExecutor(ExecutorType type) {
        if (type == ExecutorType.UI) {
            if (ui == null) {
                Handler handler = new Handler(Looper.getMainLooper());
                ui = handler::post;
            }
            return ui;
        }
        if (normal == null) {
            normal = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "trade-normal");
                t.setDaemon(true);
                return t;
            });
        }
        return normal;
    }
}
