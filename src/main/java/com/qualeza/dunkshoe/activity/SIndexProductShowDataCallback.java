/*
 * Handles the product response for SIndexProductShowActivity by dismissing the progress HUD first,
 * then either alerting the server message with a button that finishes the activity, or storing
 * "data" and calling showProduct.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class SIndexProductShowDataCallback
    implements ApiClient.ResponseCallback
{

    final SIndexProductShowActivity activity;

    SIndexProductShowDataCallback(SIndexProductShowActivity sindexproductshowactivity)
    {
        activity = sindexproductshowactivity;
    }

    @Override
    public void invoke(JSONObject jsonobject)
    {
        activity.progressHud.dismiss();
        // A response without a "success" key skips this check and goes to the data branch.
        if (jsonobject.has("success") && !CommonUtils.BV(jsonobject, "success"))
        {
            CommonUtils.customAlert(activity, CommonUtils.V(jsonobject, "message"), "\u597d\u7684", new FinishActivityDialogListener(this));
            return;
        } else
        {
            activity.productData = CommonUtils.OV(jsonobject, "data");
            activity.showProduct();
            return;
        }
    }
}
