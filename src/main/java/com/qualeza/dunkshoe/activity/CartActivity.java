/*
 * Fetches the cart on every onResume, so changes made on other screens appear on return. The
 * response's "data" array replaces the lines field. The adapter reads that field directly for its
 * count, items and rows, and the total is summed from the same array just before
 * notifyDataSetChanged. Tapping a row opens ProductShowActivity with that line's product_id.
 */
package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

/**
 * The signed-in user's cart: one row a cart line (product, size, quantity, price) and the total
 * of all lines. A row opens its product.
 */
public class CartActivity extends AppCompatActivity {

    /**
     * Starts as an empty array, so the adapter reports zero rows until the first load returns.
     */
    private JSONArray lines = new JSONArray();
    private ListView cartList;
    private TextView totalText;
    private TextView emptyText;
    private CartLineAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        findViewById(R.id.cart_back).setOnClickListener(v -> finish());
        cartList = (ListView) findViewById(R.id.cart_list);
        totalText = (TextView) findViewById(R.id.cart_total);
        emptyText = (TextView) findViewById(R.id.cart_empty);
        adapter = new CartLineAdapter();
        cartList.setAdapter(adapter);
        cartList.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, ProductShowActivity.class);
            // The list has no header views, so the tapped position indexes the same lines array
            // the adapter draws from.
            intent.putExtra("productId", CommonUtils.V(CommonUtils.OV(lines, position), "product_id"));
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate also refreshes the cart after returning from a
        // product page.
        loadCart();
    }

    private void loadCart() {
        UserApiClient.httpHandler(this).getData(ApiPaths.cartsPath(), null, response -> {
            lines = CommonUtils.AV(response, "data");
            float total = 0;
            for (int i = 0; i < lines.length(); i++) {
                JSONObject line = CommonUtils.OV(lines, i);
                // Each line adds sale_price times quantity; for example, 399.5 x 2 plus 120 x 1
                // gives 919, shown as "合计：¥919.00".
                total += CommonUtils.FV(CommonUtils.OV(line, "product"), "sale_price") * CommonUtils.IV(line, "quantity");
            }
            // Locale.CHINA keeps '.' as the decimal separator for %.2f whatever the device locale
            // is.
            totalText.setText(String.format(Locale.CHINA, "合计：\u00A5%.2f", total));
            // The empty text shows only when the server returns no lines.
            emptyText.setVisibility(lines.length() == 0 ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }, error -> CommonUtils.alert(this, CommonUtils.V(error, "error")));
    }

    private class CartLineAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return lines.length();
        }

        @Override
        public Object getItem(int position) {
            return CommonUtils.OV(lines, position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, because no line id is read here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled row views are reused, and every field below is rewritten, so nothing from
            // an earlier line stays on screen.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(CartActivity.this).inflate(R.layout.cart_item, parent, false);
            JSONObject line = CommonUtils.OV(lines, position);
            JSONObject product = CommonUtils.OV(line, "product");
            // Each row reads its product object nested inside the cart line; size and quantity
            // come from the line itself.
            CommonUtils.loadListImage((ImageView) view.findViewById(R.id.cart_item_image), CommonUtils.V(product, "image"));
            ((TextView) view.findViewById(R.id.cart_item_name)).setText(CommonUtils.V(product, "name"));
            ((TextView) view.findViewById(R.id.cart_item_size)).setText("尺码：" + CommonUtils.V(line, "size"));
            ((TextView) view.findViewById(R.id.cart_item_quantity)).setText("x" + CommonUtils.IV(line, "quantity"));
            ((TextView) view.findViewById(R.id.cart_item_price)).setText("\u00A5" + CommonUtils.V(product, "sale_price"));
            return view;
        }
    }
}
