// Stand-in for the QQ connect SDK (com.tencent.tauth): the error a failed call reports (never raised here).
package com.tencent.tauth;

public class UiError {
}
