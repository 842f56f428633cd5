package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import org.json.JSONObject;

/**
 * A shop's page (extra "shopId", GET shops/{id}/show): its logo, name, address, description and
 * stock counts.
 */
public class ShopShowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_show);
        findViewById(R.id.shop_show_back).setOnClickListener(v -> finish());
        String shopId = getIntent().getStringExtra("shopId");
        UserApiClient.httpHandler(this).getData(ApiPaths.shopShowPath(shopId), null, response -> {
            JSONObject shop = CommonUtils.OV(response, "data");
            CommonUtils.loadImage((ImageView) findViewById(R.id.shop_show_logo), CommonUtils.V(shop, "logo_url"));
            ((TextView) findViewById(R.id.shop_show_name)).setText(CommonUtils.V(shop, "name"));
            ((TextView) findViewById(R.id.shop_show_address)).setText(CommonUtils.V(shop, "address"));
            ((TextView) findViewById(R.id.shop_show_description)).setText(CommonUtils.V(shop, "description"));
            ((TextView) findViewById(R.id.shop_show_stock)).setText("正品数量 " + CommonUtils.V(shop, "real_count")
                    + "  假货数量 " + CommonUtils.V(shop, "fake_count"));
        }, error -> CommonUtils.alert(this, "请求服务异常"));
    }
}
