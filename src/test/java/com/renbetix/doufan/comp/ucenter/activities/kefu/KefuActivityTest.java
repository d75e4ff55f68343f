/*
 * Tests the customer service screen with the server's kefu data, opened through a Host in @Before.
 * The FAQ test reads the title and the first two question titles from that data and checks that
 * only the first answer starts open and that taps toggle an answer. The contact test goes through
 * the QR dialog, the permission answer and the album save; the tax help test checks the URL opened
 * in WebActivity.
 */
package com.renbetix.doufan.comp.ucenter.activities.kefu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;

import backend.BackendRule;

import com.google.gson.JsonObject;
import com.renbetix.doufan.R;
import com.renbetix.doufan.comp.ucenter.activities.kefu.viewer.dialog.KefuCustomQRCodeDialog;
import com.renbetix.doufan.comp.web.WebActivity;
import com.renbetix.doufan.host.Host;
import com.renbetix.doufan.host.HostAlbum;
import com.renbetix.doufan.host.Screen;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The customer service screen with the stand-in's data/kefu.json. */
@RunWith(RobolectricTestRunner.class)
public class KefuActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    Host host;
    KefuActivity activity;

    @Before
    public void setUp() {
        host = new Host();
        activity = (KefuActivity) host.open(KefuActivity.class);
    }

    /**
     * Goes from the question's text view two parents up to its row, then to the row's answer view
     * with id content.
     */
    private View answerOf(String question) {
        View row = (View) Screen.find(host, question).view().getParent().getParent();
        return row.findViewById(R.id.content);
    }

    @Test
    public void faqShowsTitleAndItemsFirstOpenEachTogglesOnTap() {
        JsonObject info = backend.server.data("kefu").getAsJsonObject("new_info");
        String first = info.getAsJsonArray("question_list").get(0).getAsJsonObject().get("title").getAsString();
        String second = info.getAsJsonArray("question_list").get(1).getAsJsonObject().get("title").getAsString();
        assertTrue(host.screenText(), Screen.find(host, info.get("title").getAsString()) != null);
        // Only the first answer starts visible; the second starts gone.
        assertEquals(View.VISIBLE, answerOf(first).getVisibility());
        assertEquals(View.GONE, answerOf(second).getVisibility());

        // Each tap on a question toggles its answer between visible and gone.
        host.tap(second);
        assertEquals(View.VISIBLE, answerOf(second).getVisibility());
        host.tap(second);
        assertEquals(View.GONE, answerOf(second).getVisibility());
    }

    @Test
    public void contactWithoutServiceLinkShowsQrDialogWhoseSavePutsTheImageInTheAlbum() {
        // With this data the contact tap opens the QR dialog, whose title comes from the card's
        // kefu_title.
        host.tap("联系客服");
        assertTrue(host.screenText(), Screen.topDialog(host) instanceof KefuCustomQRCodeDialog);
        String title = backend.server.data("kefu").getAsJsonObject("card").get("kefu_title").getAsString();
        assertTrue(Screen.find(host, title) != null);

        host.tap("保存二维码到相册");
        // Grants the permission prompt raised by the save tap, after which exactly one image is in
        // the album, the success toast shows and the dialog is closed.
        host.answerPermission(true);
        assertEquals(1, HostAlbum.images().size());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Screen.topDialog(host) == null);
    }

    @Test
    public void taxHelpHeaderOpensTheLinkFromTheServer() {
        host.tap("税务帮助");
        assertTrue(host.screenText(), host.top() instanceof WebActivity);
        WebView web = host.top().findViewById(R.id.web_view);
        // The web view must load the server's base URL followed by static/kefu/tax_help.html.
        assertEquals(backend.server.baseUrl() + "static/kefu/tax_help.html", web.getUrl());
    }
}
