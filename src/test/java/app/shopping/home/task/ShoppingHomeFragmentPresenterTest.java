/*
 * Builds MainActivity, settles the backend, and inspects the shopping tab's views by resource id.
 * The malls list is compared with the "malls" array in the backend's shop data. The first campaign
 * is checked for its title and link, and the favourites bar for whether it shows given the sign-in
 * state. firstCampaign reads the view holder stored as a tag under R.id.info on the first campaign
 * child. Two further tests check that the home cached on the first start shows when the server is
 * down, and that after recreation only the shopping tab is visible.
 */
package app.shopping.home.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendRule;
import backend.FavoriteApi;

import com.renbetix.doufan.R;
import com.renbetix.doufan.comp.main.activities.main.MainActivity;
import com.renbetix.doufan.comp.main.activities.main.view.shopping.view.widget.ShoppingHomeCollectBar;
import com.renbetix.doufan.comp.main.activities.main.view.shopping.view.widget.campaign.ShoppingHomePromCampaignView;
import com.renbetix.doufan.comp.ucenter.activities.collect.view.UserCollectActivity;
import com.renbetix.doufan.comp.web.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The shopping tab, the main screen's first tab, loads its home from api/shopping/index.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingHomeFragmentPresenterTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void tabShowsMallsAndCampaignsAndBuyOpensTheCampaignLink() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        backend.settle();

        RecyclerView malls = activity.findViewById(R.id.shop_home_velrono_list);
        // The row count must equal the size of the data array, so every mall in the data is bound.
        assertEquals(backend.server.data("shop").getAsJsonArray("malls").size(), malls.getAdapter().getItemCount());
        ShoppingHomePromCampaignView.CampaignItemHolder campaign = firstCampaign(activity);
        assertEquals("每日9.9包邮", campaign.titleText.getText().toString());
        // signed out: the favourites bar stays hidden
        ShoppingHomeCollectBar collectBar = activity.findViewById(R.id.shop_home_collect_bar);
        assertFalse(collectBar.isContentShowing());

        campaign.buyButton.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://activity.app.example/campaign/99", opened.getStringExtra("url"));
    }

    @Test
    public void signedInTheFavouritesBarCountsTheFavouritesAndOpensTheList() {
        // The favourite is put straight into the backend's store for the signed-in user before
        // MainActivity starts. The first load therefore sees exactly one favourite, which the text
        // below reports as 1.
        FavoriteApi.Favorite favorite = new FavoriteApi.Favorite();
        favorite.fid = "1";
        favorite.addedAt = System.currentTimeMillis();
        FavoriteApi.favorites(backend.signInApp("alice")).add(favorite);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        backend.settle();

        ShoppingHomeCollectBar collectBar = activity.findViewById(R.id.shop_home_collect_bar);
        assertTrue(collectBar.isContentShowing());
        assertEquals("你有1件收藏商品正在比价，降价提醒你", collectBar.descText.getText().toString());
        collectBar.contentView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserCollectActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void secondStartShowsTheCachedHomeWhenTheReloadFails() {
        // The first start loads the home and is then destroyed. Stopping the server makes the
        // second start's reload fail, so the campaign it shows can only come from what the first
        // start kept.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        backend.settle();
        first.pause().stop().destroy();
        backend.server.stop();

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        backend.settle();

        ShoppingHomePromCampaignView.CampaignItemHolder campaign = firstCampaign(second);
        assertTrue(campaign.root.isShown());
        assertEquals("每日9.9包邮", campaign.titleText.getText().toString());
    }

    private static ShoppingHomePromCampaignView.CampaignItemHolder firstCampaign(MainActivity activity) {
        ShoppingHomePromCampaignView campaigns = activity.findViewById(R.id.shop_home_prom_campaigns);
        // The holder is found through a view tag. If the first child carries no such tag, this
        // cast gives null and the caller's field access throws.
        return (ShoppingHomePromCampaignView.CampaignItemHolder) campaigns.getChildAt(0).getTag(R.id.info);
    }

    @Test
    public void recreatedMainShowsOnlyTheShoppingTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        backend.settle();
        // Switches to the user tab and runs pending transactions so that both tab fragments exist
        // before recreation. Afterwards, the restored manager must have the shopping fragment
        // shown and the user fragment hidden, both found by the "main_tab_" tag plus the tab
        // constant.
        main.get().selectTab(MainActivity.TAB_USER);
        main.get().getSupportFragmentManager().executePendingTransactions();
        backend.settle();

        main.recreate();
        backend.settle();

        FragmentManager fragments = main.get().getSupportFragmentManager();
        assertFalse(fragments.findFragmentByTag("main_tab_" + MainActivity.TAB_SHOPPING).isHidden());
        assertTrue(fragments.findFragmentByTag("main_tab_" + MainActivity.TAB_USER).isHidden());
    }
}
