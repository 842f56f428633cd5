package com.qualeza.dunkshoe.activity.category;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * The category screen's grid: type 0 rows are categories (icon and name, one span), any other
 * type is a group title across the whole row.
 */
class CategoryListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    CategoryListAdapter(List<JSONObject> data) {
        super(data);
        setMultiTypeDelegate(new CategoryAdapter(this));
        getMultiTypeDelegate().registerItemType(0, R.layout.category_grid_item)
                .registerItemType(1, R.layout.category_title_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, JSONObject item) {
        if (CommonUtils.IV(item, "type") == 0) {
            CommonUtils.loadImage((ImageView) holder.getView(R.id.category_grid_image), CommonUtils.V(item, "sub_image_url"));
            holder.setText(R.id.category_grid_name, CommonUtils.V(item, "name"));
        } else {
            holder.setText(R.id.category_title_name, CommonUtils.V(item, "name"));
        }
    }
}
