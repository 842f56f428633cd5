package com.qualeza.dunkshoe.activity.order.sneaker.second;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.order.sneaker.submit.SneakerConfirmActivity;
import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.User;
import com.qualeza.model.order.second.SecondDetailRsp;

import org.json.JSONObject;

/**
 * Detail of one second-hand sale request (the "productId" extra): the shoe, its size, price and
 * condition, and the seller's photos one under another.
 */
public class SecondDetailActivity extends AppCompatActivity {

    String productId;
    private String condition;
    LinearLayout imageLayout;
    ImageView coverImage;
    TextView nameText;
    TextView codeText;
    TextView priceText;
    TextView sizeText;
    TextView usedText;
    TextView packageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_detail);
        productId = getIntent().getStringExtra("productId");
        imageLayout = (LinearLayout) findViewById(R.id.second_detail_image_layout);
        coverImage = (ImageView) findViewById(R.id.second_detail_cover);
        nameText = (TextView) findViewById(R.id.second_detail_name);
        codeText = (TextView) findViewById(R.id.second_detail_code);
        priceText = (TextView) findViewById(R.id.second_detail_price);
        sizeText = (TextView) findViewById(R.id.second_detail_size);
        usedText = (TextView) findViewById(R.id.second_detail_used);
        packageText = (TextView) findViewById(R.id.second_detail_package);
        findViewById(R.id.second_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.second_detail_buy).setOnClickListener(v -> buy());
        loadDetail();
    }

    /** A new pair is bought as a sneaker order, a used one as a second-hand order. */
    private void buy() {
        if (!User.isLogin(this)) {
            CommonUtils.needLoginAlert(this);
            return;
        }
        Intent intent = new Intent(this, "全新".equals(condition) ? SneakerConfirmActivity.class : SecondConfirmActivirty.class);
        intent.putExtra("request_id", Integer.parseInt(productId));
        startActivity(intent);
    }

    private void loadDetail() {
        UserApiClient.httpHandler(this).getData(ApiPaths.second_detail(productId), null, new ApiClient.ResponseCallback() {
            @Override
            public void invoke(JSONObject response) {
                BaseRsp<SecondDetailRsp> rsp = JSON.parseObject(response.toString(), new SecondDetailRspTypeRef(SecondDetailActivity.this));
                condition = CommonUtils.V(CommonUtils.OV(response, "data"), "condition");
                if (rsp.data != null) {
                    showDetail(rsp.data);
                }
            }
        }, null);
    }

    void showDetail(SecondDetailRsp detail) {
        CommonUtils.loadImage(coverImage, detail.cover_image_url != null ? detail.cover_image_url : detail.sku_image_url);
        nameText.setText(detail.sku_name);
        codeText.setText(detail.sku_code);
        priceText.setText("¥" + detail.price);
        sizeText.setText(detail.size + "码");
        usedText.setText(detail.used_info);
        packageText.setText(detail.has_package ? "有鞋盒" : "无鞋盒");
        imageLayout.removeAllViews();
        if (detail.image_urls != null) {
            for (String url : detail.image_urls) {
                ImageView view = new ImageView(this);
                view.setAdjustViewBounds(true);
                Glide.with(this).load(url).into(new DetailImageTarget(this, view));
            }
        }
    }
}
