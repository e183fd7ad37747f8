/*
 * Maps GoingAllFAQCache objects to and from the GoingAllFAQCache table for DBFlow. The table has
 * five columns: questionEventID, questionID, customerID, createDate and displayIndex. Inserts bind
 * values either into ContentValues or into the five placeholders of the insert query, in the same
 * column order. Reads copy cursor columns onto a model that already exists. Existence checks and
 * updates locate a row by the key pair questionID and customerID, and column names resolve through
 * GoingAllFAQCache_Table.
 */
package com.torderio.cn.productzone.model.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class GoingAllFAQCache_Adapter
        extends ModelAdapter<GoingAllFAQCache> {

    public GoingAllFAQCache_Adapter(DatabaseHolder holder) {
    }

    @Override
    public final Class<GoingAllFAQCache> getModelClass() {
        return GoingAllFAQCache.class;
    }

    @Override
    public final BaseProperty getProperty(String str) {
        return GoingAllFAQCache_Table.getProperty(str);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues,
            GoingAllFAQCache cache) {
        bindToInsertValues(contentValues, cache);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement,
            GoingAllFAQCache cache, int i) {
        if (cache.getQuestionEventID() != null) {
            databaseStatement.bindString(i + 1, cache.getQuestionEventID());
        } else {
            databaseStatement.bindNull(i + 1);
        }

        if (cache.getQuestionID() != null) {
            databaseStatement.bindString(i + 2, cache.getQuestionID());
        } else {
            databaseStatement.bindNull(i + 2);
        }

        if (cache.getCustomerID() != null) {
            databaseStatement.bindString(i + 3, cache.getCustomerID());
        } else {
            databaseStatement.bindNull(i + 3);
        }

        if (cache.getCreateDate() != null) {
            databaseStatement.bindString(i + 4, cache.getCreateDate());
        } else {
            databaseStatement.bindNull(i + 4);
        }

        // displayIndex is a primitive int and is always bound as a number.
        databaseStatement.bindLong(i + 5, cache.getDisplayIndex());

    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues,
            GoingAllFAQCache cache) {

        if (cache.getQuestionEventID() != null) {
            contentValues.put("`questionEventID`", cache.getQuestionEventID());
        } else {
            contentValues.putNull("`questionEventID`");
        }

        if (cache.getQuestionID() != null) {
            contentValues.put("`questionID`", cache.getQuestionID());
        } else {
            contentValues.putNull("`questionID`");
        }

        if (cache.getCustomerID() != null) {
            contentValues.put("`customerID`", cache.getCustomerID());
        } else {
            contentValues.putNull("`customerID`");
        }

        if (cache.getCreateDate() != null) {
            contentValues.put("`createDate`", cache.getCreateDate());
        } else {
            contentValues.putNull("`createDate`");
        }
        contentValues.put("`displayIndex`", cache.getDisplayIndex());


    }

    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement,
            GoingAllFAQCache cache) {
        // Offset 0 makes questionEventID placeholder 1 and displayIndex placeholder 5.
        bindToInsertStatement(databaseStatement, cache, 0);
    }

    @Override
    public final boolean exists(GoingAllFAQCache cache) {
        return new Select(Method.count())
                .from(GoingAllFAQCache.class).where(
                getPrimaryConditionClause(cache))
                .count() > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(
            GoingAllFAQCache cache) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(GoingAllFAQCache_Table.questionID
                .eq(cache.getQuestionID()));
        clause.and(GoingAllFAQCache_Table.customerID
                .eq(cache.getCustomerID()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `GoingAllFAQCache`(`questionEventID`,`questionID`,`customerID`,`createDate`,`displayIndex`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`GoingAllFAQCache`";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, GoingAllFAQCache cache) {


        int columnIndex = cursor.getColumnIndex("questionEventID");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            cache.setQuestionEventID(null);
        } else {
            cache.setQuestionEventID(
                    cursor.getString(columnIndex));
        }

        int columnIndex2 = cursor.getColumnIndex("questionID");
        if (columnIndex2 == -1 || cursor.isNull(columnIndex2)) {
            cache.setQuestionID(null);
        } else {
            cache.setQuestionID(cursor.getString(columnIndex2));
        }
        int columnIndex3 = cursor.getColumnIndex("customerID");
        if (columnIndex3 == -1 || cursor.isNull(columnIndex3)) {
            cache.setCustomerID(null);
        } else {
            cache.setCustomerID(cursor.getString(columnIndex3));
        }
        int columnIndex4 = cursor.getColumnIndex("createDate");
        if (columnIndex4 == -1 || cursor.isNull(columnIndex4)) {
            cache.setCreateDate(null);
        } else {
            cache.setCreateDate(
                    cursor.getString(columnIndex4));
        }

        int columnIndex5 = cursor.getColumnIndex("displayIndex");
        if (columnIndex5 == -1 || cursor.isNull(columnIndex5)) {
            cache.setDisplayIndex(0);
        } else {
            cache.setDisplayIndex(
                    cursor.getInt(columnIndex5));
        }
    }

    @Override public final GoingAllFAQCache newInstance() {
        return new GoingAllFAQCache();
    }

    @Override
    public final String getCreationQuery() {
        // The PRIMARY KEY here must stay in step with getPrimaryConditionClause, or exists and
        // update would look for rows by a different key.
        return "CREATE TABLE IF NOT EXISTS `GoingAllFAQCache`(`questionEventID` TEXT,`questionID` TEXT,`customerID` TEXT,`createDate` TEXT,`displayIndex` INTEGER, PRIMARY KEY(`questionID`,`customerID`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `GoingAllFAQCache`(`questionEventID`,`questionID`,`customerID`,`createDate`,`displayIndex`) VALUES (?,?,?,?,?)";
    }
}
