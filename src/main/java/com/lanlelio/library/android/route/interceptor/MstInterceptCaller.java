/*
 * Walks an ordered list of route interceptors one at a time, lets each decide whether to continue,
 * and reports when the list runs out.
 */
package com.lanlelio.library.android.route.interceptor;

import app.common.CommonUtils;
import app.route.RouteRequest;

import java.util.List;

/**
 * control the intercept chain's progress
 */
public class MstInterceptCaller {

    public List<IMstRouteInterceptor> interceptors;
    public int index = -1;
    public Listener finishListener;

    /**
     * The index starts at -1 and is incremented before use, so with two interceptors the calls go
     * 0, then 1, then 2, which is invalid and fires onChainFinished; an interceptor that never
     * calls proceed ends the chain there.
     */
    public void proceed(RouteRequest routeRequest2){

        index++;
        if(CommonUtils.isIndexValid(interceptors, index)){

            IMstRouteInterceptor interceptor = CommonUtils.getListElementOrNull(interceptors, index);
            if(interceptor != null){
                interceptor.intercept(routeRequest2, this);
            }
        }else{
            if(finishListener != null){
                finishListener.onChainFinished();
            }
        }
    }

    /**
     * notified when no interceptor is left in the chain
     */
    public interface Listener{

        void onChainFinished();

    }

}
