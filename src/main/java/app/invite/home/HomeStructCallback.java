/*
 * Handles the invite home result: the received HomeStruct replaces InviteManager.homeStruct in
 * memory and is then written to preferences through saveHome, so the next InviteManager
 * constructor restores it.
 */
package app.invite.home;

import app.invite.home.model.HomeStruct;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class HomeStructCallback extends DofanHttpJsonCallback<HomeStruct> {
    public final InviteManager manager;

    public HomeStructCallback(InviteManager manager, MstRunnable callback) {
        super(callback);
        this.manager = manager;
    }

    @Override
    public void onCallbackResult(HomeStruct data) {
        HomeStruct homeStruct = data;
        manager.homeStruct = homeStruct;
        manager.saveHome(homeStruct);
    }
}
