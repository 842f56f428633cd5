/*
 * Shows a pull-to-refresh list of evaluations under a banner slider. Data comes first from the
 * "home_evaluation" cache on the SD card, then from the hot evaluations API, and each refresh
 * response is written back to that cache on a background thread. Further pages are requested with
 * the id of the last loaded evaluation as "separated_id". Scroll callbacks show or hide
 * MainActivity's bottom menu and slide the move-top button with translationX animations, and the
 * animating flag keeps a new slide from starting while one runs. initData needs onCreateView to
 * have run first, because it uses the adapter and the refresh layout.
 */
package com.qualeza.dunkshoe.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.EvaluationShowActivity;
import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.feed.BannerPagerAdapter;
import com.qualeza.dunkshoe.feed.EvaluationListAdapter;
import com.qualeza.dunkshoe.view.CustomListView;
import com.viewpagerindicator.LinePageIndicator;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class EvaluationFragment extends BaseFragment {
    private Context context;

    private SwipeRefreshLayout refreshLayout;
    CustomListView listView;
    private EvaluationListAdapter adapter;
    private RelativeLayout headerLayout;
    ViewPager sliderPager;
    ImageView moveTopButton;

    /**
     * Hold the latest payload; item clicks and paging read evaluations by index, so it must stay
     * row-for-row in step with the adapter.
     */
    JSONArray banners = new JSONArray();
    private JSONArray evaluations = new JSONArray();

    /**
     * True only after this fragment has hidden the bottom menu; each place that shows the menu
     * resets it so the next scroll down hides it again.
     */
    boolean bottomMenuHidden = false;
    boolean animating = false;

    /**
     * Holds the delayed 101 message queued in initData; it is cleared in onDestroyView.
     */
    Handler handler = new EvaluationHandler(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_home_evaluation, container, false);
        // Set here too because onCreateView runs before onActivityCreated, and initViews needs
        // context to inflate the header.
        context = getActivity();

        bottomMenuHidden = false;

        initViews(contentView);
        initListeners();

        return contentView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        (( MainActivity) getActivity()).showBottomMenu();
        // The menu is shown whether the fragment is hidden or shown, so the flag is reset to
        // match.
        bottomMenuHidden = false;
    }

    @Override
    public void onDestroyView() {
        // Drops any pending 101 message so it cannot run after the views are gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public void initViews(View contentView) {
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_container);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(this::refreshData);

        listView = (CustomListView) contentView.findViewById(R.id.list_view);
        moveTopButton = (ImageView) contentView.findViewById(R.id.move_top);

        // The list is passed as parent only to size the header; attach is false because
        // addHeaderView adds it.
        headerLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.home_evaluation_header, listView, false);
        listView.addHeaderView(headerLayout);

        adapter = new EvaluationListAdapter(getActivity());
        listView.setAdapter(adapter);

        bottomMenuHidden = false;
    }

    public void initData() {
        if (getActivity() == null) {
            // The Fragment is no longer attached so return.
            return;
        }

        // 取缓存
        JSONObject cacheData = CommonUtils.readCacheFromSD("home_evaluation");
        // Cached content is drawn at once, so the list is not empty while the network request
        // runs.
        if (cacheData != null && cacheData.length() > 0) {
            // 数据解析
            banners = CommonUtils.optJSONArray(cacheData, "banner");
            initSlider();

            evaluations = CommonUtils.optJSONArray(cacheData, "evaluations");
            adapter.setDatas(CommonUtils.optJSONArray(cacheData, "evaluations"));

            adapter.notifyDataSetChanged();
        }


        // 取新数据
        new Handler().postDelayed(()-> {
            // Runs 250 ms after initData; setRefreshing(true) does not fire the refresh listener,
            // so refreshData is called directly.
            refreshLayout.setRefreshing(true);
            refreshData();
            // Removing any earlier 101 first leaves at most one pending, restarted at 4000 ms.
            handler.removeMessages(101);
            handler.sendEmptyMessageDelayed(101, 4000L);
        }, 250L);
    }

    public void initListeners() {
        // 加载更多
        listView.setOnLoadListener(this::loadMoreEvaluations);

        // 展示动态详情
        listView.setOnItemClickListener((view, targetView, position, id)-> {
            // Position 0 is the slider header and opens nothing.
            if (position == 0) return;

            // List positions sit two ahead of array indexes, so position 3 opens evaluations[1].
            JSONObject target = CommonUtils.optJSONObject(evaluations, position - 2);
            Intent evaluationShowI = new Intent(context, EvaluationShowActivity.class);
            evaluationShowI.putExtra("evaluationId", CommonUtils.optString(target, "id"));
            startActivity(evaluationShowI);
        });

        // 滚动控制
        listView.setOnScrollUpOrDownListener(new EvaluationScrollListener(this));
        listView.setOnMyScrollListener(() -> {
            // Near the top (first visible item 0 or 1) with the button shown and no animation
            // running, showMoveTop runs.
            if (listView.firstVisibleItem <= 1 && moveTopButton.isShown() && !animating) {
                showMoveTop();
            }
        });

        // 回滚到顶部
        moveTopButton.setOnClickListener(v -> {
            // Runs the slide before jumping to the first row.
            showMoveTop();
            adapter.notifyDataSetChanged();
            listView.setSelection(0);
        });
    }

    /**
     * Slides the button from one width left of its place back to 0 over 500 ms; animating stays
     * set so scroll callbacks skip starting another slide.
     */
    final void showMoveTop() {
        animating = true;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(moveTopButton, "translationX", -moveTopButton.getWidth(), 0)
        );
        animatorSet.addListener(new HideMoveTopAnimatorListener(this));
        animatorSet.setDuration(500)
                .start();
    }

    /**
     * Reverse of showMoveTop: slides from 0 to one width left, off its resting place.
     */
    final void hideMoveTop() {
        animating = true;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(moveTopButton, "translationX", 0, -moveTopButton.getWidth())
        );
        animatorSet.addListener(new ShowMoveTopAnimatorListener(this));
        animatorSet.setDuration(500)
                .start();
    }

    private void loadMoreEvaluations() {
        if (!CommonUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "网络链接失败！", Toast.LENGTH_LONG).show();
            listView.onLoadMoreComplete();
            return;
        }

        // With nothing loaded there is no last id to page from, so the load ends at once.
        if (evaluations == null || evaluations.length() == 0) {
            listView.onLoadMoreComplete();
            return;
        }

        ApiClient httpHandler = UserApiClient.httpHandler(context);

        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        // Paging is anchored on the last loaded id: with 20 rows, evaluations[19]'s id is sent as
        // separated_id.
        params.put("prepend", "0");
        if (evaluations.length() > 0) {
            JSONObject lastData = CommonUtils.optJSONObject(evaluations, evaluations.length() - 1);
            params.put("separated_id", CommonUtils.optString(lastData, "id"));
        }

        httpHandler.getData(
                ApiPaths.hotEvaluationsPath(),
                params,
                (response ->{
                    JSONArray newEvaluations = CommonUtils.optJSONArray(response, "evaluations");
                    // An empty page leaves data untouched; both the success and the error path end
                    // the load-more state.
                    if (newEvaluations.length() > 0) {
                        evaluations = CommonUtils.concatArray(evaluations, newEvaluations);
                        adapter.appendDatas(newEvaluations);

                        adapter.notifyDataSetChanged();
                    }

                    listView.onLoadMoreComplete();
                }),
                response -> listView.onLoadMoreComplete()

        );
    }

    private void refreshData() {
        // 网络监测
        if (!CommonUtils.isNetworkConnected(getActivity())) {
            refreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "网络链接失败！", Toast.LENGTH_LONG).show();
            return;
        }

        // Null params send no separated_id, so the first page is fetched and replaces the current
        // list.
        UserApiClient.httpHandler(getActivity()).getData(
                ApiPaths.hotEvaluationsPath(),
                null,
                response -> {
                    refreshLayout.setRefreshing(false);

                    banners = CommonUtils.optJSONArray(response, "banner");
                    initSlider();

                    updateEvaluations(CommonUtils.optJSONArray(response, "evaluations"), true);
                    adapter.notifyDataSetChanged();

                    // The raw response is cached, so initData can parse it later with the same
                    // "banner" and "evaluations" keys.
                    writeCache(response.toString());
                },
                response -> refreshLayout.setRefreshing(false)
        );
    }

    public void reloadData() {
        // Only reloads when nothing is loaded, so an existing list is not refetched.
        if (evaluations.length() == 0) {
            initData();
        }
    }

    /**
     * refresh replaces both the array and the adapter rows; otherwise both are extended with the
     * same new items.
     */
    private void updateEvaluations(JSONArray detailEvaluations, boolean refresh) {
        if (refresh) {
            evaluations = detailEvaluations;
            adapter.setDatas(evaluations);
        } else {
            evaluations = CommonUtils.concatArray(evaluations, detailEvaluations);
            adapter.appendDatas(detailEvaluations);
        }
    }

    private void initSlider() {
        sliderPager = (ViewPager) headerLayout.findViewById(R.id.evaluation_slider);

        // 设置高宽比例
        int sliderWidth = CommonUtils.winWidth(context);
        // Height is 40% of the window width, e.g. 1080 px wide gives 432 px.
        int sliderHeight = (int) (sliderWidth * 0.4F);
        sliderPager.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sliderHeight));

        // A new adapter is built on each call, so the slider always reflects the current banners.
        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(context, banners, 2);
        sliderPager.setAdapter(bannerPagerAdapter);

        // 设置显示滚动画廊
        LinePageIndicator indicator = (LinePageIndicator) headerLayout.findViewById(R.id.evaluation_slider_indicator);
        indicator.setViewPager(sliderPager);
    }

    private void writeCache(String result) {
        // The write runs on its own thread to keep disk I/O off the UI thread.
        new Thread(()->  CommonUtils.writeCacheToSD("home_evaluation", result)).start();
    }
}
