/*
 * An empty type that declares no methods or constants.
 */
package com.torderio.cn.productzone.util;

public interface StorageCallback {
}
