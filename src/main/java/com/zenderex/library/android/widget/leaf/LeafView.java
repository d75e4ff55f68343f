/*
 * A FrameLayout that switches between a content view and four status views (loading, empty,
 * failed, no-network), showing one at a time and hiding the rest. The content comes either from
 * the first XML child, picked in onFinishInflate, or from setContentView, and contentSwitchView is
 * the part that the switches actually toggle. Each status view is inflated lazily on its first
 * switch from a layout id stored earlier, positioned through gravity, top margin and extra bottom
 * padding, reported to the Listener, and then kept for later switches. A static transformer,
 * shared by every instance, decides whether a failure code shows the no-network view instead of
 * the failed view.
 */
package com.zenderex.library.android.widget.leaf;

import com.common.utils.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 多状态布局组件。
 */
public class LeafView extends FrameLayout {

    /**
     * 失败。
     */
    public static final int STATUS_FAILED = 3;

    /**
     * 空网络。
     */
    public static final int STATUS_NONET = 4;

    /**
     * 没有数据。
     */
    public static final int STATUS_EMPTY = 5;

    /**
     * 加载。
     */
    public static final int STATUS_LOADING = 1;

    /**
     * 正常显示真正的内容。
     */
    public static final int STATUS_CONTENT = 2;

    /**
     * Static, so one transformer applies to every LeafView in the process.
     */
    public static NonetStatusTransformer nonetStatusTransformer = null;

    public Listener listener;

    public View contentView;

    /**
     * The view that the switches hide and show: either contentView itself or a descendant found by
     * id, so parts of the content outside it stay visible in every status.
     */
    public View contentSwitchView;
    /**
     * Status views stay null until their first switch inflates them from a non-zero layout id, and
     * after that they are reused.
     */
    public View emptyView;

    public View loadingView;

    public View failedView;

    public View nonetView;

    /**
     * Gravity and top margin for the empty, failed and no-network views; a gravity of 0 leaves the
     * inflated layout params untouched.
     */
    public int viewVerticalGravity;
    public int viewVerticalTopGravity;

    /**
     * Same pair, used only for the loading view.
     */
    public int loadingViewVerticalGravity;
    public int loadingViewVerticalTopGravity;

    /**
     * Extra bottom padding added to each status view once, right after it is inflated.
     */
    public int viewVisualCenterYOffset;

    /**
     * A layout id of 0 means no view is ever inflated for that status.
     */
    public int loadingViewId;
    public int nonetViewId;
    public int failedViewId;
    public int emptyViewId;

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

    /**
     * Static setter, so it also changes how switchFailed(int) behaves in LeafViews that already
     * exist.
     */
    public static void setNonetViewStatusTransformer(NonetStatusTransformer nonetStatusTransformer) {
        LeafView.nonetStatusTransformer = nonetStatusTransformer;
    }

