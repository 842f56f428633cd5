/*
 * Builds the discover tab: a swipe-refresh list whose header holds a banner slider, nearby and
 * ranking shortcuts and three hot-topic slots, followed by feed rows mixed with evaluations. On
 * creation it shows the last cached response at once, then after a short delay reloads from the
 * network. Each successful reload replaces all state, rebuilds the header and rewrites the cache.
 * Scrolling to the end pages further feeds using the rank_id from the last load. A DiscoverHandler
 * reads banners, sliderPager and handler directly to advance the slider every four seconds until
 * the view is destroyed.
 */
package com.qualeza.dunkshoe.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.TopicAllActivity;
import com.qualeza.dunkshoe.activity.TopicShowActivity;
import com.qualeza.dunkshoe.activity.UserNearByActivity;
import com.qualeza.dunkshoe.activity.UserRankActivity;
import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.feed.BannerPagerAdapter;
import com.qualeza.dunkshoe.feed.FeedAdapter2;
import com.qualeza.dunkshoe.view.CustomListView;
import com.qualeza.dunkshoe.view.RoundImageView;
import com.qualeza.model.User;
import com.viewpagerindicator.LinePageIndicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发现页面 <br>
 */
public class DiscoverFragment extends BaseFragment {
  private View rootView;
  private Activity activity;
  /**
   * Paging key taken from the last load's rank_id; when null or empty, load-more finishes without
   * sending a request.
   */
  private String rankId;
  /**
   * Number of the last page requested; each full load resets it to 0, so the first load-more asks
   * for page 1.
   */
  private int page;
  private LinearLayout headerLayout;
  private CustomListView listView;
  private FeedAdapter2 adapter;
  /**
   * Package-private so DiscoverHandler can read the banner count when it wraps the slider back to
   * the start.
   */
  JSONArray banners = new JSONArray();
  /**
   * Hot topics; initSlider reads entries 0, 1 and 2 into the three header slots.
   */
  private JSONArray feedTopics = new JSONArray();
  boolean loaded = false;
  private SwipeRefreshLayout refreshLayout;
  ViewPager sliderPager;

  /**
   * Flattens each feed through formatFeedData, where one feed may yield several rows, and inserts
   * one evaluation's rows after every third feed; leftover evaluations go at the end. Example: 7
   * feeds and 4 evaluations give feeds 1-3, evaluation 1, feeds 4-6, evaluation 2, feed 7, then
   * evaluations 3 and 4. With no feeds, all evaluations are listed in order.
   */
  private ArrayList<JSONObject> mergeFeeds(JSONArray feeds, JSONArray evaluations) {
    ArrayList<JSONObject> mergedList = new ArrayList<JSONObject>();
    int feedCount = feeds.length();
    int evaluationCount = evaluations.length();
    int evaluationIndex = 0;
    int mergedFeedCount = 0;
    for (int feedIndex = 0; feedIndex < feedCount; ++feedIndex) {
      JSONArray array = CommonUtils.formatFeedData(CommonUtils.optJSONObject(feeds, feedIndex), "HomeDiscover");
      for (int i = 0; i < array.length(); ++i) {
        mergedList.add(CommonUtils.optJSONObject(array, i));
      }
      mergedFeedCount++;
      // one evaluation after every third feed
      if (mergedFeedCount % 3 == 0) {
        if (evaluationCount > 0 && evaluationIndex < evaluationCount) {
          JSONObject evaluation = CommonUtils.optJSONObject(evaluations, evaluationIndex);
          mergedList.addAll(CommonUtils.formatEvaluationData(evaluation));
          evaluationIndex++;
        }
      }
    }
    if (evaluationIndex < evaluationCount) {
      for (; evaluationIndex < evaluationCount; evaluationIndex++) {
        JSONObject evaluation = CommonUtils.optJSONObject(evaluations, evaluationIndex);
        mergedList.addAll(CommonUtils.formatEvaluationData(evaluation));
      }
    }
    return mergedList;
  }

