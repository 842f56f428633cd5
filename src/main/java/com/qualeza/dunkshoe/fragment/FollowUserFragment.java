/*
 * Shows a paged list of the followers of the user whose "userId" comes from the activity params.
 * initData fetches the first page into users, and loadMore appends later pages using the last
 * row's separate_id as a cursor. The inner adapter renders straight from that shared users array
 * and lets each row toggle follow state through the API. onCreateView runs initViews first because
 * initListeners and initData both use the list, adapter and defaultLayout it sets up.
 */
package com.qualeza.dunkshoe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.UserPageActivity;
import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.CustomListView;
import com.qualeza.dunkshoe.view.DefaultLayout;
import com.qualeza.model.User;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 粉丝列表页面 <br>
 */
public class FollowUserFragment extends BaseFragment {
  private CustomListView listView;
  /**
   * Shared with the adapter, which reads it on every getCount and bind; it is replaced on the
   * first load and concatenated on load-more.
   */
  private JSONArray users = new JSONArray();
  private FollowUserAdapter adapter;
  private String userId;
  private DefaultLayout defaultLayout;

  /**
   * Pages by cursor: with 20 rows loaded, it sends the separate_id of row 19 with prepend "0". An
   * empty reply leaves the list unchanged, and both callbacks end the list's loading state.
   */
  private void loadMore() {
    LinkedHashMap<String, String> ps = new LinkedHashMap<String, String>();
    JSONObject json = CommonUtils.optJSONObject(users, users.length() - 1);
    String maxId = CommonUtils.optString(json, "separate_id");
    ps.put("separate_id", maxId);
    ps.put("prepend", "0");
    ApiClient client = UserApiClient.httpHandler(getActivity());

    client.getData(ApiPaths.userFollowersPath(userId), ps,
        (JSONObject data) -> {
          JSONArray responseUsers = CommonUtils.optJSONArray(data, "data");
          if (responseUsers.length() > 0) {
            users = CommonUtils.concatArray(users, responseUsers);
            adapter.notifyDataSetChanged();
          }
          listView.onLoadMoreComplete();
        },
        p -> listView.onLoadMoreComplete());
  }

  /**
   * Shows the loading view, then replaces users with the reply's "data" array; an empty result
   * shows the empty view, otherwise loading is hidden. A failed request shows the error view,
   * while offline only a toast appears and the layout state is left as it was.
   */
  protected void initData() {
    if (CommonUtils.isNetworkConnected(getActivity())) {
      defaultLayout.showLoading();
      ApiClient client = UserApiClient.httpHandler(getActivity());
      client.getData(ApiPaths.userFollowersPath(userId), null,
          obj -> {
            users = CommonUtils.optJSONArray(obj, "data");
            adapter.notifyDataSetChanged();
            if (users.length() == 0) {
              defaultLayout.showEmpty();
            } else {
              defaultLayout.hideLoading();
              adapter.notifyDataSetChanged();
            }
          }    ,  obj -> defaultLayout.showError());
    } else {
      Toast.makeText(this.getActivity(), "网络链接失败！", 1).show();
    }
  }

  public void initListeners() {
    listView.setOnLoadListener(() -> loadMore());
  }

