// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.List;

/**
 * Does one operation on every model of the list, in one database transaction.
 */
public abstract class ProcessModelTransaction<TModel> extends BaseTransaction<List<TModel>> {

    protected final ProcessModelInfo<TModel> processModelInfo;

    public ProcessModelTransaction(ProcessModelInfo<TModel> processModelInfo) {
        this.processModelInfo = processModelInfo;
    }

    protected abstract void processModel(ModelAdapter<TModel> adapter, TModel model);

    /**
     * Unlike this stub, which only returns the list to its caller, DBFlow's own list transaction
     * also hands its result to a transaction listener when one is set.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<TModel> onExecute() {
        List<TModel> models = processModelInfo.getModels();
        if (models.isEmpty()) {
            return models;
        }
        SQLiteDatabase database = FlowManager.getDatabaseForTable(models.get(0).getClass()).getWritableDatabase();
        database.beginTransaction();
        try {
            for (TModel model : models) {
                if (model != null) {
                    processModel((ModelAdapter<TModel>) FlowManager.getModelAdapter(model.getClass()), model);
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return models;
    }
}
