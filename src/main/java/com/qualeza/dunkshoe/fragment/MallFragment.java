/*
 * Shows a pull-to-refresh list of sneaker sale requests with sticky headers, a banner and
 * recommendation header, sort tabs, brand/category/sku/size filters and a load-more footer.
 * onCreateView builds the views, wires the listeners and then loads data. refreshData fetches the
 * unfiltered second_hand feed along with the header data. getSortData refetches shoe_sale_requests
 * with the current sort and filter parameters, and loadNextPage appends later pages of
 * shoe_sale_requests using a page counter that both loads reset to 2. buildRequestParams turns the
 * sort and filter fields into query parameters, updateFilterTags mirrors the filters as removable
 * tags in the adapter, and isLoading and loadState track the footer.
 */
package com.qualeza.dunkshoe.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.qualeza.dunkshoe.activity.WebViewShowActivity;
import com.qualeza.dunkshoe.activity.order.sneaker.second.SecondDetailActivity;
import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.feed.SneakerSaleAdapter;
import com.qualeza.dunkshoe.view.RecommendHeaderView;
import com.qualeza.dunkshoe.view.TradeFilterLayout;
import com.qualeza.dunkshoe.view.TradeFilterPopup;
import com.qualeza.model.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Registers itself with the filter layout in initListeners, so filterSelect and filterSelectText
 * are called from there.
 */
public class MallFragment extends BaseFragment implements TradeFilterLayout.FilterSelectListener {

    boolean initialized = false;
    int loadCount = 0;
    private SwipeRefreshLayout refreshLayout;
    private StickyListHeadersListView listView;
    private ImageView moveTopButton;
    private boolean isLoading = false;
    private RecommendHeaderView headerView;
    private SneakerSaleAdapter adapter;
    /**
     * Next page number that loadNextPage requests; refreshData and getSortData set it to 2 once
     * their first page arrives, and each non-empty page adds one.
     */
    private int page = 1;
    /**
     * Tab clicks also store 3 (size tab) and 4 (filter tab) here; buildRequestParams adds no scope
     * for 0, 3 or 4.
     */
    private int sortType = 0; // 从上到下分别为综合、价格和上新
    private int sortOrder = 0; // 0 desc, 1 asc
    /**
     * Set to 0 when a refresh starts or a load finishes, and to 2 by loadingNoMore once a page
     * comes back empty; no other value is assigned in this class.
     */
    int loadState = 0;
    private TextView loadMoreText;
    private View loadMoreProgress;
    private AnimationDrawable loadingAnimation;
    /**
     * Builds query parameters from the sort and filter fields in a fixed order: scope first, then
     * brand, category, sku and size. A zero id is left out, and sortType 0 adds no scope. For
     * example, sortType 1, sortOrder 1 and brandId 5 give {scope=price_asc, brand_id=5}, and all
     * zeros give an empty map, which the refresh listener checks.
     */
    private LinkedHashMap<String, String> buildRequestParams() {
        LinkedHashMap<String, String> namedParams = new LinkedHashMap<>();
        if (sortType == 1 && sortOrder == 0) {
            namedParams.put("scope", "price_desc");
        } else if (sortType == 1 && sortOrder == 1) {
            namedParams.put("scope", "price_asc");
        } else if (sortType == 2 && sortOrder == 0) {
            namedParams.put("scope", "publish_desc");
        } else if (sortType == 2 && sortOrder == 1) {
            namedParams.put("scope", "publish_asc");
        }

        if (brandId != 0) {
            namedParams.put("brand_id", "" + brandId);
        }

        if (categoryId != 0) {
            namedParams.put("sku_category_id", "" + categoryId);
        }

        if (skuId != 0) {
            namedParams.put("shoe_sku_id", "" + skuId);
        }

        if (sizeId != 0) {
            namedParams.put("size_id", "" + sizeId);
        }

        return namedParams;
    }

