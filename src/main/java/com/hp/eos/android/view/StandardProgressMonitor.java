/*
 * Shows long-valued progress as a 0 to 100 percentage on a ProgressDialog placed in rootView. init
 * sets the total, and perform adds units clamped to the total. perform adds the dialog to rootView
 * if it has no parent, while done and cancel remove it. All view work is posted through
 * CAPManager.runOnUiThread.
 */
package com.hp.eos.android.view;

import android.view.ViewGroup;

import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.service.dialog.ProgressDialog;

import org.apache.commons.lang.NullArgumentException;

public class StandardProgressMonitor implements ProgressMonitor {
	
	private ProgressDialog progressDialog;
	
	private long max;
	
	private long current;
	
	private ViewGroup rootView;
	
	public StandardProgressMonitor(ViewGroup rootView, ProgressDialog progressDialog) {
		if (progressDialog == null) {
			throw new NullArgumentException("progressDialog");
		}
		this.rootView = rootView;
		this.progressDialog = progressDialog;
	}
	
	public void cancel() {
		CAPManager.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				rootView.removeView(progressDialog);
				progressDialog.setProgress(0);
			}
		});
	}

	public void done() {
		current = max;
		CAPManager.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				progressDialog.setProgress(progressDialog.getMax());
				rootView.removeView(progressDialog);
			}
		});
	}

    public void init(long max) {
		init(max, 0L);
	}

	public long perform(long units) {
		current = Math.min(current + units, max);
		CAPManager.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The runnable reads current when it runs, not when it was posted. For example,
				// max 400 and current 150 gives 37.5, which rounds to 38.
				progressDialog.setProgress(Math.round(current * 100F / max));
				if (progressDialog.getParent() == null) {
					rootView.addView(progressDialog);
				}
				
			}
		});
		return current;
	}

	@Override
	public void init(long max, long current) {
		this.max = max;
		// Progress restarts at 0, and the given start value goes through perform so it is clamped
		// and the dialog is shown.
		this.current = 0L;
		// The dialog always counts in percent, whatever max is.
		progressDialog.setMax(100);
		perform(current);
	}
	
}
