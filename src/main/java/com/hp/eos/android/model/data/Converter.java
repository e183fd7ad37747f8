package com.hp.eos.android.model.data;

import java.util.Map;

import org.json.JSONObject;

/**
 * Turns one element of a list into the element type the iterables hand out.
 */
public interface Converter<F, T> {

	Converter<JSONObject, ModelData> JSON_OBJECT_TO_MODEL_DATA = new Converter<JSONObject, ModelData>() {
		@Override
		public ModelData convert(JSONObject from) {
			return from == null ? null : new JsonModelData(from);
		}
	};

	Converter<Map<String, ?>, ModelData> MAP_TO_MODEL_DATA = new Converter<Map<String, ?>, ModelData>() {
		@Override
		public ModelData convert(Map<String, ?> from) {
			return from == null ? null : new MapModelData(from);
		}
	};

	T convert(F from);
}
