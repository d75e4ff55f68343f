/*
 * Shows a vertical list of TixianJiluItem records inside a LeafView that switches between loading,
 * failed and content states. onCreateContentView builds the LeafView, takes its content view as
 * the RecyclerView, registers MyTixianJiluViewHolder for the items and wraps list and adapter in a
 * DofanListing. onCreateContentViewController attaches a MyTixianJiluPresenter given this
 * activity, which can reach the list through getListing and the state switches.
 */
package com.renbetix.doufan.comp.my.activities.tixianjilu.view;

import a.c.a.ViewUtils;
import a.g.a.b.d.a.e.a.TixianJiluItem;
import a.g.a.b.d.a.e.b.MyTixianJiluPresenter;
import a.g.a.b.d.a.e.c.BackClickListener;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderex.library.android.structure.mvc.abs.view.MonsterBaseActivity;
import com.zenderex.library.android.ui.view.recycler.adapter.MonsterRecyclerSimpleAdapter;
import com.zenderex.library.android.widget.leaf.LeafView;
import com.renbetix.doufan.comp.common.ui.DofanListing;

public class MyTixianJiluActivity extends MonsterBaseActivity<MyTixianJiluPresenter> {
    public LeafView leafView;
    public DofanListing listing;
    public MonsterRecyclerSimpleAdapter adapter;

    public DofanListing getListing() {
        return listing;
    }

    /**
     * The three state switches dereference leafView, so they only work after onCreateContentView
     * has assigned it.
     */
    public void showContent() {
        leafView.switchContent();
    }

    public void showFailed() {
        leafView.switchFailed();
    }

    public void showLoading() {
        leafView.switchLoading();
    }

    @Override
    public void onCreateContentView(Bundle savedInstanceState) {
        leafView = ViewUtils.createLeafView(this, 2131427442, 2131231019);
        // The LeafView becomes the whole content view, so the findViewById lookup below searches
        // inside it.
        setContentView(leafView);

        // back
        ((ImageView) findViewById(2131230846)).setOnClickListener(new BackClickListener(this));

        // list
        RecyclerView recyclerView = (RecyclerView) leafView.getContentSwitchView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MonsterRecyclerSimpleAdapter();
        adapter.register(TixianJiluItem.class, 1, MyTixianJiluViewHolder.class);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new MyTixianJiluDecoration(this));

        listing = new DofanListing(this, recyclerView, adapter);
    }

    @Override
    public void onCreateContentViewController() {
        // controller
        setController(new MyTixianJiluPresenter(this));
    }
}
