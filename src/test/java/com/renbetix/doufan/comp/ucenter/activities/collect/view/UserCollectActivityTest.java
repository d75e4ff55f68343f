package com.renbetix.doufan.comp.ucenter.activities.collect.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;

import androidx.recyclerview.widget.RecyclerView;

import app.dorriro.auth.AuthManager;
import app.model.goods.GoodsItem;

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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserCollectActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    public String token;

    @Before
    public void signIn() {
        backend.signInApp("collect-test");
        token = AuthManager.getInstance(RuntimeEnvironment.getApplication()).getSession().getUserToken();
    }

    private void addFavorite(String mallId, String goodsId) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.server.baseUrl()
                + "api/favorites/add?mall_id=" + mallId + "&goods_id=" + goodsId + "&auth_token=" + token).openConnection();
        c.setRequestMethod("POST");
        c.getInputStream().readAllBytes();
    }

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
        addFavorite("1", "640001");
        addFavorite("2", "100023");
        UserCollectActivity activity = open();
        assertEquals(2, activity.adapter.getItems().size());
        assertEquals("不锈钢保温杯 500ml", titleAt(activity, 0));
        assertEquals("加厚纯棉毛巾 3条装", titleAt(activity, 1));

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
        FakeCalendarProvider calendar = Robolectric.setupContentProvider(FakeCalendarProvider.class, "com.android.calendar");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        addFavorite("3", "E9xk2");
        UserCollectActivity activity = open();

        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        backend.settle();
        Dialog pop = ShadowDialog.getLatestDialog();
        pop.findViewById(R.id.buy_button).performClick();
        backend.settle();

        List<ContentValues> events = calendar.rows("events");
        assertEquals(1, events.size());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), events.get(0).getAsString("customAppPackage"));
    }
}
