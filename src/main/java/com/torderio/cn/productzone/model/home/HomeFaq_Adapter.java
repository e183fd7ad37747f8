/*
 * Maps HomeFaq objects to and from rows of the HomeFaq table for DBFlow, with all six columns
 * stored as TEXT. Writes go through the bean's getters into statement slots or ContentValues.
 * Reads go through its setters from a Cursor, and existence is checked on the composite key of
 * categoryId plus questionId. Column handles and name lookups come from HomeFaq_Table, and the
 * column order in every bind method matches the INSERT and CREATE statements.
 */
package com.torderio.cn.productzone.model.home;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class HomeFaq_Adapter extends ModelAdapter<HomeFaq> {
    public HomeFaq_Adapter(DatabaseHolder databaseHolder) {
    }

    @Override
    public final Class<HomeFaq> getModelClass() {
        return HomeFaq.class;
    }

    @Override
    public final String getTableName() {
        return "`HomeFaq`";
    }

    @Override
    public final BaseProperty getProperty(String str) {
        return HomeFaq_Table.getProperty(str);
    }

    /**
     * Each slot is i plus the column position. With i = 0, categoryId binds to 1, questionId to 2
     * and questionContent to 6, lining up with the six placeholders of the INSERT query. Every
     * field is nullable text, so each one is checked and written as SQL NULL when absent.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, HomeFaq homeFaq, int i) {
        if (homeFaq.getCategoryId() != null) {
            databaseStatement.bindString(i + 1, homeFaq.getCategoryId());
        } else {
            databaseStatement.bindNull(i + 1);
        }
        if (homeFaq.getQuestionId() != null) {
            databaseStatement.bindString(i + 2, homeFaq.getQuestionId());
        } else {
            databaseStatement.bindNull(i + 2);
        }
        if (homeFaq.getNickName() != null) {
            databaseStatement.bindString(i + 3, homeFaq.getNickName());
        } else {
            databaseStatement.bindNull(i + 3);
        }
        if (homeFaq.getCustomerId() != null) {
            databaseStatement.bindString(i + 4, homeFaq.getCustomerId());
        } else {
            databaseStatement.bindNull(i + 4);
        }
        if (homeFaq.getAvatarUrl() != null) {
            databaseStatement.bindString(i + 5, homeFaq.getAvatarUrl());
        } else {
            databaseStatement.bindNull(i + 5);
        }
        if (homeFaq.getQuestionContent() != null) {
            databaseStatement.bindString(i + 6, homeFaq.getQuestionContent());
        } else {
            databaseStatement.bindNull(i + 6);
        }
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, HomeFaq homeFaq) {
        // Update and insert values are the same map because no column is left out of either.
        bindToInsertValues(contentValues, homeFaq);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, HomeFaq homeFaq) {
        // Keys carry backticks so they match the quoted names that HomeFaq_Table.getProperty
        // expects.
        if (homeFaq.getCategoryId() != null) {
            contentValues.put("`categoryId`", homeFaq.getCategoryId());
        } else {
            contentValues.putNull("`categoryId`");
        }
        if (homeFaq.getQuestionId() != null) {
            contentValues.put("`questionId`", homeFaq.getQuestionId());
        } else {
            contentValues.putNull("`questionId`");
        }
        if (homeFaq.getNickName() != null) {
            contentValues.put("`nickName`", homeFaq.getNickName());
        } else {
            contentValues.putNull("`nickName`");
        }
        if (homeFaq.getCustomerId() != null) {
            contentValues.put("`customerId`", homeFaq.getCustomerId());
        } else {
            contentValues.putNull("`customerId`");
        }
        if (homeFaq.getAvatarUrl() != null) {
            contentValues.put("`avatarUrl`", homeFaq.getAvatarUrl());
        } else {
            contentValues.putNull("`avatarUrl`");
        }
        if (homeFaq.getQuestionContent() != null) {
            contentValues.put("`questionContent`", homeFaq.getQuestionContent());
        } else {
            contentValues.putNull("`questionContent`");
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement, HomeFaq homeFaq) {
        bindToInsertStatement(databaseStatement, homeFaq, 0);
    }

    @Override
    public final boolean exists(HomeFaq homeFaq) {
        // Counts rows that match both key columns; any count above zero means the entry is already
        // stored.
        return new Select(Method.count()).from(HomeFaq.class).where(getPrimaryConditionClause(homeFaq)).count() > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(HomeFaq homeFaq) {
        ConditionGroup clause = ConditionGroup.clause();
        // Both key parts are required, matching PRIMARY KEY(`categoryId`,`questionId`). The same
        // questionId under two categories is two separate rows.
        clause.and(HomeFaq_Table.categoryId.eq(homeFaq.getCategoryId()));
        clause.and(HomeFaq_Table.questionId.eq(homeFaq.getQuestionId()));
        return clause;
    }

    /**
     * The compiled and plain insert queries are identical text, so both insert paths bind the same
     * six parameters in the same order.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `HomeFaq`(`categoryId`,`questionId`,`nickName`,`customerId`,`avatarUrl`,`questionContent`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `HomeFaq`(`categoryId`,`questionId`,`nickName`,`customerId`,`avatarUrl`,`questionContent`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS keeps the statement harmless when the table already exists. nickName,
        // customerId, avatarUrl and questionContent are non-key text columns.
        return "CREATE TABLE IF NOT EXISTS `HomeFaq`(`categoryId` TEXT,`questionId` TEXT,`nickName` TEXT,`customerId` TEXT,`avatarUrl` TEXT,`questionContent` TEXT, PRIMARY KEY(`categoryId`,`questionId`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, HomeFaq homeFaq) {
        // A column missing from the cursor (index -1) or holding NULL sets the field to null.
        // Loading into a reused object therefore clears values left from a previous row.
        int columnIndex = cursor.getColumnIndex("categoryId");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            homeFaq.setCategoryId(cursor.getString(columnIndex));
        } else {
            homeFaq.setCategoryId(null);
        }
        int columnIndex2 = cursor.getColumnIndex("questionId");
        if (columnIndex2 != -1 && !cursor.isNull(columnIndex2)) {
            homeFaq.setQuestionId(cursor.getString(columnIndex2));
        } else {
            homeFaq.setQuestionId(null);
        }
        int columnIndex3 = cursor.getColumnIndex("nickName");
        if (columnIndex3 != -1 && !cursor.isNull(columnIndex3)) {
            homeFaq.setNickName(cursor.getString(columnIndex3));
        } else {
            homeFaq.setNickName(null);
        }
        int columnIndex4 = cursor.getColumnIndex("customerId");
        if (columnIndex4 != -1 && !cursor.isNull(columnIndex4)) {
            homeFaq.setCustomerId(cursor.getString(columnIndex4));
        } else {
            homeFaq.setCustomerId(null);
        }
        int columnIndex5 = cursor.getColumnIndex("avatarUrl");
        if (columnIndex5 != -1 && !cursor.isNull(columnIndex5)) {
            homeFaq.setAvatarUrl(cursor.getString(columnIndex5));
        } else {
            homeFaq.setAvatarUrl(null);
        }
        int columnIndex6 = cursor.getColumnIndex("questionContent");
        // The same test inverted, with the same outcome: an absent or NULL questionContent becomes
        // null.
        if (columnIndex6 == -1 || cursor.isNull(columnIndex6)) {
            homeFaq.setQuestionContent(null);
        } else {
            homeFaq.setQuestionContent(cursor.getString(columnIndex6));
        }
    }

    @Override
    public final HomeFaq newInstance() {
        // Returns an empty HomeFaq whose fields loadFromCursor then sets, one per column.
        return new HomeFaq();
    }
}