    /**
     * Writes the raw response under the key sindex_home on a new thread so the disk write stays
     * off the UI thread. refreshData and getSortData both write to this key, so it holds whichever
     * response finished last, although the two responses shape "data" differently (an object
     * versus an array).
     */
    private void cacheHomeData(final String data) {
        Thread downloadThread = new Thread() {
            public void run() {
                CommonUtils.writeCacheToSD("sindex_home", data);
            }
        };
        downloadThread.start();
    }


    /**
     * Appends the next page of shoe_sale_requests using the current sort and filters. Only one
     * request runs at a time, guarded by isLoading. The guard is cleared by loadingFinished or
     * loadingNoMore on every exit path, including the network and empty-list early returns.
     */
    final void loadNextPage() {
        // The footer and animation are shown before the guard, so they also reappear when a load
        // is already running.
        loadMoreProgress.setVisibility(View.VISIBLE);
        loadMoreText.setVisibility(View.VISIBLE);
        loadingAnimation.start();
        if (!isLoading) {
            isLoading = true;
            if (!CommonUtils.isNetworkConnected(getActivity())) {
                Toast.makeText(getActivity(), "网络链接失败！", Toast.LENGTH_LONG).show();
                loadingFinished();
                return;
            }

            // An empty adapter means no first page has loaded, so there is nothing to page after.
            if (adapter.getCount() == 0) {
                loadingFinished();
                return;
            }

            LinkedHashMap<String, String> namedParams = buildRequestParams();
            // Added after the filter parameters, so it is the last key in the request.
            namedParams.put("page", "" + page);
            UserApiClient.httpHandler(getActivity()).getData("shoe_sale_requests", namedParams, new ApiClient.ResponseCallback() {
                @Override
                public void invoke(JSONObject object) {

                    JSONArray data = CommonUtils.AV(object, "data");
                    // An empty page ends paging without advancing page, leaving the footer text
                    // visible as "no more".
                    if (data.length() == 0) {
                        loadingNoMore();
                    } else {
                        page++;
                        adapter.appendDatas(CommonUtils.AV(object, "data"));
                        adapter.notifyDataSetChanged();
                        loadingFinished();
                    }
                }
            }, new ApiClient.ResponseCallback() {
                @Override
                public void invoke(JSONObject object) {
                    // On failure page is unchanged, so the next call asks for the same page again.
                    loadingFinished();
                }
            });


        }
    }

    private TradeFilterLayout filterLayout;
    private ImageView searchIcon;
    private TradeFilterPopup sizePopup;

    /**
     * Zero means the filter is not set; buildRequestParams and updateFilterTags skip any id that
     * is 0.
     */
    private int brandId = 0;
    private int categoryId = 0;
    private int skuId = 0;
    private int sizeId = 0;

    /**
     * Only read by updateFilterTags as tag labels; they are not cleared when a filter is removed,
     * but are then ignored because the id is 0.
     */
    private String brandName = "";
    private String categoryName = "";
    private String skuName = "";
    private String sizeName = "";

