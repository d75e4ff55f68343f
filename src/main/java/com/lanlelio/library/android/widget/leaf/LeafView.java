/*
 * Frame container that shows one of five states: the caller's content, loading, empty, failed, or
 * no network. Each switch method makes its own view visible, makes the other four invisible, and
 * reports the change to the listener. The loading, empty, failed and no-network views are inflated
 * on the first switch to that state from a resource id set beforehand, then reused. On inflation,
 * gravity and bottom padding are applied, the listener is told, and the view is added as a child.
 * A static transformer, shared by every instance, decides whether a failure code shows the
 * no-network view.
 */
package com.lanlelio.library.android.widget.leaf;

import app.common.CommonUtils;
import lib.ui.base.widget.leaf.click.LeafFailedClickListener;
import lib.ui.base.widget.leaf.click.LeafNonetClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LeafView extends FrameLayout {

    /**
     * Status codes passed to the listener; applyLayoutGravity uses them to tell the loading view
     * apart from the other state views.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_CONTENT = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_NONET = 4;
    public static final int STATUS_EMPTY = 5;

    /**
     * Shared by all instances; while it is null, switchFailed(int) always falls back to the failed
     * view.
     */
    public static NonetStatusTransformer nonetStatusTransformer;

    /**
     * 全局覆盖器
     */
    public static void setNonetViewStatusTransformer(NonetStatusTransformer viewStatusTransformer) {
        nonetStatusTransformer = viewStatusTransformer;
    }

    /**
     * 供失败/无网视图的点击监听器回调
     */
    public static void notifyViewClick(LeafView leafView, int status, View view) {
        // The listener is read when the click happens, so one set after the view was inflated
        // still gets clicks; with no listener the click is dropped.
        Listener listener = leafView.listener;
        if (listener != null) {
            listener.onViewClick(status, view);
        }
    }

    /**
     * The view the switch methods show and hide. It can be a descendant of contentView, in which
     * case only that part toggles and the rest of the content stays visible.
     */
    public View contentSwitchView;
    public View contentView;
    public Listener listener;
    /**
     * A resource id of 0 means that state has no view. The matching View field is filled on the
     * first switch, so changing the id after that has no effect.
     */
    public int loadingViewId;
    public View loadingView;
    public int emptyViewId;
    public View emptyView;
    public int nonetViewId;
    public View nonetView;
    public int failedViewId;
    public View failedView;
    /**
     * 0 leaves each state view's inflated gravity untouched.
     */
    public int viewVerticalGravity;
    public int viewVerticalTopMargin;

    public int loadingViewVerticalGravity;
    public int loadingViewVerticalTopMargin;

    /**
     * 视觉中心Y轴偏移
     */
    public int visualCenterYOffset;

    public LeafView(@NonNull Context context) {
        super(context);
    }

    public LeafView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LeafView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LeafView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void applyBottomPadding(View view) {
        if (view == null) {
            return;
        }
        // Only positive offsets apply, and they are added to the existing bottom padding: 20 plus
        // an offset of 40 gives 60. It runs only right after inflation, so the offset is not added
        // twice.
        if (visualCenterYOffset > 0) {
            view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    (view.getPaddingBottom() + visualCenterYOffset));
        }
    }

    public final void notifyViewAdded(int status, View view) {
        if (listener != null) {
            listener.onViewAdded(status, view);
        }
    }

    public final void notifyViewSwitched(int status, View view) {
        if (listener != null) {
            listener.onViewSwitched(status, view);
        }
    }

    public final void applyLayoutGravity(int status, View view) {
        if (view == null) {
            return;
        }
        int verticalGravity;
        int verticalTopMargin;
        // The loading view has its own gravity and margin pair; the empty, failed and no-network
        // views share the other pair.
        if (status == STATUS_LOADING) {
            verticalGravity = loadingViewVerticalGravity;
            verticalTopMargin = loadingViewVerticalTopMargin;
        } else {
            verticalGravity = viewVerticalGravity;
            verticalTopMargin = viewVerticalTopMargin;
        }
        // No gravity configured, so the margin is ignored as well.
        if (verticalGravity == 0) {
            return;
        }
        // Views whose layout params are of another type keep their layout unchanged.
        if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams contentViewLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            //覆盖原预设值
            contentViewLayoutParams.gravity = verticalGravity;
            //顶部margin, 应用于顶部gravity时才正确
            if (verticalTopMargin > 0) {
                // A margin of 0 keeps the margin from the inflated layout.
                contentViewLayoutParams.topMargin = verticalTopMargin;
            }
        }
    }

    public View getContentSwitchView() {
        return contentSwitchView;
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // A child declared in XML becomes both the content and the switch view; any further
        // children are not tracked.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
            contentSwitchView = contentView;
        }
    }

    public void setContentView(int resourceId) {
        setContentView(resourceId, 0);
    }

    public void setContentView(int resourceId, @IdRes int switchViewId) {
        setContentView(CommonUtils.inflateView(getContext(), resourceId, this, false), switchViewId);
    }

    public void setContentView(View contentView) {
        setContentView(contentView, 0);
    }

    public void setContentView(View contentView, @IdRes int switchViewId) {
        if (this.contentView != null) {
            // Only the old content is removed; state views that were already inflated stay in
            // place.
            this.removeView(this.contentView);
        }
        this.contentView = contentView;
        // Cleared first, so passing null content leaves no stale switch view behind.
        contentSwitchView = null;
        if (this.contentView == null) {
            return;
        }
        if (this.contentView.getLayoutParams() == null) {
            // Content without layout params fills this container.
            addView(this.contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            addView(this.contentView);
        }
        if (switchViewId == 0) {
            contentSwitchView = this.contentView;
        } else {
            // The id is looked up inside the new content, so only that descendant is toggled by
            // the switch methods.
            contentSwitchView = this.contentView.findViewById(switchViewId);
        }
    }

    public void setEmptyView(int resourceId) {
        this.emptyViewId = resourceId;
    }

    public void setFailedView(int failedViewId) {
        this.failedViewId = failedViewId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setLoadingView(int resourceId) {
        this.loadingViewId = resourceId;
    }

    public void setLoadingViewVerticalGravity(int loadingViewVerticalGravity) {
        this.loadingViewVerticalGravity = loadingViewVerticalGravity;
    }


    public void setLoadingViewVerticalTopGravity(int loadingViewVerticalTopMargin) {
        // Despite the name, the argument is a top margin; the gravity is fixed to top and
        // horizontally centered.
        this.loadingViewVerticalGravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        this.loadingViewVerticalTopMargin = loadingViewVerticalTopMargin;
    }

    public void setNonetView(int resourceId) {
        this.nonetViewId = resourceId;
    }


    public void setViewVerticalGravity(int viewVerticalGravity) {
        this.viewVerticalGravity = viewVerticalGravity;
    }

    public void setViewVerticalTopGravity(int viewVerticalTopMargin) {
        // Same as the loading variant, but for the empty, failed and no-network views.
        this.viewVerticalGravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        this.viewVerticalTopMargin = viewVerticalTopMargin;
    }

    public void setViewVisualCenterYOffset(int visualCenterYOffset) {
        this.visualCenterYOffset = visualCenterYOffset;
    }

    /**
     * Content is never inflated here; it shows whatever view setContentView or the XML provided.
     */
    public void switchContent() {
        CommonUtils.showView(contentSwitchView);
        notifyViewSwitched(STATUS_CONTENT, contentSwitchView);

        CommonUtils.invisibleView(loadingView);
        CommonUtils.invisibleView(failedView);
        CommonUtils.invisibleView(nonetView);
        CommonUtils.invisibleView(emptyView);
    }

    public void switchEmpty() {
        // Gravity and padding are set before the listener hears of the view, and the view is added
        // to this container last.
        if (emptyView == null && emptyViewId != 0) {
            emptyView = CommonUtils.inflateView(getContext(), emptyViewId, this, false);
            applyLayoutGravity(STATUS_EMPTY, emptyView);
            applyBottomPadding(emptyView);
            notifyViewAdded(STATUS_EMPTY, emptyView);
            this.addView(emptyView);
        }
        CommonUtils.showView(emptyView);
        notifyViewSwitched(STATUS_EMPTY, emptyView);

        CommonUtils.invisibleView(loadingView);
        CommonUtils.invisibleView(contentSwitchView);
        CommonUtils.invisibleView(nonetView);
        CommonUtils.invisibleView(failedView);
    }

    public void switchFailed(int errorCode) {
        // For example, if the transformer returns true for a code, that failure shows the
        // no-network view instead of the failed view.
        boolean isNonet = nonetStatusTransformer != null && nonetStatusTransformer.shouldShowNonet(errorCode);
        if (isNonet) {
            switchNonet();
        } else {
            switchFailed();
        }
    }

    public void switchLoading() {
        if (loadingView == null && loadingViewId != 0) {
            loadingView = CommonUtils.inflateView(getContext(), loadingViewId, this, false);
            applyLayoutGravity(STATUS_LOADING, loadingView);
            applyBottomPadding(loadingView);
            notifyViewAdded(STATUS_LOADING, loadingView);
            this.addView(loadingView);
        }
        // Unlike the other switches, the listener is told before the loading view becomes visible.
        notifyViewSwitched(STATUS_LOADING, loadingView);

        CommonUtils.showView(loadingView);
        CommonUtils.invisibleView(contentSwitchView);
        CommonUtils.invisibleView(failedView);
        CommonUtils.invisibleView(nonetView);
        CommonUtils.invisibleView(emptyView);
    }

    public void switchFailed() {
        if (failedView == null && failedViewId != 0) {
            failedView = CommonUtils.inflateView(getContext(), failedViewId, this, false);
            applyLayoutGravity(STATUS_FAILED, failedView);
            applyBottomPadding(failedView);
            // Only the failed and no-network views get a click listener, which lets a tap trigger
            // a retry through the listener's onViewClick.
            failedView.setOnClickListener(new LeafFailedClickListener(this));
            notifyViewAdded(STATUS_FAILED, failedView);
            this.addView(failedView);
        }
        CommonUtils.showView(failedView);
        notifyViewSwitched(STATUS_FAILED, failedView);

        CommonUtils.invisibleView(loadingView);
        CommonUtils.invisibleView(contentSwitchView);
        CommonUtils.invisibleView(nonetView);
        CommonUtils.invisibleView(emptyView);
    }

    public void switchNonet() {
        if (nonetView == null && nonetViewId != 0) {
            nonetView = CommonUtils.inflateView(getContext(), nonetViewId, this, false);
            applyLayoutGravity(STATUS_NONET, nonetView);
            applyBottomPadding(nonetView);
            nonetView.setOnClickListener(new LeafNonetClickListener(this));
            notifyViewAdded(STATUS_NONET, nonetView);
            this.addView(nonetView);
        }
        CommonUtils.showView(nonetView);
        notifyViewSwitched(STATUS_NONET, nonetView);

        CommonUtils.invisibleView(loadingView);
        CommonUtils.invisibleView(contentSwitchView);
        CommonUtils.invisibleView(failedView);
        CommonUtils.invisibleView(emptyView);
    }

    /**
     * 是否需要显示无网自定义布局
     */
    public interface NonetStatusTransformer {

        /**
         * True makes switchFailed(int) show the no-network view for this error code.
         */
        boolean shouldShowNonet(int errorCode);

    }

    public interface ICommonVisualCenterYOffseter {

    }

    public interface Listener {

        /**
         * Called once per state view, after its layout is adjusted and before it is added as a
         * child.
         */
        void onViewAdded(int status, View view);

        /**
         * Called with STATUS_FAILED or STATUS_NONET when that view is tapped.
         */
        void onViewClick(int status, View view);

        /**
         * Called on every switch, including repeated switches to the same state.
         */
        void onViewSwitched(int status, View view);

    }

    /**
     * Empty bodies for the added and switched callbacks, so subclasses only have to implement
     * onViewClick.
     */
    public static abstract class SimpleListener implements Listener {

        @Override
        public void onViewAdded(int status, View view) {

        }

        @Override
        public void onViewSwitched(int status, View view) {

        }

    }
}
