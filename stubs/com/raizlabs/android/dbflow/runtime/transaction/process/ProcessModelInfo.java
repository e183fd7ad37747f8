// Stand-in for DBFlow (com.raizlabs.android.dbflow, 3.0 beta API): written from the app's callers and generated adapters; works on android.database.sqlite.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * The models a list transaction works on; a null list counts as empty.
 */
public class ProcessModelInfo<TModel> {

    final List<TModel> models = new ArrayList<>();

    private ProcessModelInfo() {
    }

    public static <TModel> ProcessModelInfo<TModel> withModels(Collection<TModel> models) {
        ProcessModelInfo<TModel> info = new ProcessModelInfo<>();
        if (models != null) {
            info.models.addAll(models);
        }
        return info;
    }

    @SafeVarargs
    public static <TModel> ProcessModelInfo<TModel> withModels(TModel... models) {
        return withModels(models == null ? null : Arrays.asList(models));
    }

    public List<TModel> getModels() {
        return models;
    }

    public boolean hasData() {
        return !models.isEmpty();
    }
}
