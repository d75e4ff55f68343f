/*
 * Tracks every activity in the process through Android's activity lifecycle callbacks and turns
 * them into app-wide events. Two counters drive it: activityCount (created minus destroyed) and
 * startedCount (started minus stopped). inBackground is the foreground flag. AppLifecycleListener
 * gets first-create, foreground, background and all-destroyed events, and AppActivityListener gets
 * every activity start. The activity field holds the most recently started or resumed activity.
 */
package com.zenderex.library.android.app;

import lib.common.core.CommonUtils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听应用所有activity的创建、销毁和前后台状态
 */
public class AppLifecycler implements Application.ActivityLifecycleCallbacks {

  /**
   * Created lazily on first use. The constructor is public, so other instances can exist, each
   * with its own counters and listener lists.
   */
  public static AppLifecycler instance;

  public static AppLifecycler getInstance() {
    if (instance == null) {
      instance = new AppLifecycler();
    }
    return instance;
  }

  public Application application;

  public Application getApplication() {
    return application;
  }

  public List<AppLifecycleListener> lifecycleListeners;
  public int activityCount;
  public int startedCount;
  public boolean inBackground;
  public Activity activity;

  public List<AppActivityListener> activityListeners;

  public AppLifecycler() {
    // Starts as true so that the very first onActivityStarted counts as coming to the foreground
    // and fires onAppFirstStarted.
    inBackground = true;
  }

  @Override
  public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    // Fires only on the step from 0 to 1, checked before the count is raised, so listeners hear it
    // once per run of created activities.
    if (activityCount == 0) {
      for (int i = 0; i < CommonUtils.size(lifecycleListeners); i++) {
        lifecycleListeners.get(i).onFirstActivityCreated();
      }
    }
    activityCount++;
  }

  @Override
  public void onActivityDestroyed(@NonNull Activity activity) {
    activityCount--;
    // Reached when the last created activity is destroyed; a later create from zero fires
    // onFirstActivityCreated again.
    if (activityCount == 0) {
      for (int i = 0; i < CommonUtils.size(lifecycleListeners); i++) {
        lifecycleListeners.get(i).onAllActivitiesDestroyed();
      }
    }
  }

  @Override
  public void onActivityPaused(@NonNull Activity activity) {
  }

  @Override
  public void onActivityResumed(@NonNull Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
  }

  @Override
  public void onActivityStarted(@NonNull Activity activity) {
    this.activity = activity;
    startedCount++;
    // Activity listeners get the flag as it was before this start, so true means this start brings
    // the app back to the foreground.
    boolean lastInBackground = inBackground;

    int size = CommonUtils.size(activityListeners);
    for (int i = 0; i < size; i++) {
      AppActivityListener listener = CommonUtils.get(activityListeners, i);
      if (listener != null) {
        listener.onActivityStateChanged(activity, lastInBackground);
      }
    }

    // Runs on every background-to-foreground change, not just the first. When switching from
    // activity A to B, Android starts B before it stops A, so startedCount goes 1, 2, 1 and never
    // reaches 0; neither event fires.
    if (inBackground) {
      inBackground = false;
      for (int i = 0; i < CommonUtils.size(lifecycleListeners); i++) {
        lifecycleListeners.get(i).onAppFirstStarted(activity);
      }
    }
  }

  @Override
  public void onActivityStopped(@NonNull Activity activity) {
    // Clears the reference only if it still points at the stopping activity, so a newer activity
    // that has already started is kept.
    if (this.activity == activity) {
      this.activity = null;
    }
    startedCount--;
    if (startedCount <= 0 && !inBackground) {
      inBackground = true;
      for (int i = 0; i < CommonUtils.size(lifecycleListeners); i++) {
        lifecycleListeners.get(i).onAppBackground();
      }
    }
  }

  public void removeLifecycleListener(AppLifecycleListener listener) {
    if (listener != null && lifecycleListeners != null) {
      lifecycleListeners.remove(listener);
    }
  }

  public void removeActivityListener(AppActivityListener listener) {
    if (listener != null && !CommonUtils.isEmpty(activityListeners)) {
      activityListeners.remove(listener);
    }
  }

  public interface AppLifecycleListener {
    void onFirstActivityCreated();

    void onAppFirstStarted(Activity launchActivity);

    void onAppBackground();

    void onAllActivitiesDestroyed();
  }

  public void addLifecycleListener(AppLifecycleListener listener) {
    if (listener == null) {
      return;
    }
    if (this.lifecycleListeners == null) {
      this.lifecycleListeners = new ArrayList<>();
    }
    this.lifecycleListeners.add(listener);
  }


  public interface AppActivityListener {
    void onActivityStateChanged(Activity activity, boolean inBackground);
  }

  public void addActivityListener(AppActivityListener listener) {
    if (listener == null) {
      return;
    }
    if (this.activityListeners == null) {
      this.activityListeners = new ArrayList<>();
    }
    this.activityListeners.add(listener);
  }
}
