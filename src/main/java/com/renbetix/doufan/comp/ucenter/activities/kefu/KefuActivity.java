/*
 * Builds the Kefu screen. A LeafView wraps the kefu_activity layout with kefu_recycler as its
 * content view, and that recycler shows KefuTextHolder items as titles and KefuFaqItem items as
 * expandable rows. Load-more is off on its DofanListing. A header text and a floating contact
 * layout sit outside the list: the contact layout is made invisible while loading and shown with
 * the content, and bindHeader fills the header. onCreateContentViewController installs a
 * KefuPresenter built with this activity, and an optional Listener can be stored with setListener
 * and read back through listenerOf.
 */
package com.renbetix.doufan.comp.ucenter.activities.kefu;

import app.common.CommonUtils;
import app.kefu.controller.KefuCloseClickListener;
import app.kefu.controller.KefuContactClickListener;
import app.kefu.controller.KefuPresenter;
import app.kefu.controller.KefuTaxClickListener;
import app.kefu.controller.model.KefuFaqItem;
import app.kefu.controller.model.KefuInfo;
import app.kefu.controller.model.KefuTextHolder;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlelio.library.android.structure.mvc.abs.view.MstBaseActivity;
import com.lanlelio.library.android.structure.mvc.intfc.MstViewController;
import com.lanlelio.library.android.ui.view.recycler.adapter.MstRecyclerSimpleAdapter;
import com.lanlelio.library.android.widget.leaf.LeafView;
import com.renbetix.doufan.comp.common.ui.DofanListing;
import com.renbetix.doufan.comp.ucenter.activities.kefu.viewer.adapter.KefuFaqDecoration;
import com.renbetix.doufan.comp.ucenter.activities.kefu.viewer.adapter.KefuFaqItemViewHolder;
import com.renbetix.doufan.comp.ucenter.activities.kefu.viewer.adapter.KefuFaqTitleViewHolder;
import com.renbetix.doufan.R;

public class KefuActivity extends MstBaseActivity<KefuPresenter> {
    /**
     * Static form of getController; it yields the KefuPresenter once onCreateContentViewController
     * has installed it.
     */
    public static MstViewController controllerOf(KefuActivity activity){
        return activity.getController();
    }

    public static Listener listenerOf(KefuActivity activity){
        // Returns null until setListener has been called.
        return activity.listener;
    }

    /**
     * No-argument callback; this class only stores it and never calls onTriggered itself.
     */
    public static interface Listener{
        public void onTriggered();
    }

    public LeafView leafView;

    public void showLoading(){
        leafView.switchLoading();
        CommonUtils.invisibleView(floatingLayout);
    }
    /**
     * Contact layout visibility is left untouched here, so after showLoading it stays invisible on
     * failure.
     */
    public void showFailed(){
        leafView.switchFailed();
    }
    public void showContent(){
        leafView.switchContent();
        CommonUtils.showView(floatingLayout);
    }

    public MstRecyclerSimpleAdapter adapter;
    public DofanListing listing;
    public DofanListing getListing() {
        return listing;
    }
    @Override
    public void onCreateContentView(Bundle savedInstanceState) {
        // The content view here is the recycler itself, which is why it is fetched below through
        // getContentSwitchView rather than findViewById.
        leafView = CommonUtils.createLeafView(this, R.layout.kefu_activity, R.id.kefu_recycler);
        setContentView(leafView);

        ImageView closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(new KefuCloseClickListener(this));

        headerText = findViewById(R.id.kefu_header_text);
        headerText.setOnClickListener(new KefuTaxClickListener(this));

        // The cast assumes the kefu_recycler view is a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) leafView.getContentSwitchView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MstRecyclerSimpleAdapter();
        adapter.registerType(KefuTextHolder.class, 1, KefuFaqTitleViewHolder.class);
        adapter.registerType(KefuFaqItem.class, 2, KefuFaqItemViewHolder.class);
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new KefuFaqDecoration(this));

        listing = new DofanListing(this, recyclerView, adapter);
        // Only this screen turns load-more off; the invite screen keeps the DofanListing default.
        listing.loadMoreEnabled = false;

        // Assigned here because showLoading and showContent pass it to CommonUtils, so those must
        // run only after onCreateContentView.
        floatingLayout = findViewById(R.id.kefu_contact_layout);
        floatingLayout.setOnClickListener(new KefuContactClickListener(this));
    }

    public FrameLayout floatingLayout;
    public TextView headerText;

    @Override
    public void onCreateContentViewController() {
        setController(new KefuPresenter(this));
    }

    public void bindHeader(KefuInfo kefuInfo){
        // Returns without change if the views are not created yet or no info is given, so the
        // header keeps its previous text and visibility.
        if(null == headerText || null == kefuInfo)
            return;

        // The local variable shadows the field, so the view is reached through this.headerText
        // below.
        String headerText = kefuInfo.getTitleBarRightText();
        this.headerText.setText(headerText);
        // The cast selects the CharSequence overload; empty title text makes the header invisible
        // and any other text shows it again.
        if(CommonUtils.isEmpty((CharSequence) headerText))
            CommonUtils.invisibleView(this.headerText);
        else
            CommonUtils.showView(this.headerText);
    }

    public Listener listener;
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
