/*
 * Names the targets a share action can go to.
 */
package com.torderio.cn.productzone.model;

public enum  ShareType {
    Friend,
    Timeline,//朋友圈
    QQ,
    QQZnone//QQ空间
}
