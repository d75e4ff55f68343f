/*
 * Builds the invite screen. A LeafView wraps the activity_my_invite_info layout so the screen can
 * switch between loading, failed and content states. Inside it, a vertical RecyclerView shows
 * InviteInfo items through the rule holder and InviteUser items through the record holder.
 * onCreateContentView wires the close and invite buttons to listeners that receive this activity,
 * and wraps the recycler and adapter in a DofanListing. onCreateContentViewController installs an
 * InvitePresenter built with this activity, which can reach the views through the public fields,
 * the show methods and getListing.
 */
package com.renbetix.doufan.comp.ucenter.activities.invite.view;

import app.common.CommonUtils;
import app.ucenter.invite.presenter.InvitePresenter;
import app.ucenter.invite.listener.InviteCloseClickListener;
import app.ucenter.invite.listener.InviteRulesClickListener;
import app.ucenter.invite.model.bean.InviteInfo;
import app.ucenter.invite.model.bean.InviteUser;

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
import com.renbetix.doufan.comp.ucenter.activities.invite.view.widget.MyInviteItemDecoration;
import com.renbetix.doufan.comp.ucenter.activities.invite.view.widget.MyInviteRecordViewHolder;
import com.renbetix.doufan.comp.ucenter.activities.invite.view.widget.MyInviteRuleViewHolder;
import com.renbetix.doufan.R;

public class MyInviteInfoActivity extends MstBaseActivity<InvitePresenter> {
    /**
     * Static form of getController for callers that hold only the activity reference; it yields
     * the InvitePresenter once onCreateContentViewController has installed it.
     */
    public static MstViewController controllerOf(MyInviteInfoActivity activity){
        return activity.getController();
    }


    public LeafView leafView;
    /**
     * All three show methods only delegate to leafView, so they must not be called before
     * onCreateContentView assigns it.
     */
    public void showLoading(){
        leafView.switchLoading();
    }
    public void showFailed(){
        leafView.switchFailed();
    }
    public void showContent(){
        leafView.switchContent();
    }

    public MstRecyclerSimpleAdapter adapter;
    public DofanListing listing;
    public DofanListing getListing() {
        return listing;
    }
    @Override
    public void onCreateContentView(Bundle savedInstanceState) {
        // The second id names the view inside the layout that LeafView swaps against its loading
        // and failed states; the leaf view, not the raw layout, becomes the activity's content
        // view.
        leafView = CommonUtils.createLeafView(this, R.layout.activity_my_invite_info, R.id.invite_content_view);
        setContentView(leafView);

        ImageView closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(new InviteCloseClickListener(this));

        RecyclerView recyclerView = findViewById(R.id.invite_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MstRecyclerSimpleAdapter();
        // The numbers are view-type ids: each data class gets its own id and holder, so an item of
        // any other class has no holder registered on this adapter.
        adapter.registerType(InviteInfo.class, 1, MyInviteRuleViewHolder.class);
        adapter.registerType(InviteUser.class, 2, MyInviteRecordViewHolder.class);
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new MyInviteItemDecoration(this));

        // The listing shares the same recycler and adapter instances set up above, so it must be
        // created after both exist.
        listing = new DofanListing(this, recyclerView, adapter);

        inviteButton = findViewById(R.id.invite_button);
        inviteButton.setOnClickListener(new InviteRulesClickListener(this));
    }

    public TextView inviteButton;
    @Override
    public void onCreateContentViewController() {
        setController(new InvitePresenter(this));
    }
}
