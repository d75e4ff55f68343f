/*
 * Holds the current shopping home struct and persists it as JSON under one key in the private
 * preference file shopping_setting. The constructor restores that cache, or builds a struct
 * holding only the default malls when nothing is stored or the stored version is not 150.
 * HomeDataCallback replaces the struct and calls saveHomeStruct after each fetch.
 */
package app.shopping.home.request;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.CommonUtils;
import app.shopping.home.model.ShoppingHomeStruct;
import app.viewmodel.AccountViewModel;

public class ShoppingHomeViewModel extends AccountViewModel {

    public SharedPreferences sharedPreferences;

    public ShoppingHomeStruct homeStruct;

    public ShoppingHomeViewModel(Context context) {
        super(context);
        String homeStructString = getPrefs().getString("shopping_home_struct", "");
        homeStruct = !CommonUtils.isEmpty(homeStructString) ? CommonUtils.fromJson(homeStructString, ShoppingHomeStruct.class) : null;
        // Example: a stored struct with version 0 fails the check and is replaced by the default;
        // only 150, as set by markCacheStale, keeps it.
        boolean expired = homeStruct == null || (homeStruct.getLocalCacheVersion() == 150 ? false : true);
        if (expired) {
            ShoppingHomeStruct defaultStruct = new ShoppingHomeStruct();
            defaultStruct.setMalls(ShoppingHomeStruct.defaultMalls());
            homeStruct = defaultStruct;
        }
    }
    public final void saveHomeStruct(ShoppingHomeStruct homeStruct) {
        // A null struct is stored as an empty string, which the constructor then treats as no
        // cache.
        String toSave = "";
        if (homeStruct != null) {
            homeStruct.markCacheStale();
            toSave = CommonUtils.toJson(homeStruct);
        }
        toSave = toSave == null ? "" : toSave;
        // commit() writes synchronously on the calling thread.
        getPrefs().edit().putString("shopping_home_struct", toSave).commit();
    }

    /**
     * Created on first access from the Context held by the base class, then reused.
     */
    public final SharedPreferences getPrefs() {
        if (sharedPreferences == null) {
            sharedPreferences = getContext().getSharedPreferences("shopping_setting", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

}
