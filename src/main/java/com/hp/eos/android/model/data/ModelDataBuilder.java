package com.hp.eos.android.model.data;

/**
 * Assembles ModelData field by field.
 */
public abstract class ModelDataBuilder {

	public abstract ModelDataBuilder put(String name, Object value);

	public abstract ModelData build();
}
