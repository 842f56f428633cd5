/*
 * Shows brands grouped by category in a paged list, with a header row of featured brands above it.
 * onCreateView runs initViews, which inflates and sizes the header and attaches BrandAdapter, and
 * then initListeners, which hooks the list's load-more callback. No data loads until updateData
 * calls initData. initData fetches the first page from the product brand path and passes it to
 * CategoryDataCallback, and loadMoreCategories requests the page that follows the last entry of
 * categories. The adapter renders one row per entry of categories, while the header and
 * openBrandAt read the separate brands array; both arrays are fragment fields that start empty.
 */
package com.qualeza.dunkshoe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.CategoryShowActivity;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.CustomListView;
import com.qualeza.dunkshoe.view.DefaultLayout;
import com.easemob.util.DensityUtil;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrandFragment extends BaseFragment {
	CustomListView listView;
	DefaultLayout layout;

    BrandAdapter adapter;
    private LinearLayout headerView;

    /**
     * Featured brands for the header and for openBrandAt; this is a different array from the
     * per-category brands read inside bindCategory.
     */
    JSONArray brands = new JSONArray();
    /**
     * One entry per list row, so its length is getCount; a non-empty array makes initData skip
     * fetching.
     */
    JSONArray categories = new JSONArray();
    public BrandFragment() {
        super();
    }

    /**
     * Draws one row per category with no view holder, so every bind looks up all slot views again.
     */
    class BrandAdapter extends BaseAdapter {
        // Enclosing fragment, reached by the brand item click listeners.
        final BrandFragment fragment = BrandFragment.this;

        /**
         * Each row is eight square slots, four to a line: seven brand images and a fixed "more"
         * icon. The side length takes the window width less a 2dp gap, divides it into quarters
         * and truncates, so a 1080px window with a 6px gap gives (1080 - 6) / 4 = 268px.
         */
        private void bindCategory(View convertView, int position) {
            int spacing = DensityUtil.dip2px(getActivity(), 2);
            int width = (CommonUtils.winWidth(getActivity()) - spacing) / 4;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
            ImageView brand1View = (ImageView) convertView.findViewById(R.id.brand_item_1);
            brand1View.setLayoutParams(layoutParams);
            ImageView brand2View = (ImageView) convertView.findViewById(R.id.brand_item_2);
            brand2View.setLayoutParams(layoutParams);
            ImageView brand3View = (ImageView) convertView.findViewById(R.id.brand_item_3);
            brand3View.setLayoutParams(layoutParams);
            ImageView brand4View = (ImageView) convertView.findViewById(R.id.brand_item_4);
            brand4View.setLayoutParams(layoutParams);
            ImageView brand5View = (ImageView) convertView.findViewById(R.id.brand_item_5);
            brand5View.setLayoutParams(layoutParams);
            ImageView brand6View = (ImageView) convertView.findViewById(R.id.brand_item_6);
            brand6View.setLayoutParams(layoutParams);
            ImageView brand7View = (ImageView) convertView.findViewById(R.id.brand_item_7);
            brand7View.setLayoutParams(layoutParams);
            ImageView brand8View = (ImageView) convertView.findViewById(R.id.brand_item_8);
            brand8View.setImageResource(R.drawable.ico_brand_more);
            brand8View.setLayoutParams(layoutParams);
            // The "more" slot's listener is built from the row position rather than from a brand
            // object.
            brand8View.setOnClickListener(new BrandMoreClickListener(this, position));

            TextView nameView = (TextView) convertView.findViewById(R.id.brand_name);
            LinearLayout brandWrap1View = (LinearLayout) convertView.findViewById(R.id.brand_wrap_1);
            LinearLayout brandWrap2View = (LinearLayout) convertView.findViewById(R.id.brand_wrap_2);

            // This local brands array shadows the fragment field; it is the category's own list,
            // not the header's.
            JSONObject category = CommonUtils.OV(categories, position);
            JSONArray brands = CommonUtils.AV(category, "brands");

            nameView.setText(CommonUtils.V(category, "name"));

            CommonUtils.V(category, "name");

            // Visibility is set on every bind. Slots past the last brand are hidden; the "more"
            // icon always shows.
            int count = brands.length();
            brand1View.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            brand2View.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
            brand3View.setVisibility(count > 2 ? View.VISIBLE : View.GONE);
            brand4View.setVisibility(count > 3 ? View.VISIBLE : View.GONE);
            brand5View.setVisibility(count > 4 ? View.VISIBLE : View.GONE);
            brand6View.setVisibility(count > 5 ? View.VISIBLE : View.GONE);
            brand7View.setVisibility(count > 6 ? View.VISIBLE : View.GONE);
            // Images and listeners are set on all seven slots even when the category has fewer
            // brands, so a hidden slot still gets a load call with an index past the end of the
            // array.
            JSONObject brand1 = CommonUtils.OV(brands, 0);
            CommonUtils.loadImage(brand1View, CommonUtils.V(brand1, "image_url"));
            // Each slot uses its own listener class, built from the adapter and that slot's brand
            // object.
            brand1View.setOnClickListener(new BrandItemClickListener(this, brand1));

            JSONObject brand2 = CommonUtils.OV(brands, 1);
            CommonUtils.loadImage(brand2View, CommonUtils.V(brand2, "image_url"));
            brand2View.setOnClickListener(new BrandItemClickListener2(this, brand2));

            JSONObject brand3 = CommonUtils.OV(brands, 2);
            CommonUtils.loadImage(brand3View, CommonUtils.V(brand3, "image_url"));
            brand3View.setOnClickListener(new BrandItemClickListener22(this, brand3));

            JSONObject brand4 = CommonUtils.OV(brands, 3);
            CommonUtils.loadImage(brand4View, CommonUtils.V(brand4, "image_url"));
            brand4View.setOnClickListener(new BrandItemClickListener3(this, brand4));

            JSONObject brand5 = CommonUtils.OV(brands, 4);
            CommonUtils.loadImage(brand5View, CommonUtils.V(brand5, "image_url"));
            brand5View.setOnClickListener(new BrandItemClickListener4(this, brand5));

            JSONObject brand6 = CommonUtils.OV(brands, 5);
            CommonUtils.loadImage(brand6View, CommonUtils.V(brand6, "image_url"));
            brand6View.setOnClickListener(new BrandItemClickListener5(this, brand6));

            JSONObject brand7 = CommonUtils.OV(brands, 6);
            CommonUtils.loadImage(brand7View, CommonUtils.V(brand7, "image_url"));
            brand7View.setOnClickListener(new BrandItemClickListener6(this, brand7));
        }
        public BrandAdapter() {
            super();
        }

        @Override
        public int getCount() {
            return categories.length();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            // A recycled row is reused as it is, because bindCategory overwrites every slot's
            // size, image, visibility and listener as well as the name, so nothing from the
            // previous category stays on screen.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_product_brand_list_item, null);
            }

            bindCategory(convertView, i);

            return convertView;
        }

    }

    /**
     * Looks the brand up by index in the fragment-level brands array, then opens it the same way
     * as any other brand.
     */
    void openBrandAt(int i) {
        openBrand(CommonUtils.OV(brands, i));
    }

    /**
     * Starts CategoryShowActivity with the brand packed into one string extra, id and name joined
     * by a colon, so id 7 and name Runner become "7:Runner".
     */
    void openBrand(JSONObject brand) {
        Intent intent = new Intent(getActivity(), CategoryShowActivity.class);
        intent.putExtra("selectedBrand",
                CommonUtils.V(brand, "id") + ":" + CommonUtils.V(brand, "name"));
        startActivity(intent);
    }

    /**
     * Sizes the header's eight slots with the same quarter-width rule the rows use. Only the fixed
     * "more" icon and its listener are set here; bindHeaderBrands later fills slots 1 to 7 from
     * brands. headerView must already be inflated.
     */
    private void setupHeaderIcons() {
		int spacing = DensityUtil.dip2px(getActivity(), 2);
		int width = (CommonUtils.winWidth(getActivity()) - spacing) / 4;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        ((ImageView) headerView.findViewById(R.id.brand_1)).setLayoutParams(layoutParams);
        ((ImageView) headerView.findViewById(R.id.brand_2)).setLayoutParams(layoutParams);
        ((ImageView) headerView.findViewById(R.id.brand_3)).setLayoutParams(layoutParams);
        ((ImageView) headerView.findViewById(R.id.brand_4)).setLayoutParams(layoutParams);
        ((ImageView) headerView.findViewById(R.id.brand_5)).setLayoutParams(layoutParams);
        ((ImageView) headerView.findViewById(R.id.brand_6)).setLayoutParams(layoutParams);
        ((ImageView) headerView.findViewById(R.id.brand_7)).setLayoutParams(layoutParams);
        ImageView moreView = (ImageView) headerView.findViewById(R.id.brand_8);
        moreView.setImageResource(R.drawable.ico_brand_more);
        moreView.setLayoutParams(layoutParams);
        moreView.setOnClickListener(new MoreBrandsClickListener(this));
    }

    /**
     * Next page is keyed on the last category: its id goes as separate_id, with prepend "0". An
     * error ends the loading state.
     */
    final void loadMoreCategories() {
        LinkedHashMap params = new LinkedHashMap();
        // With no categories loaded, the index passed here is -1.
        JSONObject category = CommonUtils.OV(categories, categories.length() - 1);
        params.put("separate_id", CommonUtils.V(category, "id"));
        params.put("prepend", "0");
        UserApiClient.httpHandler(getActivity()).getData(ApiPaths.productBrandPath(), params,
                new CategoryLoadMoreSuccessListener(this), p -> listView.onLoadMoreComplete());
    }

    /**
     * Fills header slots 1 to 7 from the first seven brands. Unlike the rows, it leaves slot
     * visibility unchanged, and each listener is built from the fragment alone rather than from a
     * brand object.
     */
    final void bindHeaderBrands() {
        JSONObject brand_1 = CommonUtils.OV(brands, 0);
        ImageView brand_1_view = (ImageView) headerView.findViewById(R.id.brand_1);
        CommonUtils.loadImage(brand_1_view, CommonUtils.V(brand_1, "image_url"));
        brand_1_view.setOnClickListener(new FirstTabClickListener(this));

        JSONObject brand_2 = CommonUtils.OV(brands, 1);
        ImageView brand_2_view = (ImageView) headerView.findViewById(R.id.brand_2);
        CommonUtils.loadImage(brand_2_view, CommonUtils.V(brand_2, "image_url"));
        brand_2_view.setOnClickListener(new SecondTabClickListener(this));

        JSONObject brand_3 = CommonUtils.OV(brands, 2);
        ImageView brand_3_view = (ImageView) headerView.findViewById(R.id.brand_3);
        CommonUtils.loadImage(brand_3_view, CommonUtils.V(brand_3, "image_url"));
        brand_3_view.setOnClickListener(new ThirdTabClickListener(this));

        JSONObject brand_4 = CommonUtils.OV(brands, 3);
        ImageView brand_4_view = (ImageView) headerView.findViewById(R.id.brand_4);
        CommonUtils.loadImage(brand_4_view, CommonUtils.V(brand_4, "image_url"));
        brand_4_view.setOnClickListener(new FourthTabClickListener(this));

        JSONObject brand5 = CommonUtils.OV(brands, 4);
        ImageView brand5_view = (ImageView) headerView.findViewById(R.id.brand_5);
        CommonUtils.loadImage(brand5_view, CommonUtils.V(brand5, "image_url"));
        brand5_view.setOnClickListener(new FifthTabClickListener(this));

        JSONObject brand_6 = CommonUtils.OV(brands, 5);
        ImageView brand_6_view = (ImageView) headerView.findViewById(R.id.brand_6);
        CommonUtils.loadImage(brand_6_view, CommonUtils.V(brand_6, "image_url"));
        brand_6_view.setOnClickListener(new SixthTabClickListener(this));

        JSONObject brand_7 = CommonUtils.OV(brands, 6);
        ImageView brand_7_view = (ImageView) headerView.findViewById(R.id.brand_7);
        CommonUtils.loadImage(brand_7_view, CommonUtils.V(brand_7, "image_url"));
        brand_7_view.setOnClickListener(new TabClickListener(this));
	}

    /**
     * Each guard returns before the loading state starts: a detached fragment; data already
     * present, so repeated updateData calls do not fetch again; or no network, which shows a toast
     * instead. Otherwise it shows loading and fetches the first page with no paging params, and
     * CategoryDataCallback or ErrorCallback takes the outcome.
     */
    protected void initData() {
        if (getActivity() == null) {
            return;
        }
        if (categories != null && categories.length() > 0) {
            return;
        }

        if (!CommonUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "网络链接失败！", Toast.LENGTH_LONG).show();
            return;
        }

        layout.showLoading();
        UserApiClient.httpHandler(getActivity()).getData(ApiPaths.productBrandPath(), null, new CategoryDataCallback(this), new ErrorCallback(this));
    }

    /**
     * Must run after initViews, because it uses the listView that initViews assigns.
     */
    protected void initListeners() {
        listView.setOnLoadListener(new VisitorLoadMoreListener(this));
    }

    /**
     * layout and listView are looked up before the detachment check, so they are set even when the
     * rest is skipped. The header, its icon sizing and the adapter all need an activity, for
     * inflation and for the window width.
     */
    public void initViews(View view) {
        layout = (DefaultLayout) view.findViewById(R.id.default_layout);
        listView = (CustomListView) view.findViewById(R.id.product_brand_list);

        if (getActivity() == null) {
            return;
        }
		// Inflated against listView to get its layout params but not attached; addHeaderView
		// attaches it, and this happens before setAdapter.
		headerView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.product_brand_header, listView, false);
        setupHeaderIcons();

		listView.addHeaderView(headerView);

        adapter = new BrandAdapter();
        listView.setAdapter(adapter);
        layout.setBindView(listView);
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand_category, container, false);

        // Views are set up first and listeners second. No data is requested here; loading waits
        // for updateData.
        initViews(view);
        initListeners();

		return view;
	}

    @Override
    public void updateData() {
        initData();
    }
}
