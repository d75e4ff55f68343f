/*
 * Builds a home fragment with two mall summary rows, two groups of action buttons and an optional
 * underlined link text, and refreshes them from a WaimaiHomeStruct. A WaimaiSharePresenter built
 * on this fragment is the controller, and refresh is the entry point for incoming data. refresh
 * passes the same struct to the market view and to the link text. Click handling lives in separate
 * listener classes that each receive this fragment. The refresh helpers skip a view that is still
 * null, so a call before onCreateContentView does nothing.
 */
package com.renbetix.doufan.comp.main.activities.main.view.waimai.view;

import app.common.CommonUtils;
import app.display.density.DensityUtils;
import app.waimai.home.model.WaimaiHomeStruct;
import app.waimai.share.WaimaiSharePresenter;
import app.waimai.home.click.MeituanRedPacketClickListener;
import app.waimai.home.click.MeituanShareClickListener;
import app.waimai.home.click.ElemeMiniClickListener;
import app.waimai.home.click.ElemeCouponClickListener;
import app.waimai.home.click.ElemeShareClickListener;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlelio.library.android.structure.mvc.abs.view.MstBaseFragment;
import com.renbetix.doufan.R;
import com.renbetix.doufan.comp.main.activities.main.view.waimai.view.widget.WaimaiHomeMarketView;

                                                                                                         public class WaimaiHomeFragment extends MstBaseFragment<WaimaiSharePresenter> {
                                                                                                                     /**
                                                                                                                      * Kept as fields because refresh runs after view
                                                                                                                      * creation and needs them; both are null until
                                                                                                                      * onCreateContentView runs.
                                                                                                                      */
                                                                                                                     public                                   WaimaiHomeMarketView mMarketView;
                                                                                                                     public                                   TextView             mTvElemeMini;
                                                                                                         // -----------------------------------------------------------------------------------------------------------------
                                                                                                         // UI
    @Override public void onCreateContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_waimai_home);
        FrameLayout topLayout = (FrameLayout) findViewById(R.id.waimai_home_layout_top);
        // Pads the top bar by the status bar height so its content starts below the status bar
        // area.
        topLayout.setPadding(0, CommonUtils.getStatusBarHeight(getActivity()), 0, 0);
        mMarketView = (WaimaiHomeMarketView) findViewById(R.id.waimai_home_group_mall);
        // Eleme buttons
        View elemeLayout = findViewById(R.id.my_account_item_group_self_service_layout);
        // Both button groups reuse one item layout with the same child ids, so each lookup is
        // scoped to its group view; a fragment-wide lookup would find the first group's child both
        // times.
        TextView tvElemeCoupon = elemeLayout.findViewById(R.id.my_account_item_tv_chat);
        tvElemeCoupon.setOnClickListener(new ElemeCouponClickListener(this));
        TextView tvElemeShare = elemeLayout.findViewById(R.id.my_account_item_tv_call_phone);
        tvElemeShare.setOnClickListener(new ElemeShareClickListener(this));
        // Meituan buttons
        View meituanLayout = findViewById(R.id.my_account_item_group_delivery_service_layout);
        TextView tvMeituanRedPacket = meituanLayout.findViewById(R.id.my_account_item_tv_chat);
        tvMeituanRedPacket.setOnClickListener(new MeituanRedPacketClickListener(this));
        TextView tvMeituanShare = meituanLayout.findViewById(R.id.my_account_item_tv_call_phone);
        tvMeituanShare.setOnClickListener(new MeituanShareClickListener(this));
        // eleme mini
        mTvElemeMini = (TextView) findViewById(R.id.tv_eleme_mini);
        mTvElemeMini.setOnClickListener(new ElemeMiniClickListener(this));
    }

    @Override public void onCreateContentViewController() {
        setContentController(new WaimaiSharePresenter(this));
    }
    // -----------------------------------------------------------------------------------------------------------------
    private void refreshMarketView(WaimaiHomeStruct data) {
        if (mMarketView != null) {
            mMarketView.refresh(data);
        }
    }

    private void refreshElemeMiniView(WaimaiHomeStruct data) {
        if (mTvElemeMini == null) {
            return;
        }
        // Null data and a null text both collapse to an empty string, so one blank branch covers
        // every missing case.
        String miniText = data == null ? "" : data.getMiniappText();
        if (miniText == null) {
            miniText = "";
        }
        if (CommonUtils.isEmpty(miniText)) {
            // For blank text the view turns invisible rather than gone, stops taking clicks, and
            // keeps a fixed 12dp height so the spacing around it stays.
            mTvElemeMini.setText("");
            CommonUtils.invisibleView(mTvElemeMini);
            mTvElemeMini.setClickable(false);
            CommonUtils.setViewHeight(mTvElemeMini, DensityUtils.dpToPx(getActivity(), 12.0F));

        } else {
            SpannableString span = new SpannableString(miniText);
            // Underlines the whole text; for "abc" the span covers 0 to 3, and EXCLUSIVE_EXCLUSIVE
            // keeps it from spreading to text inserted at either end.
            span.setSpan(new UnderlineSpan(), 0, CommonUtils.lengthOrZero(miniText), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvElemeMini.setText(span);
            mTvElemeMini.setClickable(true);
            // Restores the wrap-content height that the blank branch replaced with 12dp, so the
            // view grows back to fit the text.
            CommonUtils.setViewHeight(mTvElemeMini, ViewGroup.LayoutParams.WRAP_CONTENT);
            CommonUtils.showView(mTvElemeMini);
        }
    }
    // -----------------------------------------------------------------------------------------------------------------
    // PRESENTER
    public void refresh(WaimaiHomeStruct data) {
        // Null data is passed through; both helpers treat it as empty rather than failing.
        refreshMarketView(data);
        refreshElemeMiniView(data);
    }
}
