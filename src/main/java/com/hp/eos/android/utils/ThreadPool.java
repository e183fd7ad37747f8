package com.hp.eos.android.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background threads shared by the container.
 */
public class ThreadPool {

	private static final AtomicInteger COUNT = new AtomicInteger();

	private static final ExecutorService BACK = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "eos-back-" + COUNT.incrementAndGet());
			t.setDaemon(true);
			return t;
		}
	});

	private ThreadPool() {}

	/**
	 * Runs the task on a background thread, never on the caller's.
	 */
	public static void executeBack(Runnable runnable) {
		BACK.execute(runnable);
	}
}
