/*
 * Controller of the customer-service screen. onCreate creates the album-save launcher, registers
 * itself as the activity's listener and starts the info request, whose runnable fills the header
 * and list through buildListItems. Later contact taps reach onTriggered, which reads the KefuInfo
 * cached on the model and does not refetch it.
 */
package app.kefu.controller;

import app.api.ApiRequests;
import app.common.CommonUtils;
import app.http.HttpRequest;
import app.kefu.controller.model.KefuFaqItem;
import app.kefu.controller.model.KefuInfo;
import app.kefu.controller.model.KefuTextHolder;
import app.mvp.controller.BaseController;
import app.route.RouteInterceptorRegistry;

import com.renbetix.doufan.comp.common.perm.AlbumSavePermLauncher;
import com.renbetix.doufan.comp.ucenter.activities.kefu.KefuActivity;

import java.util.ArrayList;
import java.util.List;

public class KefuPresenter extends BaseController<KefuActivity, KefuModel>
        implements KefuActivity.Listener {

    /**
     * QRCodeDialogListener saves the QR image through this; it is null until onCreate runs.
     */
    public AlbumSavePermLauncher permLauncher;

    public KefuPresenter(KefuActivity activity) {
        super(activity, new KefuModel(activity));
    }

    @Override
    public void onCreate() {
        // The launcher, the listener and the info request are set up once, when the screen is
        // created.
        permLauncher = new AlbumSavePermLauncher(view);
        view.setListener(this);
        KefuInfoRunnable runnable = new KefuInfoRunnable(this);
        model.requestNewInfo(runnable);
    }

    /**
     * Null info gives an empty list, and an empty title is skipped. For a title and two questions
     * the result is [title holder, q1 (checked), q2].
     */
    public final List<Object> buildListItems(KefuInfo info) {
        List<Object> items = new ArrayList<>();
        if (info != null) {
            String title = info.getTitle();
            if (!CommonUtils.isEmpty(title)) {
                items.add(new KefuTextHolder(title));
            }
            if (!CommonUtils.isCollectionEmpty(info.getQuestionList())) {
                KefuFaqItem first = CommonUtils.getListElementOrNull(info.getQuestionList(), 0);
                if (first != null) {
                    // Only the first question is set checked here; the others keep whatever value
                    // they had.
                    first.setChecked(true);
                }
                items.addAll(info.getQuestionList());
            }
        }
        return items;
    }

    @Override
    public void onTriggered() {
        // 优先打开 schema 链接，其次打开客服链接，都没有时请求客服二维码
        KefuInfo info = model.kefuInfo;
        String url = info == null ? "" : info.getSchemaUrl();
        if (!CommonUtils.isEmpty(url)) {
            // When openUrl reports failure, the code falls through to the customer-service link.
            if (CommonUtils.openUrl(getActivity(), url)) {
                return;
            }
        }
        info = model.kefuInfo;
        String kefuUrl = info == null ? "" : info.getKefuUrl();
        if (CommonUtils.isEmpty(kefuUrl)) {
            KefuQRCodeRunnable runnable = new KefuQRCodeRunnable(this);
            // Any earlier request under id 112 is cancelled before a new one starts under the same
            // id.
            model.cancelRequest(112);
            HttpRequest request = ApiRequests.buildRequest("api/kefu/info");
            request.cacheEnabled = false;
            model.startRequest(112, request, new KefuCardCallback(model, runnable));
        } else {
            RouteInterceptorRegistry.INSTANCE.chain.navigate(getActivity(), kefuUrl);
        }
    }
}
