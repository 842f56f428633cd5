/*
 * Shows the signed-in user's personal page: profile header, counters, order tabs with badge
 * counts, a credit and bill block, and links to many personal screens. onCreateView finds the
 * views, builds four custom tabs, attaches the tab listener, fills the page and then wires the
 * click handlers. initData first paints whatever profile JSON was cached on disk, then, when
 * online and no request is in flight, fetches the profile again. It splits the response into the
 * profile, credit and bill parts, binds them through bindProfile and rewrites the cache. The
 * refreshing flag keeps overlapping fetches out, and onHiddenChanged calls initData again each
 * time the fragment is shown.
 */
package com.qualeza.dunkshoe.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.BuyAppraiseCountActivity;
import com.qualeza.dunkshoe.activity.CartActivity;
import com.qualeza.dunkshoe.activity.LevelCoinActivity;
import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.activity.SuggestionActivity;
import com.qualeza.dunkshoe.activity.UserEvaluationsActivity;
import com.qualeza.dunkshoe.activity.UserFansActivity;
import com.qualeza.dunkshoe.activity.UserFollowActivity;
import com.qualeza.dunkshoe.activity.UserMessageActivity;
import com.qualeza.dunkshoe.activity.UserPageActivity;
import com.qualeza.dunkshoe.activity.appraise.my.MyAppraiseActivity;
import com.qualeza.dunkshoe.activity.appraise.task.AppraiseTaskActivity;
import com.qualeza.dunkshoe.activity.order.get.GetOrderListActivity;
import com.qualeza.dunkshoe.activity.order.sneaker.list.SneakerOrderListActivity;
import com.qualeza.dunkshoe.activity.personal.DunkSettingActivity;
import com.qualeza.dunkshoe.activity.personal.MyCollectionActivity;
import com.qualeza.dunkshoe.activity.personal.MyCommentActivity;
import com.qualeza.dunkshoe.activity.personal.MyCouponActivity;
import com.qualeza.dunkshoe.activity.personal.MyInviteCodeActivity;
import com.qualeza.dunkshoe.activity.personal.MyLotteryActivity;
import com.qualeza.dunkshoe.activity.personal.MyRebateProfileActivity;
import com.qualeza.dunkshoe.activity.personal.MyShoeNoticeActivity;
import com.qualeza.dunkshoe.activity.personal.MyVisitorActivity;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.message.MessageCounter;
import com.qualeza.model.User;
import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.core.PayRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds view references found once in initViews, the three JSON parts of the last profile
 * response, and a flag guarding the network fetch.
 */
public class PersonalFragment extends BaseFragment {

    private View rootView; //主页面
    private ImageView avatarView, genderView; //头像，性别
    private TextView nameView, gradeView, dynamicView, attentionView, fanView; //昵称，等级，动态，关注数，粉丝数
    private TextView signInView, borrowView, borrowHintView, monthlyBillView, repaymentAmountView, repaymentDateView, borrowImmediatelyView, remainPointsView, messageCountView, appraiseTaskView; //签到，借款额度，借款提示，月账单，还款额度，还款日，立即借款，剩余送鉴定次数，总消息, 分类鉴定师任务
    private LinearLayout borrowLayout, monthlyBillLayout; //可借款的布局，账单的布局
    private TabLayout tabLayout;
    /**
     * True only while a profile request is outstanding; every exit path of the request sets it
     * back to false.
     */
    private boolean refreshing = false;
    /**
     * Each is filled either from the disk cache or from the live response, and bindProfile reads
     * all three; they stay null until one of those sources delivers.
     */
    private JSONObject profileJson, creditJson, billJson;

