/*
 * Click handler holding one product object; each click opens that product through the fragment's
 * openProduct, which starts the product screen.
 */
package com.qualeza.dunkshoe.fragment;

import android.view.View;

import org.json.JSONObject;

class ProductClickListener implements View.OnClickListener {
    final MyCollectionProductFragment fragment;

    final JSONObject product;

    ProductClickListener(MyCollectionProductFragment productFragment, JSONObject jsonObject) {
        product = jsonObject;
        fragment = productFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openProduct(product);
    }
}
