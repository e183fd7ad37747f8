/*
 * Empty response type declaring no fields, so it carries no data.
 */
package com.torderio.cn.productzone.model.friends;

public class UserBlackListResponse {
}
