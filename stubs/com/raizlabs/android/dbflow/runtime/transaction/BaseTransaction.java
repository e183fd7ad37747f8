// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.runtime.transaction;

/**
 * Work queued on the TransactionManager. onExecute does it in the calling thread.
 */
public abstract class BaseTransaction<ReturnResult> {

    public abstract ReturnResult onExecute();
}
