/*
 * Receives clicks on pager page views with the clicked position.
 */
package com.zenderex.library.android.ui.view.pager;

import android.view.View;

public interface PagerItemViewOnClickListener {
    void onItemViewClick(View view, int position);
}
