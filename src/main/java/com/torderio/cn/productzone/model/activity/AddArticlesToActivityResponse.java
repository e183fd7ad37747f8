/*
 * Adds no fields or methods, so everything comes from BaseResponse.
 */
package com.torderio.cn.productzone.model.activity;

import com.torderio.cn.productzone.model.BaseResponse;

public class AddArticlesToActivityResponse extends BaseResponse {

}
