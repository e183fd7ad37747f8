/*
 * Maps CountsBean.TotalBean objects to and from rows of the TotalBean table for DBFlow. It writes
 * a bean's five fields into prepared-statement slots or ContentValues, reads them back from a
 * Cursor, and builds the groupId-keyed condition used to check whether a row exists. Column
 * handles and name lookups come from TotalBean_Table. Every write path here lists the columns in
 * the same order as the INSERT and CREATE statements.
 */
package com.torderio.cn.productzone.model.group.dashboard;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class TotalBean_Adapter extends ModelAdapter<CountsBean.TotalBean> {
    public TotalBean_Adapter(DatabaseHolder databaseHolder) {
    }

    @Override
    public final Class<CountsBean.TotalBean> getModelClass() {
        return CountsBean.TotalBean.class;
    }

    @Override
    public final String getTableName() {
        return "`TotalBean`";
    }

    @Override
    public final BaseProperty getProperty(String str) {
        return TotalBean_Table.getProperty(str);
    }

    /**
     * Each slot number is the offset i plus the column's position. With i = 0, as bindToStatement
     * passes, groupId goes to slot 1 and card to slot 5, matching the five placeholders of the
     * INSERT query. Reordering these binds without changing that query would store values in the
     * wrong columns.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, CountsBean.TotalBean totalBean, int i) {
        databaseStatement.bindLong(i + 1, (long) totalBean.groupId);
        // A null CustomerId is written as SQL NULL; the int fields cannot be null and are always
        // bound as longs.
        if (totalBean.CustomerId != null) {
            databaseStatement.bindString(i + 2, totalBean.CustomerId);
        } else {
            databaseStatement.bindNull(i + 2);
        }
        databaseStatement.bindLong(i + 3, (long) totalBean.getJoin());
        databaseStatement.bindLong(i + 4, (long) totalBean.getWeight());
        databaseStatement.bindLong(i + 5, (long) totalBean.getCard());
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, CountsBean.TotalBean totalBean) {
        // Update and insert values are the same map because no column is left out of either.
        bindToInsertValues(contentValues, totalBean);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, CountsBean.TotalBean totalBean) {
        // Keys use the backtick-quoted column names, the same spelling that
        // TotalBean_Table.getProperty matches.
        contentValues.put("`groupId`", Integer.valueOf(totalBean.groupId));
        if (totalBean.CustomerId != null) {
            contentValues.put("`CustomerId`", totalBean.CustomerId);
        } else {
            contentValues.putNull("`CustomerId`");
        }
        contentValues.put("`join`", Integer.valueOf(totalBean.getJoin()));
        contentValues.put("`weight`", Integer.valueOf(totalBean.getWeight()));
        contentValues.put("`card`", Integer.valueOf(totalBean.getCard()));
    }

    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement, CountsBean.TotalBean totalBean) {
        bindToInsertStatement(databaseStatement, totalBean, 0);
    }

    @Override
    public final boolean exists(CountsBean.TotalBean totalBean) {
        // Counts rows matching the primary-key clause, so a bean counts as stored when at least
        // one row has its groupId.
        return new Select(Method.count()).from(CountsBean.TotalBean.class).where(getPrimaryConditionClause(totalBean)).count() > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(CountsBean.TotalBean totalBean) {
        ConditionGroup clause = ConditionGroup.clause();
        // groupId alone forms the key, matching PRIMARY KEY(`groupId`) in the creation query. Two
        // beans with the same groupId address the same row even if their other fields differ.
        clause.and(TotalBean_Table.groupId.eq(totalBean.groupId));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `TotalBean`(`groupId`,`CustomerId`,`join`,`weight`,`card`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `TotalBean`(`groupId`,`CustomerId`,`join`,`weight`,`card`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this statement run again without failing once the table is there.
        return "CREATE TABLE IF NOT EXISTS `TotalBean`(`groupId` INTEGER,`CustomerId` TEXT,`join` INTEGER,`weight` INTEGER,`card` INTEGER, PRIMARY KEY(`groupId`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, CountsBean.TotalBean totalBean) {
        // Cursor.getColumnIndex returns -1 when the result set lacks the column. A missing or NULL
        // column resets the field to 0 or null, so a reused bean never keeps a value from an
        // earlier row.
        int columnIndex = cursor.getColumnIndex("groupId");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            totalBean.groupId = cursor.getInt(columnIndex);
        } else {
            totalBean.groupId = 0;
        }
        int columnIndex2 = cursor.getColumnIndex("CustomerId");
        if (columnIndex2 != -1 && !cursor.isNull(columnIndex2)) {
            totalBean.CustomerId = cursor.getString(columnIndex2);
        } else {
            totalBean.CustomerId = null;
        }
        int columnIndex3 = cursor.getColumnIndex("join");
        if (columnIndex3 != -1 && !cursor.isNull(columnIndex3)) {
            totalBean.setJoin(cursor.getInt(columnIndex3));
        } else {
            totalBean.setJoin(0);
        }
        int columnIndex4 = cursor.getColumnIndex("weight");
        if (columnIndex4 != -1 && !cursor.isNull(columnIndex4)) {
            totalBean.setWeight(cursor.getInt(columnIndex4));
        } else {
            totalBean.setWeight(0);
        }
        int columnIndex5 = cursor.getColumnIndex("card");
        // The same rule with the test inverted: an absent or NULL card becomes 0.
        if (columnIndex5 == -1 || cursor.isNull(columnIndex5)) {
            totalBean.setCard(0);
        } else {
            totalBean.setCard(cursor.getInt(columnIndex5));
        }
    }

    @Override
    public final CountsBean.TotalBean newInstance() {
        return new CountsBean.TotalBean();
    }
}
