/*
 * JSON callback for the ads-convert reply, parsed as ShareInfo; its onCallbackResult hook is
 * empty, so it changes nothing in the parsed result.
 */
package app.shop.convert.api;

import app.share.data.ShareInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class ConvertResultCallback extends DofanHttpJsonCallback<ShareInfo> {

    public ConvertResultCallback(ConvertApi api, MstRunnable runnable) {
        super(runnable);
    }

    @Override
    public void onCallbackResult(ShareInfo result) {
    }

}
