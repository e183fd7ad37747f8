// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Updates every model of the list through its model adapter.
 */
public class UpdateModelListTransaction<TModel> extends ProcessModelTransaction<TModel> {

    public UpdateModelListTransaction(ProcessModelInfo<TModel> processModelInfo) {
        super(processModelInfo);
    }

    @Override
    protected void processModel(ModelAdapter<TModel> adapter, TModel model) {
        adapter.update(model);
    }
}
