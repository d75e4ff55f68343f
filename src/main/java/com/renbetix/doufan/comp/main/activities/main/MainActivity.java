/*
 * Hosts three tab pages in one container and switches between them by hiding the current page and
 * showing or adding the chosen one in a single fragment transaction. onCreateContentView wires the
 * bar's tab views to onClick, which turns the clicked view into its index and calls selectTab.
 * selectTab keeps pages and currentTab in step with what the fragment manager holds. Pages are
 * tagged "main_tab_" plus their index, so pages that the fragment manager restores after the
 * activity is recreated are found and reused instead of being added a second time.
 */
package com.renbetix.doufan.comp.main.activities.main;

import app.shopping.home.presenter.ShoppingMainPresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlelio.library.android.structure.mvc.abs.view.MstBaseActivity;
import com.renbetix.doufan.R;
import com.renbetix.doufan.comp.main.activities.main.view.shopping.view.ShoppingHomeFragment;
import com.renbetix.doufan.comp.main.activities.main.view.user.UserHomeFragment;
import com.renbetix.doufan.comp.main.activities.main.view.waimai.view.WaimaiHomeFragment;

/**
 * 首页: 购物, 外卖, 我的 three tab pages over a bottom bar. The chosen page is shown and the
 * others hidden, so each page hears through onHiddenChanged whether it is visible.
 */
public class MainActivity extends MstBaseActivity<ShoppingMainPresenter> implements View.OnClickListener {
    public static final int TAB_SHOPPING = 0;
    public static final int TAB_WAIMAI = 1;
    public static final int TAB_USER = 2;

    /**
     * Indexed by the TAB_ constants. A slot stays null until its tab is first selected, because
     * pages are created lazily.
     */
    public final Fragment[] pages = new Fragment[3];
    public View[] tabViews;
    /**
     * Stays -1 until the first selectTab. That is how selectTab tells its first call, after
     * creation or recreation, from later switches.
     */
    public int currentTab = -1;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreateContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        // The order must match TAB_SHOPPING, TAB_WAIMAI, TAB_USER, because onClick uses the array
        // index as the tab number.
        tabViews = new View[]{findViewById(R.id.main_tab_shopping), findViewById(R.id.main_tab_waimai),
                findViewById(R.id.main_tab_user)};
        for (View tabView : tabViews) {
            tabView.setOnClickListener(this);
        }
        // With currentTab still -1, this first call also hides any restored pages other than the
        // shopping one.
        selectTab(TAB_SHOPPING);
    }

    @Override
    public void onCreateContentViewController() {
        setController(new ShoppingMainPresenter(this));
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] == view) {
                selectTab(i);
            }
        }
    }

    /**
     * 创建标签页
     */
    public Fragment createPage(int tab) {
        // Any value not listed, including TAB_SHOPPING or an out-of-range number, gets the
        // shopping page.
        switch (tab) {
            case TAB_WAIMAI:
                return new WaimaiHomeFragment();
            case TAB_USER:
                return new UserHomeFragment();
            default:
                return new ShoppingHomeFragment();
        }
    }

    public void selectTab(int tab) {
        // Tapping the tab already shown does nothing, so the page is neither re-added nor rebuilt.
        if (tab == currentTab) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (currentTab >= 0 && pages[currentTab] != null) {
            transaction.hide(pages[currentTab]);
        }
        // On the first call pages is still empty, even when the fragment manager has restored all
        // three pages and all of them are visible. Each restored page except the chosen tab is
        // found by its tag and hidden, so only one stays on screen.
        if (currentTab < 0) {
            for (int i = 0; i < pages.length; i++) {
                Fragment restored = fm.findFragmentByTag("main_tab_" + i);
                if (i != tab && restored != null) {
                    transaction.hide(restored);
                }
            }
        }
        Fragment page = pages[tab];
        if (page == null) {
            // a page restored by the fragment manager is reused
            page = fm.findFragmentByTag("main_tab_" + tab);
        }
        // Reached only when neither the array nor the manager has the page. The tag added here is
        // what lets a later recreation find it.
        if (page == null) {
            page = createPage(tab);
            transaction.add(R.id.main_container, page, "main_tab_" + tab);
        } else {
            transaction.show(page);
        }
        pages[tab] = page;
        // commitAllowingStateLoss lets a switch go through even after the activity's state was
        // saved. Such a switch can be lost if the activity is later restored from that state.
        transaction.commitAllowingStateLoss();

        currentTab = tab;
        // After each switch exactly one tab view is selected, and that drives the bar's highlight.
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == tab);
        }
    }
}
