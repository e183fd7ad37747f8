/*
 * ResponseCallback whose onResult discards every result it receives.
 */
package com.torderio.jsbridge;

/**
 * NO-OP callback stub
 */
class WvjbResponseStub implements WVJBWebView.ResponseCallback {
    @Override
    public void onResult(Object result) {
    }
}
