package app.waimai.home.click;

import app.waimai.share.WaimaiSharePresenter;

import android.view.View;

import com.renbetix.doufan.comp.main.activities.main.view.waimai.view.WaimaiHomeFragment;

/**
 * Sends a click to the fragment's presenter as a share action.
 */
public class HomeBClickListener implements View.OnClickListener {
    public final WaimaiHomeFragment fragment;

    public HomeBClickListener(WaimaiHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The cast throws at runtime if the fragment's controller is not a WaimaiSharePresenter.
        final WaimaiSharePresenter presenter = fragment.getController();
        presenter.onElemeShareClick(v);
    }
}
