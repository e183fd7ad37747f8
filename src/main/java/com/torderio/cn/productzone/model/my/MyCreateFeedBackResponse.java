/*
 * An empty class with no fields or methods.
 */
package com.torderio.cn.productzone.model.my;

public class MyCreateFeedBackResponse {
}
