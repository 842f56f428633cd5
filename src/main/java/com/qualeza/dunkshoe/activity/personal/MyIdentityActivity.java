package com.qualeza.dunkshoe.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.order.common.IdentityBean;

import java.util.LinkedHashMap;

/**
 * The signed-in user's real-name identities, and a form that adds one. With extra "onResult" a
 * tap hands the identity back to the order screen (result extra "data").
 */
public class MyIdentityActivity extends AppCompatActivity {
    private JsonListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_identity);
        ((TextView) findViewById(R.id.my_nav_center_title)).setText("实名认证");
        findViewById(R.id.my_nav_back_img).setOnClickListener(v -> finish());
        ListView listView = (ListView) findViewById(R.id.identity_list);
        adapter = new JsonListAdapter(this, null, "name", "number", null);
        listView.setAdapter(adapter);
        if (getIntent().getBooleanExtra("onResult", false)) {
            listView.setOnItemClickListener((parent, view, position, id) -> {
                IdentityBean identity = JSON.parseObject(adapter.getItem(position).toString(), IdentityBean.class);
                setResult(RESULT_OK, new Intent().putExtra("data", identity));
                finish();
            });
        }
        findViewById(R.id.identity_add).setOnClickListener(v -> addIdentity());
        loadIdentities();
    }

    private void loadIdentities() {
        UserApiClient.httpHandler(this).getData(ApiPaths.myIdCardPath(), null,
                response -> adapter.setRows(CommonUtils.AV(response, "data"), false),
                error -> CommonUtils.alert(this, "抱歉，请求异常"));
    }

    private void addIdentity() {
        EditText nameInput = (EditText) findViewById(R.id.identity_name);
        EditText numberInput = (EditText) findViewById(R.id.identity_number);
        String name = nameInput.getText().toString().trim();
        String number = numberInput.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number)) {
            CommonUtils.alert(this, "请填写姓名和身份证号");
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("name", name);
        params.put("number", number);
        UserApiClient.httpHandler(this).postData(ApiPaths.createIdCardPath(), params, response -> {
            nameInput.setText("");
            numberInput.setText("");
            loadIdentities();
        }, error -> CommonUtils.alert(this, "抱歉，请求异常"));
    }
}
