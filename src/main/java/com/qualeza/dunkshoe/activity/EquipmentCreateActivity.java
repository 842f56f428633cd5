package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.LoadingHud;
import com.qualeza.model.User;

import java.util.LinkedHashMap;

/**
 * Asks for an equipment entry the library lacks: its title (30 characters at most), brand and
 * description.
 */
public class EquipmentCreateActivity extends AppCompatActivity {

    EditText titleEdit;
    LoadingHud progressHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_create);
        findViewById(R.id.equipment_create_back).setOnClickListener(new EquipmentCreateBackClickListener(this));
        titleEdit = (EditText) findViewById(R.id.equipment_create_title);
        titleEdit.addTextChangedListener(new EquipmentCreateTitleWatcher(this));
        EditText brandEdit = (EditText) findViewById(R.id.equipment_create_brand);
        EditText contentEdit = (EditText) findViewById(R.id.equipment_create_content);
        findViewById(R.id.equipment_create_submit).setOnClickListener(v -> {
            if (!User.isLogin(this)) {
                CommonUtils.needLoginAlert(this);
                return;
            }
            String title = titleEdit.getText().toString().trim();
            if (title.isEmpty()) {
                CommonUtils.showCenterToast(this, "请填写装备名称");
                return;
            }
            LinkedHashMap params = new LinkedHashMap();
            params.put("wish_archive[title]", title);
            params.put("wish_archive[brand]", brandEdit.getText().toString().trim());
            params.put("wish_archive[content]", contentEdit.getText().toString().trim());
            progressHud = LoadingHud.show(this, "提交中");
            UserApiClient.httpHandler(this).postData(ApiPaths.wishEquipmentPath(), params, response -> {
                progressHud.dismiss();
                CommonUtils.showSuccessToast(this, "提交成功", 0);
                finish();
            }, new EquipmentCreateDismissCallback(this));
        });
    }
}