  /**
   * Saves the raw response under "home_discover", the key initData reads back, on a new thread for
   * each call so file writing stays off the UI thread.
   */
  private void writeCache(String content) {
    Thread cacheThread = new Thread(() ->CommonUtils.writeCacheToSD("home_discover", content));
    cacheThread.start();
  }

  /**
   * Rebinds the whole header from the current banners and feedTopics; it runs after every cache or
   * network load, so each call creates a fresh banner adapter and replaces every click listener.
   */
  private void initSlider() {
    sliderPager = ((ViewPager) headerLayout.findViewById(R.id.discover_slider));
    // Slider height follows screen width: a 1080 px wide screen gives (int)(1080 × 0.46666667) =
    // 504 px; the -1 width is MATCH_PARENT.
    int height = (int) (CommonUtils.winWidth(activity) * 0.46666667F);
    sliderPager.setLayoutParams(new RelativeLayout.LayoutParams(-1, height));
    BannerPagerAdapter adapter = new BannerPagerAdapter(activity, banners, 1);
    this.sliderPager.setAdapter(adapter);
    ((LinePageIndicator) headerLayout.findViewById(R.id.discover_slider_indicator)).setViewPager(sliderPager);

    ImageView locationImg = (ImageView)headerLayout.findViewById(R.id.location_image);
    ImageView rankImg = (ImageView)headerLayout.findViewById(R.id.rank_image);
    // Opening nearby users needs a logged-in user; without one only the login alert is shown. The
    // ranking shortcut below has no such check.
    locationImg.setOnClickListener(v -> {
      if (!User.isLogin(getActivity())) {
        CommonUtils.needLoginAlert(getActivity());
        return;
      }
      Intent intent = new Intent(getActivity(), UserNearByActivity.class);
      getActivity().startActivity(intent);
      CommonUtils.mobClickEvent(getActivity(), "discover_nearby");
    });
    rankImg.setOnClickListener((View view) -> {
      Intent intent = new Intent(getActivity(), UserRankActivity.class);
      getActivity().startActivity(intent);
      CommonUtils.mobClickEvent(getActivity(), "discover_ranking_list");
    });

    RelativeLayout topLayout = (RelativeLayout)headerLayout.findViewById(R.id.hot_topic_top);
    RoundImageView topImg = (RoundImageView)headerLayout.findViewById(R.id.hot_topic_top_image);
    TextView topTitle = (TextView)headerLayout.findViewById(R.id.hot_topic_top_title);
    TextView topContext = (TextView)headerLayout.findViewById(R.id.hot_topic_top_content);
    // Each slot's listener captures its own JSONObject, so a click opens the topic from this load
    // and passes its id as "topicId".
    JSONObject top = CommonUtils.optJSONObject(feedTopics, 0);
    CommonUtils.loadImage(topImg, CommonUtils.optString(top, "image_url"));
    topTitle.setText(CommonUtils.optString(top, "title"));
    topContext.setText(CommonUtils.optString(top, "brief"));
    topLayout.setOnClickListener((View view) -> {
      Intent intent = new Intent();
      intent.setClass(getActivity(), TopicShowActivity.class);
      intent.putExtra("topicId", CommonUtils.optString(top, "id"));
      DiscoverFragment.this.startActivity(intent);
      CommonUtils.mobClickEvent(getActivity(), "get291_hot_topic");
    });

    RelativeLayout centerLayout = (RelativeLayout)headerLayout.findViewById(R.id.hot_topic_center);
    RoundImageView centerImg = (RoundImageView)headerLayout.findViewById(R.id.hot_topic_center_image);
    TextView centerTitle = (TextView)headerLayout.findViewById(R.id.hot_topic_center_title);
    TextView centerContext = (TextView)headerLayout.findViewById(R.id.hot_topic_center_content);
    JSONObject center = CommonUtils.optJSONObject(feedTopics, 1);
    CommonUtils.loadImage(centerImg, CommonUtils.optString(center, "image_url"));
    centerTitle.setText(CommonUtils.optString(center, "title"));
    centerContext.setText(CommonUtils.optString(center, "brief"));
    centerLayout.setOnClickListener((View view) -> {
      Intent intent = new Intent();
      intent.setClass(getActivity(), TopicShowActivity.class);
      intent.putExtra("topicId", CommonUtils.optString(center, "id"));
      DiscoverFragment.this.startActivity(intent);
      CommonUtils.mobClickEvent(getActivity(), "get291_hot_topic");
    });

    RelativeLayout bottomLayout = (RelativeLayout)headerLayout.findViewById(R.id.hot_topic_bottom);
    RoundImageView bottomImg = (RoundImageView)headerLayout.findViewById(R.id.hot_topic_bottom_image);
    TextView bottomTitle = (TextView)headerLayout.findViewById(R.id.hot_topic_bottom_title);
    TextView bottomContext = (TextView)headerLayout.findViewById(R.id.hot_topic_bottom_content);
    JSONObject bottom = CommonUtils.optJSONObject(feedTopics, 2);
    CommonUtils.loadImage(bottomImg, CommonUtils.optString(bottom, "image_url"));
    bottomTitle.setText(CommonUtils.optString(bottom, "title"));
    bottomContext.setText(CommonUtils.optString(bottom, "brief"));
    bottomLayout.setOnClickListener((View view) -> {
      Intent intent = new Intent();
      intent.setClass(getActivity(), TopicShowActivity.class);
      intent.putExtra("topicId", CommonUtils.optString(bottom, "id"));
      DiscoverFragment.this.startActivity(intent);
      CommonUtils.mobClickEvent(getActivity(), "get291_hot_topic");
    });

    ((LinearLayout)headerLayout.findViewById(R.id.hot_topic_all)).setOnClickListener((View view) -> {
      CommonUtils.redirectTo(getActivity(), TopicAllActivity.class, null);
      CommonUtils.mobClickEvent(getActivity(), "get291_hot_topic_all");
    });
  }

