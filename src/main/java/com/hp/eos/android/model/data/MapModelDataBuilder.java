/*
 * Collects fields in a map that starts with "type", and build returns a ModelData over a copy of
 * that map.
 */
package com.hp.eos.android.model.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds map-backed ModelData of a widget type.
 */
class MapModelDataBuilder extends ModelDataBuilder {
	private final Map<String, Object> data = new HashMap<String, Object>();

	public MapModelDataBuilder(String type) {
		data.put("type", type);
	}

	@Override
	public ModelDataBuilder put(String name, Object value) {
		data.put(name, value);
		return this;
	}

	@Override
	public ModelData build() {
		// The copy keeps later put calls from changing a ModelData already built.
		return new MapModelData(new HashMap<String, Object>(data));
	}
}
