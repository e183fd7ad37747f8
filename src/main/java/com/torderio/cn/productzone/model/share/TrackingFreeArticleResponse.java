/*
 * Empty response type with no fields, so any body maps to an empty object.
 */
package com.torderio.cn.productzone.model.share;

public class TrackingFreeArticleResponse {
}
