package com.qualeza.dunkshoe.comm;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.LinkedHashMap;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Hands an HTTP answer to ApiClient.handleResponse, which calls the success or failure callback
 * and, on a 401, signs in again and repeats the request. Callers always get a JSONObject: a JSON
 * array answer comes wrapped as {"data": [...]}, and a plain-text one as {"data": "text"}.
 */
public class ApiResponseHandler extends JsonHttpResponseHandler {

    private final ApiClient apiClient;
    private final String url;
    private final String method;
    private final LinkedHashMap paramMap;
    /** The prepared params of a post or put, sent again after a 401; null for a map request. */
    private final RequestParams asParams;
    private final ApiClient.ResponseCallback successCallback;
    private final ApiClient.ResponseCallback faliureCallback;

    public ApiResponseHandler(ApiClient apiClient, String url, String method, LinkedHashMap paramMap, RequestParams asParams, ApiClient.ResponseCallback successCallback, ApiClient.ResponseCallback faliureCallback) {
        // Empty and plain-text bodies arrive as a String instead of a parse failure.
        super(false);
        this.apiClient = apiClient;
        this.url = url;
        this.method = method;
        this.paramMap = paramMap;
        this.asParams = asParams;
        this.successCallback = successCallback;
        this.faliureCallback = faliureCallback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        finish(statusCode, response != null ? response : new JSONObject(), true);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        finish(statusCode, wrap(response), true);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        finish(statusCode, responseString == null || responseString.trim().isEmpty() ? new JSONObject() : wrap(responseString), true);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        finish(statusCode, errorResponse, false);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        finish(statusCode, errorResponse != null ? wrap(errorResponse) : null, false);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // An error body that is not a JSON object (an HTML error page, say) gives null.
        JSONObject errorJson = null;
        if (responseString != null) {
            try {
                Object value = new JSONTokener(responseString.trim()).nextValue();
                if (value instanceof JSONObject) {
                    errorJson = (JSONObject) value;
                }
            } catch (JSONException e) {
                errorJson = null;
            }
        }
        finish(statusCode, errorJson, false);
    }

    private void finish(int statusCode, JSONObject json, boolean success) {
        apiClient.handleResponse(statusCode, json, url, method, paramMap, asParams, successCallback, faliureCallback, success);
    }

    private static JSONObject wrap(Object data) {
        JSONObject object = new JSONObject();
        try {
            object.put("data", data);
        } catch (JSONException e) {
            // Only thrown for a null key or a non-finite number, which cannot happen here.
        }
        return object;
    }
}
