/*
 * Base fragment whose root view is always a FrameLayout created in onCreateView, into which
 * subclasses add content through setContentView. Once the view exists it runs the controller hook,
 * then the content hook, then controller.onCreate. The controller's onDestroy comes with the
 * fragment's onDestroy, not with the destruction of its view. Start, stop and hidden changes drive
 * the controller's visible flag, and mIsCreate tells setActive whether this is the first showing.
 */
package com.lanlelio.library.android.structure.mvc.abs.view;

import app.common.CommonUtils;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanlelio.library.android.structure.mvc.intfc.MstView;
import com.lanlelio.library.android.structure.mvc.intfc.MstViewController;

public abstract class MstBaseFragment<CONTROLLER extends MstViewController>
        extends Fragment
        implements MstView<CONTROLLER> {

    public CONTROLLER mController;

    /**
     * True until the first onResume: the first onStart passes setActive(true), while a later
     * onStart after resume and stop, or an unhide, passes false.
     */
    public boolean mIsCreate = true;

    /**
     * The cast relies on onCreateView returning a FrameLayout; a subclass that overrides it with
     * another view type breaks every method that uses this.
     */
    private FrameLayout getContainerView() {
        return (FrameLayout) getView();
    }

    public <T extends View> T findViewById(int viewId) {
        View containerView = getContainerView();
        // The view is null before it is created or after it is destroyed, so lookups at those
        // times yield null.
        if (containerView == null) {
            return null;
        }
        return containerView.findViewById(viewId);
    }

    @Override
    public void finish() {
        Activity activity = getActivity();
        // Finishes the host activity, but skips a detached fragment or an activity that is already
        // finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.finish();
    }

    public CONTROLLER getController() {
        return mController;
    }

    @Override
    public boolean isRunning() {
        // Running means the host is not destroyed and this fragment is not being removed.
        return !CommonUtils.isActivityDestroyed(getActivity()) && !isRemoving();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return new FrameLayout(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        performControllerViewDestroyed();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Visibility follows the hidden state; activation is reported only when the fragment
        // becomes shown.
        onViewShowToUserChanged(!hidden);
        if (!hidden && mController != null) {
            mController.setActive(mIsCreate);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsCreate = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        onViewShowToUserChanged(!isHidden());
        if (!isHidden() && mController != null) {
            mController.setActive(mIsCreate);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping always reports not visible, whatever the hidden flag says.
        onViewShowToUserChanged(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onCreateContentViewController();
        onCreateContentView(savedInstanceState);
        performControllerViewCreated();
    }

    public void onViewShowToUserChanged(boolean isVisibleToUser) {
        if (mController != null) {
            mController.setVisible(isVisibleToUser);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    public void setContentController(CONTROLLER controller) {
        this.mController = controller;
    }

    public void setContentView(int layoutResId) {
        FrameLayout containerView = getContainerView();
        if (containerView == null) {
            return;
        }
        // attachToRoot is false, so the container supplies layout params while the overload below
        // adds the view; repeated calls stack views inside the frame.
        setContentView(getLayoutInflater().inflate(layoutResId, containerView, false));
    }

    public void setContentView(View view) {
        FrameLayout containerView = getContainerView();
        if (containerView == null) {
            return;
        }
        containerView.addView(view);
    }

    public void switchLoadingState() {

    }

    public void switchEmptyState() {

    }

    public void switchFailedState() {

    }

    public void switchContentState() {

    }

    private void performControllerViewCreated() {
        if (mController != null) {
            mController.onCreate();
        }
    }

    private void performControllerViewDestroyed() {
        if (mController != null) {
            mController.onDestroy();
        }
    }

    public abstract void onCreateContentView(Bundle savedInstanceState);

    public abstract void onCreateContentViewController();
}
