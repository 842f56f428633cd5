/*
 * Backs a sticky-header product list that shows two products per row. appendDatas packs incoming
 * JSON products into rows of two, first filling a half-empty last row, and getView binds each
 * row's left and right cells. One header, shared by every row, shows five sort tabs. The tab at
 * selectedTab is highlighted, and the price arrow follows tabOrder. A tab click reads the tab
 * index from the view's tag, calls setTab to redraw, then forwards the index to the registered
 * OnTabClickListener. Tapping a product cell opens ProductShowActivity with that product's id.
 */
package com.qualeza.dunkshoe.feed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.ProductShowActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.easemob.util.DensityUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class MallListAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * One inner list per displayed row, holding one or two products; appendDatas leaves only the
     * last row with a single product.
     */
    public ArrayList<ArrayList<JSONObject>> groups = new ArrayList<>();
    /**
     * Optional; set through setTabClickListener and checked for null before use.
     */
    OnTabClickListener tabClickListener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Side of each square product image: half of the screen width minus 32 dp. If 32 dp is 96 px
     * on a 1080 px screen, that is (1080 - 96) / 2 = 492 px.
     */
    private int imageSize;
    /**
     * Index of the highlighted tab, matching the tags set in HeaderViewHolder: 0 complex, 1
     * popularity, 2 new, 3 discount, 4 price.
     */
    private int selectedTab = 0;
    /**
     * Read only when the price tab is selected: 0 shows the down arrow, any other value the up
     * arrow.
     */
    private int tabOrder = 1;
    /**
     * Parses the clicked view's tag as the tab index and keeps the current tabOrder, so a click
     * here never flips the price order. The outside listener then gets the same index.
     */
    View.OnClickListener headerClickListener = view -> {
        setTab(Integer.parseInt(view.getTag().toString()), tabOrder);
        if (tabClickListener != null)
            tabClickListener.onTabClick(view, Integer.parseInt(view.getTag().toString()));
    };

    public MallListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.imageSize = (CommonUtils.winWidth(this.context) - DensityUtil.dip2px(context, 16 * 2)) / 2;
    }

    /**
     * Example: last row [A] and datas [B, C, D] puts B into that row (start = 1), then builds [C,
     * D]. Empty groups with [A, B, C] gives [A, B], [C]. Null or empty input changes nothing, and
     * no notify is sent.
     */
    public void appendDatas(JSONArray datas) {
        if (datas == null || datas.length() == 0) return;
        int start = 0;
        if (groups.size() > 0) {
            ArrayList<JSONObject> g = groups.get(groups.size() - 1);
            if (g.size() == 1) {
                g.add(CommonUtils.OV(datas, 0));
                start = 1;
            }
        }
        // Only a starting value: the first loop pass has i - start = 0, so it is replaced by a new
        // row that is added to groups.
        ArrayList<JSONObject> g = new ArrayList<>();
        for (int i = start; i < datas.length(); i++) {
            if ((i - start) % 2 == 0) {
                g = new ArrayList<>();
                groups.add(g);
            }
            g.add(CommonUtils.OV(datas, i));
        }
    }

    /**
     * Unlike setTab, this does not call notifyDataSetChanged; callers must notify the list
     * themselves.
     */
    public void clear() {
        groups.clear();
    }

    @Override
    public int getCount() {
        // Counts rows, not products: five products make three rows.
        return groups.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Every position returns the same id, so all rows sit under a single header.
        return 0;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_header_shop, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // Resets all tabs and the arrow first, because a recycled header would otherwise keep the
        // previous highlight.
        holder.complexTab.setTextColor(Color.parseColor("#222222"));
        holder.popularityTab.setTextColor(Color.parseColor("#222222"));
        holder.newTab.setTextColor(Color.parseColor("#222222"));
        holder.discountTab.setTextColor(Color.parseColor("#222222"));
        holder.priceTab.setTextColor(Color.parseColor("#222222"));
        holder.priceArrow.setImageResource(R.drawable.ico_product_updown);
        switch (selectedTab) {
            case 0:
                holder.complexTab.setTextColor(Color.parseColor("#00AAEA"));
                break;
            case 1:
                holder.popularityTab.setTextColor(Color.parseColor("#00AAEA"));
                break;
            case 2:
                holder.newTab.setTextColor(Color.parseColor("#00AAEA"));
                break;
            case 3:
                holder.discountTab.setTextColor(Color.parseColor("#00AAEA"));
                break;
            case 4:
                holder.priceTab.setTextColor(Color.parseColor("#00AAEA"));
                // Case 4 falls through into default, which only breaks.
                holder.priceArrow.setImageResource(tabOrder == 0 ? R.drawable.ico_product_updown_down : R.drawable.ico_product_updown_up);
            default:
                break;
        }

        // Price clicks come from priceLayout, which carries tag 4, not from the price text itself.
        holder.complexTab.setOnClickListener(headerClickListener);
        holder.popularityTab.setOnClickListener(headerClickListener);
        holder.newTab.setOnClickListener(headerClickListener);
        holder.discountTab.setOnClickListener(headerClickListener);
        holder.priceLayout.setOnClickListener(headerClickListener);

        return convertView;
    }

    @Override
    public Object getItem(int position) {
        // Returns the row list, which getView casts back to ArrayList<JSONObject>.
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // New row views are inflated and their child views cached in a ProductViewHolder stored as
        // the tag. Recycled views reuse that holder.
        View view = null;
        ProductViewHolder holder = new ProductViewHolder();
        if (convertView == null) {
            view = inflater.inflate(R.layout.home_product_list_item, parent, false);
            holder = new ProductViewHolder();
            holder.leftItem = (LinearLayout) view.findViewById(R.id.left_item);
            holder.leftImage = (ImageView) view.findViewById(R.id.left_item_image);
            // Both images are forced to imageSize by imageSize, so two squares fill one row.
            holder.leftImage.getLayoutParams().width = imageSize;
            holder.leftImage.getLayoutParams().height = imageSize;
            holder.leftSoldOut = (ImageView) view.findViewById(R.id.left_item_sold_out);
            holder.leftSaleTime = (TextView) view.findViewById(R.id.left_item_sale_time);
            // Starts invisible; each bind then sets it to visible or gone.
            holder.leftSaleTime.setVisibility(View.INVISIBLE);
            holder.leftTitle = (TextView) view.findViewById(R.id.left_item_title);
            holder.leftStaging = (TextView) view.findViewById(R.id.left_item_staging);
            holder.leftPrice = (TextView) view.findViewById(R.id.left_item_price);
            holder.leftMarketPrice = (TextView) view.findViewById(R.id.left_item_market_price);
            // setFlags replaces every paint flag with antialiasing plus strike-through, so the
            // market price is drawn crossed out.
            holder.leftMarketPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.leftMarketPrice.getPaint().setAntiAlias(true);
            holder.leftDiscount = (TextView) view.findViewById(R.id.left_item_discount);
            holder.leftSupply = (TextView) view.findViewById(R.id.left_item_supply);
            holder.leftPresale = (ImageView) view.findViewById(R.id.left_item_image_presale);

            holder.rightItem = (LinearLayout) view.findViewById(R.id.right_item);
            holder.rightImage = (ImageView) view.findViewById(R.id.right_item_image);
            holder.rightImage.getLayoutParams().width = imageSize;
            holder.rightImage.getLayoutParams().height = imageSize;
            holder.rightSoldOut = (ImageView) view.findViewById(R.id.right_item_sold_out);
            holder.rightSaleTime = (TextView) view.findViewById(R.id.right_item_sale_time);
            holder.rightSaleTime.setVisibility(View.INVISIBLE);
            holder.rightTitle = (TextView) view.findViewById(R.id.right_item_title);
            holder.rightStaging = (TextView) view.findViewById(R.id.right_item_staging);
            holder.rightPrice = (TextView) view.findViewById(R.id.right_item_price);
            holder.rightMarketPrice = (TextView) view.findViewById(R.id.right_item_market_price);
            holder.rightMarketPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.rightMarketPrice.getPaint().setAntiAlias(true);
            holder.rightDiscount = (TextView) view.findViewById(R.id.right_item_discount);
            holder.rightSupply = (TextView) view.findViewById(R.id.right_item_supply);
            holder.rightPresale = (ImageView) view.findViewById(R.id.right_item_image_presale);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ProductViewHolder) view.getTag();
        }

        ArrayList<JSONObject> pdt = (ArrayList<JSONObject>) getItem(position);
        // The left cell is bound whenever the row has at least one product.
        if (pdt.size() > 0) {
            JSONObject l_pdt = pdt.get(0);
            CommonUtils.loadListImage(holder.leftImage, CommonUtils.V(l_pdt, "image"));

            // The sale time is shown only when its value is a non-empty string; otherwise it is
            // gone.
            if (!"".equals(CommonUtils.V(l_pdt, "sale_time"))) {
                holder.leftSaleTime.setText(CommonUtils.V(l_pdt, "sale_time"));
                holder.leftSaleTime.setVisibility(View.VISIBLE);
            } else {
                holder.leftSaleTime.setVisibility(View.GONE);
            }

            // The sold-out badge is shown only when "status" equals the literal compared here.
            holder.leftSoldOut.setVisibility(CommonUtils.V(l_pdt, "status").equals("已售罄") ? View.VISIBLE : View.GONE);
            holder.leftTitle.setText(CommonUtils.V(l_pdt, "name"));
            holder.leftStaging.setVisibility(CommonUtils.BV(l_pdt, "ixlelor_free") ? View.VISIBLE : View.GONE);
            // Both prices get the yen sign (U+00A5) prefixed to the raw field text.
            holder.leftPrice.setText("\u00A5" + CommonUtils.V(l_pdt, "sale_price"));
            holder.leftMarketPrice.setText("\u00A5" + CommonUtils.V(l_pdt, "market_price"));
            holder.leftItem.setOnClickListener(onClick(l_pdt));

            // The presale badge is shown only when "kind" is 1.
            holder.leftPresale.setVisibility(CommonUtils.IV(l_pdt, "kind") == 1 ? View.VISIBLE : View.GONE);
            // The discount label is cleared when show_discount is not exactly "true", so a
            // recycled row never shows an old discount.
            if ("true".equals(CommonUtils.V(l_pdt, "show_discount")))
                holder.leftDiscount.setText(CommonUtils.FV(l_pdt, "discount") + "折");
            else
                holder.leftDiscount.setText("");
            holder.leftSupply.setText(CommonUtils.V(l_pdt, "month_pay"));
        }

        // The right cell is bound only for a full row. Otherwise it is made INVISIBLE, which keeps
        // its layout space.
        if (pdt.size() > 1) {
            holder.rightItem.setVisibility(View.VISIBLE);
            JSONObject r_pdt = pdt.get(1);
            CommonUtils.loadListImage(holder.rightImage, CommonUtils.V(r_pdt, "image"));
            if (!"".equals(CommonUtils.V(r_pdt, "sale_time"))) {
                holder.rightSaleTime.setText(CommonUtils.V(r_pdt, "sale_time"));
                holder.rightSaleTime.setVisibility(View.VISIBLE);
            } else {
                holder.rightSaleTime.setVisibility(View.GONE);
            }
            // The same rule as the left cell's sold-out badge, written as if/else.
            if (CommonUtils.V(r_pdt, "status").equals("已售罄")) {
                holder.rightSoldOut.setVisibility(View.VISIBLE);
            } else {
                holder.rightSoldOut.setVisibility(View.GONE);
            }

            holder.rightTitle.setText(CommonUtils.V(r_pdt, "name"));
            holder.rightStaging.setVisibility(CommonUtils.BV(r_pdt, "ixlelor_free") ? View.VISIBLE : View.GONE);
            holder.rightPrice.setText("\u00A5" + CommonUtils.V(r_pdt, "sale_price"));
            holder.rightMarketPrice.setText("\u00A5" + CommonUtils.V(r_pdt, "market_price"));
            holder.rightItem.setOnClickListener(onClick(r_pdt));
            holder.rightPresale.setVisibility(CommonUtils.IV(r_pdt, "kind") == 1 ? View.VISIBLE : View.GONE);
            holder.rightDiscount.setText("true".equals(CommonUtils.V(r_pdt, "show_discount")) ? CommonUtils.FV(r_pdt, "discount") + "折" : "");
            holder.rightSupply.setText(CommonUtils.V(r_pdt, "month_pay"));
        } else {
            holder.rightItem.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    /**
     * Returns the last product appended, or null with no rows. Rows [A, B], [C] give C; rows [A,
     * B] give B.
     */
    public JSONObject lastOne() {
        if (this.groups.size() == 0) return null;
        ArrayList<JSONObject> pdt = this.groups.get(this.groups.size() - 1);
        if (pdt.size() == 1) {
            return pdt.get(0);
        } else {
            return pdt.get(1);
        }
    }

    /**
     * Each call builds a new listener that captures this product and starts ProductShowActivity
     * with its id.
     */
    public View.OnClickListener onClick(JSONObject pdt) {
        return view -> {
            Intent intent = new Intent(context, ProductShowActivity.class);
            intent.putExtra("productId", CommonUtils.V(pdt, "id"));
            context.startActivity(intent);
        };
    }

    /**
     * Stores both values and notifies the list so the header redraws with the new highlight and
     * arrow.
     */
    public void setTab(int tab, int order) {
        selectedTab = tab;
        tabOrder = order;
        notifyDataSetChanged();
    }

    /**
     * Pass null to stop forwarding tab clicks.
     */
    public void setTabClickListener(OnTabClickListener l) {
        this.tabClickListener = l;
    }

    /**
     * Cached child views for one row: the left cell's set, then the right cell's.
     */
    static class ProductViewHolder {
        LinearLayout leftItem;
        ImageView leftImage;
        ImageView leftSoldOut;
        TextView leftSaleTime;
        ImageView leftPresale;
        TextView leftTitle;
        TextView leftStaging;
        TextView leftPrice;
        TextView leftMarketPrice;
        TextView leftDiscount;
        TextView leftSupply;
        LinearLayout rightItem;
        ImageView rightImage;
        ImageView rightSoldOut;
        TextView rightSaleTime;
        ImageView rightPresale;
        TextView rightTitle;
        TextView rightStaging;
        TextView rightPrice;
        TextView rightMarketPrice;
        TextView rightDiscount;
        TextView rightSupply;
    }

    /**
     * Called after the adapter has already updated selectedTab and redrawn; tab is the 0 to 4
     * index.
     */
    public interface OnTabClickListener {
        public void onTabClick(View view, int tab);
    }

    class HeaderViewHolder {
        TextView complexTab, popularityTab, newTab, discountTab, priceTab;
        ImageView priceArrow;
        LinearLayout priceLayout;

        /**
         * Finds the tab views and tags each clickable with its index. headerClickListener parses
         * that index, and the switch in getHeaderView must use the same numbers.
         */
        public HeaderViewHolder(View view) {
            complexTab = (TextView) view.findViewById(R.id.filter_tab_text_complex);
            popularityTab = (TextView) view.findViewById(R.id.filter_tab_text_popularity);
            newTab = (TextView) view.findViewById(R.id.filter_tab_text_new);
            discountTab = (TextView) view.findViewById(R.id.filter_tab_text_discount);
            priceLayout = (LinearLayout) view.findViewById(R.id.filter_tab_layout_price);
            priceTab = (TextView) view.findViewById(R.id.filter_tab_text_price);
            priceArrow = (ImageView) view.findViewById(R.id.filter_tab_image_price);
            complexTab.setTag(0);
            popularityTab.setTag(1);
            newTab.setTag(2);
            discountTab.setTag(3);
            priceLayout.setTag(4);
        }
    }
}
