/*
 * Maps ActivitiesHotListCache objects to and from rows of the ActivitiesHotListCache SQLite table
 * for DBFlow's ModelAdapter. Writes go through bindToInsertStatement or bindToInsertValues, which
 * put the seven columns in the same order as the insert query and the create statement.
 * loadFromCursor reads the columns back by name. A row is identified by the pair articleID and
 * customerID: the create statement makes that pair the primary key, and getPrimaryConditionClause
 * builds the same pair as the WHERE clause that exists uses. save, update and insert only pass
 * through to the base adapter.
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

/**
 * This is generated code. Please do not modify
 */
public final class ActivitiesHotListCache_Adapter
            extends ModelAdapter<ActivitiesHotListCache> {
        public ActivitiesHotListCache_Adapter(DatabaseHolder holder) {

        }
        
        @Override
        public final Class<ActivitiesHotListCache> getModelClass() {
            return ActivitiesHotListCache.class;
        }

        @Override
        public final BaseProperty getProperty(String columnName) {
            return ActivitiesHotListCache_Table.getProperty(columnName);
        }

        @Override
        public final void bindToContentValues(ContentValues contentValues, ActivitiesHotListCache model) {
             // ContentValues takes the same columns for insert and update, so both paths share one
             // mapping.
             bindToInsertValues(contentValues, model);

        }

        @Override
        public final void bindToInsertStatement(DatabaseStatement statement, ActivitiesHotListCache model,
                int start) {
                // Parameter positions are 1-based and shifted by start, so with start 0
                // cacheSelected binds to 1 and createDate to 7, matching the column list of
                // getInsertStatementQuery. Booleans are stored as 1 or 0.
                statement.bindLong(1 + start, model.getCacheSelected() ? 1L : 0L);
                statement.bindLong(2 + start, model.getCacheTop() ? 1L : 0L);
                // Each nullable text field binds an explicit NULL when absent, so the slot never
                // keeps a value bound for an earlier model when the statement is reused.
                if (model.getActivityID() != null) {
                    statement.bindString(3 + start, model.getActivityID());
                } else {
                    statement.bindNull(3+ start);
                }
                // displayIndex is a primitive int, so it needs no null branch, and an unset value
                // binds as 0.
                statement.bindLong(4 + start, model.getDisplayIndex());
                if (model.getArticleID() != null) {
                    statement.bindString(5 + start, model.getArticleID());
                } else {
                    statement.bindNull(5+ start);
                }
                if (model.getCustomerID() != null) {
                    statement.bindString(6 + start, model.getCustomerID());
                } else {
                    statement.bindNull(6+ start);
                }
                if (model.getCreateDate() != null) {
                    statement.bindString(7 + start, model.getCreateDate());
                } else {
                    statement.bindNull(7+ start);
                }
        }

        @Override
        public final void bindToInsertValues(ContentValues contentValues, ActivitiesHotListCache model) {
                // The keys keep the backticks used in the create statement, and booleans again
                // become 1 or 0.
                contentValues.put("`cacheSelected`", model.getCacheSelected() ? 1 : 0);
                contentValues.put("`cacheTop`", model.getCacheTop() ? 1 : 0);
                if (model.getActivityID() != null) {
                    contentValues.put("`activityID`", model.getActivityID());
                } else {
                    contentValues.putNull("`activityID`");
                }
                contentValues.put("`displayIndex`", model.getDisplayIndex());
                if (model.getArticleID() != null) {
                    contentValues.put("`articleID`", model.getArticleID());
                } else {
                    contentValues.putNull("`articleID`");
                }
                if (model.getCustomerID() != null) {
                    contentValues.put("`customerID`", model.getCustomerID());
                } else {
                    contentValues.putNull("`customerID`");
                }
                if (model.getCreateDate() != null) {
                    contentValues.put("`createDate`", model.getCreateDate());
                } else {
                    contentValues.putNull("`createDate`");
                }
        }

        @Override
        public final void bindToStatement(DatabaseStatement statement, ActivitiesHotListCache model) {
              bindToInsertStatement(statement, model, 0);
        }

        @Override
        public final boolean exists(ActivitiesHotListCache model) {
             // Counts the rows whose articleID and customerID both equal the model's, and any
             // count above zero means the row is present. A model with the same pair but different
             // other values therefore still counts as existing.
             return new Select(Method.count()).from(ActivitiesHotListCache.class).where(getPrimaryConditionClause(model))
                     .count() > 0;
        }

        @Override
        public final ConditionGroup getPrimaryConditionClause(ActivitiesHotListCache model) {
              ConditionGroup clause = ConditionGroup.clause();
                      // The two conditions are joined with AND, mirroring PRIMARY KEY(articleID,
                      // customerID) in getCreationQuery. If only one of them changed, exists and
                      // update would target rows by a different rule from the key SQLite enforces.
                      clause.and( ActivitiesHotListCache_Table.articleID.eq( model.getArticleID()) );
        clause.and( ActivitiesHotListCache_Table.customerID.eq( model.getCustomerID()) );
              return clause;
        }

        @Override
        public final void insert(ActivitiesHotListCache model) {
            super.insert(model);
        }

        @Override
        public final void loadFromCursor(Cursor cursor, ActivitiesHotListCache model) {
                    // Columns are looked up by name rather than by position, so a cursor that
                    // leaves a column out is tolerated: getColumnIndex returns -1 and the field
                    // gets its default.
                    int index_CacheSelected = cursor.getColumnIndex("cacheSelected");

            if(index_CacheSelected != -1 && !cursor.isNull(index_CacheSelected)) {
                // Only a stored 1 reads as true. A 0, any other integer, NULL or a missing column
                // gives false, so a row holding 2 loads as false.
                model.setCacheSelected(cursor.getInt(index_CacheSelected) == 1);
            } else {
                model.setCacheSelected( false);
            }
                    int index_CacheTop = cursor.getColumnIndex("cacheTop");

            if(index_CacheTop != -1 && !cursor.isNull(index_CacheTop)) {
                model.setCacheTop(cursor.getInt(index_CacheTop) == 1);
            } else {
                model.setCacheTop( false);
            }
                    int index_ActivityID = cursor.getColumnIndex("activityID");

            if(index_ActivityID != -1 && !cursor.isNull(index_ActivityID)) {
                model.setActivityID( cursor.getString(index_ActivityID));
            } else {
                model.setActivityID( null);
            }
                    int index_DisplayIndex = cursor.getColumnIndex("displayIndex");

            if(index_DisplayIndex != -1 && !cursor.isNull(index_DisplayIndex)) {
                // A NULL or missing displayIndex loads as 0, the same value an unset int binds on
                // write.
                model.setDisplayIndex( cursor.getInt(index_DisplayIndex));
            } else {
                model.setDisplayIndex( 0);
            }
                    int index_ArticleID = cursor.getColumnIndex("articleID");

            if(index_ArticleID != -1 && !cursor.isNull(index_ArticleID)) {
                model.setArticleID( cursor.getString(index_ArticleID));
            } else {
                model.setArticleID( null);
            }
                    int index_CustomerID = cursor.getColumnIndex("customerID");

            if(index_CustomerID != -1 && !cursor.isNull(index_CustomerID)) {
                model.setCustomerID( cursor.getString(index_CustomerID));
            } else {
                model.setCustomerID( null);
            }
                    int index_CreateDate = cursor.getColumnIndex("createDate");

            if(index_CreateDate != -1 && !cursor.isNull(index_CreateDate)) {
                model.setCreateDate( cursor.getString(index_CreateDate));
            } else {
                model.setCreateDate( null);
            }
                // Called after every column is set, so getArticle sees the model fully populated
                // from this row.
                model.getArticle();
        }

        @Override
        public final ActivitiesHotListCache newInstance() {
            return new ActivitiesHotListCache();
        }

        @Override
        public final void save(ActivitiesHotListCache model) {
            super.save(model);
        }

        @Override
        public final void update(ActivitiesHotListCache model) {
            super.update(model);
        }

        @Override
        public final String getCompiledStatementQuery() {
            // The seven placeholders are filled by bindToInsertStatement in this column order, so
            // reordering either one breaks the mapping.
            return "INSERT INTO `ActivitiesHotListCache`(`cacheSelected`,`cacheTop`,`activityID`,`displayIndex`,`articleID`,`customerID`,`createDate`) VALUES (?,?,?,?,?,?,?)";
        }

        @Override
        public final String getCreationQuery() {
            // IF NOT EXISTS lets the statement run against a database that already has the table.
            // The composite key makes a second plain insert with the same articleID and customerID
            // a constraint violation.
            return "CREATE TABLE IF NOT EXISTS `ActivitiesHotListCache`(`cacheSelected` INTEGER,`cacheTop` INTEGER,`activityID` TEXT,`displayIndex` INTEGER,`articleID` TEXT,`customerID` TEXT,`createDate` TEXT, PRIMARY KEY(`articleID`,`customerID`));";
        }

        @Override
        public final String getInsertStatementQuery() {
            return "INSERT INTO `ActivitiesHotListCache`(`cacheSelected`,`cacheTop`,`activityID`,`displayIndex`,`articleID`,`customerID`,`createDate`) VALUES (?,?,?,?,?,?,?)";
        }

        @Override
        public final String getTableName() {
            return "`ActivitiesHotListCache`";
        }
    }
