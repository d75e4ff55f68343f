/*
 * Receives the string picked in the choice dialog and navigates to it through
 * RouteInterceptorRegistry's chain.
 */
package app.shop.convert;

import app.route.RouteInterceptorRegistry;

import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstSimpleRunnable;

    public class ShowMessageRunnable extends MstSimpleRunnable {
        public final ConvertOpenRunnable parent;

        public ShowMessageRunnable(ConvertOpenRunnable parent) {
            super();
            this.parent = parent;
        }

        @Override
        public void onSuccess(Object result) {
            // The activity comes from the ConvertStartRunnable two parents up, and a non-String
            // result throws ClassCastException.
            RouteInterceptorRegistry.INSTANCE.chain.navigate(this.parent.parent.activity, (String) result);
        }
    }
