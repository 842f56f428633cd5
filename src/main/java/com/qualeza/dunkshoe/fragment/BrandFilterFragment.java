/*
 * Shows a list of brands fetched from the server and lets the user toggle any of them as a filter.
 * onCreateView wires the list, then its click listener, then the data load. initData adopts the
 * hosting CategoryShowFiltersActivity's selectedBrands list, so every toggle edits the activity's
 * own list. Each selection is stored as the string "id:name", and the adapter highlights a row
 * whose key is in that list. clean empties the selection and redraws.
 */
package com.qualeza.dunkshoe.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.CategoryShowFiltersActivity;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrandFilterFragment extends BaseFragment {

  private ListView listView;
  private BrandAdapter adapter;
  /**
   * Replaced wholesale by the "brands" array of a successful response; starts empty so getCount
   * returns 0 until the load finishes.
   */
  private JSONArray brands = new JSONArray();

  /**
   * Holds keys of the form id + ":" + name, e.g. a brand with id 12 and name Runner is stored as
   * "12:Runner"; initData swaps this list for the activity's.
   */
  public ArrayList<String> selectedBrands = new ArrayList<String>();

  private class BrandAdapter extends BaseAdapter {
    @Override
    public int getCount() {
      return brands.length();
    }

    @Override
    public Object getItem(int position) {
      return CommonUtils.optJSONObject(brands, position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      // A row is inflated and its child views cached in a ViewHolder only when no recycled view is
      // offered; otherwise the cached holder is reused.
      if (convertView == null) {
        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.brand_filter_list_item, null, false);
        holder = new ViewHolder();
        holder.brandImage = (ImageView)convertView.findViewById(R.id.brand_image);
        holder.brandName = (TextView)convertView.findViewById(R.id.brand_name);
        holder.selectedIcon = (ImageView)convertView.findViewById(R.id.selected_icon);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }

      JSONObject brand = (JSONObject) getItem(position);
      CommonUtils.loadImage(holder.brandImage, CommonUtils.optString(brand, "image_url"));
      holder.brandName.setText(CommonUtils.optString(brand, "name"));
      // The key is built the same way as in the click listener; the two must match exactly, or a
      // selected brand would draw as unselected.
      if (selectedBrands != null && selectedBrands.contains(CommonUtils.optString(brand, "id") + ":" + CommonUtils.optString(brand, "name"))) {
        holder.selectedIcon.setVisibility(View.VISIBLE);
        holder.brandName.setTextColor(Color.parseColor("#00AAEA"));
      } else {
        holder.brandName.setTextColor(Color.parseColor("#222222"));
        holder.selectedIcon.setVisibility(View.GONE);
      }

      return convertView;
    }
  }

  static class ViewHolder {
    ImageView brandImage;
    TextView brandName;
    ImageView selectedIcon;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_category_brand_filter, container, false);
    initViews(view);
    initListeners();
    initData();
    return view;
  }

  public void initViews(View v) {
    listView = (ListView)v.findViewById(R.id.brand_list);
    adapter = new BrandAdapter();
    listView.setAdapter(adapter);
  }

  protected void initListeners() {
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject brand = CommonUtils.optJSONObject(brands, position);
        String brandNameId = CommonUtils.optString(brand, "id") + ":" + CommonUtils.optString(brand,"name");
        // Toggle: a second tap on the same brand removes its key, so clicks never add a key twice.
        if (selectedBrands.contains(brandNameId)) {
          selectedBrands.remove(brandNameId);
        } else {
          selectedBrands.add(brandNameId);
        }
        adapter.notifyDataSetChanged();
      }
    });
  }

  public void clean() {
    selectedBrands.clear();
    adapter.notifyDataSetChanged();
  }

  public void initData() {
    CategoryShowFiltersActivity act = (CategoryShowFiltersActivity) getActivity();
    // When detached, nothing is loaded and selectedBrands stays the fragment's own empty list.
    if (act == null) return;
    // Shares the list by reference, so selections made here are seen by the activity without
    // copying them back.
    selectedBrands = act.selectedBrands;

    UserApiClient.httpHandler(act).getData(
      ApiPaths.mallBrandsPath(),
      null,
      p -> {
        // Only a response whose "success" flag is true replaces the brands; the empty error
        // handler below leaves the current list as it is.
        if (CommonUtils.optBoolean(p, "success")) {
          brands = CommonUtils.optJSONArray(p, "brands");
          adapter.notifyDataSetChanged();
        }
      },
      p -> {
      });
  }
}
