// Stand-in for the afinal library (net.tsz.afinal), which is not served: the members the app calls; FinalHttp calls them from xUtils' callbacks.
package net.tsz.afinal.http;

/**
 * Answer of a FinalHttp request, called on the main thread.
 */
public abstract class AjaxCallBack<T> {

    public void onSuccess(T t) {
    }

    /**
     * @param errorNo the HTTP status, or 0 when no answer came
     */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
