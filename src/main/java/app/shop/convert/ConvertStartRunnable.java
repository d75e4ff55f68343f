/*
 * Starts the mall-conversion path for ShareType.ELEME through host.api.convertMall. A
 * ConvertCallbackRunnable toasts failures and hands a ShareInfo success to ConvertOpenRunnable,
 * which then shows the choice dialog.
 */
package app.shop.convert;

import android.app.Activity;

import app.model.ShareType;

    public class ConvertStartRunnable implements Runnable {
        public final Activity activity;
        public final ShoppingManager host;

        public ConvertStartRunnable(ShoppingManager host, Activity activity) {
            super();
            this.host = host;
            this.activity = activity;
        }

        @Override
        public void run() {
            ShoppingManager host = this.host;
            Activity activity = this.activity;
            ConvertOpenRunnable openRunnable = new ConvertOpenRunnable(this);
            host.api.convertMall(ShareType.ELEME, new ConvertCallbackRunnable(host, openRunnable, activity));
        }
    }
