package com.qualeza.dunkshoe.activity.appraise.release;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.BuyAppraiseCountActivity;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.choose.AppraiseTypeChooseRsp;

/**
 * Chooses what to have an appraiser (extra "appraiserId") judge: sneakers or fashion, each with
 * its own form. It shows the user's remaining appraisal count; with none left and no free
 * appraisal open, the buy-count screen opens instead of the form.
 */
public class AppraiseTypeChooseActivity extends AppCompatActivity {
    private int appraiserId;
    private AppraiseTypeChooseRsp choice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise_type_choose);
        appraiserId = getIntent().getIntExtra("appraiserId", 0);
        findViewById(R.id.appraise_type_back).setOnClickListener(v -> finish());
        findViewById(R.id.appraise_type_sneaker).setOnClickListener(v -> open(AppraiseReleaseActivity.class));
        findViewById(R.id.appraise_type_fashion).setOnClickListener(v -> open(FashionAppraiseReleaseActivity.class));
        TextView remainText = (TextView) findViewById(R.id.appraise_type_remain);
        TextView freeText = (TextView) findViewById(R.id.appraise_type_free);
        UserApiClient.httpHandler(this).getData(ApiPaths.appraisePoint(appraiserId), null, response -> {
            BaseRsp<AppraiseTypeChooseRsp> rsp = JSON.parseObject(response.toString(), new AppraiseTypeChooseTypeReference(this));
            if (rsp == null || !rsp.success || rsp.data == null) {
                CommonUtils.showCenterToast(this, "鉴定师不存在");
                return;
            }
            choice = rsp.data;
            remainText.setText(getString(R.string.appraise_remain_count, choice.user_remain_count));
            freeText.setText(choice.has_free ? choice.free_tips : "");
        }, error -> CommonUtils.showCenterToast(this, "网络错误"));
    }

    private void open(Class<?> form) {
        if (choice == null) {
            return;
        }
        if (!choice.has_free && choice.user_remain_count <= 0) {
            CommonUtils.showCenterToast(this, "鉴定次数已用完，请先购买");
            startActivity(new Intent(this, BuyAppraiseCountActivity.class));
            return;
        }
        Intent intent = new Intent(this, form);
        intent.putExtra("appraiserId", appraiserId);
        startActivity(intent);
        finish();
    }
}
