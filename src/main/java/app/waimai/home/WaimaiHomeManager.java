/*
 * Keeps the waimai home data in memory and in the waimai_setting preferences under
 * waimai_home_struct; the constructor loads the cached JSON, and saveHome writes a new copy.
 */
package app.waimai.home;

import app.common.CommonUtils;
import app.viewmodel.AccountViewModel;
import app.waimai.home.model.WaimaiHomeStruct;

import android.content.Context;
import android.content.SharedPreferences;

public class WaimaiHomeManager extends AccountViewModel {

    public SharedPreferences prefs;

    public WaimaiHomeStruct homeStruct;

    public WaimaiHomeManager(Context context) {
        super(context);

        String homeJson = getPrefs().getString("waimai_home_struct", "");
        // Unlike InviteManager, no empty fallback is made here, so homeStruct can stay null and
        // callers check for it.
        homeStruct = CommonUtils.isEmpty(homeJson) ? null : (WaimaiHomeStruct) CommonUtils.fromJson(homeJson, WaimaiHomeStruct.class);

    }

    public final void saveHome(WaimaiHomeStruct homeStruct) {
        String homeMsg = homeStruct != null ? CommonUtils.toJson(homeStruct) : null;
        if (null == homeMsg) {
            homeMsg = "";
        }
        getPrefs().edit().putString("waimai_home_struct", homeMsg).commit();
    }

    public final SharedPreferences getPrefs() {
        // Opened on first use, since the constructor reads through this getter while prefs is
        // still unassigned.
        if (prefs == null) {
            prefs = getContext().getSharedPreferences("waimai_setting", Context.MODE_PRIVATE);
        }

        return prefs;
    }

}
