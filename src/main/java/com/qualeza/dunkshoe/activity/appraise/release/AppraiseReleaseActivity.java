package com.qualeza.dunkshoe.activity.appraise.release;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.appraise.detail.AppraiseDetailActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.image.DisplayUtils;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.release.AppraiseReleaseRsp;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The sneaker appraisal form for an appraiser (extra "appraiserId"): a title, the brand from the
 * spinner and the pictures picked from the gallery; both a brand and a picture are required. The
 * stored post opens in its detail.
 */
public class AppraiseReleaseActivity extends AppCompatActivity {
    static final String[] spinnerValues = {"", "Nike", "Adidas", "Air Jordan", "Yeezy", "其他"};
    static final String[] spinnerNames = {"请选择品牌", "Nike", "Adidas", "Air Jordan", "Yeezy", "其他"};
    /** The spinner's value; "" until a brand is chosen. */
    String selectedValue = "";
    private final List<Uri> pictures = new ArrayList<>();
    private LinearLayout picturesLayout;
    private EditText titleInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise_release);
        findViewById(R.id.appraise_release_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.appraise_release_heading)).setText(heading());
        titleInput = (EditText) findViewById(R.id.appraise_release_title);
        picturesLayout = (LinearLayout) findViewById(R.id.appraise_release_pictures);
        initSpinner((Spinner) findViewById(R.id.appraise_release_spinner));
        findViewById(R.id.appraise_release_add_picture).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, 1);
        });
        findViewById(R.id.appraise_release_submit).setOnClickListener(v -> submit());
    }

    private int appraiserId() {
        return getIntent().getIntExtra("appraiserId", 0);
    }

    String heading() {
        return "球鞋鉴定";
    }

    /** The sneaker post's category. */
    String categoryId() {
        return "19";
    }

    void initSpinner(Spinner spinner) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AppraiseReleaseSpinnerListener(this));
    }

    BaseRsp<AppraiseReleaseRsp> parse(String response) {
        return JSON.parseObject(response, new AppraiseReleaseTypeReference(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        pictures.add(data.getData());
        ImageView image = new ImageView(this);
        int size = DisplayUtils.dip2px(this, 72.0F);
        picturesLayout.addView(image, new LinearLayout.LayoutParams(size, size));
        CommonUtils.loadImage(image, data.getData().toString());
    }

    private void submit() {
        String title = titleInput.getText().toString().trim();
        String refusal = TextUtils.isEmpty(title) ? "请填写鉴定标题" : TextUtils.isEmpty(selectedValue) ? "请选择品牌"
                : pictures.isEmpty() ? "请至少添加一张图片" : null;
        if (refusal != null) {
            CommonUtils.showCenterToast(this, refusal);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("title", title);
        params.put("brand", selectedValue);
        params.put("category_id", categoryId());
        params.put("appraiser_id", String.valueOf(appraiserId()));
        try {
            for (int i = 0; i < pictures.size(); i++) {
                params.put("images[" + i + "]", getContentResolver().openInputStream(pictures.get(i)), "image" + i + ".jpg", "image/jpeg");
            }
        } catch (FileNotFoundException e) {
            CommonUtils.showCenterToast(this, "图片读取失败");
            return;
        }
        UserApiClient.httpHandler(this).postData("/api/appraisals", params, response -> {
            BaseRsp<AppraiseReleaseRsp> rsp = parse(response.toString());
            if (rsp == null || !rsp.success || rsp.data == null) {
                CommonUtils.customAlert(this, rsp == null ? "发布失败" : rsp.message, "确定");
                return;
            }
            Intent intent = new Intent(this, AppraiseDetailActivity.class);
            intent.putExtra("mPostId", rsp.data.post_id);
            startActivity(intent);
            finish();
        }, error -> CommonUtils.showCenterToast(this, "网络错误"));
    }
}
