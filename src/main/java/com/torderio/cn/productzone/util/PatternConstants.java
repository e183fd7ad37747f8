/*
 * Holds shared regex strings and three Long push id constants; the name and title patterns are
 * identical and end in *, so both also match an empty string.
 */
package com.torderio.cn.productzone.util;

/**
 * 正则表达式
 */
public class PatternConstants {

    /**
     * 名称的正则表达式
     */
    public static String namePattern = "[\u4e00-\u9fa5A-Za-z0-9 _\\-\\-]*";
    /**
     * 标题的正则表达式
     */
    public static String titlePattern = "[\u4e00-\u9fa5A-Za-z0-9 _\\-\\-]*";
    /**
     * 中文正则表达式
     */
    public static String chineseOnlyPattern = "[\u4e00-\u9fa5]+";

    public static final Long pushIdPrimary = 2882303761517538623L;

    public static final Long pushIdSecondary = 2882303761517538624L;

    public static final Long pushIdTertiary = 2882303761517535135L;

}
