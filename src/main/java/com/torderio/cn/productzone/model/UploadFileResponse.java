/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.torderio.cn.productzone.model;

public class UploadFileResponse {

}
