package app.cytelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.dorriro.auth.AuthManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanlelio.library.android.app.AppLifecycler;
import com.renbetix.doufan.R;
import com.renbetix.doufan.comp.main.activities.main.MainActivity;
import com.renbetix.doufan.comp.norvatro.view.CyteLioDialog;
import com.renbetix.doufan.comp.norvatro.view.VelronoCheckDialog;
import com.renbetix.doufan.comp.norvatro.view.pdd.CyteLioPddAuthDialog;
import com.renbetix.doufan.comp.ucenter.activities.order.MyOrderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import backend.BackendRule;

/**
 * The clipboard product check and the rebate popups, as the person meets them when the
 * app comes to the front.
 */
@RunWith(RobolectricTestRunner.class)
public class CyteLioManagerTest {

    @Rule
    public BackendRule backend = new BackendRule();

    Application app = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> main;

    /**
     * A fresh process with consent given on an earlier start; signed in on an earlier start as the
     * stand-in user of this code unless it is null. Returns the user's token (null signed out).
     */
    String startMain(String code) {
        app.getSharedPreferences("common_setting", Context.MODE_PRIVATE).edit().putBoolean("agree_privacy", true).commit();
        String token = null;
        if (code != null) {
            backend.signInApp(code);
            token = AuthManager.getInstance(app).getSession().getUserToken();
        }
        // no signed-in state cached from an earlier test, one foreground period
        AuthManager.instance = null;
        AppLifecycler.getInstance().startedCount = 0;
        AppLifecycler.getInstance().inBackground = true;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return token;
    }

    void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        backend.settle();
    }

    /** The person leaves the app, copies this text there (none when null) and comes back. */
    void copyElsewhereAndComeBack(String text) {
        main.pause().stop();
        if (text != null) {
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
        main.restart().resume();
        settle();
    }

    static int shown(Class<? extends Dialog> type) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) {
                n++;
            }
        }
        return n;
    }

    /** A goods link copied in another app brings the rebate popup; other text brings none. */
    @Test
    public void goodsLinkShowsRebatePopupOtherTextNothing() {
        startMain(null);
        JsonObject goods = backend.server.data("shop").getAsJsonArray("goods").get(0).getAsJsonObject();

        copyElsewhereAndComeBack("我在看这个 " + goods.get("goods_url").getAsString() + " 很便宜");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CyteLioDialog);
        assertTrue(dialog.isShowing());
        assertEquals(goods.get("title").getAsString(), ((TextView) dialog.findViewById(R.id.money_text)).getText().toString());
        // the shown link is taken off the clipboard so it does not pop again
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        dialog.findViewById(R.id.close_view).performClick();
        copyElsewhereAndComeBack("今天天气不错");
        assertFalse(dialog.isShowing());
        assertEquals(1, shown(CyteLioDialog.class));
    }

    /**
     * popType 5: a PDD goods link first asks for the PDD authorisation; once the person has
     * authorised in the browser and comes back, the same text is checked again and the popup shows.
     */
    @Test
    public void pddGoodsAsksAuthorisationThenShowsPopup() throws Exception {
        String token = startMain("pdd-buyer");
        JsonObject pdd = null;
        for (JsonElement e : backend.server.data("shop").getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("mall_code").getAsInt() == 3) {
                pdd = e.getAsJsonObject();
            }
        }
        copyElsewhereAndComeBack("看看 " + pdd.get("goods_url").getAsString());

        Dialog auth = ShadowDialog.getLatestDialog();
        assertTrue(auth instanceof CyteLioPddAuthDialog);
        auth.findViewById(R.id.auth_btn).performClick();
        settle();
        assertEquals("com.renbetix.doufan.comp.web.WebActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the person authorises on the mall's page in the browser, then comes back
        try (InputStream page = new URL(backend.server.baseUrl() + "_stub/authorize?kind=pdd&auth_token=" + token).openStream()) {
            page.readAllBytes();
        }
        copyElsewhereAndComeBack(null);

        assertFalse(auth.isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof CyteLioDialog);
        assertTrue(popup.isShowing());
        assertEquals(pdd.get("title").getAsString(), ((TextView) popup.findViewById(R.id.money_text)).getText().toString());
        // a PDD goods is bought through the favourites' countdown
        assertEquals("加入收藏夹", ((TextView) popup.findViewById(R.id.buy_button)).getText().toString());

        popup.findViewById(R.id.buy_button).performClick();
        settle();
        assertEquals("重新计时", ((TextView) popup.findViewById(R.id.buy_button)).getText().toString());
    }

    /**
     * When the clipboard check shows nothing, a signed-in person's settled orders bring the
     * rebate-arrived popup; its button opens the orders and submits the red packet, so it comes once.
     */
    @Test
    public void settledOrdersShowRebateOnceAndCloseOpensOrders() {
        // the data file's user "alice"; the clipboard holds nothing, so the start's check asks for
        // settled orders
        startMain("alice");
        assertEquals(1, shown(VelronoCheckDialog.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String amount = ((TextView) dialog.findViewById(R.id.subtitle)).getText().toString();
        assertTrue(Double.parseDouble(amount) > 0);

        dialog.findViewById(R.id.close_text).performClick();
        settle();
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && !MyOrderActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertTrue(next != null);

        copyElsewhereAndComeBack("明天也不错");
        assertEquals(1, shown(VelronoCheckDialog.class));
    }
}
