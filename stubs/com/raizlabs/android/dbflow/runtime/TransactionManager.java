// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.runtime;

import android.util.Log;

import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs added transactions one after another on a single background thread, in the order added.
 */
public class TransactionManager {

    private static TransactionManager instance;

    private final ExecutorService queue = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "DBFlow Transaction Queue");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static synchronized TransactionManager getInstance() {
        if (instance == null) {
            instance = new TransactionManager();
        }
        return instance;
    }

    public void addTransaction(final BaseTransaction transaction) {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    transaction.onExecute();
                } catch (RuntimeException e) {
                    Log.e("TransactionManager", "Transaction failed", e);
                }
            }
        });
    }
}
