package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;

/**
 * Asks for the return or exchange of an order's product (extra "productId"); on success the
 * screen named by extra "eventName" is told to reload.
 */
public class ProductReturnActivity extends AppCompatActivity {
    Spinner returnKindSpinner;
    String productId;
    String eventName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_return);
        productId = getIntent().getStringExtra("productId");
        eventName = getIntent().getStringExtra("eventName");
        ((TextView) findViewById(R.id.my_nav_center_title)).setText("申请退换货");
        findViewById(R.id.my_nav_back_img).setOnClickListener(new ProductReturnBackListener(this));
        returnKindSpinner = (Spinner) findViewById(R.id.return_kind);
        returnKindSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, new String[]{"退货", "换货"}));
        findViewById(R.id.return_submit).setOnClickListener(new ProductReturnClickListener(this));
    }
}
