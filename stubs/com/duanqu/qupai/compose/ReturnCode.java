// Stand-in for the Qupai SDK (com.duanqu.qupai.compose): the result of starting a compose task.
package com.duanqu.qupai.compose;

public enum ReturnCode {
    SUCCESS,
    ERROR_UNKNOWN,
    ERROR_NORMAL,
    ERROR_INVALID,
    ERROR_OVERDUE,
    ERROR_SERVER,
    ERROR_CLOSENETWORK,
    ERROR_LICENSE_SERVICE_NEEDBUY
}
