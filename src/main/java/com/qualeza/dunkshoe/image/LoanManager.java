package com.qualeza.dunkshoe.image;

import android.content.Context;
import android.widget.Toast;

import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.core.PayRequest;
import com.qualeza.dunkshoe.DunkShoeApplication;
import com.qualeza.model.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the instalment credit ("borrow") page of the credit-pay service for the signed-in user.
 * A failed or refused request is shown as a toast; a paid one is passed to payListener.
 */
public class LoanManager {

    /** Told when the credit service reports the request as paid. */
    public interface OnPayListener {
        void onSuccess();
    }

    private static final String BORROW_URL = "https://app.shoe-shop.example/api/ixlelor/borrow?resource_id=";

    private static LoanManager instance;

    OnPayListener payListener;

    private LoanManager() {
    }

    public static synchronized LoanManager getInstance() {
        if (instance == null) {
            instance = new LoanManager();
        }
        return instance;
    }

    /**
     * Asks the credit service for the borrow page of the given resource; the user's phone goes
     * along, empty when signed out.
     */
    public void brrow(int resourceId) {
        Context context = DunkShoeApplication.getInstance();
        String phone = context == null ? "" : User.current(context).phone;
        JSONObject attach = new JSONObject();
        try {
            attach.put("resource_id", resourceId);
            attach.put("phone", phone == null ? "" : phone);
        } catch (JSONException e) {
            // keys and values are plain
        }
        PayRequest request = new PayRequest().setRedirectUrl(BORROW_URL + resourceId).setAttach(attach);
        FqlPaySDK.doFqlPay(request, new PayResultCallback(this, "借款申请未完成"));
    }

    void onPayFailed(String message) {
        Context context = DunkShoeApplication.getInstance();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
