/*
 * Shows one appraisal category: a two-column grid of appraisers, a banner image and a
 * total-appraisals count, all filled from the /api/appraisers response. The type argument is set
 * through getInstance and read back in readArguments. It picks the category id that is sent, the
 * count background and the bulletin label, and it is passed on to the record and bulletin screens.
 * onCreateView wires views, then data, then listeners, in that order. The request runs at view
 * creation if the page is already visible, and again whenever the page becomes visible while
 * added; scrolling hides or restores the host's bottom menu, tracked by tabHidden.
 */
package com.qualeza.dunkshoe.activity.appraise.child;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.resource.bitmap.t;
import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.activity.WebViewShowActivity;
import com.qualeza.dunkshoe.activity.appraise.appraiser.AppraiserRecordActivity;
import com.qualeza.dunkshoe.activity.appraise.bulletin.BulletinBoardActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.decoration.GridSpacingDecoration;
import com.qualeza.dunkshoe.glide.GlideImageLoader;
import com.qualeza.dunkshoe.image.LoanManager;
import com.qualeza.model.BannerBean;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.index.AppraiseChildRsp;
import com.qualeza.model.appraise.index.AppraiserBean;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;

public class AppraiseChildFragment extends BaseFragment {

    //图片区域
    /**
     * 图像
     */
    private android.widget.ImageView adImage;
    /**
     * 鉴定师列表
     */
    private RecyclerView recyclerView;

    private Activity activity;
    /**
     * Value 0 selects the first category; any other value selects the second, in every type check
     * below.
     */
    private int type;
    private AppraiserChildAdapter adapter;
    private Context context;
    private TextView quantityText, bulletinText, noticeText;
    private NestedScrollView scrollView;

    //底部菜单是否已隐藏
    private boolean tabHidden;


    /**
     * 广告横幅
     */
    private BannerBean banner;

