/*
 * Keeps the mentionable users in one static array shared by the whole process. It is empty until
 * syncRemoteData gets an answer, and each good answer replaces it.
 */
package com.qualeza.model;

import android.content.Context;
import android.util.Log;

import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.UserApiClient;

import org.json.JSONArray;

import java.util.LinkedHashMap;

/**
 * The users this account can mention with @: fetched after sign-in (GET my/echo_users) and kept
 * for the @ picker.
 */
public class AtUser {
    private static final String TAG = "AtUser";
    private static JSONArray users = new JSONArray();

    public static void syncRemoteData(Context context) {
        UserApiClient.httpHandler(context).getData(ApiPaths.atUsersPath(), new LinkedHashMap<String, String>(),
                response -> {
                    // A null answer or a missing "data" array keeps the earlier list, so such an
                    // answer never empties it. A failure only logs a warning.
                    JSONArray data = response == null ? null : response.optJSONArray("data");
                    if (data != null) {
                        users = data;
                    }
                },
                response -> Log.w(TAG, "at users not synced: " + response));
    }
}