  /**
   * Requests the next page for the current rankId and appends its merged rows. page is raised
   * before the request and lowered in the failure callback, so a failed page is retried: if page 2
   * fails, page returns to 1 and the next scroll asks for 2 again. Each branch calls
   * onLoadMoreComplete so the list leaves its loading state.
   */
  private void loadMoreFeeds() {
    if (rankId == null || rankId.equals("")) {
      listView.onLoadMoreComplete();
      return;
    }
    if (CommonUtils.isNetworkConnected(getActivity())) {
      page += 1;
      String httpPath = ApiPaths.newDiscoversPath() + "/rank_id/" + rankId + "/page/" + page;
      ApiClient client = UserApiClient.httpHandler(getActivity());
      client.getData(httpPath, null,
          obj -> {
            JSONArray feeds = CommonUtils.optJSONArray(obj, "feeds");
            JSONArray evaluations = CommonUtils.optJSONArray(obj, "evaluations");
            // Rows are appended only when either array has entries; an empty page still refreshes
            // the list and ends loading.
            if (feeds.length() > 0 || evaluations.length() > 0) {
              adapter.appendDatas(mergeFeeds(feeds, evaluations));
            }
            adapter.notifyDataSetChanged();
            listView.onLoadMoreComplete();
          },
          obj -> {
            page -= 1;
            listView.onLoadMoreComplete();
            Toast.makeText(getActivity(), "数据加载异常", Toast.LENGTH_SHORT).show();
          }
      );
    } else {
      listView.onLoadMoreComplete();
      // A duration of 1 is Toast.LENGTH_LONG.
      Toast.makeText(getActivity(), "网络链接失败！", 1).show();
    }
  }

  /**
   * Message.what value that DiscoverHandler treats as a slide tick.
   */
  final int slideMessage = 101;
  /**
   * DiscoverHandler reschedules its next tick through this field.
   */
  Handler handler = new DiscoverHandler(this);

