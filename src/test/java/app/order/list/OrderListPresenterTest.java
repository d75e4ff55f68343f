/*
 * Tests paging in MyOrderListFragment for the all-orders tab. openAllOrders signs in a user with
 * 25 orders, attaches the fragment for tab id 0 to a FragmentActivity and settles the backend.
 * scrollToEnd scrolls to the last adapter item, which brings the footer into view, and then lets
 * the resulting load finish. Every count includes one banner row, so 21 is the first page of 20
 * and 26 is all 25 orders. The second test swaps in its own route so that page 2 stays unanswered
 * while the footer is tapped.
 */
package app.order.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.order.tabs.data.OrderTab;

import backend.Backend;
import backend.BackendRule;

import com.lanlelio.library.android.ui.view.recycler.adapter.MstRecyclerBaseAdapter;
import com.renbetix.doufan.comp.ucenter.activities.order.pager.view.MyOrderListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class OrderListPresenterTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void ordersComeTwentyAPageAndLoadingStopsAtTheEnd() {
        MyOrderListFragment fragment = openAllOrders();

        MstRecyclerBaseAdapter adapter = fragment.getListViewer().adapter;
        assertEquals(1 + 20, adapter.getDataCount());   // the top banner, then the first page

        scrollToEnd(fragment);                           // the footer shows: the next page loads
        assertEquals(1 + 25, adapter.getDataCount());

        // After both pages are in, further scrolls must leave the count at 26, and the footer must
        // report that nothing more is left to load.
        scrollToEnd(fragment);                           // one more ask finds nothing: no more loading
        scrollToEnd(fragment);
        assertEquals(1 + 25, adapter.getDataCount());
        assertFalse(adapter.getFooter().hasMore());
    }

    @Test
    public void footerTappedWhileAPageLoadsDoesNotAskForItTwice() throws Exception {
        MyOrderListFragment fragment = openAllOrders();
        // Keeps the original handler so the replacement route can count requests and then hand
        // each one on unchanged.
        Backend.Handler list = backend.server.routes.get("api/order/list");
        AtomicInteger secondPageAsks = new AtomicInteger();
        CountDownLatch answer = new CountDownLatch(1);
        // Only page 2 is counted and held. Its serving thread waits on the latch for up to 10
        // seconds, which keeps that request in flight while the footer is tapped. Every other page
        // goes straight to the original handler.
        backend.server.route("api/order/list", call -> {
            if ("2".equals(call.param("page"))) {
                secondPageAsks.incrementAndGet();
                answer.await(10, TimeUnit.SECONDS);
            }
            return list.handle(call);
        });

        RecyclerView recycler = fragment.getListViewer().getRecyclerView();
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();                   // page 2 is asked for and held
        fragment.getListViewer().adapter.getFooter().itemView.performClick();
        ShadowLooper.idleMainLooper();                   // a tap on the footer before the answer
        // Releasing the latch lets the held page-2 answer go out. The count of 1 shows the tap
        // during loading sent no second request, and the 26 rows show page 2 was added only once.
        answer.countDown();
        backend.settle();

        assertEquals(1, secondPageAsks.get());
        assertEquals(1 + 25, fragment.getListViewer().adapter.getDataCount());
    }

    private MyOrderListFragment openAllOrders() {
        backend.signInApp("alice");   // 25 orders
        OrderTab all = new OrderTab();
        all.id = 0;
        all.name = "全部";
        MyOrderListFragment fragment = new MyOrderListFragment();
        fragment.setTab(all);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        backend.settle();
        return fragment;
    }

    private void scrollToEnd(MyOrderListFragment fragment) {
        RecyclerView list = fragment.getListViewer().getRecyclerView();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Three rounds of idling and settling let a chain finish in which one round starts the
        // next step. For example, the footer starts a request, and the answer is then delivered on
        // the main thread, before the caller asserts.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper();
            backend.settle();
        }
    }
}
