package com.qualeza.dunkshoe.activity.appraise.release;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.image.DisplayUtils;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.release.AppraiseReleaseRsp;

import java.util.Arrays;

/**
 * The fashion appraisal form: the sneaker form with fashion brands in a dropdown of its own rows.
 */
public class FashionAppraiseReleaseActivity extends AppraiseReleaseActivity {
    static final String[] spinnerValues = {"", "Supreme", "Off-White", "BAPE", "Stussy", "其他"};
    static final String[] spinnerNames = {"请选择品牌", "Supreme", "Off-White", "BAPE", "Stussy", "其他"};

    @Override
    String heading() {
        return "潮品鉴定";
    }

    @Override
    String categoryId() {
        return "21";
    }

    @Override
    void initSpinner(Spinner spinner) {
        spinner.setAdapter(new FashionDropdownAdapter(this, this, android.R.layout.simple_spinner_item,
                Arrays.asList(spinnerNames), Arrays.asList(spinnerNames)));
        spinner.setOnItemSelectedListener(new FashionSpinnerListener(this));
    }

    /** One row of the dropdown. */
    View buildDropDownItem(String name) {
        TextView row = new TextView(this);
        int padding = DisplayUtils.dip2px(this, 12.0F);
        row.setPadding(padding, padding, padding, padding);
        row.setText(name);
        return row;
    }

    @Override
    BaseRsp<AppraiseReleaseRsp> parse(String response) {
        return JSON.parseObject(response, new FashionAppraiseReleaseTypeReference(this));
    }
}
