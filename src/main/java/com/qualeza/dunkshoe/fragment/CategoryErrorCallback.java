/*
 * Error callback for the category request; it switches the fragment's DefaultLayout to its error
 * state and ignores the response body.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class CategoryErrorCallback implements ApiClient.ResponseCallback {
  final CategoryFragment fragment;
  CategoryErrorCallback(CategoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void invoke(JSONObject p) {
    fragment.defaultLayout.showError();
  }
}
