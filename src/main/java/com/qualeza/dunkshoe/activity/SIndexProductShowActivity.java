package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.LoadingHud;
import com.qualeza.dunkshoe.view.ObservableScrollView;
import com.qualeza.dunkshoe.view.SizePickerDialog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A second-hand market shoe's page (extra "skuId", GET shoe_skus/{id}): its name and lowest
 * price, then the requests that sell it (GET shoe_skus/{id}/lowest_sale_requests: in stock, pre-sale,
 * used) in a row that scrolls sideways. The title bar fades in as the page scrolls; the buttons
 * open a chat with the shoe's service user and its trade records.
 */
public class SIndexProductShowActivity extends Activity {
    LoadingHud progressHud;
    LoadingHud progressDialog;
    JSONObject productData;
    String skuId;
    View headerView;
    ObservableScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sindex_product_show);
        skuId = getIntent().getStringExtra("skuId");
        findViewById(R.id.sindex_product_back).setOnClickListener(v -> finish());
        headerView = findViewById(R.id.sindex_product_header);
        headerView.setAlpha(0);
        scrollView = (ObservableScrollView) findViewById(R.id.sindex_product_scroll);
        scrollView.setScrollViewListener(new SIndexProductScrollAlphaListener(this, CommonUtils.dip2px(this, 200)));
        findViewById(R.id.sindex_product_sales_row).setOnTouchListener(new SIndexTouchListener(this));
        findViewById(R.id.sindex_product_chat).setOnClickListener(new SIndexProductChatClickListener(this));
        findViewById(R.id.sindex_product_records).setOnClickListener(v -> {
            Intent intent = new Intent(this, SIndexTradeRecordeActivity.class);
            intent.putExtra("skuId", skuId);
            startActivity(intent);
        });
        progressHud = LoadingHud.show(this, "加载中");
        UserApiClient.httpHandler(this).getData(ApiPaths.siProductShowPath(skuId), null, new SIndexProductShowDataCallback(this),
                new SIndexProductShowFailureCallback(this));
    }

    /** Shows the shoe, then asks for its sale requests. */
    final void showProduct() {
        JSONObject shoe = CommonUtils.OV(productData, "shoe");
        CommonUtils.loadImage((ImageView) findViewById(R.id.sindex_product_image), CommonUtils.V(shoe, "image_url"));
        ((TextView) findViewById(R.id.sindex_product_name)).setText(CommonUtils.V(shoe, "name"));
        ((TextView) findViewById(R.id.sindex_product_price)).setText("最低价 ¥" + CommonUtils.V(shoe, "lowest_price"));
        progressDialog = LoadingHud.show(this, "加载中");
        UserApiClient.httpHandler(this).getData(ApiPaths.siSkuLowestPricesPath(skuId), null, new SIndexProductShowSalesCallback(this),
                new SIndexFailureCallback(this));
    }

    /** One entry per sale request: its kind, size and price; a tap opens the size picker. */
    final void showSaleRequests(JSONArray stockSale, JSONArray preSale, JSONArray usedSale) {
        LinearLayout salesView = (LinearLayout) findViewById(R.id.sindex_product_sales);
        salesView.removeAllViews();
        JSONArray[] kinds = {stockSale, preSale, usedSale};
        String[] names = {"现货", "预售", "二手"};
        for (int k = 0; k < kinds.length; k++) {
            for (int i = 0; i < kinds[k].length(); i++) {
                JSONObject sale = CommonUtils.OV(kinds[k], i);
                TextView saleView = (TextView) getLayoutInflater().inflate(R.layout.shops_search_tag, salesView, false);
                saleView.setText(names[k] + " " + CommonUtils.V(sale, "size") + "码 ¥" + CommonUtils.V(sale, "price"));
                saleView.setOnClickListener(v -> new SizePickerDialog(this, stockSale, preSale, usedSale).show());
                salesView.addView(saleView);
            }
        }
    }
}
