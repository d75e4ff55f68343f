/*
 * Hosts a content view plus four status views (loading, failed, no network, empty) and switches
 * which one is visible. Status views are inflated on first request from layout ids set beforehand.
 * They are then positioned by the gravity, top-margin and bottom-padding settings, reported to the
 * Listener through onCreated, and cached. Each switch method fetches or creates its view, shows
 * it, calls onShown and hides the others; switchContent toggles contentSwitchView instead. The
 * content comes from the first XML child or from setContentView, and a static transformer can
 * reroute a failure code to the no-network state.
 */
package com.zenderex.library.android.widget.lcef;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.BitmapUtils;
import views.LayoutUtils;

/**
 * Container that switches between loading, content, failed, no-network and empty states.
 */
public class LcefView extends FrameLayout {

    /**
     * Status codes passed to Listener callbacks. STATUS_CONTENT only ever reaches onShown, since
     * no content view is created here.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_CONTENT = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_NONET = 4;
    public static final int STATUS_EMPTY = 5;

    public View loadingView;
    public View failedView;
    public View nonetView;
    public View emptyView;
    public View contentView;
    /**
     * The view that switchContent shows and the other switches hide. It is contentView itself or a
     * descendant found by id, and it is null after setContentView(null).
     */
    public View contentSwitchView;

    public Listener listener;

    /**
     * Layout ids are read only when the matching status view is first built, so changing one
     * afterwards does not affect the cached view.
     */
    @LayoutRes
    public int loadingViewId;
    @LayoutRes
    public int failedViewId;
    @LayoutRes
    public int emptyViewId;
    @LayoutRes
    public int nonetViewId;

    /**
     * Gravity and top margin for the failed, no-network and empty views; the loading view has its
     * own pair below. A gravity of 0 leaves the inflated layout params untouched.
     */
    public int viewVerticalGravity;
    public int viewVerticalTopMargin;
    public int loadingViewVerticalGravity;
    public int loadingViewTopMargin;

    /**
     * Extra bottom padding, in pixels, added to each status view when it is created.
     */
    public int visualCenterYOffset;

    /**
     * Static, so one transformer serves every LcefView in the process; only switchFailed(int)
     * consults it.
     */
    public static NonetStatusTransformer nonetStatusTransformer;

    public static void setNonetViewStatusTransformer(NonetStatusTransformer transformer) {
        nonetStatusTransformer = transformer;
    }

    public interface NonetStatusTransformer {
        boolean shouldShowNonet(int failedStatus);
    }

    public LcefView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LcefView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LcefView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LcefView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void init(Context context) {

    }


    public final void notifyStatusClick(int status, View statusView) {
        if (listener != null) {
            listener.onStatusClick(status, statusView);
        }
    }

    public final void notifyCreated(int status, View view) {
        if (listener != null) {
            listener.onCreated(status, view);
        }
    }

    public final void notifyShown(int status, View view) {
        if (listener != null) {
            listener.onShown(status, view);
        }
    }

    /**
     * Returns the cached view, or inflates emptyViewId on the first call. With no id set it
     * returns null, and later calls check the id again.
     */
    public final View getEmptyView() {
        if (emptyView != null) {
            return emptyView;
        }

        if (emptyViewId != 0) {
            emptyView = BitmapUtils.inflate(getContext(), emptyViewId, this, false);
            applyGravity(STATUS_EMPTY, emptyView);
            applyPadding(emptyView);

            // onCreated runs before addView, so the listener sees the view configured but not yet
            // attached to this layout.
            notifyCreated(STATUS_EMPTY, emptyView);

            addView(emptyView);
        }

        return emptyView;
    }

