package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import org.json.JSONObject;

/**
 * One equipment entry (extra equipmentId): its picture, name, brand, price and introduction.
 */
public class EquipmentShowActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_show);
        findViewById(R.id.equipment_show_back).setOnClickListener(v -> finish());
        String equipmentId = getIntent().getStringExtra("equipmentId");
        UserApiClient.httpHandler(this).getData(ApiPaths.archivePath(equipmentId), null, response -> {
            JSONObject archive = CommonUtils.OV(response, "archive");
            CommonUtils.loadImage((ImageView) findViewById(R.id.equipment_show_image), CommonUtils.V(archive, "image_url"));
            ((TextView) findViewById(R.id.equipment_show_name)).setText(CommonUtils.V(archive, "name"));
            ((TextView) findViewById(R.id.equipment_show_brand)).setText(CommonUtils.V(archive, "brand_name"));
            ((TextView) findViewById(R.id.equipment_show_price)).setText("\u00A5" + CommonUtils.V(archive, "price"));
            ((TextView) findViewById(R.id.equipment_show_intro)).setText(CommonUtils.V(archive, "intro"));
        }, error -> CommonUtils.alert(this, CommonUtils.V(error, "error")));
    }
}
