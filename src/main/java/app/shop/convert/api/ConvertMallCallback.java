/*
 * JSON callback for the convertMall reply; it writes the requested mall code onto the parsed
 * ShareInfo so that code reading getMallCode, such as tryOpenTarget, sees the mall that was asked
 * for.
 */
package app.shop.convert.api;

import app.share.data.ShareInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class ConvertMallCallback extends DofanHttpJsonCallback<ShareInfo> {

    public final int mallId;
    public ConvertMallCallback(ConvertApi api, MstRunnable runnable, int mallId) {
        super(runnable);
        this.mallId = mallId;
    }

    @Override
    public void onCallbackResult(ShareInfo result) {
        ShareInfo shareInfo = result;
        // A null reply is left as it is.
        if (shareInfo != null) {
            shareInfo.setMallCode(this.mallId);
        }

    }

}
