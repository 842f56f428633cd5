/*
 * Success callback for the category request: it stores "category_data" in the fragment and
 * refreshes its list. It then either opens a SubCategoryFragment for the first category under the
 * "MyFragment" argument, or shows the empty state when no categories came back.
 */
package com.qualeza.dunkshoe.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class CategoryLoadCallback implements ApiClient.ResponseCallback {
  final CategoryFragment fragment;
  CategoryLoadCallback(CategoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void invoke(JSONObject p) {
    fragment.defaultLayout.hideLoading();
    fragment.categories = CommonUtils.optJSONArray(p, "category_data");
    fragment.adapter.notifyDataSetChanged();

    // A null or empty array falls through to showEmpty; otherwise index 0 is opened, matching the
    // fragment's initial selectedPosition.
    if (fragment.categories != null && fragment.categories.length() > 0) {
      fragment.subCategoryFragment = new SubCategoryFragment();
      FragmentTransaction fragmentTransaction = fragment.getActivity()
        .getSupportFragmentManager().beginTransaction();
      fragmentTransaction.replace(R.id.fragment_container, fragment.subCategoryFragment);
      Bundle data = new Bundle();
      data.putString("MyFragment", CommonUtils.optJSONObject(fragment.categories, 0).toString());
      fragment.subCategoryFragment.setArguments(data);
      fragmentTransaction.commit();
    } else {
      fragment.defaultLayout.showEmpty();
    }
  }
}
