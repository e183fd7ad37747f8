package com.hp.eos.luajava;

/**
 * Several return values of one Java method, handed to Lua as separate values.
 */
public class PackedArray {
    public final Object[] array;

    public PackedArray(Object... array) {
        this.array = array;
    }
}
