/*
 * Runs a Lua function on a daemon Timer after the given delay and then at that same period, until
 * the repeat count runs out. It then cancels the timer and releases the function. Each tick first
 * checks that the function's state still has a sandbox, and clears at once if it does not. clear()
 * acts only once, whether the count, __gc or a direct call reaches it.
 */
package com.hp.eos.luajava;

import com.hp.eos.android.utils.OSUtils;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class EOSTimer implements LuaTableCompatibleGC {
	private Timer timer;
	private long repeat;
	private boolean stop;
	private final LuaFunction func;
	
	public EOSTimer(final LuaFunction func, double seconds, long repeat) {
		this.func = func;
		this.repeat = repeat;
		this.stop = false;
		this.timer = new Timer(true);
		TimerTask task = new TimerTask() {
			public void run() {
				if (OSUtils.getSandbox(func.state) == null) {
					clear();
					return;
				}
				
				if (!stop) {
					System.out.println("EOSTimer fire");
					func.executeWithoutReturnValue();
				}
				// The count drops even on ticks skipped after a stop, so a repeat of 0 or 1 both
				// fire exactly once.
				EOSTimer.this.repeat--;
				if (EOSTimer.this.repeat <= 0) {
					clear();
				}
			}
		};
		// For example, 0.5 gives 500 ms for both delay and period. Below 0.001 the period is
		// raised to 1 ms, the least Timer.schedule accepts.
		long x = (long)(seconds * 1000);
		timer.schedule(task, new Date(System.currentTimeMillis() + x), Math.max(x, 1L));
	}
	
	@Override
	public void __gc() {
		clear();
	}
	
	public void clear() {
		synchronized (this) {
			if (stop) return;
			stop = true;
		}
		timer.cancel();
		func.unref();
	}
}
