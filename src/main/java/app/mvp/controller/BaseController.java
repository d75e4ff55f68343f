/*
 * Stores a view and model pair for the controller contract and adds helpers that forward to the
 * view. finishView and isViewRunning check for a null view first; getActivity does not, so it
 * needs a view to be set before it is called.
 */
package app.mvp.controller;

import android.app.Activity;

import com.lanlelio.library.android.structure.mvc.intfc.MstView;
import com.lanlelio.library.android.structure.mvc.intfc.MstViewController;
import com.lanlelio.library.android.structure.mvc.intfc.MstViewModel;

/**
 * Holds view and model. Apart from onDestroy, every lifecycle hook is empty, so subclasses add
 * behaviour by overriding.
 */
public class BaseController<V extends MstView, M extends MstViewModel> implements MstViewController<V, M> {

    /**
     * Public and also settable through the setters or the two-argument constructor; the
     * no-argument constructor leaves both null until they are set.
     */
    public V view;
    public M model;

    public BaseController() {

    }

    public BaseController(V view, M model) {

        this.view = view;
        this.model = model;
    }

    public void setView(V view) {
        this.view = view;
    }

    public void setModel(M model) {
        this.model = model;
    }

    @Override
    public void onDestroy() {
        // model.onClear() runs when the view is destroyed. A null model is skipped.
        if(model != null) {
            model.onClear();
        }
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    @Deprecated
    public void setVisible(boolean visible) {

    }

    @Override
    public void setActive(boolean active) {

    }

    public void finishView() {
        if(getView() != null) {
            getView().finish();
        }
    }

    public M getModel() {
        return model;
    }

    public V getView() {
        return view;
    }

    public Activity getActivity() {
        return getView().getActivity();
    }

    public boolean isViewRunning() {
        // The short-circuit keeps isRunning from being called on a null view, which reports false
        // instead.
        return getView() != null && getView().isRunning();
    }

    /**
     * Uses the runtime class, so each subclass reports its own simple name.
     */
    public String getTagName() {
        return getClass().getSimpleName();
    }
}
