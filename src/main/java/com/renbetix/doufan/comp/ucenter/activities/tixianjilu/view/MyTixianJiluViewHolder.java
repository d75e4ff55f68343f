/*
 * Binds one RecordItem to a row built from the my_tixian_jilu_item layout. onInitItemView stores
 * the five text views in fields, and onInvalidateItemView writes the item's title, order number,
 * amount and time into them. The remark line appears only when the item's mall text is non-empty.
 */
package com.renbetix.doufan.comp.ucenter.activities.tixianjilu.view;

import app.common.CommonUtils;
import app.recycler.item.RecyclerItem;
import app.main.core.modules.ucenter.activities.withdrawrecords.model.RecordItem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.renbetix.doufan.R;

import com.lanlelio.library.android.ui.view.recycler.vh.MstRecyclerBaseViewHolder;

public class MyTixianJiluViewHolder extends MstRecyclerBaseViewHolder {

    public TextView titleView;
    public TextView subtitleView;
    public TextView amountView;
    public TextView timeView;
    public TextView remarkView;

    public MyTixianJiluViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.my_tixian_jilu_item);
    }

    @Override
    public void onInitItemView(View itemView) {
        titleView = (TextView)itemView.findViewById(R.id.title);
        subtitleView = (TextView)itemView.findViewById(R.id.record_order_no);
        amountView = (TextView)itemView.findViewById(R.id.record_amount);
        timeView = (TextView)itemView.findViewById(R.id.time);
        remarkView = (TextView)itemView.findViewById(R.id.record_mall);
    }

    @Override
    public void onInvalidateItemView(RecyclerItem item) {
        // The cast holds because the list adapter registers this holder only for RecordItem data.
        RecordItem data = (RecordItem)item.data;

        titleView.setText(data.getTitle());
        subtitleView.setText(data.getOrderNo());
        amountView.setText(data.getAmount());
        timeView.setText(data.getTime());

        String remark = data.getMall();
        // Both branches set visibility because holders are reused, so without showView a row that
        // once hid its remark would stay hidden for an item that has one.
        if (CommonUtils.isEmpty(remark)) {
            CommonUtils.hideView(remarkView);
        } else {
            remarkView.setText(remark);
            CommonUtils.showView(remarkView);
        }
    }

}
