package com.hp.eos.android.view;

/**
 * Receives the progress of a long task (download, install) in units up to a maximum.
 */
public interface ProgressMonitor {

	void init(long max);

	void init(long max, long current);

	/**
	 * Adds units of work done and gives the new total.
	 */
	long perform(long units);

	void done();

	void cancel();
}
