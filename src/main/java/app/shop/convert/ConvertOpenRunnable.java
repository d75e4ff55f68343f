/*
 * Success step after ConvertStartRunnable's convertMall call. It takes the ShareInfo result and
 * asks the host to show a choice dialog in the start runnable's activity, with a
 * ShowMessageRunnable handling the chosen value.
 */
package app.shop.convert;

import app.share.data.ShareInfo;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;

    public class ConvertOpenRunnable extends MstSimpleRunnable {
        public final ConvertStartRunnable parent;

        public ConvertOpenRunnable(ConvertStartRunnable parent) {
            super();
            this.parent = parent;
        }

        @Override
        public void onSuccess(Object result) {
            ShareInfo info  = (ShareInfo) result;
            ConvertStartRunnable start = this.parent;
            start.host.showChoiceDialog(start.activity, info, new ShowMessageRunnable(this));
        }
    }
