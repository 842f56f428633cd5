package com.qualeza.dunkshoe.activity.personal;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.Toast;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.UserApiClient;

import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * Certification for withdrawals: the real name, the ID card number (digits, and X only as its
 * 18th character), the Alipay account and the phone.
 */
public class MyRebateCertificationActivity extends AppCompatActivity {
    EditText idCardEdit;
    private EditText nameEdit, alipayEdit, phoneEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebate_certification);
        findViewById(R.id.certification_back).setOnClickListener(new CertificationBackListener(this));
        nameEdit = (EditText) findViewById(R.id.certification_name);
        idCardEdit = (EditText) findViewById(R.id.certification_id_card);
        alipayEdit = (EditText) findViewById(R.id.certification_alipay);
        phoneEdit = (EditText) findViewById(R.id.certification_phone);
        idCardEdit.setFilters(new InputFilter[]{new IdCardInputFilter(this, Arrays.asList("0123456789xX".split(""))), new InputFilter.LengthFilter(18)});
        findViewById(R.id.certification_submit).setOnClickListener(new CertificationSubmitListener(this));
    }

    void submit() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("name", nameEdit.getText().toString());
        params.put("id_card", idCardEdit.getText().toString());
        params.put("alipay_account", alipayEdit.getText().toString());
        params.put("phone", phoneEdit.getText().toString());
        UserApiClient.httpHandler(this).postData(ApiPaths.rebateCreateCertificationPath(), params, response -> {
            Toast.makeText(this, "认证成功", Toast.LENGTH_SHORT).show();
            finish();
        }, new CertificationErrorCallback(this));
    }
}
