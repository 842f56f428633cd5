package com.qualeza.dunkshoe.activity.appraise.transfer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.transfer.TransferBean;
import com.qualeza.model.appraise.transfer.TransferRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands an appraisal post (extra "postId", of category "categoryId") on to another appraiser: the
 * sneaker or fashion appraisers, as the post's category asks; a tap asks to confirm (TransferHost).
 */
public class TransferActivity extends AppCompatActivity {
    String postId;
    private final List<TransferBean> appraisers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        postId = getIntent().getStringExtra("postId");
        boolean fashion = getIntent().getIntExtra("categoryId", 0) == 21;
        findViewById(R.id.transfer_back).setOnClickListener(v -> finish());
        ListView listView = (ListView) findViewById(R.id.transfer_list);
        final List<String> rows = new ArrayList<>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> new TransferHost(this, appraisers.get(position)).show());
        UserApiClient.httpHandler(this).getData("/api/appraisers/list", null, response -> {
            BaseRsp<TransferRsp> rsp = JSON.parseObject(response.toString(), new TransferTypeReference(this));
            if (rsp == null || !rsp.success || rsp.data == null) {
                return;
            }
            List<TransferBean> list = fashion ? rsp.data.fashion_appraisers : rsp.data.appraisers;
            appraisers.clear();
            rows.clear();
            if (list != null) {
                appraisers.addAll(list);
                for (TransferBean bean : list) {
                    rows.add(bean.nick_name + (bean.experience == null ? "" : "  " + bean.experience));
                }
            }
            adapter.notifyDataSetChanged();
        }, error -> CommonUtils.showCenterToast(this, "网络错误"));
    }
}
