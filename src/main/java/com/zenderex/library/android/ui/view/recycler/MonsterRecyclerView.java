/*
 * RecyclerView that removes its item animator in every constructor and offers typed access to an
 * adapter of the library's base adapter type.
 */
package com.zenderex.library.android.ui.view.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zenderex.library.android.ui.view.recycler.adapter.MonsterRecyclerBaseAdapter;

public class MonsterRecyclerView extends RecyclerView {

    public MonsterRecyclerView(@NonNull Context context) {
        super(context);

        disableItemAnimator();
    }

    public MonsterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes recyclerViewStyle as the default style attribute so XML-inflated views pick up
        // the theme's RecyclerView style.
        super(context, attrs, R.attr.recyclerViewStyle);

        disableItemAnimator();
    }

    public MonsterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        disableItemAnimator();
    }

    //取消动画效果(默认都没效果了)
    public final void disableItemAnimator() {
        // Change animations are switched off on the current animator first, then the animator is
        // removed, so adds, removes, moves and changes all appear without animation.
        if (getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
        }
        setItemAnimator(null);
    }

    //对Adapter进行强制约束
    public MonsterRecyclerBaseAdapter getMonsterAdapter() {
        // The cast needs the current adapter to be a MonsterRecyclerBaseAdapter or null; any other
        // adapter set through setAdapter throws ClassCastException here.
        return (MonsterRecyclerBaseAdapter) getAdapter();
    }

    public void setMonsterAdapter(@Nullable MonsterRecyclerBaseAdapter adapter) {
        setAdapter(adapter);
    }
}
