/*
 * Empty BaseController subclass typed to FenteTiaActivity and UserApi, so all of its behavior
 * comes from BaseController.
 */
package fentetia.listeners;

import app.mvp.controller.BaseController;
import app.setting.api.UserApi;

import com.renbetix.doufan.comp.buy.activities.share.FenteTiaActivity;

public class FenteTiaBinder extends BaseController<FenteTiaActivity, UserApi> {
}
