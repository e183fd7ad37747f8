package com.torderio.cn.productzone.util;

/**
 * 工具类标记类
 */
public interface UtilMarker {

}