    /**
     * Adds the offset to whatever bottom padding the layout already had, for example 8 plus 40
     * gives 48. Zero and negative offsets are ignored. The switches call this only at inflation,
     * so the padding is not added again on each switch.
     */
    public final void applyVisualCenterYOffset(View view) {
        if (view == null) {
            return;
        }

        if (viewVisualCenterYOffset > 0) {
            view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    view.getPaddingBottom() + viewVisualCenterYOffset
            );
        }
    }

    public final void notifyViewInflated(int status, View view) {
        if (listener != null) {
            listener.onViewInflated(status, view);
        }
    }

    public final void notifyViewShown(int status, View view) {
        if (listener != null) {
            listener.onViewShown(status, view);
        }
    }

    /**
     * Chooses the loading pair or the shared pair by status and then edits the layout params in
     * place before the view is added. Views whose params are not this FrameLayout's LayoutParams
     * are left as inflated.
     */
    public final void applyLayoutGravity(int status, View view) {
        if (view == null) {
            return;
        }

        int apply = 0;
        int applyTopGravity = 0;
        if (status == STATUS_LOADING) {
            apply = loadingViewVerticalGravity;
            applyTopGravity = loadingViewVerticalTopGravity;
        } else {
            apply = viewVerticalGravity;
            applyTopGravity = viewVerticalTopGravity;
        }
        if (apply == 0) {
            return;
        }

        if (view.getLayoutParams() instanceof LayoutParams) {
            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            layoutParams.gravity = apply;
            // A top margin of 0 keeps the inflated margin even though the gravity has already been
            // changed.
            if (applyTopGravity > 0) {
                layoutParams.topMargin = applyTopGravity;
            }
        }
    }

    /**
     * @return 需要现时切换的{@link android.view.View}。
     */
    public View getContentSwitchView() {
        return contentSwitchView;
    }

    /**
     * @return 包裹的主内容{@link android.view.View}。
     */
    public View getContentView() {
        return contentView;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // 只取第一个子View，作为真正显示的View，跟其它的子View做状态切换。
        if (getChildCount() > 0) {
            // Only the first child is taken; any other XML children are neither shown nor hidden
            // by the switches.
            contentView = getChildAt(0);
            contentSwitchView = contentView;
        }
    }

    /**
     * 设置包裹的主内容layoutId。
     */
    public void setContentView(int layoutId) {
        setContentView(layoutId, 0);
    }

    /**
     * 设置包裹的主内容layoutId。
     */
    public void setContentView(int layoutId, int contentSwitchViewId) {
        setContentView(ViewUtils.inflate(getContext(), layoutId, this, false), contentSwitchViewId);
    }

    /**
     * 设置包裹的主内容View。
     */
    public void setContentView(View contentView) {
        setContentView(contentView, 0);
    }

    /**
     * 设置包裹的主内容View，contentSwitchViewId 为 0 时切换整个主内容View。
     */
    public void setContentView(View contentView, int contentSwitchViewId) {
        // The old content is removed before the new one is added, so repeated calls keep a single
        // content child.
        if (this.contentView != null) {
            removeView(this.contentView);
        }

        this.contentView = contentView;
        // Reset first, so a null contentView leaves no switch target.
        this.contentSwitchView = null;

        if (this.contentView == null) {
            return;
        }
        if (this.contentView.getLayoutParams() == null) {
            // 保证contentView能够完全覆盖这个根View
            addView(this.contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            // Existing layout params from the caller or the inflater are kept as they are.
            addView(this.contentView);
        }

        if (contentSwitchViewId == 0) {
            contentSwitchView = contentView;
        } else {
            // The id is looked up only inside the new content view.
            contentSwitchView = contentView.findViewById(contentSwitchViewId);
        }
    }

    /**
     * Only the id is stored, and it takes effect on the first switchEmpty. Once the view exists, a
     * new id is not used.
     */
    public void setEmptyView(int layoutId) {
        emptyViewId = layoutId;
    }

    public void setFailedView(int layoutId) {
        failedViewId = layoutId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setLoadingView(int layoutId) {
        this.loadingViewId = layoutId;
    }

    public void setLoadingViewVerticalGravity(int verticalGravity) {
        this.loadingViewVerticalGravity = verticalGravity;
    }

    /**
     * Forces gravity to CENTER_HORIZONTAL|TOP. For example, a topMargin of 120 puts the loading
     * view 120 pixels below the top and centered horizontally.
     */
    public void setLoadingViewVerticalTopGravity(int topMargin) {
        this.loadingViewVerticalGravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        this.loadingViewVerticalTopGravity = topMargin;
    }

    public void setNonetView(int layoutId) {
        this.nonetViewId = layoutId;
    }

    public void setViewVerticalGravity(int viewVerticalGravity) {
        this.viewVerticalGravity = viewVerticalGravity;
    }

    public void setViewVerticalTopGravity(int topMargin) {
        this.viewVerticalGravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        this.viewVerticalTopGravity = topMargin;
    }

    public void setViewVisualCenterYOffset(int visualCenterYOffset) {
        this.viewVisualCenterYOffset = visualCenterYOffset;
    }

    /**
     * Never inflates anything; status views that were never created stay null.
     */
    public void switchContent() {
        ViewUtils.show(contentSwitchView);
        notifyViewShown(STATUS_CONTENT, contentSwitchView);

        ViewUtils.hide(loadingView);
        ViewUtils.hide(failedView);
        ViewUtils.hide(nonetView);
        ViewUtils.hide(emptyView);
    }

    public void switchEmpty() {
        // Gravity and padding are set before the listener is told and before addView, so the
        // listener sees the final params and can still adjust the view before it is attached.
        if (emptyView == null) {
            if (emptyViewId == 0) {
                emptyView = null;
            } else {
                emptyView = ViewUtils.inflate(getContext(), emptyViewId, this, false);

                applyLayoutGravity(STATUS_EMPTY, emptyView);
                applyVisualCenterYOffset(emptyView);

                notifyViewInflated(STATUS_EMPTY, emptyView);
                addView(emptyView);
            }
        }

        ViewUtils.show(emptyView);
        notifyViewShown(STATUS_EMPTY, emptyView);

        ViewUtils.hide(loadingView);
        ViewUtils.hide(contentSwitchView);
        ViewUtils.hide(nonetView);
        ViewUtils.hide(failedView);
    }

    /**
     * Without a transformer, every code goes to the plain failed view. With one that returns true
     * for, say, a connection code, the no-network view is shown instead.
     */
    public void switchFailed(int code) {
        boolean isNonet = false;

        if (nonetStatusTransformer != null) {
            isNonet = nonetStatusTransformer.shouldShowNonet(code);
        }

        if (isNonet) {
            switchNonet();
        } else {
            switchFailed();
        }
    }

    public void switchLoading() {
        if (loadingView == null) {
            if (loadingViewId == 0) {
                loadingView = null;
            } else {
                loadingView = ViewUtils.inflate(getContext(), loadingViewId, this, false);

                applyLayoutGravity(STATUS_LOADING, loadingView);
                applyVisualCenterYOffset(loadingView);

                notifyViewInflated(STATUS_LOADING, loadingView);
                addView(loadingView);
            }
        }
        // Here the listener is notified before the view is made visible, whereas the other
        // switches show first and notify after.
        notifyViewShown(STATUS_LOADING, loadingView);
        ViewUtils.show(loadingView);

        ViewUtils.hide(contentSwitchView);
        ViewUtils.hide(failedView);
        ViewUtils.hide(nonetView);
        ViewUtils.hide(emptyView);
    }

    /**
     * 点击的时候会执行{@link Listener#onRetry(int, View)}.
     * <p>
     * 也可以{@link LeafView#nonetView}{@link android.view.View}单独设置点击监听器执行回调。
     */
    public void switchNonet() {
        if (nonetView == null) {
            if (nonetViewId == 0) {
                nonetView = null;
            } else {
                nonetView = ViewUtils.inflate(getContext(), nonetViewId, this, false);

                applyLayoutGravity(STATUS_NONET, nonetView);
                applyVisualCenterYOffset(nonetView);

                // Attached once, at inflation, with this LeafView passed in.
                nonetView.setOnClickListener(new NonetClickListener(this));

                notifyViewInflated(STATUS_NONET, nonetView);
                addView(nonetView);
            }
        }
        ViewUtils.show(nonetView);
        notifyViewShown(STATUS_NONET, nonetView);

        ViewUtils.hide(loadingView);
        ViewUtils.hide(contentSwitchView);
        ViewUtils.hide(failedView);
        ViewUtils.hide(emptyView);
    }

    /**
     * 点击的时候会执行{@link Listener#onRetry(int, View)}.
     * <p>
     * 也可以{@link LeafView#failedView}{@link android.view.View}单独设置点击监听器执行回调。
     */
    public void switchFailed() {
        if (failedView == null) {
            if (failedViewId == 0) {
                failedView = null;
            } else {
                failedView = ViewUtils.inflate(getContext(), failedViewId, this, false);

                applyLayoutGravity(STATUS_FAILED, failedView);
                applyVisualCenterYOffset(failedView);

                failedView.setOnClickListener(new FailedClickListener(this));

                notifyViewInflated(STATUS_FAILED, failedView);
                addView(failedView);
            }
        }
        ViewUtils.show(failedView);
        notifyViewShown(STATUS_FAILED, failedView);

        ViewUtils.hide(loadingView);
        ViewUtils.hide(contentSwitchView);
        ViewUtils.hide(nonetView);
        ViewUtils.hide(emptyView);
    }

    /**
     * status is one of the STATUS_ constants. view can be null in onViewShown when the status has
     * no layout id.
     */
    public interface Listener {
        void onViewInflated(int status, View view);

        void onViewShown(int status, View view);

        void onRetry(int status, View view);
    }

    /**
     * Gives empty defaults for the inflate and show callbacks, so subclasses only have to
     * implement onRetry.
     */
    public static abstract class SimpleListener implements Listener {

        @Override
        public void onViewInflated(int status, View view) {
        }

        @Override
        public void onViewShown(int status, View view) {
        }

    }

    /**
     * Maps the code passed to switchFailed(int) to whether the no-network view should be used.
     */
    public interface NonetStatusTransformer {
        boolean shouldShowNonet(int code);
    }

    public interface ICommonVisualCenterYOffseter {
    }

}
