package com.qualeza.dunkshoe.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.activity.SearchActivity;
import com.qualeza.dunkshoe.activity.UserMessageActivity;
import com.qualeza.dunkshoe.activity.appraise.child.AppraiseFragment;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.message.MessageCounter;
import com.qualeza.dunkshoe.view.GuideDialog;
import com.qualeza.dunkshoe.view.PublishMenuDialog;
import com.qualeza.model.User;

/**
 * Home screen with four pages in a view pager (discover, follow, evaluation, appraise). It also
 * has search, publish and a message badge that is polled while the fragment is resumed.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout navDiscoverLayout;
    private RelativeLayout navFollowLayout;
    private RelativeLayout navEvaluationLayout;
    private RelativeLayout navAppraiseLayout;

    private TextView discoverTitle;
    private TextView followTitle;
    private TextView evaluationTitle;
    private TextView appraiseTitle;

    private View discoverTopLine;
    private View discoverBottomLine;
    private View followTopLine;
    private View followBottomLine;
    private View evaluationTopLine;
    private View evaluationBottomLine;
    private View appraiseTopLine;
    private View appraiseBottomLine;
    private FrameLayout messageWrap;
    private TextView messageDot;
    private RelativeLayout searchLayout;
    private ImageView publishIcon;

    ViewPager viewPager;
    FragmentPagerAdapter pagerAdapter;
    private Runnable pollingTask;
    /**
     * Created with the fragment and used only for the message poller; a no-argument Handler uses
     * the looper of the thread that builds it.
     */
    Handler handler = new Handler();
    private boolean messageRequested = false;

    /**
     * Page that initData opens; redirectToAppraise sets it to 3 when the pager is not built yet.
     */
    int initialTab = 0;
    DiscoverFragment discoverFragment = new DiscoverFragment();
    HomeFollowFragment followFragment = new HomeFollowFragment();
    EvaluationFragment evaluationFragment = new EvaluationFragment();
    AppraiseFragment appraiseFragment = new AppraiseFragment();

    /**
     * The order must match the indices used by selectTab and onClick: 0 discover, 1 follow, 2
     * evaluation, 3 appraise.
     */
    Fragment[] fragments = new Fragment[]{
            discoverFragment, followFragment, evaluationFragment, appraiseFragment
    };

    private Context context;
    private int startTab = 0;
    private boolean loggedIn = false;

    /**
     * Resets all four titles and indicator lines, then highlights the given page, reloads its
     * fragment and records an analytics event. A position outside 0 to 3 leaves every page
     * unhighlighted and sends no event.
     */
    final void selectTab(int position) {
        discoverTitle.setTextColor(Color.parseColor("#222222"));
        followTitle.setTextColor(Color.parseColor("#222222"));
        evaluationTitle.setTextColor(Color.parseColor("#222222"));
        appraiseTitle.setTextColor(Color.parseColor("#222222"));

        discoverTopLine.setVisibility(View.INVISIBLE);
        discoverBottomLine.setVisibility(View.INVISIBLE);
        followTopLine.setVisibility(View.INVISIBLE);
        followBottomLine.setVisibility(View.INVISIBLE);
        evaluationTopLine.setVisibility(View.INVISIBLE);
        evaluationBottomLine.setVisibility(View.INVISIBLE);
        appraiseTopLine.setVisibility(View.INVISIBLE);
        appraiseBottomLine.setVisibility(View.INVISIBLE);

        String label = null;
        switch (position) {
            case 0:
                discoverTitle.setTextColor(Color.parseColor("#00AAEA"));
                discoverFragment.reloadData();
                discoverTopLine.setVisibility(View.VISIBLE);
                discoverBottomLine.setVisibility(View.VISIBLE);
                label = "v25_home_discover";
                break;
            case 1:
                followTitle.setTextColor(Color.parseColor("#00AAEA"));
                followFragment.reloadData();
                followTopLine.setVisibility(View.VISIBLE);
                followBottomLine.setVisibility(View.VISIBLE);
                label = "home_follow";
                break;
            case 2:
                evaluationTitle.setTextColor(Color.parseColor("#00AAEA"));
                evaluationFragment.reloadData();
                evaluationTopLine.setVisibility(View.VISIBLE);
                evaluationBottomLine.setVisibility(View.VISIBLE);
                label = "home_evaluation";
                break;
            case 3:
                appraiseTitle.setTextColor(Color.parseColor("#00AAEA"));
                appraiseFragment.updateData();
                appraiseTopLine.setVisibility(View.VISIBLE);
                appraiseBottomLine.setVisibility(View.VISIBLE);
                label = "home_appraise";
                break;
            default:
                return;
        }

        // label is never null here, because the default branch has already returned.
        CommonUtils.mobClickEvent(context, label);
    }

    // ===========================================以下是消息角标的相关代码===========================================

    private void initPollingTask() {
        pollingTask = new HomeMessagePoller(this);
    }

    /**
     * Skips the request when offline, hidden or logged out. The badge shows the server count plus
     * the local MessageCounter count; for example, 3 from the server and 2 locally shows 5. A
     * failed request leaves the badge as it was.
     */
    final void fetchMessageCount() {
        if (!CommonUtils.isNetworkConnected(getActivity())) {
            return;
        }

        if (!isVisible()) {
            return;
        }

        if (!User.isLogin(getActivity())) {
            messageRequested = false;
            return;
        }

        UserApiClient.httpHandler(getActivity()).getData(ApiPaths.myMessagePath(), null, response -> {
            int count = CommonUtils.IV(response, "message_count");
            count += MessageCounter.getMessageCount();
            // A total of zero or less hides the badge and resets its text to "0".
            if (count > 0) {
                messageDot.setVisibility(View.VISIBLE);
                messageDot.setText(count + "");
            } else {
                messageDot.setText("0");
                messageDot.setVisibility(View.INVISIBLE);
            }
        }, error -> {
        });
    }

    // ===========================================以上是消息角标的相关代码===========================================

    public void initData() {
        viewPager.setCurrentItem(initialTab);
    }

    public void initListeners() {
        messageWrap.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        navEvaluationLayout.setOnClickListener(this);
        navAppraiseLayout.setOnClickListener(this);
        navDiscoverLayout.setOnClickListener(this);
        navFollowLayout.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new HomePageChangeListener(this));
    }

    public void initViews(View view) {
        navDiscoverLayout = (RelativeLayout) view.findViewById(R.id.home_nav_discover);
        navFollowLayout = (RelativeLayout) view.findViewById(R.id.home_nav_follow);
        navEvaluationLayout = (RelativeLayout) view.findViewById(R.id.home_nav_evaluation);
        navAppraiseLayout = (RelativeLayout) view.findViewById(R.id.home_nav_appraise);

        discoverTitle = (TextView) view.findViewById(R.id.home_nav_title_discover);
        followTitle = (TextView) view.findViewById(R.id.home_nav_title_follow);
        evaluationTitle = (TextView) view.findViewById(R.id.home_nav_title_evaluation);
        appraiseTitle = (TextView) view.findViewById(R.id.home_nav_title_appraise);

        discoverTopLine = view.findViewById(R.id.home_nav_discover_top_line);
        discoverBottomLine = view.findViewById(R.id.home_nav_discover_bottom_line);
        followTopLine = view.findViewById(R.id.home_nav_follow_top_line);
        followBottomLine = view.findViewById(R.id.home_nav_follow_bottom_line);
        evaluationTopLine = view.findViewById(R.id.home_nav_evaluation_top_line);
        evaluationBottomLine = view.findViewById(R.id.home_nav_evaluation_bottom_line);
        appraiseTopLine = view.findViewById(R.id.home_nav_appraise_top_line);
        appraiseBottomLine = view.findViewById(R.id.home_nav_appraise_bottom_line);

        searchLayout = (RelativeLayout) view.findViewById(R.id.home_search);
        messageWrap = (FrameLayout) view.findViewById(R.id.home_message_wrap);
        messageDot = (TextView) view.findViewById(R.id.message_round_dot);

        viewPager = (ViewPager) view.findViewById(R.id.home_pager);
        pagerAdapter = new HomePagerAdapter(this, getActivity().getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 4 keeps every page alive off screen, so switching pages does
        // not recreate them.
        viewPager.setOffscreenPageLimit(4);

        // pollingTask must exist before onResume posts it; onCreateView always runs before
        // onResume.
        initPollingTask();

        publishIcon = (ImageView) view.findViewById(R.id.publish_icon);
        publishIcon.setOnClickListener(view1 -> {
            if (User.isLogin(getActivity())) {
                // The dialog is shown before its window is adjusted. Width and height of -1 are
                // MATCH_PARENT, so with the padding cleared the dialog fills the screen.
                Dialog publishDialog = new PublishMenuDialog(getActivity());
                publishDialog.show();

                //修改窗口大小
                Window dailogWindow = publishDialog.getWindow();
                dailogWindow.setWindowAnimations(R.style.AnimFadeInOut);
                dailogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attributes = dailogWindow.getAttributes();
                attributes.width = -1;
                attributes.height = -1;
                dailogWindow.setAttributes(attributes);
            } else {
                // Publishing needs a login; otherwise only the login prompt appears.
                CommonUtils.needLoginAlert(getActivity());
            }
        });

        // The guide appears only while GuideDialog.isShowed reports it unseen for key 0. It is
        // sized like the publish dialog.
        if (!GuideDialog.isShowed(getActivity(), 0)) {
            Dialog guideDialog = new GuideDialog(getActivity(), 0);
            guideDialog.show();

            //修改窗口大小
            Window dailogWindow = guideDialog.getWindow();
            dailogWindow.setWindowAnimations(R.style.AnimFadeInOut);
            dailogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = dailogWindow.getAttributes();
            attributes.width = -1;
            attributes.height = -1;
            dailogWindow.setAttributes(attributes);
        }
    }

    @Override
    public void onActivityCreated(Bundle saved) {
        super.onActivityCreated(saved);
        context = getActivity();
        startTab = 0;
    }

    @Override
    public void onClick(View view) {
        // Nav clicks only change the pager page; selectTab is not called here.
        switch (view.getId()) {
            case R.id.home_nav_discover:
                viewPager.setCurrentItem(0);
                break;
            case R.id.home_nav_follow:
                viewPager.setCurrentItem(1);
                break;
            case R.id.home_nav_evaluation:
                viewPager.setCurrentItem(2);
                break;
            case R.id.home_nav_appraise:
                viewPager.setCurrentItem(3);
                break;
            case R.id.home_search:
                // Search and messages both require a login; otherwise only the login prompt
                // appears.
                if (User.isLogin(getActivity())) {
                    CommonUtils.redirectTo(getActivity(), SearchActivity.class, null);
                    CommonUtils.mobClickEvent(getActivity(), "home_search");
                } else {
                    CommonUtils.needLoginAlert(getActivity());
                }
                break;
            case R.id.home_message_wrap:
                if (User.isLogin(getActivity())) {
                    CommonUtils.redirectTo(getActivity(), UserMessageActivity.class, null);
                    CommonUtils.mobClickEvent(getActivity(), "home_message");
                } else {
                    CommonUtils.needLoginAlert(getActivity());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        loggedIn = User.isLogin(getActivity());
        initViews(view);
        initListeners();
        initData();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Assumes the host is MainActivity; any other host fails this cast. Runs on both hide and
        // show, and the fetch returns early while the fragment is hidden.
        MainActivity activity = (MainActivity) getActivity();
        activity.showBottomMenu();
        fetchMessageCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling while paused; this pairs with the post in onResume.
        handler.removeCallbacks(pollingTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first poll comes 30 seconds after resume, then every 10 seconds as the poller
        // reposts itself.
        handler.postDelayed(pollingTask, 30000);
    }

    /**
     * Before the view exists, this only records page 3 for initData and does not use position.
     * Afterwards it switches to the appraise page and selects position inside it.
     */
    public void redirectToAppraise(final int position) {
        if (viewPager == null) {
            initialTab = 3;
        } else {
            viewPager.setCurrentItem(3);
            appraiseFragment.onChangeTab(position);
        }
    }

    public void reloadAfterUserAction() {
        if (followFragment != null) {
            followFragment.reloadDataByAction();
        }
    }

}
