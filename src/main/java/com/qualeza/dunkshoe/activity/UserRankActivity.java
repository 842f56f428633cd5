package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The user ranking (GET users/hot_rank) for a day or a week, picked in the spinner; a row opens
 * the user's page.
 */
public class UserRankActivity extends Activity {
    boolean spinnerReady = false;
    String rankPeriod = "day";
    TextView spinnerTextView;
    List<String> rankOptions = new ArrayList<>(Arrays.asList("日榜", "周榜"));

    private JSONArray users = new JSONArray();
    private final ArrayList<String> rows = new ArrayList<>();
    private ArrayAdapter<String> listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_rank);
        findViewById(R.id.user_rank_back).setOnClickListener(v -> finish());
        Spinner spinner = (Spinner) findViewById(R.id.user_rank_spinner);
        spinner.setAdapter(new UserRankSpinnerAdapter(this, this, android.R.layout.simple_spinner_item, rankOptions));
        spinner.setOnItemSelectedListener(new UserRankSelectListener(this));
        ListView listView = (ListView) findViewById(R.id.user_rank_list);
        listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            JSONObject params = new JSONObject();
            CommonUtils.put(params, "userId", CommonUtils.V(CommonUtils.OV(users, position), "id"));
            CommonUtils.redirectTo(this, UserPageActivity.class, params);
        });
        loadRank(0);
    }

    /** Loads the ranking of the period at the spinner position (0 day, 1 week). */
    final void loadRank(int position) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("period", rankPeriod);
        UserApiClient.httpHandler(this).getData(ApiPaths.userRankPath(), params, response -> {
            users = CommonUtils.AV(response, "data");
            rows.clear();
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = CommonUtils.OV(users, i);
                rows.add((i + 1) + ". " + CommonUtils.V(user, "nick_name") + "  Lv." + CommonUtils.V(user, "level"));
            }
            listAdapter.notifyDataSetChanged();
        }, response -> CommonUtils.showCenterToast(this, "网络错误"));
    }
}
