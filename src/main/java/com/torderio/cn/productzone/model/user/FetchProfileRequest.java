/*
 * Request for a profile fetch that adds no fields to those BaseRequest defines.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.BaseRequest;

public class FetchProfileRequest extends BaseRequest {

}
