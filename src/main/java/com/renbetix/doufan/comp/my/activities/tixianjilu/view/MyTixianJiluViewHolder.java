/*
 * Binds one TixianJiluItem to a row with a title, description, status, time and optional note.
 * onInitItemView looks up the five TextViews once per holder, and onInvalidateItemView fills them
 * on each bind, hiding the note view when the item has no note.
 */
package com.renbetix.doufan.comp.my.activities.tixianjilu.view;

import a.c.a.ViewUtils;
import a.e.a.a.d.b.a.a.RecyclerItemData;
import a.g.a.b.d.a.e.a.TixianJiluItem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.loader.R;

import com.zenderex.library.android.ui.view.recycler.vh.MonsterRecyclerBaseViewHolder;

public class MyTixianJiluViewHolder extends MonsterRecyclerBaseViewHolder {
    public TextView titleView;
    public TextView descView;
    public TextView statusView;
    public TextView timeView;
    public TextView noteView;

    public MyTixianJiluViewHolder(@NonNull ViewGroup parent) {
        super(parent, 2131427441);
    }

    @Override
    public void onInitItemView(View referer) {
        titleView = referer.findViewById(R.id.title);
        descView = referer.findViewById(2131231158);
        statusView = referer.findViewById(2131231020);
        timeView = referer.findViewById(R.id.time);
        noteView = referer.findViewById(2131231045);
    }

    @Override
    public void onInvalidateItemView(RecyclerItemData data) {
        // The cast assumes that only TixianJiluItem data is registered for this holder, as
        // MyTixianJiluActivity does.
        TixianJiluItem item = (TixianJiluItem) data.data;

        titleView.setText(item.getTitle());
        descView.setText(item.getDesc());
        statusView.setText(item.getStatus());
        timeView.setText(item.getTime());

        // Both branches set the visibility, so a recycled holder that hid the note for one item
        // shows it again for the next item that has one.
        if (ViewUtils.isEmpty(item.getNote())) {
            ViewUtils.hide(noteView);
        } else {
            noteView.setText(item.getNote());
            ViewUtils.show(noteView);
        }
    }
}
