/*
 * Shows the user's collected products as a two-column list. Each adapter row is a list of one or
 * two product objects built by appendRows. initData sends the request, with ProductLoadCallback
 * handling the reply and ProductLoadErrorCallback showing the error state on defaultLayout.
 * ProductAdapter sizes square images to half the window width and binds both cells of a row. A
 * click goes through ProductClickListener to openProduct, which starts the product screen.
 */
package com.qualeza.dunkshoe.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.qualeza.dunkshoe.activity.ProductShowActivity;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.CustomListView;
import com.qualeza.dunkshoe.view.DefaultLayout;
import com.easemob.util.DensityUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCollectionProductFragment extends BaseFragment {

    ProductAdapter adapter;
    DefaultLayout defaultLayout;
    private CustomListView listView;
    /**
     * Adapter data. As built by appendRows, each inner list holds two products, except that the
     * last may hold one.
     */
    private ArrayList<ArrayList<JSONObject>> rows = new ArrayList();
    int itemWidth;

    // Groups products into rows of two, first filling an incomplete last row.
    final void appendRows(JSONArray products, boolean isOverwrite) {
        int startIndex = 0;
        ArrayList row;
        // With isOverwrite the list restarts empty. Otherwise a one-product last row first takes
        // products[0], and startIndex skips it. Example: rows [[a,b],[c]] plus [d,e,f] gives
        // [c,d]; then i=1 opens [e] and i=2 adds f, ending with [[a,b],[c,d],[e,f]].
        if(isOverwrite) {
            rows.clear();
        } else if(rows.size() > 0 && products.length() > 0) {
            row = (ArrayList)rows.get(rows.size() - 1);

            if(row.size() == 1) {
                row.add(CommonUtils.OV(products, 0));
                startIndex = 1;
            }
        }

        // This is only a placeholder: the first loop pass always opens a new row, because i -
        // startIndex is then 0.
        row = new ArrayList();
        int productsLength = products.length();

        for(int i = startIndex; i < productsLength; ++i) {
            // Counting from startIndex keeps the pairs aligned after the fill step, so a new row
            // opens on every even offset.
            if((i - startIndex) % 2 == 0) {
                row = new ArrayList();
                rows.add(row);
            }

            row.add(CommonUtils.OV(products, i));
        }

    }

    /**
     * Passes only product_id. It needs the activity, so it must run while the fragment is
     * attached.
     */
    final void openProduct(JSONObject product) {
        Intent intent = new Intent(this.getActivity(), ProductShowActivity.class);
        intent.putExtra("productId", CommonUtils.V(product, "product_id"));
        this.getActivity().startActivity(intent);
    }

    public void initData() {
        // Offline, a toast shows and the method returns before showLoading.
        if(!CommonUtils.isNetworkConnected(MyCollectionProductFragment.this.getActivity())) {
            Toast.makeText(MyCollectionProductFragment.this.getActivity(), "网络链接失败！", Toast.LENGTH_LONG).show();
            return;
        }
        defaultLayout.showLoading();
        UserApiClient.httpHandler(getActivity()).getData(ApiPaths.myCollectionProductPath(), null,
                new ProductLoadCallback(this),
                new ProductLoadErrorCallback(this)
        );
    }

    public void initListeners() {

    }

    public void initViews(View view) {
        defaultLayout = (DefaultLayout) view.findViewById(R.id.default_layout);
        listView = (CustomListView)view.findViewById(R.id.my_collection_product_list);
        adapter = new ProductAdapter(getActivity());
        listView.setAdapter(adapter);
        defaultLayout.setBindView(listView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Called on every bind, so a recycled row's listener always targets the product it currently
     * shows.
     */
    public View.OnClickListener onClick(JSONObject product) {
        return new ProductClickListener(this, product);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.my_collection_product, container, false);

        initViews(rootView);

        initListeners();
        return rootView;
    }

    public void refreshData() {
        if(getActivity() == null)
            return;
        initData();
    }

    @Override
    public void updateData() {
        if(getActivity() == null)
            return;
        // listView is set only in initViews, so no fetch starts before onCreateView has built the
        // views initData relies on.
        if(listView == null)
            return;
        // Fetches only when no rows exist, so repeated calls keep loaded data.
        if(rows == null || rows.size()<=0) {
            initData();
        }
    }

    static class ProductViewHolder {
        LinearLayout leftItem;
        ImageView leftImage;
        ImageView leftSoldOut;
        TextView leftTitle;
        TextView leftPrice;
        TextView leftMarketPrice;
        TextView leftSaleTime;
        LinearLayout rightItem;
        ImageView rightImage;
        ImageView rightSoldOut;
        TextView rightTitle;
        TextView rightPrice;
        TextView rightMarketPrice;
        TextView rightSaleTime;
    }

    class ProductAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        int cellSize;

        public ProductAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
            int winWidth = CommonUtils.winWidth(context);
            // Image side in pixels is the window width minus 32dp, halved for two columns. For
            // example, a 1080 px window at 3x density gives (1080 - 96) / 2 = 492.
            this.cellSize = (winWidth - DensityUtil.dip2px(context, 32.0F)) / 2;
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0L;
        }

        /**
         * With a single view type (see getViewTypeCount), every recycled convertView carries a
         * ProductViewHolder tag.
         */
        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProductViewHolder holder = new ProductViewHolder();
            View view;
            if(convertView == null) {
                view = this.inflater.inflate(R.layout.home_product_list_item, parent, false);
                holder = new ProductViewHolder();
                holder.leftItem = (LinearLayout)view.findViewById(R.id.left_item);
                holder.leftImage = (ImageView)view.findViewById(R.id.left_item_image);
                // Images are made square at cellSize once, at inflation, and recycled views keep
                // that size.
                holder.leftImage.getLayoutParams().width = this.cellSize;
                holder.leftImage.getLayoutParams().height = this.cellSize;
                holder.leftSoldOut = (ImageView)view.findViewById(R.id.left_item_sold_out);
                holder.leftSaleTime = (TextView) view.findViewById(R.id.left_item_sale_time);
                // Sale time starts invisible and is set visible or gone on every bind.
                holder.leftSaleTime.setVisibility(View.INVISIBLE);
                holder.leftTitle = (TextView)view.findViewById(R.id.left_item_title);
                holder.leftPrice = (TextView)view.findViewById(R.id.left_item_price);
                holder.leftMarketPrice = (TextView)view.findViewById(R.id.left_item_market_price);
                // The market price is drawn struck through, with anti-aliasing kept on.
                holder.leftMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.leftMarketPrice.getPaint().setAntiAlias(true);
                holder.rightItem = (LinearLayout)view.findViewById(R.id.right_item);
                holder.rightImage = (ImageView)view.findViewById(R.id.right_item_image);
                holder.rightImage.getLayoutParams().width = this.cellSize;
                holder.rightImage.getLayoutParams().height = this.cellSize;
                holder.rightSoldOut = (ImageView)view.findViewById(R.id.right_item_sold_out);
                holder.rightSaleTime = (TextView) view.findViewById(R.id.right_item_sale_time);
                holder.rightSaleTime.setVisibility(View.INVISIBLE);
                holder.rightTitle = (TextView)view.findViewById(R.id.right_item_title);
                holder.rightPrice = (TextView)view.findViewById(R.id.right_item_price);
                holder.rightMarketPrice = (TextView)view.findViewById(R.id.right_item_market_price);
                holder.rightMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.rightMarketPrice.getPaint().setAntiAlias(true);
                view.setTag(holder);
            } else {
                holder = (ProductViewHolder)convertView.getTag();
                view = convertView;
            }

            ArrayList<JSONObject> row = (ArrayList)this.getItem(position);
            JSONObject product = row.get(0);
            CommonUtils.loadImage(holder.leftImage, CommonUtils.V(product, "image"));
            // Sale time shows only when its value is non-empty; otherwise it is gone and takes no
            // space.
            if(!"".equals(CommonUtils.V(product, "sale_time"))) {
                holder.leftSaleTime.setText(CommonUtils.V(product, "sale_time"));
                holder.leftSaleTime.setVisibility(View.VISIBLE);
            } else {
                holder.leftSaleTime.setVisibility(View.GONE);
            }

            // The sold-out overlay shows only when status matches this literal exactly.
            if(CommonUtils.V(product, "status").equals("已售罄")) {
                holder.leftSoldOut.setVisibility(View.VISIBLE);
            } else {
                holder.leftSoldOut.setVisibility(View.GONE);
            }

            holder.leftTitle.setText(CommonUtils.V(product, "name"));
            holder.leftPrice.setText("¥" + CommonUtils.V(product, "sale_price"));
            holder.leftMarketPrice.setText("¥" + CommonUtils.V(product, "market_price"));
            holder.leftItem.setOnClickListener(onClick(product));
            // Only a second product fills the right cell. A one-product row leaves it invisible,
            // so it keeps its space but shows nothing.
            if(row.size() > 1) {
                // Made visible again because a recycled view may come from a one-product row.
                holder.rightItem.setVisibility(View.VISIBLE);
                product = row.get(1);
                CommonUtils.loadImage(holder.rightImage, CommonUtils.V(product, "image"));
                if(!"".equals(CommonUtils.V(product, "sale_time"))) {
                    holder.rightSaleTime.setText(CommonUtils.V(product, "sale_time"));
                    holder.rightSaleTime.setVisibility(View.VISIBLE);
                } else {
                    holder.rightSaleTime.setVisibility(View.GONE);
                }

                if(CommonUtils.V(product, "status").equals("已售罄")) {
                    holder.rightSoldOut.setVisibility(View.VISIBLE);
                } else {
                    holder.rightSoldOut.setVisibility(View.GONE);
                }

                holder.rightTitle.setText(CommonUtils.V(product, "name"));
                holder.rightPrice.setText("¥" + CommonUtils.V(product, "sale_price"));
                holder.rightMarketPrice.setText("¥" + CommonUtils.V(product, "market_price"));
                holder.rightItem.setOnClickListener(onClick(product));
            } else {
                holder.rightItem.setVisibility(View.INVISIBLE);
            }

            return view;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }
    }
}
