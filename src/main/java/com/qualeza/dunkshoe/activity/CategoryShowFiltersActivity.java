package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.fragment.BrandFilterFragment;
import com.qualeza.dunkshoe.fragment.PriceFilterFragment;

import java.util.ArrayList;

/**
 * The product list's filters: brands ("id:name") and a price range ("low-high"). The extras
 * selectedBrands, lowPrice and highPrice hold the current choice; "确定" hands the new one back.
 */
public class CategoryShowFiltersActivity extends AppCompatActivity {

    public ArrayList<String> selectedBrands = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_show_filters);
        ArrayList<String> given = getIntent().getStringArrayListExtra("selectedBrands");
        if (given != null) {
            selectedBrands.addAll(given);
        }
        BrandFilterFragment brandFilter = new BrandFilterFragment();
        PriceFilterFragment priceFilter = new PriceFilterFragment();
        priceFilter.setPrices(getIntent().getStringExtra("lowPrice"), getIntent().getStringExtra("highPrice"));
        getSupportFragmentManager().beginTransaction().add(R.id.filters_brand_container, brandFilter)
                .add(R.id.filters_price_container, priceFilter).commitNow();
        TextView brandTab = (TextView) findViewById(R.id.filters_brand_tab);
        TextView priceTab = (TextView) findViewById(R.id.filters_price_tab);
        brandTab.setOnClickListener(v -> showPage(true));
        priceTab.setOnClickListener(v -> showPage(false));
        findViewById(R.id.filters_clean).setOnClickListener(v -> {
            brandFilter.clean();
            priceFilter.clean();
        });
        findViewById(R.id.filters_confirm).setOnClickListener(v -> {
            Intent data = new Intent();
            data.putStringArrayListExtra("selectedBrands", selectedBrands);
            data.putExtra("priceRange", priceFilter.getPriceRange());
            setResult(RESULT_OK, data);
            finish();
        });
    }

    private void showPage(boolean brands) {
        findViewById(R.id.filters_brand_container).setVisibility(brands ? android.view.View.VISIBLE : android.view.View.GONE);
        findViewById(R.id.filters_price_container).setVisibility(brands ? android.view.View.GONE : android.view.View.VISIBLE);
        ((TextView) findViewById(R.id.filters_brand_tab)).setTextColor(getResources().getColor(brands ? R.color.mall_accent : R.color.mall_text));
        ((TextView) findViewById(R.id.filters_price_tab)).setTextColor(getResources().getColor(brands ? R.color.mall_text : R.color.mall_accent));
    }
}
