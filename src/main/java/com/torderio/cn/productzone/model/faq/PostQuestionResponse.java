/*
 * Empty response type; it declares no fields, so it carries no data.
 */
package com.torderio.cn.productzone.model.faq;

public class PostQuestionResponse {
}
