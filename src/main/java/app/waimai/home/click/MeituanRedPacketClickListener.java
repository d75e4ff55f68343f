package app.waimai.home.click;

import app.waimai.share.WaimaiSharePresenter;

import android.view.View;

import com.renbetix.doufan.comp.main.activities.main.view.waimai.view.WaimaiHomeFragment;

/**
 * Sends a click on the Meituan red packet button to the fragment's presenter.
 */
public class MeituanRedPacketClickListener implements View.OnClickListener {
    public final WaimaiHomeFragment fragment;

    public MeituanRedPacketClickListener(WaimaiHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The cast throws at runtime if the fragment's controller is not a WaimaiSharePresenter.
        final WaimaiSharePresenter presenter = fragment.getController();
        presenter.onMeituanRedPacketClick(v);
    }
}
