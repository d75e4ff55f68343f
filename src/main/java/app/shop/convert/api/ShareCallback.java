package app.shop.convert.api;

import app.model.goods.GoodsItem;
import app.share.data.ShareInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class ShareCallback extends DofanHttpJsonCallback<ShareInfo> {

    public final GoodsItem product;

    public ShareCallback(ConvertApi api, MstRunnable runnable, GoodsItem product) {
        super(runnable);
        this.product = product;
    }

    @Override
    public void onCallbackResult(ShareInfo result) {
        ShareInfo shareInfo = result;
        // Stamps the product's mall code onto the reply so tryOpenTarget's ShareType.TAOBAO checks
        // follow the product; skipped if either is null.
        if (this.product != null && shareInfo != null) {
            shareInfo.setMallCode(this.product.getMallCode());
        }

    }
}
