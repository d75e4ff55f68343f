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

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import app.dorriro.auth.AuthManager;

import com.lanlelio.library.android.app.AppLifecycler;
import com.renbetix.doufan.R;
import com.renbetix.doufan.comp.main.activities.main.MainActivity;
import com.renbetix.doufan.comp.norvatro.view.CyteLioDialog;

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
 * Issue 6 (a): a goods link copied in another app brings the rebate popup when the person comes
 * back; text that names no goods brings none.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipboardCheckTest {

    @Rule
    public BackendRule backend = new BackendRule();

    Application app;
    ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // consent given on an earlier start
        app.getSharedPreferences("common_setting", Context.MODE_PRIVATE).edit().putBoolean("agree_privacy", true).commit();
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

    /** The person copies text in another app and comes back to this one. */
    void copyElsewhereAndComeBack(String text) {
        main.pause().stop();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        main.restart().resume();
        settle();
    }

    @Test
    public void goodsLinkShowsRebatePopupOtherTextNothing() {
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
        assertEquals(1, popups());
    }

    int popups() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CyteLioDialog) {
                n++;
            }
        }
        return n;
    }
}
