/*
 * Validates a return reason and then submits a return request for an order, reporting success or
 * the server's message to the view.
 */
package com.qualeza.dunkshoe.component_get.order.apply;

import android.text.TextUtils;

import com.qualeza.dunkshoe.component_get.R;
import com.qualeza.dunkshoe.component_get.api.GetApiInject;

public class ReturnApplyPresent extends ReturnApplyContract.Present {

    @Override
    public void start() {

    }

    /**
     * Returns true only for a non-empty reason; TextUtils.isEmpty treats null and "" alike, so
     * both show the hint string as an error and return false.
     */
    private boolean validateReason(String reason) {
        boolean result = false;
        if (TextUtils.isEmpty(reason)) {
            view.showError(context.getString(R.string.get_return_apply_hint_reason));
        } else {
            result = true;
        }
        return result;
    }

    void submitReturn(int orderId, String reason) {
        if (validateReason(reason)) {
            // Runs only after validation passes; a false status shows the server's msg, so
            // server-side rejections reach the view the same way as the empty-reason error.
            httpRequest.request(GetApiInject.getApi().submitReturn(orderId, reason), (tag, response) -> {
                if (response.status) {
                    view.showSuccess();
                } else {
                    view.showError(response.msg);
                }
            }, true);
        }
    }

}
