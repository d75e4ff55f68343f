/*
 * Robolectric tests of the withdraw screen against the backend rule. Before each test the order
 * data gets one settled order with a 12.50 rebate under the sign-in code "withdraw-test", that
 * code signs in and the activity is built. Settling after each step lets pending backend calls
 * answer before anything is read. The tests follow a withdrawal through the identity, tax and
 * success dialogs, take the shorter phone-only path when name and ID are already on file, and
 * check the amount rules the screen applies itself.
 */
package com.renbetix.doufan.comp.ucenter.activities.tixian.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendRule;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renbetix.doufan.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyTixianActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    public MyTixianActivity activity;

    /** A user whose one settled order left 12.50 in the ledger, signed in, on the withdraw screen. */
    @Before
    public void openWithBalance() {
        JsonObject order = new JsonObject();
        order.addProperty("order_no", "T1");
        // Status 1 marks the order settled; the backend counts only such orders toward the
        // balance.
        order.addProperty("status", 1);
        order.addProperty("fl_amount", "12.50");
        order.addProperty("mall_title", "淘宝");
        order.addProperty("order_time", "2026-12-01 10:00");
        JsonArray orders = new JsonArray();
        orders.add(order);
        // Orders are keyed by sign-in code, so this key must match the code passed to signInApp
        // next.
        backend.server.data("orders").getAsJsonObject("orders").add("withdraw-test", orders);
        backend.signInApp("withdraw-test");

        // setup() takes the activity through create, start and resume; settle then lets the
        // balance request answer before the tests read it.
        activity = Robolectric.buildActivity(MyTixianActivity.class).setup().get();
        backend.settle();
    }

    /**
     * Sets the amount, taps the submit view and settles, so a toast or a dialog from the answer is
     * already in place when this returns.
     */
    private void submit(String amount) {
        ((EditText) activity.findViewById(R.id.amount_input)).setText(amount);
        activity.findViewById(R.id.add_text).performClick();
        backend.settle();
    }

    @Test
    public void withdrawGoesThroughIdentityAndTaxAndLeavesTheRest() {
        assertEquals("￥12.50", ((TextView) activity.findViewById(R.id.amount_text)).getText().toString());

        submit("5.25");
        // With no identity on file for this code, the first dialog asks for name, ID number and
        // phone.
        Dialog identity = ShadowDialog.getLatestDialog();
        ((EditText) identity.findViewById(R.id.name_input)).setText("张三");
        ((EditText) identity.findViewById(R.id.id_input)).setText("110101199001011234");
        ((EditText) identity.findViewById(R.id.phone_input)).setText("13800000000");
        identity.findViewById(R.id.action_text).performClick();
        identity.findViewById(R.id.left_action).performClick();
        backend.settle();

        // Once the identity step has been answered, the tax dialog is the newest dialog.
        Dialog tax = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) tax.findViewById(R.id.tax_text)).getText().toString().contains("5.25"));
        tax.findViewById(R.id.detail_container).performClick();
        backend.settle();

        // 12.50 less the 5.25 withdrawn leaves 7.25; the input is emptied and the success dialog
        // shows the amount taken out.
        assertEquals("￥7.25", ((TextView) activity.findViewById(R.id.amount_text)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.amount_input)).getText().toString());
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("5.25", ((TextView) success.findViewById(R.id.action)).getText().toString());
    }

    @Test
    public void identityOnFileAsksForThePhoneOnly() {
        JsonObject identity = new JsonObject();
        identity.addProperty("realname", "张三");
        identity.addProperty("idcard", "110101199001011234");
        JsonObject onFile = new JsonObject();
        onFile.add("withdraw-test", identity);
        // The identity goes in before submit, so the backend finds a name and ID number for this
        // code but no phone.
        backend.server.data("account").add("identity_on_file", onFile);

        submit("5");
        Dialog phone = ShadowDialog.getLatestDialog();
        assertTrue(phone instanceof MyTixianRealAuthPhoneDialog);
        ((EditText) phone.findViewById(R.id.phone_input)).setText("13800000000");
        phone.findViewById(R.id.left_action).performClick();
        backend.settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyTixianTaxCalcDialog);
    }

    @Test
    public void amountRulesRefuseBeforeAnyRequest() {
        EditText input = activity.findViewById(R.id.amount_input);
        // at most two decimals
        for (char c : "3.456".toCharArray()) {
            input.append(String.valueOf(c));
        }
        // The third decimal is dropped as it is typed, so "3.456" ends as "3.45".
        assertEquals("3.45", input.getText().toString());
        // a decimal typed over another stays
        input.getText().replace(3, 4, "9");
        // Index 3 holds the first decimal, so "3.45" becomes "3.49" and the count of decimals
        // stays at two.
        assertEquals("3.49", input.getText().toString());

        submit("");
        assertEquals("请填写提现金额", ShadowToast.getTextOfLatestToast());
        submit("0.5");
        assertEquals("每笔提现最小金额1元", ShadowToast.getTextOfLatestToast());
        // 13 is above the 12.50 balance.
        submit("13");
        assertEquals("提现金额不能超过账户余额", ShadowToast.getTextOfLatestToast());
        // No dialog opened at all: each refused amount stopped at its toast.
        assertEquals(null, ShadowDialog.getLatestDialog());

        // "withdraw all" fills the balance
        activity.findViewById(R.id.selection_container).performClick();
        assertEquals("12.50", input.getText().toString());
    }
}