    /**
     * Rebuilds the adapter's tag row as one {name, kind} object per non-zero filter, in the order
     * brand, category, sku, size. The kind strings are the same ones deleteFilterTag matches, so a
     * tag click can clear its filter.
     */
    private void updateFilterTags() {
        JSONArray filterArray = new JSONArray();
        boolean hasFilter = false;
        if (brandId != 0) {
            hasFilter = true;
            JSONObject filterTag = new JSONObject();
            try {
                filterTag.put("name", this.brandName);
                filterTag.put("kind", "brand");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            filterArray.put(filterTag);
        }

        if (categoryId != 0) {
            hasFilter = true;
            JSONObject filterTag = new JSONObject();
            try {
                filterTag.put("name", this.categoryName);
                filterTag.put("kind", "category");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            filterArray.put(filterTag);
        }

        if (skuId != 0) {
            hasFilter = true;
            JSONObject filterTag = new JSONObject();
            try {
                filterTag.put("name", this.skuName);
                filterTag.put("kind", "sku");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            filterArray.put(filterTag);
        }

        if (sizeId != 0) {
            hasFilter = true;
            JSONObject filterTag = new JSONObject();
            try {
                filterTag.put("name", this.sizeName);
                filterTag.put("kind", "size");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            filterArray.put(filterTag);
        }

        // With no filter set, the adapter gets null instead of an empty array.
        if (hasFilter) {
            adapter.setFilterDatas(filterArray);
        } else {
            adapter.setFilterDatas(null);
        }
    }

    /**
     * Clears one filter by kind and reloads. An unknown kind clears nothing but still triggers the
     * reload and the tag rebuild.
     */
    public void deleteFilterTag(String tagName) {
        if (tagName.equals("brand")) {
            brandId = 0;
        } else if (tagName.equals("category")) {
            categoryId = 0;
        } else if (tagName.equals("sku")) {
            skuId = 0;
        } else if (tagName.equals("size")) {
            sizeId = 0;
        }
        getSortData();
        updateFilterTags();
    }

    /**
     * Applies a selection from the filter panel, reloads the sorted list and rebuilds the tags.
     */
    @Override
    public void filterSelect(int brandId, int categoryId, int skuId, int sizeId) {
        this.brandId = brandId;
        this.categoryId = categoryId;
        this.skuId = skuId;
        // The size filter is cleared here, so a filter-panel choice drops any size, just as a
        // size-popup choice drops brand, category and sku.
        this.sizeId = 0;
        getSortData();
        updateFilterTags();
    }

    /**
     * Only stores the labels; it neither reloads nor rebuilds the tags.
     */
    @Override
    public void filterSelectText(String brandName, String categoryName, String skuName) {
        this.brandName = brandName;
        this.categoryName = categoryName;
        this.skuName = skuName;
    }

    /**
     * Replaces the list with the first page of shoe_sale_requests for the current sort and
     * filters. Unlike refreshData, it leaves the header view untouched. On failure the spinner
     * stops and the list is left as it was.
     */
    public void getSortData() {
        refreshLayout.setRefreshing(true);
        if (getActivity() == null || listView == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        if (!CommonUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "网络链接失败！", Toast.LENGTH_LONG).show();
            refreshLayout.setRefreshing(false);
            return;
        }

        LinkedHashMap<String, String> namedParams = buildRequestParams();
        UserApiClient.httpHandler(getActivity()).getData("shoe_sale_requests", namedParams, new ApiClient.ResponseCallback() {
            @Override
            public void invoke(JSONObject object) {
                // The request carried no page parameter and is treated as page 1, so paging
                // continues from 2.
                page = 2;
                refreshLayout.setRefreshing(false);
                adapter.clear();

                // 解析JSON
                if (CommonUtils.AV(object, "data").length() > 0) {
                    adapter.appendDatas(CommonUtils.AV(object, "data"));
                }
                adapter.notifyDataSetChanged();
                // 每次重新加载数据的时候，都定位到第一个item
                listView.smoothScrollToPosition(1);

                // 更新缓存的JSON
                cacheHomeData(object.toString());
                loadingFinished();
            }
        }, new ApiClient.ResponseCallback() {
            @Override
            public void invoke(JSONObject object) {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Starts a refresh, asks the filter layout for its filter data, then refreshes again 250 ms
     * later.
     */
    protected void initData() {
        refreshData();

        JSONObject cacheObject =  CommonUtils.readCacheFromSD("sindex_home");
        filterLayout.getFilterData();
        // The cached JSON is only tested for content; when present, the adapter is notified, but
        // the cache is not loaded into it.
        if (cacheObject != null && cacheObject.length() > 0) {
            adapter.notifyDataSetChanged();
        }
        Handler handler=new Handler();
        Runnable runnable = new Runnable(){
            @Override
            public void run() {
                refreshData();
            }
        };
        handler.postDelayed(runnable, 250);
    }

    protected void initListeners() {
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewShowActivity.class);
                intent.putExtra("url", "http://sneaker-index.example/api/get_trade_rule");
                intent.putExtra("title","交易规则");
                startActivity(intent);
            }
        });
        filterLayout.setFilterSelectListener(this);

        adapter.addOnItemClickLitener(new SneakerSaleAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                // Opening a sale's detail requires a logged-in user; otherwise the login prompt is
                // shown.
                if (!User.isLogin(getActivity())) {
                    CommonUtils.needLoginAlert(getActivity());
                    return;
                }

                Intent myIntent = new Intent(getActivity(), SecondDetailActivity.class);
                JSONObject productObj = (JSONObject)adapter.getItem(position);
                // Passes the item's "id" field as productId to the detail screen.
                myIntent.putExtra("productId", CommonUtils.V(productObj, "id"));
                startActivity(myIntent);
            }
        });

        moveTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.notifyDataSetChanged();
                listView.setSelection(0);
            }
        });

