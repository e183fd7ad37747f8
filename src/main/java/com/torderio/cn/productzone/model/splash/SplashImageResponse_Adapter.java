/*
 * Stores SplashImageResponse objects in the SplashImageResponse table (id, Version,
 * DefaultImage_id) and keeps their related objects in step. The single default image is held as a
 * foreign key into the DefaultImageBean table. Writing a response saves that image first to obtain
 * its id, and reading a response loads the image back with a separate query. The Images list is
 * not a column; instead delete, insert, save and update first run the matching DBFlow transaction
 * over getImages() and only then act on the response row. Column lookups and the id clause come
 * from SplashImageResponse_Table.
 */
package com.torderio.cn.productzone.model.splash;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.DeleteModelListTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.InsertModelTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.UpdateModelListTransaction;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class SplashImageResponse_Adapter extends ModelAdapter<SplashImageResponse> {

    public SplashImageResponse_Adapter(DatabaseHolder holder) {

    }

    /**
     * @return The table that we adapt.
     */
    @Override
    public final Class<SplashImageResponse> getModelClass() {
        return SplashImageResponse.class;
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return SplashImageResponse_Table.getProperty(columnName);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, SplashImageResponse model) {
        // bindToInsertValues is called after the key, so building ContentValues also saves the
        // default image as a side effect.
        contentValues.put("`id`", model.id);

        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
                                            SplashImageResponse model,
                                            int start) {
        if (model.getVersion() != null) {
            statement.bindString(1 + start, model.getVersion());
        } else {
            statement.bindNull(1 + start);
        }
        // The image is saved before its id is read, so a new image already has its
        // auto-incremented id when it is bound; binding first would store 0. With start 1
        // (bindToStatement), Version goes to index 2 and the image id to index 3.
        if (model.getDefaultImage() != null) {
            model.getDefaultImage().save();
            statement.bindLong(2 + start, model.getDefaultImage().id);
        } else {
            statement.bindNull(2 + start);
        }
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, SplashImageResponse model) {
        if (model.getVersion() != null) {
            contentValues.put("`Version`", model.getVersion());
        } else {
            contentValues.putNull("`Version`");
        }
        // Uses the same save-then-read order as bindToInsertStatement, so both write paths persist
        // the default image.
        if (model.getDefaultImage() != null) {
            model.getDefaultImage().save();
            contentValues.put("`DefaultImage_id`", model.getDefaultImage().id);
        } else {
            contentValues.putNull("`DefaultImage_id`");
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, SplashImageResponse model) {
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final boolean exists(SplashImageResponse model) {
        // An id of 0 or below returns false without running the count query.
        return model.id > 0 &&
                new Select(Method.count()).from(SplashImageResponse.class).where(getPrimaryConditionClause(model)).count() > 0;
    }

    @Override
    public final Number getAutoIncrementingId(SplashImageResponse model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCreationQuery() {
        // The referenced table name comes from FlowManager, and NO ACTION means deleting or
        // updating a DefaultImageBean row does not change the responses that point at it.
        return "CREATE TABLE IF NOT EXISTS `SplashImageResponse`(`id` INTEGER,`Version` TEXT,`DefaultImage_id` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`DefaultImage_id`) REFERENCES "
                + FlowManager.getTableName(SplashImageResponse.DefaultImageBean.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `SplashImageResponse`(`Version`,`DefaultImage_id`) VALUES (?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `SplashImageResponse`(`id`,`Version`,`DefaultImage_id`) VALUES (?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`SplashImageResponse`";
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(SplashImageResponse model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(SplashImageResponse_Table.id.eq(model.id));
        return clause;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, SplashImageResponse model) {
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getInt(index_id);
        } else {
            model.id = 0;
        }
        int index_Version = cursor.getColumnIndex("Version");
        if (index_Version != -1 && !cursor.isNull(index_Version)) {
            model.setVersion(cursor.getString(index_Version));
        } else {
            model.setVersion(null);
        }
        int index_DefaultImage_id = cursor.getColumnIndex("DefaultImage_id");
        // A non-null key triggers a second query for the DefaultImageBean with that id;
        // querySingle yields null if no such row exists. When the column is NULL or missing,
        // setDefaultImage is not called and the model keeps whatever image it already held.
        if (index_DefaultImage_id != -1 && !cursor.isNull(index_DefaultImage_id)) {
            model.setDefaultImage(new Select().from(SplashImageResponse.DefaultImageBean.class).where().and(DefaultImageBean_Table.id.eq(cursor.getInt(index_DefaultImage_id))).querySingle());
        }

        // Runs after id and the other columns have been loaded; the returned list is not kept
        // here.
        model.getImages();
    }

    @Override
    public final SplashImageResponse newInstance() {
        return new SplashImageResponse();
    }

    @Override
    public final void updateAutoIncrement(SplashImageResponse model, Number id) {
        // Narrows the row id to int, so ids above Integer.MAX_VALUE would wrap.
        model.id = id.intValue();
    }

    @Override
    public final void delete(SplashImageResponse model) {
        // The child images are deleted before the parent row. onExecute is called directly, so
        // that work finishes within this call.
        new DeleteModelListTransaction<>(ProcessModelInfo.withModels(model.getImages())).onExecute();
        // Drops the model's reference to the deleted list before the parent row is removed.
        model.Images = null;
        super.delete(model);
    }

    @Override
    public final void insert(SplashImageResponse model) {
        // Image rows are inserted before the response row; the default image is then saved while
        // super.insert binds the response.
        new InsertModelTransaction<>(ProcessModelInfo.withModels(model.getImages())).onExecute();
        super.insert(model);
    }

    @Override
    public final void save(SplashImageResponse model) {
        // Saves the images first and then the response, which also saves its default image during
        // binding.
        new SaveModelTransaction<>(ProcessModelInfo.withModels(model.getImages())).onExecute();
        super.save(model);
    }

    @Override
    public final void update(SplashImageResponse model) {
        // Updates the image rows before the response row, in the same children-first order as the
        // other write methods.
        new UpdateModelListTransaction<>(ProcessModelInfo.withModels(model.getImages())).onExecute();
        super.update(model);
    }

}
