package com.qualeza.dunkshoe.activity.personal.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.address.AddressRsp;
import com.qualeza.model.order.common.OrderAddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's delivery addresses: a tap picks one for the order screen that asked
 * (result extra "data"), a long tap edits it, the header adds one. Extra "addressId" marks the
 * current pick.
 */
public class AddressPickerActivity extends AppCompatActivity {
    private static final int REQUEST_EDIT = 1;
    private final List<AddressRsp> addresses = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_list_activity);
        findViewById(R.id.personal_list_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.personal_list_title)).setText("收货地址");
        TextView addButton = (TextView) findViewById(R.id.personal_list_header);
        addButton.setText("+ 新增收货地址");
        addButton.setVisibility(TextView.VISIBLE);
        addButton.setOnClickListener(v -> startActivityForResult(new Intent(this, AddressEditActivity.class), REQUEST_EDIT));
        findViewById(R.id.default_layout).setVisibility(TextView.GONE);
        ListView listView = (ListView) findViewById(R.id.personal_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> pick(addresses.get(position)));
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, AddressEditActivity.class);
            intent.putExtra("address", addresses.get(position));
            startActivityForResult(intent, REQUEST_EDIT);
            return true;
        });
        loadAddresses();
    }

    private void loadAddresses() {
        UserApiClient.httpHandler(this).getData(ApiPaths.myDeliveryAddressesPath(), null, response -> {
            BaseRsp<List<AddressRsp>> rsp = JSON.parseObject(response.toString(), new AddressListTypeReference(this));
            addresses.clear();
            adapter.clear();
            if (rsp != null && rsp.data != null) {
                int picked = getIntent().getIntExtra("addressId", 0);
                for (AddressRsp address : rsp.data) {
                    addresses.add(address);
                    adapter.add((address.id == picked ? "✓ " : "") + name(address) + "  " + address.cellphone + "\n" + place(address));
                }
            }
        }, error -> CommonUtils.alert(this, "抱歉，请求异常"));
    }

    static String name(AddressRsp address) {
        return address.receiver_last_name + address.receiver_first_name;
    }

    private static String place(AddressRsp address) {
        return address.province + address.city + address.district + address.address;
    }

    private void pick(AddressRsp address) {
        OrderAddressBean bean = new OrderAddressBean();
        bean.id = address.id;
        bean.cellphone = address.cellphone;
        bean.receiver_name = name(address);
        bean.receiver_address = place(address);
        setResult(RESULT_OK, new Intent().putExtra("data", bean));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            loadAddresses();
        }
    }
}
