package com.hp.eos.android.delegate;

/**
 * An object that Lua reaches through a proxy: getTarget gives the real object, release cuts the
 * proxy off from it.
 */
public interface Delegate<T>
{

	T getTarget();

	void release();
}
