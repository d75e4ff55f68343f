/*
 * RecyclerView subclass that turns off item animations in every constructor and offers typed
 * access to an MstRecyclerBaseAdapter.
 */
package com.lanlelio.library.android.ui.view.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lanlelio.library.android.ui.view.recycler.adapter.MstRecyclerBaseAdapter;

public class MstRecyclerView extends RecyclerView {

    public MstRecyclerView(@NonNull Context context) {
        super(context);
        initItemAnimator();
    }

    public MstRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes recyclerViewStyle as the default style attribute, so XML-inflated instances keep
        // the standard RecyclerView styling.
        super(context, attrs, R.attr.recyclerViewStyle);
        initItemAnimator();
    }

    public MstRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initItemAnimator();
    }

    /**
     * Being final, it cannot be overridden, which matters because constructors call it before
     * subclass fields exist; change animations are disabled first, then the animator is removed
     * entirely.
     */
    public final void initItemAnimator(){
        if (getItemAnimator() instanceof SimpleItemAnimator){
            ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
        }
        setItemAnimator(null);
    }

    public MstRecyclerBaseAdapter getMonsterAdapter(){
        // The cast throws ClassCastException if a different adapter type was set through
        // setAdapter; a null adapter returns null.
        return (MstRecyclerBaseAdapter) getAdapter();
    }

    public void setMonsterAdapter(@Nullable MstRecyclerBaseAdapter adapter){
        setAdapter(adapter);
    }
}