  public void initViews(View rootView) {
    defaultLayout = (DefaultLayout) rootView.findViewById(R.id.default_layout);
    adapter = new FollowUserAdapter();
    listView = (CustomListView) rootView.findViewById(R.id.fragment_follow_user_list);
    listView.setAdapter(adapter);
    defaultLayout.setBindView(listView);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.fragment_follow_user, container, false);
    JSONObject params = CommonUtils.getParams(this.getActivity());
    userId = CommonUtils.optString(params, "userId");
    initViews(contentView);
    initListeners();
    initData();
    return contentView;
  }

  /**
   * Fetches again only while the list is empty, so returning to a filled list keeps its rows.
   */
  public void reloadData() {
    if (users.length() == 0) {
      initData();
    }
  }

  @Override
  public void updateData() {
    reloadData();
  }

  /**
   * 粉丝列表适配器 <br>
   */
  private class FollowUserAdapter extends BaseAdapter {
    /**
     * Built from getActivity() when the adapter is created, so the adapter has to be constructed
     * while the fragment is attached, as it is in initViews.
     */
    LayoutInflater inflater = LayoutInflater.from(getActivity());

    public FollowUserAdapter() {}

    /**
     * Reads is_followed and is_fans at click time, swaps the status icon before sending the
     * request, then on success flips is_followed through updateDataAfterFollow and updates User's
     * follow set. Example: is_followed "false" and is_fans "true" posts to the follow path, shows
     * the mutual icon, and on success sets is_followed to "true".
     */
    private View.OnClickListener followClickListener(JSONObject user, final int position) {
      return v -> {
        final boolean followed = CommonUtils.optString(user, "is_followed").equals("true");
        boolean isFans = CommonUtils.optString(user, "is_fans").equals("true");
        ImageView statusImage = (ImageView) v.findViewById(R.id.follow_status_image);
        String userId = CommonUtils.optString(user, "user_id");
        LinkedHashMap<String, String> ps = new LinkedHashMap<String, String>();

        User me = User.current(getActivity());
        // Following yourself is refused with an alert before any request is made.
        if (me.userId.equals(userId)) {
          CommonUtils.customAlert(getActivity(), "不能关注自己哦！", "知道了");
          return;
        }
        String path;
        if (followed) {
          path = ApiPaths.userUnfollowPath(userId);
          statusImage.setImageResource(R.drawable.ico_recommend_follow);
        } else {
          path = ApiPaths.userFollowedPath(userId);
          if (isFans) {
            statusImage.setImageResource(R.drawable.ico_recommend_each_other);
          } else {
            statusImage.setImageResource(R.drawable.ico_recommend_followed);
          }
        }
        ApiClient client = UserApiClient.httpHandler(FollowUserFragment.this.getActivity());
        client.postData(path, ps,
            obj -> {
              // followed is the value captured at click, and the new state is stored as the
              // strings "true" or "false" because bindView compares optString against "true".
              updateDataAfterFollow(position, followed ? "false" : "true");
              if (followed) {
                User.unFollowUser(userId);
              } else {
                User.followUser(userId);
              }
            },
            obj -> {
              if (obj.has("errors")) {
                CommonUtils.alert(FollowUserFragment.this.getActivity(), CommonUtils.optString(obj, "errors"));
              }
            });

      };
    }

    /**
     * Fills every view and listener for the row, so a recycled view never keeps the previous
     * user's state. Icon choice: followed and fan gives the mutual icon, followed alone gives the
     * followed icon, anything else gives the follow icon.
     */
    private void bindView(View view, int position) {
      ImageView avator = (ImageView) view.findViewById(R.id.user_avator);
      TextView nickNameText = (TextView) view.findViewById(R.id.user_nick_name);
      TextView descriptionText = (TextView) view.findViewById(R.id.user_description);
      ImageView followStatusImage = (ImageView) view.findViewById(R.id.follow_status_image);
      RelativeLayout fansLayoutItem = (RelativeLayout) view.findViewById(R.id.user_fans_layout_item);

      JSONObject user = CommonUtils.optJSONObject(users, position);
      CommonUtils.loadCircleImage(avator, CommonUtils.optString(user, "avator_url"));
      nickNameText.setText(CommonUtils.optString(user, "nick_name"));
      String description = CommonUtils.optString(user, "description");
      // A JSON null read back as the text "null" is shown as an empty description.
      if (description.equals("null")) {
        description = "";
      }
      descriptionText.setText(description);

      boolean followed = CommonUtils.optString(user, "is_followed").equals("true");
      boolean isFans = CommonUtils.optString(user, "is_fans").equals("true");
      if (followed && isFans) {
        int drawable = R.drawable.ico_recommend_each_other;
        followStatusImage.setImageResource(drawable);
      } else if (followed) {
        followStatusImage.setImageResource(R.drawable.ico_recommend_followed);
      } else {
        followStatusImage.setImageResource(R.drawable.ico_recommend_follow);
      }
      followStatusImage.setVisibility(View.VISIBLE);
      avator.setOnClickListener(avatarClickListener(user));
      followStatusImage.setOnClickListener(followClickListener(user, position));
      fansLayoutItem.setOnClickListener(itemClickListener(user));
    }

    /**
     * Blocked users get an alert instead of navigation; otherwise the user page opens with the
     * row's user_id under the key "userId".
     */
    private View.OnClickListener itemClickListener(JSONObject user) {
      return v -> {
        String userId = CommonUtils.optString(user, "user_id");
        if (User.isBlockUser(userId)) {
          CommonUtils.customAlert(getActivity(), "抱歉，你已被拉入黑名单！", "知道了");
          return;
        }
        JSONObject json = new JSONObject();
        CommonUtils.put(json, "userId", CommonUtils.optString(user, "user_id"));
        CommonUtils.redirectTo(getActivity(), UserPageActivity.class, json);
      };
    }

    /**
     * Same behaviour as itemClickListener, attached to the avatar image.
     */
    private View.OnClickListener avatarClickListener(JSONObject user) {
      return v -> {
        String userId = CommonUtils.optString(user, "user_id");
        if (User.isBlockUser(userId)) {
          CommonUtils.customAlert(getActivity(), "抱歉，你已被拉入黑名单！", "知道了");
          return;
        }
        JSONObject json = new JSONObject();
        CommonUtils.put(json, "userId", CommonUtils.optString(user, "user_id"));
        CommonUtils.redirectTo(getActivity(), UserPageActivity.class, json);
      };
    }

    @Override
    public int getCount() {
      // Returns 0 when users is null, so the list shows no rows instead of reading a missing
      // array.
      if (FollowUserFragment.this.users == null) {
        return 0;
      }
      return FollowUserFragment.this.users.length();
    }

    @Override
    public Object getItem(int position) {
      return CommonUtils.optJSONObject(FollowUserFragment.this.users, position);
    }

    @Override
    public long getItemId(int position) {
      // Rows have no stable ids, so the position is used as the id.
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // A recycled convertView is reused as it is, since bindView resets all of its content.
      View itemView = convertView;
      if (itemView == null) {
        itemView = inflater.inflate(R.layout.fragment_follow_user_item, parent, false);
      }
      bindView(itemView, position);
      return itemView;
    }

    /**
     * 用户信息更新 <br>
     *
     */
    public void updateDataAfterFollow(int position, String followed) {
      JSONObject user = CommonUtils.optJSONObject(FollowUserFragment.this.users, position);
      try {
        user.put("is_followed", followed);
      } catch (JSONException exception) {
        exception.printStackTrace();
      }
      notifyDataSetChanged();
    }
  }
}
