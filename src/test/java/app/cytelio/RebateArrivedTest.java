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

import org.robolectric.RuntimeEnvironment;

import app.dorriro.auth.AuthManager;

import com.lanlelio.library.android.app.AppLifecycler;
import com.renbetix.doufan.R;
import com.renbetix.doufan.comp.main.activities.main.MainActivity;
import com.renbetix.doufan.comp.norvatro.view.VelronoCheckDialog;
import com.renbetix.doufan.comp.ucenter.activities.order.MyOrderActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendRule;

/**
 * Issue 6 (b): when the clipboard check shows nothing, a signed-in person's settled orders bring
 * the rebate-arrived popup; its button opens the orders and submits the red packet, so it comes
 * once.
 */
@RunWith(RobolectricTestRunner.class)
public class RebateArrivedTest {

    @Rule
    public BackendRule backend = new BackendRule();

    Application app;
    ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("common_setting", Context.MODE_PRIVATE).edit().putBoolean("agree_privacy", true).commit();
        // signed in on an earlier start as the data file's user "alice"
        String token = backend.server.signIn("alice");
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

    void copyElsewhereAndComeBack(String text) {
        main.pause().stop();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        main.restart().resume();
        settle();
    }

    int rebatePopups() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof VelronoCheckDialog) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void settledOrdersShowRebateOnceAndCloseOpensOrders() {
        // the clipboard holds nothing, so the start's check asks for settled orders
        assertEquals(1, rebatePopups());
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
        assertEquals(1, rebatePopups());
    }
}