    /**
     * The order matters: bindProfile, reached through initData, calls getTabAt on indices 0 to 3,
     * so setupTabs must add the tabs before initData runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_userdunk, container, false);
        initViews(rootView);
        setupTabs();
        bindTabListener();
        initData();
        initListeners();
        return rootView;
    }

    @Override
    protected void initData() {
        // The cached copy is bound before the network check, so the page still shows the last
        // known data when offline or while the request runs.
        loadCachedProfile();
        MessageCounter.loginAgainIfLogout(getActivity());

        // The offline branch returns before the in-flight check and clears refreshing, so a later
        // call can start a fresh request.
        if (!CommonUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "网络链接失败！", Toast.LENGTH_LONG).show();
            refreshing = false;
            return;
        }

        // A second call while a request is pending, for example from onHiddenChanged, is dropped
        // rather than queued.
        if (refreshing) {
            return;
        }

        refreshing = true;
        UserApiClient.httpHandler(getActivity()).getData(ApiPaths.myProfilePath(), null, (JSONObject json) -> {
            // The callback can arrive after the fragment is detached; binding then would touch
            // getString and views without a host, so it only clears the flag.
            if (!isAdded()) {
                refreshing = false;
                return;
            }
            creditJson = CommonUtils.OV(json, "credit");
            billJson = CommonUtils.OV(json, "bill");
            profileJson = CommonUtils.OV(json, "profile");
            bindProfile();
            refreshing = false;
            // The whole response is cached under the same key loadCachedProfile reads, so the next
            // start paints this data before the network answers.
            CommonUtils.writeCacheToSD("userProfile", json.toString());
        }, (JSONObject errorJson) -> {
            // Any failure of the profile request marks the stored user as logged out and saves
            // that state.
            refreshing = false;
            User user = User.current(getActivity());
            user.isLogin = 0;
            user.save(getActivity());
        });
    }

    @Override
    protected void initListeners() {
        // Passes the current profileJson to the settings screen, which is null if neither the
        // cache nor a response has filled it yet.
        rootView.findViewById(R.id.personal_setting).setOnClickListener((View v) -> {
            CommonUtils.redirectTo(getActivity(), DunkSettingActivity.class, profileJson);
            CommonUtils.mobClickEvent(getActivity(), "user_setting");
        });

        // The header, the feed count and the follow and fan counts each build a small JSON object
        // carrying only the current user's id and open that user's page or list with it.
        rootView.findViewById(R.id.personal_layout_user).setOnClickListener((View v) -> {
            JSONObject obj = new JSONObject();
            CommonUtils.put(obj, "userId", User.current(getActivity()).userId);
            CommonUtils.redirectTo(getActivity(), UserPageActivity.class, obj);
        });

        dynamicView.setOnClickListener((View v) -> {
            JSONObject obj = new JSONObject();
            CommonUtils.put(obj, "userId", User.current(getActivity()).userId);
            CommonUtils.redirectTo(getActivity(), UserPageActivity.class, obj);
        });

        attentionView.setOnClickListener((View v) -> {
            JSONObject obj = new JSONObject();
            CommonUtils.put(obj, "userId", User.current(getActivity()).userId);
            CommonUtils.redirectTo(getActivity(), UserFollowActivity.class, obj);
        });

        fanView.setOnClickListener((View v) -> {
            JSONObject obj = new JSONObject();
            CommonUtils.put(obj, "userId", User.current(getActivity()).userId);
            CommonUtils.redirectTo(getActivity(), UserFansActivity.class, obj);
        });

        signInView.setOnClickListener((View v) -> {
            // The handler acts only when the is_tosign value, the same one bindProfile uses for
            // the selected state, is false; it then clears the selected look and opens the level
            // and coin screen.
            if (!CommonUtils.BV(profileJson, "is_tosign")) {
                signInView.setSelected(false);
                CommonUtils.redirectTo(getActivity(), LevelCoinActivity.class, null);
                CommonUtils.mobClickEvent(getActivity(), "user_sign_in");
            }
        });

        //借款
        borrowLayout.setOnClickListener((View v) -> {
            // The borrow block, the borrow-now button and the monthly bill block all lead to the
            // same openIxlelorPay flow.
            openIxlelorPay();
        });

        //立即借款
        borrowImmediatelyView.setOnClickListener((View v) -> {
            openIxlelorPay();
        });

        //账单
        monthlyBillLayout.setOnClickListener((View v) -> {
            openIxlelorPay();
        });

        rootView.findViewById(R.id.personal_coupon).setOnClickListener((View v) -> {
            CommonUtils.redirectTo(getActivity(), MyCouponActivity.class, null);
        });

        rootView.findViewById(R.id.personal_layout_appraise).setOnClickListener((View v) -> {
            // Unlike the redirectTo calls, this screen gets the user id as a plain Intent extra.
            Intent intent = new Intent(getActivity(), MyAppraiseActivity.class);
            intent.putExtra("userId", User.current(getActivity()).userId);
            startActivity(intent);
            CommonUtils.mobClickEvent(getActivity(), "user_appraise");
        });


        rootView.findViewById(R.id.personal_purchase_points).setOnClickListener((View v) -> {
            startActivity(new Intent(getActivity(), BuyAppraiseCountActivity.class));
        });

        rootView.findViewById(R.id.personal_nursing_order).setOnClickListener((View v) -> {
            // This entry opens no screen and only shows a short notice.
            Toast.makeText(getActivity(), "即将上线，请稍等！", Toast.LENGTH_SHORT).show();
        });

        appraiseTaskView.setOnClickListener((View v) -> {
            startActivity(new Intent(getActivity(), AppraiseTaskActivity.class));
        });

        rootView.findViewById(R.id.personal_layout_message).setOnClickListener((View v) -> {
            CommonUtils.redirectTo(getActivity(), UserMessageActivity.class, null);
            CommonUtils.mobClickEvent(getActivity(), "user_message");
        });

        rootView.findViewById(R.id.personal_evaluation).setOnClickListener((View v) -> {
            Intent intent = new Intent(getActivity(), UserEvaluationsActivity.class);
            intent.putExtra("userId", User.current(getActivity()).userId);
            startActivity(intent);
            CommonUtils.mobClickEvent(getActivity(), "get240_my_evaluation");
        });

        rootView.findViewById(R.id.personal_invite).setOnClickListener((View v) -> {
            CommonUtils.redirectTo(getActivity(), MyInviteCodeActivity.class, null);
        });

        rootView.findViewById(R.id.personal_collection).setOnClickListener((View v) -> {
            CommonUtils.redirectTo(getActivity(), MyCollectionActivity.class, null);
            CommonUtils.mobClickEvent(getActivity(), "user_collection");
        });

        // These five entries open their screens with no extra data.
        rootView.findViewById(R.id.personal_rebate).setOnClickListener((View v) -> CommonUtils.redirectTo(getActivity(), MyRebateProfileActivity.class, null));
        rootView.findViewById(R.id.personal_lottery).setOnClickListener((View v) -> CommonUtils.redirectTo(getActivity(), MyLotteryActivity.class, null));
        rootView.findViewById(R.id.personal_shoe_notice).setOnClickListener((View v) -> CommonUtils.redirectTo(getActivity(), MyShoeNoticeActivity.class, null));
        rootView.findViewById(R.id.personal_comment).setOnClickListener((View v) -> CommonUtils.redirectTo(getActivity(), MyCommentActivity.class, null));
        rootView.findViewById(R.id.personal_visitor).setOnClickListener((View v) -> CommonUtils.redirectTo(getActivity(), MyVisitorActivity.class, null));

        rootView.findViewById(R.id.personal_feedback).setOnClickListener((View v) -> {
            CommonUtils.redirectTo(getActivity(), SuggestionActivity.class, null);
        });
    }

    /**
     * Must run before setupTabs, initData and initListeners, which all use these fields; a missing
     * id in the layout leaves a field null.
     */
    protected void initViews(View rootView) {
        avatarView = (ImageView) rootView.findViewById(R.id.personal_avatar);
        genderView = (ImageView) rootView.findViewById(R.id.personal_gender);
        nameView = (TextView) rootView.findViewById(R.id.personal_name);
        gradeView = (TextView) rootView.findViewById(R.id.personal_grade);
        dynamicView = (TextView) rootView.findViewById(R.id.personal_dynamic);
        attentionView = (TextView) rootView.findViewById(R.id.personal_attention);
        fanView = (TextView) rootView.findViewById(R.id.personal_fan);
        signInView = (TextView) rootView.findViewById(R.id.personal_sign_in);
        tabLayout = (TabLayout) rootView.findViewById(R.id.personal_tab);
        borrowView = (TextView) rootView.findViewById(R.id.personal_borrow);
        borrowHintView = (TextView) rootView.findViewById(R.id.personal_borrow_hint);
        borrowLayout = (LinearLayout) rootView.findViewById(R.id.personal_layout_borrow);
        monthlyBillLayout = (LinearLayout) rootView.findViewById(R.id.personal_layout_monthly_bill);
        monthlyBillView = (TextView) rootView.findViewById(R.id.personal_monthly_bill);
        repaymentAmountView = (TextView) rootView.findViewById(R.id.personal_repayment_amount);
        repaymentDateView = (TextView) rootView.findViewById(R.id.personal_repayment_date);
        borrowImmediatelyView = (TextView) rootView.findViewById(R.id.personal_borrow_immediately);
        remainPointsView = (TextView) rootView.findViewById(R.id.personal_remain_points);
        messageCountView = (TextView) rootView.findViewById(R.id.personal_message_count);
        appraiseTaskView = (TextView) rootView.findViewById(R.id.personal_appraise_task);
    }

