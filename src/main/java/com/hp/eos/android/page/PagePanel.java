package com.hp.eos.android.page;

import android.app.Activity;
import android.view.View;

import com.hp.eos.android.adapter.ESize;
import com.hp.eos.android.data.AppContext;
import com.hp.eos.android.sandbox.PageSandbox;

/**
 * One page shown in the container: its view, its sandbox and the lifecycle the fragment drives.
 */
public interface PagePanel {

	View getView();

	Activity getActivity();

	void setActivity(Activity activity);

	void setContext(AppContext context);

	PageSandbox getPageSandbox();

	void setContentSize(ESize contentSize);

	void reLoadRect();

	void onCreated();

	void onFront();

	void onBackend();

	void onDestroy();

	void onConfigurationChanged();

	boolean interceptNavBack();

	boolean onNavBack();
}
