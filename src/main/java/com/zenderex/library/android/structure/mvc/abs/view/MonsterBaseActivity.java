/*
 * Base activity that builds a controller and a content view in onCreate and then forwards its
 * lifecycle to that controller when one is set. Each forward happens after the super call: create
 * maps to onRefresh, start to onReload, pause to onStart, stop to onPause and destroy to onStop.
 * It also delivers one pending runtime-permission result to a registered listener.
 */
package com.zenderex.library.android.structure.mvc.abs.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zenderex.library.android.structure.mvc.intfc.MonsterView;
import com.zenderex.library.android.structure.mvc.intfc.MonsterViewController;

public abstract class MonsterBaseActivity<CONTROLLER extends MonsterViewController>
    extends AppCompatActivity
    implements MonsterView<CONTROLLER> {

  public CONTROLLER controller;

  public void setController(CONTROLLER controller) {
    this.controller = controller;
  }

  @Override
  public void finish() {
    super.finish();
  }

  public CONTROLLER getController() {
    return controller;
  }

  /**
   * Becomes false as soon as finish has been called, even while the activity is still on screen.
   */
  @Override
  public boolean isRunning() {
    return !isFinishing();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Order matters: the optional modeler hook runs first, then onCreateContentViewController,
    // which must assign controller, then the content view. Only after that is onRefresh sent, so a
    // controller set later never receives it.
    onCreateContentViewModeler();
    onCreateContentViewController();
    onCreateContentView(savedInstanceState);
    if (controller != null) {
      controller.onRefresh();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (controller != null) {
      controller.onStop();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (controller != null) {
      controller.onStart();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // One-shot: the listener gets only the result whose code matches the stored one, and then both
    // are reset. A second setPermissionRequest made before the result arrives replaces the first.
    if (requestCode == permissionRequestCode) {
      if (permissionListener != null) {
        permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionRequestCode = 0;
        permissionListener = null;
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    if (controller != null) {
      controller.onReload();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (controller != null) {
      controller.onPause();
    }
  }

  public void onCreateContentViewModeler() {
  }

  public abstract void onCreateContentViewController();

  public abstract void onCreateContentView(Bundle savedInstanceState);

  public int permissionRequestCode;
  public PermissionListener permissionListener;

  public void setPermissionRequest(int requestCode, PermissionListener listener) {
    this.permissionRequestCode = requestCode;
    this.permissionListener = listener;
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  public interface PermissionListener {
    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
  }
}
