/*
 * Typed JSON callback for OrderList responses. It passes its MstRunnable to the
 * DofanHttpJsonCallback constructor, and its own result hook does nothing.
 */
package app.order.list.data;

import app.order.model.OrderList;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class OrderListCallback extends DofanHttpJsonCallback<OrderList> {

    public OrderListCallback(OrderListModel model, MstRunnable runnable) {
        super(runnable);
    }

    @Override
    public void onCallbackResult(OrderList result) {
    }

}
