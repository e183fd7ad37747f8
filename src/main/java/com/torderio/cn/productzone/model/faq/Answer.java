/*
 * Empty serializable type with no fields or methods, so its instances carry no data.
 */
package com.torderio.cn.productzone.model.faq;

import java.io.Serializable;

public class Answer implements Serializable {
}
