/*
 * Keeps one shared client for the user API and logs the stored user in with a name and password or
 * with a provider and token. authentication posts those credentials. On success it updates and
 * saves the user and, given a context, registers the push alias and tags; on failure it marks the
 * user logged out. The two authenticationWith methods save new credentials first and put the
 * previous ones back if the login fails.
 */
package com.qualeza.dunkshoe.comm;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.qualeza.dunkshoe.message.MessageCounter;
import com.qualeza.model.User;
import com.loopj.android.http.RequestParams;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class UserApiClient extends ApiClient {

    /**
     * volatile so the unlocked null test in httpHandler never sees a partly built instance.
     */
    private static volatile UserApiClient instance = null;

    public static UserApiClient httpHandler(Context context) {
        if(instance == null){
            synchronized (UserApiClient.class){
                if(instance == null){
                    instance = new UserApiClient(context);
                }
            }
        }else{
            // Each later call replaces the shared context, so the most recent caller's context is
            // used for checks, toasts and logins.
            instance.context = context;
        }
        return instance;
    }


    public UserApiClient(Context context) {
        super();
        this.context = context;
    }


    @Override
    public void authentication(final ResponseCallback successCallback, final ResponseCallback faliureCallback, boolean shouldShowError) {
        final User user = User.current(context);
        RequestParams asRequestParams =new RequestParams();
        // Provider and token are sent when both are non-empty, otherwise name and password; if
        // those two are both empty it returns without calling either callback.
        if ("".equals(user.provider) || "".equals(user.token)) {
           if ("".equals(user.name) && "".equals(user.password)) {
               return;
           }
            asRequestParams.put("user[email_or_name]", user.name);
            asRequestParams.put("user[password]", user.password);
        } else {
            asRequestParams.put("user[provider]", user.provider);
            asRequestParams.put("user[token]", user.token);
        }

        // Goes through the shared instance, resetting its context to this one's; handleResponse
        // excludes this path from re-login.
        httpHandler(this.context).postData(ApiPaths.newUserRegistrationPath(), asRequestParams, (JSONObject response) -> {
            user.isLogin = 1;
            user.userId = CommonUtils.V(response, "id");
            user.name = CommonUtils.V(response, "nick_name");
            user.avatorUrl = CommonUtils.V(response, "avator_url");
            user.hasGetCoupon = CommonUtils.BV(response, "has_get_coupons") ? "1" : "0";
            user.role = CommonUtils.V(response, "role");
            user.phone = CommonUtils.V(response, "phone");
            user.save(context);
            MessageCounter.loginWithUserID(user.userId);

            if (context != null) {
                // The tag set holds only the app's version name, and the push alias is the user
                // id.
                Set<String> set = new HashSet();
                String verName = CommonUtils.getVersionName(context);

                set.add(verName);
                JPushInterface.setAlias(context, user.userId, null);
                JPushInterface.setTags(context, set, null);

            }

            if (successCallback != null) {
                successCallback.invoke(response);
            }
        }, (JSONObject response) -> {
            user.isLogin = 0;
            user.save(context);

            // A null reply still marks the user logged out but calls no failure callback.
            if (response != null) {
                faliureCallback.invoke(response);
            }
        });
    }



    public void authenticationWithAccount(String name, String password, final ResponseCallback successCallback) {
        final User user = User.current(context);
        // Captured so that a failed login can put the previous name and password back.
        final String userName = user.name;
        final String userPassword = user.password;
        user.name=name;
        user.password=password;
        user.provider = null;
        user.token = null;
        // An empty name or password alerts and returns before saving or sending anything.
        if(user.name.length() == 0) {
            CommonUtils.alert(context, "手机／账号／邮箱 是必填的");
            return ;
        }
        if( user.password.length() == 0){
            CommonUtils.alert(context, "密码是必填的");
            return ;
        }
        user.save(context);
        // On failure the old name and password are restored, avatar, role, coupon flag and phone
        // are set again, the user is saved and the reply's error is alerted.
        authentication(successCallback, (JSONObject response) -> {
            user.name=userName;
            user.password= userPassword;
            user.avatorUrl = CommonUtils.V(response, "avaotr_url");
            user.role = CommonUtils.V(response, "role");
            user.hasGetCoupon = CommonUtils.BV(response, "has_get_coupons") ? "1" : "0";
            user.phone = CommonUtils.V(response, "phone");
            user.save(context);
            CommonUtils.alert(context, CommonUtils.V(response, "error"));
        }, true);
    }

    public void authenticationWithToken(String provider, String token) {
        final User user = User.current(context);
        final String userProvider = user.provider;
        final String userToken = user.token;
        user.provider = provider;
        user.token = token;
        user.save(context);
        // No success callback is passed, so a successful login only updates the stored user.
        authentication(null, (JSONObject response) -> {
            user.provider = userProvider;
            user.token = userToken;
            user.save(context);
            CommonUtils.alert(context, CommonUtils.V(response, "error"));
        }, true);
    }

    @Override
    public String urlWithDomain(String url) {
        // Example: "/my/oauth" becomes the base followed by /my/oauth, "items" becomes the base
        // followed by /v2/items, and an http or https address is returned unchanged.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        } else {
            // -Ddunkshoe.api.base points the app at another server, e.g. the backend stand-in.
            String base = System.getProperty("dunkshoe.api.base", "https://app.sneakerapp.example");
            if (url.startsWith("/")) {
                return base + url;
            } else {
                return base + "/v2/" + url;
            }
        }

    }

    public void unExceptedServerErrorHandler() {
        Log.e("APICLient", "出现异常，请重新尝试");
    }

    public void unAuthenticationHandler() {
    }
}
