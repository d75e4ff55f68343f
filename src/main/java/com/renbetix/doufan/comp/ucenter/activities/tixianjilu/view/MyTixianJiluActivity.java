/*
 * Shows a list of RecordItem rows in a vertical RecyclerView inside a LeafView that switches
 * between loading, content and failed states, plus an optional clickable banner above the list.
 * onCreateContentView builds the view tree, the adapter, the row spacing and a DofanListing.
 * onCreateContentViewController then creates a RecordsPresenter given this activity, which can
 * reach the list through getListing and change the screen through the public show methods.
 */
package com.renbetix.doufan.comp.ucenter.activities.tixianjilu.view;

import app.common.CommonUtils;
import app.model.link.TextLink;
import app.main.core.modules.ucenter.activities.withdrawrecords.model.RecordItem;
import app.main.core.modules.ucenter.activities.withdrawrecords.controller.RecordsPresenter;
import app.main.core.modules.ucenter.activities.withdrawrecords.listener.BackClickListener;
import app.main.core.modules.ucenter.activities.withdrawrecords.listener.WithdrawClickListener;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlelio.library.android.structure.mvc.abs.view.MstBaseActivity;
import com.lanlelio.library.android.structure.mvc.intfc.MstViewController;
import com.lanlelio.library.android.ui.view.recycler.adapter.MstRecyclerSimpleAdapter;
import com.lanlelio.library.android.widget.leaf.LeafView;
import com.renbetix.doufan.comp.common.ui.DofanListing;
import com.renbetix.doufan.R;

public class MyTixianJiluActivity extends MstBaseActivity<RecordsPresenter> {

    public LeafView leafView;
    public MstRecyclerSimpleAdapter adapter;
    public DofanListing listing;

    /**
     * Static accessor that returns the controller set in onCreateContentViewController, typed as
     * the generic MstViewController.
     */
    public static MstViewController getControllerOf(MyTixianJiluActivity activity) {
        return activity.getController();
    }

    public void showLoading() {
        leafView.switchLoading();
    }

    public void showContent() {
        leafView.switchContent();
    }

    public void showFailed() {
        leafView.switchFailed();
    }

    @Override
    public void onCreateContentView(Bundle savedInstanceState) {
        // The layout and the list id go to the LeafView, and the cast below expects its content
        // switch view to be the RecyclerView.
        leafView = CommonUtils.createLeafView(this, R.layout.my_tixian_jilu, R.id.records_list);
        this.setContentView(leafView);

        ImageView backView = (ImageView) this.findViewById(R.id.close);
        backView.setOnClickListener(new BackClickListener(this));

        RecyclerView recyclerView = (RecyclerView)leafView.getContentSwitchView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        adapter = new MstRecyclerSimpleAdapter();
        // Rows whose data is a RecordItem are bound by MyTixianJiluViewHolder, and no other data
        // class has a holder registered here.
        adapter.registerType(RecordItem.class, 1, MyTixianJiluViewHolder.class);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new MyTixianJiluDecoration(this));

        // Created last, after the adapter is attached and decorated, because DofanListing receives
        // both the RecyclerView and the adapter.
        listing = new DofanListing(this, recyclerView, adapter);
    }

    @Override
    public void onCreateContentViewController() {
        RecordsPresenter presenter = new RecordsPresenter(this);
        setController(presenter);
    }

    public DofanListing getListing() {
        return listing;
    }

    public void showBanner(TextLink data) {
        // A null link yields a null title, so getText is never called on null, and the emptiness
        // check on the title decides whether the banner shows.
        String title = data == null ? null : data.getText();
        TextView bannerView = (TextView)this.findViewById(R.id.records_tips);
        if (CommonUtils.isEmpty(title)) {
            CommonUtils.hideView(bannerView);
        } else {
            bannerView.setText(title);
            // The listener and visibility are set on every call, so a later call replaces the link
            // from an earlier one.
            bannerView.setOnClickListener(new WithdrawClickListener(this, data));
            CommonUtils.showView(bannerView);
        }
    }
}
