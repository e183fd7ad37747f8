/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.torderio.cn.productzone.model.dashboard;

public class DashBoardTopic {
}
