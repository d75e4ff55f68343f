/*
 * View model that owns an HttpRequestManager, created on the first startRequest, and answers
 * questions about its pending calls by ID. onClear and cancelRequests cancel everything still
 * pending, while cancelRequest removes and cancels a single ID.
 */
package app.viewmodel;

import app.http.HttpCall;
import app.http.HttpRequest;

import android.content.Context;

import app.http.callback.HttpRequestManager;

import com.lanlelio.library.android.structure.mvc.abs.model.MstBaseViewModel;
import com.renbetix.doufan.comp.common.http.callback.json.DofanHttpJsonCallback;

import java.util.Map;

/**
 * 专用于HTTP网络请求管理的ViewModel
 */
public class RequestViewModel extends MstBaseViewModel {

    /**
     * Null until the first startRequest, so hasRequest and isRequesting return false and every
     * cancel method does nothing before then.
     */
    public HttpRequestManager manager;

    public RequestViewModel(Context context) {
        super(context);
    }

    @Override
    public void onClear() {
        if (manager != null) {
            // 取消掉所有未完成的请求
            manager.cancelAll();
        }
    }

    /**
     * 是否有挂起的请求
     *
     * @param id 请求ID
     */
    public boolean hasRequest(int id) {
        // A missing manager or map means nothing was queued, so no ID can be pending.
        if (manager == null || manager.pendingCalls == null) {
            return false;
        }
        return manager.pendingCalls.containsKey(id);
    }

    public void cancelRequests() {
        // 取消掉所有未完成的请求
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /**
     * 请求入队
     *
     * @param id       请求ID
     * @param request  网络请求
     * @param callback 网络请求回调
     */
    public <RESULT> void startRequest(int id,
                                      HttpRequest request, DofanHttpJsonCallback<RESULT> callback) {
        if (manager == null) {
            // 初始化请求管理器
            manager = new HttpRequestManager();
        }
        // 请求入队
        manager.enqueue(id, request, callback);
    }

    /**
     * 是否有未完成的请求
     */
    public boolean isRequesting() {
        return manager != null && manager.pendingCalls != null && !manager.pendingCalls.isEmpty();
    }

    /**
     * 取消指定请求
     *
     * @param id 请求ID
     */
    public void cancelRequest(int id) {
        if (manager != null) {
            Map<Integer, HttpCall> pendingCalls = manager.pendingCalls;
            if (pendingCalls != null) {
                // Removing before cancelling means hasRequest(id) is already false when cancel
                // runs. An unknown id returns null, and nothing is cancelled.
                HttpCall call = pendingCalls.remove(id);
                if (call != null) {
                    call.cancel();
                }
            }
        }
    }

}
