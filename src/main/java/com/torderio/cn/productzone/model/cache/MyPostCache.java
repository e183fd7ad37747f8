/*
 * Marks ArticleBaseCache state as serializable and adds no fields or behavior of its own.
 */
package com.torderio.cn.productzone.model.cache;

import java.io.Serializable;

public class MyPostCache  extends ArticleBaseCache implements Serializable {
}