        adapter.setFilterTagClickListener(new SneakerSaleAdapter.FilterTagClickListener() {
            @Override
            public void clickTag(String tag) {
                deleteFilterTag(tag);
            }
        });
        adapter.setTabClickListener(new SneakerSaleAdapter.TabClickListener() {
            @Override
            public void tabClick(View v, int tab) {
                // Tab 3 opens a size popup built from the filter layout's size list, and only when
                // that list is non-empty. Tab 4 toggles the filter panel, passing it the current
                // selection.
                if (tab == 3) {
                    JSONArray sizeArray = filterLayout.getSizeData();
                    if (sizeArray != null && sizeArray.length() > 0) {
                        ArrayList<TradeFilterPopup.FilterItem> filterItems = new ArrayList<TradeFilterPopup.FilterItem>();
                        for (int i=0; i<sizeArray.length(); i++) {
                            JSONObject sizeObj = CommonUtils.OV(sizeArray, i);
                            TradeFilterPopup.FilterItem item = new TradeFilterPopup.FilterItem(CommonUtils.V(sizeObj, "id"), CommonUtils.V(sizeObj, "name"));
                            filterItems.add(item);
                        }
                        sizePopup.showAsDropDown(v, filterItems);
                    }
                }
                if (tab == 4) {
                    if (filterLayout.isShowing()) {
                        filterLayout.dismiss();
                    } else {
                        CommonUtils.mobClickEvent(getActivity(), "sindex_home_fitler");
                        filterLayout.show(brandId, categoryId, skuId, sizeId);
                    }
                }
                // A new tab starts in descending order, and tapping the same tab again flips the
                // order. For example, price gives desc, then asc, then desc again. Re-tapping tab
                // 0 changes nothing.
                if (sortType != tab) {
                    sortType = tab;
                    sortOrder = 0;
                } else if (sortType != 0){
                    sortOrder = (sortOrder+1) % 2;
                }
                // The size and filter tabs only open a chooser; their reload happens when a choice
                // is made.
                if (sortType != 3 && sortType != 4) {
                    getSortData();
                }
                adapter.setTab(sortType, sortOrder);
            }
        });

