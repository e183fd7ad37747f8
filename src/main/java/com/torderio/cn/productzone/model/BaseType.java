/*
 * DBFlow model holding one int type, which reads 0 until set and has no setter.
 */
package com.torderio.cn.productzone.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class BaseType extends BaseModel {
    private int type;

    public int getType() {
        return type;
    }
}
