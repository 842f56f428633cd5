/*
 * Two-pane category browser: a left list of categories loaded from the server, and a container
 * that holds a SubCategoryFragment for the selected category. initData starts the request with
 * CategoryLoadCallback and CategoryErrorCallback, which write back into the package-visible fields
 * categories, adapter, defaultLayout and subCategoryFragment. Selecting a row records
 * selectedPosition, redraws the list and replaces the container with a new SubCategoryFragment.
 * That fragment's "MyFragment" argument holds the selected category as JSON text. updateData loads
 * if nothing is held yet and rebuilds the right pane for the current selection.
 */
package com.qualeza.dunkshoe.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualeza.dunkshoe.BaseFragment;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.DefaultLayout;

import org.json.JSONArray;

public class CategoryFragment extends BaseFragment implements AdapterView.OnItemClickListener {
  private ListView listView;
  CategoryAdapter adapter;

  SubCategoryFragment subCategoryFragment;
  /**
   * Filled by CategoryLoadCallback from "category_data"; while it holds any entry, initData sends
   * no further request.
   */
  JSONArray categories = new JSONArray();
  DefaultLayout defaultLayout;

  /**
   * Index of the highlighted row; starts at 0, which matches the first category that
   * CategoryLoadCallback opens.
   */
  private int selectedPosition;

  class CategoryAdapter extends BaseAdapter {
    private CategoryAdapter() {}

    @Override
    public int getCount() {
      return categories.length();
    }

    @Override
    public Object getItem(int position) {
      return null;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
      // Inflates a fresh row on every call without reusing convertView, so the unselected branch
      // can rely on the layout's default background.
      View rowView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_item,null);
      TextView classifyText = (TextView) rowView.findViewById(R.id.classify_text);
      ImageView classifyImage = (ImageView) rowView.findViewById(R.id.classify_image);
      RelativeLayout classify = (RelativeLayout) rowView.findViewById(R.id.list_item_classify);
      String imageUrl = CommonUtils.optString(CommonUtils.optJSONObject(categories, position), "selected_image_url");
      classifyText.setText(CommonUtils.optString(CommonUtils.optJSONObject(categories, position), "name"));
      // The selected row gets the "selected_image_url" icon, highlight text and a white
      // background; the others get "default_image_url" and grey text.
      if (position == selectedPosition) {
        CommonUtils.loadImage(classifyImage, imageUrl);
        classifyText.setTextColor(Color.parseColor("#00AAEA"));
        classify.setBackgroundColor(Color.parseColor("#ffffff"));
      } else {
        CommonUtils.loadImage(classifyImage, CommonUtils.optString(CommonUtils.optJSONObject(categories, position), "default_image_url"));
        classifyText.setTextColor(Color.parseColor("#4A4A4A"));
      }
      return rowView;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_category, container, false);
    initViews(view);
    initListeners();
    initData();
    return view;
  }

  protected void initViews(View v){
    defaultLayout = (DefaultLayout) v.findViewById(R.id.default_layout);
    LinearLayout contentLayout = (LinearLayout) v.findViewById(R.id.content_layout);
    // Hands the content layout to DefaultLayout, whose showLoading, hideLoading, showEmpty and
    // showError are called here and by the callbacks.
    defaultLayout.setBindView(contentLayout);

    listView = (ListView) v.findViewById(R.id.listview);
    adapter = new CategoryAdapter();
    listView.setAdapter(adapter);
  }

  protected void initListeners() {
    listView.setOnItemClickListener(this);
  }

  protected void initData() {
    if (getActivity() == null) return;
    // This guard makes the load one-time: once categories holds data, updateData only rebuilds the
    // right pane.
    if (categories != null && categories.length() > 0) return;

    //判断是否有网络
    if (!CommonUtils.isNetworkConnected(getActivity())) {
      Toast.makeText(getActivity(), "网络链接失败！", Toast.LENGTH_LONG).show();
      return;
    }
    // The loading state stays until CategoryLoadCallback hides it or CategoryErrorCallback
    // switches to the error state.
    defaultLayout.showLoading();
    UserApiClient.httpHandler(getActivity()).getData(
      ApiPaths.productsClassifyPath(),
      null,
      new CategoryLoadCallback(CategoryFragment.this),
      new CategoryErrorCallback(CategoryFragment.this)
    );
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Stored before notifyDataSetChanged so that getView compares each row against the new
    // selection.
    selectedPosition = position;
    adapter.notifyDataSetChanged();
    for (int i = 0; i < categories.length(); i++) {
      subCategoryFragment = new SubCategoryFragment();

      FragmentTransaction fragmentTransaction =getActivity().
          getSupportFragmentManager().beginTransaction();
      fragmentTransaction.replace(R.id.fragment_container,subCategoryFragment);
      Bundle data = new Bundle();
      // The category at selectedPosition goes in as JSON text under "MyFragment", the same key
      // used by CategoryLoadCallback and updateData.
      data.putString("MyFragment", CommonUtils.optJSONObject(categories,selectedPosition).toString());
      subCategoryFragment.setArguments(data);
      fragmentTransaction.commit();
    }

  }

  @Override
  public void updateData() {
    // With no categories yet, this only starts the request, or returns when offline or detached;
    // the check below then fails and CategoryLoadCallback builds the pane.
    initData();
    // The length must exceed selectedPosition, e.g. with 3 categories only positions 0 to 2 pass,
    // so a selection past a shorter list skips the rebuild.
    if (categories != null && categories.length() > selectedPosition) {
      subCategoryFragment = new SubCategoryFragment();
      FragmentTransaction fragmentTransaction = getActivity()
          .getSupportFragmentManager().beginTransaction();
      fragmentTransaction.replace(R.id.fragment_container, subCategoryFragment);
      Bundle data = new Bundle();
      data.putString("MyFragment", CommonUtils.optJSONObject(categories, selectedPosition).toString());
      subCategoryFragment.setArguments(data);
      fragmentTransaction.commit();
    }
  }
}
