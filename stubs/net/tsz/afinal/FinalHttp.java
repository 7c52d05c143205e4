// Stand-in for the afinal library (net.tsz.afinal), which is not served: the members the app calls, handed on to xUtils x.http().
package net.tsz.afinal;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.Map;

/**
 * HTTP client: get sends the params as query string, post as a form body; the answer text goes to
 * the callback's onSuccess, a failure to onFailure(throwable, http status or 0, message), both on
 * the main thread.
 */
public class FinalHttp {
    private int timeout = 0;

    /**
     * Connect and read timeout in ms for later requests.
     */
    public void configTimeout(int timeout) {
        this.timeout = timeout;
    }

    public <T> void get(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        RequestParams request = newRequest(url);
        if (params != null) {
            for (Map.Entry<String, String> e : params.getParams().entrySet()) {
                request.addQueryStringParameter(e.getKey(), e.getValue());
            }
        }
        x.http().get(request, new Handler<T>(callBack));
    }

    public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        RequestParams request = newRequest(url);
        if (params != null) {
            for (Map.Entry<String, String> e : params.getParams().entrySet()) {
                request.addBodyParameter(e.getKey(), e.getValue());
            }
        }
        x.http().post(request, new Handler<T>(callBack));
    }

    private RequestParams newRequest(String url) {
        RequestParams request = new RequestParams(url);
        if (timeout > 0) {
            request.setConnectTimeout(timeout);
            request.setReadTimeout(timeout);
        }
        return request;
    }

    private static class Handler<T> implements Callback.CommonCallback<String> {
        private final AjaxCallBack<T> callBack;

        Handler(AjaxCallBack<T> callBack) {
            this.callBack = callBack;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(String result) {
            if (callBack != null) {
                callBack.onSuccess((T) result);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            if (callBack != null) {
                int code = ex instanceof HttpException ? ((HttpException) ex).getCode() : 0;
                callBack.onFailure(ex, code, ex.getMessage());
            }
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}
