/*
 * Opens the order screen for alice with entrance 3 and checks the refunded tab and its list. The
 * activity's load and the page's own load are waited for by a settle, a main-looper idle and a
 * second settle. The test reads the page fragment by its pager tag, requires every order row to
 * show the refunded status with five in all, then copies one row's order number.
 */
package com.renbetix.doufan.comp.ucenter.activities.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.order.model.OrderItem;

import backend.BackendRule;

import com.lanlelio.library.android.ui.view.recycler.adapter.MstRecyclerBaseAdapter;
import com.renbetix.doufan.R;
import com.renbetix.doufan.comp.ucenter.activities.order.pager.view.MyOrderListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void refundEntranceOpensTheRefundTabWithOnlyRefundedOrders() {
        backend.signInApp("alice");
        // Entrance 3 must select tab 3 of 4, the refunded tab.
        Intent intent = new Intent(app, MyOrderActivity.class).putExtra("entrance", 3);
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        backend.settle();
        // Idling the main looper lets the pager create the page, and the second settle waits for
        // the requests that page starts.
        ShadowLooper.idleMainLooper();
        backend.settle();

        assertEquals(4, activity.tabAdapter.getItemCount());
        assertEquals(3, activity.viewPager.getCurrentItem());
        assertEquals("已退款", activity.tabLayout.getTabAt(3).getText().toString());
        // "f3" is the tag under which the pager's FragmentStateAdapter adds the fragment for item
        // id 3, here the fourth page.
        MyOrderListFragment page = (MyOrderListFragment) activity.getSupportFragmentManager().findFragmentByTag("f3");
        assertNotNull(page);
        MstRecyclerBaseAdapter adapter = page.getListViewer().adapter;
        // Only OrderItem rows are counted, and each must show the refunded status.
        int orders = 0;
        for (int i = 0; i < adapter.getDataCount(); i++) {
            Object data = adapter.getItem(i);
            if (data instanceof OrderItem) {
                orders++;
                assertEquals("已退款", ((OrderItem) data).getOrderStatusDesc());
            }
        }
        assertEquals(5, orders);

        // a row's copy button puts its order number on the clipboard
        RecyclerView list = page.getListViewer().getRecyclerView();
        // Takes the first child on screen that has the copy button.
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            if (list.getChildAt(i).findViewById(R.id.pay_button) != null) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull(row);
        // The row is mapped back to its adapter position to find the order it shows, whose number
        // must then be on the clipboard.
        OrderItem order = (OrderItem) adapter.getItem(list.getChildAdapterPosition(row));
        row.findViewById(R.id.pay_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(order.getOrderNo(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("订单号已复制", ShadowToast.getTextOfLatestToast());
        assertTrue(order.getOrderNo().length() > 0);
    }
}
