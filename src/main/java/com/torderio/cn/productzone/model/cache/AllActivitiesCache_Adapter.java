/*
 * Maps AllActivitiesCache objects to and from the AllActivitiesCache table, whose columns are
 * activityID, customerID, createDate and displayIndex, with activityID and customerID together as
 * the primary key. The bind methods write the four columns in the order of the insert query, and
 * loadFromCursor reads them by name and then loads the linked ActivityInfo. exists checks for a
 * row with the same key pair, and AllActivitiesCache.createCache uses that check to choose between
 * update and a batched save.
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
public final class AllActivitiesCache_Adapter
            extends ModelAdapter<AllActivitiesCache> {
        public AllActivitiesCache_Adapter(DatabaseHolder holder) {

        }
        
        @Override
        public final Class<AllActivitiesCache> getModelClass() {
            return AllActivitiesCache.class;
        }

        @Override
        public final BaseProperty getProperty(String columnName) {
            return AllActivitiesCache_Table.getProperty(columnName);
        }

        @Override
        public final void bindToContentValues(ContentValues contentValues, AllActivitiesCache model) {
             // Insert and update share the one ContentValues mapping.
             bindToInsertValues(contentValues, model);

        }

        @Override
        public final void bindToInsertStatement(DatabaseStatement statement, AllActivitiesCache model,
                int start) {
                // Positions are offset by start: with start 0, activityID is parameter 1 and
                // displayIndex is parameter 4, following the order of the insert query. Null
                // strings bind an explicit NULL so the slot never keeps an earlier value.
                if (model.getActivityID() != null) {
                    statement.bindString(1 + start, model.getActivityID());
                } else {
                    statement.bindNull(1+ start);
                }
                if (model.getCustomerID() != null) {
                    statement.bindString(2 + start, model.getCustomerID());
                } else {
                    statement.bindNull(2+ start);
                }
                if (model.getCreateDate() != null) {
                    statement.bindString(3 + start, model.getCreateDate());
                } else {
                    statement.bindNull(3+ start);
                }
                // displayIndex is a primitive and is bound directly in the last position.
                statement.bindLong(4 + start, model.getDisplayIndex());
        }

        @Override
        public final void bindToInsertValues(ContentValues contentValues, AllActivitiesCache model) {
                // ContentValues keys are the backtick-quoted column names used in the create
                // statement.
                if (model.getActivityID() != null) {
                    contentValues.put("`activityID`", model.getActivityID());
                } else {
                    contentValues.putNull("`activityID`");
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
                contentValues.put("`displayIndex`", model.getDisplayIndex());
        }

        @Override
        public final void bindToStatement(DatabaseStatement statement, AllActivitiesCache model) {
              bindToInsertStatement(statement, model, 0);
        }

        @Override
        public final boolean exists(AllActivitiesCache model) {
             // True when at least one row has the same activityID and customerID; the other
             // columns do not matter.
             return new Select(Method.count()).from(AllActivitiesCache.class).where(getPrimaryConditionClause(model))
                     .count() > 0;
        }

        @Override
        public final ConditionGroup getPrimaryConditionClause(AllActivitiesCache model) {
              ConditionGroup clause = ConditionGroup.clause();
                      // Mirrors PRIMARY KEY(activityID, customerID), so exists and update find the
                      // same row that the key constraint protects.
                      clause.and( AllActivitiesCache_Table.activityID.eq( model.getActivityID()) );
        clause.and( AllActivitiesCache_Table.customerID.eq( model.getCustomerID()) );
              return clause;
        }

        @Override
        public final void insert(AllActivitiesCache model) {
            super.insert(model);
        }

        @Override
        public final void loadFromCursor(Cursor cursor, AllActivitiesCache model) {
                    // Lookup is by name: a column absent from the cursor gives -1 and leaves the
                    // default, which is null for text and 0 for displayIndex.
                    int index_ActivityID = cursor.getColumnIndex("activityID");

            if(index_ActivityID != -1 && !cursor.isNull(index_ActivityID)) {
                model.setActivityID( cursor.getString(index_ActivityID));
            } else {
                model.setActivityID( null);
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
                    int index_DisplayIndex = cursor.getColumnIndex("displayIndex");

            if(index_DisplayIndex != -1 && !cursor.isNull(index_DisplayIndex)) {
                model.setDisplayIndex( cursor.getInt(index_DisplayIndex));
            } else {
                model.setDisplayIndex( 0);
            }
                // Resolves the ActivityInfo as soon as activityID is set, so each loaded row costs
                // one extra single-row query. getCacheActivityList then reuses the stored result.
                model.getActivity();
        }

        @Override
        public final AllActivitiesCache newInstance() {
            return new AllActivitiesCache();
        }

        @Override
        public final void save(AllActivitiesCache model) {
            super.save(model);
        }

        @Override
        public final void update(AllActivitiesCache model) {
            super.update(model);
        }

        @Override
        public final String getCompiledStatementQuery() {
            // The four placeholders are filled by bindToInsertStatement in this order.
            return "INSERT INTO `AllActivitiesCache`(`activityID`,`customerID`,`createDate`,`displayIndex`) VALUES (?,?,?,?)";
        }

        @Override
        public final String getCreationQuery() {
            // IF NOT EXISTS lets the statement run against an existing database, and the composite
            // key allows one cache row per activity and customer.
            return "CREATE TABLE IF NOT EXISTS `AllActivitiesCache`(`activityID` TEXT,`customerID` TEXT,`createDate` TEXT,`displayIndex` INTEGER, PRIMARY KEY(`activityID`,`customerID`));";
        }

        @Override
        public final String getInsertStatementQuery() {
            return "INSERT INTO `AllActivitiesCache`(`activityID`,`customerID`,`createDate`,`displayIndex`) VALUES (?,?,?,?)";
        }

        @Override
        public final String getTableName() {
            return "`AllActivitiesCache`";
        }
    }
