/*
 * Runs the mall home screen: a sticky-header product list whose header holds a banner pager, eight
 * series icons, top image tiles, an activity banner and promotion rows, all built from one mall
 * JSON response. onCreateView calls initViews, initListeners and initData in that order, because
 * the later two use the views found by the first. initData draws the cached copy at once, then
 * fetches fresh data through requestNet and checks for an order awaiting its final payment.
 * requestSort reloads or pages the product list by sort tab, sharing page, loadingMore and the
 * footer views with loadingFinished and loadingNoMore.
 */
package com.qualeza.dunkshoe.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.feed.BannerPagerAdapter;
import com.qualeza.dunkshoe.feed.MallListAdapter;
import com.qualeza.dunkshoe.activity.CartActivity;
import com.qualeza.dunkshoe.activity.CategorySearchActivity;
import com.qualeza.dunkshoe.activity.CategoryShowActivity;
import com.qualeza.dunkshoe.activity.DiscountCategoryShowActivity;
import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.activity.ProductShowActivity;
import com.qualeza.dunkshoe.activity.ShoeScheduleActivity;
import com.qualeza.dunkshoe.activity.category.CategoryActvity;
import com.qualeza.dunkshoe.activity.order.get.GetDetailActivity;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.LoadType;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.image.LoanManager;
import com.qualeza.dunkshoe.view.CartView;
import com.qualeza.dunkshoe.view.IconCenterEditText;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.PayNoticeBean;
import com.qualeza.model.User;
import com.viewpagerindicator.LinePageIndicator;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ShoppingMallFragment extends BaseFragment {


    /**
     * Captured in onCreateView. Login checks, dialogs and sizing use it, while other calls read
     * getActivity() again.
     */
    private Activity activity;

    private ImageButton categoryButton;
    private IconCenterEditText searchEdit;
    private ImageView scheduleImage;


    private SwipeRefreshLayout refreshLayout;

    private StickyListHeadersListView productList;
    private MallListAdapter mallAdapter;
    private LinearLayout headerLayout;
    ViewPager bannerPager;
    private LinePageIndicator pagerIndicator;
    JSONArray banners = new JSONArray();
    private ImageView welfareClubImage;
    private ImageView loanImage;
    private ImageView bapeImage;
    private ImageView trendImage;
    private ImageView boutiqueImage;
    private LinearLayout activityWrap;
    private LinearLayout promotionCategories;
    ImageView moveTopIcon;
    private CartView cartView;
    /**
     * Stays null until a requestNet succeeds, because initData does not restore it from the cache.
     * Until then showActivityBanner is not called, and once called it hides the wrap when this has
     * no keys.
     */
    private JSONObject bannerObject;

    private JSONArray series = new JSONArray();
    private JSONArray categories = new JSONArray();
    private JSONArray topics = new JSONArray();
    private JSONObject discountActivity = new JSONObject();
    private JSONObject calendar = new JSONObject();

    private View footProgress;
    private TextView footText;
    private AnimationDrawable loadingAnimation;
    /**
     * Last product page requested. It is set to 1 after a full mall refresh and on a sorted
     * pull-down, and each load-more increments it before its request.
     */
    private int page;
    /**
     * Set by requestSort before its request and cleared only by loadingFinished or loadingNoMore.
     * While it is true, further requestSort calls and tab taps do nothing.
     */
    private boolean loadingMore;
    /**
     * Set to 0 by requestNet and loadingFinished, and to 2 by loadingNoMore when a page came back
     * empty.
     */
    int loadState = 0;
    int pendingCount = 0;
    boolean bottomMenuHidden = false;
    boolean animating = false;
    /**
     * Tab position reported by the adapter's tab row. Positions 0 to 3 index SORT_KEYS, and 4
     * switches the sort parameter to PRICE_SORT_KEYS.
     */
    private int sortTab = 0;
    /**
     * Kept at 0 or 1 by the tab listener, so it is always a valid index into PRICE_SORT_KEYS.
     */
    private int sortOrder = 0;
    /**
     * initData queues message 103 on it four seconds after start, and onDestroyView drops
     * everything queued on it.
     */
    Handler messageHandler = new BannerHandler(this);

    // Sort keys indexed by tab; tab 4 sorts by price using PRICE_SORT_KEYS[sortOrder]
    private static final String[] SORT_KEYS = {"", "popular", "recent", "discount_most"};
    private static final String[] PRICE_SORT_KEYS = {"cheap", "expensive"};

    /**
     * Writes the raw response on a new thread so the disk write stays off the main thread.
     * initData reads the same "shopping_mall" key back synchronously on the next start.
     */
    private void saveCache(final String dataString) {
        (new Thread(()->CommonUtils.writeCacheToSD("shopping_mall", dataString))).start();
    }

    /**
     * Tapping the activity banner requires a logged-in user. Without one, only the login alert
     * shows and no navigation happens.
     */
    private void openBannerResource() {
        if (!User.isLogin(activity)) {
            CommonUtils.needLoginAlert(activity);
        } else {
            CommonUtils.redirectToResource(activity, bannerObject);
        }
    }


    /**
     * Slides the back-to-top icon from one icon width left of its place to its resting position
     * over 500 ms. animating is set before the start, and the work after the animation is left to
     * MoveTopInListener.
     */
    final void slideInMoveTop() {
        animating = true;
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator imageAnimator = ObjectAnimator.ofFloat(moveTopIcon, "translationX", -moveTopIcon.getWidth(), 0);
        animatorSet.playTogether(imageAnimator);
        animatorSet.addListener(new MoveTopInListener(this));
        animatorSet.setDuration(500);
        animatorSet.start();
    }


    /**
     * Sizes the pager to a third of the screen width, so a 1080 px screen gives a 360 px high
     * pager. The -1 width is MATCH_PARENT. The adapter and indicator are rebuilt each time, so
     * each call shows the current banners.
     */
    private void setupBanner() {
        int pagerHeight = (int) (CommonUtils.winWidth(activity) * 0.33333334F);
        this.bannerPager.setLayoutParams(new FrameLayout.LayoutParams(-1, pagerHeight));
        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(activity, this.banners, 1);
        this.bannerPager.setAdapter(bannerPagerAdapter);
        this.pagerIndicator.setViewPager(this.bannerPager);


    }

    /**
     * Builds one product tile from the product's image, name and formatted_default_price. Tapping
     * it opens ProductShowActivity with the product's id as "productId".
     */
    private View createProductView(final JSONObject product) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.category_banner_product_item, null, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.item_image);
        TextView detailPirce = (TextView) view.findViewById(R.id.item_price);
        TextView title = (TextView) view.findViewById(R.id.item_title);
        CommonUtils.loadImage(imageView, CommonUtils.V(product, "image"));
        title.setText(CommonUtils.V(product, "name"));
        detailPirce.setText(CommonUtils.V(product, "formatted_default_price"));
        view.setOnClickListener((v) ->
        {
            Intent activityIntent = new Intent(getActivity(), ProductShowActivity.class);
            activityIntent.putExtra("productId", CommonUtils.V(product, "id"));
            startActivity(activityIntent);
        });

        return view;
    }

    /**
     * Binds the eight header icons to the first eight entries of series, in order, loading each
     * entry's image_url. Each lambda captures the object read during this call, so the next
     * refresh replaces the listeners with ones for the new data.
     */
    private void bindCategoryIcons() {

        ImageView category_1_icon = (ImageView) this.headerLayout.findViewById(R.id.category_1_icon);
        ImageView category_2_icon = (ImageView) this.headerLayout.findViewById(R.id.category_2_icon);
        ImageView category_3_icon = (ImageView) this.headerLayout.findViewById(R.id.category_3_icon);
        ImageView category_4_icon = (ImageView) this.headerLayout.findViewById(R.id.category_4_icon);

        ImageView category_5_icon = (ImageView) this.headerLayout.findViewById(R.id.category_5_icon);
        ImageView category_6_icon = (ImageView) this.headerLayout.findViewById(R.id.category_6_icon);
        ImageView category_7_icon = (ImageView) this.headerLayout.findViewById(R.id.category_7_icon);
        ImageView category_8_icon = (ImageView) this.headerLayout.findViewById(R.id.category_8_icon);

        JSONObject category1 = CommonUtils.OV(this.series, 0);
        JSONObject category2 = CommonUtils.OV(this.series, 1);
        JSONObject category3 = CommonUtils.OV(this.series, 2);
        JSONObject category4 = CommonUtils.OV(this.series, 3);
        JSONObject category5 = CommonUtils.OV(this.series, 4);
        JSONObject category6 = CommonUtils.OV(this.series, 5);
        JSONObject category7 = CommonUtils.OV(this.series, 6);
        JSONObject category8 = CommonUtils.OV(this.series, 7);

        CommonUtils.loadImage(category_1_icon, CommonUtils.V(category1, "image_url"));
        CommonUtils.loadImage(category_2_icon, CommonUtils.V(category2, "image_url"));
        CommonUtils.loadImage(category_3_icon, CommonUtils.V(category3, "image_url"));
        CommonUtils.loadImage(category_4_icon, CommonUtils.V(category4, "image_url"));

        CommonUtils.loadImage(category_5_icon, CommonUtils.V(category5, "image_url"));
        CommonUtils.loadImage(category_6_icon, CommonUtils.V(category6, "image_url"));
        CommonUtils.loadImage(category_7_icon, CommonUtils.V(category7, "image_url"));
        CommonUtils.loadImage(category_8_icon, CommonUtils.V(category8, "image_url"));

        category_1_icon.setOnClickListener((v) ->
                this.handleResourceClick(category1));

        category_2_icon.setOnClickListener((v) ->
                this.handleResourceClick(category2));

        category_3_icon.setOnClickListener((v) ->
                this.handleResourceClick(category3));

        category_4_icon.setOnClickListener((v) ->
                this.handleResourceClick(category4));

        category_5_icon.setOnClickListener((v) ->
                this.handleResourceClick(category5));

        category_6_icon.setOnClickListener((v) ->
                this.handleResourceClick(category6));

        category_7_icon.setOnClickListener((v) ->
                this.handleResourceClick(category7));

        category_8_icon.setOnClickListener((v) ->
                this.handleResourceClick(category8));
    }

    /**
     * Builds one promotion row: a full-width image 0.4 times the screen width tall (1080 px gives
     * 432), then a horizontal strip of product tiles. The image and the closing "all" tile both
     * open related_data through openCategoryOrDiscount.
     */
    private View createBannerView(final JSONObject category) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.category_banner, null, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.cagetory_image);
        int screeWidth = CommonUtils.winWidth(getActivity());
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = screeWidth;
        layoutParams.height = (int) (screeWidth * 0.4F);
        CommonUtils.loadImage(imageView, CommonUtils.V(category, "image_url"));
        JSONObject related_data = CommonUtils.OV(category, "related_data");
        imageView.setOnClickListener((v) ->
                this.openCategoryOrDiscount(related_data));

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.cagetory_banner_items);
        JSONArray products = CommonUtils.AV(category, "products");
        int count = products.length();

        for (int i = 0; i < count; ++i) {
            JSONObject product = CommonUtils.OV(products, i);
            linearLayout.addView(this.createProductView(product));
        }

        // The "all" tile is appended only when the topic has at least one product. A topic with
        // none shows just the image.
        if (products.length() > 0) {
            View bannerAllItem = LayoutInflater.from(getContext()).inflate(R.layout.banner_all_item, null, false);
            linearLayout.addView(bannerAllItem);
            bannerAllItem.setOnClickListener((v) ->
                    this.openCategoryOrDiscount(related_data));
        }

        return view;
    }

    /**
     * Visibility 8 is GONE and 0 is VISIBLE. An empty banner object counts as absent, so the wrap
     * hides.
     */
    private void showActivityBanner() {
        if (bannerObject == null || !bannerObject.keys().hasNext()) {
            this.activityWrap.setVisibility(8);
        } else {
            this.activityWrap.setVisibility(0);
            ImageView activityImage = (ImageView) this.activityWrap.findViewById(R.id.activity_image);
            int bannerWidth = CommonUtils.winWidth(getActivity()) - CommonUtils.dip2px(activity, 10.0F);
            // Height keeps a 355:60 ratio to the width. Example: a 1080 px screen at density 3
            // gives 1080 - 30 = 1050, and 1050 * 60 / 355 gives about 177 px.
            int bannerHeight = (int) (bannerWidth * 60 / 355.0F);
            activityImage.getLayoutParams().height = bannerHeight;
            CommonUtils.loadImage(activityImage, CommonUtils.V(bannerObject, "image_url"));
            activityImage.setOnClickListener(v -> openBannerResource());
        }
    }

    /**
     * Clears the container first, so that repeated refreshes replace the topic rows instead of
     * stacking copies. One row is added per entry of topics, in order.
     */
    private void renderPromotionCategories() {
        this.promotionCategories.removeAllViews();
        int count = this.topics.length();

        for (int i = 0; i < count; ++i) {
            JSONObject category = CommonUtils.OV(this.topics, i);
            this.promotionCategories.addView(this.createBannerView(category));
        }

    }


    /**
     * Routes a header tap by the object's resource_type, compared without regard to case. Series
     * and category types open a filtered CategoryShowActivity when resource_id is non-empty and
     * the plain category screen otherwise. The calendar type opens the schedule, the discount type
     * opens the discount list, and any unknown type falls back to CategoryActvity.
     */
    private void handleResourceClick(JSONObject category) {
        String resourceType = CommonUtils.V(category, "resource_type");
        // This type starts no activity. It calls the loan manager with a fixed argument and
        // records an analytics event.
        if (resourceType.equalsIgnoreCase("ixlelor_money")) {
            LoanManager.getInstance().brrow(1065435);
            CommonUtils.mobClickEvent(getActivity(), "mall_topic_ixlelor");
        } else if (!resourceType.equalsIgnoreCase("mall_product_series")) {
            Intent categoryIntent;
            if (resourceType.equalsIgnoreCase("mall_product_category")) {
                if (!"".equalsIgnoreCase(CommonUtils.V(category, "resource_id"))) {
                    categoryIntent = new Intent(getActivity(), CategoryShowActivity.class);
                    // The extra joins id and name with a colon. For example, resource_id "12" and
                    // resource_name "Running" give "12:Running".
                    categoryIntent.putExtra("selectedCategory", CommonUtils.V(category, "resource_id") + ":" + CommonUtils.V(category, "resource_name"));
                    startActivity(categoryIntent);
                    return;
                }
                categoryIntent = new Intent(getActivity(), CategoryActvity.class);
            } else if (resourceType.equalsIgnoreCase("mall_calendar")) {
                categoryIntent = new Intent(getActivity(), ShoeScheduleActivity.class);
            } else if (resourceType.equalsIgnoreCase("mall_discount_activity")) {
                categoryIntent = new Intent(getActivity(), DiscountCategoryShowActivity.class);
                categoryIntent.putExtra("discountId", CommonUtils.V(category, "resource_id"));
                startActivity(categoryIntent);
                return;
            } else {
                categoryIntent = new Intent(getActivity(), CategoryActvity.class);
            }
            startActivity(categoryIntent);
        } else if (!"".equalsIgnoreCase(CommonUtils.V(category, "resource_id"))) {
            Intent categoryIntent =new Intent(getActivity(), CategoryShowActivity.class);
            categoryIntent.putExtra("series", CommonUtils.V(category, "resource_name"));
            startActivity(categoryIntent);
        } else {
            Intent categoryIntent = new Intent(getActivity(), CategoryActvity.class);
            startActivity(categoryIntent);
        }
    }

    /**
     * Only runs for a logged-in user. It asks for the order awaiting its final payment and, on
     * success, shows a dialog with the remaining hours. The dialog's pay action opens
     * GetDetailActivity for that order_id. A failed request shows an alert.
     */
    private void checkTailPayNotice() {
        if (User.isLogin(getContext())){
            UserApiClient.httpHandler(getContext()).getData("/api/my/product_orders/tail_pay_order", null, (jsonObject) -> {
                // fastjson parses the response into BaseRsp, with the type reference supplying the
                // PayNoticeBean type read back from rsp.data. A null result or success false shows
                // nothing.
                BaseRsp rsp = JSON.parseObject(jsonObject.toString(), new PayNoticeTypeReference(this));
                if (rsp != null && rsp.success){
                    PayNoticeDialog dialog = new PayNoticeDialog(activity);
                    dialog.setRemainTime(((PayNoticeBean) rsp.data).hours).addOnPayListener(() -> {
                        Intent intent = new Intent(activity, GetDetailActivity.class);
                        intent.putExtra("orderId", ((PayNoticeBean) rsp.data).order_id);
                        startActivity(intent);
                    });
                    dialog.show();
                }
            }, (error) -> {
                CommonUtils.alert(getContext(), "抱歉，请求异常");
            });
        }

    }

    /**
     * Opens CategoryShowActivity when kind is "category", and DiscountCategoryShowActivity for any
     * other kind, including a missing one. The discount branch also passes the id, name and share
     * fields.
     */
    private void openCategoryOrDiscount(JSONObject resource) {
        Intent categoryIntent;
        String imageUrl;
        String extraKey;
        if (CommonUtils.V(resource, "kind").equals("category")) {
            categoryIntent = new Intent(getActivity(), CategoryShowActivity.class);
            imageUrl = CommonUtils.V(resource, "category_id") + ":" + CommonUtils.V(resource, "name");
            extraKey = "selectedCategory";
        } else {
            categoryIntent = new Intent(getActivity(), DiscountCategoryShowActivity.class);
            categoryIntent.putExtra("discountId", CommonUtils.V(resource, "discount_activity_id"));
            categoryIntent.putExtra("discountName", CommonUtils.V(resource, "name"));
            categoryIntent.putExtra("shareTitle", CommonUtils.V(resource, "share_title"));
            categoryIntent.putExtra("shareContent", CommonUtils.V(resource, "share_content"));
            categoryIntent.putExtra("shareUrl", CommonUtils.V(resource, "share_url"));
            imageUrl = CommonUtils.V(resource, "share_image_url");
            extraKey = "shareImage";
        }

        // The two branches meet here. The category branch places the "category_id:name" string
        // under selectedCategory, and the discount branch places share_image_url under shareImage.
        categoryIntent.putExtra(extraKey, imageUrl);
        startActivity(categoryIntent);
    }


    /**
     * Binds the welfare club image to discount_activity and the schedule image to calendar. It
     * then binds up to four category tiles, in the fixed order loan, bape, trend, boutique.
     */
    private void bindTopImages() {
        CommonUtils.loadImage(this.welfareClubImage, CommonUtils.V(this.discountActivity, "image_url"));
        this.welfareClubImage.setOnClickListener((v) ->
                this.handleResourceClick(this.discountActivity));

        CommonUtils.loadImage(this.scheduleImage, CommonUtils.V(this.calendar, "image_url"));
        this.scheduleImage.setOnClickListener((v) ->
                this.handleResourceClick(this.calendar));

        ImageView[] images = new ImageView[]{this.loanImage, this.bapeImage, this.trendImage, this.boutiqueImage};
        // The count is capped at 4 so that images[i] stays in bounds. With fewer categories, the
        // remaining tiles keep their earlier image and listener.
        int count = this.categories.length() > 4 ? 4 : this.categories.length();

        for (int i = 0; i < count; ++i) {
            JSONObject item = CommonUtils.OV(this.categories, i);
            CommonUtils.loadImage(images[i], CommonUtils.V(item, "image_url"));
            images[i].setOnClickListener((v) ->
                    this.handleResourceClick(item));
        }

    }

    /**
     * The reverse of slideInMoveTop: it moves the icon one width to the left over 500 ms, and
     * MoveTopOutListener handles the end.
     */
    final void slideOutMoveTop() {
        animating = true;
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator imageAnimator = ObjectAnimator.ofFloat(moveTopIcon, "translationX", 0, -moveTopIcon.getWidth());
        animatorSet.playTogether(imageAnimator);
        animatorSet.addListener(new MoveTopOutListener(this));
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    /**
     * Shows the cached response first, so the screen is filled before the network answers. That
     * path skips promotion rows and the activity banner, which appear only after requestNet. The
     * delayed block then starts the real refresh and the unpaid-order check 250 ms later.
     */
    protected void initData() {
        JSONObject dataObject = CommonUtils.readCacheFromSD("shopping_mall");
        if (dataObject != null && dataObject.length() > 0) {
            this.banners = CommonUtils.AV(dataObject, "banners");
            this.series = CommonUtils.AV(dataObject, "series");
            this.topics = CommonUtils.AV(dataObject, "topics");
            this.categories = CommonUtils.AV(dataObject, "categories");
            this.discountActivity = CommonUtils.OV(dataObject, "discount_activity");
            this.calendar = CommonUtils.OV(dataObject, "calendar");
            this.setupBanner();
            this.bindCategoryIcons();
            this.bindTopImages();
            JSONArray dataArray = CommonUtils.AV(dataObject, "products");
            this.mallAdapter.appendDatas(dataArray);
            this.mallAdapter.notifyDataSetChanged();
        }

        (new Handler()).postDelayed(() -> {
            refreshLayout.setRefreshing(true);
            requestNet();

            checkTailPayNotice();

            // Removing any queued 103 first keeps at most one such message pending if initData
            // runs again.
            messageHandler.removeMessages(103);
            messageHandler.sendEmptyMessageDelayed(103, 4000);
        }, 250);
    }

    /**
     * Drops the pending 103 message and any other work on messageHandler, so none of it runs
     * against views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    protected void initListeners() {
        this.categoryButton.setOnClickListener(v -> {
            Intent categoryIntent = new Intent(getActivity(), CategoryActvity.class);
            startActivity(categoryIntent);
        });

        this.searchEdit.setOnClickListener(v -> {
            Intent searchIntent = new Intent(getActivity(), CategorySearchActivity.class);
            startActivity(searchIntent);
        });

        cartView.setOnClickListener((v) -> {
            if (!User.isLogin(getActivity())) {
                CommonUtils.needLoginAlert(getActivity());
            } else {
                Intent cartIntent = new Intent(getActivity(), CartActivity.class);
                startActivity(cartIntent);
                CommonUtils.mobClickEvent(getActivity(), "get290_product_cart");
            }
        });

        productList.setOnScrollListener(new BannerScrollListener(this));

        // The tap first notifies the adapter and then jumps the list to its top, header included.
        moveTopIcon.setOnClickListener((v) -> {
            slideInMoveTop();
            mallAdapter.notifyDataSetChanged();
            productList.setSelection(0);
        });

        // Tapping a new tab selects it in its default order. Tapping the current tab flips the
        // order between 0 and 1, except on tab 0. Either way the list reloads from page 1.
        // Taps while a sort or load-more request is running are ignored.
        mallAdapter.setTabClickListener((view, position) -> {
            if (loadingMore) {
                return;
            }
            if (sortTab != position) {
                sortTab = position;
                sortOrder = 0;
            } else if (sortTab != 0) {
                // Example on tab 4: the first tap gives sortOrder 0 ("cheap"), the next 1
                // ("expensive"), and the next 0 again. On tabs 1 to 3 the value flips too, but
                // SORT_KEYS ignores it.
                sortOrder = (sortOrder + 1) % 2;
            }

            this.requestSort(LoadType.PULL_DOWN);
            // setTab runs even when requestSort returned early for lack of network, so the
            // adapter's tab state follows the tap either way.
            mallAdapter.setTab(sortTab, sortOrder);
        });

    }

    /**
     * Finds the views, builds the list header and footer, and attaches the adapter. initListeners
     * and initData both depend on these fields, so this must run first.
     */
    public void initViews(View containerView) {
        this.bottomMenuHidden = false;

        categoryButton = (ImageButton) containerView.findViewById(R.id.shop_mall_category);

        searchEdit = (IconCenterEditText) containerView.findViewById(R.id.top_bar_search);
        // With focus and key input disabled, the search box never opens a keyboard. Its click
        // listener opens the search screen instead.
        searchEdit.setFocusable(false);
        searchEdit.setKeyListener(null);

        cartView = (CartView) containerView.findViewById(R.id.top_bar_cart);
        cartView.syncCount();

        this.refreshLayout = (SwipeRefreshLayout) containerView.findViewById(R.id.swipe_container);
        this.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        // A swipe reloads the whole mall response through requestNet, not the sorted list from
        // requestSort.
        this.refreshLayout.setOnRefreshListener(this::requestNet);
        moveTopIcon = (ImageView) containerView.findViewById(R.id.move_top);
        productList = (StickyListHeadersListView) containerView.findViewById(R.id.product_list);
        productList.setDividerHeight(0);


        this.headerLayout = (LinearLayout) LayoutInflater.from(this.getContext()).inflate(R.layout.shopping_mall_list_header, null, false);
        // The header holds every banner and tile view found below, so it is inflated with no
        // parent and added to the list as its first position.
        productList.addHeaderView(this.headerLayout);
        //pager
        bannerPager = (ViewPager) this.headerLayout.findViewById(R.id.head_shop_mall_pager);
        pagerIndicator = (LinePageIndicator) this.headerLayout.findViewById(R.id.head_shop_mall_indicator);
        //welfareClub
        this.welfareClubImage = (ImageView) this.headerLayout.findViewById(R.id.head_shop_mall_welfare_club);
        //schedule
        this.scheduleImage = (ImageView) this.headerLayout.findViewById(R.id.head_shop_mall_schedule);

        //loan
        this.loanImage = (ImageView) this.headerLayout.findViewById(R.id.shaop_mall_loan);
        //bape
        this.bapeImage = (ImageView) this.headerLayout.findViewById(R.id.shaop_mall_bape);
        //trend
        this.trendImage = (ImageView) this.headerLayout.findViewById(R.id.shaop_mall_trend);
        this.boutiqueImage = (ImageView) this.headerLayout.findViewById(R.id.shaop_mall_boutique_practice);
        //activities
        this.activityWrap = (LinearLayout) this.headerLayout.findViewById(R.id.activity_wrap);
        //categories
        this.promotionCategories = (LinearLayout) this.headerLayout.findViewById(R.id.promotion_categories);

        mallAdapter = new MallListAdapter(this.getContext());
        productList.setAdapter(mallAdapter);

        // The footer is the load-more indicator. loadingFinished and loadingNoMore hide it again.
        RelativeLayout footLoadingView = (RelativeLayout) LayoutInflater.from(this.getContext())
                .inflate(R.layout.stick_list_load_more, null);
        footProgress = footLoadingView.findViewById(R.id.loadmore_foot_progressbar);
        footText = (TextView) footLoadingView.findViewById(R.id.loadmore_foot_text);
        // The progress view's background must be an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) footProgress.getBackground();
        productList.addFooterView(footLoadingView);

    }


    /**
     * Ends a sort or load-more request that returned data or failed. It stops the spinner, hides
     * the footer and clears loadingMore so that further requests can run.
     */
    public void loadingFinished() {
        if (this.loadingAnimation != null && this.loadingAnimation.isRunning()) {
            this.loadingAnimation.stop();
        }

        this.footProgress.setVisibility(4);
        this.footText.setVisibility(4);
        // Puts the loading text back while it is hidden, ready for the next load-more.
        this.footText.setText("加载中...");
        this.loadState = 0;
        this.loadingMore = false;
        this.mallAdapter.notifyDataSetChanged();
    }

    /**
     * Used when a page comes back empty. The spinner hides but the footer text stays visible with
     * "no more", and the adapter is not notified.
     */
    public void loadingNoMore() {

        if (this.loadingAnimation != null && this.loadingAnimation.isRunning()) {
            this.loadingAnimation.stop();
        }

        this.footProgress.setVisibility(4);
        this.footText.setText("no more");
        this.loadState = 2;
        this.loadingMore = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_shopping_mall, container, false);
        activity = getActivity();
        bottomMenuHidden = false;
        initViews(rootView);
        initListeners();
        initData();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ((MainActivity) getActivity()).showBottomMenu();
        if (!hidden && cartView != null){
            cartView.syncCount();
        }
    }

    /**
     * Fetches the full mall response and rebinds every header section, then replaces the product
     * list and caches the raw response.
     */
    public void requestNet()  {
        this.loadState = 0;
        this.refreshLayout.setRefreshing(true);
        // If the fragment is detached or its views are not yet built, the method returns with the
        // spinner off instead of touching missing views.
        if (getActivity() == null || productList == null) {
            this.refreshLayout.setRefreshing(false);
            return;
        }

        if (!CommonUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "网络链接失败！", Toast.LENGTH_LONG).show();
            this.refreshLayout.setRefreshing(false);
            return;
        }

        // The success callback overwrites all shared JSON fields before the binders read them, so
        // each binder sees the same response.
        UserApiClient.httpHandler(getActivity()).getData(ApiPaths.shoppingMallPath(), null, (dataObject) -> {
            refreshLayout.setRefreshing(false);

            banners = CommonUtils.AV(dataObject, "banners");
            topics = CommonUtils.AV(dataObject, "topics");
            series = CommonUtils.AV(dataObject, "series");
            categories = CommonUtils.AV(dataObject, "categories");
            bannerObject = CommonUtils.OV(dataObject, "banner");
            discountActivity = CommonUtils.OV(dataObject, "discount_activity");
            calendar = CommonUtils.OV(dataObject, "calendar");

            setupBanner();
            bindCategoryIcons();
            renderPromotionCategories();
            bindTopImages();
            (new Handler()).postDelayed(()->showActivityBanner(), 250);

            // A full refresh shows page 1; a later load-more in requestSort increments from this
            // value.
            page = 1;
            // The adapter is cleared before appending, so refreshed products replace the old ones
            // instead of being added after them.
            this.mallAdapter.clear();
            JSONArray dataArray = CommonUtils.AV(dataObject, "products");
            this.mallAdapter.appendDatas(dataArray);
            this.mallAdapter.notifyDataSetChanged();
            saveCache(dataObject.toString());
            return;
        },  (errorObject) -> {
            refreshLayout.setRefreshing(false);
            return;
        });

    }

    /**
     * PULL_DOWN reloads page 1 under the spinner, and any other type requests the next page with
     * the footer showing. loadingMore admits one request at a time.
     */
    public void requestSort(LoadType loadType) {
        if (!CommonUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "网络链接失败！", Toast.LENGTH_LONG).show();
            return;
        }

        if (!this.loadingMore) {
            this.loadingMore = true;

            if (loadType == LoadType.PULL_DOWN) {
                refreshLayout.setRefreshing(true);
                page = 1;
            } else {
                footProgress.setVisibility(0);
                footText.setVisibility(0);
                loadingAnimation.start();
                page += 1;
            }

            LinkedHashMap paramsMap = new LinkedHashMap();
            // Example: tab 2 sends sort "recent" with page "1". Tab 4 with sortOrder 1 sends
            // "expensive".
            paramsMap.put("sort", sortTab == 4 ? PRICE_SORT_KEYS[sortOrder] : SORT_KEYS[sortTab]);
            paramsMap.put("page", page + "");
            UserApiClient.httpHandler(getActivity()).getData("/api/mall_products/list", paramsMap, (dataObject) -> {
                JSONArray dataArray = CommonUtils.AV(dataObject, "products");
                refreshLayout.setRefreshing(false);
                if (loadType == LoadType.PULL_DOWN) {
                    // Position 1 is just past the header view. The old rows are cleared only now,
                    // once the new page has arrived.
                    this.productList.smoothScrollToPosition(1);
                    this.mallAdapter.clear();
                }
                // An empty page ends paging through loadingNoMore. Any other page appends and
                // resets the footer.
                if (dataArray.length() > 0) {
                    this.mallAdapter.appendDatas(dataArray);
                    loadingFinished();
                } else {
                    loadingNoMore();
                }
            }, (errorObject) -> {
                refreshLayout.setRefreshing(false);
                if (loadType != LoadType.PULL_DOWN) {
                    // Undoes the increment so that a retry requests the same page. Example: a
                    // failed load of page 3 sets page back to 2.
                    page -= 1;
                }
                loadingFinished();
            });
        }

    }


    @Override
    public void updateData() {
        if (this.mallAdapter != null && this.mallAdapter.getCount() == 0) {
            requestNet();
        }
    }

}
