/*
 * Shows the topics a given user follows as a paged list. onCreateView reads userId from the
 * activity's params, sets up the adapter and placeholder layout, then fetches the first page.
 * Reaching the list's end calls loadMore, which asks for topics after the last loaded id and
 * appends them. The adapter reads only the shared topics array, and each change to that array is
 * followed by notifyDataSetChanged.
 */
package com.qualeza.dunkshoe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.TopicShowActivity;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.CustomListView;
import com.qualeza.dunkshoe.view.DefaultLayout;
import com.qualeza.model.User;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowTopicFragment extends BaseFragment {
  private DefaultLayout defaultLayout;

  private CustomListView listView;
  private TopicAdapter adapter;

  /**
   * Starts as an empty array so that getCount, loadMore and reloadData can call length() before
   * the first response arrives. initData replaces it and loadMore grows it.
   */
  private JSONArray topics = new JSONArray();
  private String userId;

  class TopicAdapter extends BaseAdapter {
    final FollowTopicFragment outer = FollowTopicFragment.this;
    LayoutInflater inflater = LayoutInflater.from(getActivity());

    public TopicAdapter() {}

    @Override
    public int getCount() {
      // The null check returns an empty list instead of throwing if topics is ever null.
      return topics == null ? 0 : topics.length();
    }

    @Override
    public Object getItem(int position) {
      return CommonUtils.optJSONObject(topics, position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // Recycled rows are reused and a row is inflated only when none is given. bindView then
      // resets every field and listener, so nothing is left over from the row's previous position.
      if (convertView == null) {
        convertView = inflater.inflate(R.layout.fragment_follow_topic_item, parent, false);
      }

      bindView(convertView, position);
      return convertView;
    }

    private void bindView(View convertView, int position) {
      final ImageView topicImage = (ImageView) convertView.findViewById(R.id.topic_image);
      final TextView title = (TextView) convertView.findViewById(R.id.topic_title);
      final TextView brief = (TextView) convertView.findViewById(R.id.topic_brief);
      final RelativeLayout topic = (RelativeLayout) convertView.findViewById(R.id.user_topic_item);
      final ImageView follow = (ImageView) convertView.findViewById(R.id.right_item_follow);

      final JSONObject topicObj = CommonUtils.optJSONObject(topics, position);
      CommonUtils.loadCircleImage(topicImage, CommonUtils.optString(topicObj, "image_url"));
      title.setText(CommonUtils.optString(topicObj, "title"));
      brief.setText(CommonUtils.optString(topicObj, "brief"));
      // The icon state is looked up through User.isFollowTopic by the topic's id, not read from a
      // field of the topic JSON.
      follow.setImageResource(User.isFollowTopic(CommonUtils.optString(topicObj, "id"))
          ? R.drawable.ico_followed_topic : R.drawable.ico_follow_topic);
      follow.setOnClickListener(new TopicFollowListener(this, topicObj));

      topicImage.setOnClickListener(v -> {
        Intent i = new Intent(getActivity(), TopicShowActivity.class);
        i.putExtra("topicId", CommonUtils.optString(topicObj, "id"));
        startActivity(i);
      });

      // Tapping the row opens the same screen as tapping the image, but it also logs the
      // "v25_topic_show" event first.
      topic.setOnClickListener(v -> {
        Intent i = new Intent(getActivity(), TopicShowActivity.class);
        i.putExtra("topicId", CommonUtils.optString(topicObj, "id"));
        CommonUtils.mobClickEvent(getActivity(), "v25_topic_show");
        startActivity(i);
      });
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_follow_topic, container, false);

    // userId has to be set before initData and loadMore run, because both build the request path
    // from it.
    userId = CommonUtils.optString(CommonUtils.getParams(getActivity()), "userId");

    // The call order matters: initViews creates listView and adapter, which initListeners and
    // initData then use.
    initViews(view);
    initListeners();
    initData();
    return view;
  }

  public void initViews(View v) {
    defaultLayout = (DefaultLayout) v.findViewById(R.id.default_layout);
    adapter = new TopicAdapter();
    listView = (CustomListView) v.findViewById(R.id.fragment_follow_user_list);
    listView.setAdapter(adapter);

    defaultLayout.setBindView(listView);
  }

  protected void initData() {
    defaultLayout.showLoading();
    UserApiClient.httpHandler(getActivity()).getData(
      ApiPaths.followTopicPath(userId),
      null,
      p -> {
          // The first page replaces topics entirely rather than appending to it.
          topics = CommonUtils.optJSONArray(p, "data");
          adapter.notifyDataSetChanged();
          // An empty first page switches to the empty state. Otherwise the loading indicator is
          // hidden.
          if (topics.length() == 0) {
            defaultLayout.showEmpty();
          } else {
            defaultLayout.hideLoading();
            adapter.notifyDataSetChanged();
          }
      },
      p -> defaultLayout.showError()
    );
  }

  public void initListeners() {
    listView.setOnLoadListener(() -> loadMore());
  }

  /**
   * 上滑刷新数据
   */
  private void loadMore() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    // The paging cursor is the id of the last loaded topic. For example, with 20 topics loaded it
    // is the id at index 19, sent with prepend set to "0".
    params.put("separated_id", CommonUtils.optString(CommonUtils.optJSONObject(topics, topics.length() - 1), "id"));
    params.put("prepend", "0");
    UserApiClient.httpHandler(getActivity()).getData(
      ApiPaths.followTopicPath(userId),
      params,
      p -> {
          JSONArray data = CommonUtils.optJSONArray(p, "data");

          // An empty page leaves topics unchanged. onLoadMoreComplete runs on success and on
          // failure, so the list always leaves its loading-more state.
          if (data.length() > 0) {
            topics = CommonUtils.concatArray(topics, data);
            adapter.notifyDataSetChanged();
          }
          listView.onLoadMoreComplete();
      },
      p -> listView.onLoadMoreComplete()
    );
  }

  public void reloadData() {
    // A fresh fetch happens only when nothing is loaded, so a list that already has topics is not
    // reset.
    if (topics.length() == 0) {
      initData();
    }
  }

  @Override
  public void updateData() {
    reloadData();
  }
}
