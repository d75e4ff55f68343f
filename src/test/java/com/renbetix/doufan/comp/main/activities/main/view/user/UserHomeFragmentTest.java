/*
 * Tests the user tab fragment hosted in a plain FragmentActivity against the in-memory backend. A
 * @Before method clears the AuthManager singleton so each test starts signed out, then each test
 * signs in through the backend and calls showTab. One test checks the header filled from the
 * server and the logout when the account has disappeared; the other steps through the invite-code
 * bind dialog from an empty code, to the user's own code, to a valid one.
 */
package com.renbetix.doufan.comp.main.activities.main.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.dorriro.auth.AuthManager;

import backend.BackendRule;
import backend.InviteApi;

import com.renbetix.doufan.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserHomeFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity activity;
    private UserHomeFragment fragment;

    @Before
    public void signedOut() {
        // Clearing the singleton makes the next getInstance build a new manager, so no login from
        // an earlier test carries over.
        AuthManager.instance = null;
    }

    @Test
    public void showsTheUserFromTheIndexAndLogsOutAnInactiveAccount() {
        backend.signInApp("alice");   // 25 orders
        showTab();

        // The name label must show the server's name for the signed-in user, and the order count
        // must be "25".
        assertEquals(backend.server.usersByCode.get("alice").name, text(R.id.user_name_label));
        assertEquals(View.VISIBLE, fragment.mTvUserName.getVisibility());
        assertEquals("25", text(R.id.txt_msg_count));
        assertEquals("推荐好友赚奖励", text(R.id.text_title));
        assertEquals(View.VISIBLE, fragment.mClInviteBanner.getVisibility());

        // the account is removed on the server: the next show checks it and logs out
        backend.server.removeUser(backend.server.usersByCode.get("alice"));
        // Hiding and then showing the fragment runs its show path again, which checks the account
        // with the server; the settle waits for that check.
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        backend.settle();

        // After the check fails, the app is logged out and the tab shows the guest name and the
        // login tip.
        assertFalse(AuthManager.getInstance(app).isLoggedIn());
        assertEquals("游客", text(R.id.user_name_label));
        assertEquals(View.VISIBLE, fragment.mTvLoginTip.getVisibility());
    }

    @Test
    public void bindDialogRefusesEmptyAndOwnCodesAndClosesOnSuccess() {
        // alice is signed in only on the server, so she has an invite code that bob can bind to,
        // while bob is the app's user.
        backend.server.signIn("alice");
        backend.signInApp("bob");
        showTab();
        // The bind button is visible while bob has no inviter.
        assertEquals(View.VISIBLE, fragment.tvHeaderInviteBind.getVisibility());

        fragment.tvHeaderInviteBind.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View register = dialog.findViewById(R.id.user_register_btn_dialog_register);
        EditText input = dialog.findViewById(R.id.user_register_dialog_edit_invite_code);

        // With an empty field the dialog stops at a toast without a server call, so no settle is
        // needed.
        register.performClick();
        assertEquals("请填写推荐码", ShadowToast.getTextOfLatestToast());

        input.setText(InviteApi.codeOf(backend.server.usersByCode.get("bob")));
        register.performClick();
        backend.settle();
        // Bob's own code is refused and the dialog stays open so another code can be typed.
        assertEquals("不能填写自己的推荐码", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        input.setText(InviteApi.codeOf(backend.server.usersByCode.get("alice")));
        register.performClick();
        backend.settle();
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // A valid code closes the dialog and reloads the tab.
        assertFalse(dialog.isShowing());
        // the tab reloads: an inviter is bound, so the bind button goes
        assertEquals(View.INVISIBLE, fragment.tvHeaderInviteBind.getVisibility());
    }

    /**
     * commitNow attaches the fragment at once, so its views exist and its first requests have
     * started before settle waits for them.
     */
    private void showTab() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new UserHomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        backend.settle();
    }

    /**
     * Reads a TextView in the fragment's own view by id.
     */
    private String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
