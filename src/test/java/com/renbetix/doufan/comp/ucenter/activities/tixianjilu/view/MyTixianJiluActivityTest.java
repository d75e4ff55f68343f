/*
 * One Robolectric test of the withdrawal records list against the backend rule. It seeds 25
 * settled 1.00 orders under the sign-in code "records-test", signs in, then calls the real-name
 * and cash-out paths over HTTP with the session's token, so the ledger holds 25 credits and one
 * withdrawal of 5.25. The activity is opened only afterwards, so its first load includes both
 * kinds of record; the test binds each row of the first page and then loads the next page.
 */
package com.renbetix.doufan.comp.ucenter.activities.tixianjilu.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dorriro.auth.AuthManager;
import app.main.core.modules.ucenter.activities.withdrawrecords.model.RecordItem;

import backend.BackendRule;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyTixianJiluActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void listsCreditsAndWithdrawalsTwentyAPage() throws Exception {
        // 25 settled orders of 1.00 each, then a withdrawal of 5.25 through the stand-in
        JsonArray orders = new JsonArray();
        for (int i = 1; i <= 25; i++) {
            JsonObject order = new JsonObject();
            order.addProperty("order_no", "R" + i);
            order.addProperty("status", 1);
            order.addProperty("fl_amount", "1.00");
            order.addProperty("mall_title", "京东");
            // %02d pads the day, so i = 5 gives day 05 and the text keeps the yyyy-MM-dd HH:mm
            // shape the backend parses.
            order.addProperty("order_time", String.format("2026-11-%02d 10:00", i));
            orders.add(order);
        }
        backend.server.data("orders").getAsJsonObject("orders").add("records-test", orders);
        backend.signInApp("records-test");
        String token = AuthManager.getInstance(RuntimeEnvironment.getApplication()).getSession().getUserToken();
        String base = backend.server.baseUrl();
        // Real-name details go first because the backend refuses a cash-out until a phone is on
        // file; 5.25 is within the 25.00 balance.
        post(base + "api/accounts/realauth?agreement=true&realname=A&idcard=110101199001011234&phone=13800000000&auth_token=" + token);
        post(base + "api/accounts/cashout?agreement=true&amount=5.25&auth_token=" + token);

        MyTixianJiluActivity activity = Robolectric.buildActivity(MyTixianJiluActivity.class).setup().get();
        backend.settle();

        List<?> rows = activity.adapter.getItems();
        assertEquals(20, rows.size());
        // each row shows its record; the mall line only when the record names a mall
        RecyclerView list = (RecyclerView) activity.leafView.getContentSwitchView();
        int withMall = 0;
        for (int i = 0; i < rows.size(); i++) {
            RecordItem item = (RecordItem) rows.get(i);
            // Holders are created and bound directly rather than laid out by the list, so all 20
            // rows are checked, even ones that would sit off screen.
            MyTixianJiluViewHolder row = (MyTixianJiluViewHolder) activity.adapter.createViewHolder(list, activity.adapter.getItemViewType(i));
            activity.adapter.bindViewHolder(row, i);
            assertEquals(item.getAmount(), row.amountView.getText().toString());
            assertEquals(item.getOrderNo(), row.subtitleView.getText().toString());
            if (item.getMall().isEmpty()) {
                assertEquals(View.GONE, row.remarkView.getVisibility());
            } else {
                assertEquals(item.getMall(), row.remarkView.getText().toString());
                withMall++;
            }
        }
        // the withdrawal names no mall, the credits do
        assertEquals(19, withMall);

        // the next page is appended to the first
        activity.getListing().listener.onLoadMore(false);
        backend.settle();
        assertEquals(26, activity.adapter.getItems().size());
    }

    /**
     * Sends a POST with its parameters in the query string; reading the body waits for the answer,
     * and an HTTP error status makes getInputStream throw, which fails the test.
     */
    private static void post(String url) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setRequestMethod("POST");
        c.getInputStream().readAllBytes();
    }
}