  /**
   * Shows the cached response at once when one exists, then 250 ms later shows the refresh spinner
   * and starts a network reload. It must run after initViews, since it uses headerLayout, adapter
   * and refreshLayout, and it returns early when the fragment has no activity.
   */
  protected void initData() {
    if (getActivity() == null) return;
    JSONObject cache = CommonUtils.readCacheFromSD("home_discover");
    if ((cache != null) && (cache.length() > 0)) {
      banners = CommonUtils.optJSONArray(cache, "banners");
      feedTopics = CommonUtils.optJSONArray(cache, "feed_topics");
      initSlider();
      rankId = CommonUtils.optString(cache, "rank_id");
      JSONArray feeds = CommonUtils.optJSONArray(cache, "feeds");
      JSONArray evaluations = CommonUtils.optJSONArray(cache, "evaluations");
      adapter.setDatas(mergeFeeds(feeds, evaluations));
      // Cached rows count as the first page, so load-more continues from page 1.
      page = 0;
    }
    Handler delayHandler = new Handler();
    delayHandler.postDelayed(() -> {
      refreshLayout.setRefreshing(true);
      reloadData();
      // Pending ticks are cleared before a new one is queued, so repeated calls keep a single 4000
      // ms slide loop.
      handler.removeMessages(slideMessage);
      handler.sendEmptyMessageDelayed(slideMessage, 4000L);
    }, 250L);
  }

  @Override
  public void onDestroyView() {
    // Drops every queued tick, ending the slide loop; DiscoverHandler works on sliderPager, which
    // belongs to the view being destroyed.
    handler.removeCallbacksAndMessages(null);
    super.onDestroyView();
  }

  protected void initListeners() {

  }

  protected void initViews(View rootView) {
    listView = (CustomListView) rootView.findViewById(R.id.list_view);
    // The header is inflated without a parent and added before setAdapter, the order ListView
    // required on older platform versions.
    headerLayout = ((LinearLayout) LayoutInflater.from(activity).inflate(R.layout.home_discover_header, null, false));
    listView.addHeaderView(headerLayout);
    adapter = new FeedAdapter2(getActivity());
    listView.setAdapter(adapter);
    loaded = false;
    refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
    refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
    // Pull-to-refresh runs a full reload, while reaching the list end runs loadMoreFeeds.
    refreshLayout.setOnRefreshListener(() ->  reloadData());
    listView.setOnLoadListener( () ->  loadMoreFeeds());

    listView.setOnScrollUpOrDownListener(new DiscoverScrollListener(this));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_home_discover, container, false);
    // activity is set before initViews, which uses it to inflate the header, and before
    // initSlider, which uses it for the screen width.
    activity = this.getActivity();
    initViews(rootView);
    initData();
    initListeners();
    return rootView;
  }

  /**
   * Fetches the first page and replaces banners, topics, rankId and all list rows, rebuilding the
   * header and caching the raw reply. Offline it only shows a toast and stops the spinner; a
   * failed request also just stops the spinner and leaves the current rows in place.
   */
  public void reloadData() {
    if (!CommonUtils.isNetworkConnected(getActivity())) {
      Toast.makeText(getActivity(), "网络链接失败！", 1).show();
      refreshLayout.setRefreshing(false);
      return;
    }
    // Reset before the request, so any load-more after this reload starts again at page 1.
    page = 0;
    ApiClient client = UserApiClient.httpHandler(getActivity());
    client.getData(ApiPaths.newDiscoversPath(), null,
        obj -> {
          refreshLayout.setRefreshing(false);
          banners = CommonUtils.optJSONArray(obj, "banners");
          feedTopics = CommonUtils.optJSONArray(obj, "feed_topics");
          initSlider();
          rankId = CommonUtils.optString(obj, "rank_id");
          JSONArray feeds = CommonUtils.optJSONArray(obj, "feeds");
          JSONArray evaluations = CommonUtils.optJSONArray(obj, "evaluations");
          adapter.setDatas(mergeFeeds(feeds, evaluations));
          adapter.notifyDataSetChanged();
          writeCache(obj.toString());
        },
        obj -> refreshLayout.setRefreshing(false)
    );
  }
}
