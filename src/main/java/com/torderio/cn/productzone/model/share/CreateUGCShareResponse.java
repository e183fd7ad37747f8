/*
 * Response carrying only the id of a created UGC share, as a public field.
 */
package com.torderio.cn.productzone.model.share;

public class CreateUGCShareResponse {
    public String id;
}
