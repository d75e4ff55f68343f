/*
 * Handles the waimai home result: the received WaimaiHomeStruct replaces
 * WaimaiHomeManager.homeStruct and is saved under waimai_home_struct, which the manager's
 * constructor reads back when it is next created.
 */
package app.waimai.home;

import app.waimai.home.model.WaimaiHomeStruct;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

public class WaimaiHomeCallback extends DofanHttpJsonCallback<WaimaiHomeStruct> {
    public final WaimaiHomeManager manager;

    public WaimaiHomeCallback(WaimaiHomeManager manager, MstRunnable callback) {
        super(callback);
        this.manager = manager;
    }

    @Override
    public void onCallbackResult(WaimaiHomeStruct data) {
        WaimaiHomeStruct homeStruct = data;
        manager.homeStruct = homeStruct;
        manager.saveHome(homeStruct);
    }
}
