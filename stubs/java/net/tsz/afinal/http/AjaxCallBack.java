// Stand-in for afinal's net.tsz.afinal.http.AjaxCallBack (afinal is served by no registry).
// FinalHttp calls it back on the main thread: onSuccess with the response body (a String),
// onFailure with the error, the HTTP status (0 when no response came) and a message.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
