/*
 * Shows one category as a clickable title above a grid of its subcategories, each with name and
 * image. onCreateView first parses the category JSON from the fragment arguments, then builds the
 * views from it, then attaches the item listener. Both the title and the grid items route to
 * openCategory, which starts CategoryShowActivity with an "id:name" extra.
 */
package com.qualeza.dunkshoe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.CategoryShowActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubCategoryFragment extends Fragment {

    private View rootView;
    private View itemView;
    private TextView titleView;
    private GridView gridView;
    private SubCategoryAdapter adapter;


    /**
     * Defaults are an empty object and array, so the views can still be built if parsing the
     * arguments fails.
     */
    public JSONObject category = new JSONObject();
    public JSONArray subCategories = new JSONArray();
    private String title;


    /**
     * Example: a category with id 7 and name Running sends "7:Running" as selectedCategory.
     */
    final void openCategory(JSONObject category) {
        Intent myIntent = new Intent(getActivity(), CategoryShowActivity.class);
        myIntent.putExtra("selectedCategory", CommonUtils.V(category, "id") + ":" + CommonUtils.V(category, "name"));
        getActivity().startActivity(myIntent);
    }

    private void initListeners() {
        gridView.setOnItemClickListener(new CategoryItemClickListener(this));
    }

    /**
     * Reads the title from category, so initData must run first.
     */
    private void initViews(View view) {

        this.itemView = view.findViewById(R.id.item_view);
        this.titleView = (TextView) view.findViewById(R.id.item_text);
        this.title = CommonUtils.V(this.category, "name");
        this.titleView.setText(this.title);
        this.titleView.setOnClickListener(new CategoryTitleClickListener(this));

        this.gridView = (GridView) view.findViewById(R.id.gridView);
        this.adapter = new SubCategoryAdapter();
        this.gridView.setAdapter(this.adapter);
    }

    /**
     * Reads the JSON string stored under "MyFragment" in the arguments. On a JSONException the
     * trace is printed and category and subCategories keep their previous values.
     */
    public void initData() {
        Bundle bundle = getArguments();
        try {
            String categoryJson = bundle.getString("MyFragment");
            this.category = new JSONObject(categoryJson);
            // The grid shows only this "sub_categories" array; the parent category is reached
            // through the title.
            this.subCategories = CommonUtils.AV(this.category, "sub_categories");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so it is not attached to the container here.
        this.rootView = inflater.inflate(R.layout.fragment_sub_category, null);
        initData();
        initViews(this.rootView);
        initListeners();

        return this.rootView;
    }

    private class SubCategoryAdapter extends BaseAdapter {
        /**
         * A null array counts as zero items.
         */
        public int getCount() {
            if (SubCategoryFragment.this.subCategories == null) {
                return 0;
            } else {
                return SubCategoryFragment.this.subCategories.length();
            }
        }

        public Object getItem(int i) {
            return CommonUtils.OV(SubCategoryFragment.this.subCategories, i);
        }

        /**
         * Every item reports id 0; clicks go by position, not by id.
         */
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Reuses the recycled convertView when there is one, then rebinds name and image for
         * position i.
         */
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            JSONObject jsonObject;
            if (convertView == null) {
                convertView = LayoutInflater.from(SubCategoryFragment.this.getActivity()).inflate(R.layout.item_gridview, null, false);
            }
            jsonObject = (JSONObject) getItem(i);
            ((TextView) convertView.findViewById(R.id.grid_item_name)).setText(CommonUtils.V(jsonObject, "name"));
            CommonUtils.loadImage((ImageView) convertView.findViewById(R.id.grid_item_image), CommonUtils.V(jsonObject, "sub_image_url"));
            return convertView;
        }
    }
}
