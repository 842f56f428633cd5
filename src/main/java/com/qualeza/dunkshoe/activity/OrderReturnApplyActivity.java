package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.order.PickImageAdapter;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.event.OrderEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies for the return of one shipped order item (extra "data", the item as JSON) with a reason
 * and pictures.
 */
public class OrderReturnApplyActivity extends AppCompatActivity {
    private static final int REQUEST_PICTURE = 1;
    private JSONObject item;
    private final ArrayList<String> pictures = new ArrayList<>();
    private PickImageAdapter pictureAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_return);
        item = parse(getIntent().getStringExtra("data"));
        ((TextView) findViewById(R.id.my_nav_center_title)).setText("申请退货");
        findViewById(R.id.my_nav_back_img).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.order_return_product)).setText(CommonUtils.V(item, "title"));
        RecyclerView pictureList = (RecyclerView) findViewById(R.id.order_return_pictures);
        pictureList.setLayoutManager(new GridLayoutManager(this, 4));
        pictureAdapter = new PickImageAdapter(pictures);
        pictureList.setAdapter(pictureAdapter);
        findViewById(R.id.order_return_add_picture).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURE));
        findViewById(R.id.order_return_submit).setOnClickListener(v -> submit());
    }

    static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            pictures.add(data.getData().toString());
            pictureAdapter.notifyDataSetChanged();
        }
    }

    private void submit() {
        String reason = ((EditText) findViewById(R.id.order_return_input)).getText().toString();
        // No request goes out without a reason.
        if (TextUtils.isEmpty(reason)) {
            CommonUtils.alert(this, "请填写退货原因");
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("reason", reason);
        params.put("images", TextUtils.join(",", pictures));
        UserApiClient.httpHandler(this).putData(ApiPaths.orderReturnPath(CommonUtils.V(item, "id")), params, response -> {
            if (CommonUtils.BV(response, "success")) {
                EventBus.getDefault().post(new OrderEvent("OrderActivity"));
                CommonUtils.customAlert(this, "退货申请已提交", "知道了", (dialog, which) -> finish());
            } else {
                CommonUtils.alert(this, CommonUtils.V(response, "message"));
            }
        }, error -> CommonUtils.alert(this, "抱歉，请求异常"));
    }
}
