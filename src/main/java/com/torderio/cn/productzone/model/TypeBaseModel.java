/*
 * Empty class: it declares no fields or methods and holds no data.
 */
package com.torderio.cn.productzone.model;

public class TypeBaseModel {
}