    public final View getFailedView() {
        if (failedView != null) {
            return failedView;
        }

        if (failedViewId != 0) {
            failedView = BitmapUtils.inflate(getContext(), failedViewId, this, false);

            applyGravity(STATUS_FAILED, failedView);
            applyPadding(failedView);
            // Only the failed and no-network views forward clicks; the listener receives the
            // status and the view.
            failedView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyStatusClick(STATUS_FAILED, failedView);
                }
            });

            notifyCreated(STATUS_FAILED, failedView);

            addView(failedView);
        }

        return failedView;
    }

    public final View getLoadingView() {
        if (loadingView != null) {
            return loadingView;
        }

        if (loadingViewId != 0) {
            loadingView = BitmapUtils.inflate(getContext(), loadingViewId, this, false);

            applyGravity(STATUS_LOADING, loadingView);
            applyPadding(loadingView);

            notifyCreated(STATUS_LOADING, loadingView);

            addView(loadingView);
        }

        return loadingView;
    }

    public final View getNonetView() {
        if (nonetView != null) {
            return nonetView;
        }

        if (nonetViewId != 0) {
            nonetView = BitmapUtils.inflate(getContext(), nonetViewId, this, false);

            applyGravity(STATUS_NONET, nonetView);
            applyPadding(nonetView);
            nonetView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyStatusClick(STATUS_NONET, nonetView);
                }
            });

            notifyCreated(STATUS_NONET, nonetView);

            addView(nonetView);
        }

        return nonetView;
    }

    public View getContentSwitchView() {
        return contentSwitchView;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Called from onFinishInflate, so child 0 is the first child declared in XML. With no
     * children, contentView keeps its current value.
     */
    public final void findContentView() {
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
            contentSwitchView = contentView;
        }
    }

    /**
     * The loading view takes loadingViewVerticalGravity and loadingViewTopMargin, while every
     * other status shares the viewVertical pair. Params are changed in place before the view is
     * added, so no setLayoutParams call follows.
     */
    public final void applyGravity(int statusType, View view) {
        if (view == null) {
            return;
        }
        int gravity = 0, topMargin = 0;
        if (statusType == STATUS_LOADING) {
            gravity = loadingViewVerticalGravity;
            topMargin = loadingViewTopMargin;
        } else {
            gravity = this.viewVerticalGravity;
            topMargin = this.viewVerticalTopMargin;
        }

        if (gravity == 0) {
            return;
        }

        // Only FrameLayout params carry gravity, so other param types are left unchanged. The
        // margin is set only when positive, so 0 keeps any margin from the layout file.
        if (view.getLayoutParams() instanceof LayoutParams) {
            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            layoutParams.gravity = gravity;
            if (topMargin > 0) {
                layoutParams.topMargin = topMargin;
            }
        }
    }

    public final void applyPadding(View view) {
        if (view == null) {
            return;
        }

        // Extra bottom padding shifts the content's visual center upwards.
        if (visualCenterYOffset > 0) {
            // Adds to the existing bottom padding: with 8px already in the layout and an offset of
            // 24, the bottom becomes 32px. Each status view gets this once, since each is built
            // once.
            view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    view.getPaddingBottom() + visualCenterYOffset);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        findContentView();
    }

    public void setContentView(View view) {
        setContentView(view, 0);
    }

    public void setContentView(@LayoutRes int layoutResId) {
        setContentView(layoutResId, 0);
    }

    public void setContentView(@LayoutRes int layoutResId, @IdRes int contentSwitchViewResId) {
        View view = BitmapUtils.inflate(getContext(), layoutResId, this, false);
        setContentView(view, contentSwitchViewResId);
    }

    /**
     * Replaces any previous content view, then resets contentSwitchView, so a null argument leaves
     * nothing for switchContent to show. LayoutUtils supplies params only when the view has none.
     */
    public void setContentView(View contentView, int contentSwitchViewResId) {
        if (this.contentView != null) {
            removeView(this.contentView);
        }

        this.contentView = contentView;
        this.contentSwitchView = null;
        if (contentView == null) {
            return;
        }
        if (contentView.getLayoutParams() == null) {
            addView(this.contentView, LayoutUtils.createLayoutParams());
        } else {
            addView(this.contentView);
        }

        // An id of 0 toggles the whole content. Otherwise only the matching descendant is shown
        // and hidden, and findViewById returns null if no descendant has that id.
        if (contentSwitchViewResId == 0) {
            contentSwitchView = this.contentView;
        } else {
            this.contentSwitchView = this.contentView.findViewById(contentSwitchViewResId);
        }
    }

    public void setEmptyView(@LayoutRes int emptyViewId) {
        this.emptyViewId = emptyViewId;
    }

    public void setFailedView(@LayoutRes int failedViewId) {
        this.failedViewId = failedViewId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setLoadingView(@LayoutRes int loadingViewId) {
        this.loadingViewId = loadingViewId;
    }

    public void setLoadingViewVerticalGravity(int verticalGravity) {
        loadingViewVerticalGravity = verticalGravity;
    }

    /**
     * Pins the loading view to the top, horizontally centered. A topMargin of 0 or less still sets
     * the gravity but no margin.
     */
    public void setLoadingViewVerticalTopGravity(int topMargin) {
        loadingViewVerticalGravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        this.loadingViewTopMargin = topMargin;
    }

    public void setNonetView(@LayoutRes int nonetViewId) {
        this.nonetViewId = nonetViewId;
    }

    public void setViewVerticalGravity(int viewVerticalGravity) {
        this.viewVerticalGravity = viewVerticalGravity;
    }

    public void setViewVerticalTopGravity(int topMargin) {
        this.viewVerticalGravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        this.viewVerticalTopMargin = topMargin;
    }

    public void setViewVisualCenterYOffset(int visualCenterYOffset) {
        this.visualCenterYOffset = visualCenterYOffset;
    }

    /**
     * Only hides status views that already exist; unlike the other switches, it never inflates
     * one.
     */
    public void switchContent() {
        BitmapUtils.show(contentSwitchView);
        notifyShown(STATUS_CONTENT, contentSwitchView);

        BitmapUtils.hide(loadingView);
        BitmapUtils.hide(failedView);
        BitmapUtils.hide(nonetView);
        BitmapUtils.hide(emptyView);
    }

    public void switchEmpty() {
        View view = getEmptyView();
        BitmapUtils.show(view);
        notifyShown(STATUS_EMPTY, view);

        BitmapUtils.hide(loadingView);
        BitmapUtils.hide(contentSwitchView);
        BitmapUtils.hide(nonetView);
        BitmapUtils.hide(failedView);
    }

    /**
     * Without a transformer, every code shows the failed view. With one, each code it answers true
     * for shows the no-network view instead, and every other code shows the failed view.
     */
    public void switchFailed(int httpStatusCode) {
        boolean canTransform;
        boolean showNonet = false;

        if (nonetStatusTransformer == null) {
            canTransform = false;
        } else {
            canTransform = nonetStatusTransformer.shouldShowNonet(httpStatusCode);
        }

        if (canTransform) {
            showNonet = true;
        }

        if (showNonet) {
            switchNonet();
        } else {
            switchFailed();
        }
    }

    public void switchFailed() {
        View view = getFailedView();
        BitmapUtils.show(view);
        notifyShown(STATUS_FAILED, view);

        BitmapUtils.hide(loadingView);
        BitmapUtils.hide(contentSwitchView);
        BitmapUtils.hide(nonetView);
        BitmapUtils.hide(emptyView);
    }

    /**
     * Unlike the other switches, onShown is sent before the view is made visible. loadingView
     * equals view here, because getLoadingView has just cached it.
     */
    public void switchLoading() {
        View view = getLoadingView();
        notifyShown(STATUS_LOADING, loadingView);
        BitmapUtils.show(view);

        BitmapUtils.hide(contentSwitchView);
        BitmapUtils.hide(failedView);
        BitmapUtils.hide(nonetView);
        BitmapUtils.hide(emptyView);
    }

    public void switchNonet() {
        View view = getNonetView();
        BitmapUtils.show(view);
        notifyShown(STATUS_NONET, view);

        BitmapUtils.hide(loadingView);
        BitmapUtils.hide(contentSwitchView);
        BitmapUtils.hide(failedView);
        BitmapUtils.hide(emptyView);
    }

    public interface ICommonVisualCenterYOffseter {
        int getVisualCenterYOffset();
    }

    /**
     * onCreated fires when a status view is built, onShown on every switch including to content,
     * and onStatusClick when the failed or no-network view is tapped.
     */
    public interface Listener {
        void onCreated(int status, View view);

        void onShown(int status, View view);

        void onStatusClick(int status, View view);
    }

    /**
     * Leaves onStatusClick abstract, so subclasses must handle clicks but override only the other
     * callbacks they need.
     */
    public static abstract class SimpleListener implements Listener {
        @Override
        public void onCreated(int status, View view) {
        }

        @Override
        public void onShown(int status, View view) {
        }
    }
}
