/*
 * Builds a screen that lists FAQ titles and items in a vertical RecyclerView held inside a
 * LeafView, which switches between loading, content and failed states. The two onCreate hooks
 * override MonsterBaseActivity: one attaches a KefuController, the other builds the views and
 * wires click listeners. The show methods change the LeafView state and the clickable frame
 * together, so the frame is hidden while loading and shown with content. getListing and the static
 * getListener expose the list and the optional Listener to other classes.
 */
package com.renbetix.doufan.comp.my.activities.kefu;

import app.common.util.ViewUtils;
import app.shop.core.comp.my.activities.kefu.BackClickListener;
import app.shop.core.comp.my.activities.kefu.FrameClickListener;
import app.shop.core.comp.my.activities.kefu.KefuController;
import app.shop.core.comp.my.activities.kefu.data.model.KefuFaqItem;
import app.shop.core.comp.my.activities.kefu.data.model.KefuFaqTitle;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderex.library.android.structure.mvc.abs.view.MonsterBaseActivity;
import com.zenderex.library.android.ui.view.recycler.adapter.MonsterRecyclerSimpleAdapter;
import com.zenderex.library.android.widget.leaf.LeafView;
import com.renbetix.doufan.comp.common.ui.DofanListing;
import com.renbetix.doufan.comp.my.activities.kefu.viewer.adapter.KefuFaqDecoration;
import com.renbetix.doufan.comp.my.activities.kefu.viewer.adapter.KefuFaqItemViewHolder;
import com.renbetix.doufan.comp.my.activities.kefu.viewer.adapter.KefuFaqTitleViewHolder;

public class KefuActivity extends MonsterBaseActivity<KefuController>
{
    /**
     * Its content switch view is the RecyclerView used for the list, so switching to content
     * reveals the FAQ list.
     */
    public LeafView                 leafView;
    public DofanListing             listing;
    public MonsterRecyclerSimpleAdapter adapter;
    
    /**
     * Hidden by showLoading and shown by showContent; showFailed does not touch it, so after a
     * failure that follows a loading call it stays hidden.
     */
    public FrameLayout              clickableFrame;
    
    /**
     * Stays null until setListener is called.
     */
    public Listener                 listener;
    
    public void showLoading()
    {
        leafView.switchLoading();
        ViewUtils.hide(clickableFrame);
    }
    
    public void showContent()
    {
        leafView.switchContent();
        
        ViewUtils.show(clickableFrame);
    }
    
    /**
     * Leaves clickableFrame as the previous call set it, so a failure right after loading keeps
     * the frame hidden.
     */
    public void showFailed()
    {
        leafView.switchFailed();
    }
    
    @Override
    public void onCreateContentViewController() 
    {
        KefuController controller = new KefuController(this);
        addViewController(controller);
    }
    
    @Override
    public void onCreateContentView(Bundle savedInstanceState)
    {
        // 挂载 leafview
        leafView = ViewUtils.createLeafView(this, 2131427388, 2131231193);
        // This must run before the findViewById calls below, because they search the views
        // installed here.
        setContentView(leafView);
        
        // 绑定 back 按钮
        ImageView backImageView = findViewById(2131230846);
        backImageView.setOnClickListener(new BackClickListener(this));
        
        // 绑定 listing 组件需要的数据 adapter以及 recyclerview adapter
        RecyclerView recyclerView = (RecyclerView) leafView.getContentSwitchView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MonsterRecyclerSimpleAdapter();
        // Each model class gets its own view type number and holder class, so titles and items in
        // one list are bound by different holders.
        adapter.registerItemType(KefuFaqTitle.class, 1, KefuFaqTitleViewHolder.class);
        adapter.registerItemType(KefuFaqItem.class, 2, KefuFaqItemViewHolder.class);
        recyclerView.setAdapter(adapter);
        
        recyclerView.addItemDecoration(new KefuFaqDecoration(this));
        
        listing = new DofanListing(this, recyclerView, adapter);
        // Swipe refresh is turned off because this list is loaded without pull-to-refresh.
        listing.swipeRefreshEnabled = false;
        
        clickableFrame = findViewById(2131231200);
        clickableFrame.setOnClickListener(new FrameClickListener(this));
    }
    
    /**
     * Static accessor; it returns null when setListener has not been called.
     */
    public static Listener getListener(KefuActivity activity) {
        return activity.listener;
    }
    
    public DofanListing getListing() {
        return listing;
    }
    
    public void setListener(Listener l) {
        listener = l;
    }
    
    public interface Listener
    {
        void onAction();
    }
}
