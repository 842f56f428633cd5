package com.ixlelor.core;

/**
 * Stand-in for the outside credit-pay SDK's result: code 0 means paid.
 */
public class PayResult {
    private final int code;

    public PayResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
