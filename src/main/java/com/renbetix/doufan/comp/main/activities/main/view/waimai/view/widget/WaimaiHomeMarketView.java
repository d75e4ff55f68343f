/*
 * Shows two mall summary rows, top and bottom, each with an order count and an amount. The rows
 * are filled from the first two entries of a WaimaiHomeStruct's mall list. The row views are found
 * after inflation, so refresh only binds them once the layout has finished inflating. A missing
 * entry is bound as a new MallEntry, so the row is still bound instead of being skipped.
 */
package com.renbetix.doufan.comp.main.activities.main.view.waimai.view.widget;

import app.common.CommonUtils;
import app.waimai.home.model.MallEntry;
import app.waimai.home.model.WaimaiHomeStruct;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renbetix.doufan.R;

import java.util.List;

public class WaimaiHomeMarketView extends LinearLayout {
    public View topItemView;
    public View bottomItemView;

    public WaimaiHomeMarketView(@NonNull Context context) {
        super(context);
    }

    public WaimaiHomeMarketView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WaimaiHomeMarketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WaimaiHomeMarketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override public void onFinishInflate() {
        // Children are looked up here rather than in the constructors because they exist only
        // after inflation from XML has finished.
        super.onFinishInflate();
        topItemView = findViewById(R.id.waimai_home_item_top);
        bottomItemView = findViewById(R.id.waimai_home_item_bottom);
        findViewById(R.id.my_account_item_group_self_service_layout);
        findViewById(R.id.my_account_item_group_delivery_service_layout);
    }

    /**
     * A null row view is skipped; a null item becomes a new MallEntry so both text fields are
     * still set.
     */
    public final void bindItem(View itemView, MallEntry item) {
        if (itemView == null) {
            return;
        }
        if (item == null) {
            item = new MallEntry();
        }
        TextView countView = itemView.findViewById(R.id.tv_count);
        countView.setText(item.getOrderCount());
        TextView moneyView = itemView.findViewById(R.id.tv_money);
        moneyView.setText(item.getAmount());

    }
    // -----------------------------------------------------------------------------------------------------------------
    // PRESENTER
    public void refresh(WaimaiHomeStruct data) {
        List<MallEntry> itemList = data == null ? null : data.getMalls();
        // Indexes 0 and 1 are read without a size check; with a one-entry list, item1 is null and
        // the bottom row gets a new MallEntry.
        MallEntry item0 = CommonUtils.getListElementOrNull(itemList, 0);
        bindItem(topItemView, item0);
        MallEntry item1 = CommonUtils.getListElementOrNull(itemList, 1);
        bindItem(bottomItemView, item1);
    }
}
