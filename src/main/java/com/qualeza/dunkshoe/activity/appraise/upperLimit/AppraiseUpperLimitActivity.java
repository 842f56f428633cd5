package com.qualeza.dunkshoe.activity.appraise.upperLimit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.upperLimit.AppraiseUpperLimitRsp;
import com.qualeza.model.appraise.upperLimit.DateBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The signed-in appraiser's daily upper limits: how many posts they take on each coming day. A
 * day picked from the list gets the count typed below.
 */
public class AppraiseUpperLimitActivity extends AppCompatActivity {
    private final List<DateBean> days = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView dateText;
    private EditText countInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise_upper_limit);
        findViewById(R.id.upper_limit_back).setOnClickListener(v -> finish());
        dateText = (TextView) findViewById(R.id.upper_limit_date);
        countInput = (EditText) findViewById(R.id.upper_limit_count);
        ListView listView = (ListView) findViewById(R.id.upper_limit_days);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, rows);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            for (DateBean day : days) {
                day.isCheck = day == days.get(position);
            }
            countInput.setText(String.valueOf(days.get(position).max_count));
        });
        findViewById(R.id.upper_limit_submit).setOnClickListener(v -> submit());
        load();
    }

    private void load() {
        UserApiClient.httpHandler(this).getData("/api/appraisers/daily_setting", null, response -> {
            BaseRsp<AppraiseUpperLimitRsp> rsp = JSON.parseObject(response.toString(), new AppraiseUpperLimitTypeReference(this));
            if (rsp == null || !rsp.success || rsp.data == null) {
                CommonUtils.showCenterToast(this, rsp == null ? "网络错误" : rsp.message);
                return;
            }
            dateText.setText(rsp.data.mm_yy + " " + rsp.data.dd + "日 " + rsp.data.week);
            days.clear();
            rows.clear();
            if (rsp.data.datas != null) {
                days.addAll(rsp.data.datas);
                for (DateBean day : days) {
                    rows.add(day.wday + " " + day.day + "  上限 " + day.max_count + " 件");
                }
            }
            adapter.notifyDataSetChanged();
        }, error -> CommonUtils.showCenterToast(this, "网络错误"));
    }

    private void submit() {
        DateBean checked = null;
        for (DateBean day : days) {
            if (day.isCheck) {
                checked = day;
            }
        }
        String count = countInput.getText().toString().trim();
        if (checked == null || TextUtils.isEmpty(count)) {
            CommonUtils.showCenterToast(this, checked == null ? "请选择日期" : "请填写鉴定上限");
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("date_id", String.valueOf(checked.id));
        params.put("max_count", count);
        UserApiClient.httpHandler(this).postData("/api/appraisers/update_setting", params, response -> {
            BaseRsp rsp = JSON.parseObject(response.toString(), new AppraiseUpperLimitBaseTypeReference(this));
            if (rsp != null) {
                CommonUtils.showCenterToast(this, rsp.message);
            }
            load();
        }, error -> CommonUtils.showCenterToast(this, "网络错误"));
    }
}
