/*
 * Footer row for a paged list that implements ILoadMorer: each switch method sets the status text,
 * the spinner visibility and the footer's own visibility. Only the single-argument constructor
 * inflates R.layout.more and binds descView and loadingView. The switch methods rely on those
 * fields, so instances meant to act as a footer need that constructor.
 */
package com.renbetix.doufan.comp.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlelio.library.android.ui.view.recycler.vh.footer.MstRecyclerFooter;
import com.renbetix.doufan.R;

import app.common.CommonUtils;

public class DofanListMoreRefreshView extends FrameLayout implements MstRecyclerFooter.ILoadMorer {


    public TextView descView;
    public ProgressBar loadingView;

    public DofanListMoreRefreshView(@NonNull Context context) {
        super(context);
        initView();
    }

    public DofanListMoreRefreshView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DofanListMoreRefreshView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DofanListMoreRefreshView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void initView() {
        CommonUtils.inflateView(getContext(), R.layout.more, this, true);
        loadingView = findViewById(R.id.spin_kit);
        descView = findViewById(R.id.tv_desc);
    }

    @Override
    public View getContentView() {
        return this;
    }

    @Override
    public void switchDisable() {
        // Clears the text and makes the spinner invisible first, so the footer is already reset
        // when it is shown again.
        switchStop();
        CommonUtils.hideView(this);
    }

    @Override
    public void switchFailed() {
        descView.setText("加载失败, 点击重试...");
        // In the failed state only the retry text is shown, without the spinner.
        CommonUtils.hideView(loadingView);
        CommonUtils.showView(this);
    }

    @Override
    public void switchLoading() {
        descView.setText("正在加载...");
        CommonUtils.showView(loadingView);
        CommonUtils.showView(this);
    }

    @Override
    public void switchStop() {
        descView.setText("");
        // Leaves the footer's own visibility unchanged, so a visible footer stays in place with
        // empty text.
        CommonUtils.invisibleView(loadingView);
    }
}
