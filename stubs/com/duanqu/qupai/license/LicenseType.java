// Stand-in for the Qupai video SDK (com.duanqu.qupai): the outcome of the licence check.
package com.duanqu.qupai.license;

public enum LicenseType {
    normal,
    invalid,
    overdue,
    ServerError,
    CloseNetWork
}
