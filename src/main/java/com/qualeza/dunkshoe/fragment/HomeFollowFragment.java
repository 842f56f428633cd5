/*
 * Shows the signed-in user's follow feed in a pull-to-refresh list, with a header row of
 * recommended users, or shows a sign-in prompt when nobody is logged in. initData, refreshFeeds
 * and reloadDataByAction fetch the first page from the follow-feed endpoint. parseFeeds turns each
 * raw feed into adapter rows and keeps the raw feeds in the feeds field, and loadMoreFeeds sends
 * the last of those ids to fetch the next page. Each first-page response also carries recommended
 * users, which refreshRecommendUsers renders with follow toggles that update both the server and
 * the User follow cache.
 */
package com.qualeza.dunkshoe.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.activity.RecommendUserActivity;
import com.qualeza.dunkshoe.activity.SignInActivity;
import com.qualeza.dunkshoe.activity.UserPageActivity;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.feed.FeedAdapter2;
import com.qualeza.dunkshoe.view.ConfirmDialog2;
import com.qualeza.dunkshoe.view.CustomListView;
import com.qualeza.model.User;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFollowFragment extends BaseFragment {
    private SwipeRefreshLayout refreshLayout;
    CustomListView listView;
    private LinearLayout headerView;
    private LinearLayout emptyView;
    private LinearLayout noLoginView;
    private Button loginButton;
    private FeedAdapter2 feedAdapter;
    ImageView moveTopButton;
    /**
     * Raw feed objects in arrival order, filled only by parseFeeds. The id of the last entry is
     * the paging cursor for loadMoreFeeds, and an empty array makes reloadData fetch again.
     */
    private JSONArray feeds = new JSONArray();
    private JSONArray recommendUsers = new JSONArray();
    boolean bottomMenuHidden = false;
    /**
     * Set to true when either slide animation starts. The scroll callback checks it so that it
     * does not start a new slide while one is running.
     */
    boolean isAnimating = false;

    private ImageView recommendAllButton;
    private LinearLayout recommendContainer;
    private LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_follow, container, false);

        bottomMenuHidden = false;
        initViews(rootView);
        initListeners();

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException on every hide or show.
        MainActivity activity = (MainActivity) getActivity();
        activity.showBottomMenu();
        bottomMenuHidden = false;
    }

    public void initViews(View rootView) {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        // A pull gesture reloads the first page through refreshFeeds, not through initData, so the
        // login check and the 250 ms delay are skipped.
        refreshLayout.setOnRefreshListener(() -> refreshFeeds());

        listView = (CustomListView) rootView.findViewById(R.id.list_view);
        moveTopButton = (ImageView) rootView.findViewById(R.id.move_top);
        emptyView = (LinearLayout) rootView.findViewById(R.id.empty_data);
        noLoginView = (LinearLayout) rootView.findViewById(R.id.no_login);
        loginButton = (Button) rootView.findViewById(R.id.go_login);
        feedAdapter = new FeedAdapter2(getActivity());
        listView.setAdapter(feedAdapter);

        bottomMenuHidden = false;
    }

    public void initListeners() {
        listView.setOnLoadListener(() -> loadMoreFeeds());
        listView.setOnScrollUpOrDownListener(new ProductScrollListener(this));
        listView.setOnMyScrollListener(() -> {
            // Fires on scroll only near the top (first visible item index 0 to 3), while the
            // button is shown and no slide is running.
            if (listView.firstVisibleItem <= 3 && moveTopButton.isShown() && !isAnimating) {
                showMoveTopButton();
            }
        });
        // Tapping the button replays the slide, redraws the adapter and jumps to the first list
        // item.
        moveTopButton.setOnClickListener(view -> {
            showMoveTopButton();
            feedAdapter.notifyDataSetChanged();
            listView.setSelection(0);
        });
        loginButton.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), SignInActivity.class));
        });
    }

    public void initData() {
        // Without a login, the sign-in view replaces the empty-data view and no request is made.
        if (!User.isLogin(getActivity())) {
            emptyView.setVisibility(View.GONE);
            noLoginView.setVisibility(View.VISIBLE);
            return;
        }

        noLoginView.setVisibility(View.GONE);
        // The spinner and the fetch start 250 ms later on the main-thread Handler, not
        // immediately.
        new Handler().postDelayed(() -> {
            refreshLayout.setRefreshing(true);
            refreshFeeds();
        }, 250);
    }

    private void refreshFeeds() {
        // The spinner is turned off on every exit: no network, success or error.
        if (!CommonUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "网络链接失败！", Toast.LENGTH_LONG).show();
            refreshLayout.setRefreshing(false);
            return;
        }

        UserApiClient.httpHandler(getActivity()).getData(ApiPaths.homeNewFollowPath(), null, response -> {
            refreshLayout.setRefreshing(false);
            JSONArray feedsJson = CommonUtils.AV(response, "feeds");
            // Recommended users are rendered even when the feed list is empty, so the header still
            // shows above the empty-data view.
            recommendUsers = CommonUtils.AV(response, "users");
            refreshRecommendUsers();
            if (feedsJson.length() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                feedAdapter.setDatas(parseFeeds(feedsJson));
                feedAdapter.notifyDataSetChanged();
            }
        }, error -> {
            refreshLayout.setRefreshing(false);
        });
    }

    /**
     * The header is inflated and added to the list only on the first call, because headerView
     * starts null. Later calls only rebuild the item row, so the list never gets a duplicate
     * header.
     */
    private void refreshRecommendUsers() {
        if (headerView == null) {
            headerView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.home_follow_header, listView, false);
            listView.addHeaderView(headerView);

            recommendContainer = (LinearLayout) headerView.findViewById(R.id.recommend_friend_items);
            recommendAllButton = (ImageView) headerView.findViewById(R.id.recommend_friend_click_all);
            recommendAllButton.setOnClickListener(v -> {
                CommonUtils.redirectTo(getActivity(), RecommendUserActivity.class, null);
                CommonUtils.mobClickEvent(getActivity(), "get291_follow_recommend_all");
            });
        }

        // createRecommendItem reads this inflater field, so it must be assigned before the loop
        // below runs.
        inflater = LayoutInflater.from(getActivity());
        recommendContainer.removeAllViews();
        int len = recommendUsers.length();
        for (int i = 0; i < len; i++) {
            JSONObject item = CommonUtils.OV(recommendUsers, i);
            recommendContainer.addView(createRecommendItem(item));
        }
        // The trailing "see all" tile is added only when at least one user was rendered. With zero
        // users the row stays empty.
        if (recommendUsers.length() > 0) {
            View more = inflater.inflate(R.layout.recommend_friend_item_all, null, false);
            recommendContainer.addView(more);
            more.setOnClickListener(v -> {
                startActivity(new Intent(getActivity(), RecommendUserActivity.class));
                CommonUtils.mobClickEvent(getActivity(), "get291_follow_recommend_all");
            });
        }

    }

    private View createRecommendItem(JSONObject item) {
        View view = inflater.inflate(R.layout.recommend_friend_scroll_item, null, false);
        ImageView avatar = (ImageView) view.findViewById(R.id.recommend_friend_item_image);
        TextView name = (TextView) view.findViewById(R.id.recommend_friend_item_name);
        ImageView followButton = (ImageView) view.findViewById(R.id.recommend_friend_item_follow);

        CommonUtils.loadCircleImage(avatar, CommonUtils.V(item, "avator_url"));
        name.setText(CommonUtils.V(item, "nick_name"));
        // The initial icon comes from the local follow cache, not from the response.
        followButton.setImageResource(User.isFollowed(CommonUtils.V(item, "id")) ? R.drawable.ico_recommend_followed : R.drawable.ico_recommend_follow);
        followButton.setOnClickListener(followClickListener(followButton, CommonUtils.V(item, "id")));
        view.setOnClickListener(userClickListener(CommonUtils.V(item, "id")));
        return view;
    }

    private View.OnClickListener userClickListener(String id) {
        return view -> {
            if (!User.isLogin(getActivity())) {
                CommonUtils.needLoginAlert(getActivity());
                return;
            }

            JSONObject info = new JSONObject();
            CommonUtils.put(info, "userId", id);
            CommonUtils.redirectTo(getActivity(), UserPageActivity.class, info);
            CommonUtils.mobClickEvent(getActivity(), "get291_follow_recommend_item");
        };
    }

    /**
     * The icon switches as soon as the user acts or confirms. The cache changes only in the
     * success callback, and failures have no handler (null), so the icon and the cache can
     * disagree after a failed request.
     */
    private View.OnClickListener followClickListener(View view, String userId) {
        return _view -> {
            if (!User.isLogin(getActivity())) {
                CommonUtils.needLoginAlert(getActivity());
                return;
            }
            // The user's own id gets an alert, and the button is made invisible but keeps its
            // space in the layout.
            if (userId.equals(User.currentUser.userId)) {
                CommonUtils.customAlert(getActivity(), "不需要自己关注自己。", "确定");
                view.setVisibility(View.INVISIBLE);
                return;
            }

            // Unfollowing asks for confirmation first, but following happens right away with a
            // success toast.
            if (User.isFollowed(userId)) {
                ConfirmDialog2 dialog = new ConfirmDialog2(getActivity());
                dialog.setOnConfirmListener(() -> {
                    ((ImageView) view).setImageResource(R.drawable.ico_recommend_follow);
                    UserApiClient.httpHandler(getActivity())
                            .postData(ApiPaths.userUnfollowPath(userId), new LinkedHashMap<>(), response -> {
                                // Sets the cached follow flag to unfollowed.
                                if (User.isFollowed(userId)) User.unFollowUser(userId);
                            }, null);
                });

                // show() comes first because updateViewLayout below needs the dialog's decor view
                // already attached to the window manager.
                dialog.show();
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setWindowAnimations(R.style.AnimBottom);
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
                // Gravity and x are changed after setAttributes, so only the updateViewLayout call
                // applies them to the window.
                lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
                lp.x = 0;
                getActivity().getWindowManager().updateViewLayout(dialogWindow.getDecorView(), lp);
            } else {
                ((ImageView) view).setImageResource(R.drawable.ico_recommend_followed);
                CommonUtils.showSuccessToast(getActivity(), "关注成功", 0);
                UserApiClient.httpHandler(getActivity())
                        .postData(ApiPaths.userFollowedPath(userId), new LinkedHashMap<>(), response -> {
                            // Sets the cached follow flag to followed.
                            if (!User.isFollowed(userId)) User.followUser(userId);
                        }, null);
            }
        };
    }

    /**
     * Each raw feed is appended to the feeds field and expanded by formatFeedData into one or more
     * rows, which are concatenated. If an exception occurs, the loop stops and the rows built so
     * far are returned.
     */
    private JSONArray parseFeeds(JSONArray feedsJson) {
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < feedsJson.length(); i++) {
                JSONObject json = CommonUtils.OV(feedsJson, i);
                feeds.put(json);
                JSONArray data = CommonUtils.formatFeedData(json, "HomeFollow");
                array = CommonUtils.concatArray(array, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * Every path ends in onLoadMoreComplete (no login, no network, success or error), so the
     * list's load-more state is always released.
     */
    private void loadMoreFeeds() {
        if (!User.isLogin(getActivity())) {
            listView.onLoadMoreComplete();
            return;
        }
        if (!CommonUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "网络链接失败！", Toast.LENGTH_LONG).show();
            listView.onLoadMoreComplete();
            return;
        }

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The request sends prepend=0 and id set to the last stored feed id. With no stored feeds
        // the id is "0". For example, if the last stored feed has id 812, the request sends
        // id=812.
        params.put("prepend", "0");
        String since_id;
        if (feeds.length() > 0) {
            JSONObject sinceJson = CommonUtils.OV(feeds, feeds.length() - 1);
            since_id = CommonUtils.V(sinceJson, "id");
        } else {
            since_id = "0";
        }
        params.put("id", since_id);

        UserApiClient.httpHandler(getActivity()).getData(ApiPaths.homeNewFollowPath(), params, response -> {
            // Paged responses list feeds under "data", not under "feeds" as the first-page
            // response does. An empty page only completes the load.
            JSONArray feedsJson = CommonUtils.AV(response, "data");
            if (feedsJson.length() != 0) {
                feedAdapter.appendDatas(parseFeeds(feedsJson));
                feedAdapter.notifyDataSetChanged();
            }
            listView.onLoadMoreComplete();
        }, error -> {
            listView.onLoadMoreComplete();
            Toast.makeText(getActivity(), "网络不给力", Toast.LENGTH_LONG).show();
        });
    }

    public void reloadData() {
        // Fetches only when no feed has been parsed yet. Otherwise the current list stays as it
        // is.
        if (feeds.length() == 0) {
            initData();
        }
    }

    /**
     * Re-fetches without a network check, spinner or login check, and ignores errors.
     */
    public void reloadDataByAction() {
        noLoginView.setVisibility(View.GONE);
        UserApiClient.httpHandler(getActivity()).getData(ApiPaths.homeNewFollowPath(), null, response -> {
            // The stored feeds and adapter rows are cleared only once a response arrives, so the
            // old list stays visible until then and the paging cursor restarts from this response.
            feeds = new JSONArray();
            feedAdapter.clearDatas();

            recommendUsers = CommonUtils.AV(response, "users");
            refreshRecommendUsers();

            JSONArray feedsJson = CommonUtils.AV(response, "feeds");
            if (feedsJson.length() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                feedAdapter.setDatas(parseFeeds(feedsJson));
                feedAdapter.notifyDataSetChanged();
            }
        }, error -> {
        });
    }

    /**
     * Slides the button from one button-width to the left back to its resting position over 500
     * ms.
     */
    final void showMoveTopButton() {
        isAnimating = true;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(moveTopButton, "translationX", -moveTopButton.getWidth(), 0)
        );
        animatorSet.addListener(new ProductHideAnimatorListener(this));
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    /**
     * The reverse slide: moves the button from its resting position to one width left over 500 ms.
     */
    final void hideMoveTopButton() {
        isAnimating = true;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(moveTopButton, "translationX", 0, -moveTopButton.getWidth())
        );
        animatorSet.addListener(new ProductShowAnimatorListener(this));
        animatorSet.setDuration(500);
        animatorSet.start();
    }
}
