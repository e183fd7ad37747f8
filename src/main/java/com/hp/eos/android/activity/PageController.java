/*
 * Contract for the page stack: pushing and popping Actions, back-key handling, layout id, size and
 * model access, and routing activity results to callbacks.
 */
package com.hp.eos.android.activity;

import android.content.Intent;

import com.hp.eos.android.context.model.Action;
import com.hp.eos.android.context.model.ApplicationModelManager;

public interface PageController {

	/**
	 * Interface fields are implicitly final; onKeyBack returns one of these three states.
	 */
	public static int ONKEY_BACK_STATE_NONE=0;
	public static int ONKEY_BACK_STATE_LASTBACK=1;
	public static int ONKEY_BACK_STATE_CANBACK=2;
	
	public void onActivityResult(int requestCode, int resultCode, Intent i);
	
	public void reLoadRect();
	
	public SizeManager getPageContainerSize();
	public ApplicationModelManager getModelManager();
	
	public void push(Action app);
	
	public void popApp(Action action);	
	public void pop();
	public void pop(boolean force);
	public void popAndPushApp(Action action);
	public void popAll();
	public void popPage(Action action);

	public int getLayoutID();
	
	public int onKeyBack();

	public void startActivityForResult(Intent in,int reqid,PageActivityIntentCallback callback);
	
	/**
	 * Receives the result of a launch made through startActivityForResult.
	 */
	public interface PageActivityIntentCallback{
		public void onResult(int requestCode,int resultCode,Intent data);
	}
}
