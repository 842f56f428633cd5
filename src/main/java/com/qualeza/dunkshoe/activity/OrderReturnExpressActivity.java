package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.event.OrderEvent;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Enters the express number that a returned order item (extra "data", the item as JSON) is sent
 * back with.
 */
public class OrderReturnExpressActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_return);
        JSONObject item = OrderReturnApplyActivity.parse(getIntent().getStringExtra("data"));
        ((TextView) findViewById(R.id.my_nav_center_title)).setText("填写退货信息");
        findViewById(R.id.my_nav_back_img).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.order_return_product)).setText(CommonUtils.V(item, "title"));
        EditText input = (EditText) findViewById(R.id.order_return_input);
        input.setHint("请填写退货快递单号");
        findViewById(R.id.order_return_add_picture).setVisibility(View.GONE);
        findViewById(R.id.order_return_submit).setOnClickListener(v -> {
            String number = input.getText().toString().trim();
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("express_number", number);
            UserApiClient.httpHandler(this).putData(ApiPaths.orderReturnExpressPath(CommonUtils.V(item, "id")), params, response -> {
                if (CommonUtils.BV(response, "success")) {
                    EventBus.getDefault().post(new OrderEvent("OrderActivity"));
                    finish();
                } else {
                    CommonUtils.alert(this, CommonUtils.V(response, "message"));
                }
            }, error -> CommonUtils.alert(this, "抱歉，请求异常"));
        });
    }
}
