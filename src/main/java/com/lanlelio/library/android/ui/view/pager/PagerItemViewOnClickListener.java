/*
 * Callback receiving the clicked page view and the position passed with it.
 */
package com.lanlelio.library.android.ui.view.pager;

import android.view.View;

public interface PagerItemViewOnClickListener {
    void onItemClick(View view, int position);
}
