/*
 * Toggles whether the shown product is in the user's collection. A logged-in tap switches the
 * heart icon at once and posts to the product's collect path, and the reply goes to the success
 * and error handlers in this package. The collection state kept in User changes only when a
 * success handler runs.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;
import android.widget.ImageView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.User;

import java.util.LinkedHashMap;

class ProductCollectClickListener implements View.OnClickListener {
    final HTProductShowActivity activity;

    ProductCollectClickListener(HTProductShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!User.isLogin(this.activity)) {
            CommonUtils.needLoginAlert(this.activity);
            return;
        }
        // Read from User, not from the icon, so until a reply arrives repeated taps see the same
        // state and send the same request.
        boolean collected = User.isCollectProduct(this.activity.productId);
        ImageView imageView = (ImageView) view.findViewById(R.id.ht_product_collect);
        if (collected) {
            imageView.setImageResource(R.drawable.ico_btn_favorite_default);
            LinkedHashMap params = new LinkedHashMap();
            // Removal is a POST carrying _method=delete to the same path used for adding.
            params.put("_method", "delete");
            UserApiClient.httpHandler(this.activity).postData(ApiPaths.collectProductPath(this.activity.productId), params, new ProductUncollectSuccessHandler(this), new ProductCollectErrorHandler(this));
            return;
        }
        imageView.setImageResource(R.drawable.ico_btn_favorite_selected);
        UserApiClient.httpHandler(this.activity).postData(ApiPaths.collectProductPath(this.activity.productId), new LinkedHashMap(), new ProductCollectSuccessHandler(this), new ProductUncollectErrorHandler(this));
    }
}
