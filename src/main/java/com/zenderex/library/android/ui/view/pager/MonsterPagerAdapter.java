/*
 * Base PagerAdapter whose pages are views built by a subclass through onCreateItemView and added
 * straight to the container, each page object being the view itself. With infinite set and more
 * than one item, the pager reports a huge count and maps each page position back onto the item
 * list by remainder.
 */
package com.zenderex.library.android.ui.view.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class MonsterPagerAdapter<T> extends PagerAdapter {

    public List<T> items;

    public boolean infinite; //是否可以无限滑动

    public PagerItemViewOnClickListener itemClickListener;

    public boolean itemsChanged;

    //数据相关
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public boolean isInfinite() {
        return infinite;
    }

    /**
     * The position is forwarded as passed, so callers decide whether it is a page position or a
     * data position.
     */
    public void callbackItemViewClick(View view, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemViewClick(view, position);
        }
    }

    //复写系统方法
    @Override
    public int getCount() {
        // One item or fewer never loops, so infinite mode with a single item behaves as a plain
        // one-page pager.
        if (getItemCount() > 1 && isInfinite()) {
            return Integer.MAX_VALUE;
        }
        return getItemCount();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The data position wraps: with 3 items, page position 7 gives 7 % 3 = 1; outside infinite
        // mode both positions are equal.
        View item = onCreateItemView(container, position, isInfinite() ? position % getItemCount() : position);
        container.addView(item);
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // While itemsChanged is true every existing page is reported as gone, so
        // notifyDataSetChanged makes the pager destroy and rebuild them; the flag is not cleared
        // here.
        return itemsChanged ? POSITION_NONE : POSITION_UNCHANGED;
    }

    //abstract
    public abstract View onCreateItemView(ViewGroup container, int itemViewPosition, int dataPosition);
}
