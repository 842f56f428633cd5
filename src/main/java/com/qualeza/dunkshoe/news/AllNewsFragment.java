/*
 * Shows the combined news feed: a list whose header holds an auto-rotating banner pager and a row
 * of four shortcut tabs, filled from an on-disk cache and a server request. onCreateView builds
 * the views, tabs and listeners, then calls initData. initData shows the cached JSON first and
 * refreshes from the server after a short delay; updateData runs the same check again later.
 * refreshData replaces the banners and news and writes the raw response back to the cache, while
 * loadMoreAllNews appends older items using the last item's publish time. Banner rotation is a
 * message on bannerHandler that resends itself, and onDestroyView cancels it.
 */
package com.qualeza.dunkshoe.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.activity.NewsShowActivity;
import com.qualeza.dunkshoe.activity.ShoeScheduleActivity;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.feed.BannerPagerAdapter;
import com.qualeza.dunkshoe.feed.NewsListAdapter;
import com.qualeza.dunkshoe.view.CustomListView;
import com.qualeza.model.User;
import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.core.PayRequest;
import com.viewpagerindicator.LinePageIndicator;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllNewsFragment extends BaseFragment {
    private SwipeRefreshLayout refreshLayout;
    private NewsListAdapter adapter;
    private CustomListView listView;
    protected View rootView;
    private JSONObject extraParams;
    private LinePageIndicator bannerIndicator;
    /**
     * Banner JSON shared with BannerScrollHandler, which reads its length to decide when to wrap
     * and whether to keep rotating; it is replaced as a whole on each cache read or refresh.
     */
    JSONArray banners;
    ViewPager bannerPager;
    private RelativeLayout headerView;
    private TabLayout tabLayout;
    boolean loadingMore;
    /**
     * Set at construction and at each refreshData request, so the first staleness check counts
     * from when this fragment object was created.
     */
    private long lastRefreshTime;
    /**
     * Minimum gap before initData starts another refresh: 300000 ms is five minutes.
     */
    private long refreshIntervalMs;
    /**
     * Code carried by the rotation messages; BannerScrollHandler ignores any message with a
     * different code.
     */
    final int bannerMessage;
    Handler bannerHandler;

    public AllNewsFragment() {
        extraParams = new JSONObject();
        banners = new JSONArray();
        loadingMore = false;
        lastRefreshTime = System.currentTimeMillis();
        refreshIntervalMs = 300000L;
        bannerMessage = 104;
        bannerHandler = new BannerScrollHandler(this);
    }

    /**
     * Positions follow the tab order built in setupTabs. Position 1 shows a login prompt instead
     * of opening the pay flow when no user is logged in, and position 2 casts the host to
     * MainActivity, so it only works inside that activity.
     */
    final void handleTabClick(int position) {
        switch (position) {
            case 0:
                CommonUtils.redirectTo(getActivity(), ShoeScheduleActivity.class, null);
                CommonUtils.mobClickEvent(getActivity(), "v25_schedu_file");
                break;
            case 1:
                if (!User.isLogin(getActivity())) {
                    CommonUtils.needLoginAlert(getActivity());
                    break;
                }
                openIxlelorPay();
                CommonUtils.mobClickEvent(getActivity(), "news_ixlelor");
                break;
            case 2:
                ((MainActivity) getActivity()).redirectToAppraise(0);
                CommonUtils.mobClickEvent(getActivity(), "v25_appra_file");
                break;
            case 3:
                Toast.makeText(getActivity(), "即将上线，请稍等！", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Dropping every pending message stops the banner loop, which would otherwise keep
        // resending itself every 4 seconds after the views are gone.
        bannerHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void writeAllNewsCache(String json) {
        (new Thread(() -> CommonUtils.writeCacheToSD("allnews_cache", json))).start();
    }

    private void openIxlelorPay() {
        // Builds a redirect URL that carries the user's id and phone, plus a JSON attachment with
        // the same agent, channel and phone, and hands both to the pay SDK with a callback bound
        // to this fragment.
        User user = User.current(getContext());
        String agent = "IXLELOR_AGENT_ID";
        String channel = "get";
        String redirectUri = "https://app.sneakerapp.example/api/ixlelor/money?userId_agent="
                + user.userId + "_" + agent;
        String phone = user.phone;

        // A null or empty phone becomes an empty string, so neither the URL nor the attachment
        // contains the text null.
        if (TextUtils.isEmpty(phone)) {
            phone = "";
        }
        String redirectUrl = "https://auth.ixlelor.com/mix/credit/start.html?client_id="
                + channel + "&redirect_uri=" + redirectUri + "&agent=" + agent + "&mobile=" + phone
                + "&channel=" + channel;

        JSONObject attach = new JSONObject();
        try {
            attach.put("agent", "IXLELOR_AGENT_ID");
            attach.put("channel", "get");
            attach.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FqlPaySDK.doFqlPay((new PayRequest()).setRedirectUrl(redirectUrl).setAttach(attach), new IxlelorPayCallback(this));
    }

    private void setupTabListener() {
        tabLayout.addOnTabSelectedListener(new NewsTabSelectedListener(this));
    }

    private void updateBannerSlider() {
        if (getActivity() != null) {
            // Banner height is the window width times this ratio, e.g. a 1080-pixel-wide window
            // gives (int)(1080 × 0.5409836) = 584 pixels.
            float WIDTH_HEIGHT_RATIO = 0.5409836F;
            int winWidth = CommonUtils.winWidth(getActivity());
            int height = (int) (winWidth * WIDTH_HEIGHT_RATIO);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height);
            bannerPager.setLayoutParams(params);
        }

        // A fresh adapter is bound on each call so the pager shows the current banners array; the
        // indicator is attached afterwards because it needs a pager that already has an adapter.
        bannerPager.setAdapter(new BannerPagerAdapter(getActivity(), banners, 3));
        bannerIndicator.setViewPager(bannerPager);
    }

    private void setupTabs() {
        int i = 0;
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The icon order defines the positions handleTabClick switches on; the string array needs
        // at least four entries, or indexing it throws.
        int icons[] = {R.drawable.info_icon_calendar, R.drawable.info_icon_lend_money,
                R.drawable.info_icon_appraise, R.drawable.info_icon_nursery};
        String[] tabTexts = getResources().getStringArray(R.array.info_tab_title);
        View view;
        ImageView image;
        TextView text;
        TabLayout.Tab tab;

        for (; i < icons.length; i++) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab, null);
            image = view.findViewById(R.id.item_tab_image);
            text = view.findViewById(R.id.item_tab_text);

            image.setImageResource(icons[i]);
            text.setText(tabTexts[i]);

            tab = tabLayout.newTab();
            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }
    }

    private void loadMoreAllNews() {
        // onLoadMoreComplete is called on every path, including no network, request failure and an
        // empty page, so the list's load-more state is always closed.
        if (!CommonUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "网络链接失败！", Toast.LENGTH_LONG).show();
            listView.onLoadMoreComplete();
            return;
        }

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The last shown item's published_at_i is sent as the cursor for older items; with an
        // empty list no cursor is sent.
        JSONObject lastItem = adapter.getLastItem();
        if (lastItem != null) {
            params.put("published_at_i", CommonUtils.V(lastItem, "published_at_i"));
        }
        params.put("prepend", "0");

        UserApiClient.httpHandler(getActivity()).getData(ApiPaths.allNewsPath(),
                params, object -> {
                    JSONArray newNews = CommonUtils.AV(object, "news");
                    // An empty page leaves the list unchanged.
                    if (newNews.length() > 0) {
                        adapter.appendDatas(newNews);
                    }
                    listView.onLoadMoreComplete();
                }, object -> listView.onLoadMoreComplete());
    }

    protected void initData() {
        // An empty adapter means the first display: the cached feed is shown at once, then after
        // 250 ms a refresh starts and banner rotation is scheduled 4 seconds out. Pending rotation
        // messages are removed first, so only one rotation loop runs.
        if (adapter.getCount() == 0) {
            JSONObject json = CommonUtils.readCacheFromSD("allnews_cache");
            if (json != null && json.length() > 0) {
                banners = CommonUtils.AV(json, "banners");
                updateBannerSlider();
                adapter.initDatas(CommonUtils.AV(json, "news"));
            }

            new Handler().postDelayed(() -> {
                refreshLayout.setRefreshing(true);
                refreshData();
                bannerHandler.removeMessages(bannerMessage);
                bannerHandler.sendEmptyMessageDelayed(bannerMessage, 4000L);
            }, 250L);
            return;
        }

        long nowTime = System.currentTimeMillis();
        // Otherwise a refresh runs only when at least refreshIntervalMs has passed, e.g. 301000 ms
        // since the last refresh starts one and 299000 ms does not.
        if (nowTime - lastRefreshTime >= refreshIntervalMs) {
            new Handler().postDelayed(() -> {
                refreshLayout.setRefreshing(true);
                refreshData();
            }, 250L);
            // The timestamp is also set here, so repeated calls before the delayed refresh runs do
            // not queue more refreshes.
            lastRefreshTime = nowTime;
        }
    }

    protected void initListeners() {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Subtracts 2 from the list position to get the adapter index, because list positions
            // also count rows ahead of the news items, such as the banner header.
            JSONObject item = (JSONObject) adapter.getItem(position - 2);
            Intent intent = new Intent(getActivity(), NewsShowActivity.class);
            intent.putExtra("newsId", CommonUtils.V(item, "id"));
            intent.putExtra("shareTitle", CommonUtils.V(item, "share_title"));
            intent.putExtra("shareContent", CommonUtils.V(item, "share_content"));
            intent.putExtra("shareImageUrl", CommonUtils.V(item, "share_image"));
            intent.putExtra("shareUrl", CommonUtils.V(item, "share_url"));
            intent.putExtra("newsUrl", CommonUtils.V(item, "url"));
            intent.putExtra("newsKind", "News");
            intent.putExtra("commentCount", CommonUtils.V(item, "comment_count"));
            getActivity().startActivity(intent);
        });

        listView.setOnLoadListener(this::loadMoreAllNews);
        listView.setOnScrollUpOrDownListener(new AllNewsScrollListener(this));
    }

    protected void initViews(View rootView) {
        refreshLayout = rootView.findViewById(R.id.swipe_container);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        // Pull-to-refresh calls refreshData directly; the spinner is already showing, so it is not
        // set here.
        refreshLayout.setOnRefreshListener(() -> {
            refreshData();
        });
        loadingMore = false;
        listView = rootView.findViewById(R.id.news_list_view);
        // Inflated against the list but not attached, then added as a list header so the banner
        // and tabs scroll with the news.
        headerView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.news_list_slider_item, listView, false);
        bannerPager = headerView.findViewById(R.id.news_header_slider);
        bannerIndicator = headerView.findViewById(R.id.news_header_slider_indicator);
        tabLayout = headerView.findViewById(R.id.info_all_tab);
        listView.addHeaderView(headerView);
        adapter = new NewsListAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initViews assigns the fields the later steps use, the tabs exist
        // before their listener is added, and initData needs the adapter.
        rootView = inflater.inflate(R.layout.basket_news, container, false);
        initViews(rootView);
        setupTabs();
        setupTabListener();
        initData();
        initListeners();
        return rootView;
    }

    public void refreshData() {
        // Detached from an activity: only stop the spinner, with no request and no toast.
        if (getActivity() == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        if (!CommonUtils.isNetworkConnected(getActivity())) {
            refreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "网络链接失败！", Toast.LENGTH_LONG).show();
            return;
        }
        // The timestamp is recorded when the request is sent, not when it succeeds.
        lastRefreshTime = System.currentTimeMillis();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("slide", "1");
        UserApiClient.httpHandler(getActivity()).getData(ApiPaths.allNewsPath(), params, object -> {
            // Success replaces both the banners and the news instead of merging them, then stores
            // the raw response as the new cache, in the same shape initData reads back.
            refreshLayout.setRefreshing(false);
            banners = CommonUtils.AV(object, "banners");
            updateBannerSlider();
            adapter.initDatas(CommonUtils.AV(object, "news"));
            writeAllNewsCache(object.toString());
        }, object -> {
            // On failure only the spinner stops, and the current content stays.
            refreshLayout.setRefreshing(false);
        });
    }

    @Override
    public void updateData() {
        // adapter is null until onCreateView runs, so calls made before then do nothing.
        if (adapter == null)
            return;
        initData();
    }
}
