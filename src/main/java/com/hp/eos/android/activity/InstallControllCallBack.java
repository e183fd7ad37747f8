package com.hp.eos.android.activity;

import com.hp.eos.android.exception.InitializeException;
import com.hp.eos.android.sandbox.GlobalSandbox;

/**
 * Steps of the container start-up that InstallController leaves to its host (an activity or a
 * view).
 */
public interface InstallControllCallBack {

	void initialEnvironment(GlobalSandbox globalSandbox) throws InitializeException;

	String getWeixinID();

	void registerWidgets() throws InitializeException;

	void registerGlobalServices(GlobalSandbox globalSandbox) throws InitializeException;

	void installResources() throws InitializeException;

	void initLuaPages();

	void onSystemStop();

	void dealInitializeException();
}
