package com.hp.eos.android.model.data;

import com.hp.eos.android.model.PNum;

/**
 * Read-only view of a widget's description (from JSON or a map). Getters without a default give
 * false, NaN, 0 or null for a missing key.
 */
public interface ModelData {

	Iterable<ModelData> each(String name);

	boolean has(String key);

	boolean getBoolean(String name);

	boolean getBoolean(String name, boolean defVal);

	ModelData getChild(String name);

	double getDouble(String name);

	double getDouble(String name, double defVal);

	float getFloat(String name);

	float getFloat(String name, float defVal);

	int getInteger(String name);

	int getInteger(String name, int defVal);

	Object getObject(String name);

	PNum getPNum(String name);

	PNum getPNum(String name, PNum defVal);

	String getString(String name);

	String getString(String name, String defVal);
}
