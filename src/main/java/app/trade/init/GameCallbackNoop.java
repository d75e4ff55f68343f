/*
 * Game callback that ignores both outcomes: onFail and onSuccess do nothing.
 */
package app.trade.init;

import com.alibaba.alibcprotocol.callback.AlibcGameCallback;

public final class GameCallbackNoop implements AlibcGameCallback {
    @Override
    public final void onFail(String code, String msg) {
    }

    @Override
    public final void onSuccess() {
    }
}
