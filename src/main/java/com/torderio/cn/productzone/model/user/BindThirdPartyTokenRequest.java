/*
 * Request type with no fields or methods, so an instance carries nothing beyond its type.
 */
package com.torderio.cn.productzone.model.user;

public class BindThirdPartyTokenRequest {
}
