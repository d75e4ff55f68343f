/*
 * JSON callback for the share-convert reply, parsed as ShareImageInfo; its onCallbackResult hook
 * is empty and leaves the parsed result unchanged.
 */
package app.shop.convert.api;

import app.share.data.ShareImageInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class ShareConvertCallback extends DofanHttpJsonCallback<ShareImageInfo> {

    public ShareConvertCallback(ConvertApi api, MstRunnable runnable) {
        super(runnable);
    }

    @Override
    public void onCallbackResult(ShareImageInfo result) {
    }
}
