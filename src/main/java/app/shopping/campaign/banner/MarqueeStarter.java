package app.shopping.campaign.banner;

import com.renbetix.doufan.comp.main.activities.main.view.shopping.view.widget.ShoppingHomeBannersView;

/**
 * Posted after the marquee text is set, so the marquee starts once the text view is laid out.
 */
public class MarqueeStarter implements Runnable {
    public final ShoppingHomeBannersView bannersView;

    public MarqueeStarter(ShoppingHomeBannersView bannersView) {
        this.bannersView = bannersView;
    }

    @Override
    public void run() {
        bannersView.startMarqueeIfNeed();
    }
}
