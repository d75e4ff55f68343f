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
import android.os.Looper;
import android.widget.TextView;

import app.dorriro.auth.AuthManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanlelio.library.android.app.AppLifecycler;
import com.renbetix.doufan.R;
import com.renbetix.doufan.comp.main.activities.main.MainActivity;
import com.renbetix.doufan.comp.norvatro.view.CyteLioDialog;
import com.renbetix.doufan.comp.norvatro.view.pdd.CyteLioPddAuthDialog;

import org.junit.Before;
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
 * Issue 6 (a), popType 5: a PDD goods link first asks for the PDD authorisation; once the person
 * has authorised in the browser and comes back, the same text is checked again and the rebate
 * popup shows the goods.
 */
@RunWith(RobolectricTestRunner.class)
public class PddAuthPopupTest {

    @Rule
    public BackendRule backend = new BackendRule();

    Application app;
    String token;
    ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("common_setting", Context.MODE_PRIVATE).edit().putBoolean("agree_privacy", true).commit();
        token = backend.server.signIn("pdd-buyer");
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putString("user_info", "{\"user_token\":\"" + token + "\"}").commit();
        // a fresh process: no signed-in state cached from an earlier test, one foreground period
        AuthManager.instance = null;
        AppLifecycler.getInstance().startedCount = 0;
        AppLifecycler.getInstance().inBackground = true;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
    }

    void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        backend.settle();
    }

    void leaveAndComeBack() {
        main.pause().stop();
        main.restart().resume();
        settle();
    }

    @Test
    public void pddGoodsAsksAuthorisationThenShowsPopup() throws Exception {
        JsonObject pdd = null;
        for (JsonElement e : backend.server.data("shop").getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("mall_code").getAsInt() == 3) {
                pdd = e.getAsJsonObject();
            }
        }
        main.pause().stop();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "看看 " + pdd.get("goods_url").getAsString()));
        main.restart().resume();
        settle();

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
        leaveAndComeBack();

        assertFalse(auth.isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof CyteLioDialog);
        assertTrue(popup.isShowing());
        assertEquals(pdd.get("title").getAsString(), ((TextView) popup.findViewById(R.id.money_text)).getText().toString());
        // a PDD goods is bought through the favourites' countdown
        assertEquals("加入收藏夹", ((TextView) popup.findViewById(R.id.buy_button)).getText().toString());
    }
}
