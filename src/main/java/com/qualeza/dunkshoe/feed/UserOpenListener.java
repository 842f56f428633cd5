/*
 * Opens a user's page from a feed item: a logged-out user gets the login prompt, otherwise
 * UserPageActivity opens with the item's 'id' as userId.
 */
package com.qualeza.dunkshoe.feed;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.qualeza.dunkshoe.activity.UserPageActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.model.User;

import org.json.JSONObject;

class UserOpenListener implements OnClickListener {
  final FeedAdapter context;
  final JSONObject item;

  UserOpenListener(FeedAdapter context, JSONObject item) {
    this.context = context;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    // The adapter's context is cast to Activity for both the alert and the redirect, so it must be
    // one.
    if (!User.isLogin(context.context)) {
      CommonUtils.needLoginAlert((Activity) context.context);
      return;
    }
    JSONObject params = new JSONObject();
    CommonUtils.put(params, "userId", CommonUtils.V(item, "id"));
    CommonUtils.redirectTo((Activity) context.context, UserPageActivity.class, params);
  }
}
