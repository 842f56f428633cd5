package com.qualeza.dunkshoe.activity.appraise.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.appraise.detail.AppraiseDetailActivity;
import com.qualeza.dunkshoe.activity.appraise.upperLimit.AppraiseUpperLimitActivity;
import com.qualeza.dunkshoe.activity.personal.JsonListAdapter;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.LoadType;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.appraiser.PostBean;
import com.qualeza.model.appraise.task.AppraisePostRsp;
import com.qualeza.model.appraise.task.AppraiseTaskRsp;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An appraiser's tasks: the posts waiting for appraisal and the unfinished ones, one tab each.
 * The header shows the task count and, for waiting posts, today's and tomorrow's limits.
 * Scrolling to the end loads the next page; a post opens its detail.
 */
public class AppraiseTaskActivity extends AppCompatActivity {
    final String[] tabValues = {"tasks", "unfinish_tasks"};
    String currentTabValue = tabValues[0];
    private TextView headerView;
    private JsonListAdapter adapter;
    private int page = 1;
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise_task);
        findViewById(R.id.appraise_task_back).setOnClickListener(v -> finish());
        headerView = (TextView) findViewById(R.id.appraise_task_header);
        // the header shows the daily limits; a tap sets them
        headerView.setOnClickListener(v -> startActivity(new Intent(this, AppraiseUpperLimitActivity.class)));
        ListView listView = (ListView) findViewById(R.id.appraise_task_list);
        adapter = new JsonListAdapter(this, "image_url", "title", "appraise_status_name", null) {
            @Override
            protected String extra(JSONObject row) {
                return "¥" + CommonUtils.V(row, "reward_price");
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, AppraiseDetailActivity.class);
            intent.putExtra("mPostId", CommonUtils.V(adapter.getItem(position), "id"));
            startActivity(intent);
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (total > 0 && first + visible >= total) {
                    loadData(LoadType.PULL_UP);
                }
            }
        });

        TabLayout tabLayout = (TabLayout) findViewById(R.id.appraise_task_tab);
        String[] titles = {"待鉴定", "未完成"};
        for (int i = 0; i < titles.length; i++) {
            TextView tabView = new TextView(this);
            tabView.setGravity(Gravity.CENTER);
            tabView.setText(buildSizedText(titles[i], i == 0 ? 24 : 16));
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabView), i == 0);
        }
        tabLayout.addOnTabSelectedListener(new AppraiseTaskTabListener(this));
        loadData(LoadType.PULL_DOWN);
    }

    /** text at size sp. */
    SpannableString buildSizedText(String text, int size) {
        SpannableString span = new SpannableString(text);
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        span.setSpan(new AbsoluteSizeSpan(px), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** PULL_DOWN reloads the current tab from page 1; PULL_UP appends its next page. */
    void loadData(LoadType loadType) {
        if (loadType == LoadType.PULL_UP && loading) {
            return;
        }
        final boolean append = loadType == LoadType.PULL_UP;
        final String tab = currentTabValue;
        final int nextPage = append ? page + 1 : 1;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("page", String.valueOf(nextPage));
        loading = true;
        UserApiClient.httpHandler(this).getData("/api/appraisers/" + tab, params, response -> {
            loading = false;
            // A late answer of a tab no longer shown is dropped.
            if (!tab.equals(currentTabValue)) {
                return;
            }
            List<PostBean> posts;
            if ("tasks".equals(tab)) {
                BaseRsp<AppraiseTaskRsp> rsp = JSON.parseObject(response.toString(), new AppraiseTaskTypeReference(this));
                AppraiseTaskRsp data = rsp == null ? null : rsp.data;
                posts = data == null ? null : data.posts;
                headerView.setText(data == null ? "" : "待鉴定 " + data.task_count + "  今日上限 " + data.today_max_count + "  明日上限 " + data.tomorrow_max_count);
            } else {
                BaseRsp<AppraisePostRsp> rsp = JSON.parseObject(response.toString(), new AppraisePostTypeReference(this));
                AppraisePostRsp data = rsp == null ? null : rsp.data;
                posts = data == null ? null : data.posts;
                headerView.setText(data == null ? "" : "未完成 " + data.task_count);
            }
            JSONArray rows = new JSONArray();
            if (posts != null) {
                for (PostBean post : posts) {
                    JSONObject row = new JSONObject();
                    CommonUtils.put(row, "id", post.id);
                    CommonUtils.put(row, "image_url", post.image_url);
                    CommonUtils.put(row, "title", post.title);
                    CommonUtils.put(row, "appraise_status_name", post.appraise_status_name);
                    CommonUtils.put(row, "reward_price", post.reward_price);
                    rows.put(row);
                }
            }
            // An empty next page leaves the list and the page number as they are.
            if (append && rows.length() == 0) {
                return;
            }
            page = nextPage;
            adapter.setRows(rows, append);
        }, error -> loading = false);
    }
}
