package com.hp.eos.android.service;

/**
 * A service registered in ESRegistry. A singleton instance is created once and shared by every
 * lookup; otherwise each lookup creates a new one.
 */
public interface IService {

	boolean singleton();
}
