/*
 * Fills CategoryBrandsActivity from a server reply. It hides the loader and puts a hand-built
 * entry with id "0" at the head of the category list. It then appends every server category after
 * that entry and renders the categories. Last, it stores the brands array and renders the brands.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CategoryBrandsDataCallback implements ApiClient.ResponseCallback {
    final CategoryBrandsActivity activity;

    CategoryBrandsDataCallback(CategoryBrandsActivity categoryBrandsActivity) {
        this.activity = categoryBrandsActivity;
    }

    @Override
    public void invoke(JSONObject response) {
        this.activity.loadingView.hideLoading();
        // Built by hand so the "0" option comes before the server's categories. If put throws a
        // JSONException, it is only logged and add is never reached.
        JSONObject emptyOption = new JSONObject();
        try {
            emptyOption.put("id", "0");
            emptyOption.put("name", "全部品牌");
            this.activity.categories.add(emptyOption);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray categories = CommonUtils.AV(response, "categories");
        // Appends to whatever categories already holds. Nothing is cleared first.
        for (int i = 0; i < categories.length(); i++) {
            this.activity.categories.add(CommonUtils.OV(categories, i));
        }
        this.activity.showCategories();
        this.activity.brands = CommonUtils.AV(response, "brands");
        this.activity.showBrands();
    }
}
