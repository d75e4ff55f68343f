/*
 * Base activity that builds its screen through subclass hooks and forwards lifecycle events to an
 * optional controller. onCreate runs the model hook, the controller hook and the content hook in
 * that order, then calls controller.onCreate, so a controller set through setController during
 * onCreateContentViewController receives that call. Start, pause, stop and destroy are forwarded
 * after the platform call; resume is not. One pending permission result is also routed to a single
 * registered listener.
 */
package com.lanlelio.library.android.structure.mvc.abs.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lanlelio.library.android.structure.mvc.intfc.MstView;
import com.lanlelio.library.android.structure.mvc.intfc.MstViewController;

public abstract class MstBaseActivity<CONTROLLER extends MstViewController>
        extends AppCompatActivity
        implements MstView<CONTROLLER> {

    public CONTROLLER controller;
    public int requestCode;
    public PermissionListener permissionListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onCreateContentViewModeler();
        onCreateContentViewController();
        onCreateContentView(savedInstanceState);

        if (controller != null) {
            controller.onCreate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (controller != null) {
            controller.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (controller != null) {
            controller.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the result matching the stored request code reaches the listener; both are then
        // cleared, so the listener fires once and a later request needs a fresh
        // setPermissionListener.
        if (requestCode == this.requestCode) {
            if (permissionListener != null) {
                permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
                this.requestCode = 0;
                permissionListener = null;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (controller != null) {
            controller.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (controller != null) {
            controller.onStop();
        }
    }

    @Override
    public boolean isRunning() {
        // Reports running until the activity is finishing, for example after finish has been
        // called.
        return !isFinishing();
    }

    public void onCreateContentViewModeler() {

    }

    public void setController(CONTROLLER controller) {
        this.controller = controller;
    }

    @Override
    public void finish() {
        super.finish();
    }

    public void setPermissionListener(int requestCode, PermissionListener permissionListener) {
        // Overwrites any earlier pending pair, so only the most recent request can be delivered;
        // call this before issuing the permission request.
        this.requestCode = requestCode;
        this.permissionListener = permissionListener;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public CONTROLLER getController() {
        return controller;
    }

    public abstract void onCreateContentView(Bundle savedInstanceState);

    /**
     * Expected to call setController; it runs before onCreateContentView, so the content hook can
     * already use the controller.
     */
    public abstract void onCreateContentViewController();

    public interface PermissionListener {

        void onRequestPermissionsResult(int requestCode,
                                        @NonNull String[] permissions,
                                        @NonNull int[] grantResults);

    }

}
