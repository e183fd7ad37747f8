/*
 * An RxJava Observer subtype for API results that adds no methods.
 */
package com.torderio.cn.productzone.api;

import rx.Observer;

public interface ApiSubscriber<T> extends Observer<T> {
}
