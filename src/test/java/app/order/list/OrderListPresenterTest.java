package app.order.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.order.tabs.data.OrderTab;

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

@RunWith(RobolectricTestRunner.class)
public class OrderListPresenterTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void ordersComeTwentyAPageAndLoadingStopsAtTheEnd() {
        backend.signInApp("alice");   // 25 orders
        OrderTab all = new OrderTab();
        all.id = 0;
        all.name = "全部";
        MyOrderListFragment fragment = new MyOrderListFragment();
        fragment.setTab(all);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        backend.settle();

        MstRecyclerBaseAdapter adapter = fragment.getListViewer().adapter;
        assertEquals(1 + 20, adapter.getDataCount());   // the top banner, then the first page

        scrollToEnd(fragment);                           // the footer shows: the next page loads
        assertEquals(1 + 25, adapter.getDataCount());

        scrollToEnd(fragment);                           // one more ask finds nothing: no more loading
        scrollToEnd(fragment);
        assertEquals(1 + 25, adapter.getDataCount());
        assertFalse(adapter.getFooter().hasMore());
    }

    private void scrollToEnd(MyOrderListFragment fragment) {
        RecyclerView list = fragment.getListViewer().getRecyclerView();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper();
            backend.settle();
        }
    }
}
