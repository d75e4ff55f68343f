/*
 * Shows a tappable collect bar whose content is inflated lazily from a ViewStub the first time
 * there is text to show. onFinishInflate finds the stub, so the view must come from a layout
 * containing R.id.vs before refresh is called. refresh then inflates once, keeps the description
 * TextView, and hides or shows the content by whether the info text is empty. Clicks go to an
 * optional Listener.
 */
package com.renbetix.doufan.comp.main.activities.main.view.shopping.view.widget;

import app.common.CommonUtils;
import app.shopping.home.model.ShoppingInfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renbetix.doufan.R;

/**
 * 首页：收藏栏
 */

public class ShoppingHomeCollectBar extends FrameLayout implements View.OnClickListener {

    /**
     * Null until the stub is inflated; refresh uses this null check to decide whether inflation
     * has happened.
     */
    public LinearLayout contentView;
    /**
     * Set to null after inflating, because a ViewStub can be inflated only once.
     */
    public ViewStub stubView;
    public TextView descText; //描述文本

    public Listener listener;

    public ShoppingHomeCollectBar(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        stubView =  findViewById(R.id.vs);
    }

    public boolean isContentShowing(){
        return CommonUtils.isViewVisible(contentView);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Returns "" before inflation, so an empty info text compares equal and leaves the stub
     * uninflated.
     */
    private CharSequence getCurrentCollectDescText(){
        return descText == null ? "" : descText.getText();
    }

    /**
     * For example, a null shoppingInfo gives "" and, before any inflation, matches the "" from
     * getCurrentCollectDescText, so it returns at once and nothing is inflated.
     */
    public void refresh(ShoppingInfo shoppingInfo){
        final String timeText = shoppingInfo == null ? "" : shoppingInfo.getInfo();
        // Skips all work when the text is unchanged, so repeated refreshes with the same info do
        // not touch the views.
        if (CommonUtils.equalsNullSafe(timeText == null ? "" : timeText,
                getCurrentCollectDescText())){
            return;
        }

        // Inflation runs only here and only once; later calls reuse contentView and descText.
        if (contentView == null){
            contentView = (LinearLayout) stubView.inflate();
            contentView.setOnClickListener(this);
            descText = contentView.findViewById(R.id.desc);
            stubView = null;
        }
        if (descText != null) {
            descText.setText(timeText);
            // Empty text hides the whole bar instead of showing an empty row.
            if (CommonUtils.isEmpty(timeText)) {
                CommonUtils.hideView(contentView);
            } else {
                CommonUtils.showView(contentView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if (listener == null){
            return;
        }
        final int viewId = v.getId();
        switch (viewId){
            case R.id.container:{
                listener.onCollectFolderBarClick();
                break;
            }
        }
    }

    public interface Listener{
        void onCollectFolderBarClick();
    }

    public ShoppingHomeCollectBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShoppingHomeCollectBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShoppingHomeCollectBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
