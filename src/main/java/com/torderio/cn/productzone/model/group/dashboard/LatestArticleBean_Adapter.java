/*
 * Stores CountsBean.LatestArticleBean records in the LatestArticleBean table through DBFlow's
 * ModelAdapter contract. Writes bind groupId, CustomerId, id and time in one fixed column order to
 * statements or ContentValues. loadFromCursor reads those columns back, falling back to 0, null or
 * 0L when a column is missing or NULL. The row key is groupId alone, not the article id, so two
 * beans with the same groupId match the same row. Property lookups are delegated to
 * LatestArticleBean_Table.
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

public final class LatestArticleBean_Adapter extends ModelAdapter<CountsBean.LatestArticleBean> {

  /**
   * The DatabaseHolder argument is not kept. No method here reads instance state.
   */
  public LatestArticleBean_Adapter(DatabaseHolder databaseHolder) {
  }

  @Override
  public final Class<CountsBean.LatestArticleBean> getModelClass() {
    return CountsBean.LatestArticleBean.class;
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return LatestArticleBean_Table.getProperty(name);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      CountsBean.LatestArticleBean model) {
    // Reuses the insert binding, so ContentValues always receive all four columns, including the
    // groupId key.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      CountsBean.LatestArticleBean model, int start) {
    // With start 0 the parameters are groupId 1, CustomerId 2, id 3 and time 4, the same order as
    // the INSERT strings. A caller that passes a nonzero start shifts all four together.
    statement.bindLong(1 + start, (long) model.groupId);
    if (model.CustomerId != null) {
      statement.bindString(2 + start, model.CustomerId);
    } else {
      statement.bindNull(2 + start);
    }
    // id is a nullable TEXT column. When getId returns null, SQL NULL is bound instead.
    if (model.getId() != null) {
      statement.bindString(3 + start, model.getId());
    } else {
      statement.bindNull(3 + start);
    }
    // time is already a long and is bound directly, while groupId is widened from int.
    statement.bindLong(4 + start, model.getTime());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CountsBean.LatestArticleBean model) {
    values.put("`groupId`", model.groupId);
    if (model.CustomerId != null) {
      values.put("`CustomerId`", model.CustomerId);
    } else {
      values.putNull("`CustomerId`");
    }
    if (model.getId() != null) {
      values.put("`id`", model.getId());
    } else {
      values.putNull("`id`");
    }
    values.put("`time`", model.getTime());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CountsBean.LatestArticleBean model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final boolean exists(CountsBean.LatestArticleBean model) {
    // Counts the rows whose groupId matches the model. Any count above zero counts as existing,
    // whatever the stored article id is.
    return new Select(Method.count()).from(CountsBean.LatestArticleBean.class).where(getPrimaryConditionClause(model)).count() > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CountsBean.LatestArticleBean model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The bean has its own id column, but only groupId enters the primary clause, in line with the
    // table's PRIMARY KEY.
    clause.and(LatestArticleBean_Table.groupId.eq(model.groupId));
    return clause;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CountsBean.LatestArticleBean model) {
    int indexgroupId = cursor.getColumnIndex("groupId");
    // A column absent from the cursor (index -1) or stored as SQL NULL resets the field instead of
    // leaving the old value. For example, a row whose time is NULL loads with time 0L and a null
    // id.
    if (indexgroupId != -1 && !cursor.isNull(indexgroupId)) {
      model.groupId = cursor.getInt(indexgroupId);
    } else {
      model.groupId = 0;
    }
    int indexCustomerId = cursor.getColumnIndex("CustomerId");
    if (indexCustomerId != -1 && !cursor.isNull(indexCustomerId)) {
      model.CustomerId = cursor.getString(indexCustomerId);
    } else {
      model.CustomerId = null;
    }
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1 && !cursor.isNull(indexid)) {
      model.setId(cursor.getString(indexid));
    } else {
      model.setId(null);
    }
    int indextime = cursor.getColumnIndex("time");
    if (indextime != -1 && !cursor.isNull(indextime)) {
      // Reads with getLong to match the long the adapter binds. Reading with getInt would truncate
      // values beyond the int range.
      model.setTime(cursor.getLong(indextime));
    } else {
      model.setTime(0L);
    }
  }

  @Override
  public final CountsBean.LatestArticleBean newInstance() {
    return new CountsBean.LatestArticleBean();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `LatestArticleBean`(`groupId`,`CustomerId`,`id`,`time`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against an existing table without error. groupId is the only
    // primary key column, so one row per groupId can exist.
    return "CREATE TABLE IF NOT EXISTS `LatestArticleBean`(`groupId` INTEGER,`CustomerId` TEXT,`id` TEXT,`time` INTEGER, PRIMARY KEY(`groupId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Same column list and order as getCompiledStatementQuery and the binding methods above.
    return "INSERT INTO `LatestArticleBean`(`groupId`,`CustomerId`,`id`,`time`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`LatestArticleBean`";
  }
}
