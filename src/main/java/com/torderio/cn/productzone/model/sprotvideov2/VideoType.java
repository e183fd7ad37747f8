/*
 * Three video lengths; their ordinals run 0 to 2, and name() returns each constant's spelling.
 */
package com.torderio.cn.productzone.model.sprotvideov2;

public enum VideoType {
    minute1, minute7, minute23;
}
