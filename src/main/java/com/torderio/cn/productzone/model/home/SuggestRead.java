/*
 * An empty class with no fields or methods.
 */
package com.torderio.cn.productzone.model.home;

public class SuggestRead {
}
