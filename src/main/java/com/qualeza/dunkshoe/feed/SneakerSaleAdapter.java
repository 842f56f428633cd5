/*
 * Backs a sticky-header list where every row shares one header, because getHeaderId always returns
 * 0. Rows bind sale request objects from datas and report taps by position to the item listener.
 * The header draws the five tabs from currentTab and currentOrder, and it rebuilds the filter tag
 * row from filterDatas. Tab and tag views carry their tab index or tag kind in the view tag and
 * pass clicks to listener objects built with this adapter. setTab and setFilterDatas refresh the
 * list, so the header redraws with the new state.
 */
package com.qualeza.dunkshoe.feed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Sale requests of the trade tab. The sticky header holds the sort tabs (0 all, 1 price, 2 new,
 * 3 size, 4 filter) and a row of removable filter tags; each row is one sale request.
 */
public class SneakerSaleAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * TAB_IDS and TAB_NAMES are parallel: index i is tab i, from all to filter, and both arrays
     * must keep the same length.
     */
    private static final int[] TAB_IDS = {R.id.sale_tab_all, R.id.sale_tab_price, R.id.sale_tab_new,
            R.id.sale_tab_size, R.id.sale_tab_filter};
    private static final String[] TAB_NAMES = {"综合", "价格", "上新", "尺码", "筛选"};

    private final Context context;
    /**
     * Filled by appendDatas in array order; each list position is an index here, and the item
     * listener gets that same index.
     */
    private final ArrayList<JSONObject> datas = new ArrayList<>();
    private JSONArray filterDatas;
    /**
     * Index into TAB_IDS; starts on the first tab.
     */
    private int currentTab = 0;
    /**
     * 0 means down and 1 means up; it is only shown when the price or new tab is current.
     */
    private int currentOrder = 0;
    private OnItemClickLitener itemClickLitener;
    FilterTagClickListener filterTagListener;
    TabClickListener tabClickListener;

    public SneakerSaleAdapter(Context context) {
        this.context = context;
    }

    public void appendDatas(JSONArray array) {
        // array must be non-null here, since its length is read; each element becomes one row, in
        // order.
        for (int i = 0; i < array.length(); i++) {
            datas.add(CommonUtils.optJSONObject(array, i));
        }
    }

    public void clear() {
        datas.clear();
    }

    /**
     * The tags shown under the tabs; null hides the row.
     */
    public void setFilterDatas(JSONArray filterDatas) {
        this.filterDatas = filterDatas;
        notifyDataSetChanged();
    }

    /**
     * Marks the selected tab; price and new tabs show their order with an arrow (0 down, 1 up).
     */
    public void setTab(int tab, int order) {
        this.currentTab = tab;
        this.currentOrder = order;
        notifyDataSetChanged();
    }

    public void addOnItemClickLitener(OnItemClickLitener listener) {
        this.itemClickLitener = listener;
    }

    public void setFilterTagClickListener(FilterTagClickListener listener) {
        this.filterTagListener = listener;
    }

    public void setTabClickListener(TabClickListener listener) {
        this.tabClickListener = listener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.sneaker_sale_item, parent, false);
        }
        // position is final so the click listener reports the row this view was last bound to;
        // rebinding a recycled view replaces the listener.
        JSONObject item = datas.get(position);
        CommonUtils.loadImage((ImageView) view.findViewById(R.id.sale_item_image),
                CommonUtils.optString(item, "image_url"));
        ((TextView) view.findViewById(R.id.sale_item_name)).setText(CommonUtils.optString(item, "sku_name"));
        ((TextView) view.findViewById(R.id.sale_item_size)).setText(CommonUtils.optString(item, "size") + "码");
        ((TextView) view.findViewById(R.id.sale_item_price)).setText("¥" + CommonUtils.optString(item, "price"));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickLitener != null) {
                    itemClickLitener.onItemClick(position);
                }
            }
        });
        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.sneaker_sale_header, parent, false);
        }
        for (int i = 0; i < TAB_IDS.length; i++) {
            TextView tabView = (TextView) view.findViewById(TAB_IDS[i]);
            String name = TAB_NAMES[i];
            // Only tabs 1 and 2 get an arrow: setTab(1, 0) shows 价格↓, setTab(1, 1) shows 价格↑, and
            // setTab(3, 0) shows 尺码 with no arrow.
            if (i == currentTab && (i == 1 || i == 2)) {
                name += currentOrder == 0 ? "↓" : "↑";
            }
            tabView.setText(name);
            // The current tab gets the highlight colour and the rest the default text colour;
            // every tab is repainted, so a recycled header loses its old highlight.
            tabView.setTextColor(Color.parseColor(i == currentTab ? "#00AAEA" : "#222222"));
            // Each tab carries its index as a string, e.g. "1" for price.
            tabView.setTag(String.valueOf(i));
            tabView.setOnClickListener(new SaleTabClickListener(this));
        }

        LinearLayout tagsLayout = (LinearLayout) view.findViewById(R.id.sale_filter_tags);
        // Tags are rebuilt from scratch each time, so a recycled header does not keep stale tags.
        tagsLayout.removeAllViews();
        // A null array hides the row; an empty array keeps it visible with no tags.
        if (filterDatas == null) {
            tagsLayout.setVisibility(View.GONE);
        } else {
            tagsLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < filterDatas.length(); i++) {
                JSONObject tag = CommonUtils.optJSONObject(filterDatas, i);
                TextView tagView = (TextView) LayoutInflater.from(context).inflate(
                        R.layout.sneaker_sale_filter_tag, tagsLayout, false);
                tagView.setText(CommonUtils.optString(tag, "name") + " ×");
                // The tag's kind, not its shown name, is stored on the view for the tag click.
                tagView.setTag(CommonUtils.optString(tag, "kind"));
                tagView.setOnClickListener(new SaleFilterTagClickListener(this));
                tagsLayout.addView(tagView);
            }
        }
        return view;
    }

    /**
     * All rows share the one header.
     */
    @Override
    public long getHeaderId(int position) {
        return 0;
    }

    public interface OnItemClickLitener {
        void onItemClick(int position);
    }

    public interface FilterTagClickListener {
        void clickTag(String tag);
    }

    public interface TabClickListener {
        void tabClick(View v, int tab);
    }
}
