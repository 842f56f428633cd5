package com.qualeza.dunkshoe.activity.personal.address;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.address.AddressRsp;

import java.util.LinkedHashMap;

import org.json.JSONArray;

/**
 * Adds a delivery address, or edits the one in extra "address": receiver, phone, province, city
 * and district (each picker loads the next level's regions) and the street address.
 */
public class AddressEditActivity extends AppCompatActivity {
    private AddressRsp address;
    private Spinner provinceSpinner;
    private Spinner citySpinner;
    private Spinner districtSpinner;
    private JSONArray provinces = new JSONArray();
    private JSONArray cities = new JSONArray();
    private JSONArray districts = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
        address = getIntent().getParcelableExtra("address");
        ((TextView) findViewById(R.id.my_nav_center_title)).setText(address == null ? "新增收货地址" : "编辑收货地址");
        findViewById(R.id.my_nav_back_img).setOnClickListener(v -> finish());
        provinceSpinner = (Spinner) findViewById(R.id.address_edit_province);
        citySpinner = (Spinner) findViewById(R.id.address_edit_city);
        districtSpinner = (Spinner) findViewById(R.id.address_edit_district);
        provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener(this));
        citySpinner.setOnItemSelectedListener(new CitySelectListener(this));
        districtSpinner.setOnItemSelectedListener(new DistrictSelectListener(this));
        if (address != null) {
            text(R.id.address_edit_name).setText(AddressPickerActivity.name(address));
            text(R.id.address_edit_phone).setText(address.cellphone);
            text(R.id.address_edit_detail).setText(address.address);
            ((CheckBox) findViewById(R.id.address_edit_default)).setChecked(address.is_default);
        }
        findViewById(R.id.address_edit_save).setOnClickListener(v -> save());
        UserApiClient.httpHandler(this).getData(ApiPaths.pcaProvincePath(), null, response -> {
            provinces = CommonUtils.AV(response, "data");
            fill(provinceSpinner, provinces, address == null ? null : address.province);
        }, null);
    }

    private EditText text(int id) {
        return (EditText) findViewById(id);
    }

    /** Shows the regions' names in the picker and selects the one named, if any. */
    private void fill(Spinner spinner, JSONArray regions, String selected) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item);
        int position = 0;
        for (int i = 0; i < regions.length(); i++) {
            String name = CommonUtils.V(CommonUtils.OV(regions, i), "name");
            adapter.add(name);
            position = name.equals(selected) ? i : position;
        }
        spinner.setAdapter(adapter);
        spinner.setSelection(position);
    }

    private static String code(Spinner spinner, JSONArray regions) {
        return CommonUtils.V(CommonUtils.OV(regions, spinner.getSelectedItemPosition()), "code");
    }

    void onProvinceSelected() {
        UserApiClient.httpHandler(this).getData(ApiPaths.pcaCityPath(code(provinceSpinner, provinces)), null, response -> {
            cities = CommonUtils.AV(response, "data");
            fill(citySpinner, cities, address == null ? null : address.city);
        }, null);
    }

    void onCitySelected() {
        UserApiClient.httpHandler(this).getData(ApiPaths.pcaAreaPath(code(citySpinner, cities)), null, response -> {
            districts = CommonUtils.AV(response, "data");
            fill(districtSpinner, districts, address == null ? null : address.district);
        }, null);
    }

    private void save() {
        String name = text(R.id.address_edit_name).getText().toString().trim();
        String phone = text(R.id.address_edit_phone).getText().toString().trim();
        String detail = text(R.id.address_edit_detail).getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(detail) || districtSpinner.getSelectedItem() == null) {
            CommonUtils.alert(this, "请填写完整的收货地址");
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // A Chinese name: the family name first.
        params.put("receiver_last_name", name.substring(0, 1));
        params.put("receiver_first_name", name.substring(1));
        params.put("cellphone", phone);
        params.put("province", provinceSpinner.getSelectedItem().toString());
        params.put("city", citySpinner.getSelectedItem().toString());
        params.put("district", districtSpinner.getSelectedItem().toString());
        params.put("address", detail);
        params.put("is_default", String.valueOf(((CheckBox) findViewById(R.id.address_edit_default)).isChecked()));
        UserApiClient client = UserApiClient.httpHandler(this);
        if (address == null) {
            client.postData(ApiPaths.createMyDeliveryAddressPath(), params, this::onSaved, error -> CommonUtils.alert(this, "抱歉，请求异常"));
        } else {
            client.putData(ApiPaths.myDeliveryAddressPath(address.id + ""), params, this::onSaved, error -> CommonUtils.alert(this, "抱歉，请求异常"));
        }
    }

    private void onSaved(org.json.JSONObject response) {
        setResult(RESULT_OK);
        finish();
    }
}
