/*
 * Tests the favourites screen against the in-memory backend for a signed-in user whose token comes
 * from the session. Favourites are added by direct HTTP calls to the server before the activity is
 * opened, and open() builds the activity and settles its loads. The tests cover newest-first order
 * and removal after confirming, the calendar reminder written when a favourite is bought, and a
 * row whose countdown ends being reloaded only once.
 */
package com.renbetix.doufan.comp.ucenter.activities.collect.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dorriro.auth.AuthManager;
import app.model.goods.GoodsItem;

import backend.Backend;
import backend.BackendRule;

import com.renbetix.doufan.R;
import com.renbetix.doufan.comp.common.calendar.FakeCalendarProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserCollectActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Taken after signInApp; addFavorite sends it as auth_token.
     */
    public String token;

    @Before
    public void signIn() {
        backend.signInApp("collect-test");
        token = AuthManager.getInstance(RuntimeEnvironment.getApplication()).getSession().getUserToken();
    }

    /**
     * Posts to the server's add endpoint over HTTP; reading the whole response waits until the
     * favourite is stored, so the next open() sees it.
     */
    private void addFavorite(String mallId, String goodsId) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.server.baseUrl()
                + "api/favorites/add?mall_id=" + mallId + "&goods_id=" + goodsId + "&auth_token=" + token).openConnection();
        c.setRequestMethod("POST");
        c.getInputStream().readAllBytes();
    }

    /**
     * setup() starts the activity's load, and settle waits for it so the adapter holds the list on
     * return.
     */
    private UserCollectActivity open() {
        UserCollectActivity activity = Robolectric.buildActivity(UserCollectActivity.class).setup().get();
        backend.settle();
        return activity;
    }

    private static String titleAt(UserCollectActivity activity, int index) {
        return ((GoodsItem) activity.adapter.getItems().get(index)).getTitle();
    }

    @Test
    public void listsFavouritesNewestFirstAndRemovesOneAfterConfirming() throws Exception {
        // The second favourite added must come first in the list, which shows the newest-first
        // order.
        addFavorite("1", "640001");
        addFavorite("2", "100023");
        UserCollectActivity activity = open();
        assertEquals(2, activity.adapter.getItems().size());
        assertEquals("不锈钢保温杯 500ml", titleAt(activity, 0));
        assertEquals("加厚纯棉毛巾 3条装", titleAt(activity, 1));

        // Position 1 holds the first favourite added; its button opens a confirm dialog, and the
        // removal happens only after the confirm tap and the settle.
        RecyclerView.ViewHolder row = activity.recyclerView.findViewHolderForAdapterPosition(1);
        row.itemView.findViewById(R.id.buy_or_cancel_tv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.audit_msg).performClick();
        backend.settle();

        assertEquals(1, activity.adapter.getItems().size());
        assertEquals("不锈钢保温杯 500ml", titleAt(activity, 0));
    }

    @Test
    public void buyingAPddFavouriteLeavesOneCalendarReminder() throws Exception {
        // Registers the fake provider under the calendar authority and grants both calendar
        // permissions, so the reminder code can read and write events.
        FakeCalendarProvider calendar = Robolectric.setupContentProvider(FakeCalendarProvider.class, "com.android.calendar");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        addFavorite("3", "E9xk2");
        UserCollectActivity activity = open();

        // Tapping the row loads its popup; the buy button there triggers the reminder.
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        backend.settle();
        Dialog pop = ShadowDialog.getLatestDialog();
        pop.findViewById(R.id.buy_button).performClick();
        backend.settle();

        List<ContentValues> events = calendar.rows("events");
        // Exactly one event must exist, and its customAppPackage must be this app's package name.
        assertEquals(1, events.size());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), events.get(0).getAsString("customAppPackage"));
    }

    @Test
    public void aRowsCountdownEndReloadsTheRowOnceWithoutAPopup() throws Exception {
        // A one-element array, so the lambda below can increment the count.
        int[] pops = {0};
        Backend.Handler pop = backend.server.routes.get("api/favorites/pop");
        // Wraps the existing pop handler so that each call is counted and then answered as before.
        backend.server.routes.put("api/favorites/pop", call -> {
            pops[0]++;
            return pop.handle(call);
        });
        // a first opening, so that the second one shows the row well before its end
        open();
        // compare_seconds is set to 3 before this favourite is added, so its countdown ends a few
        // seconds after the second opening.
        backend.server.data("favorites").addProperty("compare_seconds", 3);
        addFavorite("3", "E9xk2");
        UserCollectActivity activity = open();
        View countdown = activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.colect_countdown_text);
        assertEquals(View.VISIBLE, countdown.getVisibility());

        // getCompareEndTime is wall-clock milliseconds, so the test sleeps in real time until 100
        // ms past the end.
        Thread.sleep(((GoodsItem) activity.adapter.getItems().get(0)).getCompareEndTime() - System.currentTimeMillis() + 100);
        // Three rounds of one idle second followed by a settle give the reload, and any repeat of
        // it, time to run; the count must stay at 1.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            backend.settle();
        }

        assertEquals(1, pops[0]);
        assertNull(ShadowDialog.getLatestDialog());
        // The view holder is looked up again, because the reload may have bound the row to a new
        // view.
        countdown = activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.colect_countdown_text);
        assertEquals(View.GONE, countdown.getVisibility());
    }
}
