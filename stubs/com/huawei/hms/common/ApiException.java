// Stand-in for Huawei HMS (com.huawei.hms): the error an HMS call raises.
package com.huawei.hms.common;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
