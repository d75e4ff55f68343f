/*
 * Seeds two orders for one user in the in-memory backend, opens the main activity's waimai tab,
 * then checks what the tab and its share dialog do. The @Before method adds the orders, signs in,
 * builds MainActivity and clicks the tab, settling the backend after each step so the loads have
 * finished before any test runs. The first test compares each item's text with the structure
 * WaimaiHomeManager saved, then logs out and checks that the counters are zeroed on screen and in
 * the saved copy. The second test opens the share dialog twice, first to copy the share text and
 * then to save the poster.
 */
package app.waimai.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import app.dorriro.auth.AuthManager;
import app.waimai.home.WaimaiHomeManager;
import app.waimai.home.model.MallEntry;

import backend.BackendRule;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renbetix.doufan.R;
import com.renbetix.doufan.comp.main.activities.main.MainActivity;
import com.renbetix.doufan.comp.main.activities.main.view.waimai.view.dialog.WaimaiShareDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The waimai tab: the signed-in user's order count and amount per mall, and the share dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class WaimaiSharePresenterTest {

    /**
     * Gives each test its own backend, reached through backend.server and driven by signInApp and
     * settle.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private MainActivity activity;

    @Before
    public void signInAndOpenTheTab() {
        // The orders must be in the server data before signInApp and the activity build, because
        // the first load of the tab reads them.
        JsonArray orders = new JsonArray();
        orders.add(order("6", 1, "2.30"));
        orders.add(order("7", 1, "0.85"));
        // The orders object is keyed by user code, so this list belongs only to "waimai-user";
        // both orders use status 1 and go to mall codes "6" and "7".
        backend.server.data("orders").getAsJsonObject("orders").add("waimai-user", orders);
        backend.signInApp("waimai-user");

        // setup() takes the activity through create, start and resume, and settle then waits for
        // the requests it made while starting.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        backend.settle();
        // Clicking the tab starts another load, so a second settle is needed before the tab's
        // views hold data.
        activity.findViewById(R.id.main_tab_waimai).performClick();
        backend.settle();
    }

    @Test
    public void tabShowsEachMallsFiguresAndZeroesThemOnSignOut() {
        // the first mall of the answer goes to the top item, the second to the bottom one
        List<MallEntry> malls = new WaimaiHomeManager(activity).homeStruct.getMalls();
        View eleme = activity.findViewById(R.id.waimai_home_item_top);
        View meituan = activity.findViewById(R.id.waimai_home_item_bottom);
        // The figures on screen must equal the order count and amount that WaimaiHomeManager
        // saved, in the same order as the malls.
        assertFigures(malls.get(0).getOrderCount(), malls.get(0).getAmount(), eleme);
        assertFigures(malls.get(1).getOrderCount(), malls.get(1).getAmount(), meituan);
        // Without these non-zero checks, the zeroing after logout could pass even if nothing had
        // been loaded.
        assertNotEquals("0", malls.get(0).getOrderCount());
        assertNotEquals("0", malls.get(1).getOrderCount());

        AuthManager.getInstance(activity).logout();
        // The logout handling is posted to the main looper, and idle runs it before the views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // the counters go back to 0 on screen and in the saved copy, the malls stay
        assertFigures("0", "0", eleme);
        assertFigures("0", "0", meituan);
        // A new WaimaiHomeManager reads the saved copy, so these checks test the stored data
        // rather than the views: names are kept and counts and amounts become "0".
        List<MallEntry> saved = new WaimaiHomeManager(activity).homeStruct.getMalls();
        assertEquals(malls.get(0).mallName, saved.get(0).mallName);
        assertEquals("0", saved.get(0).getOrderCount());
        assertEquals("0", saved.get(1).getAmount());
    }

    @Test
    public void shareDialogCopiesTheTextAndSavesThePoster() throws Exception {
        View eleme = activity.findViewById(R.id.my_account_item_group_self_service_layout);
        eleme.findViewById(R.id.my_account_item_tv_call_phone).performClick();
        backend.settle();
        // getLatestDialog returns the dialog shown last, which the click above opened after the
        // settle.
        WaimaiShareDialog dialog = (WaimaiShareDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_share).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clipboard item must hold exactly the dialog's share text, and the share tap
        // must also close the dialog.
        assertEquals(dialog.shareData.getShareText(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());

        Thread.sleep(400); // clicks closer than 360 ms apart are dropped
        eleme.findViewById(R.id.my_account_item_tv_call_phone).performClick();
        backend.settle();
        // The storage permission is granted before the save tap, so saving goes ahead without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog = (WaimaiShareDialog) ShadowDialog.getLatestDialog();
        // Runs queued main-thread work so that the new dialog is fully shown before its save
        // button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.tv_save_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("海报已保存到相册", ShadowToast.getTextOfLatestToast());
        // Counts insert statements whose URI starts with the external images URI; exactly one
        // means the poster was written to the gallery once.
        long saved = shadowOf(activity.getContentResolver()).getInsertStatements().stream()
                .filter(s -> s.getUri().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())).count();
        assertEquals(1, saved);
    }

    /**
     * Checks that an item's tv_count and tv_money texts equal the given strings, for example "0"
     * and "0" after logout.
     */
    private static void assertFigures(String count, String amount, View item) {
        assertEquals(count, ((TextView) item.findViewById(R.id.tv_count)).getText().toString());
        assertEquals(amount, ((TextView) item.findViewById(R.id.tv_money)).getText().toString());
    }

    /**
     * Builds one order as the server data expects it; the amount is kept as a string such as
     * "2.30", and status is a number.
     */
    private static JsonObject order(String mallCode, int status, String amount) {
        JsonObject order = new JsonObject();
        order.addProperty("mall_code", mallCode);
        order.addProperty("status", status);
        order.addProperty("fl_amount", amount);
        order.addProperty("order_time", "2026-12-01 09:00");
        return order;
    }
}
