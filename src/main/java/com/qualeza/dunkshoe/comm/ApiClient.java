/*
 * Sends GET, POST and PUT requests from either a parameter map or ready-made RequestParams and
 * hands each reply to handleResponse. Every sender first checks connectivity with the shared
 * context. When offline, it shows a long toast and returns without calling either callback.
 * Subclasses supply the URL rule and the login call. When a reply carries the unauthorized code,
 * handleResponse logs in through that call and then replays the same request with the same
 * callbacks.
 */
package com.qualeza.dunkshoe.comm;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.qualeza.dunkshoe.image.DebugLog;
import com.qualeza.model.User;
import com.loopj.android.http.E;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.e_2;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public abstract class ApiClient {

    /**
     * Status that handleResponse compares its first argument with; it is neither final nor
     * private, so other code can change which status triggers a re-login.
     */
    public static int unauthorizedCode = 401;

    public e_2 httpClient;
    public Context context;
    public E syncClient;

    /**
     * Only httpClient gets the Accept header and the 120000 timeout; syncClient is created bare,
     * and asynPostData is its only user here.
     */
    public ApiClient() {
        httpClient = new e_2();
        httpClient.addHeader("Accept", "application/json");
        httpClient.setTimeout(120000);
        syncClient = new E();
    }

    abstract public void authentication(final ResponseCallback successCallback, final ResponseCallback faliureCallback, boolean shouldShowError);

    /**
     * Senders apply this only at send time, so handleResponse compares and replays the raw path.
     */
    abstract public String urlWithDomain(String url);

    public interface ResponseCallback {
        public void invoke(JSONObject response);
    }

    /** The name some screens' handlers give a response callback. */
    public interface Callback extends ResponseCallback {
    }

    /**
     * applyCount is the reply's status, and for every status other than the unauthorized one,
     * finished chooses between the two callbacks, skipping a null one. Any exception raised
     * inside, including one thrown by a callback, is caught and logged as a parse error.
     */
    public void handleResponse(int applyCount, JSONObject rs, final String url, final String method, final LinkedHashMap paramMap, final RequestParams asParams, final ResponseCallback successCallback, final ResponseCallback faliureCallback, boolean finished) {
        if (rs != null) {
            DebugLog.debug("APIClient", "method = " + method + " ----> url = " + url + " ----> params = " + paramMap + " \n data = " + rs.toString());
        }
        try {
            // On an unauthorized response, log in again and repeat the original request
            if (applyCount == unauthorizedCode && !ApiPaths.newUserRegistrationPath().equals(url) && User.isLogin(context) && !"/my/oauth".equals(url)) {
                // The test above excludes the login path because authentication posts to it, so a
                // 401 there would start another login; a logged-out user or the oauth path drops
                // to the plain branch.
                authentication((JSONObject response) -> {
                    // The replay overload follows the method label and whether asParams was kept:
                    // POST or PUT with asParams reuses those params, without them rebuilds from
                    // paramMap, and GET always uses paramMap.
                    if (method == "Get") {
                        getData(url, paramMap, successCallback, faliureCallback);
                    } else if (method == "Post" && asParams != null) {
                        postData(url, asParams, successCallback, faliureCallback);
                    } else if (method == "Post") {
                        postData(url, paramMap, successCallback, faliureCallback);
                    } else if (method == "Put" && asParams != null) {
                        putData(url, asParams, successCallback, faliureCallback);
                    } else if (method == "Put") {
                        putData(url, paramMap, successCallback, faliureCallback);
                    }
                }, (JSONObject response) -> {
                    // A failed re-login hands the caller the original unauthorized reply rs, not
                    // the login's response.
                    if (faliureCallback != null)
                        faliureCallback.invoke(rs);
                }, true);
            } else {
                if (finished == false && faliureCallback != null)
                    faliureCallback.invoke(rs);
                if (finished == true && successCallback != null)
                    successCallback.invoke(rs);
            }
        } catch (Exception e) {
            Log.e("JSON", "parse error");
            e.printStackTrace();
        }
    }

    /**
     * Records the label "Post" with a null asParams, so a replay after a 401 goes through
     * postData(url, paramMap) on httpClient, not syncClient.
     */
    public void asynPostData(final String url, final LinkedHashMap paramMap, final ResponseCallback successCallback, final ResponseCallback faliureCallback) {
        if (!CommonUtils.isNetworkConnected(context)) {
            CharSequence toastText = "网络链接失败！";
            Toast toast = Toast.makeText(context, toastText, Toast.LENGTH_LONG);
            toast.show();
            return;
        }
        RequestParams asRequestParams = toRequestParams(paramMap);
        syncClient.post(urlWithDomain(url), asRequestParams, createCallback(url, "Post", paramMap, null, successCallback, faliureCallback));
    }

    public void getData(final String url, final LinkedHashMap paramMap, final ResponseCallback successCallback, final ResponseCallback faliureCallback) {
        if (!CommonUtils.isNetworkConnected(context)) {
            CharSequence toastText = "网络链接失败！";
            Toast toast = Toast.makeText(context, toastText, Toast.LENGTH_LONG);
            toast.show();
            return;
        }
        RequestParams asRequestParams = toRequestParams(paramMap);
        httpClient.get(urlWithDomain(url), asRequestParams, createCallback(url, "Get", paramMap, null, successCallback, faliureCallback));
    }

    /**
     * An empty map is stored for logging while asParams is passed on, so a replay reuses the same
     * params object.
     */
    public void postData(final String url, final RequestParams asParams, final ResponseCallback successCallback, final ResponseCallback faliureCallback) {
        if (!CommonUtils.isNetworkConnected(context)) {
            CharSequence toastText = "网络链接失败！";
            Toast toast = Toast.makeText(context, toastText, Toast.LENGTH_LONG);
            toast.show();
            return;
        }
        httpClient.post(urlWithDomain(url), asParams, createCallback(url, "Post", new LinkedHashMap(), asParams, successCallback, faliureCallback));
    }

    public void postData(final String url, final LinkedHashMap paramMap, final ResponseCallback successCallback, final ResponseCallback faliureCallback) {
        if (!CommonUtils.isNetworkConnected(context)) {
            CharSequence toastText = "网络链接失败！";
            Toast toast = Toast.makeText(context, toastText, Toast.LENGTH_LONG);
            toast.show();
            return;
        }
        RequestParams asRequestParams = toRequestParams(paramMap);
        httpClient.post(urlWithDomain(url), asRequestParams, createCallback(url, "Post", paramMap, null, successCallback, faliureCallback));
    }

    public void putData(final String url, final RequestParams asParams, final ResponseCallback successCallback, final ResponseCallback faliureCallback) {
        if (!CommonUtils.isNetworkConnected(context)) {
            CharSequence toastText = "网络链接失败！";
            Toast toast = Toast.makeText(context, toastText, Toast.LENGTH_LONG);
            toast.show();
            return;
        }
        httpClient.put(urlWithDomain(url), asParams, createCallback(url, "Put", new LinkedHashMap(), asParams, successCallback, faliureCallback));
    }

    public void putData(final String url, final LinkedHashMap paramMap, final ResponseCallback successCallback, final ResponseCallback faliureCallback) {
        if (!CommonUtils.isNetworkConnected(context)) {
            CharSequence toastText = "网络链接失败！";
            Toast toast = Toast.makeText(context, toastText, Toast.LENGTH_LONG);
            toast.show();
            return;
        }
        RequestParams asRequestParams = toRequestParams(paramMap);
        httpClient.put(urlWithDomain(url), asRequestParams, createCallback(url, "Put", paramMap, null, successCallback, faliureCallback));
    }

    /**
     * Adds entries in insertion order, so {page=1, q=shoe} adds page then q; a null map yields
     * empty params, and a non-String key throws ClassCastException at the cast.
     */
    private RequestParams toRequestParams(LinkedHashMap paramMap) {
        RequestParams asRequestParams = new RequestParams();
        if (paramMap != null) {
            for (Object key : paramMap.keySet()) {
                asRequestParams.put((String) key, (Object) paramMap.get(key));
            }
        }
        return asRequestParams;
    }

    /**
     * Bundles the path, method label, both parameter forms and both callbacks with this client;
     * these are the values handleResponse needs to replay the call.
     */
    private JsonHttpResponseHandler createCallback(final String url, final String method, final LinkedHashMap paramMap, final RequestParams asParams, final ResponseCallback successCallback, final ResponseCallback faliureCallback) {
        return new ApiResponseHandler(this, url, method, paramMap, asParams, successCallback, faliureCallback);
    }

}
