/*
 * Maps FollowUserCache objects to and from the FollowUserCache SQLite table for DBFlow. The table
 * has the columns customerID, userID, createDate and index, with the pair customerID and userID as
 * its key. Writes go either through ContentValues or through a prepared statement whose four
 * placeholders follow the column order of the insert query. Reads copy cursor columns back onto a
 * model that already exists. Existence checks and updates find a row through the same two-column
 * key clause, and column names resolve through FollowUserCache_Table.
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

public final class FollowUserCache_Adapter extends ModelAdapter<FollowUserCache> {

    public FollowUserCache_Adapter(DatabaseHolder holder) {
    }

    @Override
    public final Class<FollowUserCache> getModelClass() {
        return FollowUserCache.class;
    }

    @Override
    public final BaseProperty getProperty(String str) {
        return FollowUserCache_Table.getProperty(str);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, FollowUserCache cartItemListCache) {
        bindToInsertValues(contentValues, cartItemListCache);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement,
                                            FollowUserCache cartItemListCache, int i) {
        if (cartItemListCache.getCustomerID() != null) {
            databaseStatement.bindString(i + 1, cartItemListCache.getCustomerID());
        } else {
            databaseStatement.bindNull(i + 1);
        }

        if (cartItemListCache.getUserID() != null) {
            databaseStatement.bindString(i + 2, cartItemListCache.getUserID());
        } else {
            databaseStatement.bindNull(i + 2);
        }

        if (cartItemListCache.getCreateDate() != null) {
            databaseStatement.bindString(i + 3, cartItemListCache.getCreateDate());
        } else {
            databaseStatement.bindNull(i + 3);
        }

        // index is a primitive int, so it is always bound as a number and never as NULL.
        databaseStatement.bindLong(i + 4, cartItemListCache.getIndex());

    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, FollowUserCache cartItemListCache) {


        if (cartItemListCache.getCustomerID() != null) {
            contentValues.put("`customerID`", cartItemListCache.getCustomerID());
        } else {
            contentValues.putNull("`customerID`");
        }

        if (cartItemListCache.getUserID() != null) {
            contentValues.put("`userID`", cartItemListCache.getUserID());
        } else {
            contentValues.putNull("`userID`");
        }

        if (cartItemListCache.getCreateDate() != null) {
            contentValues.put("`createDate`", cartItemListCache.getCreateDate());
        } else {
            contentValues.putNull("`createDate`");
        }

        contentValues.put("`index`", cartItemListCache.getIndex());


    }

    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement,
                                      FollowUserCache cartItemListCache) {
        // Offset 0 lines the four values up with placeholders 1 to 4 of the insert query.
        bindToInsertStatement(databaseStatement, cartItemListCache, 0);
    }

    @Override
    public final boolean exists(FollowUserCache cartItemListCache) {
        return new Select(Method.count()).from(FollowUserCache.class).where(
                getPrimaryConditionClause(cartItemListCache)).count() > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(
            FollowUserCache cartItemListCache) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(FollowUserCache_Table.customerID.eq(cartItemListCache.getCustomerID()));
        clause.and(FollowUserCache_Table.userID.eq(cartItemListCache.getUserID()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return
                "INSERT INTO `FollowUserCache`(`customerID`,`userID`,`createDate`,`index`) VALUES (?,?,?,?)";
    }

    @Override
    public final void update(FollowUserCache cartItemListCache) {
        super.update(cartItemListCache);
    }

    @Override
    public final void insert(FollowUserCache cartItemListCache) {
        super.insert(cartItemListCache);
    }

    @Override
    public final String getTableName() {
        return "`FollowUserCache`";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, FollowUserCache cartItemListCache) {


        int columnIndex = cursor.getColumnIndex("customerID");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            cartItemListCache.setCustomerID(null);
        } else {
            cartItemListCache.setCustomerID(cursor.getString(columnIndex));
        }
        int columnIndex2 = cursor.getColumnIndex("userID");
        if (columnIndex2 == -1 || cursor.isNull(columnIndex2)) {
            cartItemListCache.setUserID(null);
        } else {
            cartItemListCache.setUserID(cursor.getString(columnIndex2));
        }
        int columnIndex3 = cursor.getColumnIndex("createDate");
        if (columnIndex3 == -1 || cursor.isNull(columnIndex3)) {
            cartItemListCache.setCreateDate(null);
        } else {
            cartItemListCache.setCreateDate(cursor.getString(columnIndex3));
        }
        int columnIndex4 = cursor.getColumnIndex("index");
        if (columnIndex4 == -1 || cursor.isNull(columnIndex4)) {
            cartItemListCache.setIndex(0);
        } else {
            cartItemListCache.setIndex(cursor.getInt(columnIndex4));
        }

        // Runs only after all four fields have been set from the cursor.
        cartItemListCache.getCusProfile();
    }

    @Override
    public final FollowUserCache newInstance() {
        return new FollowUserCache();
    }

    @Override
    public final String getCreationQuery() {
        // The composite key lets one customerID own many rows, one for each distinct userID.
        return "CREATE TABLE IF NOT EXISTS `FollowUserCache`(`customerID` TEXT,`userID` TEXT,`createDate` TEXT,`index` INTEGER, PRIMARY KEY(`customerID`,`userID`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `FollowUserCache`(`customerID`,`userID`,`createDate`,`index`) VALUES (?,?,?,?)";
    }

    @Override
    public final void save(FollowUserCache cartItemListCache) {
        super.save(cartItemListCache);
    }
}
