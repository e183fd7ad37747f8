package com.hp.eos.android.service;

import com.hp.eos.android.data.AppContext;

/**
 * Moves between apps and pages of the container.
 */
public interface AppSwitchService {

	void pushApp(AppContext context);

	void popApp(AppContext context);

	void popAndPushApp(AppContext context);

	void switchApp(AppContext context);

	void switchPage(AppContext context);

	void popPage(AppContext context);
}
