/*
 * Chooses each row's item view type from the JSONObject's "type" value, read with CommonUtils.IV,
 * for a multi-type list owned by CategoryListAdapter.
 */
package com.qualeza.dunkshoe.activity.category;

import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class CategoryAdapter extends MultiTypeDelegate<JSONObject> {
    final CategoryListAdapter adapter;

    CategoryAdapter(CategoryListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected int getItemType(JSONObject object) {
        return CommonUtils.IV(object, "type");
    }
}