    /**
     * 绑定鉴定总数和广告图
     *
     * @param num    鉴定总数
     * @param banner 广告
     */
    private void bindBanner(String num, BannerBean banner) {
        // Groups digits with commas and drops the fraction, so "1234567" becomes "1,234,567"; a
        // null or non-numeric count throws from parseDouble.
        DecimalFormat decimalFormat = new DecimalFormat(",###");
        String format = decimalFormat.format(Double.parseDouble(num));
        SpannableString spannableString = new SpannableString(getString(R.string.appraise_child_total_appraise_num, format));
        // The span runs from index 3 up to, but not including, the last character, so the
        // formatted resource string must be at least four characters long or setSpan throws.
        spannableString.setSpan(new AbsoluteSizeSpan(26, true), 3, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 3, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        quantityText.setText(spannableString);
        quantityText.setBackgroundResource(type == 0 ? R.drawable.appraise_child_sindex : R.drawable.appraise_child_fashion);

        bulletinText.setText(type == 0 ? "球鞋公告栏" : "潮品公告栏");
        // The banner comes straight from the response, and the placeholder shows until its image
        // loads.
        GlideImageLoader.with(this).load(banner.image_url).placeholder(R.drawable.image_default_bg).transform(new t(4)).into(adImage);

    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        adapter = new AppraiserChildAdapter(context);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads from the fragment's own adapter field, because the lambda parameter of the
            // same name hides it; every item is cast to AppraiserBean.
            AppraiserBean bean = (AppraiserBean) AppraiseChildFragment.this.adapter.getData().get(position);
            Intent intent = new Intent(activity, AppraiserRecordActivity.class);
            intent.putExtra("appraiserId", bean.id);
            intent.putExtra("type", type);
            startActivity(intent);
        });

        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new GridSpacingDecoration(context, 2, 10, false));
        recyclerView.setAdapter(adapter);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // getArguments is null unless arguments were set, as getInstance does; a missing key falls
        // back to type 0.
        type = bundle.getInt("type", 0);
    }

    /**
     * 获取实例
     *
     * @param type type
     * @return 实例
     */
    public static AppraiseChildFragment getInstance(int type) {
        AppraiseChildFragment fragment = new AppraiseChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // Arguments are restored when the fragment is recreated, so type survives it.
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 请求网络
     */
    private void requestNet() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String cid;
        // Type 0 sends category 19; any other type sends 21.
        if (type == 0) {
            cid = "19";
        } else {
            cid = "21";
        }
        params.put("category_id", cid);
        params.put("version", "1");
        UserApiClient.httpHandler(context).getData("/api/appraisers", params, response -> { //请求成功
            // The response can arrive after the fragment is detached, when context is null and
            // getString in bindBanner would fail, so it is dropped then.
            if (!isAdded()) {
                return;
            }
            // AppraiseChildReference gives fastjson the generic type to build; on a null parse or
            // success false, the previous banner and list stay as they are.
            BaseRsp<AppraiseChildRsp> data = JSON.parseObject(response.toString(), new AppraiseChildReference(this));
            if (data == null || !data.success) {
                return;
            }
            // Stored for the banner click handler, which needs it later; it stays null until the
            // first successful response.
            banner = data.data.banner;
            bindBanner(data.data.history_count, banner);

            adapter.setNewData(data.data.appraisers);
        }, error -> CommonUtils.showCenterToast(context, "网络错误"));//请求失败

    }

    protected void initData() {
        readArguments();
        initRecyclerView();
        // setUserVisibleHint requests only once the fragment is added, so a page that is visible
        // at creation is loaded here.
        if (getUserVisibleHint()) {
            requestNet();
        }
    }

    protected void initListeners() {
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Hiding happens once, on the first event with the view scrolled down. For example,
            // scrollY 40 then 80 hides the menu only on 40, and a later 0 shows it again and
            // resets the tab background.
            if (scrollY > 0) {
                if (!tabHidden) {
                    ((MainActivity) activity).hideBottomMenu();
                    ((AppraiseFragment) getParentFragment()).setTabBackground(-1);
                    tabHidden = true;
                }
            } else {
                if (tabHidden) {
                    ((MainActivity) activity).showBottomMenu();
                    tabHidden = false;
                } else {
                    // At the top with the menu already showing there is nothing to change, so the
                    // tab background is not reset again.
                    return;
                }
            }
            // Only true right after the menu has been shown again in this same event.
            if (scrollY == 0) {
                ((AppraiseFragment) getParentFragment()).setTabBackground(0);
            }
        });
        noticeText.setOnClickListener(v -> {//点击公告栏按钮
            Intent intent = new Intent(activity, BulletinBoardActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        });
        adImage.setOnClickListener(view -> {
            // Clicks before the first successful response do nothing.
            if (banner == null) {
                return;
            }
            // "Url" opens the web view with the banner's title and url, the other listed value
            // hands resourceable_id to LoanManager, and anything else is ignored; a null type
            // throws in the string switch.
            switch (banner.resourceable_type) {
                case "Url":
                    Intent intent = new Intent(activity, WebViewShowActivity.class);
                    intent.putExtra("title", banner.title);
                    intent.putExtra("url", banner.url);
                    startActivity(intent);
                    break;
                case "ixlelor_money":
                    LoanManager.getInstance().brrow(banner.resourceable_id);
                    break;
                default:
            }
        });
    }

    /**
     * Every later setup step dereferences these fields, so this must run first in onCreateView.
     */
    protected void initViews(View view) {
        scrollView = (NestedScrollView) view.findViewById(R.id.appraise_child_scroll);
        quantityText = (TextView) view.findViewById(R.id.appraise_child_text_quantity);
        bulletinText = (TextView) view.findViewById(R.id.appraise_child_text_bulletin);
        noticeText = (TextView) view.findViewById(R.id.appraise_child_text_notice);
        adImage = (android.widget.ImageView) view.findViewById(R.id.appraise_child_image_ad);
        recyclerView = (RecyclerView) view.findViewById(R.id.appraise_child_text_recycler);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cleared again in onDetach, which is why late callbacks check isAdded before use.
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here, because the fragment manager adds the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_appraise_child, container, false);
        initViews(view);
        initData();
        initListeners();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
        this.activity = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs each time the page becomes visible after being added, so switching back to it
        // refreshes the data; before the fragment is added, the hint is only recorded.
        if (isAdded() && isVisibleToUser) {
            requestNet();
        }
    }
}
