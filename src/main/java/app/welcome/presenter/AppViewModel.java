/*
 * Constructing this view model runs start-up steps on the app helper in this order: init, the
 * new-version check, recording the app open, and attaching the context.
 */
package app.welcome.presenter;

import app.common.CommonUtils;

import android.content.Context;

import com.lanlelio.library.android.structure.mvc.abs.model.MstBaseViewModel;
import com.renbetix.doufan.application.DofanApp;

public class AppViewModel extends MstBaseViewModel {
    public AppViewModel(Context context) {
        super(context);
        DofanApp.getAppHelper().init();
        CommonUtils.isNewVersion(getContext());
        DofanApp.getAppHelper().recordAppOpen(getContext());
        DofanApp.getAppHelper().attachContext(getContext());
    }
}
