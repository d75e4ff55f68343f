/*
 * Base fragment whose view is a bare FrameLayout that subclasses fill with content, and which
 * forwards lifecycle and visibility to an optional controller. onViewCreated builds the controller
 * and content and then sends onRefresh. onStart and onHiddenChanged report focus and visibility,
 * onStop reports lost focus, and onDestroy sends onStop. mIsCreate separates the first appearance
 * from later ones.
 */
package com.zenderex.library.android.structure.mvc.abs.view;

import lib.common.core.CommonUtils;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenderex.library.android.structure.mvc.intfc.MonsterView;
import com.zenderex.library.android.structure.mvc.intfc.MonsterViewController;

public abstract class MonsterBaseFragment<CONTROLLER extends MonsterViewController>
    extends Fragment
    implements MonsterView<CONTROLLER> {

  /**
   * Searches only inside the container view, so it returns null before onCreateView runs or after
   * the view is gone.
   */
  public <T extends View> T findViewById(int id) {
    FrameLayout container = getContainerView();
    if (container == null) {
      return null;
    }
    return container.findViewById(id);
  }

  /**
   * Stays true until the first onResume. Since onStart runs before onResume, the first visibility
   * event carries true and later ones carry false.
   */
  public boolean mIsCreate = true;

  @Override
  public void finish() {
    // Finishes the host activity, but skips the call when there is no host or it is already
    // finishing.
    Activity parentActivity = getActivity();
    if (parentActivity != null && !parentActivity.isFinishing()) {
      parentActivity.finish();
    }
  }

  public void switchLoadingState() {

  }

  public void switchFailedState() {

  }

  public void switchEmptyState() {

  }

  public void switchContentState() {

  }

  public CONTROLLER mController;

  public void setContentController(CONTROLLER controller) {
    mController = controller;
  }

  public CONTROLLER getController() {
    return mController;
  }

  @Override
  public boolean isRunning() {
    return !CommonUtils.isActivityFinished(getActivity()) && !isRemoving();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The returned FrameLayout becomes getView(), the container that setContentView and
    // findViewById work in.
    return new FrameLayout(getContext());
  }


  private void performControllerViewCreated() {
    if (mController != null) {
      mController.onRefresh();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    mIsCreate = false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    performControllerViewDestroyed();
  }

  private void performControllerViewDestroyed() {
    if (mController != null) {
      mController.onStop();
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    onViewShowToUserChanged(!hidden);
    // Hide and show transactions don't restart the fragment, so visibility is reported here as
    // well as in onStart.
    if (!hidden) {
      if (mController != null) {
        mController.onVisibilityChanged(mIsCreate);
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    onViewShowToUserChanged(!isHidden());
    if (!isHidden()) {
      if (mController != null) {
        mController.onVisibilityChanged(mIsCreate);
      }
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    onViewShowToUserChanged(false);
  }

  public void onViewShowToUserChanged(boolean isVisibleToUser) {
    if (mController != null) {
      mController.onFocusChanged(isVisibleToUser);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    // onCreateContentViewController must set mController through setContentController before
    // onRefresh is sent.
    onCreateContentViewController();
    onCreateContentView(savedInstanceState);
    performControllerViewCreated();
  }

  @Override
  public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
  }

  public void setContentView(int layoutResourceID) {
    FrameLayout container = getContainerView();
    if (container == null) {
      return;
    }
    // Inflates with attachToRoot false so that the View overload adds the result. Each call adds
    // another child instead of replacing the current one.
    setContentView(getLayoutInflater().inflate(layoutResourceID, container, false));
  }

  public void setContentView(View view) {
    FrameLayout container = getContainerView();
    if (container == null) {
      return;
    }
    container.addView(view);
  }

  private FrameLayout getContainerView() {
    return (FrameLayout) getView();
  }

  public abstract void onCreateContentViewController(); // 创建MVC的Controller部分

  public abstract void onCreateContentView(Bundle savedInstanceState);
}
