package com.ixlelor.core;

import org.json.JSONObject;

/**
 * Stand-in for the outside credit-pay SDK's request: the page to open and the data sent along.
 */
public class PayRequest {
    private String redirectUrl;
    private JSONObject attach;

    public PayRequest setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
        return this;
    }

    public PayRequest setAttach(JSONObject attach) {
        this.attach = attach;
        return this;
    }
}
