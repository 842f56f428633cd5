/*
 * Shows one appraiser's record from the path that ApiPaths builds for the "appraiserId" extra. The
 * answer is parsed into a BaseRsp of AppraiserRsp. Its appraiser part fills the name and info
 * lines, and each judged post becomes one text row of title and result in a plain list. A failed
 * request shows a toast and leaves the screen as it was.
 */
package com.qualeza.dunkshoe.activity.appraise.appraiser;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.appraiser.AppraiserRsp;
import com.qualeza.model.appraise.appraiser.PostBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * An appraiser's record (GET /api/appraisers/{id}): name, role and counts, and the posts the
 * appraiser judged with their result.
 */
public class AppraiserRecordActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraiser_record);
        // A missing extra gives 0, and 0 is still sent as the id.
        int appraiserId = getIntent().getIntExtra("appraiserId", 0);
        findViewById(R.id.appraiser_record_back).setOnClickListener(v -> finish());
        final TextView nameText = (TextView) findViewById(R.id.appraiser_record_name);
        final TextView infoText = (TextView) findViewById(R.id.appraiser_record_info);
        ListView listView = (ListView) findViewById(R.id.appraiser_record_list);
        final ArrayList<String> rows = new ArrayList<>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        UserApiClient.httpHandler(this).getData(ApiPaths.appraiserRecord(appraiserId), new LinkedHashMap<String, String>(), response -> {
            BaseRsp<AppraiserRsp> data = JSON.parseObject(response.toString(), new AppraiserRecordTypeReference(this));
            // A null, unsuccessful or empty answer returns here, leaving the texts and the list
            // untouched.
            if (data == null || !data.success || data.data == null) {
                return;
            }
            if (data.data.appraiser != null) {
                nameText.setText(data.data.appraiser.nick_name);
                // The info line joins the role, a fixed label and history_count; a count of 12
                // shows as "历史鉴定 12 次" after the role.
                infoText.setText(data.data.appraiser.appraiser_role + "  历史鉴定 " + data.data.appraiser.history_count + " 次");
            }
            // rows is the adapter's own backing list, so it is cleared and refilled in place
            // before notifyDataSetChanged redraws. A null posts list leaves the list empty.
            rows.clear();
            if (data.data.posts != null) {
                for (PostBean post : data.data.posts) {
                    rows.add(post.title + "  " + post.appraise_status_name);
                }
            }
            adapter.notifyDataSetChanged();
        }, response -> CommonUtils.showCenterToast(this, "网络错误"));
    }
}
