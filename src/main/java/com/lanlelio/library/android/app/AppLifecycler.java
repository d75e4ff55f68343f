/*
 * Tracks app-wide activity state by counting created and started activities through the platform's
 * lifecycle callbacks, and turns those counts into app-level events. The created count drives
 * first-created and last-destroyed notices. The started count, together with inBackground, drives
 * the switch between foreground and background. Activity listeners hear every start along with the
 * prior background flag, while lifecycle listeners hear only the transitions; the most recently
 * started or resumed activity is held in activity and cleared when it stops.
 */
package com.lanlelio.library.android.app;

import app.common.CommonUtils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class AppLifecycler
        implements Application.ActivityLifecycleCallbacks {
    public List<AppActivityListener> activityListeners;
    public Activity activity;
    /**
     * Lazily built shared instance; getInstance creates it on the first call and returns the same
     * object afterwards.
     */
    public static AppLifecycler instance = null;
    public int startedCount;
    public int createdCount;
    public Application application;
    /**
     * Starts true so that the very first started activity counts as the move to foreground and
     * fires onFirstActivityStarted.
     */
    public boolean inBackground = true;
    public List<AppLifecycleListener> lifecycleListeners;

    public static AppLifecycler getInstance() {
        if (instance == null) {
            instance = new AppLifecycler();
        }
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Receives app-level transitions worked out from the counters, not per-activity events.
     */
    public interface AppLifecycleListener {
        void onFirstActivityStarted(Activity startedActivity);

        void onFirstActivityCreated();

        void onAppBackground();

        void onLastActivityDestroyed();
    }

    public interface AppActivityListener {
        void onActivityStateChanged(Activity activity, boolean inBackground);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Checked before the increment, so only an activity created while the count is zero
        // triggers onFirstActivityCreated; for two activities the count goes 0 then 1, and only
        // the first one notifies.
        if (createdCount == 0) {
            for (int i = 0; i < CommonUtils.sizeOf(lifecycleListeners); i++) {
                lifecycleListeners.get(i)
                        .onFirstActivityCreated();
            }
        }
        createdCount++;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        this.activity = activity;
        startedCount++;
        // Captures the flag before it is cleared below, so activity listeners learn whether this
        // start brought the app back from background: the first start passes true, and a second
        // activity starting while one is visible passes false.
        boolean bgState = inBackground;
        // The size is read once here, whereas the lifecycle loops re-read it on each pass.
        int activityListenerCount = CommonUtils.sizeOf(activityListeners);
        for (int i = 0; i < activityListenerCount; i++) {
            AppActivityListener appActivityListener =
                    CommonUtils.getListElementOrNull(activityListeners, i);
            if (appActivityListener != null) {
                appActivityListener.onActivityStateChanged(activity, bgState);
            }
        }
        // Activity listeners run first; only then is the flag flipped and the lifecycle listeners
        // told, so each entry to foreground notifies them once.
        if (inBackground) {
            inBackground = false;
            for (int i = 0; i < CommonUtils.sizeOf(lifecycleListeners); i++) {
                lifecycleListeners.get(i)
                        .onFirstActivityStarted(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Clears the reference only when the stopping activity is the one last recorded, so a
        // newer activity started before this stop stays held.
        if (this.activity == activity) {
            this.activity = null;
        }
        startedCount--;
        // The !inBackground guard limits onAppBackground to one call per foreground period, even
        // if the count drops below zero.
        if (startedCount <= 0 && !inBackground) {
            inBackground = true;
            for (int i = 0; i < CommonUtils.sizeOf(lifecycleListeners); i++) {
                lifecycleListeners.get(i)
                        .onAppBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        createdCount--;
        // The count is decremented first, so the notice fires when the last tracked activity goes
        // away and the count returns to zero.
        if (createdCount == 0) {
            for (int i = 0; i < CommonUtils.sizeOf(lifecycleListeners); i++) {
                lifecycleListeners.get(i)
                        .onLastActivityDestroyed();
            }
        }
    }

    public void removeLifecycleListener(AppLifecycleListener lifecycleListener) {
        if (lifecycleListener == null || lifecycleListeners == null) {
            return;
        }
        // List.remove drops only the first equal entry; because add accepts duplicates, a listener
        // added twice needs two removals.
        lifecycleListeners.remove(lifecycleListener);
    }

    public void removeActivityListener(AppActivityListener lifecycleListener) {
        if (lifecycleListener == null) {
            return;
        }
        if (CommonUtils.isCollectionEmpty(activityListeners)) {
            return;
        }
        activityListeners.remove(lifecycleListener);
    }

    public void addLifecycleListener(AppLifecycleListener lifecycleListener) {
        if (lifecycleListener == null) {
            return;
        }
        if (lifecycleListeners == null) {
            lifecycleListeners = new ArrayList<>();
        }
        lifecycleListeners.add(lifecycleListener);
    }

    public void addActivityListener(AppActivityListener lifecycleListener) {
        if (lifecycleListener == null) {
            return;
        }
        if (activityListeners == null) {
            activityListeners = new ArrayList<>();
        }
        activityListeners.add(lifecycleListener);
    }
}
