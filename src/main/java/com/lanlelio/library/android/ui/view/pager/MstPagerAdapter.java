/*
 * Abstract ViewPager adapter over a public item list that can page endlessly. When looping is on
 * and there are two or more items, it reports Integer.MAX_VALUE pages and maps each page back to
 * an item by modulo before asking the subclass for a view. Each view is added to the container,
 * serves as its own page key and is removed on destroy.
 */
package com.lanlelio.library.android.ui.view.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class MstPagerAdapter <T>
        extends PagerAdapter {

    //数据集
    public List<T> items;
    //Item点击监听器
    public PagerItemViewOnClickListener onItemClickListener;
    //是否启动循环
    public boolean loopEnabled;
    //是否每次都强制刷新
    public boolean forceRefresh;

    public int getDataSize(){return items == null ? 0: items.size();}

    public boolean isLoopEnabled() {return loopEnabled;}

    public void callbackItemViewClick(View view, int position){
        if (onItemClickListener != null){
            onItemClickListener.onItemClick(view, position);
        }
    }

    //销毁Item
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {container.removeView( (View) object); }

    @Override
    public int getCount() {return getDataSize() > 1 && isLoopEnabled() ? Integer.MAX_VALUE : getDataSize();}

    @Override
    public int getItemPosition(@NonNull Object object) {return forceRefresh ? PagerAdapter.POSITION_NONE : PagerAdapter.POSITION_UNCHANGED;}

    //实例化Item
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Example: with 3 items and looping, page 7 gives realPosition 7 % 3 = 1; without looping
        // both positions are equal.
        View view = onCreateItemView(container, position, isLoopEnabled() ? position % getDataSize() : position);
        container.addView(view);
        return view;
    }

    public abstract View onCreateItemView(ViewGroup container, int position, int realPosition);

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {return view == object;}
}
