/*
 * Starts the app through a Host twice and checks the privacy consent flow. On the first launch the
 * welcome activity shows the privacy dialog, and agreeing leads to MainActivity with only one
 * activity left. On relaunch MainActivity comes up with no new dialog, so the count of privacy
 * dialogs shown stays at one.
 */
package com.renbetix.doufan.comp.main.activities.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import app.stats.AppOpenStats;
import backend.BackendRule;

import com.renbetix.doufan.comp.main.activities.main.MainActivity;
import com.renbetix.doufan.comp.main.activities.welcome.privacy.DofanPrivacyDialog;
import com.renbetix.doufan.host.Host;
import com.renbetix.doufan.host.Screen;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Counts every privacy dialog shown so far in the test, so a dialog on the second launch would
     * raise the count to 2.
     */
    private static int privacyDialogsShown() {
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof DofanPrivacyDialog) {
                n++;
            }
        }
        return n;
    }

    @Before
    public void freshProcess() {
        // tests share one process: drop what an earlier test's app left in this singleton
        AppOpenStats.instance = null;
    }

    @Test
    public void firstStartAsksConsentAndAgreeingOpensMain_secondStartGoesStraightOn() {
        Host host = new Host();
        host.launch();
        assertTrue(host.top() instanceof WelcomeActivity);
        assertTrue(Screen.topDialog(host) instanceof DofanPrivacyDialog);

        host.tap("同意");
        assertTrue(host.screenText(), host.top() instanceof MainActivity);
        // The stack holds only MainActivity, so the welcome activity is finished once consent is
        // given.
        assertEquals(1, host.stack.size());

        // Consent given on the first launch is kept across the relaunch, which goes straight to
        // MainActivity.
        host.relaunch();
        assertTrue(host.screenText(), host.top() instanceof MainActivity);
        assertEquals(1, privacyDialogsShown());
    }
}
