/*
 * Tests the invite info screen for alice after two other server users, bob and carol, are marked
 * as bound to her. The listing must hold both of their names, and the invite dialog must show
 * alice's code and the rules. Tapping copy must put the code on the clipboard, show the success
 * toast and close the dialog.
 */
package com.renbetix.doufan.comp.ucenter.activities.invite.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import app.ucenter.invite.model.bean.InviteUser;

import backend.BackendRule;
import backend.InviteApi;
import backend.User;

import com.renbetix.doufan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyInviteInfoActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listsTheUsersBoundToMyCodeAndCopiesTheCode() {
        backend.signInApp("alice");
        User alice = backend.server.usersByCode.get("alice");
        // Sets INVITER to alice's id and BOUND_AT to now on each user, which is what binds them to
        // alice's code on the server.
        for (String code : new String[] {"bob", "carol"}) {
            backend.server.signIn(code);
            User invitee = backend.server.usersByCode.get(code);
            invitee.props.put(InviteApi.INVITER, alice.id);
            invitee.props.put(InviteApi.BOUND_AT, System.currentTimeMillis());
        }

        MyInviteInfoActivity activity = Robolectric.buildActivity(MyInviteInfoActivity.class).setup().get();
        backend.settle();

        List<String> names = new ArrayList<>();
        // The adapter can hold other row types, so only InviteUser rows are counted as invitees.
        for (Object row : activity.getListing().adapter.getItems()) {
            if (row instanceof InviteUser) {
                names.add(((InviteUser) row).getUserName());
            }
        }
        assertEquals(2, names.size());
        assertTrue(names.contains(backend.server.usersByCode.get("bob").name));
        assertTrue(names.contains(backend.server.usersByCode.get("carol").name));

        // the invite button shows my code and the rules; copy puts the code on the clipboard
        activity.findViewById(R.id.invite_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String myCode = ((TextView) dialog.findViewById(R.id.tv_invite_code)).getText().toString();
        assertEquals(InviteApi.codeOf(alice), myCode);
        // The rules text must be non-empty.
        assertTrue(((TextView) dialog.findViewById(R.id.rules_tv)).getText().length() > 0);
        dialog.findViewById(R.id.copy_tv).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(myCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("推荐码复制成功，快去推荐朋友安装豆返App", ShadowToast.getTextOfLatestToast());
        // The copy tap also closes the dialog.
        assertFalse(dialog.isShowing());
    }
}