        listView.setOnScrollListener(new NewsScrollListener(this));
    }

    /**
     * Looks up and configures the list, header, load-more footer, filter layout and size popup;
     * initListeners and initData depend on these fields being set.
     */
    public void initViews(View view) {

        initialized = false;

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // With a sort or filter chosen, the pull reloads that list, which later pages go on.
                if (buildRequestParams().isEmpty()) {
                    refreshData();
                } else {
                    getSortData();
                }
            }
        });

        moveTopButton = (ImageView) view.findViewById(R.id.move_top);

        listView = (StickyListHeadersListView) view.findViewById(R.id.sticky_list);
        listView.setDividerHeight(0);
        adapter = new SneakerSaleAdapter(getActivity());

        headerView = new RecommendHeaderView(getActivity());
        headerView.setRefreshLayout(this.refreshLayout);
        // The recommendation header is added to the list before the adapter, and the load-more
        // footer after it.
        listView.addHeaderView(headerView);

        listView.setAdapter(adapter);


        RelativeLayout fl = (RelativeLayout) LayoutInflater.from(this.getContext()).inflate(R.layout.stick_list_load_more, null);
        this.loadMoreProgress = fl.findViewById(R.id.loadmore_foot_progressbar);
        this.loadMoreText = (TextView) fl.findViewById(R.id.loadmore_foot_text);
        loadingAnimation = (AnimationDrawable) loadMoreProgress.getBackground();
        listView.addFooterView(fl);

        searchIcon = (ImageView) view.findViewById(R.id.search_icon);

        filterLayout = (TradeFilterLayout) view.findViewById(R.id.filter_layout);

        sizePopup = new TradeFilterPopup(this.getContext());
        sizePopup.setOnItemSelectListener(new TradeFilterPopup.OnItemSelectListener() {
            @Override
            public void onItemSelect(int index, String itemId) {
                sizePopup.dismiss();
                // The popup item id is parsed as an int, so a non-numeric id throws
                // NumberFormatException.
                filterLayout.setCurrSize(Integer.parseInt(itemId));
                sizeName = filterLayout.getSelectSizeName();
                // Choosing a size clears the other three filters, so the reload filters by size
                // alone.
                brandId = 0;
                categoryId = 0;
                skuId = 0;
                sizeId = filterLayout.getSelectSizeId();
                getSortData();
                updateFilterTags();
            }
        });
    }

    /**
     * Resets the footer to its idle "加载中..." text and hides it, then clears isLoading so
     * loadNextPage can run again.
     */
    public void loadingFinished() {
        if (this.loadingAnimation != null && this.loadingAnimation.isRunning()) {
            this.loadingAnimation.stop();
        }
        this.loadMoreProgress.setVisibility(View.INVISIBLE);
        this.loadMoreText.setVisibility(View.INVISIBLE);
        this.loadMoreText.setText("加载中...");
        this.isLoading = false;
        loadState = 0;
        adapter.notifyDataSetChanged();
    }

    /**
     * Unlike loadingFinished, it keeps the footer text visible, showing "no more", and sets
     * loadState to 2.
     */
    public void loadingNoMore() {
        if (this.loadingAnimation != null && this.loadingAnimation.isRunning()) {
            this.loadingAnimation.stop();
        }
        this.isLoading = false;
        loadState = 2;
        this.loadMoreProgress.setVisibility(View.INVISIBLE);
        this.loadMoreText.setText("no more");
    }



    /**
     * The order matters: listeners and the first load use the views that initViews sets up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sindex_mall, container, false);
        initialized = false;
        initViews(view);
        initListeners();
        initData();
        return view;
    }


    /**
     * Shows the main activity's bottom menu whenever this fragment is hidden or shown; the host
     * must be a MainActivity or the cast fails.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.showBottomMenu();
    }



    /**
     * Reloads the default feed with no sort or filter parameters. It also fills the header banners
     * and recommendations and replaces the list with the returned requests. On failure only the
     * spinner stops.
     */
    public void refreshData() {
        loadState = 0;
        refreshLayout.setRefreshing(true);
        if (getActivity() == null || listView == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        if (!CommonUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "网络链接失败！", Toast.LENGTH_LONG).show();
            refreshLayout.setRefreshing(false);
            return;
        }

        UserApiClient.httpHandler(getActivity()).getData("shoe_sale_requests/second_hand", null, new ApiClient.ResponseCallback() {
            @Override
            public void invoke(JSONObject object) {
                page = 2;
                JSONObject data = CommonUtils.OV(object, "data");

                refreshLayout.setRefreshing(false);
                // The second_hand response nests banners, recommend_requests and requests inside a
                // "data" object.
                headerView.setHeaderData(CommonUtils.AV(data, "banners"), CommonUtils.AV(data, "recommend_requests"));
                adapter.clear();

                adapter.appendDatas(CommonUtils.AV(data, "requests"));

                adapter.notifyDataSetChanged();

                // 更新缓存的JSON
                cacheHomeData(object.toString());
                loadingFinished();
            }
        }, new ApiClient.ResponseCallback() {
            @Override
            public void invoke(JSONObject object) {
                refreshLayout.setRefreshing(false);
            }
        });
    }



    /**
     * Refreshes only when the adapter exists and holds no items, so a populated list is not
     * reloaded.
     */
    @Override
    public void updateData() {
        if (adapter != null && adapter.getCount() == 0) {
            refreshData();
        }
    }
}
