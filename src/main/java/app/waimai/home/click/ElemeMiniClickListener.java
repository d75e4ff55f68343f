/*
 * Each click asks the fragment for its current presenter and calls openMiniApp, ignoring the
 * clicked view.
 */
package app.waimai.home.click;

import app.waimai.share.WaimaiSharePresenter;

import android.view.View;

import com.renbetix.doufan.comp.main.activities.main.view.waimai.view.WaimaiHomeFragment;

public class ElemeMiniClickListener implements View.OnClickListener {
    public final WaimaiHomeFragment fragment;

    public ElemeMiniClickListener(WaimaiHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment is held, not the presenter, so the lookup happens on every click.
        final WaimaiSharePresenter presenter = fragment.getController();
        presenter.openMiniApp();
    }
}
