package com.qualeza.dunkshoe.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import org.json.JSONArray;

/**
 * The rebate incomes, searched as the user types (product or buyer) and paged.
 */
public class MyRebateIncomeAvtivity extends PersonalListActivity {
    EditText searchInput;
    View clearButton;
    String keyword = "";
    JSONArray data = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup(R.layout.activity_rebate_income, "收入明细", new RebateIncomeFinishClickListener(this),
                new JsonListAdapter(this, null, "title", "buyer_name", "amount") {
                    @Override
                    public void notifyDataSetChanged() {
                        rows = data;
                        super.notifyDataSetChanged();
                    }
                });
        moreFailure = new RebateIncomeErrorCallback(this);
        searchInput = (EditText) findViewById(R.id.rebate_income_search);
        clearButton = findViewById(R.id.rebate_income_clear);
        clearButton.setOnClickListener(new RebateIncomeClearClickListener(this));
        searchInput.addTextChangedListener(new RebateIncomeSearchWatcher(this));
        search();
    }

    @Override
    String path() {
        return ApiPaths.rebateIncomePath();
    }

    /**
     * Loads the first page of the incomes that match the keyword. A later page still asked for
     * under the earlier keyword is dropped, and the list may load on from the new first page.
     */
    void search() {
        params.put("keyword", keyword);
        loads++;
        listView.onLoadMoreComplete();
        stateLayout.showLoading();
        UserApiClient.httpHandler(this).getData(path(), params, new RebateIncomeDataCallback(this), new RebateIncomeFailureCallback(this));
    }

    void onDataLoaded() {
        stateLayout.hideLoading();
        listView.setOnLoadListener(new RebateIncomeLoadMoreListener(this));
    }

    void onNoData() {
        adapter.notifyDataSetChanged();
        stateLayout.showEmpty();
    }

    @Override
    void onPage(JSONArray rows) {
        data = CommonUtils.concatArray(data, rows);
        adapter.notifyDataSetChanged();
    }
}
