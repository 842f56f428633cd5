/*
 * Submits a return request for ProductReturnActivity's product. It reads the chosen return kind
 * and the typed reason, then calls the user API client's putData with the path built from
 * productId. A callback that receives the selection label goes along with the request.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;
import android.widget.EditText;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.UserApiClient;

import java.util.LinkedHashMap;

class ProductReturnClickListener implements View.OnClickListener {
    final ProductReturnActivity activity;

    ProductReturnClickListener(ProductReturnActivity productReturnActivity) {
        this.activity = productReturnActivity;
    }

    @Override
    public void onClick(View view) {
        // An insertion-ordered map, so the parameters keep the order kind, then reason.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String returnSelection = activity.returnKindSpinner.getSelectedItem().toString();
        // The selected label is compared with one fixed string. A match sends kind "1", and any
        // other selection sends "2".
        params.put("kind",
                "\u9000\u8d27".equals(returnSelection) ? "1" : "2");
        params.put("reason", ((EditText) activity.findViewById(R.id.return_reason)).getText().toString());
        UserApiClient.httpHandler(activity).putData(ApiPaths.productReturnPath(activity.productId), params,
                new ReturnRequestCallback(this, returnSelection),
                new ReturnRequestNoopCallback(this));
    }
}
