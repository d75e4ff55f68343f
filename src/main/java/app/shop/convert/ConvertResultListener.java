/*
 * Receives the converted ShareInfo from ConvertCallback and sends it through
 * ShoppingManager.handleResult, which may show the reply's tip dialog before ConvertResultRunnable
 * opens the target.
 */
package app.shop.convert;

import android.app.Activity;

import app.share.data.ShareInfo;

import com.lanlelio.library.java.util.Thread.ResultRunnable;

public class ConvertResultListener implements ResultRunnable {

    public final ShoppingManager manager;
    public final Activity activity;

    public ConvertResultListener(ShoppingManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }


    @Override
    public void onResult(Object result) {
        // A null result is allowed here; showPromptThenRun then returns without running anything.
        ShareInfo shareInfo = (ShareInfo) result;
        ShoppingManager.handleResult(manager, this.activity, shareInfo, new ConvertResultRunnable(this, shareInfo));
    }
}
