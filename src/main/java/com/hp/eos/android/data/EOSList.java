/*
 * List wrapper for script code that rejects null through add and returns null instead of throwing
 * for out-of-range indexes. It can be copied into a LuaTable, turned back into nested plain lists
 * and maps with totable, or written as a JSON array by tostring.
 */
package com.hp.eos.android.data;

import com.hp.eos.luajava.LuaTable;
import com.hp.eos.luajava.LuaTableCompatible;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * EOS世界中的List
 * 
 * 
 */
@NBSInstrumented
public class EOSList implements LuaTableCompatible {

	/**
	 * 中间list
	 */
	private List<Object>	list;

	public EOSList() {
		list = new ArrayList<Object>(2);
	}

	/**
	 * Unlike add, this copies the given list as it is, including any nulls.
	 */
	public EOSList(List<Object> result) {
		list = new ArrayList<Object>(2);
		list.addAll(result);
	}

	public boolean add(Object arg) {

		if (arg != null) {
			list.add(arg);
			return true;
		}

		return false;
	}

	public EOSList addList() {
		EOSList r = new EOSList();
		list.add(r);
		return r;
	}

	public EOSMap addMap() {
		EOSMap r = new EOSMap();
		list.add(r);
		return r;
	}

	public boolean clear() {
		list.clear();
		return true;
	}

	public Object get(int arg) {

		// An index of -1 or size() gives null, as does a stored null, so a null result alone does
		// not tell these cases apart.
		if (arg < 0 || arg >= list.size()) {
			return null;
		}

		return list.get(arg);
	}

	public boolean remove(Object arg) {

		// Removes the first element equal to arg; because the parameter is Object, passing an
		// Integer removes by value, not by position.
		boolean success = list.remove(arg);

		return success;
	}

	public Object removeAt(int arg) {

		if (arg < 0 || arg >= list.size()) {
			return null;
		}

		Object result = list.remove(arg);

		return result;
	}

	public int size() {

		int size = list.size();
		return size;

	}

	@Override
	public LuaTable toLuaTable() {
		LuaTable r = new LuaTable();
		// Shallow copy: nested EOSList and EOSMap elements go into the table unconverted.
		r.list.addAll(list);
		return r;
	}

	@Deprecated
	public List<Object> tolua() {
		return totable();
	}

	public String tostring() {
		JSONArray r = new JSONArray(tolua());
		return NBSJSONArrayInstrumentation.toString(r);
	}

	public List<Object> totable() {
		List<Object> result = new ArrayList<Object>(this.list.size());

		for (Object object : this.list) {

			if (object instanceof EOSList) {
				result.add(((EOSList) object).totable());
			} else if (object instanceof EOSMap) {
				result.add(((EOSMap) object).totable());
			} else {
				result.add(object);
			}
		}
		return result;
	}

}