    /**
     * Shows the bottom menu on both hiding and showing, which assumes the host is a MainActivity;
     * only becoming visible triggers a refetch.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ((MainActivity) getActivity()).showBottomMenu();
        if (!hidden) {
            initData();
        }
    }

    /**
     * Sets the remaining count directly, without a request; the next bindProfile overwrites it
     * with the server's remain_appraise_count.
     */
    public void updateAppraiseRemainCount(int count) {
        remainPointsView.setText(getString(R.string.personal_remain_points, "" + count));
    }

    /**
     * 分期乐接入
     */
    private void openIxlelorPay() {
        // Builds a credit start page address from the current user and hands it, with an attach
        // object, to FqlPaySDK.doFqlPay together with a NewsPayCallback for this fragment.
        User user = User.current(getActivity());
        String userPhone = user.phone;
        // The callback address carries the user id and the agent id joined by an underscore, as in
        // userId_agent=42_agent for user 42.
        String redirectUrl = "https://app.sneakerapp.example/api/ixlelor/money?userId_agent=" + user.userId + "_" + "YOUR_IXLELOR_AGENT_ID";
        String clientId = "get";
        String agent = "YOUR_IXLELOR_AGENT_ID";
        String redirect_uri = redirectUrl;
        String channel = "get"; // 渠道号
        // A user with no phone gets an empty mobile parameter instead of the text null.
        String userMobile = userPhone == null ? "" : userPhone;//用户手机号码
        // The query string is built by plain concatenation, so each value goes in exactly as it is
        // held.
        String url = "https://auth.ixlelor.com/mix/credit/start.html?" +
                "client_id=" + clientId + // 商户id
                "&redirect_uri=" + redirect_uri + // 回调url
                "&agent=" + agent + // 开放平台id
                "&mobile=" + userMobile + //  用户手机号
                "&channel=" + channel;  // 渠道号
        // The attach object repeats agent, channel and phone alongside the address.
        JSONObject attachObj = new JSONObject();
        try {
            attachObj.put("agent", agent);
            attachObj.put("channel", channel);
            attachObj.put("phone", userMobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PayRequest pay = new PayRequest().setRedirectUrl(url).setAttach(attachObj);
        FqlPaySDK.doFqlPay(pay, new NewsPayCallback(this));
        CommonUtils.mobClickEvent(getActivity(), "mine_ixlelor");
    }

    /**
     * The type index follows the tab order in setupTabs and the badge order in bindProfile: direct
     * orders, sneaker orders, second-hand orders, then cart.
     */
    final void openOrderList(int type) {
        switch (type) {
            // Direct orders open with scopeId 0; cases 1 and 2 open the same list screen with
            // saleType 0 and 2; any type outside 0 to 3 does nothing.
            case 0:
                Intent intent = new Intent(getActivity(), GetOrderListActivity.class);
                intent.putExtra("scopeId", "0");
                getActivity().startActivity(intent);
                CommonUtils.mobClickEvent(getActivity(), "my_order");
                break;
            case 1:
                Intent intent1 = new Intent(getActivity(), SneakerOrderListActivity.class);
                intent1.putExtra("saleType", 0);
                startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(getActivity(), SneakerOrderListActivity.class);
                intent2.putExtra("saleType", 2);
                startActivity(intent2);
                break;
            case 3:
                CommonUtils.redirectTo(getActivity(), CartActivity.class, null);
                CommonUtils.mobClickEvent(getActivity(), "my_product_cart");
                break;
        }
    }

    private void setupTabs() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // The icon array sets the tab count; the title array must have at least four entries or
        // titleArr[i] throws.
        int[] icons = new int[]{R.drawable.personal_order_direct, R.drawable.personal_order_sneaker, R.drawable.personal_order_second_hand, R.drawable.personal_order_cart};
        String[] titleArr = getResources().getStringArray(R.array.personal_tab_title);

        for (int i = 0; i < icons.length; i++) {
            // Each tab gets an inflated custom view whose subscript TextView later shows the badge
            // count in bindProfile.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_subscript, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_tab_subscript_image);
            TextView textView =  (TextView) view.findViewById(R.id.item_tab_subscript_text);
            imageView.setImageResource(icons[i]);
            textView.setText(titleArr[i]);

            tabLayout.addTab(tabLayout.newTab().setCustomView(view));
        }
    }

    /**
     * Returns without binding when nothing was cached or the cached object has no keys, leaving
     * the views at their layout defaults.
     */
    private void loadCachedProfile() {
        JSONObject json = CommonUtils.readCacheFromSD("userProfile");
        // Both null and an object with zero keys count as no cache.
        if (json == null || json.length() <= 0) {
            return;
        }
        creditJson = CommonUtils.OV(json, "credit");
        billJson = CommonUtils.OV(json, "bill");
        profileJson = CommonUtils.OV(json, "profile");
        bindProfile();
    }

    /**
     * Writes every part of the page from profileJson, creditJson and billJson; the credit and bill
     * blocks also handle those objects being null.
     */
    private void bindProfile() {
        nameView.setText(CommonUtils.V(profileJson, "nick_name"));
        CommonUtils.loadCircleImage(avatarView, CommonUtils.V(profileJson, "avator_url"));

        String gender = CommonUtils.V(profileJson, "gender");
        // Only the exact strings unknow and male choose their own icons; any other value,
        // including an empty or missing gender, shows the female icon.
        if ("unknow".equals(gender)) {
            genderView.setImageResource(R.drawable.ico_gender_keepsecret);
        } else if ("male".equals(gender)) {
            genderView.setImageResource(R.drawable.ico_gender_male);
        } else {
            genderView.setImageResource(R.drawable.ico_gender_female);
        }

        int level = CommonUtils.IV(profileJson, "app_level");
        gradeView.setText(getString(R.string.personal_grade, level));
        signInView.setSelected(CommonUtils.BV(profileJson, "is_tosign"));

        dynamicView.setText(getString(R.string.personal_dynamic, CommonUtils.V(profileJson, "feeds_count")));
        attentionView.setText(getString(R.string.personal_attention, CommonUtils.V(profileJson, "followers_count")));
        fanView.setText(getString(R.string.personal_fan, CommonUtils.V(profileJson, "fans_count")));

        // The badge adds the server count to the local MessageCounter count, for example 3 plus 2
        // shows 5; a total of 0 hides it with INVISIBLE, so the layout keeps its space.
        int messageCount = CommonUtils.IV(profileJson, "message_count") + MessageCounter.getMessageCount();
        if (messageCount == 0) {
            messageCountView.setVisibility(View.INVISIBLE);
        } else {
            messageCountView.setText(messageCount + "");
            messageCountView.setVisibility(View.VISIBLE);
        }

        // The four counts line up with the four tabs by index; a count of 0 or less hides that
        // tab's badge but still sets its text.
        int[] unPayCountArr = {CommonUtils.IV(profileJson, "get_order_count"), CommonUtils.IV(profileJson, "sindex_order_count"), CommonUtils.IV(profileJson, "second_hand_order_count"), CommonUtils.IV(profileJson, "cart_count")};
        for (int i = 0; i < unPayCountArr.length; i++) {
            // getTabAt(i) is non-null here only because setupTabs has already added four tabs.
            TextView unPayCountView = (TextView) tabLayout.getTabAt(i).getCustomView()
                    .findViewById(R.id.item_tab_subscript_subscript);
            unPayCountView.setVisibility(unPayCountArr[i] > 0 ? View.VISIBLE : View.INVISIBLE);
            unPayCountView.setText(unPayCountArr[i] + "");
        }

        // Credit features are on only for new_user_flag 2 or 3; any other value, or no credit
        // data, falls back to the generic amount and hint.
        int newUserFlag = CommonUtils.IV(creditJson, "new_user_flag");
        boolean enable = newUserFlag == 2 || newUserFlag == 3;
        if (creditJson == null || !enable) {
            String money = getString(R.string.personal_money);
            String text = getString(R.string.personal_money_hint, money);
            // The span runs from 0 to money.length(), so it covers the amount only when the hint
            // format starts with it; for an amount of 5000 the first four characters are set to
            // 23sp, bold, in colorAccent.
            borrowView.setText(buildHighlightText(text, 23, R.color.colorAccent, 0, money.length()));
            borrowHintView.setText(getString(R.string.personal_max_loanable));
        } else {
            String money = CommonUtils.V(creditJson, "total_avl_credit");
            String text = getString(R.string.personal_money_hint, money);
            borrowView.setText(buildHighlightText(text, 23, R.color.colorAccent, 0, money.length()));
            borrowHintView.setText(getString(R.string.personal_available_credit));
        }

        // The bill block and the borrow-now button are mutually exclusive: the bill shows only
        // with bill data and credit enabled, otherwise the button shows.
        if (billJson == null || !enable) {
            monthlyBillLayout.setVisibility(View.GONE);
            borrowImmediatelyView.setVisibility(View.VISIBLE);
        } else {
            monthlyBillLayout.setVisibility(View.VISIBLE);
            borrowImmediatelyView.setVisibility(View.GONE);
            monthlyBillView.setText(getString(R.string.personal_monthly_bill, CommonUtils.V(billJson, "month")));
            repaymentAmountView.setText(CommonUtils.V(billJson, "total_un_repay_amount"));
            repaymentDateView.setText(getString(R.string.personal_repayment, CommonUtils.V(billJson, "user_repay_day")));
        }

        remainPointsView.setText(getString(R.string.personal_remain_points, CommonUtils.V(profileJson, "remain_appraise_count")));

        String role = CommonUtils.V(profileJson, "role");
        // The task entry appears only for the roles appraiser and fashion_appraiser; every other
        // role, including none, removes it with GONE.
        appraiseTaskView.setVisibility((TextUtils.equals(role, "appraiser") || TextUtils.equals(role, "fashion_appraiser")) ? View.VISIBLE : View.GONE);        //分类鉴定任务
    }

    private void bindTabListener() {
        // The listener is handed this fragment, so tab selection can reach back into it.
        tabLayout.addOnTabSelectedListener(new NewsTabSelectListener(this));
    }

    /**
     * Converts sp to pixels using the display's scaled density, so 23sp on a screen with scaled
     * density 2.0 gives 46, the float result being truncated to an int.
     */
    private int spToPx(Context context, int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    private SpannableString buildHighlightText(String content, int textSize, int textColor, int start, int end) {
        SpannableString spanString = new SpannableString(content);
        // All three spans cover the same start to end range; EXCLUSIVE_INCLUSIVE means text
        // inserted at the end of the range takes the style and text inserted at its start does
        // not.
        spanString.setSpan(new AbsoluteSizeSpan(spToPx(getContext(), textSize)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), textColor)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanString;
    }
}
